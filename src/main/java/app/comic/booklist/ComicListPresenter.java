/*
 * Loads comic book lists and posts list actions, handing each result to a ComicInfoView. Each
 * loader runs a BackgroundTask through a CallbackTask. Its doInBackground builds the result from
 * HttpClient JSON or LitePal rows, and its onPostExecute passes that result to the view.
 * loadComicInfo keeps its parsed entity in the shared field comicInfo. saveListRecord needs that
 * field and does nothing while it is null, so a successful detail load must come first.
 * saveListRecord and submitReport post form parameters to the home URL and show the reply message
 * as a toast. Request keys and values are rebuilt at run time by XOR decode helpers, each reading
 * its own short table.
 */
package app.comic.booklist;

import android.app.Activity;
import android.text.TextUtils;

import com.nornenix.ebook.app.utils.GsonHelper;
import com.jni.crypt.project.CryptDesManager;
import com.milalor.data.bean.ComicBean;
import com.milalor.data.bean.ComicElement;
import com.milalor.data.bean.ComicInfoEntity;
import com.milalor.data.bean.CreateComicList;

import app.account.RankConfig;
import app.account.ShareHelper;
import app.account.UserManager;
import app.account.task.BackgroundTask;
import app.favorites.FavoriteManager;
import app.image.CallbackTask;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.net.NetRequest;
import app.net.ResponseCallback;
import app.presenter.BasePresenter;
import app.splash.view.ComicInfoView;
import app.util.AppUtils2;
import app.util.date.DateUtil;
import app.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Presenter for comic book lists: loads list details, remote and local lists,
 * and posts list actions to the server.
 */

public class ComicListPresenter extends BasePresenter<ComicInfoView> {

    /**
     * Set by loadComicInfo's background task and read by saveListRecord and its success callback.
     * It stays null until a detail response holds the nested object. A later load that fails is
     * never reset here, so the earlier value stays and is returned again.
     */
    public ComicInfoEntity comicInfo;

    /**
     * BasePresenter supplies the activity and view fields used by the tasks and requests below.
     */
    public ComicListPresenter(Activity activity, ComicInfoView view) {
        super(activity, view);
    }

