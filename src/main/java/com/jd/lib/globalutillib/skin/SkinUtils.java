/*
 * Builds skin-based colours and backgrounds for Android views from the SkinResponse held by the
 * SkinManager singleton, and fetches that response from the network. querySkinData stores the
 * parsed response through setSkinResponse, keeping both typed models (configFinalVos,
 * configChildVo) and raw JSON (configFinalInfo, configChildInfo). Every getter reads that shared
 * field again on each call, so results follow the latest response and fall back to the caller's
 * defaults while none is set. Colour lookups try a per-module child entry by key first, then the
 * global palette entry at index selected, then the passed default. The get*Value methods walk
 * dot-separated key paths through the raw JSON with the same child-then-global fallback.
 */
package com.jd.lib.globalutillib.skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.sdk.platform.lib.openapi.OpenApiHelper;
import com.weltetia.sdk.platform.lib.utils.HostUtils;

import java.util.ArrayList;

/**
 * 皮肤的统一管理
 */
public class SkinUtils {

    /**
     * 替换皮肤模型，当重新获取皮肤配置时调用
     */
    public static void setSkinResponse(SkinResponse skinResponse) {
        // Only the reference is swapped and nothing caches it, so the next call of any lookup sees
        // the new response; a null response makes every lookup fall back to null or the caller's
        // defaults.
        SkinManager.getInstance().skinResponse = skinResponse;
    }

    /**
     * Returns the raw JSON of the global entry chosen by data.selected, for the key-path lookups;
     * null when there is no response, no data, no raw array, or selected is not below its size.
     * Example: with three entries and selected 1 it returns the second; with selected 3 it returns
     * null.
     */
    private static JDJSONObject getGlobalInfo() {
        if (SkinManager.getInstance().skinResponse == null) {
            return null;
        }
        if (SkinManager.getInstance().skinResponse.data == null) {
            return null;
        }
        JDJSONArray configFinalInfo = SkinManager.getInstance().skinResponse.data.configFinalInfo;
        int selected = SkinManager.getInstance().skinResponse.data.selected;
        if (configFinalInfo == null) {
            return null;
        }
        if (selected < configFinalInfo.size()) {
            return SkinManager.getInstance().skinResponse.data.configFinalInfo.getJSONObject(selected);
        }
        return null;
    }

    /**
     * Raw child JSON for the key-path lookups, or null while no response or data is set.
     */
    private static JDJSONObject getChildInfo() {
        if (SkinManager.getInstance().skinResponse == null) {
            return null;
        }
        if (SkinManager.getInstance().skinResponse.data == null) {
            return null;
        }
        return SkinManager.getInstance().skinResponse.data.configChildInfo;
    }

    /**
     * 获取子模块的皮肤配置
     *
     * @param childKey 子配置的key
     */
    public static SkinChildInfo getChildSkinInfo(String childKey) {
        if (TextUtils.isEmpty(childKey)) {
            return null;
        }
        if (SkinManager.getInstance().skinResponse == null) {
            return null;
        }
        if (SkinManager.getInstance().skinResponse.data == null) {
            return null;
        }
        if (SkinManager.getInstance().skinResponse.data.configChildInfo == null) {
            return null;
        }
        // A key that is not present yields null, which the drawable builders treat as no child
        // entry and answer from the global palette.
        if (SkinManager.getInstance().skinResponse.data.configChildVo.containsKey(childKey)) {
            return SkinManager.getInstance().skinResponse.data.configChildVo.get(childKey);
        }
        return null;
    }

    /**
     * 获取通用的皮肤配置
     */
    public static SkinGlobalInfo getGlobalSkinInfo() {
        if (SkinManager.getInstance().skinResponse == null) {
            return null;
        }
        if (SkinManager.getInstance().skinResponse.data == null) {
            return null;
        }
        if (SkinManager.getInstance().skinResponse.data.configFinalVos == null) {
            return null;
        }
        ArrayList<SkinGlobalInfo> finalInfos = SkinManager.getInstance().skinResponse.data.configFinalVos;
        int selected = SkinManager.getInstance().skinResponse.data.selected;
        // selected indexes this typed list the same way getGlobalInfo indexes the raw array, and
        // both come from one response, so they describe the same entry; an index at or past the
        // end gives null.
        if (selected < finalInfos.size()) {
            return finalInfos.get(selected);
        }
        return null;
    }

