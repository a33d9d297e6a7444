// Stand-in for the circular progress spinner that the copied spinner internals name
// com.bilibili.live.h$b: f asks for a finishing turn, e counts the turns, and a(progress, ring,
// lastFrame) moves the ring's arc along one turn of the animation.
package com.bilibili.live;

import android.u2;

public class h$b {
    private static final float MIN_ARC = 0.01f;
    private static final float MAX_ARC = 0.8f;

    public boolean f;
    public float e;

    public void a(float progress, u2.a ring, boolean lastFrame) {
        if (f) {
            // Finishing: shrink the arc and turn on to the next full step.
            float target = (float) (Math.floor(ring.m / MAX_ARC) + 1f);
            ring.e = ring.k + (ring.l - MIN_ARC - ring.k) * progress;
            ring.f = ring.l;
            ring.g = ring.m + (target - ring.m) * progress;
        } else if (progress != 1f || lastFrame) {
            float start;
            float end;
            if (progress < 0.5f) {
                start = ring.k;
                end = start + (MAX_ARC - MIN_ARC) * (progress / 0.5f) + MIN_ARC;
            } else {
                end = ring.k + (MAX_ARC - MIN_ARC);
                start = end - ((MAX_ARC - MIN_ARC) * (1f - (progress - 0.5f) / 0.5f) + MIN_ARC);
            }
            ring.e = start;
            ring.f = end;
            ring.g = ring.m + 0.21f * progress;
        }
    }
}
