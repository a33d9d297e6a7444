package com.tencent.connect;

import android.graphics.drawable.Drawable;

import com.google.android.x$c;

/**
 * Holds one attribute value and a fixed range. The range fields are final and the only constructor
 * sets both to Integer.MIN_VALUE, so every instance reports the same range.
 */
public abstract class AttributeHolder<T> implements com.bilibili.api.R {
	
	private static short[] xStrings = new short[]{ 32382, -27102, 5214, -3093, 32321, -27029, 5211, -3087, 32333, -27029, 5202, -3078, 32320, -27092, 5202, -3093, 32265, -27098, 5199, -3092, 32349, -27029, 5208, -3088, 32349, -27101, 5146, -3075, 32332, -27029, 5124, -3137, 32281, -27029, 5205, -3091, 32265, -27105, 5211, -3091, 32334, -27090, 5198, -3140, 32378, -27134, 5216, -3110, 32374, -27132, 5224, -3114, 32366, -27134, 5236, -3106, 32357, -27033, 5146, -3075, 32348, -27073, 5146, -3080, 32320, -27075, 5215, -3087, 32265, -27076, 5203, -3077, 32349, -27101, 5120, -3137, 32088, -27269, 5893, -3926, 32088, -27278, 5902, -3929, 32031, -27278, 5919, -3852, 32088 };
    private static int[] _gOpq = new int[] { 84391376 };
    private static int[] _gGrids = new int[] { 21164501, 11992288, 64159003, 47268137 };
    // XOR-decodes the slice [o, l) of xStrings with key s
    private static String decodeSlice(int o, int l, int s) {char[] c = new char[l-o];
    	// Requires 0 <= o <= l <= xStrings.length. The result has l - o chars, so decodeSlice(76,
    	// 89, s) gives 13. Each char keeps only the low 16 bits of the XOR.
    	int t;  for (t=0; t<l-o; t++)
    		c[t] =(char)(xStrings[o+t] ^ s); return new String(c);} 
    final public int rangeStart;
    final public int rangeEnd;
    public com.tencent.open.R$attr attr;

    public AttributeHolder() {
        // The check runs before the fields are assigned, so when x$c.a rejects the pair no
        // instance is produced. The message alternates two decoded parts with Integer.MIN_VALUE.
        if (!x$c.a(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
            //build illegal argument msg
            StringBuilder msgBuilder = new StringBuilder();
            //concatenate msg by part
            msgBuilder.append(cFromA(decodeSlice(0, 76, 3168)).intern());
            //concatenate value
            msgBuilder.append(Integer.MIN_VALUE);
            //concatenate msg by part
            msgBuilder.append(cFromA(decodeSlice(76, 89, 3889)).intern());
            //concatenate value
            msgBuilder.append(Integer.MIN_VALUE);
            throw new IllegalArgumentException(msgBuilder.toString());
        }
        this.rangeStart = Integer.MIN_VALUE;
        this.rangeEnd = Integer.MIN_VALUE;
     
    }


    @Override
    public final void writeTo(android.support.v4.os.R$attr newAttr) {
        // Always passes Integer.MIN_VALUE for both bounds. A null newAttr throws
        // NullPointerException.
        newAttr.adjust(rangeStart, rangeEnd);

    }

    @Override
    public final void bindAttr(com.tencent.open.R$attr value) {
        // Stores the value with no null check. getAttributeValue returns it unchanged, and returns
        // null until the first bind.
        setAttribute(value, this);
        // opaque predicate: exits after the first pass
        int o = _gOpq[0];
        if (o >= 0) {
            int r;
            do {
                r = o % (0x33eaa78 ^ o);
                o = 84391376;
            } while (r != 84391376);
        }
    }

    @Override
    public final com.tencent.open.R$attr getAttributeValue() {
        return getAttribute(this);
    }

    /**
     * These lifecycle and drawable hooks do nothing here. The non-final ones may be overridden,
     * while attachSupport is final and stays a no-op.
     */
    @Override
    public void onRelease() {

    }
  
    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public final void attachSupport(android.support.v4.os.R$attr attr) {
    }

    @Override
    public void setDrawable(Drawable image) {
    }

    @Override
    public void applyDrawable(Drawable img) {
    }

    /**
     * Static accessors with no null check: a null holder throws NullPointerException.
     */
    static public com.tencent.open.R$attr getAttribute(AttributeHolder<?> p) {
    	return p.attr;
    }

	public static void setAttribute(com.tencent.open.R$attr a, AttributeHolder<?> p) {
	       p.attr=a;
	}

    /**
     * Works through the chars in a four-position cycle: three positions XOR with a mask and the
     * fourth inverts the bits. Output length equals input length, and an empty string gives an
     * empty string. Whether the empty loops end depends only on the _gGrids values, not on the
     * input.
     */
    private static String cFromA(String v) {
        // the default branch may restart decoding from the beginning
        restart:
        while (true) {
            // A restart starts a fresh builder, so chars appended before it are discarded rather
            // than doubled.
            StringBuilder b = new StringBuilder();
            char[] chars = v.toCharArray();

            int i = 0;
            while (true) {
                if (i >= chars.length) {
                    break;
                }
                int ch = i % 4;
                if (ch == 0) {
                    b.append((char) (chars[i] ^ 0x47249));
                    int m = _gGrids[1];
                    if (m >= 0) {
                        while (m % (0x3add78e ^ m) <= 0) {
                        }
                    }
                } else if (ch == 1) {
                    b.append((char) (chars[i] ^ 0x588c9a2b));
                    int m = _gGrids[2];
                    if (m >= 0) {
                        while ((m & (0x32a435b ^ m)) <= 0) {
                        }
                    }
                } else if (ch == 2) {
                    b.append((char) (chars[i] ^ 0xebc6185a));
                    int m = _gGrids[3];
                    if (m >= 0) {
                        int r;
                        do {
                            r = m & (0x2413ed5 ^ m);
                            m = 9453864;
                        } while (r != 9453864);
                    }
                } else {
                    b.append((char) ~chars[i]);
                    int m = _gGrids[0];
                    if (m >= 0 && (m & (0x2ba91ce ^ m)) == 0) {
                        continue restart;
                    }
                }
                i++;
            }
            return b.toString();
        }
    }

    /**
     * Uses the same four-position cycle as cFromA with different masks and no extra control flow.
     * Only the low 16 bits of each mask affect the result.
     */
    private static String cFromB(String v) {
        StringBuilder b = new StringBuilder();
        char[] chars = v.toCharArray();

        int i = 0;
        while (true) {
            if (i >= chars.length) {
                break;
            }
            int ch = i % 4;
            if (ch == 0) {
                b.append((char) (chars[i] ^ 0x31f1a));
            } else if (ch == 1) {
                b.append((char) (chars[i] ^ 0x580f2858));
            } else if (ch == 2) {
                b.append((char) (chars[i] ^ 0xe9031902));
            } else {
                b.append((char) ~chars[i]);
            }
            i++;
        }
        return b.toString();
    }
    
}
