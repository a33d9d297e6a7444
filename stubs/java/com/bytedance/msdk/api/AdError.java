// Stand-in for the GroMore (msdk) mediation SDK's error value.
package com.bytedance.msdk.api;

public class AdError {
    public int code;
    public String message;
    public int thirdSdkErrorCode;
    public String thirdSdkErrorMessage;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static String getMessage(int code) {
        return "error " + code;
    }
}
