/*
 * Loads local files through ZFileUtil with the application context and keeps one shared repository
 * instance, created lazily.
 */
package com.ralrarix.smart.billcenter.repository

import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.network.models.BaseRepository
import com.ralrarix.smart.billcenter.repository.api.BillCenterApi
import com.zp.z_file.content.ZFileBean
import com.zp.z_file.util.ZFileUtil

/**
 * 获取账单中心文件Repository
 * @property api BillCenterApi
 */
class FileRepository(private var api: BillCenterApi): BaseRepository() {
    /**
     * 加载z本地文件
     * @param blockFun Function1<List<ZFileBean>, Unit>
     */
    fun loadZFiles(blockFun: ((List<ZFileBean>) -> Unit)) {
        // The file list reaches the caller only through blockFun, not through a return value.
        ZFileUtil.getList(BaseApplication.instance, blockFun)
    }

    companion object {
        @Volatile private var instance: FileRepository? = null

        fun obtain(api: BillCenterApi) : FileRepository {
            return instance ?: synchronized(this) {
                // Same double-checked creation as BillRepository; later api arguments are ignored.
                instance ?: FileRepository(api).also { instance = it }
            }
        }
    }
}
