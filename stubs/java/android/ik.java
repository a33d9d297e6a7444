// Stand-in for okhttp's Request.Builder as the copied request builder (RequestBuilder) extends it
// (android.ik.a): URL (a), method (b), headers (c), body (d) and tag (e). a(url) sets the URL.
package android;

import com.tencent.collection.f_2;
import com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer$8;

public class ik {

    public static class a {
        public CCurrencyCodecDateFormatSerilzerDateSerilizer$8 a;
        public String b;
        public f_2 c;
        public androidx.core.r d;
        public Object e;

        public a() {
            this.c = new f_2();
        }

        public a a(CCurrencyCodecDateFormatSerilzerDateSerilizer$8 url) {
            if (url == null) {
                throw new NullPointerException("no url");
            }
            this.a = url;
            return this;
        }
    }
}
