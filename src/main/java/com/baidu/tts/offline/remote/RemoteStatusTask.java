/*
 * Sends a list of model ids to the model server and returns a status string from the reply.
 * buildRequestBody wraps the ids together with a request-type field. requestStatus posts that body
 * through a SyncHttpClient. An anonymous handler parses the response into a one-element array,
 * which the method returns after post. A failed request, an empty body, a parse error, or a return
 * code other than the expected one leaves the result as the empty string.
 */
package com.baidu.tts.offline.remote;

import android.text.TextUtils;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.constants.ParamKey;
import com.baidu.tts.constants.UrlType;
import com.baidu.tts.loopj.AsyncHttpClient;
import com.baidu.tts.loopj.AsyncHttpResponseHandler;
import com.baidu.tts.loopj.RequestHandle;
import com.baidu.tts.loopj.SyncHttpClient;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Callable;

import org.apache.http.Header;
import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RemoteStatusTask implements Callable {

    /**
     * Sent unchanged as the request data field.
     */
    public JSONArray modelIds;

    public RequestHandle requestHandle;

    public RemoteStatusTask(JSONArray modelIds) {
        super();
        this.modelIds = modelIds;
    }

    /**
     * Returns null if put throws JSONException. An UnsupportedEncodingException from StringEntity
     * propagates to the caller.
     */
    private StringEntity buildRequestBody() throws UnsupportedEncodingException {

        try {
            JSONObject body = new JSONObject();

            body.put(ParamKey.REQUEST_TYPE.getProtocolKey(), get(0, 11, 3816));

            body.put(ParamKey.REQUEST_DATA.getProtocolKey(), modelIds);

            StringEntity entity = new StringEntity(body.toString());
            return entity;
        } catch (JSONException e) {
        }
        return null;
    }

    public String requestStatus() throws Exception {

        AsyncHttpClient client = new SyncHttpClient(false, 80, 443);
        String url = UrlType.MODEL_SERVER.getUrl();

        StringEntity params = buildRequestBody();

        // SyncHttpClient同步执行，回调在post返回前完成
        final String[] status = {""};

        AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // new String(byte[]) decodes with the platform default charset.
                String jsonString = new String(responseBody);

                String m = get(40, 52, 25222) + statusCode + get(52, 63, 21200) + new String(responseBody);

                final String TAG = get(63, 82, 26470);
                LoggerProxy.d(TAG, m);

                // Only a non-empty body is parsed. The return code is read as a string and
                // compared with a one-character value from get, and status[0] is replaced only on
                // a match.
                if (!TextUtils.isEmpty(jsonString)) {
                    try {
                        JSONObject obj = new JSONObject(jsonString);

                        String returnCode = obj.optString(get(82, 88, 21909));
                        if (get(88, 89, 20300).equals(returnCode)) {
                            status[0] = obj.optString(get(89, 93, 22370));

                        }
                    } catch (Exception ex) {

                        // Parse errors are only logged, and status[0] keeps its previous value.
                        LoggerProxy.d(TAG, get(93, 99, 23195) + ex.toString());

                    }
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

                // A failure is logged with its status code only, and status[0] stays empty.
                String m = get(0, 21, 9894) + statusCode;
                LoggerProxy.d(get(21, 40, 12457), m);

            }

            // The handler keeps its own table and get method, which shadow the outer ones inside
            // the handler. Index ranges used in the callbacks therefore refer to this array, not
            // the outer one.
            private final short[] encodedStrings = {9929, 9928, 9952, 9935, 9930, 9923, 9939, 9940, 9923, 9862,
                    9941, 9938, 9927, 9938, 9939, 9941, 9957, 9929, 9922, 9923, 9884, 12526, 12492, 12509, 12538,
                    12492, 12507, 12511, 12492, 12507, 12516, 12486, 12493, 12492, 12485, 12506, 12542, 12486,
                    12507, 12482, 25333, 25330, 25319, 25330, 25331, 25333, 25285, 25321, 25314, 25315, 25276,
                    25254, 21232, 21154, 21173, 21155, 21152, 21183, 21182, 21155, 21173, 21226, 21232, 26401,
                    26371, 26386, 26421, 26371, 26388, 26384, 26371, 26388, 26411, 26377, 26370, 26371, 26378,
                    26389, 26417, 26377, 26388, 26381, 22000, 21991, 21991, 21962, 22011, 22010, 20348, 22283,
                    22284, 22276, 22285, 23275, 23290, 23273, 23272, 23294, 23201
            };

            private String get(int start, int end, int keyy) {
                // Returns elements start to end-1 of the handler's array, each XORed with keyy.
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encodedStrings[start + i] ^ keyy);
                }
                return new String(chars);
            }

        };

        // Outside the handler, get resolves to the outer method and table. The returned handle is
        // stored in requestHandle.
        requestHandle = client.post(null, url, params, get(11, 27, 4329), responseHandler);

        return status[0];
    }

    @Override
    public Object call() throws Exception {

        return requestStatus();
    }

    private static short[] encodedStrings = {3723, 3712, 3725, 3723, 3715, 3773, 3736, 3724, 3721, 3740, 3725, 4232,
            4249, 4249,
            4229, 4224, 4234, 4232, 4253, 4224, 4230, 4231, 4294, 4227, 4250, 4230, 4231
    };

    private static String get(int start, int end, int keyy) {
        // Returns elements start to end-1 of the outer encodedStrings, each XORed with keyy. For
        // example, get(0, 11, k) gives 11 characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ keyy);
        }
        return new String(chars);
    }
}
