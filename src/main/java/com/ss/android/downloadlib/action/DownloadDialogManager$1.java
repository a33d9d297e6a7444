/*
 * Adapts the AppDialogBuilder interface onto a DialogBuilder. The setters forward the title,
 * message, button texts and cancelable flag into the DialogBuilder, resolving the texts from
 * resource ids through the context. The three listeners are kept in fields, and static accessors
 * read them back from a given instance. create() attaches a DownloadDialogManager$1$1 callback
 * built from this instance, logs, sets type 3, and has the global download config build the
 * Dialog, which it returns wrapped in DialogHolder.
 */
package com.ss.android.downloadlib.action;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ss.android.download.api.model.dialog.DialogBuilder;
import com.ss.android.downloadlib.addownload.DownloadGlobals;
import com.ss.android.downloadlib.install.EventLogger;
import com.ss.android.socialbase.appdownloader.dialog.AppDialog;
import com.ss.android.socialbase.appdownloader.dialog.AppDialogBuilder;

public class DownloadDialogManager$1 implements AppDialogBuilder {

	/**
	 * Character table read by decode. Only the slice 0–24 is used, in create.
	 */
	private static short[] encodedStrings = {8909, 8911, 8926, 8958, 8898, 8911, 8903, 8911, 8910, 8939, 8902, 8911,
			8920, 8926, 8942, 8902, 8909, 8936, 8927, 8899, 8902, 8910, 8911, 8920};

	public DialogBuilder builder;
	public DialogInterface.OnClickListener positiveListener;
	public DialogInterface.OnClickListener negativeListener;
	public DialogInterface.OnCancelListener cancelListener;
	public final Context context;
	public final DownloadDialogManager manager;

	// XOR-decodes a slice of the string table.
	private static String decode(int start, int end, int key) {
		char[] chars = new char[end - start];
		for (int index = 0; index < end - start; index++) {
			chars[index] = (char) (encodedStrings[start + index] ^ key);
		}
		return new String(chars);
	}

	public DownloadDialogManager$1(DownloadDialogManager downloadManager, Context context) {
		manager = downloadManager;
		this.context = context;
		// The DialogBuilder exists from construction, so setters may run in any order before
		// create and their values accumulate in it.
		builder = new DialogBuilder(this.context);
	}

	public static DialogInterface.OnClickListener getPositiveListener(DownloadDialogManager$1 cls) {
		return cls.positiveListener;
	}

	public static DialogInterface.OnClickListener getNegativeListener(DownloadDialogManager$1 cls) {
		return cls.negativeListener;
	}

	public static DialogInterface.OnCancelListener getCancelListener(DownloadDialogManager$1 cls) {
		return cls.cancelListener;
	}

	@Override
	public AppDialog create() {
		// The callback is given this adapter, and through it the stored listeners that the static
		// accessors expose.
		builder.setCallback(new DownloadDialogManager$1$1(this));
		EventLogger.log(DownloadDialogManager.getLogTag(), decode(0, 24, 8874), null);
		// The type is set last, just before build, so no setter can change it afterwards.
		builder.setType(3);
		// The Dialog is created by the global download config from the built model, not by this
		// class.
		Dialog dialog = DownloadGlobals.getDownloadConfig().createDialog(builder.build());
		return new DownloadDialogManager.DialogHolder(dialog);
	}

	@Override
	public AppDialogBuilder setOnCancelListener(DialogInterface.OnCancelListener cancelListener) {
		// The cancel listener is only stored, not passed to the DialogBuilder.
		this.cancelListener = cancelListener;
		return this;
	}

	@Override
	public AppDialogBuilder setMessage(String title) {
		// Despite the parameter name, the text is set as the dialog's message.
		builder.setMessage(title);
		return this;
	}

	@Override
	public AppDialogBuilder setCancelable(boolean cancelable) {
		builder.setCancelable(cancelable);
		return this;
	}

	@Override
	public AppDialogBuilder setTitle(int title) {
		// The id is resolved through the context's resources, which throw
		// Resources.NotFoundException for an unknown id.
		builder.setTitle(context.getResources().getString(title));
		return this;
	}

	@Override
	public AppDialogBuilder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
		builder.setPositiveText(context.getResources().getString(text));
		// The button text goes into the DialogBuilder, while the listener is kept here for the
		// callback to reach.
		this.positiveListener = listener;
		return this;
	}

	@Override
	public AppDialogBuilder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
		builder.setNegativeText(context.getResources().getString(text));
		// Same split as the positive button: the text goes to the builder and the listener is
		// stored in this adapter.
		this.negativeListener = listener;
		return this;
	}
}
