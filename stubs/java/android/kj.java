// Stand-in for the malformed-JSON failure that the marquee socket client calls android.kj (gson's
// MalformedJsonException under a borrowed name); the JSON reader stand-in throws it.
package android;

import java.io.IOException;

public class kj extends IOException {

    public kj(String message) {
        super(message);
    }
}
