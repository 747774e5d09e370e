// Stand-in for the maker's analytics SDK (JDMA): the fields of a click event.
package com.weltetia.jdma.minterface;

import java.util.HashMap;

public class ClickInterfaceParam {
    public String event_id;
    public String event_param;
    public String event_func;
    public String page_name;
    public String page_id;
    public String page_param;
    public String next_page_name;
    public String ord;
    public String sku;
    public String sku_tag;
    public String pin;
    public HashMap<String, String> map;
}
