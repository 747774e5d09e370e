/*
 * A static entry point for a feedback feature: init stores an application context, a host image
 * loader and a fresh SdkConfig, starts FeedbackApi, and installs an album image loader into
 * AlbumFactory. The getters and setters all share that one SdkConfig, and nearly every member that
 * touches it or the context throws IllegalStateException until init has stored a context. Each
 * api_ method builds an RxJava chain that runs on the io scheduler, switches to the main thread,
 * and hands the caller the result as a Gson JSON string or the error. The overloads that take a
 * LifecycleOwner also bind the chain to that owner through AutoDispose. The upload methods first
 * upload the images, check that each one produced a result, and only then submit the text.
 */
package com.jd.feedback;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import com.google.gson.Gson;
import com.jd.android.sdk.coreinfo.CoreInfo;
import com.jd.feedback.album.AlbumConfig;
import com.jd.feedback.album.AlbumFactory;
import com.jd.feedback.album.AlbumImage;
import com.jd.feedback.album.AlbumImageLoader;
import com.jd.feedback.network.FeedbackRequestHelper;
import com.jd.feedback.network.result.FeedbackRequestResult;
import com.jd.feedback.network.result.MessageRequestResult;
import com.jd.feedback.network.result.StatisticsRequestResult;
import com.jd.feedback.utils.ImageUtils;
import com.jd.feedback.utils.PermissionUtils;
import com.jd.feedback.utils.RootChecker;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * All state lives in static fields, so every caller in the process shares one context, one image
 * loader and one config.
 */
public class FeedbackSDK {
    /**
     * Returned unchanged by getSdkVersion, which works without init.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private static final String SDK_VERSION = "1.5.7";
    public static final String SP_NAME = "feedback_sdk";
    /**
     * Extra key under which launch stores the parcelable ArrayList of image URIs for
     * FeedbackActivity; the reader must use the same key.
     */
    public static final String INTENT_KEY_IMAGES2ADD = "imagesToAdd";
    public static final String TAG = "FeedbackSdk";
    /**
     * Holds the application context whenever one is available, so this static reference does not
     * keep an Activity alive; null here is what checkFeedbackSDKState treats as uninitialized.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context sContext;
    /**
     * Starts as the no-op DEFAULT loader, so images stay blank unless init receives a non-null
     * loader.
     */
    private static ImageLoader sImageLoader = ImageLoader.DEFAULT;
    /**
     * Created in init; every config getter and setter reaches it through getConfig, which throws
     * before init.
     */
    private static SdkConfig sConfig;
    /**
     * Set only from manifest meta-data in checkMateData; stays false when the key is absent or the
     * lookup fails.
     */
    private static boolean isTest = false;
    /**
     * Set only as the last step of init, so an exception thrown partway leaves it false and a
     * later init call runs the whole body again.
     */
    private static boolean initialized = false;

    public static ImageLoader getImageLoader() {
        return sImageLoader;
    }

    /**
     * Only the first successful call has any effect; later calls just log and return. A null
     * context throws, while a null imageLoader keeps the current loader, which is DEFAULT on a
     * first call.
     */
    public static void init(Context context, ImageLoader imageLoader) {
        if (initialized) {
            Log.i(TAG, "FeedbackSDK has been initialized!");
            return;
        }
        if (context == null) {
            throw new IllegalStateException("Failed to initial FeedbackSDK as context is null");
        }

        // Falls back to the given context only when getApplicationContext returns null; otherwise
        // the application context is stored.
        if (context.getApplicationContext() == null) {
            sContext = context;
        } else {
            sContext = context.getApplicationContext();
        }

        if (imageLoader != null) {
            sImageLoader = imageLoader;
        }

        // Runs after sContext is set because it reads the package manager from that context.
        checkMateData(sContext);

        // Every config field starts from its SdkConfig initializer, so values set through the
        // setters apply only after this line has run.
        sConfig = new SdkConfig();

        FeedbackApi.init(sContext);

        // 初始化相册
        AlbumConfig.Builder albumConfigBuilder = AlbumConfig.newBuilder();
        // Bridges the album module to the host loader; sImageLoader is read on each load call, so
        // it reflects the loader chosen in init.
        albumConfigBuilder.albumLoader = new AlbumImageLoader() {
                    @Override
                    public final void load(ImageView imageView, AlbumImage albumImage) {
                        Uri uri = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/" + albumImage.id);
                        // The same placeholder drawable serves as both the loading and the error
                        // image, and album thumbnails always use center crop.
                        sImageLoader.load(imageView, uri,
                                sContext.getResources().getDrawable(R.drawable.placeholder),
                                sContext.getResources().getDrawable(R.drawable.placeholder),
                                ImageLoader.OPTION_CENTER_CROP);
                    }

                    @Override
                    public final void load(ImageView imageView, String absPath) {
                        // getContext succeeds here because sContext was set before this loader
                        // could be installed; a path that yields no URI leaves the view untouched.
                        Uri uri = ImageUtils.getImageUri(getContext(), absPath);

                        Log.d(TAG, "image uri: " + uri);
                        if (uri == null) {
                            Log.w(TAG, "image uri is null");
                            return;
                        }
                        sImageLoader.load(imageView, uri,
                                sContext.getResources().getDrawable(R.drawable.placeholder),
                                sContext.getResources().getDrawable(R.drawable.placeholder),
                                ImageLoader.OPTION_CENTER_CROP);
                    }
                };
        AlbumConfig albumConfig = albumConfigBuilder.build();
        // 相册只允许配置一次
        if (AlbumFactory.config == null) {
            AlbumFactory.config = albumConfig;
        } else {
            Log.w("Album", new IllegalStateException("Illegal operation, only allowed to configure once."));
        }

        initialized = true;
    }