    /**
     * 获取文本颜色
     *
     * @param colorKey          皮肤key，动态从getChildSkinInfo（）方法中获取对应的数据
     * @param dominColorType    通用颜色类型，取值1、2、3分别对应finalColorOne、finalColorTwo、finalColorThree，
     *                          子配置中没有字体颜色时，按此值读取通用颜色
     * @param normalColor       选中、按压、勾选状态的颜色，获取不到配置颜色时，会默认使用此颜色
     * @param unselectableColor 其他状态下的颜色
     */
    public static ColorStateList getFontColorList(String colorKey, int dominColorType, int normalColor, int unselectableColor) {
        SkinChildInfo skinChildInfo = getChildSkinInfo(colorKey);
        // The child lookup takes priority below; the global entry is only consulted when there is
        // no child font colour.
        SkinGlobalInfo skinGlobalInfo = getGlobalSkinInfo();
        ColorStateList colorList;
        // ColorStateList uses the first spec that matches the view's state, so the empty spec,
        // which matches any state, must stay last as the fallback.
        int[][] states = new int[4][];
        states[0] = new int[]{android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_pressed};
        states[2] = new int[]{android.R.attr.state_checked};
        states[3] = new int[]{};
        int[] colors = new int[4];
        // A non-empty child fontColor wins over the palette; the string must be parseable by
        // Color.parseColor, which throws IllegalArgumentException otherwise.
        if (skinChildInfo != null && !TextUtils.isEmpty(skinChildInfo.fontColor)) {
            normalColor = Color.parseColor(skinChildInfo.fontColor);
        } else if (skinGlobalInfo != null) {
            // A dominColorType outside 1 to 3, or an empty palette entry, keeps the caller's
            // normalColor. Example: no child font colour, type 2 and an empty finalColorTwo leave
            // normalColor as passed.
            switch (dominColorType) {
                case 1:
                    if (!TextUtils.isEmpty(skinGlobalInfo.finalColorOne)) {
                        normalColor = Color.parseColor(skinGlobalInfo.finalColorOne);
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(skinGlobalInfo.finalColorTwo)) {
                        normalColor = Color.parseColor(skinGlobalInfo.finalColorTwo);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(skinGlobalInfo.finalColorThree)) {
                        normalColor = Color.parseColor(skinGlobalInfo.finalColorThree);
                    }
                    break;
            }
        }
        // Selected, pressed and checked share one colour; only the catch-all slot uses
        // unselectableColor.
        colors[2] = normalColor;
        colors[1] = normalColor;
        colors[0] = normalColor;
        colors[3] = unselectableColor;
        colorList = new ColorStateList(states, colors);
        return colorList;
    }

    /**
     * 单色状态的drawable
     * 如果没有获取到配置，会使用传入的defBorder、defBgColor作为默认值
     *
     * @param colorKey    皮肤配置key
     * @param dominColor  边框对应的通用颜色类型
     * @param defNormal   填充色对应的通用颜色类型
     * @param defBorder   默认的边框颜色
     * @param defBgColor  默认的背景色
     * @param defRadiusDp 圆角大小
     */
    public static GradientDrawable getSingleStatusDrawable(String colorKey, int dominColor, int defNormal,
                                                           int defBorder, int defBgColor, float defRadiusDp) {
        SkinChildInfo skinChildInfo = getChildSkinInfo(colorKey);
        SkinGlobalInfo skinGlobalInfo = getGlobalSkinInfo();
        // Sources in order: child borderColor and fillingColor, then palette colours picked by
        // dominColor and defNormal, then defBorder and defBgColor.
        if (skinChildInfo == null) {
            if (skinGlobalInfo == null) {//第一，第二层字段都没传
                return createBorderDrawable(defBorder, defBgColor, defRadiusDp);
            } else {
                return createGradientDrawable(skinGlobalInfo, dominColor, defNormal, defBorder, defBgColor, defRadiusDp);
            }
        } else {
            // A child entry without borderColor is handled like no child entry, and its
            // fillingColor is ignored. Example: child null, palette with finalColorOne set,
            // dominColor 1, defNormal 4: border from finalColorOne, fill from defBgColor because 4
            // maps to no palette slot.
            if (TextUtils.isEmpty(skinChildInfo.borderColor)) {
                return createGradientDrawable(skinGlobalInfo, dominColor, defNormal, defBorder, defBgColor, defRadiusDp);
            } else {
                // fillingColor applies only alongside a child borderColor and falls back to
                // defBgColor when empty.
                return createBorderDrawable(Color.parseColor(skinChildInfo.borderColor), TextUtils.isEmpty(skinChildInfo.fillingColor) ? defBgColor : Color.parseColor(skinChildInfo.fillingColor), defRadiusDp);
            }
        }
    }

