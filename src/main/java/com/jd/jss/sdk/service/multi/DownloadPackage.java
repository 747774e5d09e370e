/*
 * Pairs a storage object with one destination, a file or a caller-supplied stream, and copies the
 * object's data there in 4 KB chunks when execute runs. The constructors and setters only fill the
 * fields, and execute reads them when it is called, so changes made before the call take effect. A
 * set output file takes precedence over the stream.
 */
package com.jd.jss.sdk.service.multi;

import com.jd.jss.sdk.exceptions.ServiceException;
import com.jd.jss.sdk.service.model.StorageObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DownloadPackage {

    protected StorageObject storageObject = null;
    protected File outputFile = null;
    /**
     * Used only when outputFile is null; execute closes it, so it cannot be written to after the
     * download.
     */
    protected OutputStream outputStream = null;

    public DownloadPackage(StorageObject storageObject, File outputFile,
                    OutputStream outputStream) {

            this.storageObject = storageObject;
            this.outputFile = outputFile;
            this.outputStream = outputStream;
    }

    public DownloadPackage(StorageObject storageObject, File outputFile) {
            this(storageObject, outputFile, null);
    }

    public DownloadPackage(StorageObject storageObject, OutputStream outputStream) {
            this(storageObject, null, outputStream);
    }

    /**
     * Copies the object's data to the output file, or to the output stream
     * when no file is set, and closes both streams afterwards.
     */
    public void execute() {
            InputStream istream = getStorageObject().getDataInputStream();
            OutputStream os = null;
            try {
                // Opening a file output creates or truncates the file; FileNotFoundException is an
                // IOException, so it is wrapped in ServiceException below.
                os = getOutputStream();
                byte buffer[] = new byte[4 * 1024];
                int len;
                // read returns -1 only at end of stream, and len can be smaller than the buffer,
                // so only the first len bytes are written.
                while ((len = istream.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                }
            } catch (IOException ioe) {
                throw new ServiceException("Download File Error ", ioe);
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                    istream.close();
                } catch (IOException ioe) {
                    // ignore
                }
            }
    }

    /**
     * Opens a new FileOutputStream on every call when a file is set; otherwise it returns the
     * stored stream unchanged.
     */
    private OutputStream getOutputStream() throws FileNotFoundException {
            OutputStream os = null;
            if (outputFile != null)
                    os = new FileOutputStream(outputFile);
            else
                    os = outputStream;
            return os;
    }

    public StorageObject getStorageObject() {
            return storageObject;
    }

    public void setStorageObject(StorageObject storageObject) {
            this.storageObject = storageObject;
    }

    public File getOutputFile() {
            return outputFile;
    }

    public void setOutputFile(File outputFile) {
            this.outputFile = outputFile;
    }

    public void setOutputStream(OutputStream outputStream) {
            this.outputStream = outputStream;
    }
}
