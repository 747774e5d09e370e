package com.ralrarix.smart.base.network.okhttp.models

// ext里面包含 permissioncode 外层为对象
data class ExtBean(val permissionCode: String)
