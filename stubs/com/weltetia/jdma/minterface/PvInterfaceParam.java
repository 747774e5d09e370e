// Stand-in for the maker's analytics SDK (JDMA): the fields of a page-view event.
package com.weltetia.jdma.minterface;

import java.util.HashMap;

public class PvInterfaceParam {
    public String pin;
    public String page_id;
    public String page_name;
    public String page_param;
    public String click_url;
    public String shp;
    public String sku;
    public String sku_tag;
    public String ord;
    public String ref_event_id;
    public String ref_event_param;
    public String lastPage;
    public String lastPageName;
    public String lastPage_param;
    public String loadTime;
    public String uct;
    public HashMap<String, String> map;
}
