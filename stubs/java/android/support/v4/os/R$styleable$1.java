// Stand-in for okhttp ConnectionPool's cleanup runnable, named android.support.v4.os.R$styleable$1
// by the copied pool: it runs the pool's cleanup until the pool is empty (-1), waiting as long as
// cleanup asks between runs.
package android.support.v4.os;

public final class R$styleable$1 implements Runnable {
    private final R$styleable pool;

    public R$styleable$1(R$styleable pool) {
        this.pool = pool;
    }

    @Override
    public void run() {
        while (true) {
            long waitNanos = pool.cleanup(System.nanoTime());
            if (waitNanos == -1) {
                return;
            }
            if (waitNanos > 0) {
                long waitMillis = waitNanos / 1000000L;
                waitNanos -= waitMillis * 1000000L;
                synchronized (pool) {
                    try {
                        pool.wait(waitMillis, (int) waitNanos);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        }
    }
}
