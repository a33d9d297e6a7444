// Stand-in for the holder of the fragment animation listener wrapper, called android.z0 by the
// copied internals: c forwards every animation event to the listener it wraps (a).
package android;

import android.view.animation.Animation;

public final class z0 {

    private z0() {
    }

    public static class c implements Animation.AnimationListener {
        public final Animation.AnimationListener a;

        public c(Animation.AnimationListener listener) {
            this.a = listener;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            if (a != null) {
                a.onAnimationStart(animation);
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (a != null) {
                a.onAnimationEnd(animation);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
            if (a != null) {
                a.onAnimationRepeat(animation);
            }
        }
    }
}
