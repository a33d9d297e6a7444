package com.baidu.tts.fallback;

import com.baidu.tts.loopj.AsyncHttpResponseHandler;

import java.io.IOException;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;

/**
 * Adapts the byte-array callbacks of AsyncHttpResponseHandler into handleSuccess/handleFailure,
 * which receive the response entity and parsed content type. sendResponseMessage must store both
 * fields before either callback runs.
 */
public abstract class EntityResponseHandler extends AsyncHttpResponseHandler {

    private static short[] encodedChars = {3610, 3595, 3595, 3607, 3602, 3608, 3610, 3599, 3602, 3604, 3605, 3668, 3601, 3592, 3604, 3605};

    /**
     * Entity of the server's HTTP response.
     */
    public HttpEntity entity;

    public String contentType;

    /**
     * Each output char is encodedChars[start + i] XOR slideKey, so the result has end - start
     * chars. A range past the array end throws ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start, int end, int slideKey) {
        char[] chars = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ slideKey);
        }
        String result = new String(chars);
        return result;
    }

    /**
     * Returns the header value only when it equals the decoded name exactly. A missing header or
     * any other value, including the same type with extra parameters, gives null. A null entity
     * throws NullPointerException.
     */
    public String parseContentType(HttpEntity entity) {
        Header contentType = entity.getContentType();
        if (contentType != null) {

            String s = contentType.getValue();
            String name = decode(0, 16, 3707);
            if (name.equals(s)) {
                return name;
            }
        }
        return null;
    }

    /**
     * This abstract method is to be overridden in the extending classes and
     * will be executed if the http request fails
     *
     * @param statusCode  the status Code for the failed http request
     * @param headers     the headers that were returned by the http server
     * @param contentType the parsed content type of the response, or null
     * @param entity      the response
     * @param throwable   the reason for the failure
     */
    public abstract void handleFailure(int statusCode, Header[] headers,
                                       String contentType, HttpEntity entity, Throwable throwable);

    /**
     * This abstract method is to be overridden in the extending classes and
     * will be executed if the http request is successful
     *
     * @param statusCode  the status Code for the successful http request
     * @param headers     the headers that were returned by the http server
     * @param contentType the parsed content type of the response, or null
     * @param entity      the response
     */
    public abstract void handleSuccess(int statusCode, Header[] headers,
                                       String contentType, HttpEntity entity);

    /*
     * This method is overridden in order to implement the abstract handlers.
     *
     * EntityResponseHandler#handleFailure EntityResponseHandler#handleSuccess
     */
    @Override
    public void onFailure(int statusCode, Header[] headers,
                          byte[] responseBody, Throwable error) {
        // The entity and contentType passed here come from the fields, not from the arguments.
        // They hold what the last sendResponseMessage stored, or null if it never ran.
        handleFailure(statusCode, headers, contentType, entity, error);
    }

    /*
     * This method is overridden in order to implement the abstract handlers.
     *
     * EntityResponseHandler#handleFailure EntityResponseHandler#handleSuccess
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers,
                          byte[] responseBody) {
        handleSuccess(statusCode, headers, contentType, entity);
    }

    /*
     * This method is overridden in order to implement the abstract handlers.
     *
     * EntityResponseHandler#handleFailure EntityResponseHandler#handleSuccess
     */
    @Override
    public void sendResponseMessage(HttpResponse response) throws IOException {
        // do not process if request has been cancelled
        if (!Thread.currentThread().isInterrupted()) {
            StatusLine status = response.getStatusLine();
            // Both fields are written before the second interrupt check. A request cancelled at
            // that point keeps them set but sends no message.
            entity = response.getEntity();

            contentType = parseContentType(entity);

            // do not process if request has been cancelled
            if (!Thread.currentThread().isInterrupted()) {
                // Any status of 300 or above, redirects included, is a failure. The body is passed
                // as null because handlers read the entity field instead.
                if (status.getStatusCode() >= 300) {
                    sendFailureMessage(status.getStatusCode(),
                            response.getAllHeaders(), null,
                            new HttpResponseException(status.getStatusCode(),
                                    status.getReasonPhrase()));
                } else {
                    sendSuccessMessage(status.getStatusCode(),
                            response.getAllHeaders(), null);
                }
            }
        }
    }
}
