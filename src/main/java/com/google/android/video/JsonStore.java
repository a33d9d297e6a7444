package com.google.android.video;

import android.support.v4.os.R$layout;

public final class JsonStore
{
	public boolean enabled;
	
	public boolean strictMode;
	
	public String[] includes;
	public String[] excludes;
	

    public static String fromChars(char[] c)
    {
    	return new String(c);
    }
    
    public static String[] getIncludes(Access a)
    {
    	return (String[]) a.includes;
    }
    
    public static String[] getExcludes(Access a)
    {
    	return (String[]) a.excludes;
    }
    
    public static StringBuilder createBuilder()
    {
    	return new StringBuilder();
    }
    
    public static char[] toChars(String s)
    {
    	return s.toCharArray();
    }
    
    public static StringBuilder appendInverted(StringBuilder b, char c)
    {
    	return b.append(c);
    }
    
    public static StringBuilder appendXorFirst(StringBuilder b, char c)
    {
    	return b.append(c);
    }
    
    public static StringBuilder appendXorSecond(StringBuilder b, char c)
    {
    	return b.append(c);
    }
    
    public static StringBuilder appendXorThird(StringBuilder b, char c)
    {
    	return b.append(c);
    }
    
    public static String toText(StringBuilder b)
    {
    	return b.toString();
    }
    
    public static String getJavaName(R$layout l)
    {
    	return (String) l.javaName;
    }
    
    public static JsonStore excludeNames(JsonStore s, String[] names)
    {
    	return s.exclude(names);
    }
    
    
    private static int[] excludeGuard = new int[] { 42261583 };
    private static int[] includeLayoutsGuard = new int[] { 73815089 };
    private static int[] includeGuard = new int[] { 81699713 };
    private static int[] unscrambleGuards = new int[] { 95896787, 19592704, 4127791, 17446800 };
    
    private static short[] encodedChars = new short[] {18485, 15874, -12822, -9597, 18455, 15934, -12822, -9567, 18494, 15903, -12871, -9538, 18484, 15875, -12871, -9481, 18493, 15874, -12872, -9481, 18488, 15873, -12881, -9546, 18473, 15897, -12881, -9553, 18479, 15949, -12887, -9544, 18485, 15875, -12881, -9548, 18479, 15876, -12891, -9543, 18472, 20100, 14471, -13452, -9179, 20128, 14482, -13529, -9155, 20197, 14492, -13510, -9172, 20197, 14480, -13507, -9159, 20141, 14486, -13530, -9111, 20150, 14470, -13507, -9155, 20128, 14547, -13507, -9158, 20197, 14465, -13519, -9160, 20144, 14490, -13530, -9172, 20129, 32582, 2417, -1383, -4665, 32577, 2414, -1327, -4671, 32602, 2366, -1334, -4655, 32577, 2410, -1316, -4649, 32520, 2424, -1322, -4650, 32520, 2429, -1323, -4671, 32585, 2412, -1331, -4671, 32592, 2410, -1383, -4665, 32583, 2416, -1321, -4671, 32587, 2410, -1328, -4661, 32582, 2413, 25460, 5495, -6524, -3627, 25424, 5474, -6441, -3635, 25365, 5484, -6454, -3620, 25365, 5463, -6424, -3606, 25365, 5493, -6463, -3637, 25414, 5482, -6453, -3625, 25365, 5482, -6441, -3687, 25415, 5478, -6443, -3636, 25436, 5489, -6463, -3619, 28041, 7102, -6058, -193, 28075, 7042, -6058, -227, 28034, 7075, -6139, -254, 28040, 7103, -6139, -181, 28033, 7102, -6140, -181, 28036, 7101, -6125, -246, 28053, 7077, -6125, -237, 28051, 7153, -6123, -252, 28041, 7103, -6125, -248, 28051, 7096, -6119, -251, 28052};

