/*
 * Sends one GET request with the shared OkHttp client and returns only its status code and
 * headers. Headers from the list are escaped and appended in order. The response is closed before
 * the wrapper is built, so no body is ever exposed. Throws IOException when no shared client
 * exists or the call fails.
 */
package com.ss.android.socialbase.downloader.impls;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.network.HttpClient;
import com.ss.android.socialbase.downloader.network.HttpResponse2;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

public class HttpClientImpl implements HttpClient {
    /**
     * Encoded text for the two exception messages below.
     */
    private static short[] ENCODED_CHARS = {7617, 7619, 7628, 7557, 7638, 7554, 7621, 7623, 7638, 7554, 7632, 7623,
            7633, 7634, 7629, 7628, 7633, 7623, 7740, 7742, 7729, 7800, 7723, 7807, 7736, 7738, 7723, 7807, 7735, 7723,
            7723, 7727, 7708, 7731, 7734, 7738, 7729, 7723};

    /**
     * XORs each char of ENCODED_CHARS[start, end) with key into a string of length end - start.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public HttpResponse2 executeRequest(String url, List<HttpHeader> list) throws IOException {
        final okhttp3.Call call;
        OkHttpClient _client = AppContextProvider.getHttpClient();
        if (_client == null) {
            throw new IOException(decode(18, 38, 7775));
        }

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        // The method is set explicitly to GET.
        requestBuilder.get();

        if (list != null && list.size() > 0) {
            for (HttpHeader header : list) {
                // addHeader appends rather than replaces, so duplicate names in the list are all
                // sent.
                requestBuilder.addHeader(header.getName(), DownloadUtils.escapeNonPrintable(header.getValue()));
            }
        }

        call = _client.newCall(requestBuilder.build());

        // Blocks until the response headers arrive.
        final Response response = call.execute();
        if (response == null) {
            throw new IOException(decode(0, 18, 7586));
        }

        // The response is closed at once. Callers then depend only on getHeader and getStatusCode.
        response.close();

        return new HttpResponse2() {


            @Override
            public String getHeader(String name) {
                // Reads from the closed response; OkHttp keeps headers and the status code after
                // close.
                return response.header(name);
            }

            @Override
            public int getStatusCode() throws IOException {
                return response.code();
            }

            @Override
            public void cancel() {
                // Cancels the call only if it has not already been cancelled.
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        };
    }
}