    /**
     * 获取矩形按钮的边框色（有圆角），可用来获取TextView和Button的背景色
     * 如果没有获取到配置，会使用传入的defBorder、defBgColor作为默认值
     *
     * @param colorKey    从getChildSkinInfo（）方法中获取的数据
     * @param dominColor  边框对应的通用颜色类型
     * @param defNormal   填充色对应的通用颜色类型
     * @param defBorder   默认的边框颜色
     * @param defBgColor  默认的背景色
     * @param defRadiusDp 圆角大小
     */
    public static StateListDrawable getBorderDrawable(String colorKey, int dominColor, int defNormal,
                                                      int defBorder, int defBgColor, float defRadiusDp) {
        SkinChildInfo skinChildInfo = getChildSkinInfo(colorKey);
        SkinGlobalInfo skinGlobalInfo = getGlobalSkinInfo();
        StateListDrawable bgDrawable = new StateListDrawable();
        // Fixed-colour drawable with the same radius, registered as the catch-all (state 0) in
        // every branch below.
        GradientDrawable grayDrawable = createBorderDrawable(Color.parseColor("#DADADA"), Color.parseColor("#FFFFFF"), defRadiusDp);
        // Every branch puts the configured look on pressed, selected, checked and disabled first
        // and the fixed drawable last; StateListDrawable uses the first matching entry, so
        // reversing the order would let the catch-all hide the state entries.
        if (skinChildInfo == null) {
            if (skinGlobalInfo == null) {//第一，第二层字段都没传
                GradientDrawable drawable = createBorderDrawable(defBorder, defBgColor, defRadiusDp);
                addDrawableState(bgDrawable, 1, drawable);
                addDrawableState(bgDrawable, 0, grayDrawable);
            } else {
                // The short createDefaultDrawable overload registers under state 1.
                createDefaultDrawable(bgDrawable, skinGlobalInfo, dominColor, defNormal, defBorder, defBgColor, defRadiusDp);
                addDrawableState(bgDrawable, 0, grayDrawable);
            }
        } else {
            if (TextUtils.isEmpty(skinChildInfo.borderColor)) {
                createDefaultDrawable(bgDrawable, skinGlobalInfo, dominColor, defNormal, defBorder, defBgColor, defRadiusDp);
                addDrawableState(bgDrawable, 0, grayDrawable);
            } else {
                // With a child borderColor the child colours replace the palette entirely.
                GradientDrawable drawable = createBorderDrawable(Color.parseColor(skinChildInfo.borderColor), TextUtils.isEmpty(skinChildInfo.fillingColor) ? defBgColor : Color.parseColor(skinChildInfo.fillingColor), defRadiusDp);
                addDrawableState(bgDrawable, 1, drawable);
                addDrawableState(bgDrawable, 0, grayDrawable);
            }
        }

        return bgDrawable;
    }

    /**
     * 获取矩形按钮的边框色（有圆角）
     * 如果没有获取到配置，会使用传入的defBorder、defBgColor作为默认值
     *
     * @param colorKey    从getChildSkinInfo（）方法中获取的数据
     * @param dominColor  边框对应的通用颜色类型
     * @param defNormal   填充色对应的通用颜色类型
     * @param defBorder   默认的边框颜色
     * @param defBgColor  默认的背景色
     * @param defRadiusDp 圆角大小
     */
    public static StateListDrawable getClickBorderDrawable(String colorKey, int dominColor, int defNormal, int defBorder, int defBgColor, float defRadiusDp) {
        // Mirror of getBorderDrawable: the fixed drawable marks pressed, selected, checked and
        // disabled, and the configured look becomes the default.
        SkinChildInfo skinChildInfo = getChildSkinInfo(colorKey);
        SkinGlobalInfo skinGlobalInfo = getGlobalSkinInfo();
        StateListDrawable shapeDrawable = new StateListDrawable();
        GradientDrawable grayDrawable = createBorderDrawable(Color.parseColor("#DADADA"), Color.parseColor("#FFFFFF"), defRadiusDp);
        if (skinChildInfo == null) {
            if (skinGlobalInfo == null) {//第一，第二层字段都没传
                GradientDrawable drawable = createBorderDrawable(defBorder, defBgColor, defRadiusDp);
                addDrawableState(shapeDrawable, 1, grayDrawable);
                addDrawableState(shapeDrawable, 0, drawable);
            } else {
                addDrawableState(shapeDrawable, 1, grayDrawable);
                // State 0 registers the palette-based drawable as the empty-state catch-all, after
                // the state-1 entries so they still match first.
                createDefaultDrawable(shapeDrawable, skinGlobalInfo, dominColor, defNormal, defBorder, defBgColor, 0, defRadiusDp);
            }
        } else {
            if (TextUtils.isEmpty(skinChildInfo.borderColor)) {
                addDrawableState(shapeDrawable, 1, grayDrawable);
                createDefaultDrawable(shapeDrawable, skinGlobalInfo, dominColor, defNormal, defBorder, defBgColor, 0, defRadiusDp);
            } else {
                GradientDrawable drawable = createBorderDrawable(Color.parseColor(skinChildInfo.borderColor), TextUtils.isEmpty(skinChildInfo.fillingColor) ? defBgColor : Color.parseColor(skinChildInfo.fillingColor), defRadiusDp);
                addDrawableState(shapeDrawable, 1, grayDrawable);
                addDrawableState(shapeDrawable, 0, drawable);
            }
        }

        return shapeDrawable;
    }

