/*
 * Loads a book's details off the main thread and hands them to the view. On success it also
 * records the book as a footprint and triggers a once-per-day stats report for it. loadBookDetail
 * runs the lookup through CallbackTask, then calls saveFootprint and scheduleCacheBook, which runs
 * cacheBookIfExpired on the CPU pool. The report's cache key, parameters and result field, like
 * the parameters of sendBookRequest, are built at run time by XOR-decoding ranges of short tables.
 */
package app.book.presenter;

import android.app.Activity;

import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.CacheBean;

import app.account.task.BackgroundTask;
import app.collect.BookDatabase;
import app.collect.CollectManager;
import app.image.CacheStore;
import app.image.CallbackTask;
import app.image.ThreadPoolManager;
import app.image.UrlBuilder;
import app.net.HttpClient;
import app.net.ResponseCallback;
import app.presenter.BasePresenter;
import app.ui.view.BookDetailView;
import app.util.date.DateUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BookDetailPresenter extends BasePresenter<BookDetailView> {
	public BookDetailPresenter(Activity activity, BookDetailView view) {
		super(activity, view);
		
	}

    /**
     * On a null result the view only gets onFinish; otherwise onBookLoaded runs first, then the
     * footprint and cache steps. Every view call is guarded because the view may be null. An
     * exception from any step is printed and swallowed, so a throwing view callback also skips the
     * footprint and cache steps.
     */
    public void loadBookDetail(final String bid) {
        new CallbackTask<Book>().execute(new BackgroundTask<Book>(){

            @Override
            public void onPreExecute(){
                super.onPreExecute();
            }

            @Override
            public Book doInBackground(){
                // Runs on the background side of the task; its result, possibly null, is what
                // onPostExecute receives.
                return CollectManager.getBookInfo(bid, false);
            }
			@Override
			public void onPostExecute(Book book){
				super.onPostExecute(book);
                try {
                    if (book == null) {
                        if (view != null)
                            view.onFinish();
                    } else {
						if (view != null) {
							view.onBookLoaded(book);
						}
						//保存到足迹
						BookDatabase.saveFootprint(book);
                        //保存书籍缓存区域
                        scheduleCacheBook(book.getId());
                    }
                } catch (Exception e) {
					e.printStackTrace();
				}
        	}
		});
		
	}

    /**
     * 初始化书籍缓存区域
     */
    public static void scheduleCacheBook(final String bid) {
        cacheBookIfExpired(bid);
    }

    /**
     * 是否需要缓存书籍
     */
    public static void cacheBookIfExpired(final String bid) {
        // Runs on the CPU pool so the cache check and the blocking HTTP call stay off the caller's
        // thread.
        ThreadPoolManager.getInstance().executeCpu(new Runnable() {
            // This Runnable carries its own table and decrypt, which shadow the class's static
            // ones, so the ranges and keys below index this array only.
            private final short[] encryptedChars = {-26174, -26161, -26161, -26165, -26172, -26171, -26156, -26175, -26167, -26164, -26145, -26175, -26172, -26172, -26145, -26168, -26167, -26156, -26145, -26165, -26171, -26151, -26205, -19432, -19430, -19443, -19440, -19434, -19433, -17726, -17721, -17721, -17717, -17718, -17705, -21748, -21759, -21759, -21755, -21753, -21750, -24693, -24692, -24679, -24692, -24691, -24693};

            private String decrypt(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    chars[i] = (char) (encryptedChars[start + i] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void run() {
                // The key is a decoded 23-char prefix followed by the book id, so each book has
                // its own cache entry.
                String key = decrypt(0, 23, -26240) + bid;
                try {
                    CacheBean bean = CacheStore.getCache(key);
                    // A cache entry stamped today ends the run. A missing entry, an older one, or
                    // an exception while reading falls through to the request, so a failing cache
                    // read still sends it.
                    if (bean != null) {
                        long time = bean.getTime();
                        boolean today = DateUtil.isToday(time);
                        if (today)
                            return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Map<String, String> params = new HashMap<String, String>();
                params.put(decrypt(23, 29, -19335), decrypt(29, 35, -17757));
                params.put(decrypt(35, 41, -21650), bid);
                // Blocking request on this pool thread; params hold one fixed decoded pair plus
                // the book id.
                JSONObject result = HttpClient.requestJson(UrlBuilder.buildStatUrl(), params);
                // The key is saved through CacheStore.saveUrl only when the decoded status field
                // equals 1; a null response or any other value leaves it unsaved.
                if (result != null && result.optInt(decrypt(41, 47, -24584)) == 1) {//操作成功
                    //保存该K值
                    CacheStore.saveUrl(key);
                }
            }
        });
    }

    /**
     * Builds two decoded parameters plus the given id and posts them through
     * BookDatabase.sendPostRequest, which shows a loading indicator and reports to the callback.
     */
    public void sendBookRequest(String id, ResponseCallback callback) {
	    Map<String, String> paramsMap = new HashMap<String, String>();
	    paramsMap.put(decrypt(0, 6, 7137), decrypt(6, 20, 5268));
        paramsMap.put(decrypt(20, 26, 7732), id);
        BookDatabase.sendPostRequest(activity, paramsMap, callback);
    }
    private static short[] encryptedChars = {7040, 7042, 7061, 7048, 7054, 7055, 5365, 5360, 5360, 5366, 5371, 5371, 5375, 5367, 5371, 5369, 5369, 5361, 5370, 5360, 7766, 7771, 7771, 7775, 7805, 7760};
    /**
     * Returns end - start chars, each the table entry at start + i XORed with key; for example
     * decrypt(6, 20, key) reads entries 6 to 19 and yields 14 chars. Ranges must stay within the
     * 26-entry table.
     */
    private static String decrypt(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encryptedChars[start + i] ^ key);
        }
        return new String(chars);
    }
}
