/*
 * Central state for the app upgrade flow: a lazily built singleton with three listener slots
 * (main, read, set) and the current versionBean. parseUpgradeBean fetches the settings document
 * and picks one version record: first by channel plus process, then by channel plus manufacturer,
 * then a default entry. UpgradeCheckTask stores the result and notifyUpgradeListeners passes it
 * out. handleUpgradeClick either opens a link or queues an APK download through OkDownload; the
 * inner listener mirrors progress to a notification and the listeners, verifies the MD5 and
 * launches the installer. Reading positions of collected books and comics are also posted to sync
 * endpoints.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.bean.NewVersionBean;
import com.nornenix.ebook.app.utils.GsonHelper;
import com.milalor.data.bean.ComicCollectBean;

import app.account.ShareHelper;
import app.account.UserManager;
import app.collect.CollectManager;
import app.device.id.DigestUtils;
import app.favorites.FavoriteManager;
import app.net.HttpClient;
import app.util.AppUtils;
import app.util.AppUtils2;
import core.app.base.common.util.NavigationHelper;
import app.util.NotificationHelper;
import app.util.PrefsHelper;
import app.util.toast.ToastUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 升级 提示 下载 统一处理管理
 */
public class UpgradeManager
{

/**
 * A non-static inner class, so each download callback reaches the enclosing manager's listener
 * slots through UpgradeManager.this.
 */
public class UpgradeDownloadListener extends com.lzy.okserver.download.DownloadListener {

	public final Context context;
	
	
	public final String title;
	
	
	/**
	 * Notification id taken from the file URL's hashCode, so one URL always reuses the same
	 * notification.
	 */
	public final int fileHash;
	
	
	/**
	 * Expected digest. When null or empty, onFinish skips verification.
	 */
	private final String md5;
	
	
	public UpgradeDownloadListener(Context con,NewVersionBean versionBean){
		// The file URL is passed to the base listener as its tag.
		super(versionBean.getFile());
		context = con;
		title = AppUtils2.getStringRes(R.string.n);
		fileHash = versionBean.getFile().hashCode();
		md5 = versionBean.getMd5();
	}
	@Override
	public void onStart(com.lzy.okgo.model.Progress info) {
		NotificationHelper.getInstance().showProgressNotification(context,fileHash,title);
	}

	@Override
	public void onError(com.lzy.okgo.model.Progress info) {
		// Every registered listener is told of the failure; onFinish also sends checksum
		// mismatches here.
		ToastUtil.showToastMessage(AppUtils2.getStringRes(R.string.fo));
		if(getMainListener(UpgradeManager.this) != null)
			getMainListener(UpgradeManager.this).onFail();
		if(getReadListener(UpgradeManager.this) != null)
			getReadListener(UpgradeManager.this).onFail();
		if(getSetListener(UpgradeManager.this) != null)
			getSetListener(UpgradeManager.this).onFail();
	}
	
	@Override
	public void onProgress(com.lzy.okgo.model.Progress info) {
	    long total  = info.currentSize;
		long current = info.totalSize;
		// A negative size from the download info is clamped to 0 before being passed on.
		if(current < 0)
			current = 0;
		if(getMainListener(UpgradeManager.this) != null)
			getMainListener(UpgradeManager.this).onProgress(total,current);
		if(getReadListener(UpgradeManager.this) != null)
			getReadListener(UpgradeManager.this).onProgress(total,current);
		if(getSetListener(UpgradeManager.this) != null)
			getSetListener(UpgradeManager.this).onProgress(total,current);
		
		  // Narrowed to int for the notification's progress bar.
		  NotificationHelper.getInstance().updateProgress(fileHash, (int)current, (int)total);
		
	}

	@Override
	public void onRemove(com.lzy.okgo.model.Progress info) {
		
	}

