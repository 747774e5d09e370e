package com.zp.z_file.content

/**
 * A file the file list shows: its name, full path and last-modified date ("yyyy-MM-dd HH:mm").
 */
data class ZFileBean(
    var fileName: String = "",
    var filePath: String = "",
    var date: String = ""
)
