/*
 * Schedules delayed, per-download work that re-posts an ad download's progress notification and
 * reports what happened. Each of the three scheduling methods does nothing unless a per-download
 * setting equals 1. When it is 1, the method preloads the notification icon and posts a Runnable
 * that runs after the given number of seconds. The Runnable reads the download's current state and
 * builds a JSONObject holding a path tag (1, 2 or 3) and base download info. It then either calls
 * resumeDownloadAndNotify or records a skip code (1001–1003), and always ends by sending an ad
 * event with that JSON.
 */
package com.ss.android.downloadlib.action;

import androidx.annotation.NonNull;

import com.ss.android.downloadad.api.model.AdDownloadInfo;
import com.ss.android.downloadlib.DownloadExecutors;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.database.AdEventLogger;
import com.ss.android.downloadlib.install.DownloadJsonHelper;
import com.ss.android.downloadlib.install.DownloadUtils;
import com.ss.android.socialbase.appdownloader.notification.DownloadNotification;
import com.ss.android.socialbase.appdownloader.notification.InstallPermissionState;
import com.ss.android.socialbase.appdownloader.notification.NotificationIconLoader;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.notification.DownloadNotificationManager;
import com.ss.android.socialbase.downloader.settings.DownloadSettings;

import org.json.JSONObject;

public class DownloadActionScheduler {

	/**
	 * Shared character table; each decode call reads a half-open [start, end) slice with its own
	 * XOR key.
	 */
	private static short[] encodedStrings = {823, 800, 800, 829, 800, 781, 817, 829, 822, 823, 140, 135, 159, 134, 132,
			135, 137, 140, 183, 134, 135, 156, 129, 142, 129, 139, 137, 156, 129, 135, 134, 183, 155, 128, 135, 159,
			8977, 8976, 8971, 8982, 8985, 8982, 8988, 8990, 8971, 8982, 8976, 8977, 8992, 8976, 8975, 8971, 8992, 9037,
			6620, 6621, 6598, 6619, 6612, 6619, 6609, 6611, 6598, 6619, 6621, 6620, 6637, 6621, 6594, 6598, 6637, 6528,
			8176, 8177, 8170, 8183, 8184, 8183, 8189, 8191, 8170, 8183, 8177, 8176, 8129, 8177, 8174, 8170, 8129, 8108,
			6784, 6785, 6810, 6791, 6833, 6797, 6785, 6784, 6810, 6791, 6784, 6811, 6795, 6833, 6794, 6795, 6786, 6799,
			6807, 6833, 6813, 6795, 6797, 6813, 6110, 6111, 6084, 6105, 6127, 6105, 6110, 6083, 6084, 6097, 6108, 6108,
			6127, 6100, 6101, 6108, 6097, 6089, 6127, 6083, 6101, 6099, 6083, 4795, 4794, 4769, 4796, 4746, 4794, 4773,
			4784, 4795, 4746, 4785, 4784, 4793, 4788, 4780, 4746, 4774, 4784, 4790, 4774};

