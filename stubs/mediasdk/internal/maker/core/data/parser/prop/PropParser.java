/*
 * Stand-in for the media SDK's prop list parser: reads {"groups":[{id,name,arvr}]} and
 * {"props":[{id,name,picUrl,fileUrl,fileMd5}]} into the editor's data classes.
 */
package mediasdk.internal.maker.core.data.parser.prop;

import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class PropParser {
    public List<ReGroup> parseGroups(JSONObject content) throws JSONException {
        List<ReGroup> groups = new ArrayList<>();
        JSONArray array = content.getJSONArray("groups");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            ReGroup group = new ReGroup();
            group.id = item.optString("id");
            group.name = item.optString("name");
            group.arvr = item.optBoolean("arvr");
            groups.add(group);
        }
        return groups;
    }

    public List<ReBean> parseProps(JSONObject content) throws JSONException {
        List<ReBean> props = new ArrayList<>();
        JSONArray array = content.getJSONArray("props");
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            ReBean bean = new ReBean(item.optString("id"), item.optString("name"), item.optString("picUrl"),
                    item.optString("fileUrl"));
            bean.fileMd5 = item.optString("fileMd5");
            props.add(bean);
        }
        return props;
    }
}
