/*
 * Holds the process-wide IContainerManager, and init must run before manager is read or the
 * lateinit access throws.
 */
package com.ralrarix.smart.base.container

import com.ralrarix.smart.base.container.listener.IContainerManager

object ContainerConfig {

    lateinit var manager: IContainerManager

    fun init(containerManager: IContainerManager) {
        this.manager = containerManager
    }

}
