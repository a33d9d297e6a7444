// Stand-in for the JSON input failure that the copied JSON internals call
// com.google.protobuf.R$styleabletring (gson's JsonIOException under a borrowed name).
package com.google.protobuf;

public class R$styleabletring extends RuntimeException {

    public R$styleabletring(String message) {
        super(message);
    }

    public R$styleabletring(Throwable cause) {
        super(cause);
    }
}
