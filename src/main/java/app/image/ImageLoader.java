/*
 * Wraps Glide with static helpers that load remote images, local files and backgrounds into views,
 * download bitmaps synchronously, probe and warm the cache, and rewrite image URLs onto hosts
 * taken from server configuration. Remote loads wrap the URL in a GlideUrl that carries one of
 * five fixed header sets, A to E. Each set starts from Headers.DEFAULT and adds name/value pairs
 * that are XOR-decoded, at call time, from that set's own short table. A separate class-level
 * table holds the URL fragments used by resolveImageUrl, replaceHost and normalizeUrl. Many loads
 * use the application context, turn disk caching off, key the request by the raw URL string
 * through ObjectKey and report to an optional AdImageListener. The comic-layout and barrage paths
 * resize their views from the bitmap's aspect ratio, and their reload variants can first delete a
 * cached file on a background task.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nornenix.ebook.app.app.AppContext;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.milalor.data.bean.ComicImageConifg;
import com.milalor.ui.widget.ComicImageLayout;
import com.milalor.ui.widget.barrage.BarrageView;

import app.account.ServerConfig;
import app.account.ShareHelper;
import app.account.task.BackgroundTask;
import app.listener.AdImageListener;
import app.util.DimenUtils;
import app.widget.RoundedCornersTransformation;
import app.reader.lock.WebCommentInit;
import muguayuedu.xsapps.co.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

/**
 * All members are static. The shared state is the class-level table, the two RequestOptions
 * instances and the five header objects, and this class never reassigns any of them.
 */
public class ImageLoader {
    /**
     * 解码字符串的方法
     * @param startIndex 起始索引
     * @param endIndex 结束索引
     * @param key 密钥
     * @return 解码后的字符串
     */
    private static String decodeString(int startIndex, int endIndex, int key) {
        // Builds a string of endIndex - startIndex chars by XOR-ing each entry of the class-level
        // table with key, from startIndex inclusive to endIndex exclusive; for example, (19, 137,
        // key) yields 118 chars. The indices must lie within the table and endIndex must not be
        // below startIndex, or an array access or a negative array size throws. Callers share
        // overlapping slices: the one-char slice 4–5 is a separator in replaceHost, and slices
        // 164–165 and 159–160 are markers in normalizeUrl.
        final int length = endIndex - startIndex;
        char[] chars = new char[length];
        
        for (int i = 0; i < length; i++) {
            // The short is promoted to int, XOR-ed with the int key, and the char cast keeps the
            // low 16 bits. That is why negative table entries and negative keys decode the same
            // way as positive ones.
            chars[i] = (char) (encodedStrings[startIndex + i] ^ key);
        }
        
        return new String(chars);
    }

    // 编码后的字符串数组
    private static short[] encodedStrings = {
        3953, 3949, 3949, 3945, 9432, 4691, 4734, 4734, 4730, 4696, 4732, 4720, 4726, 4724, 4670, 6544,
        6540, 6540, 6536, 352, 352, 288, 316, 316, 312, 308, 302, 316, 312, 308, 288, 316,
        316, 312, 315, 353, 370, 359, 359, 353, 352, 352, 275, 297, 357, 306, 265, 357,
        274, 376, 357, 369, 358, 279, 357, 277, 355, 353, 308, 352, 275, 376, 357, 369, 277, 307,
        377, 356, 379, 309, 358, 275, 376, 357, 369, 277, 307, 377, 356, 379, 309, 358,
        275, 376, 357, 369, 277, 307, 377, 356, 379, 309, 358, 275, 376, 357, 369, 277,
        307, 377, 356, 379, 309, 353, 353, 352, 352, 275, 297, 357, 306, 265, 357, 274,
        277, 307, 378, 356, 382, 309, 353, 308, 352, 370, 275, 376, 357, 369, 277, 307,
        377, 356, 380, 309, 353, 375, 353, 6500, 6409, 6436, 6436, 6432, 6413, 6434, 6439,
        6446, 6456, 6500, 6409, 6436, 6436, 6432, 6402, 6438, 6442, 6444, 6446, 6456, 6500,
        6147, 2396, 2368, 2368, 2372, 191, 7867, 7867, 7931, 7911, 7911, 7907, 7919, 7925,
        7911, 7907, 7919, 7931, 7911, 7911, 7907, 7904, 7866, 7849, 7868, 7868, 7866, 7867,
        7867, 7880, 7922, 7870, 7913, 7890, 7870, 7881, 7843, 7870, 7850, 7869, 7884, 7870,
        7886, 7864, 7866, 7919, 7867, 7880, 7843, 7870, 7850, 7886, 7912, 7842, 7871, 7840,
        7918, 7869, 7880, 7843, 7870, 7850, 7886, 7912, 7842, 7871, 7840, 7918, 7869, 7880,
        7843, 7870, 7850, 7886, 7912, 7842, 7871, 7840, 7918, 7869, 7880, 7843, 7870, 7850,
        7886, 7912, 7842, 7871, 7840, 7918, 7866, 7866, 7867, 7867, 7880, 7922, 7870, 7913,
        7890, 7870, 7881, 7886, 7912, 7841, 7871, 7845, 7918, 7866, 7919, 7867, 7849, 7880,
        7843, 7870, 7850, 7886, 7912, 7842, 7871, 7847, 7918, 7866, 7852, 7866
    };

