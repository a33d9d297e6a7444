/*
 * Collects the outcome of one model-file-list HTTP request, filling either modelFileBags or error.
 * The two onFailure overloads differ only in how they receive the failure body, and both record
 * MODEL_REQUEST_FAILED with the HTTP status. onSuccess accepts a body whose error code is 0 or
 * -4005 and parses its file list into a ModelFileBags. Any other code becomes a MODEL_SERVER_ERROR
 * that carries the server's code and description. The caller is expected to check the result only
 * after the request has completed.
 */
package com.baidu.tts.offline.remote;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.model.ModelFileBags;
import com.baidu.tts.constants.ErrorCode;
import com.baidu.tts.constants.ParamKey;
import com.baidu.tts.error.TtsErrorFactory;
import com.baidu.tts.loopj.JsonHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class ModelFileBagsResponseHandler extends JsonHttpResponseHandler {

    /**
     * Non-null after any failure callback, or after a success callback whose error code is
     * rejected.
     */
    public TtsError error;

    /**
     * Null until onSuccess accepts a response, so a null from getModelFileBags means no file list
     * was parsed.
     */
    public ModelFileBags modelFileBags;

    public ModelFileBagsResponseHandler() {
        super();
    }

    public ModelFileBags getModelFileBags() {
        return modelFileBags;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // Both the tag and the message come from get.
        LoggerProxy.d(get(0, 28, 15952), get(28, 38, 12498));
        error =
                TtsErrorFactory.getInstance()
                        .createError(ErrorCode.MODEL_REQUEST_FAILED, statusCode, responseString, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {

        LoggerProxy.d(get(38, 66, 15904), get(66, 76, 13559));

        // errorResponse may be null, and then the error is created with a null message.
        String errorString = null;
        if (errorResponse != null) {
            errorString = errorResponse.toString();
        }

        error =
                TtsErrorFactory.getInstance()
                        .createError(ErrorCode.MODEL_REQUEST_FAILED, statusCode, errorString, throwable);

    }

    /**
     * 解析成功时保存ModelFileBags，出错时记录错误
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
        String m = get(76, 95, 17297) + response;
        LoggerProxy.d(get(95, 123, 17056), m);

        // optInt gives 0 when the code is missing or not a number, which the check below counts as
        // success.
        int errorCode = response.optInt(ParamKey.ERROR_CODE.getProtocolKey());

        String errorDescription = response.optString(ParamKey.ERROR_MESSAGE.getProtocolKey());

        // The code -4005 is accepted like 0. When the file list is absent, optJSONArray yields
        // null and parseJson receives it as is.
        if (errorCode == 0 || errorCode == -4005) {

            JSONArray sourcesJson = response.optJSONArray(ParamKey.FILE_LIST.getDataKey());

            modelFileBags = new ModelFileBags();
            modelFileBags.parseJson(sourcesJson);

        } else {
            // A rejected code leaves modelFileBags null.
            error = TtsErrorFactory.getInstance()
                    .createError(ErrorCode.MODEL_SERVER_ERROR, errorCode, errorDescription);
        }

    }

    private static short[] encodedStrings = {15895, 15925, 15908, 15901, 15935, 15924, 15925, 15932, 15894, 15929,
            15932, 15925,
            15897, 15934, 15926, 15935, 15907, 15896, 15908, 15908, 15904, 15896, 15921, 15934, 15924, 15932, 15925,
            15906, 12477, 12476, 12436, 12467, 12475, 12478, 12455, 12448, 12471, 12515, 15975, 15941, 15956, 15981,
            15951, 15940, 15941, 15948, 15974, 15945, 15948, 15941, 15977, 15950, 15942, 15951, 15955, 15976, 15956,
            15956, 15952, 15976, 15937, 15950, 15940, 15948, 15941, 15954, 13464, 13465, 13489, 13462, 13470, 13467,
            13442, 13445, 13458, 13509, 17406, 17407, 17346, 17380, 17394, 17394, 17396, 17378, 17378, 17329, 17379,
            17396, 17378, 17377, 17406, 17407, 17378, 17396, 17324, 17127, 17093, 17108, 17133, 17103, 17092, 17093,
            17100, 17126, 17097, 17100, 17093, 17129, 17102, 17094, 17103, 17107, 17128, 17108, 17108, 17104, 17128,
            17089, 17102, 17092, 17100, 17093, 17106
    };

    private static String get(int start, int end, int keyy) {
        // Returns elements start to end-1 of encodedStrings, each XORed with keyy. For example,
        // get(28, 38, k) gives 10 characters.
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedStrings[start + i] ^ keyy);
        }
        return new String(chars);
    }
}
