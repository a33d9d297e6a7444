// Stand-in for the JsBridge library (lzyzsd JsBridge, BridgeHandler) under app.widget.bridge:
// handles one message the page sends, answering through the callback.
package app.widget.bridge;

public interface BridgeHandler {
    void handle(String data, ResponseCallback function);
}
