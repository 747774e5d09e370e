/*
 * Shows a bitmap and applies a named filter at a given strength on a background ExecutorService,
 * keeping at most one released request waiting while a job runs. applyFilter drops repeats and
 * handles no-filter requests by showing the original. Any other request goes to startFilterTask,
 * which marks processing and hands a FilterTask to the service. That task computes the result
 * through FilterPresenter, records it as current and posts ApplyResultTask to the view.
 * ApplyResultTask then starts any waiting request. The volatile fields carry this state between
 * the calling thread and the worker.
 */
package com.jd.lib.mediamaker.editer.photo;

import media.maker.core.common.log.LogUtils;
import media.maker.core.common.ui.toast.ToastUtils2;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.jd.lib.mediamaker.pub.filter.FilterPresenter;

import java.util.concurrent.ExecutorService;

public class FilterImageView extends AppCompatImageView {

    // 当前待处理的滤镜名称与强度，线程安全通过volatile
    public volatile String pendingFilter = "";
    /**
     * Stored with pendingFilter when a released request arrives during processing, and used once
     * the running job's result is shown.
     */
    public volatile float pendingStrength;
    // 当前正在应用的滤镜名称与强度，防止重复处理
    public volatile String currentFilter = null;
    /**
     * currentFilter and currentStrength hold the last request handled, set by both the filter and
     * the reset paths, and are compared against to skip repeats.
     */
    public volatile float currentStrength = 0;

    /**
     * Set by startFilterTask and cleared when FilterTask finishes or bails out.
     */
    public volatile boolean processing = false;
    public volatile boolean hasPending = false;

    public FilterImageView(Context context) {
        super(context);
    }

    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        // A new image makes any applied filter stale, so current and pending state are cleared and
        // both strengths return to 1.0.
        super.setImageBitmap(bm);
        pendingFilter = "";
        currentFilter = null;
        currentStrength = pendingStrength = 1.0f;
    }

    /**
     * With an empty name this only checks that no filter is current and ignores strength: ("",
     * 0.5) matches when currentFilter is null. A non-empty name must match both name and strength.
     */
    public boolean matchesCurrent(String filterName, float strength) {
        return TextUtils.isEmpty(filterName) ? TextUtils.isEmpty(currentFilter) : filterName.equals(currentFilter) && currentStrength == strength;
    }

    private class ResetImageTask implements Runnable {

        private final Bitmap bitmap;

        public ResetImageTask(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            showBitmap(bitmap, false);
        }
    }

    private class ApplyResultTask implements Runnable {

        private final Bitmap result;
        private final Bitmap original;
        private final ExecutorService service;

        public ApplyResultTask(Bitmap result, Bitmap original, ExecutorService service) {
            this.result = result;
            this.original = original;
            this.service = service;
        }

        @Override
        public void run() {
            // A null or recycled result falls back to the original image and shows a toast.
            if (result != null && !result.isRecycled()) {
                showBitmap(result, true);
            } else {
                showBitmap(original, false);
                ToastUtils2.show(getContext(), "");
            }
            // Runs the request stored while the worker was busy, with the same original bitmap and
            // executor.
            if (hasPending) {
                hasPending = false;
                if (LogUtils.debugEnabled) {
                    LogUtils.debug("LookupFilterHelper", "需要处理手势离开:" + pendingStrength);
                }
                startFilterTask(original, pendingFilter, pendingStrength, service);
            }
        }
    }

    private class FilterTask implements Runnable {

        private final Bitmap original;
        private final String name;
        private final float strength;
        private final ExecutorService service;

        public FilterTask(Bitmap original, String name, float strength, ExecutorService service) {
            this.original = original;
            this.name = name;
            this.strength = strength;
            this.service = service;
        }

        @Override
        public void run() {
            try {
                if (original == null || original.isRecycled()) {
                    processing = false;
                    return;
                }
                // Runs on the executor thread and repeats applyFilter's checks against the current
                // state at run time.
                if (name.equals(currentFilter) && strength == currentStrength) {
                    // 防止重复处理
                    processing = false;
                    return;
                }
                // Strengths below 0.1 count as no filter. For example, 0.05 takes this path and
                // still records the name, so an identical later call is skipped.
                if (TextUtils.isEmpty(name) || "null".equals(name) || strength < 0.1f) {
                    // 只是重置图片，不进行滤镜处理
                    currentFilter = name;
                    currentStrength = strength;
                    if (LogUtils.debugEnabled) {
                        LogUtils.debug("LookupFilterHelper", "" + strength);
                    }
                    processing = false;
                    post(new ResetImageTask(original));
                    return;
                }
                // 开始处理新的滤镜
                Bitmap result = FilterPresenter.processFilter(getContext(), original, name, strength);
                if (LogUtils.debugEnabled) {
                    LogUtils.debug("LookupFilterHelper", ""+strength);
                }
                // Current values are recorded only after processing, so a duplicate check made in
                // the meantime still sees the previous filter.
                currentFilter = name;
                currentStrength = strength;
                processing = false;
                // The view is updated through post, so the change runs on the view's thread rather
                // than the worker.
                post(new ApplyResultTask(result, original, service));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * isReleased marks the final value of a gesture. Only released requests are stored while a job
     * runs; others fall through, clear any stored request, and may start another task.
     */
    public void applyFilter(Bitmap original, String name, float strength, boolean isReleased, ExecutorService service) {
        name = name != null ? name : "";
        try {
            // 记录调试日志
            if (isReleased && LogUtils.debugEnabled) {
                LogUtils.info("LookupFilterHelper", "最终需要应用滤镜:" + strength);
            }

            // 处理中时记录待处理任务
            if (processing && isReleased) {
                hasPending = true;
                pendingFilter = name;
                pendingStrength = strength;
                return;
            }

            // 重置待处理标识
            hasPending = false;
            // Whatever reaches this point is handled now, so any stored request is dropped.
            pendingFilter = "";
            pendingStrength = 1.0f;

            if (original == null || original.isRecycled()) return;

            // 防止重复处理相同参数
            if (name.equals(currentFilter) && strength == currentStrength) {
                // Same name and exact strength as the last handled request, so there is nothing to
                // do.
                return;
            }

            if (TextUtils.isEmpty(name) || "null".equals(name) || strength < 0.1f) {
                // 只是重置图片，不进行滤镜处理
                currentFilter = name;
                currentStrength = strength;
                if (LogUtils.debugEnabled) {
                    LogUtils.debug("LookupFilterHelper", "" + strength);
                }
                post(new ResetImageTask(original));
                return;
            }
            // 启动新滤镜任务
            startFilterTask(original, name, strength, service);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not check processing itself. The executor is passed into FilterTask so that its
     * ApplyResultTask can start a stored request on it.
     */
    public final void startFilterTask(Bitmap original, String name, float strength, ExecutorService service) {
        name = name != null ? name : "";
        processing = true;
        service.execute(new FilterTask(original, name, strength, service));
    }

    public void showBitmap(Bitmap bitmap, boolean isFilter) {
        // Calls the superclass directly so that the current and pending filter state survives,
        // which this class's setImageBitmap would reset.
        super.setImageBitmap(bitmap);
        invalidate();
    }
}
