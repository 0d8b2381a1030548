/*
 * Turns a failed call's Throwable into a CloudError, which holds a code and an optional body, and
 * stores it in a ResultMessage. processError marks the message failed, picks the code with
 * mappingError, then fills the body either from the HTTP error response JSON or from the exception
 * message. getErrorMessage later reads the error text back out of that body.
 */
package com.bosch.ptmt.cloudconnectionhandler.core.framework.error;

import app.store.ResultMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import retrofit2.HttpException;

public class CloudError {
    protected CloudErrorCode code;
    protected CloudErrorBody body;

    public CloudError(CloudErrorCode code) {
        this.code = code;
    }

    public CloudError(CloudErrorCode code, CloudErrorBody body) {
        this.code = code;
        this.body = body;
    }

    public static <T> void processError(ResultMessage<T> message, Throwable t) {
        // The message is marked unsuccessful before anything that can throw, so it reports failure
        // even when error building falls back below.
        message.shown = false;
        try {
            CloudError formatError = new CloudError(mappingError(t));
            if (t instanceof HttpException httpException) {
                Gson googleJson = new Gson();
                Type fooType = new TypeToken<CloudErrorBody>() {
                }.getType();
                CloudErrorBody body = googleJson.fromJson(httpException.response().errorBody().charStream(), fooType);
                formatError.setBody(body);
            } else {
                CloudErrorBody body = new CloudErrorBody();
                body.setError(t.getMessage());
                formatError.setBody(body);
            }
            message.error = formatError;
        } catch (Exception e) {
            // Any exception while building the error, such as a failure to read or parse the error
            // body, keeps the mapped code with no body, so getErrorMessage returns null.
            message.error = new CloudError(mappingError(t));
        }
    }

    public static CloudErrorCode mappingError(Throwable t) {
        CloudErrorCode errorCode = CloudErrorCode.UNKNOWN;

        if (t instanceof HttpException e) {
            var errorCodeCode = e.code();
            // Only 401 and 400 get their own codes. For example, a 404 or 500 falls to default and
            // stays UNKNOWN, as does any throwable that is not an HTTP error.
            switch (errorCodeCode) {
                case 401: {
                    errorCode = CloudErrorCode.HTTP_UNAUTHORIZED;
                }
                break;
                case 400: {
                    errorCode = CloudErrorCode.HTTP_BADREQUEST;
                }
                break;
                default:
                    errorCode = CloudErrorCode.UNKNOWN;
            }

        }

        return errorCode;
    }

    public CloudErrorCode getCode() {
        return code;
    }

    public void setCode(CloudErrorCode code) {
        this.code = code;
    }

    public String getErrorMessage() {
        return body != null ? body.error : null;
    }

    public void setBody(CloudErrorBody body) {
        this.body = body;
    }
}
