// Stand-in for the saved back-stack entry (androidx BackStackState) that the copied library
// internals name okio.OnEditorAction: a Parcelable whose creator is the tree's okio.Request. The
// entry's contents travel as one Bundle.
package okio;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class OnEditorAction implements Parcelable {
    public static final Parcelable.Creator CREATOR = new Request();

    public final Bundle state;

    public OnEditorAction(Parcel source) {
        state = source.readBundle(OnEditorAction.class.getClassLoader());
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
