/*
 * Wraps an HTTP response together with the URL that produced it, reading the status code once at
 * construction. The header accessors look up keys from the string table, some through a
 * case-insensitive helper. Two lengths are computed lazily and cached. getExpectedLength consults
 * isResumable, which on one branch calls getFileLength, so reading the expected length can also
 * fill the file-length cache.
 */
package com.ss.android.socialbase.downloader.model;

import android.text.TextUtils;

import com.ss.android.socialbase.downloader.network.HttpResponse2;
import com.ss.android.socialbase.downloader.util.AndroidVersion;
import com.ss.android.socialbase.downloader.util.DownloadUtils;

import java.io.IOException;

public class ResponseInfo {
    public final String url;
    private static short[] encodedStrings = { 5159,5125,5125,5123,5142,5138,5195,5172,5127,5128,5121,5123,5141,1189,1172,1153,1159,9002,8966,8967,8989,8972,8967,8989,9028,9021,8976,8985,8972,6550,6586,6587,6561,6576,6587,6561,6648,6535,6580,6587,6578,6576,5192,5189,5207,5200,5129,5193,5195,5184,5197,5186,5197,5185,5184,3353,3380,3366,3361,3448,3352,3386,3377,3388,3379,3388,3376,3377,157,191,189,182,187,243,157,177,176,170,172,177,178 };
    public long expectedLength;
    public long fileLength;
    public final HttpResponse2 response;
    public final int responseCode;

    public ResponseInfo(String url, HttpResponse2 response) throws IOException {
        super();
        this.url = url;
        // getResponseCode may throw IOException, which propagates out of the constructor; response
        // must be non-null.
        this.responseCode = response.getResponseCode();
        this.response = response;
    }

    // Decodes an XOR-masked string from the table.
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        int i = 0;
        for(; i < end - start; ++i) {
            chars[i] = ((char)(ResponseInfo.encodedStrings[start + i] ^ key));
        }
        return new String(chars);
    }

    public String getContentRange() {
        return DownloadUtils.getHeaderIgnoreCase(this.response, decodeString(29, 42, 6613));
    }

    public String getContentType() {
        return this.response.getHeader(decodeString(17, 29, 9065));
    }

    public long getExpectedLength() {
        // Only a positive value stays cached. When isResumable is true the result is -1, which is
        // recomputed on every call because it is not positive. An empty range header leaves the
        // stored value unchanged.
        if(this.expectedLength <= 0) {
            if(!this.isResumable()) {
                String contentRange = this.getContentRange();
                if(!TextUtils.isEmpty(contentRange)) {
                    this.expectedLength = DownloadUtils.parseContentLength(contentRange);
                }
            }
            else {
                this.expectedLength = -1;
            }
        }

        return this.expectedLength;
    }

    public long getFileLength() {
        // Zero or negative results are not kept, so the length is read from the response again on
        // each call until it is positive.
        if(this.fileLength <= 0) {
            this.fileLength = DownloadUtils.getContentLength(this.response);
        }

        return this.fileLength;
    }

    public String getETag() {
        return this.response.getHeader(decodeString(13, 17, 1248));
    }

    public long getLastModifiedTime() {
        return DownloadUtils.parseTotalLength(this.getRawHeader());
    }

    public String getLengthHeader() {
        String lengthHeader = DownloadUtils.getHeaderIgnoreCase(this.response, decodeString(42, 55, 5156));
        if(TextUtils.isEmpty(lengthHeader)) {
            // Falls back to a second header key when the first is missing or empty.
            lengthHeader = DownloadUtils.getHeaderIgnoreCase(this.response, decodeString(55, 68, 3413));
        }

        return lengthHeader;
    }

    public String getRawHeader() {
        return DownloadUtils.getHeaderIgnoreCase(this.response, decodeString(68, 81, 222));
    }

    public boolean isPartialContent() {
        return DownloadUtils.isSuccessCode(this.responseCode);
    }

    public boolean isResumable() {
        // When AndroidVersion.isAtLeast(8) holds, the response itself is tested. Otherwise the
        // answer rests on getFileLength, which may fill its cache.
        return AndroidVersion.isAtLeast(8) ? DownloadUtils.isContentLengthUnknown(this.response) : DownloadUtils.isUnknownLength(this.getFileLength());
    }

    public boolean supportsRanges() {
        return DownloadUtils.isPartialResponse(this.responseCode, this.response.getHeader(decodeString(0, 13, 5222)));
    }
}
