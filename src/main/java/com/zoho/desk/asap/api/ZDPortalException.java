package com.zoho.desk.asap.api;

/**
 * Error handed to every onException of the portal callbacks: a numeric code (101 no network,
 * 103 client failure, 104 no data, 106 server exception, 107/108 captcha, 403 unauthenticated)
 * and the message. Kept as a plain value so it can travel through Gson (see AttachmentPreviewHolder).
 */
public class ZDPortalException {

    private int errorCode;

    private String errorMsg;

    public ZDPortalException(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public ZDPortalException(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getMessage() {
        return errorMsg;
    }
}
