// Stand-in for the GDT (Tencent ads) SDK's custom package constants: this build ships no
// obfuscated asset plugin, so there is no key to unmask it with.
package com.qq.e.comm.constants;

public final class CustomPkgConstants {
    private CustomPkgConstants() {
    }

    public static String getAssetPluginXorKey() {
        return "";
    }
}
