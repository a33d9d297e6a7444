/*
 * Describes a typed container for a single value of type Z: implementers report its class, return
 * it, give a size and reset it. The interface also carries a static position-based decoder. It
 * appends each character XORed with a constant, or inverted at every fourth position, and then
 * checks a keys2 entry.
 */
package com.google.gason;

public interface ValueHolder<Z> {

	static StringBuilder newBuilder6()
	{
		return new StringBuilder();
	}
	
	static char[] toChars(String value)
	{
		return value.toCharArray();
	}
	
	static StringBuilder appendInverted2(StringBuilder target, char part)
	{
		return target.append(part);
	}
	
	static StringBuilder appendPart0(StringBuilder target, char part)
	{
		return target.append(part);
	}
	
	static StringBuilder appendPart1(StringBuilder target, char part)
	{
		return target.append(part);
	}
	
	static StringBuilder appendPart2(StringBuilder target, char part)
	{
		return target.append(part);
	}
	
	static String toText6(StringBuilder target)
	{
		return target.toString();
	}

	/**
	 * Each character is appended before its keys2 check, and the checks are empty blocks or loops
	 * on locals. The output therefore keeps the input's length and depends only on each input
	 * character and its index mod 4.
	 */
	static String decode(String encoded)
    {
        StringBuilder target = newBuilder6();
        char[] chars = toChars(encoded);
        for (int i = 0; i < chars.length; i++)
        {
            int mode = i % 4;
            if (mode == 0)
            {
            	appendPart0(target, (char) (chars[i] ^ 0x00040836));
                int sign = keys2[1];
                while (sign >= 0 && sign % (sign ^ 0x00fa785b) <= 0) {
                }
            }
            else if (mode == 1)
            {
            	appendPart1(target, (char) (chars[i] ^ 0x5863a9c4));
                int sign = keys2[2];
                if (sign >= 0 && sign % (sign ^ 0x57beded) == 41674858) {
                }
            }
            else if (mode == 2)
            {
            	appendPart2(target, (char) (chars[i] ^ 0x524cc294));
                int sign = keys2[3];
                if (sign >= 0 && sign % (sign ^ 0x01a6731f) == 27128549) {
                }
            }
            else
            {
            	appendInverted2(target, (char) ~ (chars[i]));
                int sign = keys2[0];
                if (sign >= 0 && sign % (sign ^ 0x025c881b) == 83914032) {
                }
            }
        }
        return toText6(target);
    }

	/**
	 * As an interface field, keys2 is implicitly public, static and final; only the reference is
	 * fixed, not the entries.
	 */
	int[] keys2 = new int[]
				{
					83914032,
					48683412,
					41674858,
					96155618
				};

	public abstract int size();

	public abstract Class<Z> getValueType();

	public abstract Z getValue(); 

	public abstract void reset();
}
