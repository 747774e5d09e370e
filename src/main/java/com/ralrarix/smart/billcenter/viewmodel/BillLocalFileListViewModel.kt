/*
 * Loads local files from the repository, wraps each in a FileBean carrying its own unchecked flag,
 * and publishes them for the view. Edit mode lets the user tick entries: quitEdit clears all ticks
 * and leaves edit mode, and deleteFile removes ticked files from disk, then reloads.
 */
package com.ralrarix.smart.billcenter.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.ralrarix.smart.base.container.BaseApplication
import com.ralrarix.smart.base.container.viewmodel.BaseViewModel
import com.ralrarix.smart.billcenter.data.FileBean
import com.ralrarix.smart.billcenter.repository.FileRepository
import com.zp.z_file.util.ZFileUtil

class BillLocalFileListViewModel(downloadLocalRepository: FileRepository) :
    BaseViewModel<FileRepository>(downloadLocalRepository) {

    val isEdit = MutableLiveData<Boolean>(false)

    /**
     * Holds null, not an empty list, when the repository returns no files, so observers must treat
     * null as the empty state.
     */
    val pdfFilesData = MutableLiveData<ObservableArrayList<FileBean>>()

    fun loadLocalFiles() {
        launch {
            realLoadLocalFiles()
        }
    }

    private fun realLoadLocalFiles() {
        baseRepository.loadZFiles {
            val files = ObservableArrayList<FileBean>()
            if (!it.isNullOrEmpty()) {
                it.forEach {zFileBean ->
                    val fileBean = FileBean(
                        ObservableField(false),
                        zFileBean
                    )
                    files.add(fileBean)
                }
                pdfFilesData.value = files
            } else {
                pdfFilesData.value = null
            }
        }
    }

    fun quitEdit() {
        pdfFilesData.value?.forEach {
            it.isCheck.set(false)
        }
        isEdit.value = false
    }

    fun enterEdit() {
        isEdit.value = true
    }

    fun deleteFile() {
        launch {
            val files = pdfFilesData.value
            if (files == null) {
                realLoadLocalFiles()
            } else {
                for (file in files) {
                    // isCheck holds a nullable Boolean, so comparing with true treats an unset
                    // flag as unticked.
                    if (file.isCheck.get() == true) {
                        ZFileUtil.deleteFile(file.zFileBean.filePath, BaseApplication.instance)
                    }
                }
                // Reloading rebuilds every FileBean with a false flag, so all ticks are cleared,
                // but isEdit keeps its current value.
                realLoadLocalFiles()
            }
        }
    }
}