    // XORs encodedChars[start..end) with the given key
    private static String decode(int start, int end, int key)
    {
    	// The length is end - start, so end must not be below start, or the array allocation
    	// throws NegativeArraySizeException.
    	char[] c = new char[end-start];
    	
    	for(int i=0; i<end-start; i++)
    	{
    		// XORing a short with an int key and then casting to char keeps the low 16 bits.
    		// Negative shorts are sign-extended first, so their high bits drop away in the cast.
    		c[i] = (char) (encodedChars[start+i]^key);
    	}

    	return fromChars(c);
    }
    
    public static String internFirst(String s)
    {
    	return s.intern();
    }
    
    public static Object cloneFirst(String[] src)
    {
    	return src.clone();
    }
    
    public static void setIncludes(String[] a, JsonStore j)
    {
    	 j.includes = a;
    }
    
    public static String internSecond(String s)
    {
    	return s.intern();
    }
    
    public static Object cloneSecond(String[] src)
    {
    	return src.clone();
    }
    
    public static void setExcludes(String[] a, JsonStore j)
    {
    	 j.excludes = a;
    }
    
    public static String internThird(String s)
    {
    	return s.intern();
    }
    
    public static String internFourth(String s)
    {
    	return s.intern();
    }
    
    public static String internFifth(String s)
    {
    	return s.intern();
    }
    
    public static String unscrambleFirst(String s)
    {
    	return unscramble(s);
    }
    
    public static String unscrambleSecond(String s)
    {
    	return unscramble(s);
    }
    
    public static String unscrambleThird(String s)
    {
    	return unscramble(s);
    }
    
    public static String unscrambleFourth(String s)
    {
    	return unscramble(s);
    }
    
    public static String unscrambleFifth(String s)
    {
    	return unscramble(s);
    }
    
    public static String decodeFirst(int start, int end, int key)
    {
    	return decode(start, end, key);
    }
    
    private static String unscramble(String str1)
    {
		restart:
		while (true)
		{
			StringBuilder b = createBuilder();
			
	   		char[] strChar = toChars(str1);
			
			for (int i = 0; i < strChar.length; i++)
			{

			 // Each char position i is transformed by i % 4. Casting the int XOR to char keeps
			 // only the low 16 bits, so the key 0x46d73 acts as 0x6d73, 0x588c1b45 as 0x1b45 and
			 // 0xea72e8e2 as 0xe8e2.
			 switch (i % 4) {
			 
			 case 0: b = appendXorFirst(b, (char) (strChar[i] ^ 0x46d73));
			 {
				 int guard = unscrambleGuards[1];
				 if(guard >= 0)
				 {
					 while ((guard & (0x5741f3d ^ guard)) <= 0) {}
				 }
			 }
			
			 break;
			   	
			 case 1: b = appendXorSecond(b, (char) (strChar[i] ^ 0x588c1b45));
			 {
				 int guard = unscrambleGuards[2];
				 if(guard >= 0 && guard % (0x2892ed ^ guard) == 0)
				 {
					 // Jumping to restart throws away the partly built text and decodes again from
					 // the first char, so the result never holds a mix of two passes.
					 continue restart;
				 }
			 }
			
			 break;
			   	
			 case 2: b = appendXorThird(b, (char) (strChar[i] ^ 0xea72e8e2));
			 {
				 int guard = unscrambleGuards[3];
				 if(guard >= 0)
				 {
					 while ((guard & (0x19d1a03 ^ guard)) <= 0) {}
				 }
			 }
			 
			 break;
			
			 // Every fourth char (i % 4 == 3) is bitwise inverted instead of XORed.
			 default: b = appendInverted(b, (char)~strChar[i]);
			 {
				 int guard = unscrambleGuards[0];
				 if(guard >= 0)
				 {
					 int rest;
					 do {
						 rest = guard % (0x1cd87e9 ^ guard);
						 guard = 20742553;
					 } while (rest != 20742553);
				 }
			 }
			 
			 break;
			 }	
			}
			
			return toText(b);
		}
    }
    
