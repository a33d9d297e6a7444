/* Stand-in for the download SDK's ReflectiveIntReader (com.ss.android.socialbase.appdownloader, not in the tree): the members its callers use. */
package com.ss.android.socialbase.appdownloader;

public class ReflectiveIntReader {
    public static int getIntByName(java.lang.String a0) { return 0; }
    public static int getIntByNames(java.lang.String a0, java.lang.String a1) { return 0; }
    public static int getIntConstant(java.lang.String a0) { return 0; }
    public static int getIntEntry(java.lang.String a0) { return 0; }
    public static int getIntField(java.lang.String a0) { return 0; }
    public static int getIntInGroup(java.lang.String a0, java.lang.String a1) { return 0; }
    public static int getIntItem(java.lang.String a0) { return 0; }
    public static int getStringResId(java.lang.String a0) { return 0; }
}
