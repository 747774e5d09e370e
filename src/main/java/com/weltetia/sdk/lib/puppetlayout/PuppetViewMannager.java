/*
 * Parses layout templates into PuppetViewTree objects and inflates Android views from them.
 * Template strings go through the XML or JSON parser chosen by setParseMode, TemplateModel objects
 * go through TemplateParser, and the results are stored by template id in viewTreeMap; each parser
 * is given this object as its PuppetCacheHandler. Separately, inflate puts trees into an LruCache
 * keyed by id and version when PuppetManager enables caching, and getCachedViewTree returns them
 * until they pass their age limit. All parsers share one PuppetViewIdGenerator, so a view name
 * gets the same id in every template.
 */
package com.weltetia.sdk.lib.puppetlayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.jdsdk.utils.Md5Encrypt;
import com.weltetia.sdk.lib.puppetlayout.parser.json.JsonLayoutParser;
import com.weltetia.sdk.lib.puppetlayout.parser.xml.XmlLayoutParser;
import com.weltetia.sdk.lib.puppetlayout.puppet.PuppetViewTree;
import com.weltetia.sdk.lib.puppetlayout.util.MyLog;
import com.weltetia.sdk.lib.puppetlayout.ylayout.PuppetContext;
import com.weltetia.sdk.lib.puppetlayout.ylayout.PuppetManager;
import com.weltetia.sdk.lib.puppetlayout.ylayout.TemplateParser;
import com.weltetia.sdk.lib.puppetlayout.ylayout.model.TemplateModel;

import java.util.HashMap;
import java.util.Map;

public class PuppetViewMannager implements PuppetCacheHandler {
    private TemplateParser templateParser;
    private PuppetViewIdGenerator puppetViewIdGenerator = new PuppetViewIdGenerator();
    /**
     * Keyed by template id alone, with no size limit; it can hold null values when a string parse
     * returned null.
     */
    private Map<String, PuppetViewTree> viewTreeMap = new HashMap<>();
    /**
     * Filled only by putViewResPackage and read only by getViewResPackage.
     */
    private Map<String, String> viewResPackageMap = new HashMap<>();

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches LazyHolder. The constructor
     * is public, though, so other instances with their own maps can exist.
     */
    private static class LazyHolder {
        private static final PuppetViewMannager INSTANCE = new PuppetViewMannager();
    }

    public static PuppetViewMannager getInstance() {
        return LazyHolder.INSTANCE;
    }

    public PuppetViewMannager() {
        // cacheTemplatesCount is read once here. Android's LruCache throws
        // IllegalArgumentException for a size of zero or less, and later changes to the count do
        // not resize this cache.
        lruCache = new LruCache<>(PuppetManager.getInstance().cacheTemplatesCount);
    }

    private XmlLayoutParser xmlLayoutParser;
    private JsonLayoutParser jsonLayoutParser;

    /**
     * Never replaces an existing entry, and swallows every parse error, printing it only when
     * MyLog.D is on.
     */
    public void preloadPuppetTemplate(String templatedId, String xmlStr) {
        try {
            preloadTemplate(templatedId, xmlStr, false);
        } catch (Exception e) {
            if (MyLog.D)
                e.printStackTrace();
        }
    }

    public void preloadPuppetTemplate(TemplateModel templateModel) {
        try {
            preloadTemplate(templateModel, false);
        } catch (Exception e) {
            if (MyLog.D)
                e.printStackTrace();
        }
    }

    /**
     * Without isCover, an id already in viewTreeMap returns early with no parse. The
     * TemplateParser is created on first use and shared with inflate.
     */
    private void preloadTemplate(TemplateModel templateModel, boolean isCover) throws Exception {
        if (!isCover) {
            if (viewTreeMap.containsKey(templateModel.templateId))
                return;
        }
        if (templateParser == null)
            templateParser = new TemplateParser(this, puppetViewIdGenerator);
        PuppetViewTree viewTree = templateParser.parseModel2ViewTree(templateModel, isCover);
        viewTreeMap.put(templateModel.templateId, viewTree);
    }