    // 默认请求选项
    public static RequestOptions requestOptions = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(Integer.MIN_VALUE);
    
    // 漫画图片请求选项
    public static RequestOptions requestOptionsNoCache = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).override(Integer.MIN_VALUE);

    // 站点A请求头
    public static final Headers headersSiteA = new Headers() {
        // Table private to header set A. It shadows the class-level encodedStrings, so the
        // decodeString below reads these entries, not the outer ones.
        private short[] encodedStrings = {
            -21587, -21586, -21600, -21595, -21570, -21592, -21588, -21600, -21594, -21596, -21570,
            -21596, -21585, -21598, -21581, -21576, -21583, -21579, -21570, -21582, -21578, -21592,
            -21579, -21598, -21591, -21570, -21590, -21596, -21576, -22468, -22467, -23221, -23224,
            -23226, -23229, -23208, -23218, -23222, -23226, -23232, -23230, -23208, -23213, -23202,
            -23209, -23230, -23208, -23220, -23230, -23202, -19470, -19471, -19457, -19462, -19487,
            -19465, -19469, -19457, -19463, -19461, -19487, -19478, -19481, -19474, -19461, -19487,
            -19480, -19457, -19470, -19477, -19461, -19487, -19472, -19471, -19480, -19461, -19470,
            -20195, -20194, -20208, -20203, -20210, -20200, -20196, -20208, -20202, -20204, -20210,
            -20200, -20222, -20210, -20221, -20204, -20223, -20195, -20208, -20206, -20204, -20210,
            -20198, -20204, -20216, -16901, -16899, -16902, -16918
        };

        // Same XOR-slice logic as the outer decodeString, but applied to this anonymous class's
        // own table.
        private String decodeString(int startIndex, int endIndex, int key) {
            final int length = endIndex - startIndex;
            char[] chars = new char[length];
            
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (encodedStrings[startIndex + i] ^ key);
            }
            
            return new String(chars);
        }

        // Builds a fresh HashMap on every call, so no decoded header is held between requests. Set
        // A adds three pairs over contiguous slices, each slice with its own key: 0–29 with 29–31,
        // 31–50 with 50–77, and 77–102 with 102–106.
        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            // Glide's default headers, such as its User-Agent, go in first. Each later put
            // therefore replaces any default that has the same name.
            headers.putAll(Headers.DEFAULT.getHeaders());
            
            headers.put(
                decodeString(0, 29, -21535),
                decodeString(29, 31, -22446)
            );
            
            headers.put(
                decodeString(31, 50, -23289),
                decodeString(50, 77, -19522)
            );
            
            headers.put(
                decodeString(77, 102, -20143),
                decodeString(102, 106, -17009)
            );
            
            return headers;
        }
    };

    // 站点B请求头
    public static final Headers headersSiteB = new Headers() {
        // Table private to header set B. It shadows the outer table in the same way as set A's
        // table does.
        private short[] encodedStrings = {
            -21529, -21532, -21526, -21521, -21516, -21534, -21530, -21526, -21524, -21522, -21516,
            -21522, -21531, -21528, -21511, -21518, -21509, -21505, -21516, -21512, -21508, -21534,
            -21505, -21528, -21533, -21516, -21536, -21522, -21518, -16824, -16823, -16407, -16406,
            -16412, -16415, -16390, -16404, -16408, -16412, -16414, -16416, -16390, -16399, -16388,
            -16395, -16416, -16390, -16402, -16416, -16388, -20856, -20853, -20859, -20864, -20837,
            -20851, -20855, -20859, -20861, -20863, -20837, -20848, -20835, -20844, -20863, -20837,
            -20846, -20859, -20856, -20847, -20863, -20837, -20854, -20853, -20846, -20863, -20856,
            -29896, -29893, -29899, -29904, -29909, -29891, -29895, -29899, -29901, -29903, -29909,
            -29891, -29913, -29909, -29914, -29903, -29916, -29896, -29899, -29897, -29903, -29909,
            -29889, -29903, -29907, -24401, -24408, -24411, -24390, -24404
        };

        private String decodeString(int startIndex, int endIndex, int key) {
            final int length = endIndex - startIndex;
            char[] chars = new char[length];
            
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (encodedStrings[startIndex + i] ^ key);
            }
            
            return new String(chars);
        }

        // Uses the same three-pair layout as set A with different keys. The last value slice spans
        // 102–107, so it is five chars rather than four.
        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.putAll(Headers.DEFAULT.getHeaders());
            
            headers.put(
                decodeString(0, 29, -21589),
                decodeString(29, 31, -16858)
            );
            
            headers.put(
                decodeString(31, 50, -16475),
                decodeString(50, 77, -20796)
            );
            
            headers.put(
                decodeString(77, 102, -29836),
                decodeString(102, 107, -24375)
            );
            
            return headers;
        }
    };

    // 站点C请求头
    public static final Headers headersSiteC = new Headers() {
        // Table private to header set C. It is only long enough for one name/value pair.
        private short[] encodedStrings = {
            -22081, -22084, -22094, -22089, -22100, -22086, -22082, -22094, -22092, -22090, -22100,
            -22090, -22083, -22096, -22111, -22102, -22109, -22105, -22100, -22112, -22108, -22086,
            -22105, -22096, -22085, -22100, -22088, -22090, -22102, -18293, -18294
        };

        private String decodeString(int startIndex, int endIndex, int key) {
            final int length = endIndex - startIndex;
            char[] chars = new char[length];
            
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (encodedStrings[startIndex + i] ^ key);
            }
            
            return new String(chars);
        }

        // Adds a single decoded pair, from slices 0–29 and 29–31, on top of Glide's default
        // headers.
        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.putAll(Headers.DEFAULT.getHeaders());
            
            headers.put(
                decodeString(0, 29, -22029),
                decodeString(29, 31, -18203)
            );
            
            return headers;
        }
    };

    // 站点D请求头
    public static final Headers headersSiteD = new Headers() {
        // Table private to header set D, shadowing the outer table.
        private short[] encodedStrings = {
            -23494, -23495, -23497, -23502, -23511, -23489, -23493, -23497, -23503, -23501, -23511,
            -23518, -23505, -23514, -23501, -23511, -23491, -23501, -23505, -30537, -30540, -30534,
            -30529, -30556, -30542, -30538, -30534, -30532, -30530, -30556, -30545, -30558, -30549,
            -30530, -30556, -30547, -30534, -30537, -30546, -30530, -30556, -30536, -30534, -30551,
            -30545, -30540, -30540, -30539, -23659, -23658, -23656, -23651, -23674, -23664, -23660,
            -23656, -23650, -23652, -23674, -23664, -23670, -23674, -23669, -23652, -23671, -23659,
            -23656, -23654, -23652, -23674, -23662, -23652, -23680, -20621, -20619, -20622, -20638
        };

        private String decodeString(int startIndex, int endIndex, int key) {
            final int length = endIndex - startIndex;
            char[] chars = new char[length];
            
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (encodedStrings[startIndex + i] ^ key);
            }
            
            return new String(chars);
        }

        // Adds two pairs over Glide's defaults, from slices 0–19 with 19–48 and 48–73 with 73–77.
        // Its name slices are shorter than those in sets A to C.
        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.putAll(Headers.DEFAULT.getHeaders());
            
            headers.put(
                decodeString(0, 19, -23434),
                decodeString(19, 48, -30469)
            );
            
            headers.put(
                decodeString(48, 73, -23591),
                decodeString(73, 77, -20729)
            );
            
            return headers;
        }
    };

    // 站点E请求头
    public static final Headers headersSiteE = new Headers() {
        // Table private to header set E, shadowing the outer table.
        private short[] encodedStrings = {
            -17389, -17392, -17378, -17381, -17408, -17386, -17390, -17378, -17384, -17382, -17408,
            -17397, -17402, -17393, -17382, -17408, -17388, -17382, -17402, -20771, -20770, -20784,
            -20779, -20786, -20776, -20772, -20784, -20778, -20780, -20786, -20795, -20792, -20799,
            -20780, -20786, -20793, -20784, -20771, -20796, -20780, -20786, -20782, -20784, -20797,
            -20795, -20770, -20770, -20769, -21030, -21031, -21033, -21038, -21047, -21025, -21029,
            -21033, -21039, -21037, -21047, -21037, -21032, -21035, -21052, -21041, -21050, -21054,
            -21047, -21051, -21055, -21025, -21054, -21035, -21026, -21047, -21027, -21037, -21041,
            -16587, -16588, -23327, -23326, -23316, -23319, -23310, -23324, -23328, -23316, -23318,
            -23320, -23310, -23324, -23298, -23310, -23297, -23320, -23299, -23327, -23316, -23314,
            -23320, -23310, -23322, -23320, -23308, -18058, -18063, -18052, -18077, -18059
        };

        private String decodeString(int startIndex, int endIndex, int key) {
            final int length = endIndex - startIndex;
            char[] chars = new char[length];
            
            for (int i = 0; i < length; i++) {
                chars[i] = (char) (encodedStrings[startIndex + i] ^ key);
            }
            
            return new String(chars);
        }

        // Adds three pairs over Glide's defaults, from slices 0–19 with 19–48, 48–77 with 77–79,
        // and 79–104 with 104–109. Its first pair uses the same slice bounds as set D's first
        // pair, but with its own keys.
        @Override
        public Map<String, String> getHeaders() {
            Map<String, String> headers = new HashMap<>();
            headers.putAll(Headers.DEFAULT.getHeaders());
            
            headers.put(
                decodeString(0, 19, -17313),
                decodeString(19, 48, -20847)
            );
            
            headers.put(
                decodeString(48, 77, -21098),
                decodeString(77, 79, -16549)
            );
            
            headers.put(
                decodeString(79, 104, -23379),
                decodeString(104, 109, -18160)
            );
            
            return headers;
        }
    };

    /**
     * 加载图片（默认占位图）
     */
    public static void loadImage(String url, ImageView imageView) {
        // Uses placeholder gu, header set A, no listener and radius 0, going through
        // loadImageWithCallback and then loadImageFull.
        loadImageWithCallback(url, imageView, R.drawable.gu, null, true);
    }

    /**
     * 加载图片（带回调）
     */
    public static void loadImageWithCallback(String url, ImageView imageView, @DrawableRes int placeholderRes, 
                                           AdImageListener listener, boolean useSiteA) {
        // Fixes the corner radius at 0, so loadImageFull always takes its non-rounded branch with
        // disk caching off.
        loadImageFull(url, imageView, placeholderRes, listener, useSiteA, 0);
    }

    /**
     * 加载图片（完整参数）
     */
    public static void loadImageFull(String url, ImageView imageView, @DrawableRes int placeholderRes, 
                                   AdImageListener listener, boolean useSiteA, int roundedCornersRadius) {
        // An empty or null URL shows the placeholder and returns before any request is made, so
        // the listener gets neither callback. Past this check, useSiteA picks header set A or B. A
        // positive radius adds RoundedCornersTransformation and keeps Glide's default disk
        // strategy, while 0 or below turns disk caching off. In both cases the signature is the
        // plain URL string.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }

        // 构建带请求头的URL
        GlideUrl glideUrl = new GlideUrl(url, useSiteA ? headersSiteA : headersSiteB);

        // 加载图片
        Glide.with(AppContext.getInstance())
                .asBitmap()
                .apply(roundedCornersRadius > 0 ?
                        new RequestOptions().placeholder(placeholderRes).transform(new RoundedCornersTransformation(AppContext.getInstance(), roundedCornersRadius)) :
                        new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(placeholderRes)
                )
                .load(glideUrl)
                .signature(new ObjectKey(url))
                .listener(new RequestListener<Bitmap>() {
                    // onSuccess fires before Glide delivers the bitmap. Returning false lets Glide
                    // then set the bitmap on the ImageView itself.
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        return false; // false表示Glide会自动设置图片到ImageView
                    }

                    // Neither options branch sets an error drawable, so after this returns false
                    // Glide leaves the placeholder showing.
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                        return false; // false表示Glide会显示错误图
                    }
                }).into(imageView);
    }

    /**
     * 加载图片（带占位图）
     */
    public static void loadImageWithPlaceholder(String url, ImageView imageView, int placeholderRes, boolean useSiteA) {
        // Same as loadImageWithCallback with no listener. useSiteA picks header set A when true
        // and B when false.
        loadImageWithCallback(url, imageView, placeholderRes, null, useSiteA);
    }

    /**
     * 加载背景图（异步）
     */
    public static void loadBackgroundFromFile(File file, View view) {
        // A null or missing file is a silent no-op: no request is made and the view keeps its
        // background. The result goes to a SimpleTarget rather than the view, so it is applied
        // with setBackground instead of as image content. The null check covers a view passed as
        // null, even though the request still runs.
        if (file != null && file.exists()) {
            Glide.with(AppContext.getInstance())
                    .load(file)
                    .apply(new RequestOptions()
                            .error(R.drawable.i8)
                            .dontAnimate())
                    .into(new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            if (view != null) {
                                view.setBackground(resource);
                            }
                        }
                    });
        }
    }

    /**
     * 加载背景图（根据路径）
     */
    public static void loadBackgroundFromPath(String filePath, View view) {
        // filePath must not be null, because the File constructor throws NullPointerException on
        // null. An empty path normally gives a File that does not exist, so nothing loads.
        loadBackgroundFromFile(new File(filePath), view);
    }

    /**
     * 加载图片（文件路径）
     */
    public static void loadImageFromFile(String filePath, ImageView imageView) {
        // An empty or null path returns without touching imageView, so any earlier image stays. No
        // headers, placeholder or listener are involved, and Glide's default caching applies.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        Glide.with(AppContext.getInstance())
                .asBitmap()
                .load(new File(filePath))
                .into(imageView);
    }

    /**
     * 加载布局图片
     */
    public static void loadLayoutImage(String url, ComicImageLayout layout, AdImageListener listener) {
        // Goes straight to loadLayoutImageDirect with the URL unchanged. Unlike reloadLayoutImage,
        // it does no host rewriting.
        loadLayoutImageDirect(url, layout, listener);
    }

    /**
     * 加载弹幕图片
     */
    public static void loadBarrageImage(String imageUrl, ImageView defaultImageView, 
                                       BarrageView barrageView, AdImageListener listener) {
        // Goes straight to loadBarrageImageDirect with no host rewriting or cache deletion.
        loadBarrageImageDirect(imageUrl, defaultImageView, barrageView, listener);
    }

    /**
     * 下载图片为Bitmap（同步）
     */
    public static Bitmap downloadBitmap(String url) {
        // Blocks the calling thread through submit().get() until Glide finishes. On the main
        // thread, Glide's future throws, which is caught here and gives null. The method also
        // returns null for an empty URL and after any failure, once the trace is printed. Requests
        // carry header set B and are keyed by the raw URL string.
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        
        GlideUrl glideUrl = new GlideUrl(url, headersSiteB);
        Bitmap bitmap = null;
        
        try {
            bitmap = Glide.with(AppContext.getInstance())
                    .asBitmap()
                    .dontAnimate()
                    .load(glideUrl)
                    .signature(new ObjectKey(url))
                    .submit()
                    .get();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return bitmap;
    }

    /**
     * 解析图片URL
     */
    public static String resolveImageUrl(String url, boolean skipDefault) {
        // 前缀匹配且不强制替换时直接返回
        if (url.startsWith(decodeString(0, 4, 3865)) && !skipDefault) {
            // Reached only when url starts with the four-char slice 0–4 and skipDefault is false.
            // url must not be null, because startsWith is called on it.
            return url;
        }
        // Every other case, including all URLs when skipDefault is true, is rewritten with
        // ServerConfig.getImageConfig(). If that config is null, replaceHost returns url
        // unchanged.
        return replaceHost(ServerConfig.getImageConfig(), url);
    }

    /**
     * 替换图片URL中的主机
     */
    public static String replaceHost(ComicImageConifg config, String url) {
        // The exits come in a fixed order. A null config returns url as given, even if url is
        // null. An empty or null url then returns the empty string, and only after both checks is
        // url read.
        if (config == null) {
            return url;
        }

        if (TextUtils.isEmpty(url)) {
            return "";
        }
        
        // The host is chosen in two steps: first a per-key mapping from getHostKeys(), then
        // config.getDomain() as the fallback.
        String replacedHost = null;
        
        // 尝试从配置中获取映射的主机
        Map<String, String> hostKeys = config.getHostKeys();
        if (hostKeys != null && hostKeys.size() > 0) {
            String hostKey = null;
            
            try {
                // The key is the text after the 10-char marker from slice 5–15, which is why 10 is
                // added, up to the first one-char separator from slice 4–5. If no separator
                // follows, substring(0, -1) throws and the trace is printed. hostKey then keeps
                // the whole tail after the marker, and that tail becomes the lookup key.
                if (url.contains(decodeString(5, 15, 4625))) {
                    hostKey = url.substring(url.indexOf(decodeString(5, 15, 4625)) + 10);
                    if (!TextUtils.isEmpty(hostKey)) {
                        hostKey = hostKey.substring(0, hostKey.indexOf(decodeString(4, 5, 9463)));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            // A key with no mapping leaves replacedHost null, which sends control on to the domain
            // fallback.
            if (!TextUtils.isEmpty(hostKey)) {
                replacedHost = hostKeys.get(hostKey);
            }
        }

        if (TextUtils.isEmpty(replacedHost)) {
            replacedHost = config.getDomain();
        }

        // With neither a mapped host nor a domain, url comes back unchanged.
        if (TextUtils.isEmpty(replacedHost)) {
            return url;
        }

        // URLs starting with the four-char slice 15–19 get their host replaced. Slice 19–137 (118
        // chars) is the regex for replaceAll, and replacedHost is a regex replacement string, so a
        // dollar sign or backslash in it is treated specially. An invalid replacement makes
        // replaceAll throw, which is caught and leaves url as it was.
        if (url.startsWith(decodeString(15, 19, 6648))) {
            try {
                url = url.replaceAll(decodeString(19, 137, 328), replacedHost);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other URL is treated as relative and becomes replacedHost, then the slice 4–5
            // separator, then url. For example, host H and url p.jpg give H, the separator, then
            // p.jpg.
            url = replacedHost + decodeString(4, 5, 9463) + url;
        }
        
        return url;
    }

    /**
     * 获取图片基础URL
     */
    public static String getImageBaseUrl() {
        // Joins ServerConfig's ad host with the 22-char suffix from slice 137–159. normalizeUrl
        // puts this in front of URLs that lack the slice 164–165 marker.
        return getDefaultHost() + decodeString(137, 159, 6475);
    }

    /**
     * 规范化URL（替换主机，编码路径）
     */
    public static String normalizeUrl(String url, boolean replaceHost) {
        // Null or empty input is returned as given. Otherwise the URL is first made absolute, and
        // then its last segment is rebuilt.
        if (!TextUtils.isEmpty(url)) {
            // URLs without the four-char prefix from slice 160–164 are relative. If they lack the
            // one-char marker from slice 164–165 they get the image base URL in front; if they
            // contain it they get only the default host. Prefixed URLs keep their host unless
            // replaceHost is true, in which case every match of the 118-char regex from slice
            // 165–283 is replaced with the default host.
            if (!url.startsWith(decodeString(160, 164, 2356))) {
                if (!url.contains(decodeString(164, 165, 144))) {
                    url = getImageBaseUrl() + url;
                } else {
                    url = getDefaultHost() + url;
                }
            } else {
                if (replaceHost) {
                    String host = getDefaultHost();
                    url = url.replaceAll(decodeString(165, 283, 7827), host);
                }
            }
            
            try {
                // head is everything up to and including the last marker char. If the marker is
                // absent, lastIndexOf gives -1, head becomes empty, and the whole URL counts as
                // the last segment.
                String head = url.substring(0, url.lastIndexOf(decodeString(164, 165, 144)) + 1);
                
                // 含分隔符时按段拼接，否则对最后一段进行编码后拼接
                if (url.contains(decodeString(159, 160, 6204))) {
                    // When the slice 159–160 char is present, three parts are joined: head, the
                    // unencoded text between the last marker and the last such char, and
                    // everything from that char on. The result equals the input. If that char's
                    // last occurrence comes before the last marker, substring throws, the
                    // exception is caught, and url keeps its absolute form from the first step.
                    url = head + 
                        url.substring(url.lastIndexOf(decodeString(164, 165, 144)) + 1, 
                                     url.lastIndexOf(decodeString(159, 160, 6204))) + 
                        url.substring(url.lastIndexOf(decodeString(159, 160, 6204)), url.length());
                } else {
                    // Without that char, the last segment goes through Uri.encode, which
                    // percent-encodes everything except letters, digits and the characters
                    // _-!.~'()*. For example, the segment a b.jpg becomes a%20b.jpg.
                    url = head + Uri.encode(
                        url.substring(url.lastIndexOf(decodeString(164, 165, 144)) + 1, url.length())
                    );
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        
        return url;
    }

    /**
     * 获取默认主机
     */
    public static String getDefaultHost() {
        // ServerConfig's ad host is read on every call rather than stored, so getImageBaseUrl and
        // normalizeUrl follow any change to it.
        return ServerConfig.getAdHost();
    }

    /**
     * 检查图片是否已缓存
     */
    public static boolean isCached(String url) {
        // Asks Glide for the source file with onlyRetrieveFromCache, so nothing is fetched from
        // the network. A cache miss makes get() throw, which is swallowed and returns false. The
        // model is the plain URL string with no custom headers and the DATA disk strategy. get()
        // blocks, so this belongs on a background thread; on the main thread Glide throws and the
        // result is false.
        try {
            if (!TextUtils.isEmpty(url)) {
                File file = Glide.with(AppContext.getInstance())
                        .downloadOnly()
                        .load(url)
                        .onlyRetrieveFromCache(true)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .dontAnimate())
                        .signature(new ObjectKey(url))
                        .submit()
                        .get();
                return file.exists();
            }
        } catch (Exception e) {
            // 忽略异常
        }
        return false;
    }

    /**
     * 预加载图片到缓存
     */
    public static void prefetchImage(ComicImageConifg config, String url) {
        // An empty or null URL returns at once, with no request.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        
        try {
            // Prefers ServerConfig's cached image config and falls back to the passed config only
            // when that one is null.
            String replacedUrl = replaceHost(
                ServerConfig.getCachedImageConfig() != null ? 
                    ServerConfig.getCachedImageConfig() : config, 
                url
            );
            
            // onlyRetrieveFromCache plus get() make this a blocking, cache-only lookup under the
            // no-disk-cache options. Any exception, a cache miss included, is ignored.
            File file = Glide.with(AppContext.getInstance())
                    .downloadOnly()
                    .load(replacedUrl)
                    .onlyRetrieveFromCache(true)
                    .apply(requestOptionsNoCache)
                    .signature(new ObjectKey(replacedUrl))
                    .submit()
                    .get();
        } catch (Exception e) {
            // 忽略异常
        }
    }

    /**
     * 重新加载布局图片
     */
    public static void reloadLayoutImage(boolean noCache, ComicImageConifg config, String url, 
                                        ComicImageLayout layout, AdImageListener listener) {
        // An empty or null URL returns without calling the listener. The host is rewritten with
        // the given config before either branch, so the deleted cache file and the loaded image
        // use the same URL.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        
        final String replacedUrl = replaceHost(config, url);
        
        // With noCache the delete has to come before the load, so the load starts from the task's
        // onPostExecute rather than here. Without noCache, the rewritten URL loads at once.
        if (noCache) {
            // 先删除缓存，再重新加载
            final CallbackTask<Object> task = new CallbackTask<>();
            task.execute(new BackgroundTask() {
                @Override
                public Object doInBackground() {
                    try {
                        // The cache file is looked up by URL through WebCommentInit. A null or
                        // missing file is skipped and any error is printed, so the reload still
                        // goes ahead.
                        File file = WebCommentInit.getCacheFile(replacedUrl);
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The base class supplies the result, which is only passed on to
                    // super.onPostExecute and plays no part in the load.
                    return super.doInBackground();
                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                public void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    // loadLayoutImage forwards the already rewritten URL to loadLayoutImageDirect,
                    // so the host is not replaced a second time.
                    loadLayoutImage(replacedUrl, layout, listener);
                }
            });
        } else {
            // Without noCache, the rewritten URL loads immediately with no background step.
            loadLayoutImageDirect(replacedUrl, layout, listener);
        }
    }

    /**
     * 直接加载布局图片
     */
    public static void loadLayoutImageDirect(String url, final ComicImageLayout layout, 
                                            final AdImageListener listener) {
        // Loads a bitmap with i_ as both placeholder and error drawable, no disk caching and
        // original size, keyed by the URL string. On success the layout is sized to the full
        // screen width and a height that keeps the bitmap's aspect ratio, and then the listener is
        // told. On failure only the listener is told.
        Glide.with(AppContext.getInstance())
                .asBitmap()
                .load(url)
                .placeholder(R.drawable.i_)
                .error(R.drawable.i_)
                .apply(requestOptionsNoCache)
                .signature(new ObjectKey(url))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, 
                                    DataSource dataSource, boolean isFirstResource) {
                        // 计算图片尺寸并调整布局
                        int bitmapWidth = resource.getWidth();
                        int bitmapHeight = resource.getHeight();
                        // The ratio is height over width in float. For example, an 800×1200 bitmap
                        // gives 1.5, and on a 1080-pixel-wide screen targetHeight is (int)(1080 ×
                        // 1.5) = 1620. The cast truncates toward zero.
                        float ratio = (float) bitmapHeight / (float) bitmapWidth;
                        
                        int screenWidth = DimenUtils.getScreenWidth();
                        int targetHeight = (int) (screenWidth * ratio);
                        
                        // setImageSize runs before onSuccess, so listeners see the layout already
                        // resized. Returning false then lets Glide put the bitmap into
                        // layout.getImageView().
                        layout.setImageSize(screenWidth, targetHeight);
                        
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        
                        return false;
                    }
                }).into(layout.getImageView());
    }

    /**
     * 重新加载弹幕图片
     */
    public static void reloadBarrageImage(boolean noCache, ComicImageConifg config, String url, 
                                         final ImageView defaultImageView, final BarrageView barrageView, 
                                         final AdImageListener listener) {
        // An empty or null URL returns without a callback. The host is rewritten once, here, for
        // both the cache deletion and the load.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        
        final String replacedUrl = replaceHost(config, url);
        
        // As in reloadLayoutImage, the load starts from onPostExecute so that it follows the
        // cache-file deletion attempt.
        if (noCache) {
            // 先删除缓存，再重新加载
            final CallbackTask<Object> task = new CallbackTask<>();
            task.execute(new BackgroundTask() {
                @Override
                public Object doInBackground() {
                    try {
                        // A null or missing cache file is skipped and errors are printed, so the
                        // reload is not blocked by a failed delete.
                        File file = WebCommentInit.getCacheFile(replacedUrl);
                        if (file != null && file.exists()) {
                            file.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return super.doInBackground();
                }

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                }

                @Override
                public void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    // Goes on to loadBarrageImageDirect with the already rewritten URL.
                    loadBarrageImage(replacedUrl, defaultImageView, barrageView, listener);
                }
            });
        } else {
            // Without noCache, the rewritten URL loads at once.
            loadBarrageImageDirect(replacedUrl, defaultImageView, barrageView, listener);
        }
    }

    /**
     * 直接加载弹幕图片
     */
    public static void loadBarrageImageDirect(String url, final ImageView defaultImageView, 
                                             final BarrageView barrageView, final AdImageListener listener) {
        // The bitmap goes into defaultImageView while barrageView is only resized. No placeholder
        // or error drawable is set, and the disk cache is off.
        Glide.with(AppContext.getInstance())
                .asBitmap()
                .load(url)
                .apply(requestOptionsNoCache)
                .signature(new ObjectKey(url))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, 
                                    DataSource dataSource, boolean isFirstResource) {
                        // Resizing happens only when ShareHelper reports a logged-in user.
                        // Otherwise the barrage view keeps its size and only the listener is
                        // notified.
                        if (ShareHelper.isUserLogged()) {
                            int bitmapHeight = resource.getHeight();
                            int bitmapWidth = resource.getWidth();
                            float ratio = (float) bitmapHeight / (float) bitmapWidth;
                            
                            int screenHeight = DimenUtils.getScreenHeight();
                            int screenWidth = DimenUtils.getScreenWidth();
                            
                            // The height follows the bitmap's ratio at full screen width and is
                            // capped at the screen height. For example, a 1000×3000 bitmap on a
                            // 1080×2340 screen gives ratio 3.0 and a height of 3240, which is
                            // capped to 2340.
                            int targetHeight = (int) (ratio * screenWidth);
                            if (targetHeight > screenHeight) {
                                targetHeight = screenHeight;
                            }
                            
                            // 调整弹幕视图尺寸
                            ViewGroup.LayoutParams params = barrageView.getLayoutParams();
                            // barrageView must already have LayoutParams, or this dereference
                            // throws. The params and setHeight both receive the same capped
                            // height.
                            params.width = screenWidth;
                            params.height = targetHeight;
                            barrageView.setLayoutParams(params);
                            barrageView.setHeight(targetHeight);
                        }
                        
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        
                        return false;
                    }
                }).into(defaultImageView);
    }

    /**
     * 预加载图片
     */
    public static void preloadImage(Context context, ComicImageConifg config, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        
        final String replacedUrl = replaceHost(config, url);
        if (!TextUtils.isEmpty(replacedUrl)) {
            // Uses the application context, so the preload is not tied to the caller's lifecycle.
            // With disk caching off it only warms Glide's memory cache, at original size. Its
            // signature is the replaced URL, the same key the direct layout and barrage loads use
            // when given that URL.
            Glide.with(context.getApplicationContext())
                    .asBitmap()
                    .load(replacedUrl)
                    .apply(requestOptionsNoCache)
                    .signature(new ObjectKey(replacedUrl))
                    .preload();
        }
    }

    /**
     * 加载Drawable图片（无回调）
     */
    public static void loadImageDefaultCallback(String url, ImageView imageView) {
        // Loads with header set C and no listener.
        loadDrawableImage(url, imageView, null);
    }

    /**
     * 加载Drawable图片
     */
    public static void loadDrawableImage(String url, final ImageView imageView, final AdImageListener listener) {
        // An empty or null URL returns without touching the view or calling the listener. The
        // request is a Drawable load rather than asBitmap, with header set C, no disk cache, no
        // animation and no placeholder.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        
        GlideUrl glideUrl = new GlideUrl(url, headersSiteC);
        
        Glide.with(AppContext.getInstance())
                .load(glideUrl)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .dontAnimate())
                .signature(new ObjectKey(url))
                .listener(new RequestListener<Drawable>() {
                    // Both callbacks return false, so Glide still sets the drawable or handles the
                    // failure itself after the listener is told.
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, 
                                   DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onFailure();
                        }
                        return false;
                    }
                }).into(imageView);
    }

    /**
     * 加载缩略图（带圆角）
     */
    public static void loadThumbnail(String url, ImageView imageView, boolean useSiteA) {
        // Thumbnails use placeholder hl and a fixed radius of 10. That takes loadImageFull's
        // rounded branch, which keeps Glide's default disk strategy.
        loadImageFull(url, imageView, R.drawable.hl, null, useSiteA, 10);
    }

    /**
     * 加载图片（简单）
     */
    public static void loadImageSimple(String url, ImageView imageView) {
        // Passes noPlaceholder as false, so an empty URL shows drawable gu.
        loadImageWithFade(url, imageView, false);
    }

    /**
     * 加载图片（带淡入效果）
     */
    public static void loadImageWithFade(String url, ImageView imageView, boolean noPlaceholder) {
        // An empty URL sets gu unless noPlaceholder is true, then returns with no request; with
        // noPlaceholder true the view keeps its current image.
        if (TextUtils.isEmpty(url)) {
            if (!noPlaceholder) {
                imageView.setImageResource(R.drawable.gu);
            }
            return;
        }
        
        // Always uses header set A. No options are applied, so Glide's default disk caching holds
        // here.
        GlideUrl glideUrl = new GlideUrl(url, headersSiteA);
        
        // The request is bound to the ImageView's own context instead of the application context,
        // so Glide ties it to that screen's lifecycle when the context is an activity. The bitmap
        // cross-fades in over 200 ms.
        Glide.with(imageView.getContext())
                .asBitmap()
                .load(glideUrl)
                .signature(new ObjectKey(url))
                .transition(BitmapTransitionOptions.withCrossFade(200))
                .into(imageView);
    }

    /**
     * 加载图片（淡入+圆角）
     */
    public static void loadImageWithFadeAndTransform(String url, ImageView imageView, int placeholderRes, 
                                                    boolean useSiteD, int roundedCornersRadius) {
        // An empty or null URL shows placeholderRes and returns without a request.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        
        // useSiteD picks header set D when true and E when false.
        GlideUrl glideUrl = new GlideUrl(url, useSiteD ? headersSiteD : headersSiteE);
        
        // placeholderRes also serves as the error drawable. A positive radius builds options with
        // the rounded-corner transform plus the no-disk-cache and original-size settings of
        // requestOptions, where Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL. A radius of 0
        // or below uses the shared requestOptions with no transform.
        Glide.with(AppContext.getInstance())
                .asBitmap()
                .load(glideUrl)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .apply(roundedCornersRadius > 0 ?
                        new RequestOptions().placeholder(placeholderRes)
                                .transform(new RoundedCornersTransformation(AppContext.getInstance(), roundedCornersRadius))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .override(Integer.MIN_VALUE) :
                        requestOptions
                )
                .signature(new ObjectKey(url))
                .transition(BitmapTransitionOptions.withCrossFade(200))
                .into(imageView);
    }

    /**
     * 加载缩略图（淡入效果）
     */
    public static void loadThumbnailWithFade(String url, ImageView imageView, boolean useSiteD) {
        // Uses header set D or E according to useSiteD, placeholder hl and radius 10, with a 200
        // ms cross-fade.
        loadImageWithFadeAndTransform(url, imageView, R.drawable.hl, useSiteD, 10);
    }

    /**
     * 加载图片（简单占位）
     */
    public static void loadImagePlaceholder(String url, ImageView imageView) {
        // Uses placeholder gu, header set D and a zero-length cross-fade.
        loadImageWithOptions(url, imageView, R.drawable.gu, 0, true);
    }

    /**
     * 加载图片（指定淡入时长）
     */
    public static void loadImageSized(String url, ImageView imageView, int placeholderRes, int sizeRounded) {
        // sizeRounded is passed on as the cross-fade duration in milliseconds, not as a corner
        // radius. Header set D is fixed.
        loadImageWithOptions(url, imageView, placeholderRes, sizeRounded, true);
    }

    /**
     * 加载图片（带选项）
     */
    public static void loadImageWithOptions(String url, ImageView imageView, int placeholderRes, 
                                           int sizeRounded, boolean useSiteD) {
        // An empty or null URL shows placeholderRes and returns without a request.
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
            return;
        }
        
        GlideUrl glideUrl = new GlideUrl(url, useSiteD ? headersSiteD : headersSiteE);
        
        // Same request as the non-rounded branch of loadImageWithFadeAndTransform, except the
        // cross-fade lasts sizeRounded ms; 0 swaps the image in with no visible fade.
        Glide.with(AppContext.getInstance())
                .asBitmap()
                .load(glideUrl)
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .apply(requestOptions)
                .signature(new ObjectKey(url))
                .transition(BitmapTransitionOptions.withCrossFade(sizeRounded))
                .into(imageView);
    }

    /**
     * 加载图片（指定请求头）
     */
    public static void loadImageWithPlaceholderFlag(String url, ImageView imageView, int placeholderRes, boolean noPlaceholder) {
        // The cross-fade duration is 0. The boolean passed as noPlaceholder lands in the useSiteD
        // parameter, so true selects header set D and false selects E. placeholderRes is still
        // used for empty URLs and errors.
        loadImageWithOptions(url, imageView, placeholderRes, 0, noPlaceholder);
    }
}
