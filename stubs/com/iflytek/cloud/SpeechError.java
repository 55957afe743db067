/* Stand-in for the iFlytek speech SDK's error (a device and cloud service that cannot run here): only the members this app calls. */
package com.iflytek.cloud;

public class SpeechError {

    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The description, followed by "(error code:N)" in Chinese when withCode is true. */
    public String getPlainDescription(boolean withCode) {
        if (withCode) {
            return description + "(\u9519\u8bef\u7801:" + errorCode + ")";
        }
        return description;
    }
}