    private static String encodeText(String str)
    {
        StringBuilder b = new StringBuilder();
        
        char[] strChar = str.toCharArray();
        
        for (int i = 0; i < strChar.length; i++)
		{
 
        	switch (i % 4) {

        	case 0: b.append((char) (strChar[i] ^ 0x2ecf8));
        	break;

        	case 1: b.append((char) (strChar[i] ^ 0x56d7cd31));
        	break;

        	case 2: b.append((char) (strChar[i] ^ 0xee955184));
        	break;

        	default: b.append((char)~strChar[i]);
        	break;
        	}	
		}
        
        return b.toString();
    }

    public JsonStore(boolean enabled) {
        this.enabled = enabled;
    }
    
    public JsonStore(Access a) {
        this.enabled = a.enabled;
        // The arrays are shared with a, not copied, so later changes to a's arrays show up here.
        this.includes = getIncludes(a);
        this.excludes = getExcludes(a);
        this.strictMode = a.strictMode;
    }
    
    public JsonStore includeLayouts(R$layout... layouts) {
        if (!enabled) {
            // The message slices 0-41, 41-78, 78-120, 120-156 and 156-197 are adjacent and never
            // overlap. Changing the length of one message shifts the bounds of every message after
            // it.
            throw new IllegalStateException(internFirst(unscrambleFirst(decodeFirst(0, 41, 9512))));
        }
        
        final String[] includeNames = new String[layouts.length];
        for (int i = 0; i < layouts.length; i++) {
            // A null element in layouts throws NullPointerException here.
            includeNames[i] = getJavaName(layouts[i]);
        }
        // The collected layout names are handed to exclude, so an empty layouts array throws
        // IllegalArgumentException from there.
        excludeNames(this, includeNames);
        
        int guard = includeLayoutsGuard[0];
        if(guard >= 0)
        {
        	while (guard % (0x365df1c ^ guard) <= 0) {}
        }
        
        return this;
    }
    

    public JsonStore include(String... fullyQualifiedNames) {
        // The enabled check runs before the argument checks, so a disabled store always reports
        // IllegalStateException, even for empty input.
        if (!enabled) {
            throw new IllegalStateException(internThird(unscrambleThird(decodeThird(78, 120, 4699))));
        }
        if (fullyQualifiedNames.length == 0) {
            throw new IllegalArgumentException(internSecond(unscrambleSecond(decodeSecond(41, 78, 9142))));
        }
        // A shallow copy is stored, so later changes to the caller's array do not reach this
        // store. Each call replaces the earlier includes rather than adding to them.
        setIncludes((String[]) cloneFirst(fullyQualifiedNames),this);
        
        int guard = includeGuard[0];
        if(guard >= 0)
        {
            while (guard % (0x52dfe1a ^ guard) <= 0)
            {
            }
        }
        
        return this;
    }
    
    public JsonStore exclude(String... fullyQualifiedNames) {
        if (!enabled) {
            throw new IllegalStateException(internFifth(unscrambleFifth(decodeFifth(156, 197, 148))));
        }
        if (fullyQualifiedNames.length == 0) {
            throw new IllegalArgumentException(internFourth(unscrambleFourth(decodeFourth(120, 156, 3654))));
        }
        // This stores a copy and replaces any earlier excludes, the same way include does.
        setExcludes((String[]) cloneSecond(fullyQualifiedNames),this);
        
        int guard = excludeGuard[0];
        
        return this;
    }

	public static String decodeSecond(int start, int end, int key)
	{
		return decode(start, end, key);
	}
	
	public static String decodeThird(int start, int end, int key)
	{
		return decode(start, end, key);
	}

    public static String decodeFourth(int start, int end, int key)
    {
        return decode(start, end, key);
    }
    
    public static String decodeFifth(int start, int end, int key)
	{
		return decode(start, end, key);
	}
}
