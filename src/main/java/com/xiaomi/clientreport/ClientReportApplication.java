package com.xiaomi.clientreport;

import android.app.Activity;
import android.app.Application;
import android.model.soft.SoftInfo;
import android.os.Bundle;

import com.nornenix.ebook.app.bean.UploadProgressBeanListener;
import com.nornenix.ebook.app.widget.marqueeview.SecureSocketClient;
import com.google.android.flexbox.FlexboxLayoutManager$AppConfig;
import com.google.utils.ActivityTask;
import com.google.utils.Callback2;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Listens to its own activity lifecycle. Only creation does any work. The first created activity
 * triggers a request when no value is stored yet. Once a value is stored, each created activity
 * gets a fresh listener that is bound to it and given that value.
 */
public class ClientReportApplication extends Application implements Application.ActivityLifecycleCallbacks, R$attr {
    private static int[] initFlags = {42041387, 82618659};
    private static int[] updateFlags = {74931352};
    private static int[] resumeFlags = {79089599};
    private static int[] registerFlags = {8819365};
    private static int[] logFlags = {37196951};
    private static int[] loadFlags = {40249784};
    private static int[] stopFlags = {48992750};
    private static int[] createFlags = {64496771, 69114705, 62955645, 9943866};
    private static int[] destroyFlags = {48189668};
    private static int[] textFlags = {64418447, 47599274, 39531275, 6011715};
    private static int[] attachFlags = {40572075, 10613546, 35373971, 51411097};
    /**
     * A null value means nothing has been stored yet, and that sends onActivityCreated down the
     * request branch. The AtomicReference makes a value set on one thread visible to reads on
     * another.
     */
    public final AtomicReference<SoftInfo> logTag = newReference();

    /**
     * Only the set changes the reference. The code after it leaves the stored value as it is.
     */
    public static void setValue(AtomicReference reference, Object o) {
        reference.set(o);
        int flag = logFlags[0];
        if (flag >= 0) {
            int probe;
            do {
                probe = flag & (0x27671fd ^ flag);
                flag = 99330;
            } while (probe != 99330);
            return;
        }
    }

    public static void runUpdateTasks(UploadProgressBeanListener listener) {
        listener.handleUpdateTasks();
        int flag = updateFlags[0];
        if (flag >= 0) {
            int probe;
            do {
                probe = flag % (0x1e709b8 ^ flag);
                flag = 74931352;
            } while (probe != 74931352);
            return;
        }
    }

    public static void registerCallbacks(Application application, Application.ActivityLifecycleCallbacks callbacks) {
        application.registerActivityLifecycleCallbacks(callbacks);
        int flag = registerFlags[0];
        if (flag >= 0) {
            while (flag % (0x38ea91e ^ flag) <= 0) {}
        }
    }

    public static AtomicReference newReference() {
        return new AtomicReference<>();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }

