package com.bosch.ptmt.cloudconnectionhandler.core.framework.error;

/**
 * JSON body of a cloud error response ({"error": "..."}), read by Gson in CloudError.processError.
 */
public class CloudErrorBody {
    public String error;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
