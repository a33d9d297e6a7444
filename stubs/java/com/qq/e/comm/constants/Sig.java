// Stand-in for the GDT (Tencent ads) SDK's signature constants: no asset plugin, so no signature.
package com.qq.e.comm.constants;

public final class Sig {
    public static final String ASSET_PLUGIN_SIG = null;

    private Sig() {
    }
}
