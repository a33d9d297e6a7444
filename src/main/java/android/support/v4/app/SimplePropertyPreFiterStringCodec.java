/*
 * Walks a list of items in order, pairing each with a value from config and turning the pair into
 * a key that getReporter's object resolves to a file. For each file found, a candidate list is
 * built from config. Candidates are tried in turn until one yields a load state whose handler's
 * class passes `supports`; that handler's `a` is then called with this object. The fields
 * `fileIndex`, `candidates`, `candidateIndex`, `currentFile`, `currentCodec` and `loadState`
 * persist between calls, so each `a()` resumes right after the last candidate it tried.
 * `a(Object)` and `a(Exception)` forward to the callback together with the current codec and the
 * handler of the current load state.
 */
package android.support.v4.app;

import android.j7;
import android.Dispatcher;
import android.t7;
import android.xa;

import androidx.core.h$c;

import com.google.android.h_2;
import com.taobao.accs.m_2;
import com.taobao.accs.o;
import com.tencent.connect.LocaleCodec$4;
import com.tencent.connect.PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3;

import java.io.File;
import java.util.List;

import okio.OnEditorAction$5;

public class SimplePropertyPreFiterStringCodec implements OnEditorAction$5, t7.a {
    private static int[] decodeGuards;
    private static int[] loadGuards;
    /**
     * Receives every forwarded result and failure, each tagged with DATA_DISK_CACHE.
     */
    public final Dispatcher.Handler callback;
    /**
     * Position of the next candidate to try; it is reset to 0 whenever a new file's list is
     * installed.
     */
    public int candidateIndex;
    /**
     * Null until the first file is found, then replaced for each later file.
     */
    public List<xa<File, ?>> candidates;
    public final o config;
    public LocaleCodec$4 currentCodec;
    public File currentFile;
    public final List<j7> items;
    /**
     * Declared volatile so that a thread calling c() sees the latest value a() wrote.
     */
    public volatile xa.a loadState;

    static {
        loadGuards = new int[]{94626088, 24721515, 34143767, 15312627, 21126526};
        decodeGuards = new int[]{15438099, 70121895, 66206480, 89917991};
    }

    /**
     * Starts at -1 so that the first pre-increment in a() selects item 0.
     */
    public int fileIndex;

    public SimplePropertyPreFiterStringCodec(o config, Dispatcher.Handler callback) {
        // The item list comes from getFilters, which forwards to config.a().
        this(getFilters(config), config, callback);
    }

    public SimplePropertyPreFiterStringCodec(List<j7> items, o config, Dispatcher.Handler callback) {
        this.fileIndex = -1;
        this.items = items;
        this.config = config;
        this.callback = callback;
    }

    @Override
    public void c() {
        xa.a state = getLoadState6(this);
        if (state != null) {
            getReflectiveHandler5(state).c();
        }
    }

