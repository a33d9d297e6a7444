// Stand-in for okhttp's Request.Builder as the copied request builder (RequestBuilder) extends it
// (android.ik.a): URL (a), method (b), headers (c), body (d) and tag (e). a(url) hands on to the
// copy's own setTarget (its null check and message).
package android;

import com.huawei.hianalytics.RequestBuilder;
import com.tencent.collection.f_2;
import com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer$8;

public class ik {

    public abstract static class a {
        public CCurrencyCodecDateFormatSerilzerDateSerilizer$8 a;
        public String b;
        public f_2 c;
        public androidx.core.r d;
        public Object e;

        public a a(CCurrencyCodecDateFormatSerilzerDateSerilizer$8 url) {
            return ((RequestBuilder) this).setTarget(url);
        }
    }
}
