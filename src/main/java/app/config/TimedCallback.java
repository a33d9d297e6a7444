/*
 * Bridges main-thread handler messages to an owner's two callbacks: message 101 calls onStart and
 * message 102 calls onRotate.
 */
package app.config;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public abstract class TimedCallback {

    public abstract void onStart();

    public abstract void onRotate();

    public static class WeakHandler2 extends Handler {

        /**
         * Weak, so queued messages do not keep the owner alive; once it is collected, messages are
         * ignored.
         */
        public final WeakReference<TimedCallback> mOwner;

        public WeakHandler2(TimedCallback owner) {
            super(Looper.getMainLooper());
            mOwner = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(mOwner == null) return;
            // Exceptions thrown by either callback are swallowed.
            try {
                if (msg.what == 101) {
                    if (mOwner.get() != null) {
                        mOwner.get().onStart();
                    }
                } else if (msg.what == 102) {
                    if (mOwner.get() != null) {
                        mOwner.get().onRotate();
                    }
                }
            }catch (Exception e){

            }
        }
    }

}
