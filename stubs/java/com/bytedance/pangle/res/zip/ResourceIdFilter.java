// Stand-in for the Pangle plugin framework's resource id filter: which archive entries to rewrite
// and what each resource id becomes.
package com.bytedance.pangle.res.zip;

public abstract class ResourceIdFilter {
    public abstract int remapId(int id);

    public abstract boolean accepts(String name);

    /** Remaps an id only when it is a resource reference (package byte set). */
    int remapReference(int id) {
        return (id >>> 24) != 0 ? remapId(id) : id;
    }
}
