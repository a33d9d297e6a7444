// Stand-in for OkGo 3.x (com.lzy.okgo.request.base.BodyRequest): a request with a body (form
// params, or an uploaded JSON/string body).
package com.lzy.okgo.request.base;

import org.json.JSONObject;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressWarnings("unchecked")
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    protected boolean isMultipart;
    protected RequestBody requestBody;

    public BodyRequest(String url) {
        super(url);
    }

    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    public R upJson(JSONObject jsonObject) {
        requestBody = RequestBody.create(MEDIA_TYPE_JSON, jsonObject.toString());
        return (R) this;
    }

    public R upJson(String json) {
        requestBody = RequestBody.create(MEDIA_TYPE_JSON, json);
        return (R) this;
    }

    public R upString(String string) {
        requestBody = RequestBody.create(MEDIA_TYPE_PLAIN, string);
        return (R) this;
    }

    protected RequestBody generateRequestBody() {
        if (requestBody != null) {
            return requestBody;
        }
        if (isMultipart) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> e : params.entrySet()) {
                builder.addFormDataPart(e.getKey(), e.getValue());
            }
            if (params.isEmpty()) {
                return new FormBody.Builder().build();
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.add(e.getKey(), e.getValue());
        }
        return builder.build();
    }
}
