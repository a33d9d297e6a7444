/* Stand-in for the download SDK's download connection (not in the tree): the body of an okhttp response. */
package com.ss.android.socialbase.downloader.network;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

public class DownloadConnection extends HttpResponse2 {
    protected DownloadConnection() {
    }

    public DownloadConnection(Call call, Response response) {
        super(call, response);
    }

    public InputStream getInputStream() throws IOException {
        return response == null || response.body() == null ? null : response.body().byteStream();
    }

    public void close() {
        if (response != null) {
            response.close();
        }
    }

    public void disconnect() {
        close();
    }
}
