/*
 * Posts the native engine's parameters, plus a request-type field, to the model server. It returns
 * the ModelBags parsed by ModelBagsResponseHandler. Because a SyncHttpClient is used, post runs
 * the handler callbacks before fetchModelBags reads the result.
 */
package com.baidu.tts.offline.remote;

import com.baidu.tts.client.model.ModelBags;
import com.baidu.tts.constants.ParamKey;
import com.baidu.tts.constants.UrlType;
import com.baidu.tts.jni.EmbeddedSynthesizerEngine;
import com.baidu.tts.loopj.AsyncHttpClient;
import com.baidu.tts.loopj.RequestHandle;
import com.baidu.tts.loopj.SyncHttpClient;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Callable;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteModelBagsTask implements Callable {

    public RequestHandle requestHandle;

    public RemoteModelBagsTask() {
        super();
    }

    /**
     * 以引擎参数为基础构造请求体，JSON解析失败时返回null
     */
    private StringEntity buildRequestBody() throws UnsupportedEncodingException {

        // The parameter string is parsed as a JSON object. If parsing or put throws JSONException,
        // the exception is swallowed and this method returns null.
        String params = EmbeddedSynthesizerEngine.bdTTSGetEngineParam();

        try {
            JSONObject body = new JSONObject(params);

            body.put(ParamKey.REQUEST_TYPE.getProtocolKey(), get(0, 14, 7714));

            StringEntity entity = new StringEntity(body.toString());
            return entity;
        } catch (JSONException e) {
        }
        return null;
    }

    public ModelBags fetchModelBags() throws Exception {

        // A new client is created for each call. 80 and 443 are the standard HTTP and HTTPS ports.
        AsyncHttpClient client = new SyncHttpClient(false, 80, 443);
        String url = UrlType.MODEL_SERVER.getUrl();

        StringEntity params = buildRequestBody();
        ModelBagsResponseHandler responseHandler = new ModelBagsResponseHandler();

        // The content type comes from get, and the handle is kept in requestHandle.
        requestHandle = client.post(null, url, params, get(14, 30, 2363), responseHandler);

        // This is null when the request failed or the server returned a code other than 0 or
        // -1004. The handler's error field is not read here.
        ModelBags resultBags = responseHandler.getModelBags();

        return resultBags;
    }

    @Override
    public Object call() throws Exception {

        return fetchModelBags();
    }

    private static short[] encodedStrings = { 7749, 7751, 7766, 7782, 7751, 7748, 7747, 7767, 7758, 7766, 7790, 7755,
            7761, 7766,
            2394, 2379, 2379, 2391, 2386, 2392, 2394, 2383, 2386, 2388, 2389, 2324, 2385, 2376, 2388, 2389
    };

    private static String get(int start, int end, int keyy) {
        // Returns elements start to end-1 of encodedStrings, each XORed with keyy, as a new
        // string.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ keyy);
        }
        return new String(chars);
    }

}
