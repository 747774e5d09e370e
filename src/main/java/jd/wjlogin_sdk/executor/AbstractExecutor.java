/*
 * Base for request executors: a subclass sets request, cipher and response, and then parseResponse
 * turns the response pair (a code and raw bytes) into an (encrypt type, TLV pack) result. The
 * bytes are decoded to a String and passed through the cipher's encrypt, with the code as its
 * type. They are then length-checked and read by ResponseParser as a header followed by TLV units.
 * decrypt hands data to the cipher in the other direction, and toErrorCode maps failures to
 * negative codes.
 */
package jd.wjlogin_sdk.executor;

import android.util.Pair;

import java.io.IOException;

import jd.wjlogin_sdk.net.HttpRequest;
import jd.wjlogin_sdk.packet.ResponseParser;
import jd.wjlogin_sdk.tlvtype.TlvPack;

/**
 * 请求执行器基类。
 *
 */
public abstract class AbstractExecutor implements RequestExecutor {

    /**
     * 请求数据。
     */
    HttpRequest request;

    /**
     * 应答数据。
     */
    Pair<Integer, byte[]> response;

    /**
     * 处理结果。
     */
    Pair<Byte, TlvPack> result;

    /**
     * 加解密接口。
     */
    PayloadCipher cipher;

    short clientId;

    short clientVersion;

    /**
     * @param request 请求数据。
     */
    public AbstractExecutor(HttpRequest request, short clientId, short clientVersion) {
        this.request = request;
        this.clientId = clientId;
        this.clientVersion = clientVersion;
    }

    /**
     * 检查应答数据的字节长度是否足够。
     *
     * @param byteArray 字节数组
     * @return 为null时为-1，长度足够时为0，否则为1。
     */
    private int checkLength(byte[] byteArray) {
        if (byteArray == null) {
            return -1;
        }
        // 31 is the total width of the header fields that ResponseParser.parseHeader reads: one
        // short, one long, three ints, four shorts and one byte, so 2+8+12+8+1.
        if (byteArray.length >= 31) {
            return 0;
        }
        return 1;
    }

    @Override
    public String getUrl() {
        return request.getUrl();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Pair<Byte, TlvPack> getResult() {
        return result;
    }

    /**
     * 解析应答数据。
     *
     * @return 响应数据对（第一个为加密类型，第二个为数据单元），失败时为null。
     */
    Pair<Byte, TlvPack> parseResponse() {
        Pair<Byte, TlvPack> res = null;
        try {
            // Any exception in this block is caught below and yields null, including one from a
            // null response or cipher.
            byte[] bytes = encrypt(new String(response.second), response.first);
            if (checkLength(bytes) == 0) {
                ResponseParser parser = new ResponseParser(bytes);
                byte encryptType = parser.parseHeader().getEncryptType();
                TlvPack tlvs = parser.parseTlvs();
                res = new Pair<Byte, TlvPack>(encryptType, tlvs);
                // result is assigned only on success, so a failed parse leaves the previous result
                // in place.
                result = res;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * 交由{@code cipher}处理{@code byte[]}，返回字符串。
     *
     * @param data 数据
     * @return 处理后的字符串，出错时为null
     */
    @Override
    public String decrypt(byte[] data) {
        try {
            return cipher.decrypt(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private byte[] encrypt(String data, int encType) {
        return cipher.encrypt(data, encType);
    }

    /**
     * Gives -101 when the throwable's direct cause is an IOException and -100 otherwise; deeper
     * causes are not examined.
     */
    int toErrorCode(Throwable th) {
        if (th.getCause() instanceof IOException) {
            return -101;
        } else {
            return -100;
        }
    }
}
