/*
 * Stand-in for the download SDK's download error (not in the tree): an error code and a message.
 */
package com.ss.android.socialbase.downloader.exception;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseException extends Exception implements Parcelable {
    public static final Creator<BaseException> CREATOR = new Creator<BaseException>() {
        @Override
        public BaseException createFromParcel(Parcel in) {
            return new BaseException(in.readInt(), in.readString());
        }

        @Override
        public BaseException[] newArray(int size) {
            return new BaseException[size];
        }
    };

    private int errorCode;
    private String errorMsg;

    public BaseException() {
    }

    public BaseException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public BaseException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
        this.errorMsg = cause == null ? null : String.valueOf(cause.getMessage());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    @Override
    public String getMessage() {
        return errorMsg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
    }

    @Override
    public String toString() {
        return "BaseException{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
