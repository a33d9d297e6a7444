// Stand-in for the image loader's view of a byte buffer's backing array, called
// com.taobao.accs.ArraySlice by the copied internals (BufferUtils): the array, the offset into it
// and the length in use.
package com.taobao.accs;

public final class ArraySlice {

    public final int offset;
    public final int length;
    public final byte[] array;

    public ArraySlice(byte[] array, int offset, int length) {
        this.array = array;
        this.offset = offset;
        this.length = length;
    }
}
