/* Stand-in for the download SDK's FileConvertCallback (not in the tree): turns a finished file into
 * the one that is installed. */
package com.ss.android.download.api.config;

import org.json.JSONObject;

import java.io.File;

public interface FileConvertCallback {
    void onConvert(String title, String sourcePath, File target, JSONObject extra);
}
