/* Stand-in for the download SDK's DialogConfig (not in the tree): whether the library's own
 * confirmation steps run. */
package com.ss.android.download.api.config;

public interface DialogConfig {
    boolean isEnabled();
    boolean shouldSkipCheck();
}
