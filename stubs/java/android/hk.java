// Stand-in for okhttp's RealCall.AsyncCall as the copied dispatcher names it (android.hk.a): a
// named runnable (com.google.utils.i_2) that holds the callback (b) and the call it runs (c).
// hk.a_2 is the element type of the dispatcher's async queues. The RealCall itself is
// androidx.activity.a_2; hk only holds these two.
package android;

public class hk {

    public abstract static class a_2 extends com.google.utils.i_2 {
        public a_2(String name, Object... args) {
            super(name, args);
        }
    }

    public abstract static class a extends a_2 {
        public Object b;
        public Object c;

        public a(String name, Object... args) {
            super(name, args);
        }
    }
}
