// Stand-in for gson's reflection accessor for Java 9 and later, called okio.Action by the copied
// gson internals: it opens a field, method or constructor with setAccessible; where the module
// system refuses, the refusal reaches the caller. It does what the pre-Java-9 accessor
// (com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer$5) does, so it is that one.
package okio;

import com.tencent.connect.CCurrencyCodecDateFormatSerilzerDateSerilizer$5;

public class Action extends CCurrencyCodecDateFormatSerilzerDateSerilizer$5 {
}
