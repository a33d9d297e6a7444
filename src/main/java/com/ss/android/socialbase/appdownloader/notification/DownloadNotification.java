/*
 * Builds and refreshes the system notification for one download from its current status, byte
 * counts and per-download settings. onFailure is the entry point. It calls buildNotification,
 * which maps the raw status to a display status and configures a NotificationCompat builder plus a
 * custom RemoteViews layout, then hands the result to the inherited updateNotification. Setting
 * keys, intent extra names, resource names and view method names are all produced at run time by
 * decrypt from the shared encodedStrings table. Text chosen in the status branches is written to
 * the layout only at the end of buildNotification, so every branch feeds the same final step.
 */
package com.ss.android.socialbase.appdownloader.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat.Builder;

import com.ss.android.socialbase.appdownloader.AppDownloadManager;
import com.ss.android.socialbase.appdownloader.AppInstallHelper2;
import com.ss.android.socialbase.appdownloader.ConstantLookup;
import com.ss.android.socialbase.appdownloader.DownloadHandlerService;
import com.ss.android.socialbase.appdownloader.ReflectiveIntReader;
import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.downloader.DownloadTaskManager;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.exception.BaseException;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.socialbase.downloader.notification.BaseNotificationItem;
import com.ss.android.socialbase.downloader.setting.DownloadSettings;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

/**
 * Extends the base notification item, which supplies the id, title, status, byte counts,
 * first-show time and show count read throughout buildNotification.
 */
public class DownloadNotification extends BaseNotificationItem {
    /**
     * Holds the application context taken in the constructor, not the caller's context, so the
     * item never keeps an Activity alive; onFailure does nothing when it is null.
     */
    public final Context context;
    /**
     * Set from the constructor's content argument and later replaced by bind with the DownloadInfo
     * save path; nothing in this class reads it.
     */
    public String savePath;
    public String name;
    /**
     * Passed to AppInstallHelper2.hasEnabledFlag to decide whether the action button is hidden
     * while a download runs or is paused.
     */
    public String extra;
    /**
     * Cached from the application context so every string lookup in buildNotification uses the
     * same Resources.
     */
    public final Resources resources;

    /**
     * The title goes to the base item and the remaining strings are stored as they are, until bind
     * overwrites them from a DownloadInfo.
     */
    public DownloadNotification(Context context, int notifyId, String title, String content, String name, String extra) {
        super(notifyId, title);
        this.savePath = content;
        this.name = name;
        this.extra = extra;
        this.context = context.getApplicationContext();
        this.resources = this.context.getResources();
    }

    /**
     * Picks which progress bar view the layout uses: a per-download setting of 1 or more selects
     * the styled bar id, otherwise the plain one; every visibility change on the bar goes through
     * this method.
     */
    private int getProgressViewId(int downloadId) {
        return DownloadSettings.obtain(downloadId).optInt(decrypt(0, 22, 5258)) >= 1
                ? ConstantLookup.getStyledProgressBarId()
                : ConstantLookup.getProgressBarId();
    }

    /**
     * Returns 0 when no icon applies, and callers then skip both setSmallIcon and the status
     * image; a setting equal to 1 forces the finished icon whatever the status.
     */
    private int getStatusIconRes(int status, int downloadId) {
        if (DownloadSettings.obtain(downloadId).optInt(decrypt(22, 40, 8551)) == 1) {
            return ConstantLookup.getFinishedIconId();
        } else {
            // Statuses 1 and 4 share the running icon, 2 gets the paused icon and 3 the finished
            // icon; any other value falls through to 0.
            if (status == 1 || status == 4) {
                return ConstantLookup.getRunningIconId();
            } else if (status == 2) {
                return ConstantLookup.getPausedIconId();
            } else if (status == 3) {
                return ConstantLookup.getFinishedIconId();
            }
        }
        return 0;
    }

