/*
 * Holds the shooting page's prop state as one shared instance: the loaded group list, a per-group
 * cache of prop lists, and three on/off flags taken from the tag-status response. Each load method
 * first tries its cache and otherwise asks PropNetwork, parses the response with PropParser in the
 * callback, stores the result and reports to the caller's listener. unZipAndParseData extracts a
 * prop package on mThreadPool and turns its template.json into a PropFrameBean. clean empties the
 * group list and resets the flags but keeps the prop-list cache, which getGidWithPath searches.
 */
package com.jd.lib.mediamaker.maker.prop;

import mediasdk.internal.maker.core.prop.listener.PropListener;
import mediasdk.internal.maker.core.network.PropNetwork;
import mediasdk.internal.maker.core.network.ResponseCallback;
import mediasdk.internal.maker.core.util.ExecutorUtils;
import mediasdk.internal.maker.core.util.LogUtils;
import mediasdk.internal.maker.core.data.parser.prop.PropParser;

import android.text.TextUtils;

import com.jd.lib.mediamaker.maker.prop.data.PropFrameBean;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;
import com.jd.lib.mediamaker.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 拍摄页道具控制类
 *
 */
public class PropPresenter {
    /**
     * Eagerly created shared instance; its fields are public and mutable, so every caller sees the
     * same caches and flags.
     */
    public static PropPresenter instance = new PropPresenter();
    /**
     * The first alternative, \s*, also matches zero-length runs, so replaceAll strips every
     * whitespace character, including spaces inside JSON string values: "{ \"n\" : \"a b\" }"
     * becomes "{\"n\":\"ab\"}".
     */
    public static final Pattern REPLACE_BLANK_PATTERN = Pattern.compile("\\s*|\t|\r|\n");
    /**
     * Set on every loadGroupData call; nothing in this class reads it back.
     */
    public String cate3Id;
    /**
     * Refilled only by a successful loadGroupData response and emptied by clean; while it is
     * non-empty, loadGroupData answers from it without a request.
     */
    public final List<ReGroup> mReGroup = Collections.synchronizedList(new ArrayList<>());
    /**
     * Maps a group id to its parsed props; entries are added by loadPropListByGroupId and never
     * removed here, not even by clean.
     */
    public final ConcurrentHashMap<String, List<ReBean>> mPropHashMap = new ConcurrentHashMap<>();
    public final ExecutorService mThreadPool = ExecutorUtils.newThreadPool(3, 5);
    /**
     * These three stay false until a tag-status response with rc 200 sets them, and clean turns
     * them off again.
     */
    public boolean isOpenProp = false;
    public boolean isOpenFilter = false;
    public boolean isOpenBeauty = false;

    public static PropPresenter getInstance() {
        return instance;
    }

    /**
     * Null input gives "" rather than null, so callers can use the result directly.
     */
    public static String replaceBlank(String str) {
        if (str != null) {
            Matcher m = REPLACE_BLANK_PATTERN.matcher(str);
            return m.replaceAll("");
        } else {
            return "";
        }
    }

    /**
     * Emptying mReGroup makes the next loadGroupData fetch again; the cached prop lists in
     * mPropHashMap survive.
     */
    public void clean() {
        if (mReGroup != null && mReGroup.size() > 0) {
            mReGroup.clear();
        }
        isOpenProp = false;
        isOpenFilter = false;
        isOpenBeauty = false;
    }

