// Stand-in for the JsBridge library (lzyzsd JsBridge, DefaultHandler) under app.widget.bridge:
// the handler of messages sent without a handler name; it answers with an empty reply.
package app.widget.bridge;

public class DefaultHandler implements BridgeHandler {
    @Override
    public void handle(String data, ResponseCallback function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