    @Override
    public boolean a() {
        while (true) {
            List list = getCandidates(this);
            if (list != null && this.candidateIndex < list.size()) {
                // Clears the previous attempt's state first, so c() cannot reach a handler left
                // over from an earlier candidate.
                setLoadState(null, this);
                int guard = loadGuards[0];
                if (guard >= 0) {
                    int masked;
                    do {
                        masked = guard & (0x28efb57 ^ guard);
                        guard = 86048808;
                    } while (masked != 86048808);
                }
                boolean started = false;
                while (!started && this.candidateIndex < getCandidates2(this).size()) {
                    // Post-increment means a later call resumes after this candidate, even if it
                    // fails here. Every entry must be an h_2, otherwise the cast throws.
                    h_2 loader = (h_2) getCandidates3(this).get(this.candidateIndex++);
                    File file = getCurrentFile(this);
                    o owner = getConfig(this);
                    // Passes the current file, owner.e, owner.f and getSharedRef(owner). A null
                    // result leaves loadState null, and the loop moves on.
                    setLoadState2(loader.a(file, owner.e, owner.f, getSharedRef(owner)), this);
                    int loaderGuard = loadGuards[1];
                    if (loaderGuard >= 0) {
                        while (loaderGuard % (0x52347ba ^ loaderGuard) <= 0) {
                        }
                    }
                    // Both checks must pass: a non-null state, and a handler class accepted by
                    // supports.
                    if (getLoadState3(this) != null
                            && supports(getConfig2(this), getReflectiveHandler3(getLoadState4(this)).a())) {
                        // Passes getTier(config) and this object, which implements t7.a, then
                        // stops the loop.
                        getReflectiveHandler4(getLoadState5(this)).a(getTier(getConfig3(this)), this);
                        started = true;
                    }
                }
                // Returns false when the list runs out without a start, and does not move on to
                // the next item within this call. The next call finds candidateIndex at the list's
                // end and advances fileIndex.
                return started;
            }
            // Pre-increment; once every item is consumed this returns false, and each later call
            // keeps incrementing fileIndex and returning false.
            if (++this.fileIndex >= getItems(this).size()) {
                return false;
            }
            // items is declared as a list of j7, yet each entry is cast to LocaleCodec$4 here, so
            // entries must be of that type.
            LocaleCodec$4 key = (LocaleCodec$4) getItems2(this).get(this.fileIndex);
            // The key pairs the current item with the value from getLocaleCodec(config).
            com.taobao.statistic.PairedCodec cacheKey = new com.taobao.statistic.PairedCodec(key, getLocaleCodec(getConfig4(this)));
            File file = getReporter(getConfig5(this)).resolveFile(cacheKey);
            setCurrentFile(file, this);
            int fileGuard = loadGuards[2];
            if (fileGuard >= 0) {
                while (fileGuard % (0x5249fd0 ^ fileGuard) <= 0) {
                }
            }
            // When no file is found, the old candidate list stays in place but is already
            // exhausted, so the loop moves straight to the next item.
            if (file != null) {
                setCurrentCodec(key, this);
                int codecGuard = loadGuards[3];
                if (codecGuard >= 0 && codecGuard % (0x1820f6b ^ codecGuard) == 15312627) {
                }
                // The list comes from getStyle(getResource(config)).a(file).
                setCandidates(getList(getStyle(getResource(getConfig6(this))), file), this);
                int listGuard = loadGuards[4];
                if (listGuard >= 0) {
                    int rest;
                    do {
                        rest = listGuard % (0x39797a3 ^ listGuard);
                        listGuard = 21126526;
                    } while (rest != 21126526);
                }
                this.candidateIndex = 0;
            }
        }
    }

    @Override
    public void a(Object obj) {
        // Requires loadState to be set: a null state fails inside getReflectiveHandler2. The
        // current codec is passed twice, as the first and the last argument.
        getCallback2(this).a(getCurrentCodec2(this), obj, getReflectiveHandler2(getLoadState2(this)),
                PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3.DATA_DISK_CACHE,
                getCurrentCodec3(this));
    }

    @Override
    public void a(Exception exception) {
        // Same forwarding as the success path, with the exception instead of the result and no
        // trailing codec.
        getCallback(this).a(getCurrentCodec(this), exception, getReflectiveHandler(getLoadState(this)),
                PatternCodecPointCodecPropertyiltrPropertyPreFilteRectangleCodec$3.DATA_DISK_CACHE);
    }

    /**
     * Every numbered getter and setter below reads or writes the named field directly; the
     * numbered copies are identical.
     */
    public static xa.a getLoadState(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.loadState;
    }

    public static LocaleCodec$4 getCurrentCodec(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.currentCodec;
    }

    public static xa.a getLoadState2(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.loadState;
    }

    /**
     * Each getReflectiveHandler variant casts state.c to h$c and throws ClassCastException if it
     * holds another type.
     */
    public static h$c getReflectiveHandler(xa.a state) {
        return (h$c) state.c;
    }

    public static Dispatcher.Handler getCallback(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.callback;
    }

    public static Dispatcher.Handler getCallback2(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.callback;
    }

    public static LocaleCodec$4 getCurrentCodec2(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.currentCodec;
    }

    public static xa.a getLoadState3(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.loadState;
    }

    public static h$c getReflectiveHandler2(xa.a state) {
        return (h$c) state.c;
    }

    public static LocaleCodec$4 getCurrentCodec3(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.currentCodec;
    }

    public static List getCandidates(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.candidates;
    }

    public static void setLoadState(xa.a state, SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        simplePropertyPreFiterStringCodec.loadState = state;
    }

    public static List getCandidates2(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.candidates;
    }

    public static List getCandidates3(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.candidates;
    }

    public static File getCurrentFile(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.currentFile;
    }

    public static o getConfig(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.config;
    }

    public static com.xiaomi.push.R$drawable getSharedRef(o config) {
        return (com.xiaomi.push.R$drawable) config.i;
    }

    public static void setLoadState2(xa.a state, SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        simplePropertyPreFiterStringCodec.loadState = state;
    }

    public static xa.a getLoadState4(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.loadState;
    }

    public static o getConfig2(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.config;
    }

    public static xa.a getLoadState5(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.loadState;
    }

