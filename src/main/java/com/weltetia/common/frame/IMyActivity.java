/*
 * Listeners come in add and remove pairs for pause, resume, destroy and logout, so a helper can
 * detach itself from the screen once it is done. The request group comes in a default form and in
 * a form keyed by an int id. Delayed work goes through post with a delay in milliseconds, beside
 * the plain getHandler.
 */
package com.weltetia.common.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import com.weltetia.jdsdk.network.toolbox.HttpGroup;

/**
 * What the common modules need from the screen they work for: its listeners, starting other
 * screens without throwing, its request groups, its main-thread handler and its preferences.
 */
public interface IMyActivity {

    Activity getThisActivity();

    void finish();

    void addPauseListener(IPauseListener pauseListener);

    void addResumeListener(IResumeListener resumeListener);

    void addDestroyListener(IDestroyListener destroyListener);

    void addLogoutListener(ILogoutListener logoutListener);

    void removeLogoutListener(ILogoutListener logoutListener);

    void removePauseListener(IPauseListener pauseListener);

    void removeResumeListener(IResumeListener resumeListener);

    void removeDestroyListener(IDestroyListener destroyListener);

    void startActivityInFrame(Intent intent);

    void startActivityInFrameWithNoNavigation(Intent intent);

    void startActivityNoException(Intent intent);

    void startActivityForResultNoException(Intent intent, int requestCode);

    /**
     * Unlike the other start methods, it takes the activity to start from as an argument instead
     * of using this screen.
     */
    void startActivityForResultNoExceptionStatic(Activity activity, Intent intent, int requestCode);

    HttpGroup getHttpGroupaAsynPool();

    HttpGroup getHttpGroupaAsynPool(int id);

    Handler getHandler();

    void post(Runnable r);

    void post(Runnable r, int milliseconds);

    void onShowModal();

    void onHideModal();

    String getStringFromPreference(String key);

    void putBooleanToPreference(String key, Boolean value);

    String getServerConfigValue();
}
