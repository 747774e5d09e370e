/*
 * Asks for a link preview, with the url, pin and app id as URL query parameters, and reads the
 * reply into a TbUrlInfo.
 */
package jd.dd.network.http.protocol;

import jd.dd.database.framework.dbtable.TbUrlInfo;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;

/**
 * The preview (title, description, picture) of a link sent in a chat.
 */
public class TGetUrlInfo extends TBaseProtocol {

    public String url;
    public TbUrlInfo mUrlInfo;

    public TGetUrlInfo(String myPin, String myKey) {
        super(myPin, myKey);
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.HTTP_URL_INFO;
    }

    @Override
    public void putUrlSubjoins() {
        putUrlSubjoin("url", url);
        putUrlSubjoin("pin", myPin);
        putUrlSubjoin("appid", myAppId);
    }

    @Override
    public void parseData(String data) {
        mUrlInfo = BaseGson.instance().gson().fromJson(data, TbUrlInfo.class);
        // When the reply carries no url, the requested one is filled in so the stored preview
        // still names its link. A null result from an empty reply is left null.
        if (mUrlInfo != null && mUrlInfo.url == null) {
            mUrlInfo.url = url;
        }
    }
}
