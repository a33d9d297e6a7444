// Stand-in for the fragment copy's holders that the copied fragment internals name android.u0:
// e is the listener told when a postponed enter transition may start, c the animation info whose
// flag q says the transition is postponed.
package android;

public class u0 {
    public interface e {
    }

    public static class c {
        public boolean q;
    }
}
