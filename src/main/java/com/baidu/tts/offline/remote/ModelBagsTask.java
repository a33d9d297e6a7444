/*
 * Fetches a list of model bags from a remote service. call runs fetchModelBags, which builds a
 * JSON body from the caller's Conditions plus two more fields. It posts that body through a
 * SyncHttpClient to the URL from UrlType.b and returns what ModelBagsResponseHandler collected.
 * The handle of the post is kept in requestHandle.
 */
package com.baidu.tts.offline.remote;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.model.Conditions;
import com.baidu.tts.client.model.ModelBags;
import com.baidu.tts.enums.ParamKey;
import com.baidu.tts.enums.UrlType;
import com.baidu.tts.loopj.AsyncHttpClient;
import com.baidu.tts.loopj.RequestHandle;
import com.baidu.tts.loopj.SyncHttpClient;

import java.io.UnsupportedEncodingException;
import java.util.concurrent.Callable;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求数据，返回的为模型的列表
 */
public class ModelBagsTask implements Callable {

    private static short[] ENCODED = {8850, 4888, 4890, 4875, 4915, 4886, 4876, 4875, 5860, 5862, 5879, 5871, 5866, 5872,
            5879, 5795, 5875, 5858, 5873, 5858, 5870, 5872, 5822, 2912, 2882, 2899, 2932, 2882, 2901, 2897, 2882, 2901,
            2922, 2888, 2883, 2882, 2891, 2900, 2928, 2888, 2901, 2892, 7039, 7022, 7022, 7026, 7031, 7037, 7039, 7018,
            7031, 7025, 7024, 6961, 7028, 7021, 7025, 7024};

    // 请求条件
    public Conditions conditions;

    /**
     * Set by each fetch to the handle of the latest post; null before the first fetch.
     */
    public RequestHandle requestHandle;

    // 解码字符串
    private static String decode(int start, int end, int key) {
        // Forms end - start chars by XOR-ing ENCODED entries from start up to end with key;
        // decode(1, 8, k) yields seven chars.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * 构造函数
     */
    public ModelBagsTask(Conditions conditions) {
        this.conditions = conditions;
    }

    /**
     * 获取请求的JSON串
     */
    private StringEntity buildConditionsEntity() throws UnsupportedEncodingException {
        JSONObject jsonConditions = conditions.getJSONConditions();

        // The two fields are put into the object returned by getJSONConditions. A JSONException
        // only prints a trace, and the body is still sent with whatever fields were added.
        try {
            // 请求参数
            jsonConditions.put(ParamKey.d.b(), decode(0, 1, 8864));
            // 请求命令
            jsonConditions.put(ParamKey.t.a(), decode(1, 8, 4991));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        String jsonString = jsonConditions.toString();
        LoggerProxy.d(decode(23, 42, 2855),
                decode(8, 23, 5763) + jsonString);
        // A charset failure here throws UnsupportedEncodingException out of fetchModelBags and
        // call.
        StringEntity entity = new StringEntity(jsonString);

        return entity;
    }

    public ModelBags fetchModelBags() throws Exception {
        // 发送conditions
        AsyncHttpClient client = new SyncHttpClient(true, 80, 443);
        String url = UrlType.b.a();

        StringEntity entity = buildConditionsEntity();
        ModelBagsResponseHandler handler = new ModelBagsResponseHandler();

        // Posts with a null first argument, the body, a decoded string from ENCODED entries 42 to
        // 57, and the handler.
        requestHandle =
                client.post(null, url, entity, decode(42, 58, 6942), handler);

        // The bags are read from the handler as soon as post returns; nothing here waits for the
        // response.
        ModelBags modelBags = handler.getModelBags();

        return modelBags;
    }

    @Override
    public Object call() throws Exception {
        ModelBags modelBags = fetchModelBags();

        return modelBags;
    }
}