    public static char[] toChars(String s) {
        return s.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorFirst(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorSecond(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static StringBuilder appendXorThird(StringBuilder builder, char c) {
        return builder.append(c);
    }

    public static String toText(StringBuilder builder) {
        return builder.toString();
    }

    public static AtomicReference getLogTag(ClientReportApplication app) {
        return app.logTag;
    }

    /**
     * The body may run more than once, depending on resumeFlags. Setting the same value again
     * leaves the same result, so repeats are harmless here.
     */
    public static void setValueLoop(AtomicReference reference, Object o) {
        int flag;
        do {
            reference.set(o);
            flag = resumeFlags[0];
        } while (flag >= 0 && (flag & (0x3410460 ^ flag)) == 0);
    }

    public static UploadProgressBeanListener createListener() {
        return UploadProgressBeanListener.create();
    }

    public static UploadProgressBeanListener bindLocale(UploadProgressBeanListener listener, Activity activity) {
        return listener.applyLocale(activity);
    }

    public static AtomicReference getSoftInfoRef(UploadProgressBeanListener listener) {
        return (AtomicReference) listener.softInfoRef;
    }

    public static void setValueOnce(AtomicReference reference, Object o) {
        reference.set(o);
        int flag = destroyFlags[0];
        if (flag >= 0) {
            while ((flag & (0x247937a ^ flag)) <= 0) {}
        }
    }

    public static void runUpdateTasksOnce(UploadProgressBeanListener listener) {
        listener.handleUpdateTasks();
        int flag = stopFlags[0];
        if (flag >= 0) {
            while (flag % (0x28b3517 ^ flag) <= 0) {}
        }
    }

    public static AtomicReference getLogTag2(ClientReportApplication app) {
        return app.logTag;
    }

    public static Object getValue(AtomicReference reference) {
        return reference.get();
    }

    public static SecureSocketClient getSecureClient() {
        return SecureSocketClient.getInstance();
    }

    public static ActivityTask newActivityTask(ClientReportApplication app, Activity activity) {
        return new ActivityTask(app, activity);
    }

    public static Object getValue2(AtomicReference reference) {
        return reference.get();
    }

    /**
     * Repeating this body sends the request again. Unlike the set loops, a repeat is not
     * idempotent, so the loop condition decides how many requests go out.
     */
    public static void requestSoftInfoLoop(SecureSocketClient client, Callback2 callback, String appKey) {
        int flag;
        do {
            client.requestSoftInfo(callback, appKey);
            flag = loadFlags[0];
        } while (flag >= 0 && flag % (0x294f263 ^ flag) == 0);
    }

    public static UploadProgressBeanListener createListener2() {
        return UploadProgressBeanListener.create();
    }

    public static UploadProgressBeanListener bindLocale2(UploadProgressBeanListener listener, Activity activity) {
        return listener.applyLocale(activity);
    }

    public static AtomicReference getLogTag3(ClientReportApplication app) {
        return app.logTag;
    }

    public static Object getValue3(AtomicReference reference) {
        return reference.get();
    }

    public static AtomicReference getSoftInfoRef2(UploadProgressBeanListener listener) {
        return (AtomicReference) listener.softInfoRef;
    }

    /**
     * Each key is cast to char, so only its low 16 bits matter. For example, 0x41179 acts as
     * 0x1179. A continue retry starts again from a fresh builder, so no partial output survives.
     */
    private static String decode(String s) {
        retry: while (true) {
            StringBuilder builder = newBuilder();
            char[] cs = toChars(s);
            for (int i = 0; i < cs.length; i++) {
                switch (i % 4) {
                    case 0:
                        {
                            appendXorFirst(builder, (char) (cs[i] ^ 0x41179));
                            int flag = textFlags[1];
                            if (flag >= 0) {
                                while (flag % (0x301b3ef ^ flag) <= 0) {}
                            }
                            break;
                        }
                    case 1:
                        {
                            appendXorSecond(builder, (char) (cs[i] ^ 0x5864a12a));
                            int flag = textFlags[2];
                            if (flag >= 0) {
                                int probe;
                                do {
                                    probe = flag % (0x3e6ef67 ^ flag);
                                    flag = 10311327;
                                } while (probe != 10311327);
                            }
                            break;
                        }
                    case 2:
                        {
                            appendXorThird(builder, (char) (cs[i] ^ 0x52a2b85b));
                            int flag = textFlags[3];
                            if (flag >= 0) {
                                int probe;
                                do {
                                    probe = flag % (0x7f0934 ^ flag);
                                    flag = 1201749;
                                } while (probe != 1201749);
                            }
                            break;
                        }
                    default:
                        {
                            appendInverted(builder, (char) ~cs[i]);
                            int flag = textFlags[0];
                            if (flag >= 0 && flag % (0x28d8314 ^ flag) == 0) {
                                continue retry;
                            }
                            break;
                        }
                }
            }
            return toText(builder);
        }
    }

    // XOR-decodes a string with a key chosen by the position modulo 4.
    private static String decodeSimple(String s) {
        StringBuilder builder = new StringBuilder();
        char[] cs = s.toCharArray();
        for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
                case 0:
                    {
                        builder.append((char) (cs[i] ^ 0x30205));
                        break;
                    }
                case 1:
                    {
                        builder.append((char) (cs[i] ^ 0x56da70c5));
                        break;
                    }
                case 2:
                    {
                        builder.append((char) (cs[i] ^ 0x15abdb3f));
                        break;
                    }
                default:
                    {
                        builder.append((char) ~cs[i]);
                        break;
                    }
            }
        }
        return builder.toString();
    }

    /**
     * Stores the value in logTag first, so activities created later take the else branch of
     * onActivityCreated. The listener is bound to the activity and given the same value before its
     * update tasks run.
     */
    public void attachActivity(Activity activity, com.taobao.accs.R$dimen dimension) {
        // setValueLoop is the only writer of logTag shown here, and it always stores an R$dimen.
        setValueLoop(getLogTag(this), dimension);
        int flag = attachFlags[0];
        if (flag >= 0) {
            int probe;
            do {
                probe = flag & (0x4f5202c ^ flag);
                flag = 34215043;
            } while (probe != 34215043);
        }
        UploadProgressBeanListener listener = createListener();
        bindLocale(listener, activity);
        int flag1 = attachFlags[1];
        if (flag1 >= 0 && flag1 % (0x1e99cf2 ^ flag1) == 10613546) {}
        setValueOnce(getSoftInfoRef(listener), dimension);
        int flag2 = attachFlags[2];
        runUpdateTasksOnce(listener);
        int flag3 = attachFlags[3];
        if (flag3 >= 0) {
            int probe;
            do {
                probe = flag3 & (0x963d09 ^ flag3);
                flag3 = 50348176;
            } while (probe != 50348176);
            return;
        }
    }

    /** The soft-info reply (through ActivityTask) reaches attachActivity under this name. */
    @Override
    public void a(Activity activity, com.taobao.accs.R$dimen dimension) {
        attachActivity(activity, dimension);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // A null here means attachActivity has not stored a value yet. The request gets an
        // ActivityTask for this activity as its callback, plus the app key read from
        // FlexboxLayoutManager$AppConfig.appkey.
        if (getValue(getLogTag2(this)) == null) {
            requestSoftInfoLoop(getSecureClient(), newActivityTask(this, activity), (String) getValue2(FlexboxLayoutManager$AppConfig.appkey));
            int flag = createFlags[0];
            if (flag >= 0) {
                while (flag % (0x514bb1f ^ flag) <= 0) {}
            }
        } else {
            // Follows the same order as attachActivity: bind the locale, hand over the stored
            // value, then run the update tasks. It does not store anything into logTag.
            UploadProgressBeanListener listener = createListener2();
            bindLocale2(listener, activity);
            int flag = createFlags[1];
            if (flag >= 0) {
                int probe;
                do {
                    probe = flag & (0x29e9d34 ^ flag);
                    flag = 67109441;
                } while (probe != 67109441);
            }
            // The cast expects an R$dimen. Any other object stored in the public logTag throws
            // ClassCastException here.
            com.taobao.accs.R$dimen dimension = (com.taobao.accs.R$dimen) getValue3(getLogTag3(this));
            setValue(getSoftInfoRef2(listener), dimension);
            int flag1 = createFlags[2];
            if (flag1 >= 0) {
                int probe;
                do {
                    probe = flag1 % (0x3ee1ffd ^ flag1);
                    flag1 = 1682045;
                } while (probe != 1682045);
            }
            runUpdateTasks(listener);
            int flag2 = createFlags[3];
            if (flag2 >= 0 && flag2 % (0x25ec5a1 ^ flag2) == 9943866) {}
        }
    }

    /**
     * The remaining lifecycle callbacks are deliberately empty. Only activity creation is handled.
     */
    @Override
    public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onCreate() {
        int flag;
        do {
            // super.onCreate runs before the callbacks are registered. The application passes
            // itself both as the application and as the callbacks object.
            super.onCreate();
            int check = initFlags[0];
            if (check >= 0) {
                int probe;
                do {
                    probe = check & (0x561e27c ^ check);
                    check = 41943043;
                } while (probe != 41943043);
            }
            registerCallbacks(this, this);
            flag = initFlags[1];
        } while (flag >= 0 && flag % (0x22505b6 ^ flag) == 0);
    }
}
