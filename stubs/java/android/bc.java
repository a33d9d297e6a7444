// Stand-in for the image loader's downsample-strategy holder that the copied internals call
// android.bc: e is the rounding mode, d the strategy that keeps the source size.
package android;

import com.huawei.android.hms.agent.R$attr;

public final class bc {

    private bc() {
    }

    public enum e {
        MEMORY,
        QUALITY
    }

    public static class d extends R$attr {
        @Override
        public e a(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
            return e.QUALITY;
        }

        @Override
        public float b(int sourceWidth, int sourceHeight, int targetWidth, int targetHeight) {
            return 1.0f;
        }
    }
}