    /**
     * Looks up this package's own ApplicationInfo with GET_META_DATA and reads only the boolean
     * feedbackSdk-isTest. On NameNotFoundException the trace is printed and isTest keeps its
     * previous value.
     */
    private static void checkMateData(Context context) {
        try {
            ApplicationInfo ai = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai != null && ai.metaData != null) {
                Bundle bundle = ai.metaData;
                isTest = bundle.getBoolean("feedbackSdk-isTest", false);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static boolean isTest() {
        return isTest;
    }

    /**
     * Throws IllegalStateException before init; members that need only the context call this for
     * the check.
     */
    public static Context getContext() {
        checkFeedbackSDKState();
        return sContext;
    }

    private static SdkConfig getConfig() {
        checkFeedbackSDKState();
        return sConfig;
    }

    /**
     * The check tests sContext rather than the initialized flag, so it passes as soon as init has
     * stored a context, even if init later threw.
     */
    private static void checkFeedbackSDKState() {
        if (sContext == null) {
            throw new IllegalStateException("FeedbackSDK is uninitialized");
        }
    }

    /**
     * Like the other config getters below, this returns the stored field as is; fields without an
     * initializer in SdkConfig return null until their setter runs.
     */
    public static String getHostSecretKey() {
        return getConfig().hostSecretKey;
    }

    public static String getSecretKey() {
        return getConfig().secretKey;
    }

    public static byte[] getAesIV() {
        return getConfig().aesIV;
    }

    public static String getAppId() {
        return getConfig().appId;
    }

    public static String getClient() {
        return "android";
    }

    /**
     * Wall-clock milliseconds since the epoch as a decimal string, read fresh on each call; needs
     * no init.
     */
    public static String getTime() {
        return String.valueOf(System.currentTimeMillis());
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    public static String getClientVersion() {
        return getConfig().clientVersion;
    }

    public static String getBuild() {
        return getConfig().build;
    }

    public static String getUuid() {
        return getConfig().uuid;
    }

    /**
     * Reads only Build fields, so it works before init.
     */
    public static String getOsVersion() {
        return String.valueOf(Build.VERSION.RELEASE);
    }

    public static String getNetworkType() {
        return CoreInfo.Device.getNetworkType(getContext());
    }

    public static String getPartner() {
        return getConfig().partner;
    }

    /**
     * Estimates the physical screen diagonal in inches by dividing each pixel dimension by its dpi
     * and taking the hypotenuse. For example, 1080 px at 400 xdpi is 2.7 in, and 2340 px at 400
     * ydpi is 5.85 in, so sqrt(7.29 + 34.2225) ≈ 6.443. The double is returned at full precision
     * as text.
     */
    public static String getScreen() {
        Context context = getContext();
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        float density = context.getResources().getDisplayMetrics().density;
        float densityDpi_x = context.getResources().getDisplayMetrics().xdpi;
        float densityDpi_y = context.getResources().getDisplayMetrics().ydpi;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // width is an int and densityDpi_x a float, so the division is done in floating point and
        // keeps the fraction.
        float x = width / densityDpi_x;
        float y = height / densityDpi_y;
        return String.valueOf(Math.sqrt(x * x + y * y));
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAppKey() {
        return getConfig().appKey;
    }

    public static String getPackageName() {
        return getConfig().packageName;
    }

    /**
     * getContext is called only so the init check runs before the root check.
     */
    public static boolean getIsJailbroken() {
        getContext();
        return RootChecker.isRooted();
    }

    public static String getResolution() {
        return CoreInfo.Device.getDisplayMetrics(getContext());
    }

    /**
     * Returns a constant and reads no device state.
     */
    @Deprecated
    public static String getNetworkCode() {
        return "";
    }

    /**
     * The subscriber id is read only when READ_PHONE_STATE is granted; without it imsi stays
     * empty, no prefix matches, and the initial value is returned.
     */
    public static String getNetworkName() {
        Context context = getContext();
        String providerName = "";
        String imsi = "";
        if (PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            imsi = CoreInfo.Device.getSubscriberId(context);
        }
        // The prefix groups are tested in order and the first match wins; a subscriber id that
        // matches no prefix keeps the initial providerName.
        if (imsi.startsWith("46000") || imsi.startsWith("46002") ||
                imsi.startsWith("46004") || imsi.startsWith("46007") || imsi.startsWith("46008")) {
            providerName = "";
        } else if (imsi.startsWith("46001") || imsi.startsWith("46006") || imsi.startsWith("46009")) {
            providerName = "";
        } else if (imsi.startsWith("46003") || imsi.startsWith("46005") || imsi.startsWith("46011")) {
            providerName = "";
        }
        return providerName;
    }

    public static String getUserId() {
        return getConfig().userId;
    }

    public static String getUserName() {
        return getConfig().userName;
    }

    public static String getUserPhoneNumber() {
        return getConfig().userPhoneNumber;
    }

    public static String getSource() {
        return getConfig().source;
    }

    public static String getExt() {
        return getConfig().ext;
    }

    /**
     * Each setter writes into the shared SdkConfig through getConfig, so calling any setter before
     * init throws instead of storing the value.
     */
    public static void setExt(String ext) {
        getConfig().ext = ext;
    }

    public static void setClientVersion(String clientVersion) {
        getConfig().clientVersion = clientVersion;
    }

    public static void setUserPhoneNumber(String val) {
        getConfig().userPhoneNumber = val;
    }

    public static void setBuild(String build) {
        getConfig().build = build;
    }

    public static void setUuid(String uuid) {
        getConfig().uuid = uuid;
    }

    public static void setPartner(String partner) {
        getConfig().partner = partner;
    }

    public static void setAppKey(String appKey) {
        getConfig().appKey = appKey;
    }

    public static void setUserId(String userId) {
        getConfig().userId = userId;
    }

    public static void setUserName(String userName) {
        getConfig().userName = userName;
    }

    /**
     * Writes secretKey, which getSecretKey returns; hostSecretKey has no setter here.
     */
    public static void setSecret(String secret) {
        getConfig().secretKey = secret;
    }

    public static void setPackageName(String packageName) {
        getConfig().packageName = packageName;
    }

    public static void setSource(String source) {
        getConfig().source = source;
    }

    /**
     * Subscribes at once: the pull runs on the io scheduler and callbacks arrive on the main
     * thread. AutoDispose disposes the chain at the lifecycle event that matches the one where it
     * subscribed, after which the callback receives nothing.
     */
    public static void api_pullconfig(final LifecycleOwner owner, final PullConfigListener callback) {
        checkFeedbackSDKState();
        FeedbackApi.pullConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner))).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                // Called once per emitted string; the raw string is passed on without Gson
                // conversion.
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                // Appending an empty string turns a null message into the text "null", so Log.e
                // always gets a non-null message; it logs after the callback runs.
                Log.e(FeedbackSDK.TAG, e.getMessage() + "", e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * No lifecycle binding: the Disposable from onSubscribe is discarded and the method returns
     * void, so the callback stays referenced until the request ends and the caller cannot cancel
     * it.
     */
    public static void api_pullconfig(final PullConfigListener callback) {
        checkFeedbackSDKState();
        FeedbackApi.pullConfig().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {

            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(String s) {
                if (callback != null) {
                    callback.onSuccess(s);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                Log.e(FeedbackSDK.TAG, e.getMessage() + "", e);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Converts the paths to URIs, uploads them, and collects the per-image results with toList. It
     * then fails the chain if there are fewer results than URIs, and otherwise submits category,
     * content, contact and the results. For example, 3 paths with 2 results raise the exception,
     * skip the submit and reach onFailure.
     */
    public static void api_uploadFeedback(final String content,
                                          final String contact,
                                          final String category,
                                          List images,
                                          final UploadFeedbackListener listener) {
        checkFeedbackSDKState();

        // 将图片路径转为uri
        final List<Uri> uriList = ImageUtils.toUriList(images, false);
        // subscribeOn starts the upload subscription on io; the submit in flatMapObservable is
        // subscribed on whichever thread delivers the collected list.
        FeedbackUploader.uploadImages(uriList)
                .subscribeOn(Schedulers.io())
                .toList()
                .doOnSuccess(new Consumer<List>() {
                    @Override
                    public void accept(List imageResults) throws Exception {
                        // Comparing counts is the only completeness check; if uploadImages
                        // completes with no items, toList yields an empty list, which passes when
                        // uriList is empty too.
                        if (imageResults.size() < uriList.size()) {
                            throw new Exception("部分图片上传失败");
                        }
                    }
                })
                .flatMapObservable(new Function<List, Observable<FeedbackRequestResult>>() {
                    @Override
                    public Observable<FeedbackRequestResult> apply(List imageResults) {
                        return FeedbackRequestHelper
                                .submitFeedback(category,
                                        content,
                                        contact,
                                        imageResults);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedbackRequestResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FeedbackRequestResult feedbackRequestResult) {
                        if (listener != null) {
                            // A new Gson instance serializes each result; the listener receives
                            // JSON text, not the result object.
                            listener.onSuccess(new Gson().toJson(feedbackRequestResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e);
                        }
                        Log.e(TAG, "上传反馈失败: " + e.getMessage(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same pipeline as the overload without an owner, but AutoDispose disposes it at the matching
     * lifecycle event, which cancels any pending upload or submit and suppresses the callbacks.
     */
    public static void api_uploadFeedback(final LifecycleOwner owner,
                                          final String content,
                                          final String contact,
                                          final String category,
                                          List images,
                                          final UploadFeedbackListener listener) {
        checkFeedbackSDKState();

        // 将图片路径转为uri
        final List<Uri> uriList = ImageUtils.toUriList(images, false);

        FeedbackUploader.uploadImages(uriList)
                .subscribeOn(Schedulers.io())
                .toList()
                .doOnSuccess(new Consumer<List>() {
                    @Override
                    public void accept(List imageResults) throws Exception {
                        if (imageResults.size() < uriList.size()) {
                            throw new Exception("部分图片上传失败");
                        }
                    }
                })
                .flatMapObservable(new Function<List, Observable<FeedbackRequestResult>>() {
                    @Override
                    public Observable<FeedbackRequestResult> apply(List imageResults) {
                        return FeedbackRequestHelper
                                .submitFeedback(category,
                                        content,
                                        contact,
                                        imageResults);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(new Observer<FeedbackRequestResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FeedbackRequestResult feedbackRequestResult) {
                        if (listener != null) {
                            listener.onSuccess(new Gson().toJson(feedbackRequestResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e);
                        }
                        Log.e(TAG, "上传反馈失败： " + e.getMessage(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The message also goes to uploadImages, and the submit then uses message, the collected image
     * results and replyFeedbackId. There is no lifecycle binding, so the chain runs until it
     * terminates.
     */
    public static void api_uploadReply(final String replyFeedbackId,
                                       List images,
                                       final String message,
                                       final FeedbackRequestListener listener) {
        checkFeedbackSDKState();

        // 将图片路径转为uri
        final List<Uri> uriList = ImageUtils.toUriList(images, false);

        FeedbackUploader.uploadImages(uriList, message)
                .subscribeOn(Schedulers.io())
                .toList()
                .doOnSuccess(new Consumer<List>() {
                    @Override
                    public void accept(List imageResults) throws Exception {
                        // The same check as in feedback upload: any missing image result turns
                        // into onError before submitReply is called.
                        if (imageResults.size() < uriList.size()) {
                            throw new Exception("部分图片上传失败");
                        }
                    }
                })
                .flatMapObservable(new Function<List, Observable<FeedbackRequestResult>>() {
                    @Override
                    public Observable<FeedbackRequestResult> apply(List imageResults) {
                        return FeedbackRequestHelper
                                .submitReply(message,
                                        imageResults,
                                        replyFeedbackId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<FeedbackRequestResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FeedbackRequestResult requestResult) {
                        if (listener != null) {
                            listener.onSuccess(new Gson().toJson(requestResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e);
                        }
                        Log.e(TAG, "回复上报失败： " + e.getMessage(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Lifecycle-bound form of api_uploadReply; disposal at the owner's matching lifecycle event
     * stops both the upload and the reply submit.
     */
    public static void api_uploadReply(final LifecycleOwner owner,
                                       final String replyFeedbackId,
                                       List images,
                                       final String message,
                                       final FeedbackRequestListener listener) {
        checkFeedbackSDKState();

        // 将图片路径转为uri
        final List<Uri> uriList = ImageUtils.toUriList(images, false);

        FeedbackUploader.uploadImages(uriList, message)
                .subscribeOn(Schedulers.io())
                .toList()
                .doOnSuccess(new Consumer<List>() {
                    @Override
                    public void accept(List imageResults) throws Exception {
                        if (imageResults.size() < uriList.size()) {
                            throw new Exception("部分图片上传失败");
                        }
                    }
                })
                .flatMapObservable(new Function<List, Observable<FeedbackRequestResult>>() {
                    @Override
                    public Observable<FeedbackRequestResult> apply(List imageResults) {
                        return FeedbackRequestHelper
                                .submitReply(message,
                                        imageResults,
                                        replyFeedbackId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(new Observer<FeedbackRequestResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(FeedbackRequestResult requestResult) {
                        if (listener != null) {
                            listener.onSuccess(new Gson().toJson(requestResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onFailure(e);
                        }
                        Log.e(TAG, "回复上报失败： " + e.getMessage(), e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Queries statistics on io and delivers them on the main thread as JSON; the chain cannot be
     * cancelled because its Disposable is not kept.
     */
    public static void api_getFeedbackStatistics(final FeedbackRequestListener callback) {
        checkFeedbackSDKState();
        FeedbackRequestHelper.queryStatistics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StatisticsRequestResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StatisticsRequestResult statisticsRequestResult) {
                        if (callback != null) {
                            callback.onSuccess(new Gson().toJson(statisticsRequestResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                        Log.e(FeedbackSDK.TAG, e.getMessage() + "", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same query as the overload without an owner, disposed by AutoDispose at the owner's matching
     * lifecycle event.
     */
    public static void api_getFeedbackStatistics(final LifecycleOwner owner,
                                                 final FeedbackRequestListener callback) {
        checkFeedbackSDKState();
        FeedbackRequestHelper.queryStatistics().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(new Observer<StatisticsRequestResult>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StatisticsRequestResult statisticsRequestResult) {
                        if (callback != null) {
                            callback.onSuccess(new Gson().toJson(statisticsRequestResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                        Log.e(FeedbackSDK.TAG, e.getMessage() + "", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A non-null status must fully match the pattern, otherwise the method returns without
     * invoking either callback method, so the caller hears nothing. A null status skips the check
     * and goes to queryFeedbackList as is.
     */
    public static void api_getFeedbackHistories(final LifecycleOwner owner,
                                                String status,
                                                final FeedbackRequestListener callback) {
        checkFeedbackSDKState();

        // 参数验证
        if (status != null && !Pattern.compile("").matcher(status).matches()) {
            return;
        }

        // Requests the list on io and delivers it on the main thread; AutoDispose ends delivery at
        // the owner's matching lifecycle event.
        FeedbackRequestHelper.queryFeedbackList(status).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(new Observer<MessageRequestResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageRequestResult messageRequestResult) {
                        if (callback != null) {
                            callback.onSuccess(new Gson().toJson(messageRequestResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                        Log.e(FeedbackSDK.TAG, e.getMessage() + "", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same validation and request as the lifecycle overload, but the subscription is not bound to
     * any lifecycle.
     */
    public static void api_getFeedbackHistories(String status, final FeedbackRequestListener callback) {
        checkFeedbackSDKState();

        // 参数验证
        if (status != null && !Pattern.compile("").matcher(status).matches()) {
            return;
        }

        FeedbackRequestHelper.queryFeedbackList(status).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageRequestResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageRequestResult messageRequestResult) {
                        if (callback != null) {
                            callback.onSuccess(new Gson().toJson(messageRequestResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                        Log.e(FeedbackSDK.TAG, e.getMessage() + "", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only feedbackId goes through the pattern check; replyFeedbackId is passed on unchecked. A
     * failed check returns silently without a callback.
     */
    public static void api_getReplyInformation(final LifecycleOwner owner,
                                               String feedbackId,
                                               String replyFeedbackId,
                                               final FeedbackRequestListener callback) {
        checkFeedbackSDKState();

        // 参数验证
        if (feedbackId != null && !Pattern.compile("").matcher(feedbackId).matches()) {
            return;
        }

        // queryReplyList takes the reply id first and the feedback id second, the reverse of this
        // method's parameter order.
        FeedbackRequestHelper.queryReplyList(replyFeedbackId, feedbackId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(owner)))
                .subscribe(new Observer<MessageRequestResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageRequestResult messageRequestResult) {
                        if (callback != null) {
                            callback.onSuccess(new Gson().toJson(messageRequestResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                        Log.e(FeedbackSDK.TAG, e.getMessage() + "", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Unbound variant with the same silent-return validation and the same reversed argument order
     * to queryReplyList.
     */
    public static void api_getReplyInformation(String feedbackId,
                                               String replyFeedbackId,
                                               final FeedbackRequestListener callback) {
        checkFeedbackSDKState();

        // 参数验证
        if (feedbackId != null && !Pattern.compile("").matcher(feedbackId).matches()) {
            return;
        }

        FeedbackRequestHelper.queryReplyList(replyFeedbackId, feedbackId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MessageRequestResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MessageRequestResult messageRequestResult) {
                        if (callback != null) {
                            callback.onSuccess(new Gson().toJson(messageRequestResult));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.onFailure(e);
                        }
                        Log.e(FeedbackSDK.TAG, e.getMessage() + "", e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Any exception from converting paths is logged and replaced with an empty list, so the screen
     * still opens without preselected images. The activity is started from the given context, not
     * from the stored application context.
     */
    public static void launch(Context context, ArrayList paths) {
        checkFeedbackSDKState();
        ArrayList<Uri> imgUris;
        try {
            imgUris = ImageUtils.toUriList(paths, true);
        } catch (Exception e) {
            Log.w(TAG, "get image uri from path failed");
            e.printStackTrace();
            imgUris = new ArrayList<>();
        }
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.putParcelableArrayListExtra(INTENT_KEY_IMAGES2ADD, imgUris);
        context.startActivity(intent);
    }

    /**
     * The host supplies this to render images; config carries one of the OPTION constants, and the
     * album loader in init always passes center crop.
     */
    public static abstract interface ImageLoader {
        public static final String OPTION_CENTER_CROP = "center_crop";
        public static final String OPTION_FIT_CENTER = "fit_center";

        /**
         * A no-op implementation used until init receives a loader, so load requests draw nothing
         * instead of failing.
         */
        public static final ImageLoader DEFAULT = new ImageLoader() {
            @Override
            public void load(ImageView imageView, Uri uri, Drawable placeHolder, Drawable errorHolder, String config) {

            }
        };

        abstract void load(ImageView imageView, Uri uri, Drawable placeHolder, Drawable errorHolder, String config);
    }

    /**
     * Adds no methods; api_pullconfig accepts it where the other calls take the base listener.
     */
    public interface PullConfigListener extends FeedbackRequestListener {

    }

    /**
     * Adds no methods; only api_uploadFeedback takes this type.
     */
    public interface UploadFeedbackListener extends FeedbackRequestListener {

    }

    /**
     * Every api_ method calls these on the main thread. onSuccess gets Gson JSON, except for pull
     * config, which passes the raw string, and onFailure gets the chain's error before it is
     * logged.
     */
    public interface FeedbackRequestListener {
        void onSuccess(String result);

        void onFailure(Throwable error);
    }

    /**
     * The private constructor allows creation only from within FeedbackSDK, which does it once in
     * init; fields are package-private and changed through the outer setters.
     */
    final static class SdkConfig {
        String hostSecretKey = "";
        String secretKey;
        byte[] aesIV = new byte[0];
        String appId = "YOUR_FEEDBACK_APP_ID";
        String clientVersion = "";
        String build;
        String uuid;
        String partner;
        String appKey;
        String packageName;
        /**
         * The default is replaced only by setSource, and getSource returns it.
         */
        String source = "Android";
        String userId;
        String userName;
        String userPhoneNumber;
        String ext;

        private SdkConfig() {
        }
    }
}