    /**
     * Linear scan over every cached prop list, returning the first group id holding a bean whose
     * path equals path. ConcurrentHashMap has no defined iteration order, so if a path appears in
     * two groups, which id comes back is not fixed. Returns "" for an empty path or no match.
     */
    public synchronized String getGidWithPath(String path) {
        if (mPropHashMap == null || TextUtils.isEmpty(path)) {
            return "";
        }

        String key;
        Iterator iter = mPropHashMap.keySet().iterator();
        while (iter.hasNext()) {
            key = (String) iter.next();

            List<ReBean> list = mPropHashMap.get(key);
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (path.equals(list.get(i).getPath())) {
                        return key;
                    }
                }
            }
        }
        return "";
    }

    /**
     * 获取某分类标签的开关状态
     */
    public void getTagStatusInfo(String cateId, String sceneId, final PropListener.TagStatusListener listener) {
        // The listener is called after any parseable response, even when rc is not 200 or rv is
        // missing, in which case the flags keep their old values. A JSON error or a network
        // failure only logs, and the listener is never called.
        PropNetwork.getInstance().loadTagStatus(cateId, sceneId, new ResponseCallback() {
            @Override
            public void onSuccess(String body) {
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    // A missing rc reads as -1, so such a response leaves the flags untouched.
                    int rc = jsonObject.optInt("rc", -1);
                    if (rc == 200) {
                        JSONObject jvValue = jsonObject.optJSONObject("rv");
                        if (jvValue != null) {
                            String tagStatus = jvValue.optString("tag_status");
                            // Only the exact string "1" turns a switch on; "0", a missing key or
                            // any other value turns it off.
                            isOpenProp = "1".equals(tagStatus);
                            String beautyStatus = jvValue.optString("beauty_status");
                            isOpenBeauty = "1".equals(beautyStatus);
                            String filterStatus = jvValue.optString("filter_status");
                            isOpenFilter = "1".equals(filterStatus);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                if (listener != null) {
                    listener.onTagStatusLoaded();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                LogUtils.logError(errMsg);
            }
        });
    }

    /**
     * On a cache hit the listener is called synchronously on the caller's thread. The cache is not
     * keyed by category, so groups loaded for one cate3Id are returned for another until clean
     * empties the list.
     */
    public void loadGroupData(String cate3Id, boolean showARVR, PropListener listener) {
        this.cate3Id = cate3Id;

        if (mReGroup != null && mReGroup.size() > 0) {
            if (listener != null) {
                listener.onGroupCompleted(filterGroupDataByDepend(showARVR));
            }
            return;
        }
        PropNetwork.getInstance().loadGroups("1", cate3Id, new ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                try {
                    // Cleared before parsing; since addAll runs only after parseGroups returns, a
                    // parse failure leaves the list empty, and the next call fetches again.
                    mReGroup.clear();
                    JSONObject contentObject = new JSONObject(data);
                    PropParser mDataParser = new PropParser();
                    mReGroup.addAll(mDataParser.parseGroups(contentObject));
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onGroupFailed("loadGroupData onCompleted error: Parse data error!!");
                    }
                    return;
                } catch (Throwable e) {
                    if (listener != null) {
                        listener.onGroupFailed("loadGroupData onCompleted error: Parse data error!!");
                    }
                    throw e;
                }
                if (listener != null) {
                    listener.onGroupCompleted(filterGroupDataByDepend(showARVR));
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (listener != null) {
                    listener.onGroupFailed(errMsg);
                }
            }
        });
    }

    /**
     * A cached list counts as a hit only with more than one entry: a group whose list has 0 or 1
     * props is fetched from the network on every call.
     */
    public void loadPropListByGroupId(String groupId, PropListener.PropListListener listener) {
        if (mPropHashMap != null) {
            List<ReBean> dataList = mPropHashMap.get(groupId);
            if (dataList != null && dataList.size() > 1) {
                if (listener != null) {
                    listener.onPropListCompleted(groupId, dataList);
                }
                return;
            }
        }

        PropNetwork.getInstance().loadProps(groupId, new ResponseCallback() {
            @Override
            public void onSuccess(String data) {
                List<ReBean> dataList = new ArrayList<>();
                try {
                    JSONObject contentObject = new JSONObject(data);
                    PropParser mDataParser = new PropParser();
                    dataList = mDataParser.parseProps(contentObject);
                    // Stored only after parseProps returns; a failed parse leaves any earlier
                    // entry for groupId as it was.
                    mPropHashMap.put(groupId, dataList);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onPropListFailed("loadPropListByGroupId onCompleted error: Parse data error!!");
                    }
                    return;
                } catch (Throwable e) {
                    if (listener != null) {
                        listener.onPropListFailed("loadPropListByGroupId onCompleted error: Parse data error!!");
                    }
                    throw e;
                }
                if (listener != null) {
                    listener.onPropListCompleted(groupId, dataList);
                }
            }

            @Override
            public void onFailure(String errMsg) {
                if (listener != null) {
                    listener.onPropListFailed(errMsg);
                }
            }
        });
    }

    /**
     * The work and the listener call both run on a mThreadPool thread, not the caller's. Any
     * exception from unzipping, reading or parsing is printed and the listener is not called, so
     * callers get no failure signal.
     */
    public void unZipAndParseData(final String zipPath, final String unzipDir, final PropListener.FrameDataListener listener) {
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                String content;
                try {
                    FileUtils.unZip(zipPath, unzipDir);
                    // The template is expected as template.json at the top of unzipDir.
                    content = FileUtils.readFile(unzipDir + File.separator + "template.json");
                    if (content != null) {
                        // A null content is passed on to the JSONObject constructor and fails
                        // there, landing in the catch below.
                        content = replaceBlank(content);
                    }

                    JSONObject jsonObject = new JSONObject(content);

                    PropFrameBean propFrameBean = new PropFrameBean();
                    // A missing version gives 0.
                    propFrameBean.version = jsonObject.optInt("version");

                    JSONArray resPathObject = jsonObject.optJSONArray("resPath");
                    // resPath stays null when the key is missing or the array is empty, so readers
                    // must null-check it.
                    if (resPathObject != null && resPathObject.length() > 0) {
                        propFrameBean.resPath = new ArrayList<>();
                        for (int i = 0; i < resPathObject.length(); i++) {
                            // getJSONObject throws for a non-object element, which aborts the
                            // whole parse.
                            JSONObject jsonItem = resPathObject.getJSONObject(i);
                            PropFrameBean.ResPathBean resPathBean = new PropFrameBean.ResPathBean();
                            resPathBean.ratio = jsonItem.optString("ratio");
                            resPathBean.folderPath = jsonItem.optString("folderPath");
                            propFrameBean.resPath.add(resPathBean);
                        }
                    }

                    JSONObject gifObject = jsonObject.optJSONObject("gif");
                    // The gif bean is attached even when frames is missing or empty, leaving
                    // gif.frames null.
                    if (gifObject != null) {
                        PropFrameBean.GifBean gifBean = new PropFrameBean.GifBean();
                        propFrameBean.gif = gifBean;
                        JSONArray framesObject = gifObject.optJSONArray("frames");
                        if (framesObject != null && framesObject.length() > 0) {
                            gifBean.frames = new ArrayList<>();
                            for (int i = 0; i < framesObject.length(); i++) {
                                JSONObject jsonItem = framesObject.getJSONObject(i);
                                PropFrameBean.GifBean.FramesBean framesBean = new PropFrameBean.GifBean.FramesBean();
                                framesBean.fileName = jsonItem.optString("fileName");
                                // optDouble yields NaN when d is absent.
                                framesBean.d = jsonItem.optDouble("d");
                                gifBean.frames.add(framesBean);
                            }
                        }
                    }

                    JSONObject picObject = jsonObject.optJSONObject("pic");
                    if (picObject != null) {
                        PropFrameBean.FileBean fileBean = new PropFrameBean.FileBean();
                        propFrameBean.pic = fileBean;
                        fileBean.fileName = picObject.optString("fileName");
                    }

                    JSONObject wearObject = jsonObject.optJSONObject("wear");
                    // guide and prospect are each optional; wear can exist with either or both
                    // left null.
                    if (wearObject != null) {
                        PropFrameBean.WearBean wearBean = new PropFrameBean.WearBean();
                        propFrameBean.wear = wearBean;
                        wearBean.previewFileName = wearObject.optString("previewFileName");

                        JSONObject guideObject = wearObject.optJSONObject("guide");
                        if (guideObject != null) {
                            PropFrameBean.FileBean guideBean = new PropFrameBean.FileBean();
                            wearBean.guide = guideBean;
                            guideBean.fileName = guideObject.optString("fileName");
                        }

                        JSONObject prospectObject = wearObject.optJSONObject("prospect");
                        if (prospectObject != null) {
                            PropFrameBean.FileBean prospectBean = new PropFrameBean.FileBean();
                            wearBean.prospect = prospectBean;
                            prospectBean.fileName = prospectObject.optString("fileName");
                        }
                    }

                    if (listener != null) {
                        listener.onDataParsed(unzipDir, propFrameBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * With showARVR true the live shared mReGroup is returned, so callers hold the same list that
     * clean and reloads change. Otherwise a new list is built without the groups whose
     * isArvrPorp() is true.
     */
    private List<ReGroup> filterGroupDataByDepend(boolean showARVR) {
        if (mReGroup == null) {
            return null;
        }
        if (showARVR) {
            return mReGroup;
        } else {
            List<ReGroup> mDataDepend = Collections.synchronizedList(new ArrayList<>());
            for (int i = 0; i < mReGroup.size(); i++) {
                ReGroup groupBean = mReGroup.get(i);
                if (!groupBean.isArvrPorp()) {
                    mDataDepend.add(groupBean);
                }
            }
            return mDataDepend;
        }
    }
}
