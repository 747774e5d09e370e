/*
 * Supplies the default IFlavors behaviour: a fixed protocol version and environment, a matcher for
 * product page links, customer pin detection, and resolution of which side of a message belongs to
 * a logged-in waiter via WaiterManager. Many hooks simply return their input, false or null, or do
 * nothing.
 */
package jd.dd.waiter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jd.dd.config.EnvConfig;
import jd.dd.config.HDEnvImpl;
import jd.dd.contentproviders.data.pojo.UidTempPojo;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.flavors.IFlavors;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

public class FlavorImpl implements IFlavors {
    @Override
    public String getVer() {
        return TcpConstant.TCP_PROTOCOL_VERSION;
    }

    @Override
    public EnvConfig createEnv() {
        return new HDEnvImpl(0);
    }

    @Override
    public UidTempPojo pickUidFromPacket(BaseMessage m) {
        try {
            Map<String, Waiter> waiters = WaiterManager.getInstance().getWaiters();
            UidTempPojo pojo = null;

            if (waiters != null && waiters.size() != 0 && m != null) {
                if (m.from == null || m.to == null) {
                    return pojo;
                }

                String fromWaiterKey = CommonUtil.formatAppPin(m.from.pin, m.from.app);
                String toWaiterKey = CommonUtil.formatAppPin(m.to.pin, m.to.app);
                pojo = new UidTempPojo();
                Iterator<Entry<String, Waiter>> t = waiters.entrySet().iterator();

                while (t.hasNext()) {
                    Entry<String, Waiter> entry = t.next();
                    Waiter waiter = entry.getValue();

                    String waiterKey = CommonUtil.formatAppPin(waiter.getMyPin(), waiter.getClientAppId());
                    // For each waiter the "to" key is checked first. A match on m.to makes self =
                    // m.to and target = m.from; otherwise a match on m.from reverses them. For
                    // example, if a waiter's key equals m.to's key, a message from another user
                    // gives self = m.to, target = m.from. The loop stops at the first waiter
                    // matching either key.
                    if ((!TextUtils.equals(waiterKey, toWaiterKey))) {
                        if (TextUtils.equals(waiterKey, fromWaiterKey)) {
                            pojo.setSelf(m.from);
                            pojo.setTarget(m.to);
                            break;
                        }
                    } else {
                        pojo.setSelf(m.to);
                        pojo.setTarget(m.from);
                        break;
                    }
                }
            }
            return pojo;
        } catch (Exception e) {
            LogUtils.e(e.toString());
            return null;
        }
    }

    @Override
    public boolean supportGroupMessage() {
        return false;
    }

    @Override
    public String formartDateTime(String sourceDateTime, String format) {
        // Returns the input unchanged; format is ignored.
        return sourceDateTime;
    }

    @Override
    public Pattern getUrlSku() {
        // Compiles a new pattern on every call. It accepts http or https and one of three fixed
        // host/path prefixes, captures the numeric id as group 3, and requires the link to end in
        // .html or .htm.
        return Pattern.compile("(https|http)://(item\\.jd\\.com/|item\\.m\\.jd\\.com/product/|item\\.jd\\.co\\.th/)([\\d]+)(\\.html|\\.htm)$");
    }

    @Override
    public boolean isSkuUrl(String link) {
        // Any failed check returns false. The last check uses StringUtils.URL_SKU with find(), not
        // the pattern from getUrlSku.
        if (!StringUtils.isGeneralHttp(link)) return false;
        if (!StringUtils.isGeneralHTML(link)) return false;
        if (StringUtils.URL_SKU.matcher(link).find()) return true;

        return false;
    }

    @Override
    public Toast getToastInstance(Context context, CharSequence text, int duration) {
        return Toast.makeText(context, text, duration);
    }

    @Override
    public String splitThumbnailUrl(String path, int width, int height, String rgb) {
        return path;
    }

    @Override
    public void handleLoginWaiterStatus(String waiterId, String accountId) {
        // Adds the waiter only when its key is not registered yet, so repeated login notifications
        // do not add duplicates.
        String wk = LogicUtils.formatWaiterKey(waiterId, accountId);
        if (!WaiterManager.getInstance().contains(wk)) {
            WaiterManager.getInstance().addWaiter(waiterId, accountId);
        }
    }

    @Override
    public boolean isCustomer(String waiterId, String pin) {
        // Uses matches(), so the whole pin must fit the pattern. waiterId is not used, and a null
        // pin makes matcher() throw.
        Matcher matcher = Pattern.compile("jsl.\\d*\\w*.customer").matcher(pin);
        return matcher.matches();
    }

    @Override
    public void afterLoginAction(final String waiter, final String pwd) {
    }

    @Override
    public boolean isOrderCard(int cardType) {
        return false;
    }

    @Override
    public Map<String, String> addUrlInfoParams(String server,
                                                Map<String, String> params, String waiter) {
        // Returns null rather than an empty map, as does addBigSmilyUrlSubjoin, so callers have to
        // handle null.
        return null;
    }

    @Override
    public Map<String, String> addBigSmilyUrlSubjoin(Map<String, String> params,
                                                     String waiter) {
        return null;
    }

    @Override
    public void triggerLogin(Waiter waiter, int type) {
    }

    @Override
    public void updateChatMessageFailContent(BaseMessage m) {
    }

    @Override
    public void getOrganizationAfterAuth(Context context, String waiter) {
    }

    @Override
    public void requestSwitch(String waiterId) {
    }
}