    /**
     * 添加状态drawable到状态背景中
     *
     * @param bgDrawable 背景
     * @param state      为1 代表按压、选中、勾选或disable状态，为0 代表正常状态
     * @param innerDraw  状态drawable
     */
    private static void addDrawableState(StateListDrawable bgDrawable, int state, GradientDrawable innerDraw) {
        // A state-1 drawable is added once per state, so any one of pressed, selected, checked or
        // not enabled selects it; the negated enabled attribute means not enabled. Any other value
        // registers the empty set, which matches every state and must come after the specific
        // entries.
        if (state == 1) {
            bgDrawable.addState(new int[]{android.R.attr.state_pressed}, innerDraw);
            bgDrawable.addState(new int[]{android.R.attr.state_selected}, innerDraw);
            bgDrawable.addState(new int[]{android.R.attr.state_checked}, innerDraw);
            bgDrawable.addState(new int[]{(-android.R.attr.state_enabled)}, innerDraw);
        } else {
            bgDrawable.addState(new int[]{}, innerDraw);
        }
    }

    /**
     * 配置默认的项目背景样式（矩形，有圆角），会设置按压、选中、勾选、disable等状态
     */
    private static void createDefaultDrawable(StateListDrawable bgDrawable, SkinGlobalInfo globalInfo,
                                              int dominColor, int defNormal, int defBorder, int defBgColor, float defRadiusDp) {
        // Fixed state 1, used by getBorderDrawable.
        createDefaultDrawable(bgDrawable, globalInfo, dominColor, defNormal, defBorder, defBgColor, 1, defRadiusDp);
    }

    /**
     * 配置默认的项目背景样式（矩形，有圆角）
     */
    private static void createDefaultDrawable(StateListDrawable bgDrawable, SkinGlobalInfo globalInfo,
                                              int dominColor, int defNormal, int defBorder,
                                              int defBgColor, int state, float defRadiusDp) {
        // Empty palette strings, including the "" getGlobalColor returns for a null palette or an
        // id outside 1 to 3, fall back to defBorder and defBgColor one by one.
        String borderColor = getGlobalColor(globalInfo, dominColor);
        String fillColor = getGlobalColor(globalInfo, defNormal);
        GradientDrawable drawable = createBorderDrawable(TextUtils.isEmpty(borderColor) ? defBorder : Color.parseColor(borderColor), TextUtils.isEmpty(fillColor) ? defBgColor : Color.parseColor(fillColor), defRadiusDp);
        addDrawableState(bgDrawable, state, drawable);
    }

    /**
     * @return 正常状态的drawable
     */
    private static GradientDrawable createGradientDrawable(SkinGlobalInfo globalInfo,
                                                           int dominColor, int defNormal, int defBorder, int defBgColor, float defRadiusDp) {
        // Same colour choice as createDefaultDrawable, but the drawable is returned instead of
        // registered; with a null globalInfo both colours come from the defaults.
        String borderColor = getGlobalColor(globalInfo, dominColor);
        String fillColor = getGlobalColor(globalInfo, defNormal);
        return createBorderDrawable(TextUtils.isEmpty(borderColor) ? defBorder : Color.parseColor(borderColor), TextUtils.isEmpty(fillColor) ? defBgColor : Color.parseColor(fillColor), defRadiusDp);
    }

