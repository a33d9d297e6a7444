// Stand-in for the resource recycler (Glide's ResourceRecycler) that the copied library internals
// name androidx.activity.q_2: a resource is recycled at once, or on the main thread's next turn
// while another recycle runs or when forced.
package androidx.activity;

import android.os.Handler;
import android.os.Looper;

import com.google.gason.R$attr;

public class q_2 {
    private final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        ((R$attr) message.obj).e();
        return true;
    });
    private boolean isRecycling;

    public synchronized void a(R$attr resource, boolean forceNextFrame) {
        if (isRecycling || forceNextFrame) {
            handler.obtainMessage(1, resource).sendToTarget();
        } else {
            isRecycling = true;
            resource.e();
            isRecycling = false;
        }
    }
}
