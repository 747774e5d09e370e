/*
 * Parameterless callback; implementers define what userProgress does.
 */
package com.ralrarix.smart.adapter.listener

interface UserProgressListener {

    fun userProgress()
}
