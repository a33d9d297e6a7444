// Stand-in for okio's BufferedSink, which the copied buffered sink
// (com.xiaomi.clientreport.RealBufferedSink) implements as androidx.core.NavigationHelper: writes
// go to buffer() and on to the wrapped sink; writeSource moves bytes from another buffer.
package androidx.core;

import com.kotlin.basiclib.utils.Buffer2;
import com.tencent.collection.l_2;

public interface NavigationHelper {

    Buffer2 buffer();

    NavigationHelper write(byte[] source);

    NavigationHelper writeUtf8(String string);

    NavigationHelper writeByte(int b);

    NavigationHelper writeShort(int s);

    NavigationHelper writeInt(int i);

    NavigationHelper writeDecimalLong(long v);

    void writeSource(Buffer2 source, long byteCount);

    NavigationHelper emitCompleteSegments();

    l_2 timeout();

    void flush();

    void close();
}
