/*
 * Receives a request's result: parsed JSON on success, otherwise an error message.
 */
package app.net;

import org.json.JSONObject;

/*
 * @ FileName:   ResponseCallback
 * @ Description: 请求回调
 */
public interface ResponseCallback {

    void onSuccess(JSONObject jsonObject);

    void onFailure(String errorMsg);
}
