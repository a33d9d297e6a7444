package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import com.cyvolio.common.base.permission.XLAndroidPermissionActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The permission activity asks for the source's missing permissions and the requester reports
 * the user's answer to the callback it was given.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionRequestTest {
    private final List<String> answers = new ArrayList<>();

    @After
    public void tearDown() {
        PermissionHelper.instance = null;
    }

    private PermissionRequester requester() {
        Application app = RuntimeEnvironment.getApplication();
        PermissionRequester requester = PermissionHelper.getInstance(app).getRequester();
        requester.source = new PermissionSource(Manifest.permission.ACCESS_NETWORK_STATE);
        requester.callback = new PermissionCallback() {
            @Override
            public void onGranted() {
                answers.add("granted");
            }

            @Override
            public void onDenied(List<String> permissions) {
                answers.add("denied " + permissions);
            }
        };
        return requester;
    }

    @Test
    public void grantedAnswerReachesCallback() {
        requester();
        ActivityController<XLAndroidPermissionActivity> controller =
                Robolectric.buildActivity(XLAndroidPermissionActivity.class).setup();
        XLAndroidPermissionActivity activity = controller.get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_NETWORK_STATE, asked[0]);

        activity.onRequestPermissionsResult(56, asked, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals("[granted]", answers.toString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deniedAnswerNamesThePermission() {
        requester();
        XLAndroidPermissionActivity activity =
                Robolectric.buildActivity(XLAndroidPermissionActivity.class).setup().get();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;

        activity.onRequestPermissionsResult(56, asked, new int[]{PackageManager.PERMISSION_DENIED});

        assertEquals("[denied [" + Manifest.permission.ACCESS_NETWORK_STATE + "]]", answers.toString());
    }
}
