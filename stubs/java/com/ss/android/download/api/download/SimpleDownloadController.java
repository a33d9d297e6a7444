/* Stand-in for the download SDK's default controller (not in the tree): the controller used when a caller gives none, told apart from the caller's own by its type. */
package com.ss.android.download.api.download;

import com.ss.android.downloadad.api.download.AdDownloadController;

public class SimpleDownloadController extends AdDownloadController {
}