	@Override
	public void onFinish(File entity, com.lzy.okgo.model.Progress info) {
		// Stays null if reading the file fails, which then counts as a mismatch whenever an md5 is
		// expected.
		String digest = null;
		try {
			digest = DigestUtils.digestFile(entity);
		} catch (java.io.IOException e) {
			e.printStackTrace();
		}
		// A non-empty expected md5 must match ignoring case. Otherwise the file is deleted, the
		// notification cancelled and the error path taken, so that file is never handed to the
		// installer.
		if(!TextUtils.isEmpty(md5) && !md5.equalsIgnoreCase(digest))
		{
			if(entity.exists())
				entity.delete();
			NotificationHelper.getInstance().cancel(fileHash);
			onError(info);
			return;
		}
		// The installer is launched before the notification is cancelled; listeners receive a File
		// built from info.filePath rather than the entity argument.
		AppUtils.installApk(context,entity);

		NotificationHelper.getInstance().cancel(fileHash);		
		if(getMainListener(UpgradeManager.this) != null)
			getMainListener(UpgradeManager.this).onDownloaded(new File(info.filePath));
		if(getReadListener(UpgradeManager.this) != null)
			getReadListener(UpgradeManager.this).onDownloaded(new File(info.filePath));
		if(getSetListener(UpgradeManager.this) != null)
			getSetListener(UpgradeManager.this).onDownloaded(new File(info.filePath));
	}
}
	
	
	/**
	 * Created on the first getInstance. destroy sets it back to null, so the next call builds a
	 * fresh manager with empty slots.
	 */
	public static UpgradeManager instance;
	/**
	 * Last chosen version record; null means there is no update to offer.
	 */
	public NewVersionBean versionBean;

	public static UpgradeManager getInstance() {
		if (null == instance) {
			synchronized (UpgradeManager.class) {
				if (null == instance) {
					instance = new UpgradeManager();
				}
			}
		}
		return instance;
	}
	/**
	 * One slot per screen. Each is set and cleared on its own, and every broadcast skips empty
	 * slots.
	 */
	public UpgradeListener mainListener,readListener,setListener;
	
	
	/**
	 * Hook called after each setter; the set slot passes true, the others false. Its body is empty
	 * here.
	 */
	public void onListenerSet(boolean force)
	{
	}
	
	public void setMainUpgradeListener(UpgradeListener listener)
	{
		mainListener = listener;
		onListenerSet(false);
	}

	public void setReadUpgradeListener(UpgradeListener listener)
	{
		readListener = listener;
		onListenerSet(false);
	}

	public void setSetUpgradeListener(UpgradeListener listener)
	{
		setListener = listener;
		onListenerSet(true);
	}
	
	/**
	 * Static accessors used by UpgradeCheckTask and the inner download listener to read the slots.
	 */
	public static UpgradeListener getMainListener(UpgradeManager manager)
	{
		return manager.mainListener;
	}
	
	public static UpgradeListener getReadListener(UpgradeManager manager)
	{
		return manager.readListener;
	}
	
	public static UpgradeListener getSetListener(UpgradeManager manager)
	{
		return manager.setListener;
	}

	/**
	 * The static wrappers here only forward to the matching instance or static method, so
	 * UpgradeCheckTask can act on a manager it was given.
	 */
	public static NewVersionBean fetchUpgradeBean()
	{
		return parseUpgradeBean();
	}

	public static void applyUpgradeBean(UpgradeManager manager, boolean userForce, int xgday, NewVersionBean bean)
	{
		manager.applyUserSettings(userForce, xgday, bean);
	}

	public static NewVersionBean assignVersionBean(UpgradeManager manager, NewVersionBean bean)
	{
		manager.versionBean = bean;
		return bean;
	}

	public static void dispatchUpgradeResult(UpgradeManager manager)
	{
		manager.notifyUpgradeListeners();
	}

	public static void reportCollectBooks()
	{
		sendCollectBooks();
	}

	public static void reportComicCollects()
	{
		sendComicCollects();
	}

