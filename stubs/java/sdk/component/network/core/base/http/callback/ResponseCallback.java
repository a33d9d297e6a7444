package sdk.component.network.core.base.http.callback;

import app.http.request.BaseRequest;

import java.io.IOException;

import sdk.component.network.core.base.http.HttpResponse2;

/*
 * Stand-in for the ad SDK network library's request callback (not served): told the answer or
 * the failure of a GetRequest or PostRequest.
 */
public interface ResponseCallback {
    void onResponse(BaseRequest request, HttpResponse2 response);

    void onFailure(BaseRequest request, IOException e);
}
