/* Stand-in for the download SDK's BrandConstants (com.ss.android.socialbase.downloader.constants, not in the tree): the members its callers use. */
package com.ss.android.socialbase.downloader.constants;

public class BrandConstants {
    public static java.lang.Object ACTION_PREFIX;
    public static java.lang.CharSequence MIME_TYPE;
    public static final java.lang.String PACKAGE_NAME = "package_name";
    public static java.lang.String brandName;
    public static java.lang.Object brandToken;
    public static void init(java.lang.String a0) { }
}
