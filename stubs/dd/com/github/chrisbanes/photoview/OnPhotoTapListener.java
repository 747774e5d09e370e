/*
 * Stand-in for the chat SDK's repackaged copy of PhotoView (its tap listener; the library is not
 * served by Maven Central): told where on the photo a tap fell, as fractions of the photo's width
 * and height.
 */
package dd.com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