    /**
     * Each PendingIntent targets DownloadHandlerService and carries the download id, the display
     * status and a true flag under decoded extra names.
     */
    private PendingIntent createPendingIntent(String action, int status, int downloadId) {
        Intent intent = new Intent(context, DownloadHandlerService.class);
        intent.setAction(action);
        intent.putExtra(decrypt(40, 64, 2448), downloadId);
        intent.putExtra(decrypt(64, 89, 2685), status);
        intent.putExtra(decrypt(89, 112, 2934), true);
        // The request code is the download id, so intents for different downloads never collide;
        // intents with the same id and action resolve to one PendingIntent whose extras
        // FLAG_UPDATE_CURRENT replaces.
        return PendingIntent.getService(context, downloadId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Returns true only when the error code is 1013 or 1049, the download info exists, its MIME
     * type is a substring of a decoded text, and a setting read with default 0 equals 1.
     */
    private boolean isRetryableApk(BaseException e, DownloadSettings settings, DownloadInfo DownloadInfo) {
        if (e != null && (e.getErrorCode() == 1013 || e.getErrorCode() == 1049) && DownloadInfo != null) {
            String mimeType = DownloadInfo.getMimeType();
            return decrypt(112, 151, 5070).contains(mimeType)
                    && settings.optInt(decrypt(151, 172, 6475), 0) == 1;
        }
        return false;
    }

    /**
     * enabledPendingIntent is passed only as the indeterminate flag of the progress bar; the error
     * is used just in the display-status 3 branch to pick messages.
     */
    private Notification buildNotification(BaseException e, boolean enabledPendingIntent) {
        int status = getStatus();
        // The raw download status, which can be negative, is mapped to a display status. Of the
        // values this method tests, 1 and 4 behave as running, 2 as paused and 3 as finished.
        int notificationStatus = AppInstallHelper2.toInstallResult(status);
        // A display status of 0 means nothing is shown, and the null return goes straight to
        // updateNotification.
        if (notificationStatus == 0) {
            return null;
        }

        Builder builder = createBuilder();
        // Using the first show time rather than the current time keeps the timestamp fixed across
        // repeated updates of the same download.
        builder.setWhen(getFirstShowTime());

        int downloadId = getId();
        DownloadSettings settings = DownloadSettings.obtain(downloadId);

        // Grouping needs API 24, and only happens when the setting is 1; the item is never marked
        // as the group summary.
        if (Build.VERSION.SDK_INT >= 24 && settings.optInt(decrypt(172, 194, 9480), 0) == 1) {
            builder.setGroup(decrypt(194, 234, 2942));
            builder.setGroupSummary(false);
        }

        int iconRes = getStatusIconRes(notificationStatus, downloadId);
        if (iconRes != 0) {
            builder.setSmallIcon(iconRes);
        }

        // This action is the default content intent; display status 3 replaces it unless the raw
        // status is -1 or -4.
        String intentAction = decrypt(234, 281, 1424);
        // Running and paused downloads keep the notification until the user acts; only running
        // ones (1 or 4) are ongoing, so a paused one can be swiped away.
        if (notificationStatus == 1 || notificationStatus == 4 || notificationStatus == 2) {
            boolean contentIntentAdded = (notificationStatus == 1 || notificationStatus == 4);
            builder.setContentIntent(createPendingIntent(intentAction, notificationStatus, downloadId));
            builder.setOngoing(contentIntentAdded);
            builder.setAutoCancel(false);
        } else if (notificationStatus == 3) {
            builder.setOngoing(false);
            builder.setAutoCancel(true);
            String finishedAction = decrypt(281, 319, 6069);
            // For raw status -3 with the setting equal to 0, the notification is not
            // auto-cancelled and stays ongoing only on first display; once getShowCount is above 0
            // it becomes dismissable.
            if (status != -1 && status != -4) {
                if (status == -3 && settings.optInt(decrypt(319, 357, 4453), 1) == 0) {
                    builder.setAutoCancel(false);
                    if (getShowCount() > 0) {
                        builder.setOngoing(false);
                    } else {
                        builder.setOngoing(true);
                    }
                }
                intentAction = finishedAction;
            }
            builder.setContentIntent(createPendingIntent(intentAction, notificationStatus, downloadId));
            // The delete intent tells the handler service when a finished notification is swiped
            // away, using the same status and id extras as the content intent.
            builder.setDeleteIntent(createPendingIntent(decrypt(357, 395, 9178), notificationStatus, downloadId));
        }

        long currentBytes = getCurBytes();
        long totalBytes = getTotalBytes();
        // Integer percent with a zero guard, for example 50 of 200 bytes gives 5000 / 200 = 25,
        // and an unknown total of 0 gives 0.
        int percent = totalBytes > 0 ? (int) (currentBytes * 100 / totalBytes) : 0;

        String contentText = getTitle();
        // An empty title falls back to a string resource looked up by name through
        // ReflectiveIntReader.
        if (TextUtils.isEmpty(contentText)) {
            int resId = ReflectiveIntReader.getStringResId(decrypt(395, 434, 4841));
            contentText = resources.getString(resId);
        }

        // contentText is written to the title view below, before any branch reassigns it; after
        // that the variable only carries the action button label.
        RemoteViews remoteViews = createRemoteViews();

        int actionBtnId = ConstantLookup.getActionButtonId();

        // When this setting is not 1, the button gets its own click intent. When it is 1, the
        // button shows status text instead, and the notification auto-cancels at the end.
        if (DownloadSettings.obtain(downloadId).optInt(decrypt(434, 452, 1346)) != 1) {
            remoteViews.setOnClickPendingIntent(actionBtnId, createPendingIntent(decrypt(452, 495, 9657), notificationStatus, downloadId));
        }

        // A style level of 1 or more paints the button with a background resource through a
        // decoded view method name and makes its text white; level 2 or more also changes
        // visibility and size text further down.
        if (DownloadSettings.obtain(downloadId).optInt(decrypt(495, 517, 4661)) >= 1) {
            remoteViews.setInt(actionBtnId, decrypt(517, 538, 5669), ConstantLookup.getBackgroundId());
            remoteViews.setTextColor(actionBtnId, Color.WHITE);
        }

        remoteViews.setTextViewText(ConstantLookup.getTitleViewId(), contentText);

        int progressViewId = getProgressViewId(downloadId);
        remoteViews.setViewVisibility(progressViewId, View.VISIBLE);
        // The bar always has a maximum of 100, so the computed percent maps straight onto it.
        remoteViews.setProgressBar(progressViewId, 100, percent, enabledPendingIntent);

        int statusViewId = ConstantLookup.getIconViewId();
        if (iconRes != 0) {
            remoteViews.setImageViewResource(statusViewId, iconRes);
        }

        // At style level 1 or more, a cached bitmap from NotificationIconLoader replaces the
        // status icon. The decoded call with value 0 runs before the bitmap is set, and without a
        // bitmap the icon view only gets the background.
        if (DownloadSettings.obtain(downloadId).optInt(decrypt(495, 517, 4661)) >= 1) {
            Bitmap iconBm = NotificationIconLoader.getInstance().getIcon(downloadId);
            if (iconBm != null) {
                remoteViews.setInt(statusViewId, decrypt(538, 556, 9872), 0);
                remoteViews.setImageViewBitmap(statusViewId, iconBm);
            } else {
                remoteViews.setInt(statusViewId, decrypt(517, 538, 5669), ConstantLookup.getBackgroundId());
            }
        }

        // Both texts start empty, so display statuses outside 1 to 4 write empty size and status
        // text at the end.
        String bytesFormatText = "";
        String statusText = "";

        // A one-character decoded separator joins current and total sizes in every size text.
        String separator = decrypt(556, 557, 5738);

        // Running branch: shows current and total size, a status message and a button label, and
        // swaps the status layout for the progress layout.
        if (notificationStatus == 1 || notificationStatus == 4) {
            bytesFormatText = AppInstallHelper2.formatSize(getCurBytes()) + separator + AppInstallHelper2.formatSize(getTotalBytes());
            int resId;
            // Display status 1 with raw status 11 and display status 4 each get their own message;
            // every other display status 1 uses a third.
            resId = (notificationStatus == 1) ?
                    (getStatus() == 11 ? ReflectiveIntReader.getStringResId(decrypt(1482, 1545, 8352)) : ReflectiveIntReader.getStringResId(decrypt(1545, 1586, 1336))) :
                    ReflectiveIntReader.getStringResId(decrypt(1586, 1623, 8390));
            statusText = this.context.getResources().getString(resId);

            resId = ReflectiveIntReader.getStringResId(decrypt(1623, 1667, 8014));
            contentText = this.context.getResources().getString(resId);

            // The progress bar is shown here again because the paused and finished branches may
            // hide it; each branch sets every layout part it relies on.
            remoteViews.setViewVisibility(getProgressViewId(downloadId), View.VISIBLE);
            remoteViews.setViewVisibility(ConstantLookup.getStatusLayoutId(), View.GONE);
            remoteViews.setViewVisibility(ConstantLookup.getProgressLayoutId(), View.VISIBLE);
            int btnId = ConstantLookup.getActionButtonId();
            // The button hides when the extra flag is set, and style level 2 or more then hides it
            // anyway, so the later check wins.
            if (AppInstallHelper2.hasEnabledFlag(this.extra)) {
                remoteViews.setViewVisibility(btnId, View.GONE);
            } else {
                remoteViews.setViewVisibility(btnId, View.VISIBLE);
            }

            if (settings.optInt(decrypt(495, 517, 4661)) >= 2) {
                remoteViews.setViewVisibility(btnId, View.GONE);
            }

        } else if (notificationStatus == 2) {
            // Paused branch: the button label read here is the same string the finished branch
            // uses when a recoverable error can be retried.
            bytesFormatText = AppInstallHelper2.formatSize(getCurBytes()) + separator + AppInstallHelper2.formatSize(getTotalBytes());
            int resId = ReflectiveIntReader.getStringResId(decrypt(602, 639, 890));
            statusText = this.context.getResources().getString(resId);

            resId = ReflectiveIntReader.getStringResId(decrypt(557, 602, 5979));
            contentText = this.context.getResources().getString(resId);
            // When the button-text setting is 1, the progress view appears only once the percent
            // reaches a threshold (default 70). For example 69% shows the status layout with a
            // different message and hides the size view, while 70% shows the progress layout.
            if (settings.optInt(decrypt(434, 452, 1346)) == 1) {
                int neededShowProgress = settings.optInt(decrypt(639, 660, 6179), 70);
                if (percent >= neededShowProgress) {
                    remoteViews.setViewVisibility(getProgressViewId(downloadId), View.VISIBLE);
                    remoteViews.setViewVisibility(ConstantLookup.getProgressLayoutId(), View.VISIBLE);
                    remoteViews.setViewVisibility(ConstantLookup.getStatusLayoutId(), View.GONE);
                } else {
                    remoteViews.setViewVisibility(getProgressViewId(downloadId), View.GONE);
                    remoteViews.setViewVisibility(ConstantLookup.getProgressLayoutId(), View.GONE);
                    remoteViews.setViewVisibility(ConstantLookup.getStatusLayoutId(), View.VISIBLE);
                    remoteViews.setViewVisibility(ConstantLookup.getSizeViewId(), View.GONE);
                    resId = ReflectiveIntReader.getStringResId(decrypt(660, 707, 5239));
                    statusText = this.resources.getString(resId);
                }
            } else {
                // Otherwise the progress layout is shown, but the bar inside it appears only at
                // style level 2 or more.
                remoteViews.setViewVisibility(ConstantLookup.getProgressLayoutId(), View.VISIBLE);
                if (settings.optInt(decrypt(495, 517, 4661)) >= 2) {
                    remoteViews.setViewVisibility(getProgressViewId(downloadId), View.VISIBLE);
                } else {
                    remoteViews.setViewVisibility(getProgressViewId(downloadId), View.GONE);
                }
                remoteViews.setViewVisibility(ConstantLookup.getStatusLayoutId(), View.GONE);
            }

            int btnId = ConstantLookup.getActionButtonId();
            // With the button visible and style level 2 or more, the size text is rebuilt with
            // formatFileSize instead of formatSize.
            if (AppInstallHelper2.hasEnabledFlag(extra)) {
                remoteViews.setViewVisibility(btnId, View.GONE);
            } else {
                remoteViews.setViewVisibility(btnId, View.VISIBLE);
                if (settings.optInt(decrypt(495, 517, 4661)) >= 2) {
                    bytesFormatText = AppInstallHelper2.formatFileSize(getCurBytes(), false) + separator + AppInstallHelper2.formatFileSize(getTotalBytes(), false);
                }
            }

        } else if (notificationStatus == 3) {
            // The DownloadInfo may be null; every use below either checks it or passes it on to
            // helpers.
            DownloadInfo downloadInfo = Downloader.getInstance(AppContextProvider.getAppContext()).getDownloadInfo(downloadId);
            // Finished branch: raw statuses other than -1 and -4 take the first path, with -3
            // getting size and messages; -1 and -4 take the error path.
            if (getStatus() != -1 && getStatus() != -4) {
                if (getStatus() == -3) {
                    bytesFormatText = AppInstallHelper2.formatSize(getTotalBytes());

                    int resId;
                    int showBtnTextRes;
                    // For one decoded MIME type, the message and button label depend on
                    // isInstalledVersionValid. The boolean setting defaults to true, so
                    // isNotToWifi defaults to false.
                    if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getMimeType()) && downloadInfo.getMimeType().equals(decrypt(707, 746, 5161))) {
                        boolean isNotToWifi = !settings.optBoolean(decrypt(746, 775, 7424), true);
                        if (AppInstallHelper2.isInstalledVersionValid(this.context, downloadInfo, isNotToWifi)) {
                            resId = ReflectiveIntReader.getStringResId(decrypt(775, 826, 591));
                            showBtnTextRes = ReflectiveIntReader.getStringResId(decrypt(826, 869, 7890));
                        } else {
                            resId = ReflectiveIntReader.getStringResId(decrypt(869, 929, 998));
                            showBtnTextRes = ReflectiveIntReader.getStringResId(decrypt(929, 975, 15));
                        }
                    } else {
                        // Other MIME types get no button label, so contentText becomes empty and
                        // the final step hides the button. The message changes while
                        // DownloadTaskManager still holds a task for this id.
                        resId = ReflectiveIntReader.getStringResId(decrypt(975, 1038, 9432));
                        if (DownloadTaskManager.getInstance().getDownloadTask(downloadId) != null) {
                            resId = ReflectiveIntReader.getStringResId(decrypt(1038, 1090, 1684));
                        }
                        showBtnTextRes = 0;
                    }
                    statusText = this.resources.getString(resId);

                    // Besides the custom layout, the builder gets the status text as its standard
                    // content text.
                    builder.setContentText(statusText);

                    if (showBtnTextRes != 0) {
                        contentText = this.resources.getString(showBtnTextRes);
                    } else {
                        contentText = "";
                    }
                    // When the button-text setting is 1, the label goes on the button and the size
                    // view hides; otherwise the button is hidden outright.
                    if (settings.optInt(decrypt(434, 452, 1346)) == 1) {
                        remoteViews.setTextViewText(ConstantLookup.getActionButtonId(), contentText);
                        remoteViews.setViewVisibility(ConstantLookup.getSizeViewId(), View.GONE);
                    } else {
                        remoteViews.setViewVisibility(ConstantLookup.getActionButtonId(), View.GONE);
                    }
                } else {
                    // Any other non-error raw status clears the label so the button ends up
                    // hidden.
                    contentText = "";
                }

            } else {
                // On the error path the size text stays empty unless style level is 2 or more, raw
                // status is -1, and the error is recoverable or a no-space error.
                if (settings.optInt(decrypt(495, 517, 4661)) >= 2 && getStatus() == -1 && (DownloadUtils.isRecoverableError(e) || DownloadUtils.isNoSpaceError(e))) {
                    bytesFormatText = AppInstallHelper2.formatSize(getCurBytes()) + separator + AppInstallHelper2.formatSize(getTotalBytes());
                }

                // Error code 1006 has its own message, then the retryable-APK case with a
                // Wi-Fi-only variant, then a generic one.
                remoteViews.setViewVisibility(ConstantLookup.getSizeViewId(), View.GONE);
                if (e != null && e.getErrorCode() == 1006) {
                    int resId = ReflectiveIntReader.getStringResId(decrypt(1090, 1141, 2112));
                    statusText = this.context.getResources().getString(resId);
                } else if (isRetryableApk(e, settings, downloadInfo)) {
                    int resId;
                    boolean needWifi = downloadInfo != null && downloadInfo.isOnlyWifi();
                    resId = (needWifi) ?
                            ReflectiveIntReader.getStringResId(decrypt(1141, 1192, 6059)) :
                            ReflectiveIntReader.getStringResId(decrypt(1192, 1242, 8826));
                    statusText = this.context.getResources().getString(resId);
                } else {
                    int resId = ReflectiveIntReader.getStringResId(decrypt(1242, 1287, 2951));
                    statusText = this.context.getResources().getString(resId);
                }

                // Every error case sets a button label here, but the button is hidden right after
                // unless the level 2 recovery block below shows it again.
                int utResId = ReflectiveIntReader.getStringResId(decrypt(1287, 1333, 224));
                contentText = this.context.getResources().getString(utResId);

                remoteViews.setViewVisibility(ConstantLookup.getActionButtonId(), View.GONE);
                // At style level 2 or more with raw status -1, the message is refined: a retry
                // message and the paused-branch label when shouldRetry allows it, or an
                // alternative message when it does not.
                if (settings.optInt(decrypt(495, 517, 4661)) >= 2 && getStatus() == -1) {
                    if (DownloadUtils.isRecoverableError(e)) {
                        int resId;

                        if (DownloadUtils.shouldRetry(e, downloadInfo)) {
                            resId = ReflectiveIntReader.getStringResId(decrypt(1333, 1381, 2215));
                            statusText = this.context.getResources().getString(resId);

                            utResId = ReflectiveIntReader.getStringResId(decrypt(557, 602, 5979));
                            contentText = this.context.getResources().getString(utResId);
                        } else {
                            utResId = ReflectiveIntReader.getStringResId(decrypt(1381, 1428, 6649));
                            statusText = this.context.getResources().getString(utResId);
                        }
                    } else if (DownloadUtils.isNoSpaceError(e)) {
                        int utResId2 = ReflectiveIntReader.getStringResId(decrypt(1428, 1482, 827));
                        // The no-space message is formatted with the missing byte count, for
                        // example a 100 MB total with 40 MB written inserts 60 MB.
                        statusText = this.context.getResources().getString(utResId2, AppInstallHelper2.formatByteCount(getTotalBytes() - getCurBytes()));
                    }
                }
            }
            // By default every finished state shows the status layout with the bar hidden. The
            // next block restores the progress layout for recoverable or no-space failures at
            // style level 2 or more.
            remoteViews.setViewVisibility(getProgressViewId(downloadId), View.GONE);
            remoteViews.setViewVisibility(ConstantLookup.getStatusLayoutId(), View.VISIBLE);
            remoteViews.setViewVisibility(ConstantLookup.getProgressLayoutId(), View.GONE);

            if (settings.optInt(decrypt(495, 517, 4661)) >= 2 && getStatus() == -1
                    && (DownloadUtils.isRecoverableError(e) || DownloadUtils.isNoSpaceError(e))) {
                remoteViews.setViewVisibility(getProgressViewId(downloadId), View.VISIBLE);
                remoteViews.setViewVisibility(ConstantLookup.getStatusLayoutId(), View.GONE);
                remoteViews.setViewVisibility(ConstantLookup.getProgressLayoutId(), View.VISIBLE);

                int btnId = ConstantLookup.getActionButtonId();
                // The button reappears only when shouldRetry allows a retry, and only then is the
                // size text rebuilt with formatFileSize.
                if (DownloadUtils.shouldRetry(e, downloadInfo)) {
                    remoteViews.setViewVisibility(btnId, View.VISIBLE);
                    bytesFormatText = AppInstallHelper2.formatFileSize(getCurBytes(), false) + separator + AppInstallHelper2.formatFileSize(getTotalBytes(), false);
                } else {
                    remoteViews.setViewVisibility(btnId, View.GONE);
                }

            }
        } else {
            // Unknown display statuses clear the label so no button is shown.
            contentText = "";
        }

        // Size and status texts go to both the progress layout and the status layout, so whichever
        // one the branch left visible shows current text.
        remoteViews.setTextViewText(ConstantLookup.getProgressSizeViewId(), bytesFormatText);
        remoteViews.setTextViewText(ConstantLookup.getProgressStatusViewId(), statusText);
        remoteViews.setTextViewText(ConstantLookup.getSizeViewId(), bytesFormatText);
        remoteViews.setTextViewText(ConstantLookup.getStatusViewId(), statusText);

        // An empty label hides the button even if a branch made it visible, which is how statuses
        // without a label drop the button.
        int btnId = ConstantLookup.getActionButtonId();
        if (TextUtils.isEmpty(contentText)) {
            remoteViews.setViewVisibility(btnId, View.GONE);
        } else {
            remoteViews.setTextViewText(btnId, contentText);
        }

        // When the button-text setting is 1, auto-cancel is forced on whatever the branches set,
        // and ongoing comes from a second setting (default 0).
        boolean auto = false;
        if (settings.optInt(decrypt(434, 452, 1346)) == 1) {
            builder.setAutoCancel(true);
            auto = settings.optInt(decrypt(1667, 1687, 1261), 0) == 1;
            if (auto) {
                builder.setOngoing(true);
            } else {
                builder.setOngoing(false);
            }
        }

        // build runs only after every builder call, so the flags below apply to the finished
        // Notification.
        Notification notification = builder.build();

        // The ongoing flag is added directly to the built notification, and the base item's
        // ongoing state is updated to match on both paths.
        if (auto) {
            notification.flags |= Notification.FLAG_ONGOING_EVENT;
            setOngoing(true);
        } else {
            setOngoing(false);
        }

        // Assigning contentView makes the custom layout the collapsed view, replacing whatever the
        // builder rendered.
        notification.contentView = remoteViews;
        return notification;

    }

