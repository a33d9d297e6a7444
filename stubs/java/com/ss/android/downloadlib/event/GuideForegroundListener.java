/* Stand-in for the download SDK's GuideForegroundListener (com.ss.android.downloadlib.event, not in the tree): the members its callers use. */
package com.ss.android.downloadlib.event;

public class GuideForegroundListener {
    public java.lang.Object callback;
    public long startTime;
}
