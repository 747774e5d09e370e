package com.ralrarix.smart.billcenter.data

import androidx.databinding.ObservableField
import com.zp.z_file.content.ZFileBean

/** 数据格式 */
data class FileBean(val isCheck: ObservableField<Boolean>, val zFileBean: ZFileBean)