    public static h$c getReflectiveHandler3(xa.a state) {
        return (h$c) state.c;
    }

    public static o getConfig3(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.config;
    }

    public static xa.a getLoadState6(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.loadState;
    }

    public static h$c getReflectiveHandler4(xa.a state) {
        return (h$c) state.c;
    }

    public static h$c getReflectiveHandler5(xa.a state) {
        return (h$c) state.c;
    }

    public static o getConfig4(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.config;
    }

    public static o getConfig5(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.config;
    }

    public static com.xiaomi.clientreport.R getReporter(o config) {
        return config.b();
    }

    public static List getItems(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.items;
    }

    public static List getItems2(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.items;
    }

    public static LocaleCodec$4 getLocaleCodec(o config) {
        return (LocaleCodec$4) config.n;
    }

    public static void setCurrentCodec(LocaleCodec$4 codec, SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        simplePropertyPreFiterStringCodec.currentCodec = codec;
    }

    public static void setCurrentFile(File file, SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        simplePropertyPreFiterStringCodec.currentFile = file;
    }

    public static o getConfig6(SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        return simplePropertyPreFiterStringCodec.config;
    }

    public static List getList(com.google.android.R$style styleVar, Object obj) {
        return styleVar.a(obj);
    }

    public static m_2 getTier(o config) {
        return (m_2) config.o;
    }

    public static void setCandidates(List list, SimplePropertyPreFiterStringCodec simplePropertyPreFiterStringCodec) {
        simplePropertyPreFiterStringCodec.candidates = list;
    }

    public static boolean supports(o config, Class cls) {
        return config.c(cls);
    }

    public static com.huawei.android.hms.agent.R$string getResource(o config) {
        return (com.huawei.android.hms.agent.R$string) config.c;
    }

    public static com.google.android.R$style getStyle(com.huawei.android.hms.agent.R$string stringR) {
        return (com.google.android.R$style) stringR.style;
    }

    public static List getFilters(o config) {
        return config.a();
    }

    // Decodes a string hidden with a four-way rotating XOR key.
    private static String decodeStrings(String encrypted) {
        StringBuilder stringBuilder = newStringBuilder();
        char[] charArray = toCharArray(encrypted);
        for (int i = 0; i < charArray.length; i++) {
            switch (i % 4) {
                case 0: {
                    appendChar2(stringBuilder, (char) (charArray[i] ^ 0x46260));
                    int guard = decodeGuards[1];
                    if (guard >= 0) {
                        int rest;
                        do {
                            rest = guard % (0x3355419 ^ guard);
                            guard = 70121895;
                        } while (rest != 70121895);
                    }
                    break;
                }
                case 1: {
                    appendChar3(stringBuilder, (char) (charArray[i] ^ 0x58813968));
                    int guard = decodeGuards[2];
                    if (guard >= 0) {
                        while (guard % (0x39b68b0 ^ guard) <= 0) {
                        }
                    }
                    break;
                }
                case 2: {
                    appendChar4(stringBuilder, (char) (charArray[i] ^ 0xba9b6cc6));
                    int guard = decodeGuards[3];
                    break;
                }
                default: {
                    appendChar(stringBuilder, (char) ~charArray[i]);
                    int guard = decodeGuards[0];
                    break;
                }
            }
        }
        return toStringOf(stringBuilder);
    }

    public static StringBuilder appendChar(StringBuilder str, char c) {
        return str.append(c);
    }

    public static StringBuilder appendChar2(StringBuilder str, char c) {
        return str.append(c);
    }

    public static StringBuilder appendChar3(StringBuilder str, char c) {
        return str.append(c);
    }

    public static StringBuilder appendChar4(StringBuilder str, char c) {
        return str.append(c);
    }

    public static char[] toCharArray(String str) {
        return str.toCharArray();
    }

    public static String toStringOf(StringBuilder str) {
        return str.toString();
    }

    public static StringBuilder newStringBuilder() {
        return new StringBuilder();
    }

    // Same four-way XOR scheme with fixed keys and no guards.
    private static String decodeFixed(String input) {
        StringBuilder out = new StringBuilder();
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4) {
                case 0:
                    out.append((char) (chars[i] ^ 0x28331));
                    break;
                case 1:
                    out.append((char) (chars[i] ^ 0x56aee049));
                    break;
                case 2:
                    out.append((char) (chars[i] ^ 0x7a1a1ee2));
                    break;
                default:
                    out.append((char) ~chars[i]);
                    break;
            }
        }
        return out.toString();
    }
}
