/*
 * Fills the views of a ForgetPasswordActivity from its inflated layout and wires one click action.
 * The constructor looks up each view by resource id and assigns it straight into a field of the
 * activity, so those fields must be reachable from this class. Each lookup also passes a string
 * decoded from the table at runtime. The tapped view is forwarded to the activity's menuClick
 * handler.
 */
package com.nornenix.ebook.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import app.view.ViewUtils;

import com.nornenix.ebook.app.widget.ClearEditText;

import muguayuedu.xsapps.co.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Encoded characters for the lookup strings; each call below picks its own slice and key, so
     * the table and the call arguments must change together.
     */
    private static short[] $ = {3385, 3382, 3386, 3379, 3387, 3455, 3448, 3378, 3358, 3388, 3388, 3376, 3370, 3377, 3371, 3354, 3339, 3448, 3792, 3807, 3795, 3802, 3794, 3734, 3729, 3803, 3833, 3802, 3794, 3814, 3799, 3781, 3781, 3777, 3801, 3780, 3794, 3834, 3799, 3791, 3801, 3779, 3778, 3729, 4680, 4679, 4683, 4674, 4682, 4622, 4617, 4675, 4705, 4674, 4682, 4734, 4687, 4701, 4701, 4697, 4673, 4700, 4682, 4715, 4730, 4617, 2721, 2734, 2722, 2731, 2723, 2791, 2784, 2730, 2711, 2726, 2740, 2740, 2736, 2728, 2741, 2723, 2690, 2707, 2784, 1367, 1368, 1364, 1373, 1365, 1297, 1302, 1372, 1392, 1366, 1360, 1368, 1375, 1377, 1360, 1346, 1346, 1350, 1374, 1347, 1365, 1396, 1381, 1302, 6958, 6950, 6967, 6955, 6956, 6951, 7011, 7012, 6958, 6950, 6957, 6966, 6912, 6959, 6954, 6944, 6952, 7012};

    // Decodes the slice [i, i2) of the table by XOR with key i3.
    private static String $(int i, int i2, int i3) {
        // The result has i2 - i characters, so i2 must not be less than i and must stay within the
        // table; for example $(0, 18, 3423) yields 18 characters.
        char[] cArr = new char[i2 - i];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (i3 ^ $[i + i4]);
        }
        return new String(cArr);
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity forgetPasswordActivity, View view) {
        // ViewUtils receives the id, the decoded string and the expected class, and the returned
        // view is stored without any null check here.
        forgetPasswordActivity.mAccountET = ViewUtils.getView(view, R.id.zu, $(0, 18, 3423), TextView.class);
        forgetPasswordActivity.mOldPasswordLayout = ViewUtils.getView(view, R.id.zz, $(18, 44, 3766), LinearLayout.class);
        forgetPasswordActivity.mOldPasswordET = ViewUtils.getView(view, R.id.zy, $(44, 66, 4654), ClearEditText.class);
        forgetPasswordActivity.mPasswordET = ViewUtils.getView(view, R.id.a01, $(66, 85, 2759), ClearEditText.class);
        forgetPasswordActivity.mAgainPasswordET = ViewUtils.getView(view, R.id.zw, $(85, 109, 1329), ClearEditText.class);
        // The clicked view is not kept in a field; only the listener holds the activity, and the
        // debouncing base class drops rapid repeat taps before doClick runs.
        ViewUtils.findView(view, R.id.a03, $(109, 127, 6979)).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                forgetPasswordActivity.menuClick(view2);
            }
        });
    }

    /**
     * Nothing is released here, so the activity fields and the click listener stay as assigned.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
