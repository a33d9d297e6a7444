/*
 * Bridges a range-file HTTP download to a SynthesisRequest. Progress callbacks pass straight
 * through, and success logs and then marks the request finished. Failure logs the status code and
 * the best available message, then reports a MODEL_DOWNLOAD_ERROR to the request. The target File
 * goes to the superclass, which writes the response into it.
 */
package com.baidu.tts.download.task;

import com.baidu.tts.aop.tts.TtsError;
import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.constants.ErrorKind;
import com.baidu.tts.error.TtsErrorFactory;
import com.baidu.tts.loopj.RangeFileAsyncHttpResponseHandler;

import java.io.File;

import org.apache.http.Header;

/**
 * 对下载情况进行处理的handler
 */
public class DownloadResponseHandler extends RangeFileAsyncHttpResponseHandler {

    /**
     * Character codes read by decode; each log tag, log text and error message in this class is a
     * slice of this array.
     */
    private static short[] ENCODED = {10725, 10724, 10700, 10731, 10723, 10726, 10751, 10744, 10735, 10666, 10745,
            10750, 10731, 10750, 10751, 10745, 10729, 10725, 10734, 10735, 10679, 15772, 15772, 15836, 15810, 15830,
            15756, 15095, 15061, 15070, 15071, 15062, 15100, 15059, 15062, 15071, 15080, 15071, 15049, 15050, 15061,
            15060, 15049, 15071, 15090, 15067, 15060, 15070, 15062, 15071, 15048, 13770, 13761, 13785, 13760, 13762,
            13761, 13775, 13770, 13710, 13768, 13775, 13767, 13762, 13787, 13788, 13771, 18264, 18298, 18289, 18288,
            18297, 18259, 18300, 18297, 18288, 18247, 18288, 18278, 18277, 18298, 18299, 18278, 18288, 18269, 18292,
            18299, 18289, 18297, 18288, 18279, 24527, 24526, 24563, 24533, 24515, 24515, 24517, 24531, 24531};

    /**
     * Receives every outcome of the download; it is set once in the constructor.
     */
    public SynthesisRequest request;

    // 按区间与密钥还原编码存储的字符串
    private static String decode(int start, int end, int key) {
        // The result has end - start characters, and each ENCODED entry from start onward is
        // XOR-ed with key, so decode(21, 27, k) yields six characters.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public DownloadResponseHandler(File f, SynthesisRequest request) {
        super(f);
        this.request = request;
    }

    /**
     * 下载失败回调
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
        String message = null;
        if (throwable != null) {
            // Uses the wrapped cause's message when there is a cause and the throwable's own
            // message otherwise; with no throwable, message stays null and is logged as such.
            Throwable realT = throwable.getCause();
            message = realT == null ? throwable.getMessage() : realT.getMessage();
        }

        LoggerProxy.d(decode(27, 51, 15034), decode(0, 21, 10634) + statusCode + decode(21, 27, 15793) + message);

        // The status code and the original throwable are passed to createError along with the
        // fixed message, so the listener's error carries both.
        TtsError error = TtsErrorFactory.getInstance().createError(ErrorKind.MODEL_DOWNLOAD_ERROR, statusCode,
                decode(51, 67, 13742), throwable);
        request.onError(error);
    }

    @Override
    public void onProgress(long current, long total) {
        request.onProgress(current, total);
    }

    /**
     * 下载成功回调
     *
     * @param file 表示下载存储目标文件
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, File file) {
        LoggerProxy.d(decode(67, 91, 18197), decode(91, 100, 24480));
        request.onFinish();
    }

}
