/*
 * Stand-in for the video player SDK's control-bar listener (com.weltetia.common.videoplayer): the
 * player tells it when its control bar shows and hides.
 */
package com.weltetia.common.videoplayer;

public interface IVideoPlayerCtrlViewListener {
    void show();

    void hide();
}
