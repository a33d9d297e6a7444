// Stand-in for the saved back-stack record (androidx BackStackState) that the copied fragment
// manager state names com.xiaomi.push.R$style: a Parcelable whose contents travel as one Bundle.
package com.xiaomi.push;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class R$style implements Parcelable {

    public static final Parcelable.Creator<R$style> CREATOR = new Parcelable.Creator<R$style>() {
        @Override
        public R$style createFromParcel(Parcel source) {
            return new R$style(source);
        }

        @Override
        public R$style[] newArray(int size) {
            return new R$style[size];
        }
    };

    public final Bundle state;

    public R$style(Parcel source) {
        state = source.readBundle(R$style.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(state);
    }
}
