package com.baidu.tts.loopj;

import org.apache.http.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the speech SDK's repackaged file download handler: the response body is written
 * to the target file, then onSuccess(int, Header[], File) or onFailure(..., File) is called.
 * android-async-http reports the progress through onProgress(long, long).
 */
public abstract class RangeFileAsyncHttpResponseHandler extends AsyncHttpResponseHandler {

    protected final File file;

    public RangeFileAsyncHttpResponseHandler(File file) {
        this.file = file;
    }

    public File getTargetFile() {
        return file;
    }

    public abstract void onSuccess(int statusCode, Header[] headers, File file);

    public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable, File file);

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (responseBody != null) {
                out.write(responseBody);
            }
        } catch (IOException e) {
            onFailure(statusCode, headers, e, file);
            return;
        }
        onSuccess(statusCode, headers, file);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        onFailure(statusCode, headers, error, file);
    }
}
