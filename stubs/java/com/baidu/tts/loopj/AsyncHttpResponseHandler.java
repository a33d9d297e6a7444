package com.baidu.tts.loopj;

/**
 * Stand-in for the speech SDK's repackaged response handler: android-async-http's.
 */
public abstract class AsyncHttpResponseHandler extends com.loopj.android.http.AsyncHttpResponseHandler {
}
