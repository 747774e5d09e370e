/*
 * Posts a timing report, given as a JSON string in req, to the tracker host's log path and decodes
 * the reply into result. The constructor sets the full URL and marks it fixed, so buildUrl does
 * nothing. encodedBody returns req unchanged as the body, and onWillConnect labels that body as
 * UTF-8 JSON.
 */
package jd.dd.network.http.protocol;

import java.net.HttpURLConnection;

import jd.dd.DDApp;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IeqSimple;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;

/**
 * 上报耗时http
 */

public class TTimeTracker extends TBaseProtocol {
    public TTimeTracker() {
        super(DDApp.getPin(), null);
        mUrl = TcpConstant.TRACKER_LOCATE_HOST + "/log/json/api";
        mMethod = "POST";
        mFixUrl = true;
    }

    public String req;// 业务参数

    @Override
    public void onWillConnect(HttpURLConnection connection) {
        connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
        connection.setRequestProperty("Content-Encoding", "");
    }

    @Override
    public String encodedBody() {
        return req;
    }

    @Override
    protected void buildUrl() {

    }

    @Override
    public void parseData(String data) {

        result = BaseGson.instance().gson().fromJson(data, IeqSimple.class);
    }

    private IeqSimple result;
}
