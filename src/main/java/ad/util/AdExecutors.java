package ad.util;

import android.app.Application;
import android.text.TextUtils;

import d.l.a.l.d.d_2;

import h.c0;
import h.g0;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 线程池管理和网络请求封装
 */
public class AdExecutors {
    public static ThreadPoolExecutor executor;

    public static void createExecutor() {
        // The queue is unbounded, so the pool never grows past its 3 core threads. The AbortPolicy
        // only rejects tasks after shutdown.
        executor = new ThreadPoolExecutor(3, 4, 1L, TimeUnit.HOURS, new LinkedBlockingQueue<Runnable>(), Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
    }

    /**
     * Returns null for an empty body, an unparsable body or any request failure.
     */
    public static JSONObject requestJson(String str) {
        try {
            String body = requestString(str);
            return TextUtils.isEmpty(body) ? null : new JSONObject(body);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Executes the request for the url and returns the body of a successful response, else null
    public static String requestString(String s) {
        String str = null;
        g0 response = null;
        try {
            d_2 request = d.l.a.a_2.c(s);
            request.v(s);
            response = ((d.l.a.l.b) request).e();
            if (response != null && response.y()) {
                str = response.j().q();
            }
            // Without a response there is nothing to close.
            if (response == null) {
                return str;
            }
        } catch (Exception e) {
            // The response is closed on every path: here on an exception, below on success.
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
            return str;
        } catch (Throwable th) {
            if (response != null) {
                try {
                    response.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
            // Throwables that are not Exceptions are rethrown after the response is closed.
            throw th;
        }
        try {
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * The pool is created on first use.
     */
    public static ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            createExecutor();
        }
        return executor;
    }

    public static void init(Application application) {
        boolean initialized = false;
        try {
            if (!(d.l.a.a_2.i() == null || d.l.a.a_2.i().getContext() == null)) {
                initialized = true;
            }
        } catch (Exception ignored) {
        }
        if (!initialized) {
            c0.a_2 builder = new c0.a_2();
            // Each of the three builder values is 10000 ms.
            builder.N(10000L, TimeUnit.MILLISECONDS);
            builder.Q(10000L, TimeUnit.MILLISECONDS);
            builder.c(10000L, TimeUnit.MILLISECONDS);
            builder.d(new d.l.a.f.a_2(new d.l.a.f.c.b(application)));
            d.l.a.a_2 client = d.l.a.a_2.i();
            client.l(application);
            client.p(builder.b());
            client.n(d.l.a.c.b.b);
            client.o(-1L);
            client.q(1);
        }
    }
}
