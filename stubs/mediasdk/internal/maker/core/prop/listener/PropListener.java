/* Stand-in for the media SDK's prop listeners: group list, tag status, prop list and frame data. */
package mediasdk.internal.maker.core.prop.listener;

import com.jd.lib.mediamaker.maker.prop.data.PropFrameBean;
import com.jd.lib.mediamaker.pub.data.ReBean;
import com.jd.lib.mediamaker.pub.data.ReGroup;

import java.util.List;

public interface PropListener {
    void onGroupCompleted(List<ReGroup> groups);

    void onGroupFailed(String errMsg);

    interface TagStatusListener {
        void onTagStatusLoaded();
    }

    interface PropListListener {
        void onPropListCompleted(String groupId, List<ReBean> props);

        void onPropListFailed(String errMsg);
    }

    interface FrameDataListener {
        void onDataParsed(String dir, PropFrameBean bean);
    }
}
