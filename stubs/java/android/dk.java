// Stand-in for okhttp's HttpUrl.Builder as the copied request builder names it (android.dk.a):
// a(base, input) parses a URL (relative to base when one is given) through the served
// okhttp3.HttpUrl and answers with a parse result (dk.a_2.a); a() gives the parsed URL.
package android;

import com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer$8;

import okhttp3.HttpUrl;

public class dk {

    public static class a_2 {
        public enum a {
            SUCCESS,
            INVALID
        }
    }

    public static class a {
        private HttpUrl parsed;

        public a_2.a a(CCurrencyCodecDateFormatSerilzerDateSerilizer$8 base, String input) {
            parsed = base != null ? HttpUrl.get(base.toString()).resolve(input) : HttpUrl.parse(input);
            return parsed != null ? a_2.a.SUCCESS : a_2.a.INVALID;
        }

        public CCurrencyCodecDateFormatSerilzerDateSerilizer$8 a() {
            if (parsed == null) {
                throw new IllegalStateException("url not parsed");
            }
            return new CCurrencyCodecDateFormatSerilzerDateSerilizer$8(parsed.toString());
        }
    }
}
