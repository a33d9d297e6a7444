package app.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The shelves' delete confirmation: the menu is locked while the question is up (onShow), the
 * delete runs on confirm, and the menu is unlocked when the popup goes (onDismiss).
 */
@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    @Test
    public void confirmRunsTheActionBetweenShowAndDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();

        BasePopupView popup = DialogHelper.showConfirmDialog(activity, "Delete the selected books?",
                () -> events.add("delete"),
                popupView -> events.add("show"),
                () -> events.add("dismiss"));

        assertTrue(popup.isShow());
        TextView confirm = findText(popup, activity.getString(android.R.string.ok));
        assertNotNull(confirm);
        confirm.performClick();

        assertEquals("[show, delete, dismiss]", events.toString());
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
