/*
 * A one-method contract whose answer goes to the IResJumpAndToken argument, not to a return value.
 */
package com.ralrarix.smart.base.container.listener

interface IReqJumpAndToken {
    fun reqJumpToken(urlOriginal: String, response: IResJumpAndToken)
}