    /**
     * Fetches the detail JSON for bookListId and parses its nested object into a ComicInfoEntity.
     * It runs CryptDesManager.decodeClass on the entity and then shows it through
     * view.showComicInfo.
     */
    public void loadComicInfo(String bookListId)
    {
        new CallbackTask<ComicInfoEntity>().execute(
                new BackgroundTask<ComicInfoEntity>(){
                    // Each slice of this table, XORed with the key passed to decode, gives one
                    // JSON field name used in doInBackground. The slices run back to back from 0
                    // to 64.
                    private short xorKeys[] = {2269, 2264, 2253, 2264, 7042, 7076, 7090, 7077, 7065, 7094, 7098, 7090, 8211,
                            8255, 8230, 8245, 8226, 3940, 3929, 3908, 3932, 3925, 5557, 5532, 5505, 5566, 5522, 5533, 8084,
                            8117, 8099, 8115, 8098, 8121, 8096, 8100, 8121, 8127, 8126, 6921, 6956, 6956, 6940, 6945, 6949,
                            6957, 6395, 6366, 6346, 6351, 6362, 6347, 6394, 6343, 6339, 6347, 1721, 1684, 1684, 1680, 1719,
                            1682, 1672, 1679};

                    // Builds a string of end - start chars, where char i is xorKeys[start + i] ^
                    // key cut to 16 bits. For example, decode(0, 4, 2233) gives a 4-char string
                    // from the first four entries. It needs 0 <= start <= end <= xorKeys.length,
                    // or it throws.
                    private String decode(int start, int end, int key) {
                        char[] charDate = new char[end - start];
                        for(int i = 0; i < end - start; i++) {
                            charDate[i] = (char) (xorKeys[start + i] ^ key);
                        }
                        return new String(charDate);
                    }

                    @Override
                    public ComicInfoEntity doInBackground() {
                        try {
                            JSONObject object = HttpClient.fetchJson(UrlBuilder.buildDetailUrl(bookListId), true, 180000L, true);
                            if (object != null) {
                                // If the reply lacks this nested object, no entity is created
                                // here.
                                JSONObject jsonObject = object.optJSONObject(decode(0, 4,2233));
                                if (jsonObject != null){
                                    // The entity goes into the shared field before any parsing. If
                                    // a later step throws, the partly filled entity is still
                                    // returned and shown.
                                    comicInfo = new ComicInfoEntity();
                                    List<ComicBean> books = new ArrayList<ComicBean>();
                                    try {
                                        jsonObject.optString(decode(4, 12,7127));
                                        String cover = jsonObject.optString(decode(12, 17,8272));
                                        comicInfo.setCover(cover);
                                        String title = jsonObject.optString(decode(17, 22,3888));
                                        comicInfo.setTitle(title);

                                        boolean isForMen = jsonObject.optBoolean(decode(22, 28,5619));
                                        comicInfo.setForMan(isForMen);
                                        String intro = jsonObject.optString(decode(28, 39,8144));
                                        comicInfo.setDescription(intro);
                                        String createdTime =  jsonObject.optString(decode(39, 46,6984));
                                        comicInfo.setAddTime(createdTime);
                                        String description = jsonObject.optString(decode(46, 56,6318));
                                        JSONArray bookArray = jsonObject.optJSONArray(decode(56, 64,1787));
                                        // The book count is set only for a non-empty array.
                                        // Otherwise it keeps the entity's default.
                                        if(bookArray!=null&&bookArray.length()>0){
                                            int size = bookArray.length();
                                            comicInfo.setBookCount(size);
                                            books = new ArrayList<ComicBean>();
                                            for (int i=0;i<size;i++){
                                                ComicBean rb = FavoriteManager.parseComic(bookArray.optJSONObject(i));
                                                books.add(rb);
                                            }
                                        }
                                        if(books.size()>0){
                                            for(ComicBean bean:books){
                                                // Type 1 is the same value loadElements and
                                                // loadLocalLists give to items whose type string
                                                // does not match.
                                                bean.setItemType(1);
                                            }
                                        }
                                        // Always reached on a normal parse, so books is an empty
                                        // list, not null, when the array is missing.
                                        comicInfo.setBooks(books);

                                    }catch (Exception e){
                                        // A parse error is logged and swallowed, and the parsed
                                        // fields are kept.
                                        e.printStackTrace();
                                    }
                                }
                            }

                        }catch (Exception e){
                            // Covers failures in the fetch itself, so doInBackground still
                            // returns.
                            e.printStackTrace();
                        }
                        if(comicInfo!=null){
                            // Runs on whatever comicInfo holds, including a value kept from an
                            // earlier load.
                            CryptDesManager.decodeClass(comicInfo);
                        }
                        return comicInfo;
                    }
                    @Override
                    public void onPostExecute(ComicInfoEntity info) {
                        super.onPostExecute(info);
                        if (view != null) {
                            // Shows the field rather than the info parameter. These are the same
                            // object unless another load replaced the field in between.
                            view.showComicInfo(comicInfo);
                        }
                    }
                }
        );
    }

