/*
 * Opens streaming HTTP download connections over OkHttp and can pin a request's host to a
 * caller-supplied IP address. downloadWithConnection turns the header list into a request and
 * picks a client: a host-pinned client from getResolvedClient, or the shared client from
 * AppContextProvider. It then runs the call synchronously and wraps the response in a
 * StreamConnection, gunzipping the stream when a response header matches a decoded value. Pinned
 * clients live in clientCache, which is accessed only while synchronized on itself, so repeated
 * downloads to the same host and IP reuse one client. Callers release the returned connection to
 * close its body.
 */
package com.ss.android.socialbase.downloader.impls;

import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.socialbase.downloader.downloader.AppContextProvider;
import com.ss.android.socialbase.downloader.model.HttpHeader;
import com.ss.android.socialbase.downloader.network.DownloadConnection;
import com.ss.android.socialbase.downloader.network.IDownloadHttpService;
import com.ss.android.socialbase.downloader.network.StreamConnection;
import com.ss.android.socialbase.downloader.util.DownloadUtils;
import com.ss.android.socialbase.downloader.util.LruCache2;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;

public class ConnectionFactory implements IDownloadHttpService {
    /**
     * Encoded text for the header names, key separator and exception messages used below; decode
     * reads slices of it.
     */
    private static short[] ENCODED_CHARS = {2387, 29456, 29456, 29500, 29447, 29500, 29457, 29446, 29458, 29462,
            29446, 29456, 29463, 29500, 29451, 29452, 29456, 29463, 29500, 29450, 29459, 29500, 29522, 29522, 29527,
            18030, 17986, 17987, 18009, 17992, 17987, 18009, 17920, 18024, 17987, 17998, 17986, 17993, 17988, 17987,
            17994, 29157, 29176, 29163, 29170, 30234, 30232, 30231, 30302, 30221, 30297, 30238, 30236, 30221, 30297,
            30219, 30236, 30218, 30217, 30230, 30231, 30218, 30236, 18777, 18779, 18772, 18717, 18766, 18714, 18781,
            18783, 18766, 18714, 18770, 18766, 18766, 18762, 18809, 18774, 18771, 18783, 18772, 18766};

    /**
     * Builds a string of length end - start by XOR-ing each char of ENCODED_CHARS[start, end) with
     * key, so decode(0, 1, k) yields one char; start must not exceed end, and end must not exceed
     * the array length, or it throws.
     */
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (ENCODED_CHARS[start + index] ^ key);
        }
        return new String(chars);
    }

    @Override
    public DownloadConnection downloadWithConnection(int downloadId, String url, final List<HttpHeader> list) throws IOException {

        final Response response;
        final ResponseBody body;
        final okhttp3.Call fCall;
        OkHttpClient _client = null;

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);


        // The first matching header carries an IP address that the host is resolved to instead of being sent
        String ipAddress = null;
        if (list != null && list.size() > 0) {
            for (HttpHeader header : list) {
                    String name = header.getName();
                    // Only the first header whose name matches is taken as the IP; a later
                    // duplicate falls to the else branch and is sent as an ordinary header.
                    if (ipAddress == null && decode(1, 25, 29539).equals(name)) {
                        ipAddress = header.getValue();
                    } else {
                        // Values pass through escapeNonPrintable before addHeader, because OkHttp
                        // rejects control characters in header values.
                        requestBuilder.addHeader(name, DownloadUtils.escapeNonPrintable(header.getValue()));
                    }
            }
        }


        // An absent or empty IP value means the shared client is used with normal DNS.
        if (!TextUtils.isEmpty(ipAddress)) {
            _client = getResolvedClient(url, ipAddress);
        } else {
            _client = AppContextProvider.getHttpClient();
        }


        if (_client == null) {
            throw new IOException(decode(63, 83, 18746));
        }

        fCall = _client.newCall(requestBuilder.build());

        // Blocks until response headers arrive; connection failures surface here as IOException.
        response = fCall.execute();

        if (response == null) {
            throw new IOException(decode(45, 63, 30329));
        }

        body = response.body();
        if (body != null) {

            InputStream inputStream = body.byteStream();
            InputStream stream = inputStream;

            String contentEncoding = response.header(decode(25, 41, 17965));
            // The instanceof check keeps an already-gzip stream from being wrapped twice; the
            // GZIPInputStream constructor reads the gzip header at once, so a body that is not
            // gzip throws IOException here.
            if (contentEncoding != null && decode(41, 45, 29058).equalsIgnoreCase(contentEncoding) && !(inputStream instanceof GZIPInputStream)) {
                stream = new GZIPInputStream(inputStream);
            }
            final InputStream input = stream;

            // The connection keeps response, body and call alive; getInputStream returns the same
            // stream on every call.
            return new StreamConnection() {

                @Override
                public InputStream getInputStream() throws IOException {
                    return input;
                }

                @Override
                public String getHeader(String name) {
                    return response.header(name);
                }

                @Override
                public int getStatusCode() throws IOException {
                    return response.code();
                }

                @Override
                public void cancel() {
                    // Cancels only a call that is not already cancelled.
                    if (fCall != null && !fCall.isCanceled()) {
                        fCall.cancel();
                    }
                }

                @Override
                public void release() {
                    // Closes the body first and then cancels the call; any Throwable is swallowed,
                    // so release never throws.
                    try {
                        if (body != null) {
                            body.close();
                        }
                        if (fCall != null && !fCall.isCanceled()) {
                            fCall.cancel();
                        }
                    } catch (Throwable e) {
                    }
                }

                @Override
                public String getEncoding() {
                    return "";
                }
            };
        }

        return null;
    }

    /**
     * Keyed by host, a decoded separator and the IP address.
     */
    public final LruCache2<String, OkHttpClient> clientCache = new LruCache2<String, OkHttpClient>(4, 8);

    private OkHttpClient getResolvedClient(String url, String ipAddress) {
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(ipAddress)) {
                String key = host + decode(0, 1, 2316) + ipAddress;
                synchronized (clientCache) {
                    OkHttpClient cachedClient = clientCache.get(key);
                    if (cachedClient != null) {
                        return cachedClient;
                    }
                }
                // The lock is released while building, so two threads that miss on the same key
                // can each build a client; the later put replaces the earlier one.
                OkHttpClient.Builder clientBuilder = AppContextProvider.newHttpClientBuilder();
                clientBuilder.dns(new Dns() {
                    @Override
                    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                        if (TextUtils.equals(host, hostname)) {
                            return Collections.singletonList(InetAddress.getByName(ipAddress));
                        }
                        return Dns.SYSTEM.lookup(hostname);
                    }
                });
                OkHttpClient client = clientBuilder.build();
                synchronized (clientCache) {
                    clientCache.put(key, client);
                    return client;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return AppContextProvider.getHttpClient();
    }
}
