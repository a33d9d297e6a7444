// Stand-in for the image loader's data fetcher interface, called androidx.core.h$c by the copied
// internals: a() data class, a(priority, callback) load, b() clean up, c() cancel, d() source.
// The source-generator copy (com.taobao.accs.R$id) asks for the source as getSession().
package androidx.core;

import android.t7;

import com.taobao.accs.m_2;
import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;

public interface h$c {

    Class a();

    void a(m_2 priority, t7.a callback);

    void b();

    void c();

    PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 d();

    default PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3 getSession() {
        return d();
    }
}