    /**
     * Loads the same detail URL as loadComicInfo but builds a CreateComicList. It keeps the book
     * array as raw JSON text and passes the public flag to the view separately.
     */
    public void loadCreateComicList(String bookListId){
        new CallbackTask<CreateComicList>().execute(
                new BackgroundTask<CreateComicList>() {
                    // The slices from 0 to 80, each XORed with its key, give the field names read
                    // in doInBackground.
                    private short xorKeys[] = {2763, 2766, 2779, 2766, 7724, 7690, 7708, 7691, 7735, 7704, 7700, 7708, 3015,
                            3051, 3058, 3041, 3062, 8560, 8522, 8570, 8529, 8540, 8538, 8530, 9732, 9790, 9759, 9768, 9774,
                            9780, 9774, 9761, 9768, 2399, 2402, 2431, 2407, 2414, 6747, 6770, 6767, 6736, 6780, 6771, 3713,
                            3744, 3766, 3750, 3767, 3756, 3765, 3761, 3756, 3754, 3755, 5760, 5797, 5797, 5781, 5800, 5804,
                            5796, 8460, 8489, 8509, 8504, 8493, 8508, 8461, 8496, 8500, 8508, 9392, 9373, 9373, 9369, 9406,
                            9371, 9345, 9350};
                    // Written in doInBackground and read in onPostExecute. It stays false when
                    // parsing never reaches the public-flag read.
                    public boolean isPublic;

                    private String decode(int start, int end, int key) {
                        char[] charDate = new char[end - start];
                        for(int i = 0; i < end - start; i++) {
                            charDate[i] = (char) (xorKeys[start + i] ^ key);
                        }
                        return new String(charDate);
                    }

                    @Override
                    public CreateComicList doInBackground() {
                        // Unlike loadComicInfo, the fetch is not wrapped in a try block.
                        JSONObject object = HttpClient.fetchJson(UrlBuilder.buildDetailUrl(bookListId), true, 180000L, true);
                        if (object != null) {
                            JSONObject jsonObject = object.optJSONObject(decode(0, 4,2735));
                            if (jsonObject != null) {
                                try{
                                    jsonObject.optString(decode(4, 12,7801));
                                    String cover = jsonObject.optString(decode(12, 17,2948));
                                    boolean checked = jsonObject.optBoolean(decode(17, 24,8505));
                                    isPublic = jsonObject.optBoolean(decode(24, 33,9805));
                                    String title = jsonObject.optString(decode(33, 38,2315));
                                    boolean forMen = jsonObject.optBoolean(decode(38, 44,6685));
                                    String intro = jsonObject.optString(decode(44, 55,3781));
                                    String url = jsonObject.optString(decode(55, 62,5825));
                                    String iosUrl = jsonObject.optString(decode(62, 72,8537));
                                    JSONArray bookArray = jsonObject.optJSONArray(decode(72, 80,9458));

                                    CreateComicList comicList = new CreateComicList();
                                    comicList.setBookListId(bookListId);
                                    comicList.setTitle(title);
                                    comicList.setIntro(intro);
                                    comicList.setForMen(forMen);
                                    comicList.setCover(cover);
                                    comicList.setCheck(checked);

                                    if (bookArray != null){
                                        // Stores the array's JSON text as-is, with a count that
                                        // may be zero. Neither field is set when the array is
                                        // absent.
                                        comicList.setBooks(bookArray.toString());
                                        comicList.setBookCount(bookArray.length());
                                    }
                                    return comicList;
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Reached when the reply or nested object is missing or parsing throws.
                        // The view then gets whatever the base task returns.
                        return super.doInBackground();
                    }

                    @Override
                    public void onPostExecute(CreateComicList aLong) {
                        super.onPostExecute(aLong);
                        if(view!=null){
                            view.showCreatedList(isPublic,aLong);
                        }
                    }
                }
        );

    }

    /**
     * Fetches one page of list elements. An empty orderType falls back to a RankConfig page key.
     * hasMore is set when the page holds more than one element, and the view receives the elements
     * through appendElements.
     */
    public void loadElements(final String orderType,final String type,final int page,final boolean checkLoading){
        new CallbackTask<List<ComicElement>>().execute(
                new BackgroundTask<List<ComicElement>>() {
                    // Two slices: [0, 4) names the array field, and [4, 11) is the type value that
                    // picks item type 2.
                    private short xorKeys[] = {-24127, -24124, -24111, -24124, -18336, -18324, -18322, -18322, -18330, -18323,
                            -18329};
                    public boolean hasMore;

                    private String decode(int start, int end, int key) {
                        char[] charDate = new char[end - start];
                        for(int i = 0; i < end - start; i++) {
                            charDate[i] = (char) (xorKeys[start + i] ^ key);
                        }
                        return new String(charDate);
                    }

                    @Override
                    public List<ComicElement> doInBackground() {
                        String apiKey = orderType;
                        if(TextUtils.isEmpty(orderType)){
                            // Index 0 is used when ShareHelper.isFlagB() is true, and index 1
                            // otherwise.
                            apiKey = RankConfig.pageKeys[ShareHelper.isFlagB()?0:1];
                        }
                        List<ComicElement> elements = new ArrayList<ComicElement>();
                        // Only page 1 passes 86400000 as the third argument, and every other page
                        // passes 0. The fetch is not inside the try block.
                        JSONObject rootInfo = HttpClient.fetchJson(UrlBuilder.buildRedirectUrl(apiKey, type, String.valueOf(page)), true, page==1?86400000:0);

                        if (rootInfo != null) {
                            try {
                                JSONArray jarray = rootInfo.optJSONArray(decode(0, 4,-24155));
                                if (jarray != null) {
                                    // GsonHelper may return null. The null checks below let that
                                    // null reach the view unchanged.
                                    elements = GsonHelper.toListComicElement(jarray);
                                    // More than one element, not more than zero, sets hasMore. Two
                                    // elements give true, while one or zero leave it false.
                                    if(elements!=null&&elements.size()>1)
                                    {
                                        hasMore = true;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if(elements!=null&&elements.size()>0){
                            for(ComicElement element:elements){
                                // The type string is rebuilt for each element. Matching elements
                                // get item type 2, and all others get 1.
                                if(decode(4, 11,-18429).equals(type)){
                                    element.setItemType(2);
                                }else{
                                    element.setItemType(1);
                                }
                            }
                        }
                        return elements;
                    }

                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        // With checkLoading set, the view first gets an empty list with the
                        // current value of hasMore, before this task's results arrive.
                        if(checkLoading){
                            view.appendElements(new ArrayList<ComicElement>(),hasMore);
                        }
                    }

                    @Override
                    public void onPostExecute(List<ComicElement> aLong) {
                        super.onPostExecute(aLong);
                        if(view!=null){
                            view.appendElements(aLong,hasMore);
                        }
                    }
                }
        );

    }
    /**
     * Reads lists from the local LitePal database. The type matches one of three decoded strings:
     * the first lists saved CreateComicList rows, and the other two query ComicElement rows whose
     * column equals that string. Any other type returns an empty list.
     */
    public void loadLocalLists(final String type)
    {
        new CallbackTask<List<ComicElement>>().execute(
                new BackgroundTask<List<ComicElement>>() {
                    // The slices from 0 to 59 give the three type strings, the order column, the
                    // query condition and the type that selects item type 2.
                    private short xorKeys[] = {-18434, -18454, -18484, -18441, -18463, -18446, -18443, -18457, -18479, -18436,
                            -18453, -22328, -22310, -22323, -22306, -22289, -22318, -22314, -22306, -22373, -22305, -22306,
                            -22328, -22312, -21568, -21548, -21518, -21537, -21560, -21567, -21560, -21556, -21538, -21560,
                            -22719, -22708, -22715, -22704, -22763, -22776, -22763, -22774, -21425, -21413, -21379, -21439,
                            -21427, -21426, -21426, -21433, -21439, -21418, -24996, -25008, -25006, -25006, -24998, -25007,
                            -24997};

                    private String decode(int start, int end, int key) {
                        char[] charDate = new char[end - start];
                        for(int i = 0; i < end - start; i++) {
                            charDate[i] = (char) (xorKeys[start + i] ^ key);
                        }
                        return new String(charDate);
                    }

                    @Override
                    public List<ComicElement> doInBackground() {
                        // Starts empty, so an unmatched type or a failed query still returns an
                        // empty list, not null.
                        List<ComicElement> items = new LinkedList<>();
                        if (decode(0, 11,-18541).equals(type)){
                            try {
                                // Rows come back ordered by the decoded column. Each row is
                                // converted inside its own try, so one bad row is skipped without
                                // dropping the rest.
                                List<CreateComicList> comicLists = LitePal.order(decode(11, 24,-22341)).find(CreateComicList.class);
                                if (comicLists != null) {
                                    for (CreateComicList list:comicLists){
                                        try{
                                            ComicElement element = new ComicElement();
                                            String listId = String.valueOf(list.getBookListId());
                                            element.setListId(listId);
                                            element.setTitle(list.getTitle());
                                            element.setDescription(list.getIntro());
                                            element.setUpdateTime(list.getSaveTime());
                                            // Cover and book count are copied only when the saved
                                            // book text is non-empty. Lists without books keep the
                                            // element defaults.
                                            if(!TextUtils.isEmpty(list.getBooks())){
                                                element.setCover(list.getCover());
                                                element.setBookCount(list.getBookCount());
                                            }
                                            items.add(element);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else if(decode(24, 34,-21587).equals(type)){
                            try{
                                // The query argument is the same decoded string that just matched
                                // type, so only rows stored under this type are returned.
                                List<ComicElement> findList = LitePal.where(decode(34, 42,-22731),decode(24, 34,-21587)).find(ComicElement.class);
                                if(findList!=null){
                                    // Orders the rows by ComicElement's own compareTo before
                                    // adding them.
                                    Collections.sort(findList);
                                    items.addAll(findList);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }else if(decode(42, 52,-21470).equals(type)){
                            try{
                                List<ComicElement> findList = LitePal.where(decode(34, 42,-22731), decode(42, 52,-21470)).find(ComicElement.class);
                                if(findList!=null){
                                    Collections.sort(findList);
                                    items.addAll(findList);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        if(items.size()>0){
                            for(ComicElement item:items){
                                // The item type is chosen from a fourth decoded string rather than
                                // from the branch taken above.
                                if(decode(52, 59,-25025).equals(type)){
                                    item.setItemType(2);
                                }else{
                                    item.setItemType(1);
                                }
                            }
                        }
                        return items;
                    }

                    @Override
                    public void onPostExecute(List<ComicElement> aLong) {
                        super.onPostExecute(aLong);
                        if(view!=null){
                            // The second argument to showElements is always false for local lists.
                            view.showElements(aLong,false);
                        }
                    }
                }
        );
    }

    /**
     * Needs comicInfo from an earlier successful loadComicInfo and returns early without it. On
     * success it removes the local ComicElement rows for this list and type. When postStatus is
     * true, it saves a fresh row copied from comicInfo.
     */
    public void saveListRecord(final boolean postStatus,final String bookListId){
        if(comicInfo==null){
            return;
        }
        Map<String,String> params = new HashMap<>();
        // These unqualified decode calls use the static table, because they run outside the
        // callback.
        String status = postStatus?decode(0, 10,2076):decode(10, 23,4189);
        params.put(decode(23, 29,121),status);
        params.put(decode(29, 35,1019),bookListId);

        NetRequest request = HttpClient.createRequest(activity, HttpClient.Method.POST);
        // Asks the request to show a loading indicator while the post is in flight.
        request.setShowLoading(true);
        request.setUrl(UrlBuilder.buildHomeUrl());
        request.setParams(params);
        request.execute(new ResponseCallback() {
            // Inside this callback, decode resolves to the method below, so its slices index this
            // table and not the static one.
            private short xorKeys[] = {7883, 7903, 7929, 7877, 7881, 7882, 7882, 7875, 7877, 7890, 7274, 7277, 7269,
                    7276, 7871, 7834, 7808, 7815, 7866, 7831, 7891, 7886, 7891, 7884, 7891, 7826, 7837, 7831, 7891,
                    7815, 7818, 7811, 7830, 7891, 7886, 7891, 7884};

            private String decode(int start, int end, int key) {
                char[] charDate = new char[end - start];
                for(int i = 0; i < end - start; i++) {
                    charDate[i] = (char) (xorKeys[start + i] ^ key);
                }
                return new String(charDate);
            }

            @Override
            public void onSuccess(JSONObject data) {
                // One type string serves both the delete condition and the saved row, so the row
                // removed and the row written share the same type.
                String type = decode(0, 10,7846);

                try{
                    ToastUtil.showToastMessage(data.optString(decode(10, 14,7171)));
                    // The condition takes bookListId and type as its two arguments. When
                    // postStatus is false, only this delete runs.
                    LitePal.deleteAll(ComicElement.class,decode(14, 37,7923), bookListId,type);
                    // comicInfo is checked again because the shared field may change between
                    // sending and the reply.
                    if(postStatus&&comicInfo!=null){
                        ComicElement element = new ComicElement();
                        element.setListId(bookListId);
                        element.setUserName(UserManager.getInstance().getUserName());
                        element.setCover(comicInfo.getCover());
                        element.setForMan(comicInfo.isForMan());
                        element.setTitle(comicInfo.getTitle());
                        element.setDescription(comicInfo.getDescription());
                        element.setBookCount(comicInfo.getBookCount());
                        // formatNow is called once for each timestamp, so the add time and update
                        // time can differ if the clock moves between the two calls.
                        element.setAddTime(DateUtil.formatNow());
                        element.setUpdateTime(DateUtil.formatNow());
                        element.setType(type);
                        element.save();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errString) {
                // A null or empty error text is replaced by a string resource.
                ToastUtil.showToastMessage(TextUtils.isEmpty(errString) ? AppUtils2.getStringRes(R.string.g9) : errString);
            }
        });

    }

    /**
     * Posts a fixed key and value pair together with the given reason to the home URL. It does not
     * depend on comicInfo, and reportReason is put in as given, even if null.
     */
    public void submitReport(final String reportReason)
    {
        Map<String, String> params = new HashMap<>();
        params.put(decode(35, 41,7660), decode(41, 51,11166));
        params.put(decode(51, 57,7710), reportReason);

        NetRequest request = HttpClient.createRequest(activity, HttpClient.Method.POST);
        request.setShowLoading(true);
        request.setUrl(UrlBuilder.buildHomeUrl());
        request.setParams(params);
        request.execute(new ResponseCallback() {
            // One 4-char slice naming the reply field whose text is shown.
            private short xorKeys[] = {4639, 4632, 4624, 4633};

            private String decode(int start, int end, int key) {
                char[] charDate = new char[end - start];
                for(int i = 0; i < end - start; i++) {
                    charDate[i] = (char) (xorKeys[start + i] ^ key);
                }
                return new String(charDate);
            }

            @Override
            public void onSuccess(JSONObject data) {
                ToastUtil.showToastMessage(data.optString(decode(0, 4,4726)));
            }

            @Override
            public void onFailure(String errString) {
                // Same fallback as saveListRecord: an empty error text shows the string resource.
                ToastUtil.showToastMessage(TextUtils.isEmpty(errString) ? AppUtils2.getStringRes(R.string.g9) : errString);
            }
        });

    }

    /**
     * Shared by saveListRecord and submitReport. Its 57 entries split into slices [0, 10) and [10,
     * 23) for the two status values, then [23, 29) and [29, 35) for the parameter names, then [35,
     * 41), [41, 51) and [51, 57) for the report parameters.
     */
    private static short xorKeys[] = {
            (short) 2173,(short) 2168,(short) 2168,(short) 2175,(short) 2163,(short) 2160,(short) 2160,(short) 2169,(short) 2175,(short) 2152,(short) 4143,(short) 4152,(short) 4144,(short) 4146,
            (short) 4139,(short) 4152,(short) 4158,(short) 4146,(short) 4145,(short) 4145,(short) 4152,(short) 4158,(short) 4137,(short) 24,(short) 26,(short) 13,(short) 16,(short) 22,
            (short) 23,(short) 919,(short) 914,(short) 904,(short) 911,(short) 914,(short) 927,(short) 7565,(short) 7567,(short) 7576,(short) 7557,(short) 7555,(short) 7554,
            (short) 11263,(short) 11258,(short) 11258,(short) 11261,(short) 11249,(short) 11251,(short) 11251,(short) 11259,(short) 11248,(short) 11258,(short) 7794,(short) 7799,
            (short) 7789,(short) 7786,(short) 7799,(short) 7802};

    // XORs the slice [start, end) of xorKeys with key to rebuild a string
    private static String decode(int start, int end, int key) {
        // end must not exceed 57, the table length, and end below start throws
        // NegativeArraySizeException.
        char[] charDate = new char[end - start];
        for(int i = 0; i < end - start; i++) {
            charDate[i] = (char) (xorKeys[start + i] ^ key);
        }
        return new String(charDate);
    }
}
