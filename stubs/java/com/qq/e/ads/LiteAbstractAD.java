// Stand-in for the GDT (Tencent ads) SDK's base of loadable ads: valid once loaded, until shown.
package com.qq.e.ads;

public abstract class LiteAbstractAD {
    protected boolean loaded;
    protected boolean shown;

    public boolean isValid() {
        return loaded && !shown;
    }
}
