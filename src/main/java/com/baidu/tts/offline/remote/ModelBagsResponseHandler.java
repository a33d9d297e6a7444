/*
 * Collects the outcome of one model-list HTTP request. Its callbacks either fill modelBags or set
 * error, and the caller reads them once the request has finished. Both onFailure overloads turn a
 * transport failure into a MODEL_REQUEST_FAILED error. onSuccess accepts a response body whose
 * error code is 0 or -1004 and parses it into a ModelBags; any other code becomes a
 * MODEL_SERVER_ERROR.
 */
package com.baidu.tts.offline.remote;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.model.ModelBags;
import com.baidu.tts.constants.ErrorCode;
import com.baidu.tts.constants.ParamKey;
import com.baidu.tts.error.TtsErrorFactory;
import com.baidu.tts.loopj.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ModelBagsResponseHandler extends JsonHttpResponseHandler {

    /**
     * Set on every failure path. It stays null when a list was accepted.
     */
    public TtsError error;

    /**
     * Stays null unless onSuccess accepts the response, so a null from getModelBags means no list
     * was parsed.
     */
    public ModelBags modelBags;

    public ModelBagsResponseHandler() {
        super();
    }

    public ModelBags getModelBags() {
        return modelBags;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        // The tag and the message both come from get.
        LoggerProxy.d(get(0, 18, 9505), get(18, 28, 5676));

        error =
                TtsErrorFactory.getInstance()
                        .createError(ErrorCode.MODEL_REQUEST_FAILED, statusCode, responseString, throwable);

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

        LoggerProxy.d(get(28, 46, 5262), get(46, 56, 10028));

        // The JSON error body may be null, and then null is passed to the factory as the message
        // text.
        String errorString = null;
        if (errorResponse != null) {
            errorString = errorResponse.toString();
        }

        error =
                TtsErrorFactory.getInstance()
                        .createError(ErrorCode.MODEL_REQUEST_FAILED, statusCode, errorString, throwable);

    }

    /**
     * 解析成功时保存ModelBags，出错时记录错误
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        String m = get(56, 75, 20634) + response;
        LoggerProxy.d(get(75, 93, 17006), m);

        // optInt yields 0 when the code is missing or not numeric, so such a response is treated
        // as a success.
        int errorCode = response.optInt(ParamKey.ERROR_CODE.getProtocolKey());

        String errorDescription = response.optString(ParamKey.ERROR_MESSAGE.getProtocolKey());

        // The code -1004 is accepted alongside 0. optJSONArray returns null when the list is
        // absent, and that null is handed to parseJson unchanged.
        if (errorCode == 0 || errorCode == -1004) {

            JSONArray modelBagsJson = response.optJSONArray(ParamKey.MODEL_LIST.getDataKey());

            modelBags = new ModelBags();
            modelBags.parseJson(modelBagsJson);

        } else {
            // The server's own code and description are kept in the error.
            error = TtsErrorFactory.getInstance()
                    .createError(ErrorCode.MODEL_SERVER_ERROR, errorCode, errorDescription);
        }

    }

    private static short[] encodedStrings = {9574, 9540, 9557, 9581, 9544, 9554, 9557, 9577, 9557, 9557, 9553, 9577,
            9536, 9551,
            9541, 9549, 9540, 9555, 5699, 5698, 5738, 5709, 5701, 5696, 5721, 5726, 5705, 5661, 5321, 5355, 5370, 5314,
            5351, 5373, 5370, 5318, 5370, 5370, 5374, 5318, 5359, 5344, 5354, 5346, 5355, 5372, 10051, 10050, 10090,
            10061, 10053, 10048, 10073, 10078, 10057, 10014, 20725, 20724, 20681, 20719, 20729, 20729, 20735, 20713,
            20713, 20666, 20712, 20735, 20713, 20714, 20725, 20724, 20713, 20735, 20647, 16937, 16907, 16922, 16930,
            16903, 16925, 16922, 16934, 16922, 16922, 16926, 16934, 16911, 16896, 16906, 16898, 16907, 16924
    };

    private static String get(int start, int end, int keyy) {
        // Returns elements start to end-1 of encodedStrings, each XORed with keyy. For example,
        // get(0, 18, k) gives 18 characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ keyy);
        }
        return new String(chars);
    }




}
