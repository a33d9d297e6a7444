// Stand-in for OkGo 3.x (com.lzy.okgo.callback.StringCallback): the body as a string.
package com.lzy.okgo.callback;

public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convertResponse(okhttp3.Response response) throws Throwable {
        okhttp3.ResponseBody body = response.body();
        String text = body == null ? null : body.string();
        response.close();
        return text;
    }
}
