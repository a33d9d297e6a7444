// Stand-in for the image loader's lazy request headers, called android.ta by the copied internals:
// a is the headers builder (a.c the default header map, the one com.huawei.updatesdk.R$styleable
// builds from the user agent; a new builder's map a starts from it), b is a header whose value is
// a fixed string.
package android;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ta {

    private ta() {
    }

    public static final class a {
        public static final Map<String, List<sa>> c = com.huawei.updatesdk.R$styleable.entries;

        public final Map<String, List<sa>> a = new HashMap<>(c);
    }

    public static final class b extends sa {
        public final String a;

        public b(String value) {
            this.a = value;
        }

        @Override
        public String toString() {
            return a;
        }
    }
}
