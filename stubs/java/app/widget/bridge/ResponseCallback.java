// Stand-in for the JsBridge library (lzyzsd JsBridge, CallBackFunction), which the tree uses
// under app.widget.bridge: the answer a Java or page handler gives back.
package app.widget.bridge;

public interface ResponseCallback {
    void onCallBack(String data);
}
