/*
 * Runs comment network work on background tasks and reports each result to a CommentTaskCallback
 * held by BaseTask. The three load methods build a query message through ReportMessages and all
 * end in runCommentQuery. On a first page, runCommentQuery also builds a pinned author comment
 * from the SDK config. It then fetches the JSON, decrypts the comment array, parses it and
 * shortens user names before handing the list to the callback. Publishing, feedback and reporting
 * each fill a parameter object, stamp it with withTimestamp, encrypt it, wrap it under one key and
 * post it, then show the server message and hide loading. Only the latest load task is kept in
 * `task`, so only loads can be cancelled.
 */
package app.ads.common;

import android.content.Context;
import android.text.TextUtils;

import com.tr.pridatec.sdk.R;
import com.tr.pridatec.sdk.bean.TrCommentBean;

import app.account.task.BackgroundTask;
import app.image.CallbackTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentTask extends BaseTask<CommentTaskCallback> {

    // 保证从 startTime 起至少经过 100 毫秒
    public final void pauseToMinDelay(long startTime) {
        // Measures the time elapsed since startTime and sleeps only for the remainder below 100
        // ms. For example, if 40 ms have passed, the thread sleeps about 60 ms; at 150 ms it
        // returns at once.
        if (System.currentTimeMillis() - startTime < 100) {
            try {
                Thread.sleep(100 - (System.currentTimeMillis() - startTime));
            } catch (InterruptedException e) {
                // An interrupt ends the wait early; the trace is printed and the method returns
                // normally.
                e.printStackTrace();
            }
        }
    }

    /**
     * 任务的实现
     */
    public CallbackTask task = null;

    /**
     * Context and callback are stored by BaseTask. The anonymous tasks below read `callback` when
     * they run and check it for null each time.
     */
    public CommentTask(Context context, CommentTaskCallback callback) {
        super(context, callback);
    }

    /**
     * 加载评论
     *
     * @param bookId   小说id
     * @param chapter  章节名
     * @param p        免费章节标识
     * @param captcha  验证码标识
     * @param b        是否加入热评
     * @param loadMore 是否是加载更多
     */
    public void loadComments(String bookId, String chapter, String p, String captcha, int b, boolean loadMore) {
        // Packs the arguments into the query message. This differs from loadCommentList only in
        // having no hotId.
        String msg = ReportMessages.buildMessageWithInt(bookId, chapter, p, captcha, b);
        fetchComments(msg, loadMore);
    }

    /**
     * 加载评论
     *
     * @param bookId   小说id
     * @param chapter  章节名
     * @param p        免费章节标识
     * @param captcha  验证码
     * @param hotId    热评id
     * @param b        是否加入热点评论
     * @param loadMore 是否是加载更多
     */
    public void loadCommentList(String bookId, String chapter, String p, String captcha, String hotId, int b, boolean loadMore) {
        // Same flow as loadComments, but buildLongMessage also carries hotId.
        String msg = ReportMessages.buildLongMessage(bookId, chapter, p, captcha, hotId, b);
        fetchComments(msg, loadMore);
    }

    public final void fetchComments(String msg, boolean loadMore) {
        // Ordinary comment loads always pass viewId false; only loadAuthorComments passes true.
        runCommentQuery(msg, loadMore, false);
    }

    /**
     * 执行加载评论的任务
     *
     * @param msg      由 ReportMessages 生成的消息
     * @param loadMore 是否是加载更多
     * @param viewId   是否是加载作者评论
     */
    public final void runCommentQuery(String msg, boolean loadMore, boolean viewId) {
        // Each call makes a fresh task. An earlier task is not cancelled here; it is only replaced
        // in `task` after execute.
        CallbackTask task1 = new CallbackTask<List<TrCommentBean>>();
        task1.execute(new BackgroundTask<List<TrCommentBean>>() {
            // Holds the encoded characters for the response keys and log text of this task. Each
            // decodeString call reads one contiguous slice with its own key.
            private final short[] encodedChars = {4431, 4434, 4431, 4439, 4446, 7125, 7123, 7109, 7122, 7142, 7105,
                    7107, 7109, 5306, 5302, 5303, 5293, 5308, 5303, 5293, 762, 757, 752, 762, 754, 749, 736, 745, 764,
                    6147, 6162, 6153, 6205, 6162, 6153, 6149, 4171, 4190, 4173, 4184, 4186, 4171, -30448, 22897,
                    -32413, -32483, 22704, -32049, -2627, 2692, 3775, 5000, 5011, 5002, 5002, 9840, 9813, 9792, 9813,
                    5655, 5694, 5676, 5649, 5690, 5671, 5675, 7164, 7129, 7107, 7108, 9369, 9375};
            // Set from the response in doInBackground and read later in onPostExecute together
            // with the list.
            boolean hasMore;
            // Stays null on loadMore calls or when the SDK config is missing, so no author comment
            // is shown then.
            TrCommentBean authorComment;
            // Start of this load, recorded in onPreExecute and used by pauseToMinDelay.
            long startTime;

            // Builds a string of end - offset chars, each being key XOR the short at offset + i.
            // For example, (0, 5, k) reads slots 0 to 4. end must not be below offset and must
            // stay inside the array.
            private String decodeString(int offset, int end, int key) {
                char[] b = new char[end - offset];
                for (int i = 0; i < end - offset; i++) {
                    b[i] = (char) (key ^ encodedChars[offset + i]);
                }
                return new String(b);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Taken before any background work, so the 100 ms minimum covers the whole
                // request.
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onPostExecute(List<TrCommentBean> list) {
                super.onPostExecute(list);

                // The author comment reaches the callback before the list, so the UI can place it
                // first.
                if (authorComment != null) {
                    if (callback != null) {
                        callback.showAuthorComment(authorComment);
                    }
                }

                if (callback != null) {
                    // The list is whatever doInBackground returned: the parsed list, an empty
                    // list, or the base class default. loadMore is passed back so the callback can
                    // append or replace.
                    callback.onCommentsLoaded(list, hasMore, loadMore);
                }
                // Clears the outer reference once the load is done, so cancelTask then has nothing
                // to cancel.
                task = null;
            }

            @Override
            public List<TrCommentBean> doInBackground() {
                // The author comment is built only for a first page, from the SDK config fields.
                if (!loadMore) {
                    JSONObject config = SdkFacade.getConfigJson();
                    if (config != null) {
                        // A string resource used as the default user name when the config lacks
                        // that key.
                        final String INNER_URL = CommonUtils.getStringRes(R.string.tr_sdk_official_author_title);
                        // optString falls back to INNER_URL here. The other fields below fall back
                        // to optString's own default.
                        String userName = config.optString(decodeString(0, 5, 4411), INNER_URL);
                        String userFace = config.optString(decodeString(5, 13, 7072));
                        String content = config.optString(decodeString(13, 20, 5337));
                        String clickType = config.optString(decodeString(20, 29, 665));
                        String apkPkg = config.optString(decodeString(29, 36, 6242));
                        String target = config.optString(decodeString(36, 42, 4159));
                        authorComment = new TrCommentBean();
                        authorComment.setUserName(userName);
                        authorComment.setUserFace(userFace);
                        authorComment.setContent(content);
                        authorComment.setClicktype(clickType);
                        authorComment.setApk_pkg(apkPkg);
                        authorComment.setTarget(target);
                    }
                }

                try {
                    // viewId is passed on, so the same path serves ordinary and author-comment
                    // queries. The message and response are logged right after.
                    JSONObject json = RequestHelper.getJsonWithRetry(msg, viewId);
                    LogUtils.logError(decodeString(42, 50, 2727) + msg + decodeString(50, 51, 3740)
                            + (json != null ? json.toString() : decodeString(51, 55, 5094)));
                    if (json != null) {
                        JSONObject data = json.optJSONObject(decodeString(55, 59, 9780));
                        if (data != null) {
                            // hasMore is read whenever the data object exists, even if the comment
                            // payload turns out empty.
                            hasMore = data.optBoolean(decodeString(59, 66, 5727));
                            String jsonString = data.optString(decodeString(66, 70, 7088));
                            // The payload is skipped when it is empty or equals a fixed
                            // two-character marker taken from the array; both cases give an empty
                            // list.
                            if (!TextUtils.isEmpty(jsonString) && !decodeString(70, 72, 9410).equals(jsonString)) {
                                /**
                                 * 获得数组
                                 */
                                try {
                                    // The payload is encrypted text. It is decrypted, then parsed
                                    // as a JSONArray. A decrypt or parse failure lands in the
                                    // catch and ends in an empty list.
                                    String realJsonString = DesCrypto.decryptDefault(jsonString);
                                    JSONArray array = new JSONArray(realJsonString);

                                    // An empty array also falls through to the empty list, without
                                    // the minimum delay.
                                    if (array.length() > 0) {
                                        // CommentParser parses the decrypted string again into
                                        // beans. If it returns null, null is returned as the list.
                                        List<TrCommentBean> cList = CommentParser.parseComments(realJsonString);
                                        if (cList != null) {
                                            for (TrCommentBean cBean : cList) {
                                                String userName = cBean.getUserName();
								// Every name is replaced with CommonUtils.shortenName of itself
								// before the beans reach the UI.
								cBean.setUserName(CommonUtils.shortenName(userName));
                                            }
                                        }
                                        // A fast response still takes at least 100 ms from
                                        // onPreExecute before the list is delivered.
                                        pauseToMinDelay(startTime);
                                        return cList;
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            // A response with a data object but no usable comments gives an empty
                            // list rather than the base default.
                            return new ArrayList<TrCommentBean>();
                        }
                    }
                    // Reached when the response or its data object is null. The code pauses, then
                    // falls back to the base result.
                    pauseToMinDelay(startTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also the result after an exception from the request or logging.
                return super.doInBackground();
            }
        });

        // Stored after execute starts. Only query tasks are tracked; the write tasks use locals.
        task = task1;
    }

    /**
     * 加载作者评论
     *
     * @param bookId  小说id
     * @param chapter 章节名
     * @param p       免费章节标识
     * @param aid     作者id
     */
    public void loadAuthorComments(String bookId, String chapter, String p, String aid) {
        // Author queries use loadMore false, so the config author comment is built too, and viewId
        // true.
        String key = ReportMessages.buildMessage4(bookId, chapter, p, aid);
        runCommentQuery(key, false, true);
    }

    /**
     * 取消任务
     */
    public void cancelTask() {
        // Interrupts the last stored load task if it is still set; otherwise this does nothing.
        if (task != null) {
            task.cancel(true);
        }
    }

    /**
     * 发布评论
     *
     * @param p       免费章节标识
     * @param bookId  小说id
     * @param chapter 章节名
     * @param content 发表内容
     * @param rid     回复的评论id
     */
    public void publishComment(String p, String bookId, String chapter, String content, String rid) {
        // The online check runs only when a context exists. Offline returns silently, with no
        // loading or callback.
        if (context == null) {
        } else {
            if (!SdkFacade.isOnline(context)) {
                return;
            }
        }

        // This local shadows the `task` field, so a publish cannot be stopped through cancelTask.
        CallbackTask task = new CallbackTask<TrCommentBean>();
        task.execute(new BackgroundTask<TrCommentBean>() {
            private final short[] encodedChars = {9479, 9473, 9495, 9472, 9531, 9500, 2464, 2470, 2480, 2471, 2460,
                    2481, 2398, 2392, 2382, 2393, 2405, 2378, 2374, 2382, 2114, 2116, 2130, 2117, 2161, 2134, 2132,
                    2130, 6553, 6541, 6537, 6549, 6540, 6545, 6553, 6546, 6536, 5699, 5714, 5697, 5718, 5725, 5703,
                    5754, 5719, 5278, 9841, 9852, 9852, 9848, 9818, 9847, 6173, 6166, 6175, 6158, 6154, 6171, 6156,
                    6199, 6170, 2816, 2828, 2829, 2839, 2822, 2829, 2839, 6324, 6318, 6304, 6313, 28877, -21644,
                    -22312, -22362, -9210, 9023, 2531, 6676, 6707, 6715, 6706, 6796, 6825, 6844, 6825, 1986, 2037,
                    2019, 2021, 2044, 2020, 3119, 3075, 3073, 3073, 3081, 3074, 3096, 3109, 3080};
            // Reset in doInBackground and set from the response's message field, or from the
            // request-failed resource when there is no response. It is shown in onPostExecute when
            // not empty.
            String errorMsg;

            private String decodeString(int offset, int end, int key) {
                char[] b = new char[end - offset];
                for (int i = 0; i < end - offset; i++) {
                    b[i] = (char) (key ^ encodedChars[offset + i]);
                }
                return new String(b);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (callback != null) {
                    // Paired with hideLoading in onPostExecute, which runs on every outcome.
                    callback.showLoading();
                }
            }

            @Override
            public TrCommentBean doInBackground() {
                errorMsg = null;
                //组装json串
                JSONObject jsonObject = new JSONObject();
                try {
                    JSONObject sObj = new JSONObject();
                    sObj.put(decodeString(0, 6, 9586), p);
                    sObj.put(decodeString(6, 12, 2517), SdkFacade.getHostName());
                    sObj.put(decodeString(12, 20, 2347), SdkFacade.getTouristText());
                    sObj.put(decodeString(20, 28, 2103), SdkFacade.loadOrCreateKey());
                    sObj.put(decodeString(28, 37, 6652), SdkFacade.getTimestampId());
                    // An empty rid, and on the chapter line an empty chapter, are both replaced by
                    // the same one-character default from slot 45.
                    sObj.put(decodeString(37, 45, 5683), TextUtils.isEmpty(rid) ? decodeString(45, 46, 5294) : rid);
                    sObj.put(decodeString(46, 52, 9747), bookId);
                    sObj.put(decodeString(52, 61, 6270), TextUtils.isEmpty(chapter) ? decodeString(45, 46, 5294) : chapter);
                    sObj.put(decodeString(61, 68, 2915), content);

                    // withTimestamp adds the current time and serializes the object. If any put
                    // above throws, the trace is printed and an empty outer object is still
                    // posted.
                    jsonObject.put(decodeString(68, 72, 6343), DesCrypto.encryptDefault(withTimestamp(sObj)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Posted to the secondary URL; the URL and the response text are logged.
                JSONObject result = RequestHelper.postJsonBody(ReportMessages.getSecondaryUrl(), jsonObject);
                LogUtils.logError(decodeString(72, 78, 8988) + ReportMessages.getSecondaryUrl() + decodeString(78, 79, 2496) + (result != null ? result.toString() : ""));
                if (result != null) {
                    // The server message is read even on success and shown if it is not empty.
                    errorMsg = result.optString(decodeString(79, 83, 6749));
                    JSONObject data = result.optJSONObject(decodeString(83, 87, 6856));
                    if (data != null) {
                        int status = data.optInt(decodeString(87, 93, 1936));
                        // Only status 1 counts as success. A local bean is then built so the UI
                        // can insert the new comment without reloading.
                        if (status == 1) {
                            String id = data.optString(decodeString(93, 102, 3180));
                            TrCommentBean b = new TrCommentBean();
                            // The bean is marked as user-added, with zero commend count and the
                            // current formatted time. It takes the identity values the SDK facade
                            // supplies.
                            b.setUserAdd(true);
                            b.setId(id);
                            b.setBookId(bookId);
                            b.setChapterId(chapter);
                            b.setContent(content);
                            b.setCommendCount(0);
                            b.setUpdateTime(CommonUtils.formatNow());
                            b.setUserFace(SdkFacade.loadOrCreateKey());
                            b.setUserId(SdkFacade.getHostName());
                            String oName = SdkFacade.getTouristText();
                            // A tourist name matching the default pattern is rewritten through
                            // replacePattern; any other name is kept as is.
                            oName = CommonUtils.matchesDefaultPattern(oName) ? CommonUtils.replacePattern(oName) : oName;

                            b.setUserName(oName);

                            return b;
                        }
                    }
                } else {
                    errorMsg = CommonUtils.getStringRes(R.string.tr_sdk_comment_request_failed_txt);
                }
                // Any other status, or a missing data object, yields the base default.
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(TrCommentBean result) {
                super.onPostExecute(result);
                if (!TextUtils.isEmpty(errorMsg)) {
                    SdkFacade.showMessage(errorMsg);
                }

                if (callback != null) {
                    callback.hideLoading();
                    if (result != null) {
                        // rid is passed along so the callback can place the new comment as a
                        // reply.
                        callback.insertComment(result, rid);
                    }
                }
            }
        });
    }

    /**
     * Adds the current millisecond time, as a decimal string, under a key decoded from the
     * class-level array. It then returns the serialized object. The passed object itself is
     * changed. A null input, or a JSONException, yields an empty string, which is then encrypted
     * and sent as is.
     */
    public static String withTimestamp(JSONObject jsonObject) {
        if (jsonObject != null) {
            String timestamp = "";
            String tKey = decodeString(0,9,8339);
            try {
                // Appending the long to "" turns it into its decimal text.
                timestamp += System.currentTimeMillis();
                jsonObject.put(tKey, timestamp);
                return jsonObject.toString();
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }
        return "";
    }

    /**
     * 反馈建议
     *
     * @param bookId  书籍id
     * @param chapter 章节id
     * @param content 反馈内容
     * @param qid     问题id
     */
    public void submitFeedback(String bookId, String chapter, String content, String qid) {
        // Same rule as publishing: no online check without a context, and a silent return when
        // offline.
        if (context == null) {

        } else {
            if (!SdkFacade.isOnline(context)) {
                return;
            }
        }
        // Like the other write tasks, this one is not stored in `task`, so it cannot be cancelled.
        CallbackTask task = new CallbackTask<Boolean>();
        task.execute(new BackgroundTask<Boolean>() {
            private final short[] encodedChars = {3656, 3662, 3672, 3663, 3700, 3667, 2471, 2465, 2487, 2464, 2459,
                    2486, 7114, 7134, 7130, 7110, 7135, 7106, 7114, 7105, 7131, 4223, 4210, 4210, 4214, 4180, 4217,
                    5673, 5666, 5675, 5690, 5694, 5679, 5688, 5635, 5678, 7015, 9026, 9028, 9042, 9029, 9081, 9046,
                    9050, 9042, 7360, 7366, 7376, 7367, 7411, 7380, 7382, 7376, 9198, 9186, 9184, 9184, 9192, 9187,
                    9209, 9156, 9193, 4295, 4317, 4307, 4314, 19137, -28296, -27948, -27990, -6646, 6451, 4634, 4669,
                    4661, 4668, 7531, 7502, 7515, 7502, 7086, 7065, 7055, 7049, 7056, 7048};
            String errorMsg;

            private String decodeString(int offset, int end, int key) {
                char[] b = new char[end - offset];
                for (int i = 0; i < end - offset; i++) {
                    b[i] = (char) (key ^ encodedChars[offset + i]);
                }
                return new String(b);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (callback != null) {
                    callback.showLoading();
                }
            }

            @Override
            public Boolean doInBackground() {
                // Stays false unless the response's data object reports status 1.
                boolean result = false;

                //组装json串
                JSONObject jsonObject = new JSONObject();
                try {
                    JSONObject sObj = new JSONObject();
                    sObj.put(decodeString(0, 6, 3645), bookId);
                    sObj.put(decodeString(6, 12, 2514), SdkFacade.getHostName());
                    sObj.put(decodeString(12, 21, 7087), SdkFacade.getTimestampId());
                    sObj.put(decodeString(21, 27, 4125), chapter);
                    // Empty content is replaced by a one-character default from slot 36.
                    sObj.put(decodeString(27, 36, 5706), TextUtils.isEmpty(content) ? decodeString(36, 37, 6999) : content);
                    sObj.put(decodeString(37, 45, 9015), SdkFacade.getTouristText());
                    sObj.put(decodeString(45, 53, 7349), SdkFacade.loadOrCreateKey());
                    sObj.put(decodeString(53, 62, 9101), qid);


                    // Same wrapping as publishing: encrypted timestamped parameters under one key.
                    jsonObject.put(decodeString(62, 66, 4276), DesCrypto.encryptDefault(withTimestamp(sObj)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Feedback goes to the primary URL. The log joins the URL and the response text
                // without a separator.
                JSONObject resultJson = RequestHelper.postJsonBody(ReportMessages.getPrimaryUrl(), jsonObject);
                LogUtils.logError(decodeString(66, 72, 6416) + ReportMessages.getPrimaryUrl() + (resultJson != null ? resultJson.toString() : ""));
                if (resultJson != null) {
                    errorMsg = resultJson.optString(decodeString(72, 76, 4691));
                    JSONObject dataJson = resultJson.optJSONObject(decodeString(76, 80, 7471));
                    if (dataJson != null) {
                        int status = dataJson.optInt(decodeString(80, 86, 7164));
                        if (status == 1) {
                            result = true;
                        }
                    }
                } else {
                    // With no response, the request-failed resource is shown as the message.
                    errorMsg = CommonUtils.getStringRes(R.string.tr_sdk_comment_request_failed_txt);
                }

                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (!TextUtils.isEmpty(errorMsg)) {
                    SdkFacade.showMessage(errorMsg);
                }

                if (callback != null) {
                    callback.hideLoading();
                    if (result) {
                        // On success, qid is handed to the callback's showMessage.
                        callback.showMessage(qid);
                    }
                }
            }
        });
    }

    /**
     * 申述评论
     *
     * @param p       小说id
     * @param chapter 章节id
     * @param content 申述内容
     * @param bean    被申述的评论
     * @param tid     申诉原因
     */
    public void reportComment(String p, String chapter, String content, TrCommentBean bean, String tid) {
        // The same online rule applies before a report is sent.
        if (context == null) {
        } else {
            if (!SdkFacade.isOnline(context)) {
                return;
            }
        }
        CallbackTask task = new CallbackTask<Boolean>();
        task.execute(new BackgroundTask<Boolean>() {
            private final short[] encodedChars = {3525, 3523, 3541, 3522, 3577, 3550, 3808, 3828, 3824, 3820, 3829,
                    3816, 3808, 3819, 3825, 7197, 7194, 7186, 7195, 7201, 7175, 7185, 7174, 7226, 7189, 7193, 7185,
                    361, 366, 358, 367, 341, 371, 357, 370, 329, 356, 4928, 4935, 4943, 4934, 4988, 4954, 4940, 4955,
                    4975, 4936, 4938, 4940, 4227, 4283, 4253, 4235, 4252, 4263, 4234, 1336, 1342, 1320, 1343, 1283,
                    1324, 1312, 1320, 4570, 4572, 4554, 4573, 4585, 4558, 4556, 4554, 4065, 4076, 4076, 4072, 4042,
                    4071, 1923, 1928, 1921, 1936, 1940, 1925, 1938, 1961, 1924, 667, 1401, 1397, 1399, 1399, 1407,
                    1396, 1390, 1363, 1406, 331, 322, 351, 377, 340, 349, 328, 7377, 7371, 7365, 7372, 5061, 5090,
                    5098, 5091, 5848, 5885, 5864, 5885, 4808, 4863, 4841, 4847, 4854, 4846};
            String errorMsg;

            private String decodeString(int offset, int end, int key) {
                char[] b = new char[end - offset];
                for (int i = 0; i < end - offset; i++) {
                    b[i] = (char) (key ^ encodedChars[offset + i]);
                }
                return new String(b);
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (callback != null) {
                    callback.showLoading();
                }
            }

            @Override
            public Boolean doInBackground() {

                boolean result = false;

                //组装json串
                JSONObject jsonObject = new JSONObject();
                try {
                    JSONObject sObj = new JSONObject();

                    sObj.put(decodeString(0, 6, 3504), p);
                    sObj.put(decodeString(6, 15, 3717), SdkFacade.getTimestampId());
                    sObj.put(decodeString(15, 27, 7284), SdkFacade.getTouristText());
                    sObj.put(decodeString(27, 37, 256), SdkFacade.getHostName());
                    sObj.put(decodeString(37, 49, 4905), SdkFacade.loadOrCreateKey());
                    // The reported comment's author id, name and face come from bean; a null bean
                    // throws here. That failure is caught below, and an empty outer object is
                    // still posted.
                    sObj.put(decodeString(49, 56, 4334), bean.getUserId());
                    sObj.put(decodeString(56, 64, 1357), bean.getUserName());
                    sObj.put(decodeString(64, 72, 4527), bean.getUserFace());
                    sObj.put(decodeString(72, 78, 3971), chapter);
                    // Empty content is replaced by a one-character default from slot 87.
                    sObj.put(decodeString(78, 87, 2016), TextUtils.isEmpty(content) ? decodeString(87, 88, 683) : content);
                    // The reported comment's id travels together with tid, the reason.
                    sObj.put(decodeString(88, 97, 1306), bean.getId());
                    sObj.put(decodeString(97, 104, 301), tid);

                    jsonObject.put(decodeString(104, 108, 7330), DesCrypto.encryptDefault(withTimestamp(sObj)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reports are posted to the address from ReportMessages.getSessionKey(), without
                // logging.
                JSONObject json = RequestHelper.postJsonBody(ReportMessages.getSessionKey(), jsonObject);
                if (json != null) {
                    errorMsg = json.optString(decodeString(108, 112, 5004));
                    JSONObject jsonObject1 = json.optJSONObject(decodeString(112, 116, 5788));
                    if (jsonObject1 != null) {
                        int statusCode = jsonObject1.optInt(decodeString(116, 122, 4762));
                        // Only status 1 sets result true.
                        if (statusCode == 1) {
                            result = true;
                        }
                    }
                } else {
                    errorMsg = CommonUtils.getStringRes(R.string.tr_sdk_comment_request_failed_txt);
                }

                return result;
            }

            @Override
            public void onPostExecute(Boolean result) {
                super.onPostExecute(result);
                if (!TextUtils.isEmpty(errorMsg)) {
                    SdkFacade.showMessage(errorMsg);
                }
                if (callback != null) {
                    // Reports give no success callback; the UI only gets the message and
                    // hideLoading.
                    callback.hideLoading();
                }
            }
        });
    }

    /**
     * Class-level twin of the task decoders, working on the static array below; only withTimestamp
     * uses it.
     */
    private static String decodeString(int offset, int end, int key) {
        char[] b = new char[end - offset];
        for (int i = 0; i < end - offset; i++) {
            b[i] = (char) (key ^ encodedChars[offset + i]);
        }
        return new String(b);
    }

    /**
     * Nine entries, exactly the slice withTimestamp decodes for its key.
     */
    private static short[] encodedChars = new short[]{8391, 8442, 8446, 8438, 8416, 8423, 8434, 8446, 8419};
}