    public void preloadPuppetTemplate(String templatedId, String xmlStr, boolean isCover) {
        try {
            preloadTemplate(templatedId, xmlStr, isCover);
        } catch (Exception e) {
            if (MyLog.D)
                e.printStackTrace();
        }
    }

    /**
     * Values for setParseMode.
     */
    public final static int PASER_MODE_XML = 0x01;
    public final static int PASER_MODE_JSON = 0x02;

    /**
     * 设置解析模式
     * @param parseMode 解析类型
     */
    public void setParseMode(int parseMode) {
        // Affects only later string parses; trees already in viewTreeMap stay as they are.
        this.parseMode = parseMode;
    }

    /**
     * JSON is the default, and any value other than PASER_MODE_XML selects JSON.
     */
    private int parseMode = PASER_MODE_JSON;

    /**
     * Example: preloading "card" twice with isCover false parses only once, while with isCover
     * true the second call parses again and replaces the entry.
     */
    private void preloadTemplate(String templatedId, String xmlStr, boolean isCover) throws Exception {
        if (!isCover) {
            if (viewTreeMap.containsKey(templatedId))
                return;
        }

        PuppetViewTree viewTree = null;
        if (parseMode == PASER_MODE_XML) {
            if (xmlLayoutParser == null)
                xmlLayoutParser = new XmlLayoutParser(this, puppetViewIdGenerator);
            viewTree = xmlLayoutParser.parseXml2ViewTree(templatedId, xmlStr, isCover);
        } else {
            if (jsonLayoutParser == null)
                jsonLayoutParser = new JsonLayoutParser(this, puppetViewIdGenerator);
            viewTree = jsonLayoutParser.parseJson2ViewTree(templatedId, xmlStr, isCover);
        }
        // The MD5 of the source string is recorded only when parsing produced a tree and the
        // string is non-empty.
        if (viewTree != null) {
            if (!TextUtils.isEmpty(xmlStr))
                viewTree.layoutMd5String = Md5Encrypt.md5(xmlStr);
        }
        // A null tree is stored too, so the id then counts as present for isContainTemplate and
        // blocks later preloads that are not covers.
        viewTreeMap.put(templatedId, viewTree);

    }

    private PuppetViewTree loadTemplate(String templatedId, String xmlStr) throws Exception {
        if (viewTreeMap.containsKey(templatedId))
            return viewTreeMap.get(templatedId);

        PuppetViewTree viewTree = null;
        if (parseMode == PASER_MODE_XML) {
            if (xmlLayoutParser == null)
                xmlLayoutParser = new XmlLayoutParser(this, puppetViewIdGenerator);
            viewTree = xmlLayoutParser.parseXml2ViewTree(templatedId, xmlStr, false);
        } else {
            if (jsonLayoutParser == null)
                jsonLayoutParser = new JsonLayoutParser(this, puppetViewIdGenerator);
            viewTree = jsonLayoutParser.parseJson2ViewTree(templatedId, xmlStr, false);
        }

        if (!viewTreeMap.containsKey(templatedId))
            viewTreeMap.put(templatedId, viewTree);
        return viewTree;
    }

