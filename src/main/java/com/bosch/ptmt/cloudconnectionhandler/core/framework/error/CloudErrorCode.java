package com.bosch.ptmt.cloudconnectionhandler.core.framework.error;

/**
 * Error codes CloudError.mappingError picks from a failed call: 401, 400, everything else.
 */
public enum CloudErrorCode {
    UNKNOWN,
    HTTP_UNAUTHORIZED,
    HTTP_BADREQUEST
}
