/* Stand-in for the video editor's transition filter factory: one EffectFilter per transition kind but NONE. */
package app.media.editor.video.filter.effect.transition;

import app.media.editor.video.filter.effect.gpu.EffectFilter;

public class TransitionFilterFactory {
    public static EffectFilter create(TransitionType type, boolean in, boolean out) {
        if (type == null || type == TransitionType.NONE) {
            return null;
        }
        return new EffectFilter();
    }
}