    /**
     * When viewTree is null, templateModel must be non-null: the tree is parsed from it and
     * stamped with its id, version, flexible size and the current time. Returns null if inflation
     * throws or yields no view.
     */
    public View inflate(Context context, ViewGroup parentView, PuppetViewTree viewTree, TemplateModel templateModel, boolean attachToRoot) {
        if (viewTree == null) {
            if (templateParser == null)
                templateParser = new TemplateParser(this, puppetViewIdGenerator);
            viewTree = templateParser.parseModel2ViewTree(templateModel, true);
            viewTree.flexibleWidth = templateModel.flexibleWidth;
            viewTree.flexibleHeight = templateModel.flexibleHeight;
            viewTree.styleId = templateModel.templateId;
            viewTree.styleVersion = templateModel.version;
            // Starts the age clock that getCachedViewTree checks.
            viewTree.createTime=System.currentTimeMillis();
        }

        View view = null;
        // A new PuppetContext is made for each inflated view, named after the tree's style id and
        // version.
        PuppetContext puppetContext = new PuppetContext(viewTree.styleId, viewTree.styleVersion);
        puppetContext.context = context;//记录下来创建context

        try {
            view = puppetContext.inflate(context, viewTree, parentView, attachToRoot);
        } catch (Exception e) {
            if (MyLog.D)
                if (MyLog.D)
                    e.printStackTrace();
            return null;
        }

        if (view == null)
            return view;

        // Reached only after a view was produced, so a tree that failed to inflate never enters
        // the LRU cache.
        cacheViewTree(viewTree, templateModel);

        // Stores the PuppetContext on the view's tag, so code that holds only the view can reach
        // it.
        view.setTag(R.id.com_jd_sdk_lib_puppetlayout_tree, puppetContext);
        return view;
    }

    /**
     * Passes a null model, so views inflated this way are never added to the LRU cache.
     */
    public View inflate(Context context, ViewGroup parentView, PuppetViewTree viewTree, boolean attachToRoot) {
        if (viewTree == null) {
            return null;
        }
        View view;
        try {
            view = inflate(context, parentView, viewTree, null, attachToRoot);
        } catch (Exception e) {

            if (MyLog.D)
                e.printStackTrace();
            return null;
        }
        return view;
    }

    /**
     * Reads viewTreeMap only, not the LRU cache.
     */
    @Override
    public PuppetViewTree onGetCachePuppetViewTree(String templatedId) {
        return viewTreeMap.get(templatedId);
    }

    public boolean isContainTemplate(String templatedId) {
        return viewTreeMap.containsKey(templatedId);
    }

    public String getViewResPackage(String viewName) {
        return viewResPackageMap.get(viewName);
    }

    public void putViewResPackage(String viewName, String viewResPackage) {
        viewResPackageMap.put(viewName, viewResPackage);
    }

    public static void bindView(View view, Map<String, String> viewContents) {
    }

    public static HashMap<View, HashMap<String, String>> getData(View view) {
        return PuppetContext.getDatas(view);
    }

    private LruCache<String, PuppetViewTree> lruCache;

    /**
     * Example key: id "banner" and version "3" give "banner_3". Returns without caching when
     * caching is off or the tree, model, id or version is missing.
     */
    private void cacheViewTree(PuppetViewTree viewTree, TemplateModel templateModel) {
        if(!PuppetManager.getInstance().cacheTemplates){
            return;
        }

        if (viewTree == null) {
            return;
        }

        if (templateModel == null) {
            return;
        }

        if (TextUtils.isEmpty(templateModel.templateId) || TextUtils.isEmpty(templateModel.version)) {
            return;
        }
        String key = templateModel.templateId + "_" + templateModel.version;
        lruCache.put(key, viewTree);
    }

    /**
     * Returns null when caching is off, the id or version is empty, the key is absent, or the tree
     * is past its age limit.
     */
    public PuppetViewTree getCachedViewTree(String templateId, String version) {
        if(!PuppetManager.getInstance().cacheTemplates){//禁止使用缓存
            return null;
        }

        if (TextUtils.isEmpty(templateId) || TextUtils.isEmpty(version)) {
            return null;
        }

        String key = templateId + "_" + version;
        PuppetViewTree viewTree = lruCache.get(key);

        // A createTime of -1 skips the age check. Example: with cacheTemplatesTime 60000 and a
        // tree created at time T, a read at T+60001 ms removes the entry and returns null, while a
        // read at T+60000 still returns it.
        if(viewTree!=null && viewTree.createTime!=-1){
            if (System.currentTimeMillis()-viewTree.createTime>(PuppetManager.getInstance().cacheTemplatesTime)){
                lruCache.remove(key);
                return null;
            }
        }

        return viewTree;
    }
}
