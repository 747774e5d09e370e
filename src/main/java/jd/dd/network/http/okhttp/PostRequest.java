/*
 * A POST request whose buildBody chooses a body from mParamType. FILE and FORM both put each
 * non-null param into a form-encoded body, and RAW sends mRawJson as JSON through RawRequestBody.
 * The chosen body and the url are added to the builder that BaseRequest.build prepared, and the
 * result is stored in request. file() collects key/File pairs in a list. getContentType gives a
 * MIME type for a path, and getFileName gives a file's name.
 */
package jd.dd.network.http.okhttp;

import android.text.TextUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * param and raw return PostRequest. url, header and tag return BaseParamRequest<PostRequest>,
 * because that is BaseRequest's type argument.
 */
public class PostRequest extends BaseParamRequest<PostRequest> {

    private List<FileParam> files;
    /**
     * One of the PARAM_TYPE constants. Any other value matches no case, so no request is built.
     */
    private int mParamType;

    /**
     * The default type is PARAM_TYPE_FILE, which builds a form body from params.
     */
    public PostRequest() {
        mParamType = PARAM_TYPE_FILE;
    }

    public PostRequest(int paramType) {
        mParamType = paramType;
    }

    @Override
    protected void buildBody(Request.Builder builder) {
        try {
            RequestBody body = null;
            switch (mParamType) {
                case PARAM_TYPE_FILE:
                    body = postFile();
                    break;
                case PARAM_TYPE_FORM:
                    body = postForm();
                    break;
                case PARAM_TYPE_RAW:
                    body = postRaw();
                    break;
            }
            // body is null for RAW with a null or empty mRawJson, or for an unknown type. In that
            // case request is left unchanged.
            if (body == null) {
                return;
            }
            // url must be set before build. An exception here, for example from a null or
            // malformed url, is printed and request stays unchanged.
            request = builder.url(url).post(body).build();
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private RequestBody postFile() {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (Param param : params) {
                // Null entries are skipped, and each remaining pair is form-encoded in list order.
                if (param != null) {
                    bodyBuilder.add(param.getKey(), param.getValue());
                }
            }
        }
        return bodyBuilder.build();
    }

    private RequestBody postRaw() {
        // TextUtils.isEmpty treats both null and "" as empty, and either gives a null body.
        return !TextUtils.isEmpty(mRawJson) ? new RawRequestBody(mRawJson) : null;
    }

    private RequestBody postForm() {
        FormBody.Builder bodyBuilder = new FormBody.Builder();
        if (params != null && params.size() > 0) {
            for (Param param : params) {
                if (param != null) {
                    bodyBuilder.add(param.getKey(), param.getValue());
                }
            }
        }
        return bodyBuilder.build();
    }

    private String getContentType(String path) {
        String contentType = null;
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        try {
            // The lookup goes by file name, and the encoding keeps the extension: "a/b.png"
            // becomes "a%2Fb.png".
            contentType = fileNameMap.getContentTypeFor(URLEncoder.encode(path, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // When no type is found, it falls back to the generic binary type.
        if (contentType == null) {
            contentType = "application/octet-stream";
        }
        return contentType;
    }

    private String getFileName(File file) {
        return file.getName();
    }

    public PostRequest file(String key, File file) {
        if (files == null) {
            files = new ArrayList<>();
        }
        files.add(new FileParam(key, file));
        return this;
    }

    /**
     * A null or empty list adds nothing and leaves files unchanged.
     */
    public PostRequest file(String key, List<File> fileList) {
        if (fileList != null && fileList.size() > 0) {
            if (files == null) {
                files = new ArrayList<>();
            }
            for (File file : fileList) {
                files.add(new FileParam(key, file));
            }
        }
        return this;
    }

}
