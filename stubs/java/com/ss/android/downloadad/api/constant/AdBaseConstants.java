/* Stand-in for the download SDK's AdBaseConstants (not in the tree): the annotation that marks a
 * funnel type field. */
package com.ss.android.downloadad.api.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AdBaseConstants {
    @Retention(RetentionPolicy.SOURCE)
    public @interface FunnelType {
    }
}
