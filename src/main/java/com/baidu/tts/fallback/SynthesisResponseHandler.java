/*
 * Turns a synthesis server's HTTP reply into fields on a SynthesizerResult. EntityResponseHandler
 * reads the status, entity and content type, then calls handleFailure for statuses of 300 and
 * above or handleSuccess otherwise. handleSuccess sends a reply whose parsed content type equals
 * one literal to handleTextResponse, and every other reply to handleBinaryResponse, which cuts
 * JSON and audio out of a delimited byte body. Both paths pass their JSON to parseResponse, which
 * records a server error, or the result text, length, size and sample-rate state.
 */
package com.baidu.tts.fallback;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.constants.AudioState;
import com.baidu.tts.constants.ErrorCode;
import com.baidu.tts.constants.ParamKey;
import com.baidu.tts.constants.TextEncoding;
import com.baidu.tts.data.pipeline.ByteArrayConverter;
import com.baidu.tts.data.pipeline.DataPipeline;
import com.baidu.tts.playback.NativeAudioWriter;
import com.baidu.tts.error.TtsErrorFactory;
import com.baidu.tts.model.SynthesizerResult;
import com.baidu.tts.tools.CommonUtility;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.ParseException;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class SynthesisResponseHandler extends EntityResponseHandler {

    private static short[] encodedChars = {2322, 2354, 2357, 2324, 2339, 2357, 2358, 2345, 2344, 2357, 2339, 2318, 2343, 2344, 2338, 2346, 2339, 2356, 574, 559, 572, 573, 555, 516, 541, 513, 512, 622, 555, 572, 572, 512, 545, 627, 5146, 5147, 5129, 5186, 5207, 4405, 4405, 4223, 4223, 4112, 4118, 4216, 4216, 4102, 4102, 4097, 4217, 4217, 4126, 4123, 4112, 9440, 9457, 9457, 9453, 9448, 9442, 9440, 9461, 9448, 9454, 9455, 9390, 9451, 9458, 9454, 9455, 9641, 9640, 9600, 9639, 9647, 9642, 9651, 9652, 9635, 9702, 9635, 9652, 9652, 9641, 9652, 9702, 9723, 9702, 9036, 9068, 9067, 9034, 9085, 9067, 9064, 9079, 9078, 9067, 9085, 9040, 9081, 9078, 9084, 9076, 9085, 9066};

    private static String decode(int start, int end, int slideKey) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ slideKey);
        }
        String result = new String(chars);
        return result;
    }

    /**
     * Result object that receives every outcome, success or error.
     */
    public SynthesizerResult callback;

    public OnlineSynthesizer.Listener listener;

    public DataPipeline<byte[], byte[]> pipeline;

    public SynthesisResponseHandler(SynthesizerResult callback) {
        this.callback = callback;

        // The pipeline gets its one stage before start() is called.
        pipeline = new DataPipeline<byte[], byte[]>();
        ByteArrayConverter byteArrayConverter = new ByteArrayConverter();
        pipeline.addStage(byteArrayConverter);
        pipeline.start();

    }

    /**
     * The error code falls back to 0 when the key is absent, so a reply without it is treated as
     * success; the code is also stored with setPosition before the branch.
     */
    private void parseResponse(String data) {
        try {
            JSONObject obj = new JSONObject(data);

            int code = obj.optInt(ParamKey.ERROR_CODE.getKey());
            LoggerProxy.d(decode(0, 18, 2374), decode(18, 34, 590) + code);
            this.callback.setPosition(code);
            // On a non-zero code the message is read with getString, which throws JSONException
            // when it is absent, and the catch then records RESPONSE_PARSE_ERROR instead of a
            // server error.
            if (code != 0) {
                // failure from server
                String desc = obj.getString(ParamKey.ERROR_MESSAGE.getKey());
                TtsError error = TtsErrorFactory.getInstance().createError(ErrorCode.SERVER_ERROR, code, desc);
                this.callback.setError(error);
            } else {
                // success from server
                String text = obj.optString(ParamKey.RESULT_TEXT.getKey());
                this.callback.setResultText(text);
                int length = obj.optInt(ParamKey.LENGTH.getKey());
                this.callback.setLength(length);
                int size = obj.optInt(ParamKey.SIZE.getAlias());
                this.callback.setSize(size);
                int sampleRate = obj.optInt(ParamKey.SAMPLE_RATE.getAlias());
                // Only 8000, 16000 and 24000 set an AudioState; for example 16000 gives RATE_16K,
                // while any other value, or 0 when the key is missing, leaves the state as it was.
                switch (sampleRate) {
                    case 8000:
                        this.callback.setState(AudioState.RATE_8K);
                        break;
                    case 16000:
                        this.callback.setState(AudioState.RATE_16K);
                        break;
                    case 24000:
                        this.callback.setState(AudioState.RATE_24K);
                        break;
                }

                // When native writing is enabled it receives the raw rate, even one that matched
                // no case above.
                if (NativeAudioWriter.isEnabled()) {
                    NativeAudioWriter.setStreamTypeNative(sampleRate);
                }

            }
        } catch (ParseException e) {
            e.printStackTrace();
            this.callback.setError(TtsErrorFactory.getInstance().newError(ErrorCode.RESPONSE_PARSE_ERROR));
        } catch (JSONException e) {
            e.printStackTrace();
            this.callback.setError(TtsErrorFactory.getInstance().newError(ErrorCode.RESPONSE_PARSE_ERROR));
        }

    }

    /**
     * Expects the body laid out as delimiter, JSON, delimiter, audio, delimiter. With a 4-byte
     * delimiter at offset 0 and the next at 50, the JSON lies between offsets 4 and 50, and the
     * audio starts at 54 and runs to the third delimiter.
     */
    private void handleBinaryResponse(HttpEntity entity) {
        // begin to split
        /**
         * JSON and audio data
         */
        String charSet = decode(34, 39, 5231);
        String delimiterString = decode(39, 41, 4376) + decode(41, 55, 4178);

        byte[] delimiter = null;
        try {
            delimiter = delimiterString.getBytes(charSet);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        byte[] response = null;
        try {
            response = EntityUtils.toByteArray(entity);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing first or second delimiter means no JSON can be isolated, so a parse error is
        // stored and nothing else is set.
        int firstDelimiterPos = CommonUtility.indexOf(response, delimiter, 0);
        if (firstDelimiterPos < 0) {
            TtsError error = TtsErrorFactory.getInstance().newError(ErrorCode.RESPONSE_PARSE_ERROR);
            this.callback.setError(error);
            return;
        }

        int jsonStartPos = firstDelimiterPos + delimiter.length;
        int jsonEndPos = CommonUtility.indexOf(response, delimiter, jsonStartPos);
        if (jsonEndPos < 0) {
            TtsError error = TtsErrorFactory.getInstance().newError(ErrorCode.RESPONSE_PARSE_ERROR);
            this.callback.setError(error);
            return;
        }

        byte[] jsonData = CommonUtility.copyBytesOfRange(response, jsonStartPos, jsonEndPos);

        // parse JSON
        try {
            String data = new String(jsonData, charSet);
            parseResponse(data);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // if audio data is included
        int audioStartPos = jsonEndPos + delimiter.length;
        // Audio is optional: without a third delimiter the JSON results stand and no audio data is
        // set.
        int audioEndPos = CommonUtility.indexOf(response, delimiter, audioStartPos);

        if (audioEndPos >= 0) {
            byte[] audioData = CommonUtility.copyBytesOfRange(response, audioStartPos,
                    audioEndPos);
            this.callback.setAudioData(audioData);
        }
    }

    private void handleTextResponse(HttpEntity entity) {
        String data = null;
        try {
            // The whole entity is read as text in TextEncoding.RESPONSE_CHARSET and parsed as one
            // JSON object.
            data = EntityUtils.toString(entity, TextEncoding.RESPONSE_CHARSET.getName());
        } catch (ParseException e) {
            e.printStackTrace();
            this.callback.setError(TtsErrorFactory.getInstance().newError(ErrorCode.RESPONSE_PARSE_ERROR));
            return;
        } catch (IOException e) {
            e.printStackTrace();
            this.callback.setError(TtsErrorFactory.getInstance().newError(ErrorCode.RESPONSE_PARSE_ERROR));
            return;
        }
        // If reading fails, the error is recorded and nothing is parsed.
        parseResponse(data);
    }

    @Override
    public void handleFailure(int statusCode, Header[] headers,
                              String contentType, HttpEntity entity, Throwable error) {
        // Logs the throwable's message and stores a REQUEST_FAILED error carrying the HTTP status
        // and the throwable; for statuses of 300 and above the base class supplies an
        // HttpResponseException built from the status line.
        String message = decode(71, 89, 9670) + error.getMessage();
        LoggerProxy.d(decode(89, 107, 8984), message);
        TtsError speechError = TtsErrorFactory.getInstance().createError(ErrorCode.REQUEST_FAILED, statusCode, null, error);
        this.callback.setError(speechError);
    }

    @Override
    public void handleSuccess(int statusCode, Header[] headers,
                              String contentType, HttpEntity entity) {
        String text = decode(55, 71, 9345);
        // contentType is null unless the base class matched its one accepted header value, and
        // equals(null) is false, so a missing or unmatched type takes the binary path.
        if (text.equals(contentType)) {
            handleTextResponse(entity);
        } else {
            handleBinaryResponse(entity);
        }

    }

    public void setListener(OnlineSynthesizer.Listener engineListener) {
        this.listener = engineListener;
    }

}
