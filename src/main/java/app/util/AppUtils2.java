/*
 * Static helpers for an Android reading app: they decode fixed text, probe network sources, read
 * and write the clipboard, open links, set up tab bars and lists, convert book and comic beans
 * into shelf records, and forward dialog calls. Preference keys, URL fragments, event names,
 * system service names and regex patterns are not written as literals. They are rebuilt on each
 * call by XOR-ing a fixed slice of the shared stringData table with a per-call key.
 * findValidSource and prefetchSource share preference state with the rest of the app: a candidate
 * list is read from preferences, and the first working source is written back. The public static
 * shelfChanged flag is the only mutable state kept here, and any caller may set or read it.
 */
package app.util;

import core.app.base.common.util.NavigationHelper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.CheckBox;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.ViewPager;

import com.nornenix.ebook.app.adapter.HomeMenuAdapter;
import com.nornenix.ebook.app.app.AppContext;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.bean.HomenavmenuBean;
import com.nornenix.ebook.app.bean.SkinModel;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicCollectBean;
import com.fenrelia.gg.ggs.SwlAdHelper;
import com.tr.pridatec.sdk.TrCommentSdk;
import com.tr.pridatec.sdk.bean.TrSourceType;

import okhttp3.Response;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;

import app.config.ConfigManager;
import app.image.ThreadPoolManager;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.reader.cache.ChapterCache;
import app.ui.span.UserServiceSpan;
import app.util.toast.ToastUtil;

/**
 * Every member is static, and the class keeps no per-instance state. Its data is the
 * decoded-string table and the shelfChanged flag.
 */
public class AppUtils2 {