	/**
	 * Selection order: the configs array, then the custom array, then a single default object,
	 * each tried only if nothing was chosen yet. The chosen JSON is turned into a NewVersionBean
	 * and re-checked against its own fields before being returned.
	 */
	public static NewVersionBean parseUpgradeBean()
	{
		// Blocking network call; in this code it is reached from UpgradeCheckTask.doInBackground.
		JSONObject jsonObject = HttpClient.getJson(UrlBuilder.buildSettingsUrl(), true);
		JSONObject versionObj = null;
		// A status field equal to 1 is required; otherwise the method returns null without
		// parsing.
		if (jsonObject != null && jsonObject.optInt(decode(0, 6, 9517)) == 1)
		{
			try
			{
				JSONObject appObj = jsonObject.optJSONObject(decode(6, 10, 10082));
				if (appObj != null)
				{
					// 当前的版本号
					int versionCode = AppUtils.getVersionCode();
					String manufacturer = Build.MANUFACTURER;// 获取厂商信息
					String channel = AppUtils.getChannelCode();
					String process = AppUtils.getCurrentProcessName();
					JSONObject versionConfigObj = appObj.optJSONObject(decode(10, 12, 4758));
					if (versionConfigObj != null)
					{
						JSONArray configs = versionConfigObj.optJSONArray(decode(12, 20, 4447));
						// Separator for the process list. String.split treats it as a regular
						// expression.
						String DIVIDER = decode(20, 21, 4426);
						String KEY_PROCESS = decode(21, 22, 6888);
						String KEY_VERSION = decode(22, 25, 3189);
						String KEY_PACKNAME = decode(25, 34, 1420);
						String KEY_CHANNEL = decode(34, 39, 8641);
						if(configs != null && configs.length() > 0)
						{
							for (int i = 0; i < configs.length(); i++)
							{
								JSONObject jsonObj = configs.optJSONObject(i);
								if (jsonObj == null)
								{
									continue;
								}
								// 渠道判断是否相等
								if ((channel.equals(jsonObj.optString(KEY_CHANNEL))))
								{
									// 内部某渠道配置包名
									String packname = jsonObj.optString(KEY_PACKNAME);
									// An entry naming a package is about installing another app.
									// It is chosen only when that app is missing, and the loop
									// stops either way, so later configs are never examined after
									// such a channel match.
									if (!TextUtils.isEmpty(packname))
									{
										// 应用未安装
										if (!AppUtils.isAppInstalled(packname))
										{
											versionObj = jsonObj;
										}
										break;
									}
									// 内部某渠道配置版本
									int nextVersion = jsonObj.optInt(KEY_VERSION);
									if (nextVersion > versionCode)
									{
										// 获取需要更新进程
										String specProcess = jsonObj.optString(KEY_PROCESS);
										// For example, a field holding two process names joined by
										// the divider matches when the current process name equals
										// either one exactly.
										String[] processArray = specProcess.split(DIVIDER);
										if (processArray != null && processArray.length > 0)
										{
											for (String proc : processArray)
											{
												if (process.equals(proc))
												{
													versionObj = jsonObj;
													// This break leaves only the inner loop. The outer
													// loop continues, so a later matching config
													// overwrites versionObj.
													break;
												}
											}
										}
									}

								}
							}
						}

						// 找到指定厂商
						if (versionObj == null)
						{
							// Unlike configs, a package entry does not stop this loop, and the
							// process field is compared with Build.MANUFACTURER ignoring case. A
							// later match overwrites an earlier one.
							JSONArray customArray = versionConfigObj.optJSONArray(decode(39, 45, 9557));
							if (customArray != null)
							{
								for (int i = 0; i < customArray.length(); i++)
								{
									JSONObject obj = customArray.optJSONObject(i);
									if (obj == null)
									{
										continue;
									}
									// 渠道判断是否相等
									if ((channel.equals(obj.optString(KEY_CHANNEL))))
									{
										// 被安装的包名
										String packname = obj.optString(KEY_PACKNAME);
										if (!TextUtils.isEmpty(packname))
										{
											if (!AppUtils.isAppInstalled(packname))
											{
												versionObj = obj;
											}
										}
										else
										{
											// 内部某渠道配置版本
											int nextVersion = obj.optInt(KEY_VERSION);
											if (nextVersion > versionCode)
											{
												// 获取需要更新的厂商
												String specProcess = obj.optString(KEY_PROCESS);
												String[] processArray = specProcess.split(DIVIDER);
												if (processArray != null && processArray.length > 0)
												{
													for (String proc : processArray)
													{
														if (proc.equalsIgnoreCase(manufacturer))
														{
															versionObj = obj;
															break;
														}
													}
												}
											}
										}
									}
								}
							}
						}

						if (versionObj == null)
						{
							JSONObject defaultObject = versionConfigObj.optJSONObject(decode(45, 48, 5546));
							
							if (defaultObject != null)
							{
								if ((channel.equals(defaultObject.optString(KEY_CHANNEL))))
								{
									// 内部某渠道配置包名
									String packname = defaultObject.optString(KEY_PACKNAME);
									// Starts as true, so the default entry is chosen only when its
									// named package is missing or, without a package, when its
									// version exceeds the current version code.
									boolean isInstalled = true;
									if (!TextUtils.isEmpty(packname))
									{
										isInstalled = AppUtils.isAppInstalled(packname);
									}
									else
									{
										int nextVersion = defaultObject.optInt(KEY_VERSION);
										if (nextVersion > versionCode)
										{
											isInstalled = false;
										}
									}
									if (!isInstalled)
										versionObj = defaultObject;
								}
							}

						}

					}

				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// 解析成对象
		NewVersionBean bean = null;
		if (versionObj != null)
		{
			try
			{
				// Any exception during conversion or the checks below leaves the result null.
				bean = new GsonHelper<NewVersionBean>().toObj(NewVersionBean.class, versionObj);
				if (bean != null)
				{
					// Second check on the bean itself: an installed other_pkg, or a newVersion not
					// above the current version code, discards it. For example, current code 120
					// and newVersion 120 gives null.
					String otherPack = bean.getOther_pkg();
					if (!TextUtils.isEmpty(otherPack))
					{
						// 应用已经安装
						if (AppUtils.isAppInstalled(otherPack))
							bean = null;
					}
					else
					{
						// 内部某渠道配置版本
						int nextVersion = bean.getNewVersion();
						if (nextVersion <= AppUtils.getVersionCode())
							bean = null;
					}
				}
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				bean = null;
			}

		}
		return bean;
	}

	/**
	 * Records the decided force flag and remaining days on the bean. Forcing also sets a
	 * persistent boolean preference. A null bean leaves versionBean unchanged.
	 */
	public final void applyUserSettings(boolean force, int xgday, NewVersionBean bean)
	{
		if (bean != null)
		{
			bean.setForce_user(force);
			bean.setXgDay_user(xgday);
			if (force)
			{
				PrefsHelper.putBoolean(decode(228, 253, 4048), true);
			}

			versionBean = bean;
		}
	}

	/**
	 * 落地页 处理
	 */
	public static boolean handleLandingPage(Context activity, String desUrl)
	{
		// Returns true only when the URL contains a marker substring. In that case it opens a
		// fixed package with the text after the last occurrence of a prefix, or the channel code
		// if that text is empty; if the package is not installed, the URL is opened instead.
		boolean isHandled = false;
		// 跳转到其他app
		if (desUrl.contains(decode(48, 63, 6477)))
		{
			String packname = decode(63, 82, 7193);// 跳转app
			if (AppUtils.isAppInstalled(packname))
			{
				String schemeUrl = null;
				try
				{
					String prefix = decode(82, 85, 1440);// 查找指定字符串的位置
					// When the prefix is absent, lastIndexOf gives -1 and substring throws. The
					// catch then leaves schemeUrl null for the call below.
					schemeUrl = desUrl.substring((desUrl.lastIndexOf(prefix)), desUrl.length());
					if (!TextUtils.isEmpty(schemeUrl))
						schemeUrl = schemeUrl.replace(prefix, "");
					if (TextUtils.isEmpty(schemeUrl))
					{
						schemeUrl = AppUtils.getChannelCode();
					}
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
				// 打开app
				ShareHelper.openUrlInApp(activity, packname, schemeUrl);
			}
			else
			{
				NavigationHelper.openUrl(activity, desUrl);
			}
			isHandled = true;
		}
		return isHandled;

	}

	/**
	 * Sends one request per non-local collected book with an action value, collect id, chapter id
	 * and chapter name. A failure on one book is logged and the rest are still sent.
	 */
	public static void sendCollectBooks()
	{
		try
		{
			List<CollectBook> books = CollectManager.findCollectsOrderedByTime();
			for (CollectBook book : books)
			{
				if (book.isLocalBook(book.getFileType()))
					continue;
				try
				{
					Map<String, String> params = new HashMap<String, String>();
					params.put(decode(85, 91, 3505), decode(91, 102, 4182));
					params.put(decode(102, 108, 4395), book.getCollectId());
					params.put(decode(108, 117, 8679), book.getReadChapterId());
					params.put(decode(117, 128, 8618), book.getReadChapterName());
					HttpClient.send(UrlBuilder.buildBookSyncUrl(), params);
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}
			}

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Same as sendCollectBooks for comics. The list fetch here is outside any try, so an exception
	 * from it reaches the caller.
	 */
	public static void sendComicCollects()
	{
		List<ComicCollectBean> books = FavoriteManager.listCollectsSorted();
		for (ComicCollectBean book : books)
		{
			if (book.isLocalBook(book.getFileType()))
				continue;
			try
			{
				Map<String, String> params = new HashMap<String, String>();
				params.put(decode(128, 134, 4173), decode(134, 145, 7685));
				params.put(decode(145, 151, 1267), book.getCollectId());
				params.put(decode(151, 160, 6447), book.getReadChapterId());
				params.put(decode(160, 171, 9546), book.getReadChapterName());
				HttpClient.send(UrlBuilder.buildComicSyncUrl(), params);
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}

	}
	
	public void downloadUpgrade(Context activity,int newVersion,NewVersionBean bean)
	{
		//检测下载队列里面是否已经存在该任务
		String downloadurl = bean.getFile();
		// Task tag is URL + separator + version; getCachedApkPath builds the same form so both
		// find one stored record.
		String tag = downloadurl + decode(226, 227, 2934) + newVersion;
		UpgradeDownloadListener listener = new UpgradeDownloadListener(activity,bean);
		com.lzy.okserver.download.DownloadTask task = null;
		// Reuse order: a live task in the queue, else one restored from saved Progress, else a new
		// request that is saved. The new listener is registered in every case.
		if(com.lzy.okserver.OkDownload.getInstance().hasTask(tag))
		{
			task = com.lzy.okserver.OkDownload.getInstance().getTask(tag);
			task.register(listener);
		}

		if(task == null)
		{
			com.lzy.okgo.model.Progress info = com.lzy.okgo.db.DownloadManager.getInstance().get(tag);
			if(info != null)
			{
				task =com.lzy.okserver.OkDownload.restore(info);
				task.register(listener);
			}
		}
		
		// True only for a task created in this call.
		boolean isStart = false;
		if(task == null)
		{
			isStart = true;
			task = com.lzy.okserver.OkDownload.request(tag,com.lzy.okgo.OkGo.<File>get(downloadurl));
			task.register(listener);
			task.save();
		}
		
		if(task == null)
			return;
		try{
		int status = task.progress.status;
		switch(status)
		{
		// Status 5: an existing file goes straight to onFinish, which verifies the md5 and
		// installs it; a missing file makes the task restart.
		case 5:
		     //检查文件是否存在，存在则直接按下载完成处理，不存在则重新下载
			File file3 = null;
			try{
				if(task.progress != null &&task.progress.filePath != null)
					file3 = new File(task.progress.filePath);
			}catch(Exception ex){ex.printStackTrace();}
			if(file3 != null  && file3.exists())
				listener.onFinish(file3, task.progress);
			else
			   task.restart();

			break;
		// retryCount is shared across calls and never cleared by a new download. On the call that
		// finds it at 3 (the fourth call at first, then every third), the partial file is deleted
		// and the count starts again at 1.
		case 0:
		case 3:
		case 4:
			// 连续重试3次后删除已下载的文件
			if(retryCount == 3)
			{
				
				if(!TextUtils.isEmpty(task.progress.filePath))
				{
					File file2 = new File(task.progress.filePath);
					if(file2.exists())
					    file2.delete();
				}
				
				retryCount = 0;
			}
			retryCount ++;
			if(isStart)
				task.start();
			else
			{
				File file = null;
				try{
					if(task.progress != null &&task.progress.filePath != null)
						file = new File(task.progress.filePath);
				}catch(Exception ex){ex.printStackTrace();}
				// For a reused task, an existing partial file means resume with start; otherwise
				// restart from the beginning.
				if(file != null  && file.exists())
					task.start();
				else
				   task.restart();
			}
			break;
		// Any other status leaves the task untouched; only the listener has been registered.
		default:
			break;
		}
		}catch(Exception ex){ex.printStackTrace();}
	}

	/**
	 * Counts entries into the start/resume branch of downloadUpgrade.
	 */
	public int retryCount;
	
	/**
	 * Returns the path of a finished download for the current versionBean only when its md5 is
	 * non-empty and matches exactly (case-sensitive, unlike onFinish). Otherwise it deletes that
	 * finished file and returns null; exceptions also give null.
	 */
	public String getCachedApkPath()
	{
		String filePath = null;
		try
		{
			if(versionBean != null)
			{
				String url = versionBean.getFile();
				String md5 = versionBean.getMd5();
				String tag = url + decode(227, 228, 8108) + versionBean.getNewVersion();
				com.lzy.okgo.model.Progress info = com.lzy.okgo.db.DownloadManager.getInstance().get(tag);
				if(info != null)
				{
					if(info.filePath != null)
					{
						if(info.status == 5)
						{
							File file = new File(info.filePath);
							if(file.exists())
							{
								boolean isDel = true;
								// With an empty md5, isDel stays true, so a file that cannot be
								// verified is deleted rather than reused.
								if(!TextUtils.isEmpty(md5))
								{
									if(md5.equals(DigestUtils.digestFile(file)))
									{
										isDel = false;
										filePath = info.filePath;
									}
								}
								
								if(isDel)
									file.delete();
							}
						}
					}
				}
				
			}
		}
		catch(Exception e)
		{
			
		}
		return filePath;
	}
	
	public NewVersionBean getVersionBean()
	{
		return versionBean;
	}
	
	/**
	 * Sends onRelease to each filled slot, then drops the singleton. The old object's slots still
	 * hold their listeners.
	 */
	public void destroy(){
		if(mainListener != null)
			mainListener.onRelease();
		if(readListener != null)
			readListener.onRelease();
		if(setListener != null)
			setListener.onRelease();
		instance = null;
	}
	
	
	public void clearMainListener()
	{
		mainListener = null;
	}
	
	
	/**
	 * Call order seen in this code: onBegin before a check, onPrepare then onNewVersion after it,
	 * onProgress, onFail or onDownloaded during a download, and onRelease from destroy.
	 */
	public interface UpgradeListener{
		public void onPrepare();
		public void onBegin();
		public void onNewVersion(NewVersionBean newVersionBean);
		public void onFail();
		public void onProgress(long total, long current);
		public void onDownloaded(File file);
		public void onRelease();
	}

	/**
	 * Each filled slot gets onPrepare, then onNewVersion only when a record exists. Only the set
	 * slot shows a toast when there is none.
	 */
	public final void notifyUpgradeListeners()
	{
		if (mainListener != null)
		{
			mainListener.onPrepare();
			if (versionBean != null)
				mainListener.onNewVersion(versionBean);
		}

		if (readListener != null)
		{
			readListener.onPrepare();
			if (versionBean != null)
				readListener.onNewVersion(versionBean);
		}

		if (setListener != null)
		{
			setListener.onPrepare();
			if (versionBean != null)
				setListener.onNewVersion(versionBean);
			else
				ToastUtil.showToast(R.string.o);
		}
	}

	public void clearReadListener()
	{
		readListener = null;
	}

	public void clearSetListener()
	{
		setListener = null;
	}
	
	/**
	 * The landing type picks one of three link handlers for the file field. Any other type first
	 * tries handleLandingPage; if that declines, it downloads the APK and, for a logged-in user,
	 * syncs book and comic positions on the CPU pool.
	 */
	public void handleUpgradeClick(Activity activity){
		if(versionBean == null)
			return;
		
		String landingType = versionBean.getLandingtype();
		String landingData = versionBean.getFile();
		if (decode(253, 261, 8487).equals(landingType))
		{
			AppUtils2.openLink(activity, landingData);
		}
		else if (decode(261, 271, 7642).equals(landingType))
		{
			handleLandingPage(activity, landingData);
		}
		else if (decode(271, 277, 841).equals(landingType))
		{
			NavigationHelper.openUrl(activity, landingData);
		}
		else
		{
			if(handleLandingPage(activity, landingData))
				return;
			downloadUpgrade(activity,versionBean.getNewVersion(),versionBean);
			
			ThreadPoolManager.getInstance().executeCpu(new Runnable(){

				@Override
				public void run() {

					if (UserManager.getInstance().isLoggedIn())
	                {
		                reportCollectBooks();
		                reportComicCollects();
	                }
				}});

		}
	}
	
	
	 private static String decode(int start, int end, int key){char[] buffer = new char[end - start];for(int i = 0; i < (end - start); i++){buffer[i] = (char)(encodedStrings[start + i] ^ key);}return new String(buffer);}private static short[] encodedStrings = {9566,9561,9548,9561,9560,9566,9990,9987,10006,9987,4855,4844,4412,4407,4414,4401,4401,4410,4403,4396,4454,6795,3099,3088,3074,1507,1528,1508,1513,1534,1491,1532,1511,1515,8608,8625,8625,8616,8613,9507,9520,9531,9521,9530,9511,5582,5583,5580,6461,6433,6444,6452,6499,6442,6434,6434,6442,6433,6440,6499,6446,6434,6432,7290,7286,7284,7223,7288,7287,7293,7275,7286,7280,7293,7223,7279,7292,7287,7293,7280,7287,7294,1481,1476,1437,3536,3538,3525,3544,3550,3551,4151,4146,4146,4148,4153,4153,4157,4155,4151,4132,4157,4425,4420,4420,4416,4418,4431,8580,8591,8582,8599,8595,8578,8597,8590,8579,8649,8642,8651,8666,8670,8655,8664,8644,8651,8647,8655,4140,4142,4153,4132,4130,4131,7780,7777,7777,7783,7786,7786,7790,7784,7780,7799,7790,1169,1180,1180,1176,1178,1175,6476,6471,6478,6495,6491,6474,6493,6470,6475,9513,9506,9515,9530,9534,9519,9528,9508,9515,9511,9519,9127,9149,9141,9096,9142,9137,9123,9138,9125,9096,9151,9144,9122,9125,9124,1285,1311,1303,1322,1300,1285,1310,1286,5411,5432,5428,5627,5623,5602,5621,5630,5817,5816,5819,5820,5800,5809,5801,551,571,557,6205,6196,6245,924,909,918,6270,6244,6252,6225,6266,6247,6270,6269,2857,8179,3971,3968,3983,3971,3992,3999,3975,3983,3973,3968,3991,3970,3985,3988,3989,3983,3990,3999,3970,3987,3989,3983,3995,3989,3977,8515,8514,8514,8535,8523,8526,8521,8524,7581,7605,7605,7613,7606,7615,7562,7606,7611,7587,769,892,793,808,814,812};
}
