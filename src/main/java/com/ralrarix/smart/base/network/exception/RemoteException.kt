/*
 * Carries a remote error code and message. Only the constructor that takes a non-null code also
 * reacts to known business codes by calling the matching NetRunVariable handler, so simply
 * constructing it has side effects. The other constructors only store the message, the cause and
 * an optional code.
 */
package com.ralrarix.smart.base.network.exception

import com.ralrarix.smart.base.common.log.LogUtils
import com.ralrarix.smart.base.network.okhttp.common.NetRunVariable

class RemoteException : RuntimeException {
    /**
     * Set only by the constructors and left null by the message-only forms.
     */
    var code: String? = null
        private set

    constructor(message: String?) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(code: String, message: String?) : super(message) {
        this.code = code
        // Codes with no branch are only stored. Both account-unbound codes go to the same
        // accountUnbound handler.
        when (code) {
            ErrorBusinessExceptionEnum.UnLogin.code -> {
                LogUtils.log("$code")
                NetRunVariable.toLogin()
            }

            ErrorBusinessExceptionEnum.AccountUnboundException.code -> {
                NetRunVariable.accountUnbound(message)
            }

            ErrorBusinessExceptionEnum.PermissionException.code -> {
                NetRunVariable.permissionException(message)
            }

            ErrorBusinessExceptionEnum.DLAccountUnboundException.code -> {
                NetRunVariable.accountUnbound(message)
            }

            ErrorBusinessExceptionEnum.DLAccountErrorException.code -> {
                NetRunVariable.accountError(message)
            }
        }
    }

    constructor(code: String?, message: String?, cause: Throwable?) : super(
        message,
        cause
    ) {
        this.code = code
    }
}
