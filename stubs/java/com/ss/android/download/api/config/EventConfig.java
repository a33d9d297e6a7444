/* Stand-in for the download SDK's EventConfig (not in the tree): lets the host veto a pause or resume. */
package com.ss.android.download.api.config;

public interface EventConfig {
    boolean check(boolean isPause);
}