    /**
     * 生成矩形按钮的边框
     */
    private static GradientDrawable createBorderDrawable(int colorBorder, int fillColor, float defRadiusDp) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // 1-pixel stroke; GradientDrawable's default shape is a rectangle, so the result is a
        // bordered rectangle with rounded corners.
        gradientDrawable.setStroke(1, colorBorder);
        gradientDrawable.setColor(fillColor);
        gradientDrawable.setCornerRadius(defRadiusDp);
        return gradientDrawable;
    }

    /**
     * @param colorKey    从getChildSkinInfo（）方法中获取的数据
     * @param dominColor  自适应颜色
     * @param defFillDp   默认填充颜色
     * @param defRadiusDp 默认圆角大小
     */
    public static StateListDrawable getFilledDrawable(String colorKey, int dominColor, int defFillDp, float defRadiusDp) {
        SkinChildInfo skinChildInfo = getChildSkinInfo(colorKey);
        SkinGlobalInfo skinGlobalInfo = getGlobalSkinInfo();
        StateListDrawable bgDrawable = new StateListDrawable();
        // Without a child entry the result has one empty-state entry: the palette colour picked by
        // dominColor, or defFillDp used as the fill colour when none resolves.
        if (skinChildInfo == null) {
            if (skinGlobalInfo == null) {//第一，第二层字段都没传
                GradientDrawable drawable = createSolidDrawable(defFillDp, defRadiusDp);
                bgDrawable.addState(new int[]{}, drawable);
            } else {
                String colorStr = getGlobalColor(skinGlobalInfo, dominColor);
                if (TextUtils.isEmpty(colorStr)) {
                    GradientDrawable drawable = createSolidDrawable(defFillDp, defRadiusDp);
                    bgDrawable.addState(new int[]{}, drawable);
                } else {
                    GradientDrawable drawable = createSolidDrawable(Color.parseColor(colorStr), defRadiusDp);
                    bgDrawable.addState(new int[]{}, drawable);
                }
            }
        } else {
            // clickColor is registered before the normal entry because the normal entry uses the
            // empty state set, which would otherwise match first and hide the click states.
            BtnBgColor normalBgColor = skinChildInfo.backgroupColor;
            BtnBgColor clickColor = skinChildInfo.clickColor;
            if (clickColor != null) {
                // The -1 arguments are read only when state is 1, so a click setting with no
                // colours adds nothing and pressed views show the normal drawable.
                handleStateDrawable(bgDrawable, clickColor, skinGlobalInfo, -1, -1, defRadiusDp, 2);
            }
            if (normalBgColor == null) {
                // No child normal colours: a solid fill from the palette or from defFillDp, as
                // newGlobalDrawable chooses.
                GradientDrawable drawable = newGlobalDrawable(skinGlobalInfo, dominColor, defFillDp, defRadiusDp);
                bgDrawable.addState(new int[]{}, drawable);
            } else {
                handleStateDrawable(bgDrawable, normalBgColor, skinGlobalInfo, dominColor, defFillDp, defRadiusDp, 1);
            }
        }
        return bgDrawable;
    }

    /**
     * @param bgDrawable  状态Drawable
     * @param colorSetting     单色设置
     * @param dominColor  自适应颜色
     * @param defFillDp   默认填充颜色
     * @param defRadiusDp 圆角大小
     * @param state       为1代表正常状态
     */
    private static void handleStateDrawable(StateListDrawable bgDrawable, BtnBgColor colorSetting,
                                            SkinGlobalInfo globalInfo, int dominColor, int defFillDp,
                                            float defRadiusDp, int state) {
        // All three colours empty: state 1 falls back to the palette or default solid drawable,
        // and any other state adds nothing.
        if (TextUtils.isEmpty(colorSetting.colorOne) && TextUtils.isEmpty(colorSetting.colorTwo)
                && TextUtils.isEmpty(colorSetting.colorThree)) {
            if (state == 1) {
                GradientDrawable drawable = newGlobalDrawable(globalInfo, dominColor, defFillDp, defRadiusDp);
                bgDrawable.addState(new int[]{}, drawable);
            }
        } else {
            // The non-empty colours keep their order colorOne, colorTwo, colorThree. Empty ones
            // are skipped, and a single colour is repeated, so the gradient has two or three stops.
            ArrayList<Integer> colorList = new ArrayList<Integer>();
            if (!TextUtils.isEmpty(colorSetting.colorOne)) {
                colorList.add(Color.parseColor(colorSetting.colorOne));
            }
            if (!TextUtils.isEmpty(colorSetting.colorTwo)) {
                colorList.add(Color.parseColor(colorSetting.colorTwo));
            }
            if (!TextUtils.isEmpty(colorSetting.colorThree)) {
                colorList.add(Color.parseColor(colorSetting.colorThree));
            }
            if (colorList.size() == 1) {
                colorList.add(colorList.get(0));
            }
            // Example: colorOne and colorThree set with colorTwo empty gives two stops, colorOne
            // then colorThree.
            int[] colors = new int[colorList.size()];
            for (int i = 0; i < colorList.size(); i++) {
                colors[i] = colorList.get(i);
            }
            // LEFT_RIGHT spreads the stops from the left edge to the right edge; no stroke is set,
            // unlike createBorderDrawable.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            drawable.setCornerRadius(defRadiusDp);
            // State 1 becomes the catch-all; otherwise the same drawable is registered for
            // pressed, selected, disabled and checked.
            if (state == 1) {
                bgDrawable.addState(new int[]{}, drawable);
            } else {
                bgDrawable.addState(new int[]{android.R.attr.state_pressed}, drawable);
                bgDrawable.addState(new int[]{android.R.attr.state_selected}, drawable);
                bgDrawable.addState(new int[]{(-android.R.attr.state_enabled)}, drawable);
                bgDrawable.addState(new int[]{android.R.attr.state_checked}, drawable);
            }

        }
    }

    /**
     * 普通状态下的drawable
     *
     * @param dominColor 自适应颜色
     * @param defFillDp  默认填充颜色
     */
    private static GradientDrawable newGlobalDrawable(SkinGlobalInfo globalInfo, int dominColor, int defFillDp, float defRadiusDp) {
        // A null globalInfo, an id outside 1 to 3 or an empty palette entry gives a solid
        // defFillDp fill.
        String colorStr = getGlobalColor(globalInfo, dominColor);
        GradientDrawable drawable;
        if (TextUtils.isEmpty(colorStr)) {
            drawable = createSolidDrawable(defFillDp, defRadiusDp);
        } else {
            drawable = createSolidDrawable(Color.parseColor(colorStr), defRadiusDp);
        }
        return drawable;
    }

    /**
     * 获取根据colorId以获取通用色板中对应的颜色值
     * 如果找不到，返回空字符串
     */
    private static String getGlobalColor(SkinGlobalInfo globalInfo, int colorId) {
        if (globalInfo == null) {
            return "";
        }
        // Maps 1, 2 and 3 to finalColorOne, finalColorTwo and finalColorThree; a palette field
        // that is itself null comes back as null, which every caller's TextUtils.isEmpty check
        // treats like empty.
        switch (colorId) {
            case 1:
                return globalInfo.finalColorOne;
            case 2:
                return globalInfo.finalColorTwo;
            case 3:
                return globalInfo.finalColorThree;
        }

        return "";
    }

    /**
     * 生成实心矩形按钮
     *
     * @param fillColor   实心颜色
     */
    private static GradientDrawable createSolidDrawable(int fillColor, float defRadiusDp) {
        // No stroke, unlike createBorderDrawable.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(defRadiusDp);
        gradientDrawable.setColor(fillColor);
        return gradientDrawable;
    }

    /**
     * Looks up a string by dot-separated path: key in the child JSON first, then finalKey in the
     * selected global JSON, then def.
     */
    public static String getStrValue(String key, String finalKey, String def) {
        //如果两层key都没传，直接返回默认值
        if (TextUtils.isEmpty(key) && TextUtils.isEmpty(finalKey)) {
            return def;
        }

        String[] keySplit = null;
        String[] fKeySplit = null;
        if (!TextUtils.isEmpty(key)) {
            // split takes a regex, so the dot is escaped; an unescaped dot would match every
            // character and leave an empty array. Example: "newHome.title" gives ["newHome",
            // "title"].
            keySplit = key.split("\\.");
        }
        if (!TextUtils.isEmpty(finalKey)) {
            fKeySplit = finalKey.split("\\.");
        }
        JDJSONObject fkInfo = getGlobalInfo();
        //获取第二层配置
        if (keySplit != null && keySplit.length > 0) {
            int length = keySplit.length;
            JDJSONObject keyInfo = getChildInfo();
            // With no child JSON the global path is tried directly; when that is absent too,
            // findStr also ends in def.
            if (keyInfo == null) {//如果第二层没有传，尝试读取第一层的key
                if (fkInfo == null) {
                    return def;
                } else {
                    return findStr(def, fkInfo, fKeySplit, 0);
                }
            }
            // "" is the not-found marker, so a child value that is itself empty counts as missing
            // and the global path is tried.
            String defStr = "";
            String keyVlaue = findStr(defStr, keyInfo, keySplit, 0);
            if (TextUtils.isEmpty(keyVlaue)) {//如果第二层查找不到，尝试读取第一层的key
                return findStr(def, fkInfo, fKeySplit, 0);
            } else {
                return keyVlaue;
            }
        } else {//只需要获取第一层key的配置
            // With no key only finalKey matters; when both are empty, def was already returned
            // above.
            return findStr(def, fkInfo, fKeySplit, 0);
        }
    }

    /**
     * 递归获取节点中的值，如果查找不到，或者没找到叶子节点，返回defStr
     */
    private static String findStr(String defStr, JDJSONObject info, String[] findSplit, int index) {
        // Example: path ["newHome", "height"] at index 0 finds newHome, is not the last step,
        // descends with index 1 and reads height with optString. A missing key, or an intermediate
        // step that gives no object, ends in defStr.
        if (info != null && findSplit != null) {
            int length = findSplit.length;
            if (index >= length) {//这层对应的子keys数组为空，还没有解析到最底层
                return defStr;
            }
            String itemKey = findSplit[index];
            if (!info.containsKey(itemKey)) {//未找到key值
                return defStr;
            }

            // Only the last index is read as a leaf; every earlier step must lead to a nested
            // object.
            int ouputIndex = length - 1;
            if (index == ouputIndex) {//查找的key数据
                return info.optString(itemKey, defStr);
            } else {//继续深层解析
                JDJSONObject objItem = info.optJSONObject(itemKey);
                return findStr(defStr, objItem, findSplit, index + 1);
            }
        }

        return defStr;
    }

    /**
     * 获取配置中的int值
     * 先在子配置（data.configChildInfo）中按key查找，
     * 如果找不到（或值小于0），再在通用配置（data.configFinalInfo）中按finalKey查找，
     * 都找不到返回def
     * key和finalKey用"."分隔层级，例如（SkinUtils.getIntValue(null,"newHome.height",0)对应的json结构为）
     * {
     *     "newHome":
     *     {
     *         "height":9
     *     }
     * }
     *
     * @param key   子配置中的key
     * @param finalKey  通用配置中的key
     * @param def 默认返回值
     */
    public static int getIntValue(String key,  String finalKey, int def) {
        //如果两层key都没传，直接返回默认值
        if (TextUtils.isEmpty(key) && TextUtils.isEmpty(finalKey)) {
            return def;
        }

        String[] keySplit = null;
        String[] fKeySplit = null;
        if (!TextUtils.isEmpty(key)) {
            keySplit = key.split("\\.");
        }
        if (!TextUtils.isEmpty(finalKey)) {
            fKeySplit = finalKey.split("\\.");
        }
        JDJSONObject fkInfo = getGlobalInfo();
        //获取第二层配置
        if (keySplit != null && keySplit.length > 0) {
            int length = keySplit.length;
            JDJSONObject keyInfo = getChildInfo();
            // With no child JSON the global path is used at once, as in getStrValue.
            if (keyInfo == null) {//如果第二层没有传，尝试读取第一层的key
                if (fkInfo == null) {
                    return def;
                } else {
                    return findInt(def, fkInfo, fKeySplit, 0);
                }
            }
            // -1 is the not-found marker, so any child value below zero counts as missing.
            // Example: child JSON {"a":{"b":-3}} with key "a.b" gives -3, which is below 0, so
            // finalKey is looked up with def; a child value of 0 is returned as found.
            int defInt = -1;
            int keyVlaue = findInt(defInt, keyInfo, keySplit, 0);
            if (keyVlaue < 0) {//如果第二层查找不到，尝试读取第一层的key
                return findInt(def, fkInfo, fKeySplit, 0);
            } else {
                return keyVlaue;
            }
        } else {//只需要获取第一层key的配置
            return findInt(def, fkInfo, fKeySplit, 0);
        }
    }

    /**
     * 递归获取节点中的值，如果查找不到，或者没找到叶子节点，返回defInt
     */
    private static int findInt(int defInt, JDJSONObject info, String[] findSplit, int index) {
        //一层一层解析
        if (info != null && findSplit != null) {
            // Same recursive walk as findStr, reading the leaf with optInt.
            int length = findSplit.length;
            if (index >= length) {//这层对应的子keys数组为空，还没有解析到最底层
                return defInt;
            }
            String itemKey = findSplit[index];
            if (!info.containsKey(itemKey)) {//未找到key值
                return defInt;
            }

            int ouputIndex = length - 1;
            if (index == ouputIndex) {//查找的key数据
                return info.optInt(itemKey, defInt);
            } else {//继续深层解析
                JDJSONObject objItem = info.optJSONObject(itemKey);
                return findInt(defInt, objItem, findSplit, index + 1);
            }
        }

        return defInt;
    }

    /**
     * 获取配置中的浮点值
     * 先在子配置（data.configChildInfo）中按key查找，
     * 如果找不到（或值小于0），再在通用配置（data.configFinalInfo）中按finalKey查找，
     * 都找不到返回def
     * key和finalKey用"."分隔层级，例如（SkinUtils.getFloatValue(null,"newHome.height",0)对应的json结构为）
     * {
     *     "newHome":
     *     {
     *         "height":9.5
     *     }
     * }
     *
     * @param key   子配置中的key
     * @param finalKey  通用配置中的key
     * @param def 默认返回值
     */
    public static double getFloatValue(String key, String finalKey, double def) {
        //如果两层key都没传，直接返回默认值
        if (TextUtils.isEmpty(key) && TextUtils.isEmpty(finalKey)) {
            return def;
        }

        String[] keySplit = null;
        String[] fKeySplit = null;
        if (!TextUtils.isEmpty(key)) {
            keySplit = key.split("\\.");
        }
        if (!TextUtils.isEmpty(finalKey)) {
            fKeySplit = finalKey.split("\\.");
        }
        JDJSONObject fkInfo = getGlobalInfo();
        //获取第二层配置
        if (keySplit != null && keySplit.length > 0) {
            int length = keySplit.length;
            JDJSONObject keyInfo = getChildInfo();
            if (keyInfo == null) {//如果第二层没有传，尝试读取第一层的key
                if (fkInfo == null) {
                    return def;
                } else {
                    return findDouble(def, fkInfo, fKeySplit, 0);
                }
            }
            // -1.0 marks not found, so negative child values fall back to finalKey as in
            // getIntValue, while 0.0 counts as found.
            double defInt = -1.0;
            double keyVlaue = findDouble(defInt, keyInfo, keySplit, 0);
            if (keyVlaue < 0.0) {//如果第二层查找不到，尝试读取第一层的key
                return findDouble(def, fkInfo, fKeySplit, 0);
            } else {
                return keyVlaue;
            }
        } else {//只需要获取第一层key的配置
            return findDouble(def, fkInfo, fKeySplit, 0);
        }
    }
    /**
     * Same recursive walk as findInt, reading the leaf with optDouble.
     */
    private static double findDouble(double defInt, JDJSONObject info, String[] findSplit, int index) {
        //一层一层解析
        if (info != null && findSplit != null) {
            int length = findSplit.length;
            if (index >= length) {//这层对应的子keys数组为空，还没有解析到最底层
                return defInt;
            }
            String itemKey = findSplit[index];
            if (!info.containsKey(itemKey)) {//未找到key值
                return defInt;
            }

            int ouputIndex = length - 1;
            if (index == ouputIndex) {//查找的key数据
                return info.optDouble(itemKey, defInt);
            } else {//继续深层解析
                JDJSONObject objItem = info.optJSONObject(itemKey);
                return findDouble(defInt, objItem, findSplit, index + 1);
            }
        }

        return defInt;
    }

    /**
     * 主动查询数据
     */
    public static void querySkinData(Context context) {
        // Queues an asynchronous request for the usualSkinBusiness function; the method returns at
        // once, and the shared skin changes only when onEnd runs.
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId("usualSkinBusiness");
        setting.setUseFastJsonParser(true);
        setting.setHost(HostUtils.getCommonHost());
        // Request parameters are taken from the client info exposed by OpenApiHelper.
        setting.putJsonParam("apolloId", OpenApiHelper.getIClientInfo().getApolloId());
        setting.putJsonParam("apolloSecret", OpenApiHelper.getIClientInfo().getApolloSecret());
        setting.setListener(new HttpGroup.OnCommonListener() {
            @Override
            public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

            }

            @Override
            public void onEnd(HttpResponse jdResponse) {
                // A null body leaves the current skin in place.
                JDJSONObject response = jdResponse.getFastJsonObject();
                if (response != null) {
                    // The whole response is parsed into typed models; the raw configFinalVos array
                    // and configChildVo object are then copied into configFinalInfo and
                    // configChildInfo, so the key-path lookups can read fields the models do not
                    // declare.
                    SkinResponse skinResponse = JDJSON.parseObject(response.toString(), SkinResponse.class);
                    JDJSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        JDJSONArray dataParams = data.optJSONArray("configFinalVos");
                        JDJSONObject param = data.optJSONObject("configChildVo");
                        // An empty SkinDetail is created so the raw JSON can be stored even when
                        // the typed parse left data null.
                        if(skinResponse.data == null){
                            skinResponse.data = new SkinDetail();
                        }
                        skinResponse.data.configFinalInfo = dataParams;
                        skinResponse.data.configChildInfo = param;
                    }
                    // The skin is replaced even when the response has no data object, and lookups
                    // then return defaults.
                    SkinUtils.setSkinResponse(skinResponse);
                }
            }

            @Override
            public void onError(HttpError httpError) {


            }
        });
        // Added to the shared asynchronous pool, which performs the request and later calls the
        // listener.
        HttpGroupUtils.getHttpGroupaAsynPool().add(setting);
    }
}
