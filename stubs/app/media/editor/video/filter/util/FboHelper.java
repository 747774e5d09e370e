/*
 * Stand-in for the video editor's frame buffer helper (GL needs a GPU): hands out texture ids and
 * remembers which frame buffer is bound.
 */
package app.media.editor.video.filter.util;

public class FboHelper {
    private static int nextTexture = 1;
    private static int boundFrameBuffer;

    public static synchronized void createTextures(int count, int[] ids, int offset, int format, int width, int height) {
        for (int i = 0; i < count; i++) {
            ids[offset + i] = nextTexture++;
        }
    }

    public static synchronized void bindFrameBuffer(int frameBuffer, int texture) {
        boundFrameBuffer = frameBuffer;
    }

    public static synchronized void unbindFrameBuffer() {
        boundFrameBuffer = 0;
    }

    public static synchronized int getBoundFrameBuffer() {
        return boundFrameBuffer;
    }
}