    /**
     * Inflates the layout for this package, and on API levels above 20 may tint the root view with
     * a colour resource.
     */
    private RemoteViews createRemoteViews() {
        int layoutId = ConstantLookup.getLayoutId();
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), layoutId);
        if (Build.VERSION.SDK_INT > 20) {
            try {
                // The tint is applied only when isNotificationColorMatched agrees. Any Throwable
                // is swallowed, so the plain layout is returned instead of failing the
                // notification.
                if (AppInstallHelper2.isNotificationColorMatched(context)) {
                    int progressViewId = ConstantLookup.getRootViewId();
                    int colorId = ConstantLookup.getRootColorId();
                    remoteViews.setInt(progressViewId, decrypt(1687, 1705, 8656), context.getResources().getColor(colorId));
                }
            } catch (Throwable throwable) {
            }
        }
        return remoteViews;
    }

    /**
     * 优先从 AppDownloadManager 中获取 Notification Builder 的实现
     *
     * @return Notification Builder
     */
    private Builder createBuilder() {
        // The Javadoc above describes a preference for the AppDownloadManager builder factory; the
        // version and channel checks decide whether it is used at all.
        Builder builder;
        String Channel_id;
        Channel_id = AppDownloadManager.getInstance().getNotificationChannelId();
        // Before API 26 channels do not exist, so the channel id is ignored.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            builder = new Builder(context);
        } else {
            // Without a configured channel id, a channel is created through AppInstallHelper2 and
            // its id is used.
            if (TextUtils.isEmpty(Channel_id)) {
                Channel_id = AppInstallHelper2.createNotificationChannel2(context);
            }
            try {
                if (AppDownloadManager.getInstance().getNotificationBuilderFactory() != null) {
                    builder = AppDownloadManager.getInstance().getNotificationBuilderFactory().createBuilder(context, Channel_id);
                } else {
                    builder = new Builder(context, Channel_id);
                }
            } catch (NoSuchMethodError e) {
                // If the runtime Builder lacks the two-argument constructor, the NoSuchMethodError
                // is caught and a builder without a channel is used.
                builder = new Builder(context);
            }
        }
        return builder;
    }

    /**
     * Despite its name, this is the only method shown that builds and posts the notification, and
     * it does so for every status, not just failures.
     */
    @Override
    public void onFailure(BaseException e, boolean enabledPendingIntent) {
        if (context == null) {
            return;
        }

        // Any exception from building or posting is only printed, so a broken notification never
        // reaches the download code that calls this.
        try {
            notification = buildNotification(e, enabledPendingIntent);
            updateNotification(notification);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Refreshes the stored strings from the DownloadInfo after the base item binds its own fields;
     * the DownloadInfo must not be null here.
     */
    @Override
    public void bind(DownloadInfo downloadInfo) {
        super.bind(downloadInfo);
        this.savePath = downloadInfo.getSavePath();
        this.name = downloadInfo.getName();
        this.extra = downloadInfo.getExtra();
    }

    /**
     * Each string used by this class is a contiguous slice of this table with its own XOR key.
     * Several slices are decoded more than once, for example the style-level setting key.
     */
    private static short[] encodedStrings = {5359, 5348, 5355, 5352, 5350, 5359, 5333, 5348, 5349, 5374, 5347, 5356, 5347, 5353,
            5355, 5374, 5347, 5349, 5348, 5333, 5375, 5347, 8457, 8456, 8467, 8462, 8449, 8462, 8452, 8454, 8467, 8462,
            8456, 8457, 8504, 8456, 8471, 8467, 8504, 8533, 2549, 2536, 2532, 2530, 2545, 2511, 2547, 2556, 2553, 2547,
            2555, 2511, 2548, 2559, 2535, 2558, 2556, 2559, 2545, 2548, 2511, 2553, 2548, 2531, 2584, 2565, 2569, 2575,
            2588, 2594, 2590, 2577, 2580, 2590, 2582, 2594, 2585, 2578, 2570, 2579, 2577, 2578, 2588, 2585, 2594, 2569,
            2564, 2573, 2584, 2835, 2830, 2818, 2820, 2839, 2857, 2832, 2820, 2841, 2843, 2857, 2840, 2841, 2818, 2847,
            2832, 2847, 2837, 2839, 2818, 2847, 2841, 2840, 5039, 5054, 5054, 5026, 5031, 5037, 5039, 5050, 5031, 5025,
            5024, 5089, 5048, 5024, 5034, 5088, 5039, 5024, 5034, 5052, 5025, 5031, 5034, 5088, 5054, 5039, 5037, 5029,
            5039, 5033, 5035, 5091, 5039, 5052, 5037, 5030, 5031, 5048, 5035, 6437, 6436, 6463, 6434, 6445, 6434, 6440,
            6442, 6463, 6434, 6436, 6437, 6420, 6463, 6446, 6451, 6463, 6420, 6436, 6459, 6463, 9595, 9581, 9596, 9559,
            9574, 9575, 9596, 9569, 9582, 9569, 9579, 9577, 9596, 9569, 9575, 9574, 9559, 9583, 9594, 9575, 9597, 9592,
            2845, 2833, 2835, 2896, 2829, 2829, 2896, 2847, 2832, 2842, 2828, 2833, 2839, 2842, 2896, 2829, 2833, 2845,
            2839, 2847, 2834, 2844, 2847, 2829, 2843, 2896, 2879, 2862, 2862, 2849, 2874, 2865, 2857, 2864, 2866, 2865,
            2879, 2874, 2875, 2860, 1521, 1534, 1524, 1506, 1535, 1529, 1524, 1470, 1507, 1507, 1470, 1529, 1534, 1508,
            1525, 1534, 1508, 1470, 1521, 1523, 1508, 1529, 1535, 1534, 1470, 1492, 1503, 1479, 1502, 1500, 1503, 1489,
            1492, 1487, 1491, 1500, 1497, 1491, 1499, 1487, 1491, 1503, 1502, 1476, 1493, 1502, 1476, 6100, 6107, 6097,
            6087, 6106, 6108, 6097, 6043, 6086, 6086, 6043, 6108, 6107, 6081, 6096, 6107, 6081, 6043, 6100, 6102, 6081,
            6108, 6106, 6107, 6043, 6129, 6138, 6114, 6139, 6137, 6138, 6132, 6129, 6122, 6138, 6117, 6128, 6139, 4363,
            4362, 4369, 4364, 4355, 4364, 4358, 4356, 4369, 4364, 4362, 4363, 4410, 4358, 4361, 4364, 4358, 4366, 4410,
            4364, 4363, 4374, 4369, 4356, 4361, 4361, 4410, 4356, 4368, 4369, 4362, 4410, 4358, 4356, 4363, 4358, 4352,
            4361, 9147, 9140, 9150, 9128, 9141, 9139, 9150, 9204, 9129, 9129, 9204, 9139, 9140, 9134, 9151, 9140, 9134,
            9204, 9147, 9145, 9134, 9139, 9141, 9140, 9204, 9118, 9109, 9101, 9108, 9110, 9109, 9115, 9118, 9093, 9106,
            9107, 9118, 9119, 4765, 4765, 4790, 4744, 4761, 4761, 4749, 4742, 4766, 4743, 4741, 4742, 4744, 4749, 4748,
            4763, 4790, 4749, 4742, 4766, 4743, 4741, 4742, 4744, 4749, 4790, 4764, 4743, 4738, 4743, 4742, 4766, 4743,
            4790, 4765, 4736, 4765, 4741, 4748, 1324, 1325, 1334, 1323, 1316, 1323, 1313, 1315, 1334, 1323, 1325, 1324,
            1309, 1325, 1330, 1334, 1309, 1392, 9688, 9687, 9693, 9675, 9686, 9680, 9693, 9623, 9674, 9674, 9623, 9680,
            9687, 9677, 9692, 9687, 9677, 9623, 9688, 9690, 9677, 9680, 9686, 9687, 9623, 9725, 9718, 9710, 9719, 9717,
            9718, 9720, 9725, 9702, 9722, 9717, 9712, 9722, 9714, 9702, 9723, 9709, 9719, 4688, 4699, 4692, 4695, 4697,
            4688, 4714, 4699, 4698, 4673, 4700, 4691, 4700, 4694, 4692, 4673, 4700, 4698, 4699, 4714, 4672, 4700, 5718,
            5696, 5713, 5735, 5700, 5702, 5710, 5698, 5719, 5706, 5712, 5707, 5697, 5751, 5696, 5718, 5706, 5712, 5719,
            5702, 5696, 9955, 9973, 9956, 9938, 9969, 9971, 9979, 9975, 9954, 9983, 9957, 9982, 9972, 9939, 9983, 9980,
            9983, 9954, 5701, 5935, 5935, 5892, 5946, 5931, 5931, 5951, 5940, 5932, 5941, 5943, 5940, 5946, 5951, 5950,
            5929, 5892, 5941, 5940, 5935, 5938, 5949, 5938, 5944, 5946, 5935, 5938, 5940, 5941, 5892, 5951, 5940, 5932,
            5941, 5943, 5940, 5946, 5951, 5892, 5929, 5950, 5928, 5934, 5942, 5950, 782, 782, 805, 795, 778, 778, 798,
            789, 781, 788, 790, 789, 795, 798, 799, 776, 805, 788, 789, 782, 787, 796, 787, 793, 795, 782, 787, 789,
            788, 805, 778, 795, 783, 777, 787, 788, 797, 6221, 6220, 6231, 6218, 6268, 6227, 6225, 6220, 6212, 6225,
            6214, 6224, 6224, 6268, 6224, 6219, 6220, 6228, 6268, 6231, 6219, 5123, 5123, 5160, 5142, 5127, 5127, 5139,
            5144, 5120, 5145, 5147, 5144, 5142, 5139, 5138, 5125, 5160, 5145, 5144, 5123, 5150, 5137, 5150, 5140, 5142,
            5123, 5150, 5144, 5145, 5160, 5139, 5144, 5120, 5145, 5147, 5144, 5142, 5139, 5160, 5140, 5144, 5145, 5123,
            5150, 5145, 5122, 5138, 5192, 5209, 5209, 5189, 5184, 5194, 5192, 5213, 5184, 5190, 5191, 5126, 5215, 5191,
            5197, 5127, 5192, 5191, 5197, 5211, 5190, 5184, 5197, 5127, 5209, 5192, 5194, 5186, 5192, 5198, 5196, 5124,
            5192, 5211, 5194, 5185, 5184, 5215, 5196, 7526, 7529, 7544, 7519, 7541, 7529, 7519, 7540, 7528, 7538, 7525,
            7521, 7524, 7519, 7536, 7521, 7538, 7539, 7525, 7538, 7519, 7521, 7536, 7531, 7519, 7526, 7529, 7532, 7525,
            571, 571, 528, 558, 575, 575, 555, 544, 568, 545, 547, 544, 558, 555, 554, 573, 528, 545, 544, 571, 550,
            553, 550, 556, 558, 571, 550, 544, 545, 528, 550, 545, 572, 571, 558, 547, 547, 528, 553, 550, 545, 550,
            572, 551, 554, 555, 528, 544, 575, 554, 545, 7846, 7846, 7821, 7859, 7842, 7842, 7862, 7869, 7845, 7868,
            7870, 7869, 7859, 7862, 7863, 7840, 7821, 7868, 7869, 7846, 7867, 7860, 7867, 7857, 7859, 7846, 7867, 7869,
            7868, 7821, 7862, 7869, 7845, 7868, 7870, 7869, 7859, 7862, 7821, 7869, 7842, 7863, 7868, 914, 914, 953,
            903, 918, 918, 898, 905, 913, 904, 906, 905, 903, 898, 899, 916, 953, 904, 905, 914, 911, 896, 911, 901,
            903, 914, 911, 905, 904, 953, 898, 905, 913, 904, 906, 905, 903, 898, 953, 901, 905, 907, 918, 906, 899,
            914, 899, 953, 913, 911, 914, 910, 953, 911, 904, 917, 914, 903, 906, 906, 123, 123, 80, 110, 127, 127, 107,
            96, 120, 97, 99, 96, 110, 107, 106, 125, 80, 97, 96, 123, 102, 105, 102, 108, 110, 123, 102, 96, 97, 80,
            107, 96, 120, 97, 99, 96, 110, 107, 80, 102, 97, 124, 123, 110, 99, 99, 9388, 9388, 9351, 9401, 9384, 9384,
            9404, 9399, 9391, 9398, 9396, 9399, 9401, 9404, 9405, 9386, 9351, 9398, 9399, 9388, 9393, 9406, 9393, 9403,
            9401, 9388, 9393, 9399, 9398, 9351, 9404, 9399, 9391, 9398, 9396, 9399, 9401, 9404, 9351, 9403, 9399, 9397,
            9384, 9396, 9405, 9388, 9405, 9351, 9391, 9393, 9388, 9392, 9399, 9389, 9388, 9351, 9393, 9398, 9387, 9388,
            9401, 9396, 9396, 1760, 1760, 1739, 1781, 1764, 1764, 1776, 1787, 1763, 1786, 1784, 1787, 1781, 1776, 1777,
            1766, 1739, 1786, 1787, 1760, 1789, 1778, 1789, 1783, 1781, 1760, 1789, 1787, 1786, 1739, 1776, 1787, 1763,
            1786, 1784, 1787, 1781, 1776, 1739, 1783, 1787, 1785, 1764, 1784, 1777, 1760, 1777, 1739, 1787, 1764, 1777,
            1786, 2100, 2100, 2079, 2081, 2096, 2096, 2084, 2095, 2103, 2094, 2092, 2095, 2081, 2084, 2085, 2098, 2079,
            2094, 2095, 2100, 2089, 2086, 2089, 2083, 2081, 2100, 2089, 2095, 2094, 2079, 2084, 2095, 2103, 2094, 2092,
            2095, 2081, 2084, 2079, 2099, 2096, 2081, 2083, 2085, 2079, 2086, 2081, 2089, 2092, 2085, 2084, 6111, 6111,
            6132, 6090, 6107, 6107, 6095, 6084, 6108, 6085, 6087, 6084, 6090, 6095, 6094, 6105, 6132, 6085, 6084, 6111,
            6082, 6093, 6082, 6088, 6090, 6111, 6082, 6084, 6085, 6132, 6095, 6084, 6108, 6085, 6087, 6084, 6090, 6095,
            6132, 6108, 6090, 6082, 6111, 6082, 6085, 6092, 6132, 6108, 6082, 6093, 6082, 8718, 8718, 8741, 8731, 8714,
            8714, 8734, 8725, 8717, 8724, 8726, 8725, 8731, 8734, 8735, 8712, 8741, 8724, 8725, 8718, 8723, 8732, 8723,
            8729, 8731, 8718, 8723, 8725, 8724, 8741, 8734, 8725, 8717, 8724, 8726, 8725, 8731, 8734, 8741, 8717, 8731,
            8723, 8718, 8723, 8724, 8733, 8741, 8724, 8735, 8718, 3059, 3059, 3032, 3046, 3063, 3063, 3043, 3048, 3056,
            3049, 3051, 3048, 3046, 3043, 3042, 3061, 3032, 3049, 3048, 3059, 3054, 3041, 3054, 3044, 3046, 3059, 3054,
            3048, 3049, 3032, 3043, 3048, 3056, 3049, 3051, 3048, 3046, 3043, 3032, 3041, 3046, 3054, 3051, 3042, 3043,
            148, 148, 191, 129, 144, 144, 132, 143, 151, 142, 140, 143, 129, 132, 133, 146, 191, 142, 143, 148, 137,
            134, 137, 131, 129, 148, 137, 143, 142, 191, 132, 143, 151, 142, 140, 143, 129, 132, 191, 146, 133, 147,
            148, 129, 146, 148, 2259, 2259, 2296, 2246, 2263, 2263, 2243, 2248, 2256, 2249, 2251, 2248, 2246, 2243,
            2242, 2261, 2296, 2249, 2248, 2259, 2254, 2241, 2254, 2244, 2246, 2259, 2254, 2248, 2249, 2296, 2249, 2248,
            2296, 2256, 2254, 2241, 2254, 2296, 2246, 2249, 2243, 2296, 2254, 2249, 2296, 2249, 2242, 2259, 6541, 6541,
            6566, 6552, 6537, 6537, 6557, 6550, 6542, 6551, 6549, 6550, 6552, 6557, 6556, 6539, 6566, 6551, 6550, 6541,
            6544, 6559, 6544, 6554, 6552, 6541, 6544, 6550, 6551, 6566, 6551, 6550, 6566, 6544, 6551, 6541, 6556, 6539,
            6551, 6556, 6541, 6566, 6556, 6539, 6539, 6550, 6539, 847, 847, 868, 858, 843, 843, 863, 852, 844, 853, 855,
            852, 858, 863, 862, 841, 868, 853, 852, 847, 850, 861, 850, 856, 858, 847, 850, 852, 853, 868, 850, 853,
            840, 846, 861, 861, 850, 856, 850, 862, 853, 847, 868, 840, 843, 858, 856, 862, 868, 862, 841, 841, 852,
            841, 8404, 8404, 8447, 8385, 8400, 8400, 8388, 8399, 8407, 8398, 8396, 8399, 8385, 8388, 8389, 8402, 8447,
            8398, 8399, 8404, 8393, 8390, 8393, 8387, 8385, 8404, 8393, 8399, 8398, 8447, 8407, 8385, 8393, 8404, 8393,
            8398, 8391, 8447, 8388, 8399, 8407, 8398, 8396, 8399, 8385, 8388, 8447, 8387, 8399, 8397, 8400, 8396, 8389,
            8404, 8389, 8447, 8392, 8385, 8398, 8388, 8396, 8389, 8402, 1356, 1356, 1383, 1369, 1352, 1352, 1372, 1367,
            1359, 1366, 1364, 1367, 1369, 1372, 1373, 1354, 1383, 1366, 1367, 1356, 1361, 1374, 1361, 1371, 1369, 1356,
            1361, 1367, 1366, 1383, 1372, 1367, 1359, 1366, 1364, 1367, 1369, 1372, 1361, 1366, 1375, 8370, 8370, 8345,
            8359, 8374, 8374, 8354, 8361, 8369, 8360, 8362, 8361, 8359, 8354, 8355, 8372, 8345, 8360, 8361, 8370, 8367,
            8352, 8367, 8357, 8359, 8370, 8367, 8361, 8360, 8345, 8374, 8372, 8355, 8374, 8359, 8372, 8355, 7994, 7994,
            7953, 7983, 7998, 7998, 7978, 7969, 7993, 7968, 7970, 7969, 7983, 7978, 7979, 7996, 7953, 7968, 7969, 7994,
            7975, 7976, 7975, 7981, 7983, 7994, 7975, 7969, 7968, 7953, 7978, 7969, 7993, 7968, 7970, 7969, 7983, 7978,
            7953, 7998, 7983, 7995, 7997, 7979, 1155, 1154, 1177, 1156, 1163, 1156, 1166, 1164, 1177, 1156, 1154, 1155,
            1202, 1154, 1155, 1162, 1154, 1156, 1155, 1162, 8611, 8629, 8612, 8594, 8625, 8627, 8635, 8631, 8610, 8639,
            8613, 8638, 8628, 8595, 8639, 8636, 8639, 8610};

    // XOR-decodes the slice [start, end) of encodedStrings with the given key
    private static String decrypt(int start, int end, int xorKey) {
        // The result length is end minus start, so equal bounds give an empty string, end below
        // start throws NegativeArraySizeException, and bounds outside the table throw
        // ArrayIndexOutOfBoundsException.
        char[] decryptedChars = new char[end - start];
        // Each short is widened to int, XORed with the key, and narrowed back to a char, so only
        // the low 16 bits of the key matter.
        for (int i = 0; i < end - start; i++) {
            decryptedChars[i] = (char)(encodedStrings[start + i] ^ xorKey);
        }
        // A new String is built on every call; nothing is cached, so repeated lookups decode the
        // slice again.
        return new String(decryptedChars);
    }

}
