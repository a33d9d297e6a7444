// Stand-in for the holder of the rounding modes that com.taobao.agoo.CircleImageView switches on,
// called android.ui.RoundImageView by the copy: a.ROUND_VIEW clips the whole view, a.ROUND_DRAWABLE
// rounds only the drawable.
package android.ui;

public final class RoundImageView {

    private RoundImageView() {
    }

    public enum a {
        ROUND_VIEW,
        ROUND_DRAWABLE
    }
}
