/*
 * Describes one fixed-size slice of a local file for a block upload: the file, the slice size, its
 * zero-based sequence number and whether it is the final slice. getDataInputStream opens the file
 * lazily, skips to the slice offset and stores the slice length as Content-Length in a metadata
 * map that also holds Content-Type. Metadata can be read back by key, as a long through
 * getContentLength, or as a read-only view of the whole map.
 */
package com.jd.jss.sdk.service.multiBlock.model;

import com.jd.jss.sdk.exceptions.ServiceException;
import com.jd.jss.sdk.service.utils.Mimetypes;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TransferBlock {
	
	public final String METADATA_HEADER_CONTENT_TYPE = "Content-Type";
	public final String METADATA_HEADER_CONTENT_ENCODING = "Content-Encoding";
	public final String METADATA_HEADER_CONTENT_LENGTH = "Content-Length";
 
    protected transient InputStream dataInputStream = null;
    protected File dataInputFile = null;
    
    /**
     * Keyed by the METADATA_HEADER_ constants; addMetadata only accepts strings, so every stored
     * value is a String even though the map type allows any object.
     */
    private final Map<String, Object> metadata;
    private long blockSize;	
    private int blockSeqNum;
    private boolean isLastBlock;
    
    public TransferBlock() {
    	metadata = new HashMap<String, Object>();
    }
    
    public TransferBlock(File file, long blockSize, int blockSeqNum, boolean isLastBlock)
    		throws IOException {
    	metadata = new HashMap<String, Object>();
    	this.blockSize = blockSize;
    	this.blockSeqNum = blockSeqNum;
    	this.isLastBlock = isLastBlock;
    	// When the file exists, this type is replaced a few lines below, so every constructed
    	// block ends up with the content type text/plain; charset=utf-8.
    	setContentType(Mimetypes.getInstance().getMimetype(file));
        if (!file.exists())
            throw new FileNotFoundException("不能读文件: " + file.getAbsolutePath());
        else
            setContentType("text/plain; charset=utf-8");
        setDataInputFile(file);
    }
    
    public boolean isLastBlock() {
    	return isLastBlock;
    }
    
    public File getDataInputFile() {
        return dataInputFile;
    }
    
    /**
     * Clearing the cached stream makes the next getDataInputStream open the new file rather than
     * reuse a stream on the old one.
     */
    private void setDataInputFile(File dataInputFile) {
        this.dataInputStream = null;
        this.dataInputFile = dataInputFile;
    }
    
    public void setContentLength(long contentLength) {
    	addMetadata(METADATA_HEADER_CONTENT_LENGTH,
                String.valueOf(contentLength));
    }
    
    public String getContentType() {
        return (String) getMetadata(METADATA_HEADER_CONTENT_TYPE);
    }
    
    public void setContentType(String contentType) {
    	addMetadata(METADATA_HEADER_CONTENT_TYPE, contentType);
    }
    
    /**
     * Returns 0 until setContentLength or getDataInputStream has stored a value; a stored
     * non-numeric string makes parseLong throw NumberFormatException.
     */
    public long getContentLength() {
        Object contentLength = getMetadata(METADATA_HEADER_CONTENT_LENGTH);
        if (contentLength == null) {
            return 0;
        } else {
            return Long.parseLong(contentLength.toString());
        }
    }
    
    public void addMetadata(String key, String value) {
        metadata.put(key, value);
    }
    
    public Object getMetadata(String key) {
        return metadata.get(key);
    }
    
    public InputStream getDataInputStream() {
        // The stream is opened once and then cached, so later calls return the same stream,
        // already advanced by whatever has been read from it.
        if (dataInputStream == null) {
            if (dataInputFile != null) {
                try {
                    dataInputStream = new FileInputStream(dataInputFile);
                    // position the stream at the start of this block
                    dataInputStream.skip(blockSize*blockSeqNum);
                } catch (FileNotFoundException e) {
                    throw new ServiceException("Cannot open file input stream",
                            e);
                } catch (IOException e) {
					e.printStackTrace();
				}
            }
        }
        // Example: a 10,500-byte file with 4,000-byte blocks gives the last block, seq 2, a length
        // of 10,500 - 8,000 = 2,500. The computed length becomes the content length.
        if (isLastBlock) {
        	// the last block takes whatever remains of the file
        	long lastBlockSize = dataInputFile.length() - blockSeqNum*blockSize;
        	setContentLength(lastBlockSize);
        } else setContentLength(blockSize);
        
        // For a middle block, say seq 1 with 4,000-byte blocks, the stream starts at offset 4,000
        // and Content-Length is 4,000. The stream is not cut at the block end and runs on to the
        // end of the file.
        return dataInputStream;
    }

    public Map<String, Object> getMetadataMap() {
        // A read-only view: later metadata changes show through it, but callers cannot change it.
        return Collections.unmodifiableMap(metadata);
    }
    
    public int getBlockSeqNum() {
    	return blockSeqNum;
    }
    
    public void setBlockSeqNum(int blockSeqNum) {
    	this.blockSeqNum = blockSeqNum;
    }
    
    public long getBlockSize() {
    	return blockSize;
    }
    
    public void setBlockSize(long blockSize) {
    	this.blockSize = blockSize;
    }
}
