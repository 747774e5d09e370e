package jd.dd.waiter.util.entities;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to the big-smiley ("BigJoy") tab request (THttpChatRequest.getBigJoySmileMsg):
 * a result code and message, and the tab data as the server sends it, kept whole so that the cached
 * JSON copy (MMKV "big_smile_response") reads back the same for the flavour's smiley proxy.
 */
public class SmilesTabResponse {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String msg;

    @SerializedName("data")
    public JsonElement data;
}
