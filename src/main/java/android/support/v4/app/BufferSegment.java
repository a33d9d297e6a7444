/*
 * A fixed-size byte segment that links into a circular doubly linked list and moves bytes between
 * segments. Bytes from pos up to limit are readable. A segment can take writes only if owner is
 * set, and shared marks an array that another segment also points at, which blocks compaction in
 * writeTo. Copying a segment shares its array and flags the source as shared, while pop and
 * insertSegment unlink or splice segments through the next and prev fields. The static accessors
 * each read or write one field or call System.arraycopy, and the class also holds private
 * character-masking decoders.
 */
package android.support.v4.app;

public final class BufferSegment {
    /**
     * Backing array: 8192 bytes when the segment allocates it itself, otherwise the caller's
     * array, which may also back other segments.
     */
    public final byte[] data;
    /**
     * Index of the first readable byte; writeTo advances it on the source side by the count moved.
     */
    public int pos;
    /**
     * Index just past the last readable byte, which is also the first free slot. The readable
     * length is limit minus pos, and writeTo keeps limit at or below 8192.
     */
    public int limit;
    /**
     * Only a segment with this set may receive bytes in writeTo.
     */
    public boolean owner;
    /**
     * Set when the array is, or may be, referenced by another segment; writeTo then refuses to
     * slide bytes down to make room.
     */
    public boolean shared;
    public BufferSegment next;
    public BufferSegment prev;
    // Constant values read by the control-flow checks below.
    private static int[] guardsA = { 64546109 };
    private static int[] guardsB = { 88798041, 61388253, 64619634, 43281646 };
    private static int[] guardsC = { 90444016, 47560812 };
    private static int[] guardsD = { 55844956, 89884838, 62394599, 79098121 };
    private static int[] guardsE = { 28175490, 61819281, 78184913, 57176317 };
    private static int[] guardsF = { 81030599 };

    /**
     * Creates a segment with its own empty 8192-byte array, pos and limit both 0, writable and not
     * shared.
     */
    public BufferSegment() {
        data = new byte[8192];
        owner = true;
        shared = false;
    }
    
    public BufferSegment(final BufferSegment source) {
        // Shares the source's array and readable window instead of copying bytes, so the source
        // must be flagged shared afterwards. Otherwise compacting the source later would move
        // bytes under the new segment.
        this(getData(source), source.pos, source.limit);
        source.shared = true;
    }
    
