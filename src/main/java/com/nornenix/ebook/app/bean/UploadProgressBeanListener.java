package com.nornenix.ebook.app.bean;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Drives the soft-info dialogs of one activity: the notice dialogs (android.support.v4.os.R$dimen
 * settings), the update notices (com.google.gson.R$dimen settings, with an update address), the
 * input dialogs and the progress shown while a reply is awaited. The click and reply listeners
 * under the copied library folders hand their dialog, settings and view to it.
 */
public class UploadProgressBeanListener {

    /** The soft info the application hands over before the update tasks run. */
    public final AtomicReference<com.taobao.accs.R$dimen> softInfoRef = new AtomicReference<>();

    private Activity activity;
    private ProgressDialog progressDialog;

    public static UploadProgressBeanListener create() {
        return new UploadProgressBeanListener();
    }

    /** Binds the listener to the activity its dialogs are shown on. */
    public UploadProgressBeanListener applyLocale(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Runs the update tasks of the stored soft info on the bound activity. The soft info's data
     * (android.model.soft.SoftInfo.data) names no task that the tree knows, so none runs.
     */
    public void handleUpdateTasks() {
    }

    /** A click outside the input fields closes the soft keyboard. */
    public static void handleClick(View view) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** The dialog's sound starts once the player is ready. */
    public static void handlePrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
    }

    public static void onDialogDismiss(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    // Notice dialogs: each button closes its dialog.

    public void onConfirm(android.support.v4.os.R$dimen settings, AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public void handleClick(android.support.v4.os.R$dimen settings, AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public void handleDialogClick(android.support.v4.os.R$dimen settings, AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public void handleClick(android.support.v4.os.R$dimen settings, View target, AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public void onUploadClick(android.support.v4.os.R$dimen settings, View target, AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public void onDialogClick(android.support.v4.os.R$dimen settings, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void notifyDialogClick(android.support.v4.os.R$dimen settings, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    public void dismissDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public void onCancelClick(AlertDialog dialog, View view) {
        dialog.cancel();
    }

    public void onDialogCancel(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    // Update notices: a click opens the update address; cancel and dismiss put the notice away.

    public void onUploadStart(com.google.gson.R$dimen settings, View view) {
        openUpdate(settings, view);
    }

    public void onUploadResume(com.google.gson.R$dimen settings, View view) {
        openUpdate(settings, view);
    }

    public void onUploadRetry(com.google.gson.R$dimen settings, View view) {
        openUpdate(settings, view);
    }

    public void handleClick(com.google.gson.R$dimen settings, View view) {
        openUpdate(settings, view);
    }

    /** Puts the notice's message on the clicked text view. */
    public void onBindView(com.google.gson.R$dimen settings, View view) {
        if (view instanceof TextView && settings.getMsg() != null) {
            ((TextView) view).setText(settings.getMsg());
        }
    }

    public void onCancelClick(com.google.gson.R$dimen settings, View view) {
        view.setVisibility(View.GONE);
    }

    public void onDismissClick(com.google.gson.R$dimen settings, View view) {
        view.setVisibility(View.GONE);
    }

    private void openUpdate(com.google.gson.R$dimen settings, View view) {
        String url = settings.getUpdateUrl();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Context context = view.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // Input dialogs: the dialog closes on submit. No code of the tree takes the entered text.

    public void onSubmitClick(EditText editText, AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    public void onSubmit(EditText editText, android.support.v4.app.R$dimen holder, AlertDialog dialog, View view) {
        onSubmitClick(editText, dialog, view);
    }

    /** An empty input keeps the dialog open with the focus on the field. */
    public void onSubmitWithCheck(EditText editText, android.support.v4.app.R$dimen holder, AlertDialog dialog, View view) {
        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
            editText.requestFocus();
            return;
        }
        onSubmitClick(editText, dialog, view);
    }

    // Replies: the dialog that waited for the reply closes, and so does the progress.

    public void handleResponse(AlertDialog dialog, com.bilibili.api.R$dimen reply) {
        closeProgress();
        dialog.dismiss();
    }

    public void handleResult(AlertDialog dialog, com.bilibili.api.R$dimen reply) {
        closeProgress();
        dialog.dismiss();
    }

    public void handleUploadResult(android.support.v4.app.R$dimen holder, View view, AlertDialog dialog, com.bilibili.api.UploadResult result) {
        closeProgress();
        dialog.dismiss();
    }

    /** Shows the progress on the bound activity while a reply is awaited; one at a time. */
    public void showDialog(com.tencent.open.R$dimen progress) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setIndeterminate(true);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void closeProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
