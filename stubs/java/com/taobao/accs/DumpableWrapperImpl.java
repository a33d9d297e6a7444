// Stand-in for the loader-manager implementation that com.taobao.agoo.DumpableWrapper.createWrapper
// builds from a value supplier and the store its owner hands out (com.taobao.statistic.b). It holds
// no loaders, so dump writes one line that says so.
package com.taobao.accs;

import com.taobao.agoo.DumpableWrapper;
import com.taobao.statistic.b;
import com.tencent.collection.ValueSupplier;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class DumpableWrapperImpl extends DumpableWrapper {

    private final ValueSupplier owner;
    private final b store;

    public DumpableWrapperImpl(ValueSupplier owner, b store) {
        this.owner = owner;
        this.store = store;
    }

    @Override
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.print(prefix);
        writer.println("no loaders");
    }
}
