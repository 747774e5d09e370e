/*
 * Contract that receives the Application in onInitSpeed and returns a Boolean to the caller.
 */
package com.ralrarix.smart.base.container

import android.app.Application

interface IBaseAppInt {
    fun onInitSpeed(application: Application): Boolean
}
