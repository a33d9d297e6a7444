// Stand-in for the versioned parcel over an android.os.Parcel that the copied parcel internals
// name com.kotlin.basiclib.user.ParcelHolder: each field is written after its flag, and read back
// in the same order.
package com.kotlin.basiclib.user;

import android.os.Parcel;

import com.xiaomi.clientreport.ParcelWrapper;

public class ParcelHolder extends ParcelWrapper {
    public final Parcel parcel;

    public ParcelHolder(Parcel parcel) {
        this.parcel = parcel;
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean hasFlag(int flag) {
        int position = parcel.dataPosition();
        if (parcel.dataAvail() >= 4 && parcel.readInt() == flag) {
            return true;
        }
        parcel.setDataPosition(position);
        return false;
    }

    @Override
    public void writeFlag(int flag) {
        parcel.writeInt(flag);
    }
}