	// XOR-decodes a slice of the string table.
	private static String decode(int start, int end, int key) {
		// The result length is end - start, so start must not exceed end and end must not exceed
		// the table length, or array creation or indexing throws.
		char[] chars = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			// Each short is widened to int before the XOR, and the cast to char keeps only the low
			// 16 bits of the result.
			chars[index] = (char) (encodedStrings[start + index] ^ key);
		}
		return new String(chars);
	}

	/**
	 * Holder idiom: the singleton is created when Holder is first initialised, which happens on
	 * the first getInstance call.
	 */
	public static class Holder {
		public static DownloadActionScheduler instance = new DownloadActionScheduler();

		public static DownloadActionScheduler getInstance() {
			return instance;
		}
	}

	/**
	 * The constructor is private, so only Holder can create the instance.
	 */
	private DownloadActionScheduler() {
	}

	public static DownloadActionScheduler getInstance() {
		return Holder.getInstance();
	}

	/**
	 * Rebuilds and shows the notification for downloadId without changing the download itself. If
	 * install permission is not granted it writes 1004 under the decoded result key and returns.
	 * If no DownloadInfo exists it writes 1005 instead. In both cases it sends no event of its
	 * own, and the calling Runnable's event carries the code.
	 */
	private void resumeDownloadAndNotify(final int downloadId, final AdDownloadInfo adDownloadInfo, final JSONObject jsonObject) {
		if (!InstallPermissionState.isGranted()) {
			DownloadUtils.putSafely(jsonObject, decode(0, 10, 850), 1004);
			return;
		}

		DownloadInfo downloadInfo = Downloader
				.getInstance(DownloadGlobals.getContext())
				.getDownloadInfo(downloadId);
		if (downloadInfo == null) {
			DownloadUtils.putSafely(jsonObject, decode(0, 10, 850), 1005);
			return;
		}

		// Any notification already registered under this id is cancelled before a new item is
		// built and added under the same id.
		if (DownloadNotificationManager.getInstance().getNotificationItem(downloadId) != null) {
			DownloadNotificationManager.getInstance().cancelNotification(downloadId);
		}
		DownloadNotification builder = new DownloadNotification(DownloadGlobals.getContext(),
				downloadId,
				downloadInfo.getTitle(),
				downloadInfo.getSavePath(),
				downloadInfo.getName(),
				downloadInfo.getExtra());
		// The new notification is seeded with the stored byte counts and status, so it shows the
		// download's progress at the moment of the call.
		builder.setCurBytes(downloadInfo.getCurBytes());
		builder.setTotalBytes(downloadInfo.getTotalBytes());
		builder.updateStatus(downloadInfo.getStatus(), null, false, false);
		DownloadNotificationManager.getInstance().addNotification(builder);
		builder.showNotification(null, false);

		// On success a separate event is sent here with the same JSON, in addition to the event
		// the calling Runnable sends afterwards.
		AdEventLogger.getInstance().sendAdLabelExtraEvent(
				decode(10, 36, 232),
				jsonObject,
				adDownloadInfo);
	}

	/**
	 * Static bridge that calls the private method on an explicitly passed instance.
	 */
	public static void invokeResumeDownloadAndNotify(DownloadActionScheduler scheduler, int downloadId,
			AdDownloadInfo adDownloadInfo, JSONObject jsonObject) {
		scheduler.resumeDownloadAndNotify(downloadId, adDownloadInfo, jsonObject);
	}

	/**
	 * Path 1: resumes the notification only if the download is still paused. Any setting value
	 * other than exactly 1 returns without scheduling anything.
	 */
	private void scheduleResumeIfPaused(@NonNull final AdDownloadInfo adDownloadInfo, long delay) {
		final int id = adDownloadInfo.getDownloadId();
		if (DownloadSettings.obtain(id).getInt(decode(36, 54, 9087)) != 1) {
			return;
		}
		// The icon load starts now, before the delay, so it has that whole interval to complete.
		cacheIconUrl(id);
		// The delay is given in seconds and converted to milliseconds, for example 5 becomes 5000.
		DownloadExecutors.getInstance().executeDelayed(new Runnable() {
			// This Runnable uses its own table and decode, which hide the outer ones inside this
			// anonymous class.
			private short[] encodedStrings = {-16520, -16520, -16536, -16541, -16517, -16542, -16544, -16541,
					-16531, -16536, -16535, -16514, -16557, -16520, -16523, -16516, -16535, -21295, -21306, -21306,
					-21285, -21306, -21269, -21289, -21285, -21296, -21295, -26374, -26383, -26391, -26384, -26382,
					-26383, -26369, -26374, -26431, -26384, -26383, -26390, -26377, -26376, -26377, -26371, -26369,
					-26390, -26377, -26383, -26384, -26431, -26390, -26388, -26393, -26431, -26387, -26378, -26383,
					-26391};

			private String decode(int start, int end, int key) {
				char[] chars = new char[end - start];
				for (int index = 0; index < end - start; index++) {
					chars[index] = (char) (encodedStrings[start + index] ^ key);
				}
				return new String(chars);
			}

			@Override
			public void run() {
				// The state is read when the task runs, not when it is scheduled, so it reflects
				// any changes made during the delay. It may be null.
				DownloadInfo downloadinfo = Downloader.getInstance(DownloadGlobals.getContext())
						.getDownloadInfo(id);
				JSONObject jsonObject = new JSONObject();
				// Path tag 1 marks this event as coming from the paused-status check.
				DownloadUtils.putSafely(jsonObject, decode(0, 17, -16628), 1);
				DownloadJsonHelper.putDownloadBaseInfo(downloadinfo, jsonObject);
				// -2 is the paused state
				if (downloadinfo != null && -2 == downloadinfo.getRealStatus() && !downloadinfo.isPauseReserveOnWifi()) {
					resumeDownloadAndNotify(id, adDownloadInfo, jsonObject);
				} else {
					DownloadUtils.putSafely(jsonObject, decode(17, 27, -21324), 1001);
				}
				// Sent on both branches, so every run reports its tag, base info and either 1001
				// or whatever resumeDownloadAndNotify added.
				AdEventLogger.getInstance().sendAdLabelExtraEvent(decode(27, 57, -26466), jsonObject, adDownloadInfo);
			}
		}, delay * 1000);
	}

	/**
	 * Path 2: gated by a different setting key, and it does not check the download's status. It
	 * skips only when DownloadUtils.isInstalled reports true for the ad info, recording 1002.
	 */
	private void scheduleResumeOnWifi(@NonNull final AdDownloadInfo adDownloadInfo, long delay) {
		final int id = adDownloadInfo.getDownloadId();
		if (DownloadSettings.obtain(id).getInt(decode(54, 72, 6578)) != 1) {
			return;
		}
		cacheIconUrl(id);
		DownloadExecutors.getInstance().executeDelayed(new Runnable() {
			private short[] encodedStrings = {-17223, -17223, -17239, -17246, -17222, -17245, -17247, -17246,
					-17236, -17239, -17240, -17217, -17262, -17223, -17228, -17219, -17240, -21430, -21411, -21411,
					-21440, -21411, -21392, -21428, -21440, -21429, -21430, -20404, -20409, -20385, -20410, -20412,
					-20409, -20407, -20404, -20361, -20410, -20409, -20388, -20415, -20402, -20415, -20405, -20407,
					-20388, -20415, -20409, -20410, -20361, -20388, -20390, -20399, -20361, -20389, -20416, -20409,
					-20385};

			private String decode(int start, int end, int key) {
				char[] chars = new char[end - start];
				for (int index = 0; index < end - start; index++) {
					chars[index] = (char) (encodedStrings[start + index] ^ key);
				}
				return new String(chars);
			}

			@Override
			public void run() {
				DownloadInfo downloadinfo = Downloader.getInstance(DownloadGlobals.getContext())
						.getDownloadInfo(id);
				JSONObject jsonObject = new JSONObject();
				// Path tag 2 distinguishes these events from the other two paths.
				DownloadUtils.putSafely(jsonObject, decode(0, 17, -17203), 2);
				DownloadJsonHelper.putDownloadBaseInfo(downloadinfo, jsonObject);
				if (DownloadUtils.isInstalled(adDownloadInfo)) {
					DownloadUtils.putSafely(jsonObject, decode(17, 27, -21457), 1002);
				} else {
					resumeDownloadAndNotify(id, adDownloadInfo, jsonObject);
				}

				AdEventLogger.getInstance().sendAdLabelExtraEvent(decode(27, 57, -20440), jsonObject, adDownloadInfo);
			}
		}, delay * 1000);
	}

	/**
	 * Loads the icon only when the loader has none for this id and a DownloadInfo exists to supply
	 * the URL. Otherwise it does nothing.
	 */
	public void cacheIconUrl(final int downloadId) {
		if (NotificationIconLoader.getInstance().getIcon(downloadId) == null) {
			DownloadInfo downloadInfo = Downloader.getInstance(DownloadGlobals.getContext())
					.getDownloadInfo(downloadId);
			if (downloadInfo != null) {
				NotificationIconLoader.getInstance().loadIcon(downloadId, downloadInfo.getIconUrl());
			}
		}
	}

	/**
	 * Path 1 with a fixed 5-second delay.
	 */
	public void resumeDownload(AdDownloadInfo adDownloadInfo) {
		scheduleResumeIfPaused(adDownloadInfo, 5);
	}

	/**
	 * Path 3: gated by its own setting key. It skips, recording 1003, when the ad's package name
	 * is reported as installed; otherwise it re-posts the notification.
	 */
	public void scheduleResumeUnlessBlocked(@NonNull final AdDownloadInfo adDownloadInfo, long delay) {
		final int downloadId = adDownloadInfo.getDownloadId();
		if (DownloadSettings.obtain(downloadId).getInt(decode(72, 90, 8094)) != 1) {
			return;
		}
		cacheIconUrl(downloadId);
		DownloadExecutors.getInstance().executeDelayed(new Runnable() {
			private short[] encodedStrings = {-17064, -17064, -17080, -17085, -17061, -17086, -17088, -17085,
					-17075, -17080, -17079, -17058, -17037, -17064, -17067, -17060, -17079, -23738, -23727, -23727,
					-23732, -23727, -23684, -23744, -23732, -23737, -23738, -17386, -17379, -17403, -17380, -17378,
					-17379, -17389, -17386, -17363, -17380, -17379, -17402, -17381, -17388, -17381, -17391, -17389,
					-17402, -17381, -17379, -17380, -17363, -17402, -17408, -17397, -17363, -17407, -17382, -17379,
					-17403};

			private String decode(int start, int end, int key) {
				char[] chars = new char[end - start];
				for (int index = 0; index < end - start; index++) {
					chars[index] = (char) (encodedStrings[start + index] ^ key);
				}
				return new String(chars);
			}

			@Override
			public void run() {
				DownloadInfo downloadInfo = Downloader.getInstance(DownloadGlobals.getContext())
						.getDownloadInfo(downloadId);
				JSONObject jsonObject = new JSONObject();
				// Path tag 3 marks events from the package-installed check.
				DownloadUtils.putSafely(jsonObject, decode(0, 17, -17108), 3);
				DownloadJsonHelper.putDownloadBaseInfo(downloadInfo, jsonObject);
				if (DownloadUtils.isPackageInstalled(adDownloadInfo.getPackageName())) {
					DownloadUtils.putSafely(jsonObject, decode(17, 27, -23773), 1003);
				} else {
					resumeDownloadAndNotify(downloadId, adDownloadInfo, jsonObject);
				}
				AdEventLogger.getInstance().sendAdLabelExtraEvent(decode(27, 57, -17294), jsonObject, adDownloadInfo);
			}
		}, delay * 1000);
	}

	/**
	 * Only this entry point guards against null. The delay comes from a per-download setting and
	 * falls back to 5 seconds when the setting is absent.
	 */
	public void resumeDownloadWithDelay(AdDownloadInfo adDownloadInfo) {
		if (adDownloadInfo == null) {
			return;
		}
		scheduleResumeIfPaused(adDownloadInfo,
				DownloadSettings.obtain(adDownloadInfo.getDownloadId()).optInt(decode(90, 114, 6894), 5));
	}

	/**
	 * Path 2 with a fixed 5-second delay.
	 */
	public void retryDownload(@NonNull AdDownloadInfo adDownloadInfo) {
		scheduleResumeOnWifi(adDownloadInfo, 5);
	}

	/**
	 * Path 2 with its delay read from its own setting, defaulting to 5 seconds.
	 */
	public void retryDownloadWithDelay(@NonNull AdDownloadInfo adDownloadInfo) {
		scheduleResumeOnWifi(adDownloadInfo,
				DownloadSettings.obtain(adDownloadInfo.getDownloadId()).optInt(decode(114, 137, 6064), 5));
	}

	/**
	 * Path 3 with a fixed 5-second delay.
	 */
	public void scheduleUnlessBlocked(@NonNull AdDownloadInfo adDownloadInfo) {
		scheduleResumeUnlessBlocked(adDownloadInfo, 5);
	}

	/**
	 * Path 3 with its delay read from its own setting, defaulting to 5 seconds.
	 */
	public void scheduleUnlessBlockedWithDelay(@NonNull AdDownloadInfo adDownloadInfo) {
		scheduleResumeUnlessBlocked(adDownloadInfo,
				DownloadSettings.obtain(adDownloadInfo.getDownloadId()).optInt(decode(137, 157, 4821), 5));
	}
}
