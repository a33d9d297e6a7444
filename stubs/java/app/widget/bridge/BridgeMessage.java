// Stand-in for the JsBridge library (lzyzsd JsBridge, Message) under app.widget.bridge: one
// message between Java and the page, in the library's JSON form.
package app.widget.bridge;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class BridgeMessage {
    private static final String CALLBACK_ID = "callbackId";
    private static final String RESPONSE_ID = "responseId";
    private static final String RESPONSE_DATA = "responseData";
    private static final String DATA = "data";
    private static final String HANDLER_NAME = "handlerName";

    private String callbackId;
    private String responseId;
    private String responseData;
    private String data;
    private String handlerName;

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public String getResponseId() {
        return responseId;
    }

    public void setResponseId(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseData() {
        return responseData;
    }

    public void setResponseData(String responseData) {
        this.responseData = responseData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getHandlerName() {
        return handlerName;
    }

    public void setHandlerName(String handlerName) {
        this.handlerName = handlerName;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(CALLBACK_ID, callbackId);
            json.put(DATA, data);
            json.put(HANDLER_NAME, handlerName);
            json.put(RESPONSE_DATA, responseData);
            json.put(RESPONSE_ID, responseId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static List<BridgeMessage> parseList(String text) throws JSONException {
        List<BridgeMessage> list = new ArrayList<>();
        JSONArray array = new JSONArray(text);
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            BridgeMessage m = new BridgeMessage();
            m.setHandlerName(json.has(HANDLER_NAME) ? json.getString(HANDLER_NAME) : null);
            m.setCallbackId(json.has(CALLBACK_ID) ? json.getString(CALLBACK_ID) : null);
            m.setResponseData(json.has(RESPONSE_DATA) ? json.getString(RESPONSE_DATA) : null);
            m.setResponseId(json.has(RESPONSE_ID) ? json.getString(RESPONSE_ID) : null);
            m.setData(json.has(DATA) ? json.getString(DATA) : null);
            list.add(m);
        }
        return list;
    }
}
