/* Stand-in for the download SDK's ControllerConfig (not in the tree): a hook the host sets on the download
 * library; the library only keeps it. */
package com.ss.android.download.api.config;

public interface ControllerConfig {
}
