/*
 * Shows the permission list of a pending download and lets the user either leave or continue the
 * download. `launch` puts the download id into an intent extra. `onCreate` then runs `loadData`,
 * which resolves that id to cached `ComplianceParams`, and only on success runs `initView`;
 * otherwise the activity closes itself at once. The permission pairs copied from the params feed
 * `PermissionAdapter`. `modelId` is attached to every compliance log event sent from this screen.
 */
package com.ss.android.downloadlib.addownload.compliance;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import muguayuedu.xsapps.co.R;
import com.ss.android.downloadlib.addownload.model.ComplianceParams;
import com.ss.android.socialbase.appdownloader.AppInstallHelper2;

import java.util.List;

public class AppDetailInfoActivity extends Activity {

    /**
     * Character table read by the static `decode`; each call picks a slice of it by index range
     * and key.
     */
    private static short[] encodedChars = {650, 667, 667, 692, 642, 645, 653, 644, 692, 642, 655, 3605, 3588, 3588, 3627,
            3613, 3610, 3602, 3611, 3627, 3613, 3600, -6377, -6389, -6364, -6374, -6389, -6389, -6364, -6369, -6370,
            -6385, -6374, -6382, -6377, -6364, -6376, -6377, -6382, -6376, -6384, -6364, -6376, -6377, -6380, -6392,
            -6370};

    public ImageView backView;

    public TextView emptyView;

    public RecyclerView permissionList;

    public LinearLayout downloadLayout;

    /**
     * Id of the download whose params are shown; it defaults to 0 when the intent carries no
     * extra.
     */
    public long downloadId;

    public long modelId;

    /**
     * Copied from the cached params in `loadData` and read by `PermissionAdapter` for both item
     * count and binding.
     */
    public List<Pair<String, String>> permissions;

    // Decodes the XOR-encoded characters in [start, end) with the given key.
    private static String decode(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int index = 0; index < end - start; index++) {
            chars[index] = (char) (encodedChars[start + index] ^ key);
        }
        return new String(chars);
    }

    public static long getModelId(AppDetailInfoActivity activity) {
        return activity.modelId;
    }

    /**
     * Starts this screen for one download; the receiving side resolves the id through
     * `CacheStore`, so the params must already be cached under it.
     */
    public static void launch(Activity activity, long downloadId) {
        Intent intent = new Intent(activity, AppDetailInfoActivity.class);
        intent.putExtra(decode(0, 11, 747), downloadId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttdownloader_activity_app_detail_info);
        // `initView` dereferences `permissions`, so it runs only after `loadData` has found
        // params; without them the screen is finished instead of shown empty.
        if (loadData()) {
            initView();
        } else {
            AppInstallHelper2.finishActivitySafely(this);
        }
    }

    @Override
    public void onBackPressed() {
        // A back press is logged with the model id before the default handling closes the
        // activity.
        ComplianceLogger.logWithRefer(decode(22, 47, -6277), modelId);
        super.onBackPressed();
    }

    private boolean loadData() {
        downloadId = getIntent().getLongExtra(decode(11, 22, 3700), 0);
        // A missing entry makes `loadData` return false, which leads `onCreate` to finish the
        // activity.
        ComplianceParams model = CacheStore.getInstance().getParams(downloadId);
        if (model == null) {
            return false;
        }
        modelId = model.modelId;
        permissions = model.permissions;
        return true;
    }

    private void initView() {
        backView = findViewById(R.id.iv_detail_back);
        emptyView = findViewById(R.id.tv_empty);
        permissionList = findViewById(R.id.permission_list);
        downloadLayout = findViewById(R.id.ll_download);
        // With an empty list the RecyclerView is hidden and the empty-state text is shown, so no
        // adapter is ever attached in that case.
        if (permissions.isEmpty()) {
            permissionList.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(RecyclerView.VERTICAL);
            permissionList.setLayoutManager(llm);
            permissionList.setAdapter(new PermissionAdapter());
        }
        backView.setOnClickListener(new View.OnClickListener() {
            private short[] encodedChars = {-16402, -16398, -16419, -16413, -16398, -16398, -16419, -16410, -16409,
                    -16394, -16413, -16405, -16402, -16419, -16415, -16402, -16405, -16415, -16407, -16419, -16415,
                    -16402, -16403, -16399, -16409};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedChars[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View view) {
                // The back icon logs its own event and then closes only this activity, leaving the
                // screen below it open.
                ComplianceLogger.logWithRefer(decode(0, 25, -16510), modelId);
                finish();
            }
        });
        downloadLayout.setOnClickListener(new View.OnClickListener() {
            private short[] encodedChars = {-27884, -27896, -27865, -27879, -27896, -27896, -27865, -27876, -27875,
                    -27892, -27879, -27887, -27884, -27865, -27877, -27884, -27887, -27877, -27885, -27865, -27876,
                    -27881, -27889, -27882, -27884, -27881, -27879, -27876};

            private String decode(int start, int end, int key) {
                char[] chars = new char[end - start];
                for (int index = 0; index < end - start; index++) {
                    chars[index] = (char) (encodedChars[start + index] ^ key);
                }
                return new String(chars);
            }

            @Override
            public void onClick(View v) {
                ComplianceLogger.logWithRefer(decode(0, 28, -27784), modelId);
                // Resumes the download for this model, then closes this screen. It also closes the
                // activity returned by `takeActivity`, which `AppInfoDialog` registers through
                // `setActivity` before launching here, so continuing returns past the dialog's
                // host as well.
                ComplianceManager.getInstance().continueDownload(modelId);
                AppInstallHelper2.finishActivitySafely(AppDetailInfoActivity.this);
                AppInstallHelper2.finishActivitySafely(ComplianceManager.getInstance().takeActivity());
            }
        });
    }

    /**
     * Inner, non-static class so it can read the enclosing activity's `permissions` list directly.
     */
    public class PermissionAdapter extends RecyclerView.Adapter<PermissionHolder> {

        private PermissionAdapter() {
        }

        @Override
        public PermissionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is a bare TextView created in code, with no inflated layout.
            return new PermissionHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(PermissionHolder holder, int position) {
            Pair<String, String> permission = permissions.get(position);
            // Only the first element of each pair is displayed; the second is not used here.
            holder.textView.setText(permission.first);
        }

        @Override
        public int getItemCount() {
            return permissions.size();
        }
    }

    /**
     * Holds the row's TextView so binding does not have to look it up again.
     */
    public static class PermissionHolder extends RecyclerView.ViewHolder {

        public final TextView textView;

        public PermissionHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
