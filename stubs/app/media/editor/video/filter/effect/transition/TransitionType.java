/* Stand-in for the video editor's transition kinds. */
package app.media.editor.video.filter.effect.transition;

public enum TransitionType {
    NONE,
    FADE,
    SLIDE,
    ZOOM
}
