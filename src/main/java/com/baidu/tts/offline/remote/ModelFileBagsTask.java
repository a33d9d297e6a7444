/*
 * Fetches ModelFileBags for a set of file names from a remote service. call runs
 * fetchModelFileBags, which builds a JSON body of two decoded fields and the names as an array. It
 * posts that body with a SyncHttpClient to the UrlType.b address plus a decoded path suffix and
 * returns what ModelFileBagsResponseHandler collected. The latest post's handle is kept in
 * requestHandle.
 */
package com.baidu.tts.offline.remote;

import com.baidu.tts.chainofresponsibility.logger.LoggerProxy;
import com.baidu.tts.client.model.ModelFileBags;
import com.baidu.tts.enums.ParamKey;
import com.baidu.tts.enums.UrlType;
import com.baidu.tts.loopj.AsyncHttpClient;
import com.baidu.tts.loopj.RequestHandle;
import com.baidu.tts.loopj.SyncHttpClient;
import com.baidu.tts.tools.JsonTool;

import java.io.UnsupportedEncodingException;
import java.util.Set;
import java.util.concurrent.Callable;

import org.apache.http.entity.StringEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求模型文件列表
 */
public class ModelFileBagsTask implements Callable {

    private static short[] ENCODED = {3904, 3906, 3923, 3954, 3957, 3947, 1956, 6551, 6581, 6564, 6531, 6581, 6562, 6566,
            6581, 6562, 6557, 6591, 6580, 6581, 6588, 6550, 6585, 6588, 6581, 6553, 6590, 6582, 6591, 6563, 6535, 6591,
            6562, 6587, 6776, 6778, 6763, 6762, 6765, 6771, 6719, 6767, 6782, 6765, 6782, 6770, 6764, 6690, 4840, 4852,
            4852, 4848, 4851, 4797, 4785, 7886, 7903, 7903, 7875, 7878, 7884, 7886, 7899, 7878, 7872, 7873, 7808, 7877,
            7900, 7872, 7873};

    // 请求文件列表
    public Set<String> fileNames;

    /**
     * Replaced by each fetch with the handle of that post.
     */
    public RequestHandle requestHandle;

    // 解码字符串
    private static String decode(int start, int end, int key) {
        // Builds end - start chars by XOR-ing ENCODED entries from start up to end with key.
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED[start + index] ^ key);
        }
        return new String(chars);
    }

    public ModelFileBagsTask(Set<String> fileNames) {
        this.fileNames = fileNames;
    }

    // 拼装请求数据
    private StringEntity buildRequestEntity() throws UnsupportedEncodingException {
        // Unlike ModelBagsTask, the JSON object is built fresh here and not taken from a caller.
        JSONObject jsonConditions = new JSONObject();
        // 请求命令
        try {
            jsonConditions.put(ParamKey.t.a(), decode(0, 6, 3879));
            // 请求参数
            jsonConditions.put(ParamKey.d.b(), decode(6, 7, 1942));

            // 请求文件列表
            JSONArray array = JsonTool.fromSetToJson(fileNames);
            // The names go in as the JSONArray that JsonTool builds from the set.
            jsonConditions.put(ParamKey.i.b(), array);

            String jsonString = jsonConditions.toString();
            LoggerProxy.d(decode(7, 34, 6608), decode(34, 48, 6687)
                    + jsonString);
            StringEntity entity = new StringEntity(jsonString);

            return entity;

        } catch (JSONException e) {
            // Any JSONException makes this method return null instead of an entity, and
            // fetchModelFileBags then posts that null.
            return null;
        }
    }

    /**
     * 发送请求，返回模型文件列表
     */
    public ModelFileBags fetchModelFileBags() throws Exception {
        AsyncHttpClient client = new SyncHttpClient(true, 80, 443);
        // The address is the UrlType.b base with a seven-char decoded suffix appended, so it
        // differs from ModelBagsTask's address.
        String url = UrlType.b.a() + decode(48, 55, 4736);
        final StringEntity entity = buildRequestEntity();
        final ModelFileBagsResponseHandler handler = new ModelFileBagsResponseHandler();

        requestHandle =
                client.post(null, url, entity, decode(55, 71, 7855), handler);
        // Read as soon as post returns; nothing here waits for the response.
        ModelFileBags modelFileBags = handler.getModelFileBags();
        return modelFileBags;
    }

    @Override
    public Object call() throws Exception {
        ModelFileBags modelFileBags = fetchModelFileBags();

        return modelFileBags;
    }
}
