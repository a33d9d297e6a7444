package com.baidu.tts.loopj;

/**
 * Stand-in for the speech SDK's repackaged JSON response handler: android-async-http's.
 */
public class JsonHttpResponseHandler extends com.loopj.android.http.JsonHttpResponseHandler {
}
