package app.core.ads.config.settings;

import app.http.request.BaseRequest;

import com.bytedance.msdk.adapter.util.ThreadHelper;

import java.io.IOException;

import sdk.component.network.core.base.http.HttpResponse2;
import sdk.component.network.core.base.http.callback.ResponseCallback;

/**
 * The answer of one config request: a response goes to ConfigResponseTask, a failure to
 * ConfigErrorTask, both on the pool. The arrays carry the request's source flag and result code
 * to the report both tasks send.
 */
public class ConfigRequestCallback implements ResponseCallback {
    public final AdapterConfigReporter reporter;
    public final int[] resultCode;
    public final int[] sourceFlag;
    public final long startTime;
    public final boolean debugMode;

    public ConfigRequestCallback(AdapterConfigReporter reporter, int[] resultCode, int[] sourceFlag, long startTime, boolean debugMode) {
        this.reporter = reporter;
        this.resultCode = resultCode;
        this.sourceFlag = sourceFlag;
        this.startTime = startTime;
        this.debugMode = debugMode;
    }

    @Override
    public void onResponse(BaseRequest request, HttpResponse2 response) {
        ThreadHelper.runOnThreadPool(new ConfigResponseTask(this, response));
    }

    @Override
    public void onFailure(BaseRequest request, IOException e) {
        ThreadHelper.runOnThreadPool(new ConfigErrorTask(this, e));
    }
}