    /**
     * Builds the checkbox label from the format resource m8. Each of two linked phrases, m7 and
     * m9, is wrapped in decoded open and close markers and given its own clickable
     * UserServiceSpan, with id 1 for the first and 2 for the second.
     */
    public static void setAgreementText(CheckBox checkBox) {
        String open = decodeString(0, 1, 8649);
        String content = getStringRes(R.string.m7);
        String close = decodeString(1, 2, 7084);
        String agreement1 = getStringRes(R.string.m9);
        // The two wrapped phrases are the format arguments, so the resource must place both of
        // them, unchanged, into its output for the index lookups below to find them.
        String txt = getFormattedString(R.string.m8, open + content + close, open + agreement1 + close);
        SpannableStringBuilder builder = new SpannableStringBuilder(txt);
        // 第一段链接文字可点击
        int contentStart = txt.indexOf(open + content + close);
        // The end is exclusive. For example, a wrapped phrase of 8 chars found at index 10 gives a
        // span over 10 to 18.
        int contentEnd = contentStart + (open + content + close).length();
        // The span is built with the application context rather than the checkbox's own context,
        // and it is told it is link number 1.
        builder.setSpan(new UserServiceSpan(checkBox.getContext().getApplicationContext(), 1), contentStart, contentEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 第二段链接文字可点击
        int agreementStart = txt.indexOf(open + agreement1 + close);
        int agreementEnd = agreementStart + (open + agreement1 + close).length();
        builder.setSpan(new UserServiceSpan(checkBox.getContext().getApplicationContext(), 2), agreementStart, agreementEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // A TextView passes clicks to its spans only when it has a movement method such as
        // LinkMovementMethod, so without this line the two phrases would not respond to taps.
        checkBox.setMovementMethod(LinkMovementMethod.getInstance());
        checkBox.setText(builder);
        // The checkbox is only ever set to checked here, and only when the config reports status
        // B. Otherwise its current state is left untouched.
        if (ConfigManager.getInstance().isStatusB()) {
            checkBox.setChecked(true);
        }
    }

    public static void setOptionOne(boolean value) {
        // Stores the boolean under the key decoded from stringData[688,707).
        PrefsHelper.putBoolean(decodeString(688, 707, 7234), value);
    }

    public static void setOptionTwo(boolean value) {
        // Stores the boolean under the key decoded from stringData[707,732).
        PrefsHelper.putBoolean(decodeString(707, 732, 7891), value);
    }

    public static boolean isFlagOne() {
        // Reads the key decoded from stringData[2,21) and returns false when nothing was stored
        // there.
        return PrefsHelper.getBoolean(decodeString(2, 21, 3471), false);
    }

    public static boolean isFlagTwo() {
        // Reads the key decoded from stringData[21,46) and returns false when nothing was stored
        // there.
        return PrefsHelper.getBoolean(decodeString(21, 46, 9101), false);
    }

    /** The server config names the shelf (home) tab as the page MainActivity opens on. */
    public static boolean isHomeStartPage() {
        return ConfigManager.getInstance().flag("homeStartPage");
    }

    /** The server config names the category tab as the page MainActivity opens on. */
    public static boolean isCategoryStartPage() {
        return ConfigManager.getInstance().flag("categoryStartPage");
    }

    public static boolean openLink(Context context, String link) {
        // Passing null text means the in-app fallback after ActivityNotFoundException never runs
        // for this entry point.
        return openLinkOrCopy(context, link, null);
    }

    /**
     * Links that start with either of two decoded prefixes count as handled only when they also
     * end with one of two decoded suffixes. Those are stripped, and the rest is opened through
     * NavigationHelper. Any other link is sent to the system as an Intent carrying only its Uri. A
     * null link throws NullPointerException inside the outer try and yields false.
     */
    public static boolean openLinkOrCopy(Context context, String link, String text) {
        boolean handled = false;
        try {
            // The two prefixes come from stringData[73,78) and [78,82), each with its own key.
            // startsWith is case-sensitive.
            if (link.startsWith(decodeString(73, 78, 9628)) || link.startsWith(decodeString(78, 82, 7911))) {
                String suffix = decodeString(46, 73, 3946);
                String altSuffix = decodeString(82, 109, 2328);
                if (link.endsWith(suffix) || link.endsWith(altSuffix)) {
                    // replace removes every occurrence of both suffixes anywhere in the link, not
                    // just the trailing one.
                    link = link.replace(suffix, "").replace(altSuffix, "");
                    NavigationHelper.openUrl(context, link);
                    handled = true;
                } else {
                    handled = false;
                }
            } else {
                try {
                    // The Intent has no action and no component, only data, so which activity
                    // opens it depends on how the system resolves the bare Uri.
                    Intent intent = new Intent();
                    Uri uri = Uri.parse(link);
                    intent.setData(uri);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    // Here text only works as a switch. When it is non-empty, a link that no
                    // activity accepted is opened through NavigationHelper instead.
                    if (!TextUtils.isEmpty(text)) {
                        NavigationHelper.openUrl(context, link);
                    }
                }
                // Set to true whether the intent resolved, the fallback ran, or neither happened.
                handled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return handled;
    }

    public static void showDefaultToast() {
        // Posts a decoded event name with no payload. Listeners for that name decide what is
        // shown.
        EventMessage.post(decodeString(609, 627, 1376));
    }

    public static boolean isValidLink(String link) {
        // The pattern is decoded and compiled on every call. find() accepts a match anywhere in
        // the string rather than requiring the whole link to match, and a null link throws
        // NullPointerException.
        Pattern pattern = Pattern.compile(decodeString(109, 593, 6785));
        Matcher matcher = pattern.matcher(link);
        return matcher.find();
    }

    public static boolean isTextFile(String path) {
        // Null and empty paths are rejected up front, so the endsWith checks below never see null.
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // True when the path ends with either of two decoded 4-char suffixes. The comparison is
        // case-sensitive.
        return path.endsWith(decodeString(593, 597, 5127)) ||
                path.endsWith(decodeString(597, 601, 2849));
    }

    public static boolean isArchiveFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // True when the path ends with either of two decoded 4-char suffixes. The comparison is
        // case-sensitive.
        return path.endsWith(decodeString(601, 605, 915)) ||
                path.endsWith(decodeString(605, 609, 5335));
    }

    /**
     * Writes a private ViewPager field by reflection, with the field name decoded from
     * stringData[732,748). Because this is a plain field write, no method runs and no layout,
     * scroll or page-change callback is triggered by it.
     */
    public static void setCurrentPage(ViewPager viewPager, int value) {
        try {
            Field declaredField;
            try {
                // If the field does not exist, declaredField stays null. The next line then throws
                // NullPointerException, which is caught by the final catch, so the call changes
                // nothing.
                declaredField = ViewPager.class.getDeclaredField(decodeString(732, 748, 1739));
            } catch (NoSuchFieldException e1) {
                e1.printStackTrace();
                declaredField = null;
            }
            // getDeclaredField also returns private fields, but they cannot be written until
            // access is opened this way.
            declaredField.setAccessible(true);
            try {
                declaredField.set(viewPager, value);
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            }
        } catch (SecurityException e3) {
            e3.printStackTrace();
        } catch (Exception e4) {
            e4.printStackTrace();
        }
    }

    public static boolean isEventRegistered(Object obj) {
        // Uses the process-wide default EventBus, so registration is shared with every other
        // caller of getDefault().
        return org.greenrobot.eventbus.EventBus.getDefault().isRegistered(obj);
    }

    public static void registerEvent(Object obj) {
        // EventBus throws when the same subscriber is registered twice, so the check makes
        // repeated calls harmless.
        if (!isEventRegistered(obj)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(obj);
        }
    }

    public static void unregisterEvent(Object obj) {
        // Checking first means objects that were never registered are skipped rather than passed
        // to unregister.
        if (isEventRegistered(obj)) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(obj);
        }
    }

    public static void showDialog(Context context, String str, app.ui.dialog.ClickCallback confirmCallback, app.ui.dialog.ClickCallback cancelCallback, boolean isDialog) {
        // Forwards every argument unchanged and inserts null as the second argument.
        d.f.b.b.h(context, null, str, confirmCallback, cancelCallback, isDialog);
    }

    /**
     * Finds a working content source in two passes, fetching candidates one by one on the calling
     * thread. Pass one uses the JSON array of URLs stored in preferences, and pass two uses the
     * built-in UrlBuilder.values. The first successful response with a non-empty body wins: its
     * raw candidate is saved to preferences, the response is handed to HttpClient.saveResponse,
     * and the body is returned.
     */
    public static String findValidSource() {
        try {
            String string = PrefsHelper.getString(decodeString(665, 688, 4692), null);
            if (string != null) {
                JSONArray jSONArray = new JSONArray(string);
                if (jSONArray.length() > 0) {
                    int length = jSONArray.length();
                    for (int i = 0; i < length; i++) {
                        // Each candidate has its own try, so a bad JSON entry or a failed request
                        // moves on to the next one instead of ending the pass.
                        try {
                            String string2 = jSONArray.getString(i);
                            String urlBuilder = UrlBuilder.decorateUrl(string2);
                            Response response = HttpClient.fetch(urlBuilder);
                            if (response != null && response.isSuccessful()) {
                                // An OkHttp body can be read only once, so the string read here is
                                // passed on to saveResponse and also returned.
                                String body = response.body().string();
                                if (!TextUtils.isEmpty(body)) {
                                    // The undecorated candidate string2 is stored, not the
                                    // decorated URL that was actually fetched.
                                    PrefsHelper.putString(decodeString(645, 665, 1726), string2);
                                    HttpClient.saveResponse(response, urlBuilder, body, false);
                                    return body;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // Each built-in value is decorated the same way as the stored candidates before it is
            // fetched.
            int length2 = UrlBuilder.values.length;
            if (length2 > 0) {
                for (int i2 = 0; i2 < length2; i2++) {
                    String str = UrlBuilder.values[i2];
                    String urlBuilder2 = UrlBuilder.decorateUrl(str);
                    try {
                        Response response2 = HttpClient.fetch(urlBuilder2);
                        if (response2 != null && response2.isSuccessful()) {
                            String body2 = response2.body().string();
                            if (!TextUtils.isEmpty(body2)) {
                                // Uses the same preference key as the first pass, so whichever
                                // pass succeeds overwrites the stored choice.
                                PrefsHelper.putString(decodeString(645, 665, 1726), str);
                                HttpClient.saveResponse(response2, urlBuilder2, body2, false);
                                return body2;
                            }
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        // Null means every candidate in both lists failed or returned an empty body, or both lists
        // were empty.
        return null;
    }

    public static void prefetchSource() {
        // Runs the blocking probe on the pool's CPU executor and discards the result. Its lasting
        // effects are the preference write and saveResponse.
        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            @Override
            public void run() {
                findValidSource();
            }
        });
    }

    public static void copyToClipboard(String str) {
        try {
            // Null or empty text leaves the clipboard unchanged.
            if (!TextUtils.isEmpty(str)) {
                // The service is looked up on the application context under a decoded name. If the
                // result is not a ClipboardManager, the cast throws and the catch below handles
                // it.
                ClipboardManager clipboardManager = (ClipboardManager) AppContext.getInstance().getSystemService(decodeString(757, 766, 266));
                // setText stores the trimmed text, but setPrimaryClip on the next line replaces
                // it. The clipboard ends up holding the untrimmed str as plain text with a null
                // label.
                clipboardManager.setText(str.trim());
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, str));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies book fields into a new shelf record. i becomes the read page, str the login name,
     * str2 the read chapter id and str3 its name. A null book gives back an empty CollectBook with
     * no fields set rather than null.
     */
    public static CollectBook toCollectBook(Book book, int i, String str, String str2, String str3) {
        CollectBook collectBook = new CollectBook();
        if (book != null) {
            collectBook.setCollectId(String.valueOf(book.getId()));
            collectBook.setName(book.getName());
            collectBook.setReadChapterId(str2);
            collectBook.setReadChapterName(str3);
            collectBook.setReadPage(i);
            collectBook.setIcon(book.getImg());
            collectBook.setLastCapterName(book.getLastChapter());
            collectBook.setLastCapterId(book.getLastChapterId());
            collectBook.setFirstChapterId(book.getFirstChapterId());
            collectBook.setLastUpdateTime(book.getUpdateTime());
            // saveTime is stored as a millisecond string and addTime as a long. They come from two
            // separate clock reads, so they can differ by a millisecond.
            collectBook.setSaveTime(String.valueOf(System.currentTimeMillis()));
            collectBook.setNew(false);
            collectBook.setAuthor(book.getAuthor());
            // The record starts unpinned with an empty stick time and is marked as not new.
            collectBook.setStickTime("");
            collectBook.setDesc(book.getDesc());
            collectBook.setBookType(book.getCName());
            collectBook.setLoginName(str);
            collectBook.setAddTime(System.currentTimeMillis());
            collectBook.setMajorCharacters(book.getMajorCharacters());
            collectBook.setTagJson(book.getTagJson());
        }
        return collectBook;
    }

    public static void initTabBarDefault(final Context context, com.shizhefei.view.indicator.Indicator tabLayout) {
        // The drawable bar sits centered behind the tab. It is 18 dp narrower and 12 dp shorter
        // than the size passed in; for example, a 100 px wide tab at density 2 gives a 64 px wide
        // bar.
        com.shizhefei.view.indicator.slidebar.DrawableBar defaultScrollBar = new com.shizhefei.view.indicator.slidebar.DrawableBar(context, R.drawable.bk, com.shizhefei.view.indicator.slidebar.ScrollBar.Gravity.CENTENT_BACKGROUND) {
            @Override
            public int getWidth(int i) {
                return i - DimenUtils.dpToPxRounded(18.0f);
            }

            @Override
            public int getHeight(int i) {
                return i - DimenUtils.dpToPxRounded(12.0f);
            }
        };
        tabLayout.setScrollBar(defaultScrollBar);
        com.shizhefei.view.indicator.transition.OnTransitionTextListener colorTransitionListener = new com.shizhefei.view.indicator.transition.OnTransitionTextListener();
        colorTransitionListener.setColor(R.color.main_tab_txt_color, R.color.color_333333);
        // Tab text moves between sizes 14.5 and 14 as the selection changes.
        colorTransitionListener.setSize(14.5f, 14);
        tabLayout.setOnTransitionListener(colorTransitionListener);
    }

    public static void setupScrollBar(Context context, com.shizhefei.view.indicator.Indicator tabLayout, int barSizeDp, int textSize) {
        // The bar is a solid colour 2 dp high. Its width comes from barSizeDp converted to pixels.
        com.shizhefei.view.indicator.slidebar.ColorBar tabScrollBarDefault = new com.shizhefei.view.indicator.slidebar.ColorBar(context, R.color.main_tab_txt_color, DimenUtils.dpToPxRounded(2.0f));
        tabScrollBarDefault.setWidth(DimenUtils.dpToPxRounded(barSizeDp));
        tabLayout.setScrollBar(tabScrollBarDefault);
        com.shizhefei.view.indicator.transition.OnTransitionTextListener colorTransitionListener = new com.shizhefei.view.indicator.transition.OnTransitionTextListener();
        colorTransitionListener.setColor(R.color.main_tab_txt_color, R.color.color_333333);
        // The selected tab is one size step larger than the others. For example, textSize 15 gives
        // 16 selected and 15 unselected.
        int selectedSize = textSize + 1;
        colorTransitionListener.setSize(selectedSize, textSize);
        tabLayout.setOnTransitionListener(colorTransitionListener);
    }

    public static List<SkinModel> getSkinModels() {
        // A new list is built on each call, so callers may change it freely. It always holds ten
        // entries, each made from three decoded strings.
        List<SkinModel> skinModels = new ArrayList<>();
        skinModels.add(new SkinModel(decodeString(832, 839, 3224), decodeString(839, 842, 2961), decodeString(842, 845, 4411)));
        skinModels.add(new SkinModel(decodeString(845, 852, 1114), decodeString(852, 855, 9127), decodeString(855, 861, 5482)));
        skinModels.add(new SkinModel(decodeString(861, 868, 4120), decodeString(868, 871, 8246), decodeString(871, 875, 1065)));
        skinModels.add(new SkinModel(decodeString(875, 882, 5513), decodeString(882, 885, 1059), decodeString(885, 889, 3088)));
        skinModels.add(new SkinModel(decodeString(889, 896, 3117), decodeString(896, 899, 7154), decodeString(899, 905, 2816)));
        skinModels.add(new SkinModel(decodeString(905, 912, 1203), decodeString(912, 915, 6133), decodeString(915, 920, 9453)));
        skinModels.add(new SkinModel(decodeString(920, 927, 8984), decodeString(927, 930, 4008), decodeString(930, 935, 3080)));
        skinModels.add(new SkinModel(decodeString(935, 942, 6756), decodeString(942, 945, 3066), decodeString(945, 950, 4381)));
        skinModels.add(new SkinModel(decodeString(950, 957, 6733), decodeString(957, 960, 4098), decodeString(960, 964, 6960)));
        skinModels.add(new SkinModel(decodeString(964, 971, 4153), decodeString(971, 974, 9864), decodeString(974, 980, 368)));
        return skinModels;
    }

    public static ChannelType toThemeMode(String str) {
        // Anything that matches none of the four strings, including null, maps to
        // ChannelType.DEFAULT. equals is called on the decoded strings, so a null str does
        // not throw.
        return decodeString(766, 768, 7890).equals(str) ? ChannelType.FIRST
                : decodeString(768, 770, 916).equals(str) ? ChannelType.SECOND
                : decodeString(770, 775, 6873).equals(str) ? ChannelType.FOLLOW
                : decodeString(775, 780, 8210).equals(str) ? ChannelType.REVERSE : ChannelType.DEFAULT;
    }

    /**
     * Returns the two theme names in an order that depends on the channel type. Under FOLLOW, g3
     * comes first; under any other type, ej comes first.
     */
    public static String[] getThemeNames() {
        if (ConfigManager.getInstance().getChannelType() == ChannelType.FOLLOW) {
            return new String[]{getStringRes(R.string.g3), getStringRes(R.string.ej)};
        } else {
            return new String[]{getStringRes(R.string.ej), getStringRes(R.string.g3)};
        }
    }

    public static void hideSoftInput(View view) {
        // The window token comes from the given view. A view that belongs to the window holding
        // the input focus is needed for the keyboard to close.
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Turning off item animations lets notifyItemChanged rebind rows in place without move or
     * crossfade effects.
     */
    public static void disableItemAnimations(RecyclerView recyclerView) {
        try {
            // If the animator is not a SimpleItemAnimator, the cast throws ClassCastException and
            // the catch leaves the list as it was. A null animator is skipped.
            SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
            if (simpleItemAnimator != null) {
                simpleItemAnimator.setAddDuration(0L);
                simpleItemAnimator.setChangeDuration(0L);
                simpleItemAnimator.setMoveDuration(0L);
                simpleItemAnimator.setRemoveDuration(0L);
                simpleItemAnimator.setSupportsChangeAnimations(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a tab index to a sort order from the channel type. FIRST always gives 0, SECOND always
     * gives 1, and FOLLOW passes the index through. REVERSE, DEFAULT and any other type send index
     * 0 to 1 and every other index to 0; for example, index 2 gives 0.
     */
    public static int resolveSortOrder(int index) {
        ChannelType channelType = ConfigManager.getInstance().getChannelType();
        if (channelType == ChannelType.FIRST) {
            return 0;
        } else if (channelType == ChannelType.SECOND) {
            return 1;
        } else if (channelType == ChannelType.FOLLOW) {
            return index;
        } else {
            if (index == 0) {
                return 1;
            }
            return 0;
        }
    }

    public static void initHomeMenu(final Context context, RecyclerView recyclerView, final List<HomenavmenuBean> list) {
        // The span count equals the number of items, so all menu entries share one row.
        // GridLayoutManager rejects a span count below 1, so the list must not be empty.
        recyclerView.setLayoutManager(new GridLayoutManager(context, list.size()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        disableItemAnimations(recyclerView);
        HomeMenuAdapter homeMenuAdapter = new HomeMenuAdapter(list);
        recyclerView.setAdapter(homeMenuAdapter);
        homeMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            // The listener has its own small table, separate from the class-level one. It is
            // decoded only with the key passed in onItemClick.
            private short[] stringData = {-30224, -30233, -30236, -30224, -30233, -30223, -30230, -30211, -30240,
                    -30227, -30227, -30231, -30223, -30218, -30227, -30224, -30233, -30211, -30224, -30233, -30234,
                    -30211, -30218, -30237, -30235, -30211, -30231, -30233, -30213};

            // 解码本监听器内的混淆字符串
            private String decodeString(int start, int end, int key) {
                // Same XOR scheme as the outer decodeString. This member shadows it inside the
                // listener, so calls here read this listener's table, not the outer one.
                char[] out = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    out[i] = (char) (stringData[start + i] ^ key);
                }
                return new String(out);
            }

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The list is captured by reference, so the clicked adapter position must still
                // index the same list.
                HomenavmenuBean homenavmenuBean = list.get(i);
                if (homenavmenuBean != null) {
                    String landingtype = homenavmenuBean.getLandingtype();
                    String to = homenavmenuBean.getTo();
                    // Reports the click with the item's landing type and target, passing null as
                    // the last argument.
                    SwlAdHelper.setAdClick(context, landingtype, to, null);
                    // The item's version is stored under its id before the row is refreshed, so
                    // the rebind that follows runs after the stored value has changed.
                    ChapterCache.setIntForKey(homenavmenuBean.getId(), homenavmenuBean.getVer());
                    baseQuickAdapter.notifyItemChanged(i);
                    // The negative key still works because each XOR result is cut to its low 16
                    // bits when cast to char.
                    EventMessage.post(decodeString(0, 29, -30302));
                }
            }
        });
    }

    public static void refreshShelf(String str) {
        // Posts a decoded event name with str as its payload.
        EventMessage.postWithData(decodeString(627, 645, 9496), str);
    }

    public static DividerItemDecoration createDivider(Context context, RecyclerView recyclerView) {
        // Delegates with z false, so the night drawable is chosen only when ChapterCache reports
        // night mode.
        return createDividerForTheme(context, recyclerView, false);
    }

    public static DividerItemDecoration createDividerForTheme(Context context, RecyclerView recyclerView, boolean z) {
        // Orientation 1 is DividerItemDecoration.VERTICAL, which puts a line between stacked rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, 1);
        // The night drawable is used when forced by z or when ChapterCache.isNightMode() is set.
        if (z || ChapterCache.isNightMode()) {
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.shape_list_division_line_night));
        } else {
            dividerItemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.bm));
        }
        // Each call adds another decoration, so calling twice on the same list draws two lines.
        // The returned instance lets the caller remove it later.
        recyclerView.addItemDecoration(dividerItemDecoration);
        return dividerItemDecoration;
    }

    /**
     * Builds a comic shelf record like toCollectBook does. Unlike that method, it has no null
     * check, so a null comicBean throws NullPointerException on the first getter. It also sets no
     * major characters or tag JSON.
     */
    public static ComicCollectBean toComicCollect(ComicBean comicBean, int i, String str, String str2, String str3) {
        ComicCollectBean comicCollectBean = new ComicCollectBean();
        comicCollectBean.setCollectId(String.valueOf(comicBean.getId()));
        comicCollectBean.setName(comicBean.getName());
        comicCollectBean.setReadChapterId(str2);
        comicCollectBean.setReadChapterName(str3);
        comicCollectBean.setReadPage(i);
        comicCollectBean.setIcon(comicBean.getImg());
        comicCollectBean.setLastCapterName(comicBean.getLastChapter());
        comicCollectBean.setLastCapterId(comicBean.getLastChapterId());
        comicCollectBean.setFirstChapterId(comicBean.getFirstChapterId());
        String lastTime = comicBean.getLastTime();
        // A null or empty last time falls back to the update time. If both are empty, the empty
        // value is kept.
        if (TextUtils.isEmpty(lastTime)) {
            lastTime = comicBean.getUpdateTime();
        }
        comicCollectBean.setLastUpdateTime(lastTime);
        comicCollectBean.setSaveTime(String.valueOf(System.currentTimeMillis()));
        comicCollectBean.setNew(false);
        comicCollectBean.setAuthor(comicBean.getAuthor());
        comicCollectBean.setStickTime("");
        comicCollectBean.setDesc(comicBean.getDesc());
        comicCollectBean.setBookType(comicBean.getCName());
        comicCollectBean.setLoginName(str);
        comicCollectBean.setAddTime(System.currentTimeMillis());
        return comicCollectBean;
    }

    public static void shakeView(View view) {
        // Shows the toast first, then shakes the view horizontally.
        ToastUtil.showToast(R.string.oj);
        // Moves from 20 px left to 20 px right of the view's position, with no vertical movement.
        TranslateAnimation translateAnimation = new TranslateAnimation(-20.0f, 20.0f, 0.0f, 0.0f);
        translateAnimation.setDuration(80L);
        // Three repeats with repeat mode 2 (REVERSE) make four 80 ms passes, about 320 ms in all.
        // The animation does not fill after, so the view ends back where it started.
        translateAnimation.setRepeatCount(3);
        translateAnimation.setRepeatMode(2);
        view.startAnimation(translateAnimation);
    }

    public static int getColorValue(int resId) {
        // The colour is resolved against the application context, so its theme applies rather than
        // any activity theme.
        return ContextCompat.getColor(AppContext.getInstance(), resId);
    }

    /** Set when the shelf's books changed, so the shelf reloads them. */
    public static boolean shelfChanged;

    public static void setShelfChanged(boolean changed) {
        shelfChanged = changed;
    }

    public static boolean isShelfChanged() {
        return shelfChanged;
    }

    public static String getString(int resId, Object... formatArgs) {
        // Same result as formatString and getFormattedString; all three produce identical output.
        return getFormattedString(resId, formatArgs);
    }

    public static String formatString(int resId, Object... formatArgs) {
        return getFormattedString(resId, formatArgs);
    }

    public static String getStringRes(int resId) {
        // Resolved through the application context, so the string follows that context's
        // configuration.
        return AppContext.getInstance().getString(resId);
    }

    public static String getFormattedString(int resId, Object... formatArgs) {
        // The arguments are put into the resource with String.format rules. A missing argument for
        // a placeholder throws.
        return AppContext.getInstance().getString(resId, formatArgs);
    }

    public static void openComment(Context context, String str, String str2, boolean z, boolean z2) {
        // z picks the source type: Novel when true, Cartoon when false. z2 separately picks which
        // prefix withPrefix adds to the id.
        TrCommentSdk.openCommentActivity(context, z ? TrSourceType.Novel : TrSourceType.Cartoon, withPrefix(z2, str), str2);
    }

    /**
     * Adds one of two decoded 3-char prefixes. contains() looks anywhere in str, not only at the
     * start, so text that already includes the prefix somewhere is returned unchanged. A null str
     * throws NullPointerException.
     */
    public static String withPrefix(boolean z, String str) {
        if (z) {
            String prefix = decodeString(790, 793, 9305);
            return str.contains(prefix) ? str : prefix + str;
        }
        String prefix = decodeString(793, 796, 2619);
        return str.contains(prefix) ? str : prefix + str;
    }

    public static String addScheme(String str) {
        // Null or empty input is returned as it is. Otherwise a decoded 7-char prefix is added
        // unless str already starts with a decoded 4-char string.
        return (TextUtils.isEmpty(str) || str.startsWith(decodeString(980, 984, 1175))) ? str : decodeString(984, 991, 836) + str;
    }

    public static String formatUrl(String str) {
        // A string that isValidLink accepts goes through addScheme. Anything else gets a decoded
        // 26-char prefix, which turns plain text into a URL string.
        return isValidLink(str) ? addScheme(str) : decodeString(796, 822, 2192) + str;
    }

    public static void setupTabBarNight(Context context, com.shizhefei.view.indicator.Indicator tabLayout) {
        // Same centered drawable bar as initTabBarDefault, but with the br drawable and 12 dp
        // trimmed from both width and height.
        tabLayout.setScrollBar(new com.shizhefei.view.indicator.slidebar.DrawableBar(context, R.drawable.br, com.shizhefei.view.indicator.slidebar.ScrollBar.Gravity.CENTENT_BACKGROUND) {
            @Override
            public int getWidth(int i) {
                return i - DimenUtils.dpToPxRounded(12.0f);
            }

            @Override
            public int getHeight(int i) {
                return i - DimenUtils.dpToPxRounded(12.0f);
            }
        });
        // Only colours are set here. No text sizes are set, so the selected and unselected tabs
        // differ in colour only.
        com.shizhefei.view.indicator.transition.OnTransitionTextListener colorTransitionListener = new com.shizhefei.view.indicator.transition.OnTransitionTextListener();
        colorTransitionListener.setColor(R.color.main_tab_txt_color, R.color.color_333333);
        tabLayout.setOnTransitionListener(colorTransitionListener);
    }

    public static void clearAdapter(BaseQuickAdapter baseQuickAdapter) {
    }

    public static void clearMultiAdapter(BaseMultiItemQuickAdapter baseMultiItemQuickAdapter) {
    }

    public static void clearClipboard() {
        try {
            // The manager is looked up under a name decoded from its own slice and key.
            ClipboardManager clipboardManager = (ClipboardManager) AppContext.getInstance().getSystemService(decodeString(748, 757, 9957));
            if (clipboardManager != null) {
                // The current primary clip is set again, and then the text is set to null. Any
                // exception is swallowed without logging.
                clipboardManager.setPrimaryClip(clipboardManager.getPrimaryClip());
                clipboardManager.setText(null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the clipboard text with every occurrence of a decoded 10-char marker removed, but
     * only when that marker is present. Otherwise it returns null, and it also returns null when
     * the clipboard is empty or unreadable.
     */
    public static String getClipboardLink() {
        String clipboardText = getClipboardText();
        if (!TextUtils.isEmpty(clipboardText)) {
            String decodeString = decodeString(822, 832, 7417);
            if (clipboardText.contains(decodeString)) {
                return clipboardText.replace(decodeString, "");
            }
        }
        return null;
    }

    /**
     * Only the first clip item is read. A non-text item makes getText() return null, and the
     * resulting NullPointerException is swallowed, giving null just like an empty clipboard.
     */
    public static String getClipboardText() {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) AppContext.getInstance().getSystemService(decodeString(780, 789, 5932));
            if (clipboardManager != null) {
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                if (primaryClip != null) {
                    ClipData.Item itemAt = primaryClip.getItemAt(0);
                    if (itemAt != null) {
                        return itemAt.getText().toString();
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static String getParentPath(String str) {
        try {
            // Keeps everything before the last separator, which is one decoded char. For example,
            // a separator last found at index 5 returns chars 0 to 4. With no separator,
            // lastIndexOf gives -1, substring throws, and the result is "". A null path also gives
            // "".
            return str.substring(0, str.lastIndexOf(decodeString(789, 790, 2904)));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static void cancelTouch(RecyclerView recyclerView) {
        if (recyclerView != null) {
            try {
                // Action 3 is MotionEvent.ACTION_CANCEL. Sending it at (0,0) makes the
                // RecyclerView drop any touch or drag it is tracking, as if the gesture had been
                // interrupted.
                recyclerView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), 3, 0.0f, 0.0f, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showConfirmDialog(Context context, String str, String str2, String str3, app.ui.dialog.ClickCallback confirmCallback, app.ui.dialog.ClickCallback cancelCallback, app.ui.dialog.DialogButtonListener listener, boolean z) {
        // Forwards the arguments unchanged and inserts the label from string resource hx between
        // the confirm and cancel callbacks.
        d.f.b.b.j(context, str, str2, str3, confirmCallback, getStringRes(R.string.hx), cancelCallback, listener, z);
    }

    public static void showDialogOnUi(final Context context, final String str, final app.ui.dialog.ClickCallback confirmCallback, final boolean isDialog) {
        // On the main thread the dialog call runs at once. On any other thread it is posted with
        // runOnUiThread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ((d.f.b.b) null).f(context, str, confirmCallback, isDialog);
        } else {
            // The context must be an Activity. Any other context throws ClassCastException here,
            // which is printed, and no dialog is shown.
            try {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((d.f.b.b) null).f(context, str, confirmCallback, isDialog);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            try {
                ViewParent parent = webView.getParent();
                // The WebView is detached from its parent before destroy(), because destroy() must
                // not be called on a WebView that is still attached to a window.
                if (parent != null) {
                    ((ViewGroup) parent).removeView(webView);
                }
                // Loading is stopped and JavaScript turned off before the history and content are
                // cleared. destroy() comes last, since the WebView cannot be used after it.
                webView.stopLoading();
                webView.getSettings().setJavaScriptEnabled(false);
                webView.clearHistory();
                webView.clearView();
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void showConfirmDialogWithButton(Context context, String str, String str2, String str3, app.ui.dialog.ClickCallback confirmCallback, String str4, app.ui.dialog.ClickCallback cancelCallback, app.ui.dialog.DialogButtonListener listener, boolean z) {
        // Forwards every argument unchanged and inserts null just before the listener.
        d.f.b.b.k(context, str, str2, str3, confirmCallback, str4, cancelCallback, null, listener, z);
    }

    /**
     * Scrolls only vertically. A target outside the visible range is brought into view by
     * smoothScrollToPosition. A visible target is scrolled by its child's top offset, which moves
     * that row to the top edge rather than the centre.
     */
    public static void scrollToPositionCentered(RecyclerView recyclerView, int i) {
        try {
            int childLayoutPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
            int childLayoutPosition2 = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
            if (i < childLayoutPosition) {
                recyclerView.smoothScrollToPosition(i);
            } else if (i <= childLayoutPosition2) {
                // The child index is the target position minus the first visible position. For
                // example, first visible 10 and target 12 give child 2, whose top becomes the
                // scroll distance.
                int i2 = i - childLayoutPosition;
                if (i2 >= 0 && i2 < recyclerView.getChildCount()) {
                    View childAt = recyclerView.getChildAt(i2);
                    recyclerView.smoothScrollBy(0, childAt.getTop());
                }
            } else {
                recyclerView.smoothScrollToPosition(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 解码混淆字符串：对 stringData 中 [start, end) 段逐个异或 key
    private static String decodeString(int start, int end, int key) {
        // Each output char is stringData[start+i] XOR key, cut to 16 bits, so the result has
        // end-start chars. Equal bounds give an empty string, and bounds outside the table throw
        // ArrayIndexOutOfBoundsException. Nothing is cached, so each call decodes again.
        char[] out = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            out[i] = (char) (stringData[start + i] ^ key);
        }
        return new String(out);
    }

    /**
     * Call sites address this table by fixed [start,end) ranges that sit back to back, and each
     * range has its own key. Inserting or removing an element shifts every later range and changes
     * every string decoded from it.
     */
    private static short[] stringData = new short[]{4547, 11175, 3526, 3548, 3536, 3534, 3531, 3531, 3533, 3520, 3520, 3524, 3536, 3547,
            3520, 3536, 3548, 3527, 3530, 3523, 3529, 9156, 9182, 9170, 9164, 9161, 9161, 9167, 9154, 9154, 9158, 9170,
            9177, 9154, 9170, 9182, 9157, 9160, 9153, 9163, 9170, 9166, 9154, 9152, 9156, 9166, 3925, 3846, 3843, 3844,
            3841, 3852, 3845, 3864, 3869, 3851, 3864, 3854, 3870, 3859, 3866, 3855, 3927, 3865, 3859, 3865, 3848, 3864,
            3845, 3869, 3865, 3855, 3864, 9716, 9704, 9704, 9708, 9711, 7823, 7827, 7827, 7831, 2366, 2420, 2417, 2422,
            2419, 2430, 2423, 2410, 2415, 2425, 2410, 2428, 2412, 2401, 2408, 2429, 2341, 2411, 2401, 2411, 2426, 2410,
            2423, 2415, 2411, 2429, 2410, 6831, 6897, 6889, 6897, 6909, 6831, 6880, 6898, 6897, 6905, 6909, 6831, 6880,
            6898, 6897, 6909, 6831, 6891, 6898, 6897, 6909, 6831, 6889, 6901, 6892, 6909, 6831, 6889, 6901, 6892, 6893,
            6909, 6831, 6882, 6894, 6892, 6909, 6831, 6882, 6894, 6892, 6831, 6882, 6895, 6909, 6831, 6884, 6885, 6900,
            6909, 6831, 6886, 6894, 6903, 6909, 6831, 6895, 6884, 6901, 6909, 6831, 6894, 6899, 6886, 6909, 6831, 6888,
            6895, 6887, 6894, 6909, 6831, 6897, 6899, 6894, 6909, 6831, 6883, 6888, 6907, 6909, 6831, 6901, 6894, 6897,
            6909, 6831, 6882, 6895, 6909, 6831, 6903, 6888, 6897, 6909, 6831, 6882, 6882, 6909, 6831, 6902, 6880, 6895,
            6886, 6909, 6831, 6892, 6884, 6909, 6831, 6901, 6903, 6909, 6831, 6901, 6902, 6909, 6831, 6895, 6884, 6901,
            6831, 6882, 6895, 6909, 6831, 6894, 6899, 6886, 6831, 6882, 6895, 6909, 6831, 6893, 6880, 6909, 6831, 6905,
            6888, 6895, 6909, 6831, 6905, 6904, 6907, 6909, 6831, 6898, 6889, 6894, 6897, 6909, 6831, 6898, 6888, 6901,
            6884, 6909, 6831, 6882, 6893, 6900, 6883, 6909, 6831, 6887, 6900, 6895, 6909, 6831, 6894, 6895, 6893, 6888,
            6895, 6884, 6909, 6831, 6893, 6888, 6895, 6890, 6909, 6831, 6902, 6888, 6890, 6888, 6909, 6831, 6898, 6901,
            6894, 6899, 6884, 6909, 6831, 6901, 6884, 6882, 6889, 6909, 6831, 6897, 6900, 6883, 6909, 6831, 6893, 6888,
            6903, 6884, 6909, 6831, 6895, 6880, 6892, 6884, 6909, 6831, 6893, 6901, 6885, 6909, 6831, 6886, 6894, 6903,
            6831, 6882, 6895, 6817, 6817, 6817, 6817, 6817, 6817, 6817, 6817, 6817, 6817, 6817, 6817, 6817, 6817, 6817,
            6817, 6817, 6817, 6817, 6817, 6831, 6865, 6857, 6865, 6909, 6831, 6848, 6866, 6865, 6873, 6909, 6831, 6848,
            6866, 6865, 6909, 6831, 6859, 6866, 6865, 6909, 6831, 6857, 6869, 6860, 6909, 6831, 6857, 6869, 6860, 6861,
            6909, 6831, 6850, 6862, 6860, 6909, 6831, 6850, 6862, 6860, 6831, 6850, 6863, 6909, 6831, 6852, 6853, 6868,
            6909, 6831, 6854, 6862, 6871, 6909, 6831, 6863, 6852, 6869, 6909, 6831, 6862, 6867, 6854, 6909, 6831, 6856,
            6863, 6855, 6862, 6909, 6831, 6865, 6867, 6862, 6909, 6831, 6851, 6856, 6875, 6909, 6831, 6869, 6862, 6865,
            6909, 6831, 6850, 6863, 6909, 6831, 6871, 6856, 6865, 6909, 6831, 6850, 6850, 6909, 6831, 6870, 6848, 6863,
            6854, 6909, 6831, 6860, 6852, 6909, 6831, 6869, 6871, 6909, 6831, 6869, 6870, 6909, 6831, 6863, 6852, 6869,
            6831, 6850, 6863, 6909, 6831, 6862, 6867, 6854, 6831, 6850, 6863, 6909, 6831, 6861, 6848, 6909, 6831, 6873,
            6856, 6863, 6909, 6831, 6873, 6872, 6875, 6909, 6831, 6866, 6857, 6862, 6865, 6909, 6831, 6866, 6856, 6869,
            6852, 6909, 6831, 6850, 6861, 6868, 6851, 6909, 6831, 6855, 6868, 6863, 6909, 6831, 6862, 6863, 6861, 6856,
            6863, 6852, 6909, 6831, 6861, 6856, 6863, 6858, 6909, 6831, 6870, 6856, 6858, 6856, 6909, 6831, 6866, 6869,
            6862, 6867, 6852, 6909, 6831, 6869, 6852, 6850, 6857, 6909, 6831, 6865, 6868, 6851, 6909, 6831, 6861, 6856,
            6871, 6852, 6909, 6831, 6863, 6848, 6860, 6852, 6909, 6831, 6861, 6869, 6853, 6909, 6831, 6854, 6862, 6871,
            6831, 6850, 6863, 5161, 5235, 5247, 5235, 2831, 2933, 2937, 2933, 957, 1001, 1018, 995, 5369, 5261, 5278,
            5255, 1298, 1285, 1286, 1298, 1285, 1299, 1288, 1343, 1299, 1288, 1285, 1292, 1286, 1343, 1282, 1295, 1295,
            1291, 9578, 9597, 9598, 9578, 9597, 9579, 9584, 9543, 9579, 9584, 9597, 9588, 9598, 9543, 9594, 9591, 9591,
            9587, 1773, 1774, 1761, 1785, 1787, 1770, 1761, 1791, 1786, 1761, 1771, 1772, 1778, 1761, 1781, 1787, 1767,
            1761, 1768, 1671, 4615, 4612, 4619, 4631, 4635, 4634, 4626, 4636, 4635, 4615, 4608, 4619, 4609, 4614, 4632,
            4615, 4619, 4639, 4625, 4621, 4619, 4610, 4717, 7179, 7185, 7197, 7171, 7174, 7174, 7168, 7181, 7181, 7177,
            7197, 7190, 7181, 7197, 7185, 7178, 7175, 7182, 7172, 7834, 7808, 7820, 7826, 7831, 7831, 7825, 7836, 7836,
            7832, 7820, 7815, 7836, 7820, 7808, 7835, 7830, 7839, 7829, 7820, 7824, 7836, 7838, 7834, 7824, 1702, 1689,
            1710, 1720, 1727, 1700, 1721, 1710, 1711, 1672, 1726, 1721, 1666, 1727, 1710, 1702, 9862, 9865, 9868, 9877,
            9863, 9866, 9860, 9879, 9857, 361, 358, 355, 378, 360, 357, 363, 376, 366, 7850, 7841, 1017, 1020, 6817,
            6826, 6790, 6836, 6833, 8319, 8314, 8269, 8298, 8289, 5967, 5952, 5957, 5980, 5966, 5955, 5965, 5982, 5960,
            2934, 9258, 9271, 9222, 2632, 2655, 2660, 2296, 2276, 2276, 2272, 2218, 2239, 2239, 2301, 2238, 2290, 2289,
            2297, 2292, 2277, 2238, 2291, 2303, 2301, 2239, 2275, 2223, 2279, 2303, 2274, 2292, 2221, 7359, 7307, 7318,
            7316, 7338, 7313, 7320, 7307, 7324, 7386, 3259, 3291, 3240, 3243, 3233, 3242, 3290, 26282, 22794, 30003,
            4425, 4446, 4447, 1145, 1123, 1130, 1123, 1054, 1055, 1052, -18049, -20846, 24204, 5404, 5379, 5381, 5382,
            5391, 5406, 4155, 4136, 4136, 4185, 4187, 4190, 4141, 24313, 29006, -23317, 1099, 1093, 1116, 1100, 5546,
            5561, 5561, 5579, 5553, 5552, 5563, -31287, 29973, -27791, 3187, 3177, 3185, 3198, 3086, 3176, 3099, 3098,
            3176, 3103, 3103, 32322, -30866, 29099, 2927, 2930, 2913, 2926, 2919, 2917, 1168, 1264, 1264, 1162, 1162,
            1157, 1157, 20178, 16581, 32544, 9359, 9375, 9346, 9370, 9347, 9019, 9002, 9053, 9002, 9053, 9003, 9000,
            32515, -24865, -28295, 3178, 3172, 3177, 3179, 3171, 6727, 6737, 6693, 6694, 6748, 6738, 6736, 23455, 21837,
            29957, 4474, 4463, 4472, 4472, 4467, 6766, 6667, 6772, 6778, 6782, 6772, 6668, 17389, 25139, 27787, 6976,
            7001, 7006, 7003, 4122, 4223, 4110, 4218, 4216, 4104, 4097, -16947, 29715, -18356, 265, 277, 284, 284, 287,
            263, 1279, 1251, 1251, 1255, 812, 816, 816, 820, 894, 875, 875};
}
