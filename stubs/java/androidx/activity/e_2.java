// Stand-in for okio's Okio.buffer(Sink) as the copied call-server step names it
// (androidx.activity.e_2.a): it gives a buffered sink (com.xiaomi.clientreport.R$idayout) over the
// request-body sink.
package androidx.activity;

public final class e_2 {

    private e_2() {
    }

    public static com.xiaomi.clientreport.R$idayout a(com.tencent.a.i_2 sink) {
        return new com.xiaomi.clientreport.R$idayout(sink);
    }
}