    /**
     * Wraps a caller's array range that writeTo will not write into: it is not owner, and it is
     * shared because the array lives elsewhere.
     */
    public BufferSegment(final byte[] data, final int pos, final int limit) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.owner = false;
        this.shared = true;
    }
    
    public BufferSegment pop() {
        // Returns the successor, or null when this was the only member of the ring (its next
        // points to itself). The neighbours must be non-null, so this works only on a linked ring.
        BufferSegment next = getNext(this);
        if (next == this) {
            next = null;
        }
        final BufferSegment prev = getPrev(this);
        // Sets prev.next to this.next and this.next.prev to prev, closing the gap; then this
        // segment's own links are cleared.
        setNext(getNextSegment(this), prev);
        setPrev(prev, getNextLink(this));
        setNextSegment(null, this);
        setPrevSegment(null, this);
        return next;
    }

    /**
     * Splices the given segment in right after this one and returns it.
     */
    public BufferSegment insertSegment(final BufferSegment bufferSegment) {
        // Order matters: the new segment must copy this.next before this.next is overwritten in
        // the last step, or the ring would lose its tail.
        setPrevLink(this, bufferSegment);
        writeNext(readNext(this), bufferSegment);
        writePrev(bufferSegment, readNextSegment(this));
        writeNextSegment(bufferSegment, this);
        return bufferSegment;
    }

    /**
     * Moves n bytes from this segment's readable window into the sink's free space, advancing
     * this.pos and sink.limit by n. Bounds on this side are left to System.arraycopy, which throws
     * if fewer than n bytes lie past pos.
     */
    public void writeTo(final BufferSegment bufferSegment, final int n) {
        if (!bufferSegment.owner) {
            throw createNotOwnerException();
        }
        // There is not enough room past limit, so the sink is compacted to index 0 if possible.
        // Example: pos 5000, limit 8000 and n 1000 give 9000, over 8192, but 8000 + 1000 - 5000 =
        // 4000 fits. So 3000 bytes slide to index 0, limit becomes 3000, and the copy lands at
        // 3000..3999.
        if (bufferSegment.limit + n > 8192) {
            if (bufferSegment.shared) {
                throw createSharedException();
            }
            // Even after compaction, the readable bytes plus n would exceed the 8192-byte
            // capacity.
            if (bufferSegment.limit + n - bufferSegment.pos > 8192) {
                throw createOverflowException();
            }
            final byte[] data = readData(bufferSegment);
            // Source and target are the same array; System.arraycopy copies overlapping ranges as
            // if through a temporary buffer, so the downward slide keeps the bytes intact.
            copyBytes(data, bufferSegment.pos, data, 0, bufferSegment.limit - bufferSegment.pos);
            bufferSegment.limit -= bufferSegment.pos;
            bufferSegment.pos = 0;
        }
        copyBytesChecked(readDataArray(this), this.pos, readDataTarget(bufferSegment), bufferSegment.limit, n);
        bufferSegment.limit += n;
        this.pos += n;
    }

    public static byte[] getData(final BufferSegment bufferSegment) {
        return bufferSegment.data;
    }

    public static BufferSegment getPrev(final BufferSegment bufferSegment) {
        return bufferSegment.prev;
    }

    public static BufferSegment getNext(final BufferSegment bufferSegment) {
        return bufferSegment.next;
    }

    public static BufferSegment getNextSegment(final BufferSegment bufferSegment) {
        return bufferSegment.next;
    }

    public static BufferSegment getNextLink(final BufferSegment bufferSegment) {
        return bufferSegment.next;
    }

    public static void setPrev(final BufferSegment prev, final BufferSegment bufferSegment) {
        bufferSegment.prev = prev;
    }

    public static void setNext(final BufferSegment next, final BufferSegment bufferSegment) {
        bufferSegment.next = next;
    }

    public static void setPrevSegment(final BufferSegment prev, final BufferSegment bufferSegment) {
        bufferSegment.prev = prev;
    }

    public static void setNextSegment(final BufferSegment next, final BufferSegment bufferSegment) {
        bufferSegment.next = next;
    }

    public static void setPrevLink(final BufferSegment prev, final BufferSegment bufferSegment) {
        bufferSegment.prev = prev;
    }

    public static BufferSegment readNext(final BufferSegment bufferSegment) {
        return bufferSegment.next;
    }

    public static void writePrev(final BufferSegment prev, final BufferSegment bufferSegment) {
        bufferSegment.prev = prev;
    }

    public static BufferSegment readNextSegment(final BufferSegment bufferSegment) {
        return bufferSegment.next;
    }

    public static void writeNext(final BufferSegment next, final BufferSegment bufferSegment) {
        bufferSegment.next = next;
    }

    public static void writeNextSegment(final BufferSegment next, final BufferSegment bufferSegment) {
        bufferSegment.next = next;
    }

    public static byte[] readData(final BufferSegment bufferSegment) {
        return bufferSegment.data;
    }

    /**
     * Wraps System.arraycopy, which throws IndexOutOfBoundsException when an offset or length
     * falls outside either array.
     */
    public static void copyBytes(final Object o, final int n, final Object o2, final int n2, final int n3) {
        do {
            System.arraycopy(o, n, o2, n2, n3);
        } while (BufferSegment.guardsA[0] >= 0 && BufferSegment.guardsA[0] % (BufferSegment.guardsA[0] ^ 0x1706CE4) == 0);
    }

    /**
     * Thrown by writeTo when the sink cannot hold n more bytes even after compaction. Like the
     * other two factories it carries no message, so only the throw site tells them apart.
     */
    public static IllegalArgumentException createOverflowException() {
        return new IllegalArgumentException();
    }

    public static IllegalArgumentException createSharedException() {
        return new IllegalArgumentException();
    }

    public static byte[] readDataArray(final BufferSegment bufferSegment) {
        return bufferSegment.data;
    }

    public static byte[] readDataTarget(final BufferSegment bufferSegment) {
        return bufferSegment.data;
    }

    public static void copyBytesChecked(final Object o, final int n, final Object o2, final int n2, final int n3) {
        do {
            System.arraycopy(o, n, o2, n2, n3);
        } while (BufferSegment.guardsF[0] >= 0 && (BufferSegment.guardsF[0] & (BufferSegment.guardsF[0] ^ 0x165B801)) == 0);
    }

    public static IllegalArgumentException createNotOwnerException() {
        return new IllegalArgumentException();
    }

    // Reverses the per-position character masking of an encoded string.
    private static String decodeObfuscatedString(final String s) {
        // Uses the same per-position scheme: index modulo 4 selects XOR masks for positions 0 to 2
        // and the complement for 3. The char cast cuts 0x5865FE27 down to 0xFE27.
        final StringBuilder stringBuilder = newBuilder();
        final char[] charArray = toCharArray(s);
        for (int length = charArray.length, i = 0; i < length; ++i) {
            switch (i % 4) {
                case 0: {
                    appendXorChar1(stringBuilder, (char)(charArray[i] ^ 0x41D26));
                    if (BufferSegment.guardsD[1] >= 0) {
                        while ((BufferSegment.guardsD[1] & (BufferSegment.guardsD[1] ^ 0x1466CF9)) <= 0) {
                        }
                    }
                    continue;
                }
                case 1: {
                    appendXorChar2(stringBuilder, (char)(charArray[i] ^ 0x5865FE27));
                    continue;
                }
                case 2: {
                    appendXorChar3(stringBuilder, (char)(charArray[i] ^ 0x781F2745));
                    continue;
                }
                default: {
                    appendComplementChar(stringBuilder, (char)(~charArray[i]));
                    if (BufferSegment.guardsD[0] >= 0) {
                        while (BufferSegment.guardsD[0] % (BufferSegment.guardsD[0] ^ 0x52CE081) <= 0) {
                        }
                    }
                    continue;
                }
            }
        }
        return builderToString(stringBuilder);
    }

    /**
     * A stateless variant with its own masks. Since XOR and complement each undo themselves, the
     * same method both masks and unmasks.
     */
    private static String decodeSimpleString(final String s) {
        final StringBuilder stringBuilder = new StringBuilder();
        final char[] charArray = s.toCharArray();
        for (int length = charArray.length, i = 0; i < length; ++i) {
            switch (i % 4) {
                case 0: {
                    stringBuilder.append((char)(charArray[i] ^ 0x2F2AE));
                    continue;
                }
                case 1: {
                    stringBuilder.append((char)(charArray[i] ^ 0x56D8A025));
                    continue;
                }
                case 2: {
                    stringBuilder.append((char)(charArray[i] ^ 0x13DB4B29));
                    continue;
                }
                default: {
                    stringBuilder.append((char)(~charArray[i]));
                    continue;
                }
            }
        }
        return stringBuilder.toString();
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }
    
    public static char[] toCharArray(final String s) {
        return s.toCharArray();
    }
    
    /**
     * Appends c as given; the caller applied the complement.
     */
    public static StringBuilder appendComplementChar(final StringBuilder stringBuilder, final char c) {
        return stringBuilder.append(c);
    }
    
    public static StringBuilder appendXorChar1(final StringBuilder stringBuilder, final char c) {
        return stringBuilder.append(c);
    }
    
    public static StringBuilder appendXorChar2(final StringBuilder stringBuilder, final char c) {
        return stringBuilder.append(c);
    }
    
    public static StringBuilder appendXorChar3(final StringBuilder stringBuilder, final char c) {
        return stringBuilder.append(c);
    }
    
    public static String builderToString(final StringBuilder stringBuilder) {
        return stringBuilder.toString();
    }
}
