/*
 * Stand-in for the image preview library (com.previewlibrary, "ZoomPreviewPicture", not served by
 * Maven Central): what a picture handed to the preview gives, written from the callers.
 */
package com.previewlibrary.enitity;

public interface IThumbViewInfo {
    /** Where the picture is: a local path or a url. */
    String getUrl();
}
