/*
 * Contract for checking a downloaded file, returning whether it passes.
 */
package com.ralrarix.smart.base.container.download;

import java.io.File;

public interface IDownloadValid {
    /**
     * 验证下载文件
     */
    boolean fileValid(File file);
}
