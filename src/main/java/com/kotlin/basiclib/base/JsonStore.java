/*
 * Keeps a set of registered items in two collections: a strong list and a weak-keyed set.
 * unregister removes an item from both and clears it if either collection held it. toString builds
 * a summary that joins the inherited text, the weak set's size and the enabled flag. Its labels
 * come from charTable through decodeRange, then unmaskChars, then intern. The keysA and keysB
 * tables feed checks inside unmaskChars and toString.
 */
package com.kotlin.basiclib.base;

import android.we;

import com.tencent.open.R$attr;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class JsonStore {

    /**
     * Strong list of items; unregister removes from it together with weakItems.
     */
    public final List<we> items = JsonStore.newList();
    public boolean enabled;
    /**
     * A set view over a WeakHashMap, so members are held by weak keys. An entry can vanish once
     * nothing else references it, so size() may shrink between calls.
     */
    public final Set<we> weakItems = JsonStore.newWeakSet(JsonStore.newWeakMap());

    /**
     * A null item counts as success. Both removals run before their results are combined, so an
     * item held in both collections leaves both. clear runs only when at least one removal found
     * the item, and remove accepts any Object, so an R$attr can be passed to collections typed on
     * we.
     */
    public boolean unregister(R$attr item) {
        if (item == null) return true;
        boolean n = JsonStore.getWeakItems(this).remove(item);
        boolean e = JsonStore.getItems(this).remove(item);
        boolean result = n || e;
        if (result) {
            item.clear();
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder sb;
        int guard;
        // When the loop condition holds, the pass repeats with a new builder, so earlier text is
        // discarded and the prefix appears only once.
        do {
            sb = JsonStore.newBuilderB();
            JsonStore.appendSegment(sb, super.toString());
            int check = keysB[0];
            if (check >= 0) {
                while (check % (0x1196d73 ^ check) <= 0) {}
            }
            // Each label is a charTable slice decoded by decodeRange, passed through unmaskChars,
            // then interned.
            JsonStore.appendChunk(sb, JsonStore.internTwo(JsonStore.unmaskTertiary(JsonStore.decodeRangeB(0, 13, 22695))));
            guard = keysB[1];
        } while (guard >= 0 && (guard & (0x2660ca9 ^ guard)) == 0);
        // Reports only the weak set's size, not the size of the strong items list.
        JsonStore.appendInt(sb, JsonStore.getWeakItemsView(this).size());
        int check = keysB[2];
        if (check >= 0) {
            int rest;
            do {
                rest = check % (0x10a1f82 ^ check);
                check = 6640456;
            } while (rest != 6640456);
        }
        JsonStore.appendText(sb, JsonStore.internString(JsonStore.unmaskPrimary(JsonStore.decodeRangeC(13, 24, 21311))));
        check = keysB[3];
        if (check >= 0) {
            while (check % (0x305cd63 ^ check) <= 0) {}
        }
        JsonStore.appendBool(sb, enabled);
        check = keysB[4];
        if (check >= 0 && check % (0x2170c07 ^ check) == 86455143) {}
        JsonStore.appendPart(sb, JsonStore.internCopy(JsonStore.unmaskSecondary(JsonStore.decodeRangeA(24, 25, 17118))));
        check = keysB[5];
        if (check >= 0) {
            int rest;
            do {
                rest = check % (0x20c980e ^ check);
                check = 24035964;
            } while (rest != 24035964);
        }
        return JsonStore.buildText(sb);
    }

    /**
     * Read by decodeRange in three slices, 0 to 13, 13 to 24 and 24 to 25, which together cover
     * all 25 entries exactly once.
     */
    private static short[] charTable = {-21747, -22451, -29094, -22731, -21724, -22458, -29090, -22739, -21741, -22448, -29093,
            -22741, -21685, -24382, -23653, -31266, -21325, -24386, -23590, -31294, -21325, -24437, -23585, -31350,
            -20110};

	/**
	 * XORs each entry of charTable[start, end) with key and keeps the low 16 bits, so
	 * decodeRange(24, 25, key) yields a single char. An end below start throws
	 * NegativeArraySizeException, and an end past 25 throws ArrayIndexOutOfBoundsException.
	 */
	private static String decodeRange (int start, int end, int key) {
		char[] chars = new char[end - start];

		for (int i = 0; i < end - start; ++i) {
			chars[i] = (char)(charTable[start + i] ^ key);
		}

		return newString(chars);
	}

    public static String newString (char[] chars) {
        return new String(chars);
    }
	
private static int[] keysA = {
    67573862, 83413498, 94051146, 36886520
};

	/**
	 * Entries 0 to 5 are read in order by the checks in toString.
	 */
	private static int[] keysB = {
    10695012, 21245568, 6640456, 66585493,
    86455143, 24035964
};

	

    /**
     * Index mod 4 picks the transform: case 3 complements the char, and cases 0 to 2 XOR it with
     * their constants. A case 0 check may restart the whole pass with a fresh builder; otherwise
     * the first full pass is returned.
     */
    private static String unmaskChars (String source) {
		restart:
		while (true) {
        StringBuilder sb = newBuilder();

        char [] ary = toCharBuffer(source);
        for (int i = 0; i < ary.length; ++i) {
            switch (i % 4) {
            	case 1: {
                    appendCharC(sb, (char)(ary[i] ^ 0x5a40f084));
                    int check = keysA[2];
                    if (check >= 0) {
                        while ((check & (0x414cef9 ^ check)) <= 0) {}
                    }
                	break;
            	}
            	case 2: {
                    appendCharD(sb, (char)(ary[i] ^ 0x6d26d688));
                    int check = keysA[3];
                    if (check >= 0) {
                        int rest;
                        do {
                            rest = check % (0x5f1df35 ^ check);
                            check = 36886520;
                        } while (rest != 36886520);
                    }
                	break;
            	}
            	case 3: {
                    appendCharA(sb, (char)(ary[i] ^ ~0x0));
                    int check = keysA[0];
                    if (check >= 0 && check % (0x2fefa66 ^ check) == 67573862) {}
                	break;
            	}
            	case 0: {
                    appendCharB(sb, (char)(ary[i] ^ 0x5f3d1));
                    int check = keysA[1];
                    if (check >= 0 && check % (0xdc1fc7 ^ check) == 0) continue restart;
                	break;
            	}
            }
        }
        return finishText(sb);
		}
    }

    public static StringBuilder newBuilder () {
        return new StringBuilder();
    }

    public static char[] toCharBuffer (String source) {
        return source.toCharArray();
    }

    public static String finishText (StringBuilder sb) {
        return sb.toString();
    }

    public static StringBuilder appendCharA (StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharB (StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharC (StringBuilder sb, char c) {
        return sb.append(c);
    }

    public static StringBuilder appendCharD (StringBuilder sb, char c) {
        return sb.append(c);
    }

    /**
     * Uses the same positional XOR and complement scheme without key checks; the switch covers all
     * four residues, so every char is appended.
     */
    private static String xorDecode (String encrypted)
    {
		StringBuilder sb = new StringBuilder();
        char[] ary = encrypted.toCharArray();
        for (int i = 0; i < ary.length; i++)
        {
            char currentChar;
            switch (i % 4)
            {
		    	case 1:
		    		currentChar = (char)(ary[i] ^ 0x59ed6682);
		    		sb.append(currentChar);
		    		break;
		    	case 2:
		    		currentChar = (char)(ary[i] ^ 0xe18ed72b);
		    		sb.append(currentChar);
		    		break;
		    	case 3:
		    		currentChar = (char)(ary[i] ^ ~0x0);
		    		sb.append(currentChar);
		    		break;
		    	case 0:
		    		currentChar = (char)(ary[i] ^ 0x513fc);
		    		sb.append(currentChar);
		    		break;
            }
        }

        return sb.toString();	
    }
    public static WeakHashMap newWeakMap () {
        return new WeakHashMap();
    }
    
    /**
     * Collections.newSetFromMap requires an empty map, which the freshly created WeakHashMap is.
     */
    public static Set newWeakSet (Map source) {
        return Collections.newSetFromMap(source);
    }
    
    public static ArrayList newList () {
        return new ArrayList();
    }
    
    public static Set getWeakItems (JsonStore instance) {
        return instance.weakItems;
    }
    
    public static List getItems (JsonStore instance) {
        return instance.items;
    }
    
    public static StringBuilder newBuilderB () {
        return new StringBuilder();
    }
    
    public static String decodeRangeA (int start, int end, int key) {
        return JsonStore.decodeRange(start, end, key);
    }
    
    /**
     * intern returns the pooled String equal to its argument, so repeated calls with the same text
     * give the same instance.
     */
    public static String internString (String str) {
        return str.intern();
    }
    
    public static String unmaskPrimary (String str) {
        return JsonStore.unmaskChars(str);
    }
    
    public static StringBuilder appendText (StringBuilder sb, String str) {
        return sb.append(str);
    }
    
    public static String internCopy (String str) {
        return str.intern();
    }
    
    public static String decodeRangeB (int start, int end, int key) {
        return JsonStore.decodeRange(start, end, key);
    }
    
    public static String unmaskSecondary (String str) {
        return JsonStore.unmaskChars(str);
    }
    
    public static StringBuilder appendSegment (StringBuilder sb, String str) {
        return sb.append(str);
    }
    
    public static StringBuilder appendInt (StringBuilder sb, int num) {
        return sb.append(num);
    }
    
    public static String buildText (StringBuilder sb) {
        return sb.toString();
    }
    
    public static StringBuilder appendPart (StringBuilder sb, String str) {
        return sb.append(str);
    }
    
    public static StringBuilder appendChunk (StringBuilder sb, String str) {
        return sb.append(str);
    }
    
    public static String decodeRangeC (int start, int end, int key) {
        return JsonStore.decodeRange(start, end, key);
    }
    
    public static Set getWeakItemsView (JsonStore instance) {
        return instance.weakItems;
    }
    
    public static String unmaskTertiary (String str) {
        return JsonStore.unmaskChars(str);
    }
    
    public static String internTwo (String str) {
        return str.intern();
    }
    
    public static StringBuilder appendBool (StringBuilder sb, boolean flag) {
        return sb.append(flag);
    }
    
}
