/*
 * Adapts raw byte arrays into Glide load requests and also carries a four-phase character decoder.
 * buildLoadData pairs an ObjectKey over the array with a fetcher built from the array and the
 * Converter passed to the constructor. That Converter is the only instance state and is read back
 * through loaderOf. decode and decodeXor walk a string, cycling through positions 0 to 3, and XOR
 * each character with a per-position constant or bitwise-invert it. The small static helpers each
 * forward a single StringBuilder, String or ObjectKey call.
 */
package com.google.gason;

import android.ByteArraySource;
import com.bumptech.glide.load.model.ModelLoader;

import com.bumptech.glide.signature.ObjectKey;

public class ByteArrayLoader<Data> implements ModelLoader {

	public static StringBuilder newBuilder()
    {
        return new StringBuilder();
    }

    public static char[] toChars(String value)
    {
        return value.toCharArray();
    }

    public static StringBuilder appendInverted(StringBuilder target, char part)
    {
        return target.append(part);
    }

    public static StringBuilder appendPart0(StringBuilder target, char part)
    {
        return target.append(part);
    }

    public static StringBuilder appendPart1(StringBuilder target, char part)
    {
        return target.append(part);
    }

    public static StringBuilder appendPart2(StringBuilder target, char part)
    {
        return target.append(part);
    }

    public static String toText(StringBuilder target)
    {
        return target.toString();
    }

	/**
	 * ObjectKey compares by the wrapped object's equals, which for a Java array is identity, so
	 * two arrays with the same bytes still yield different keys.
	 */
	public static ObjectKey wrapData(Object source)
	{
		return new ObjectKey(source);
	}

	public static ByteArraySource.Converter loaderOf(ByteArrayLoader source)
	{
		return source.loader;
	}

    /**
     * Position i mod 4 picks the transform: XOR with one of three constants for positions 0 to 2,
     * bitwise complement for position 3. The cast to char keeps only the low 16 bits of each
     * result, and because XOR and complement undo themselves, running the output through again
     * gives back the input.
     */
    private static String decodeXor(String a)
    {
        StringBuilder sb = new StringBuilder();
        char[] carr = a.toCharArray();
        for (int i = 0; i < carr.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (carr[i] ^ 0x4fb5a));
                    break;
                case 1:
                    sb.append((char) (carr[i] ^ 0x59e11534));
                    break;
                case 2:
                    sb.append((char) (carr[i] ^ 0xb0058ac0));
                    break;
                default:
                    sb.append((char) (~carr[i]));
                    break;
            }
        }
        return sb.toString();
    }

	/**
	 * Applies the same four-phase transform as decodeXor but with other constants. The checks
	 * before each append read only a fixed keys entry into a local, so the appended character
	 * depends only on chars[i] and i mod 4. When one of the if checks passes, continue restart
	 * drops the partial builder and begins again from the first character.
	 */
	private static String decode(String encoded)
	{
		restart:
		while(true) {
			StringBuilder target = newBuilder();
			char[] chars = toChars(encoded);
			for (int i = 0; i < chars.length; i++)
			{
				int mode = i % 4;
				if (mode == 0)
				{
					int key = keys[1];
					if (key >= 0 && (key & (key ^ 0x00f5e05d)) == 0) {
						continue restart;
					}

					appendPart0(target, (char) (chars[i] ^ 0x0002c921));
				}
				else if (mode == 1)
				{
					int key = keys[2];
					if (key >= 0) {
						int sign;
						do {
							sign = key % (key ^ 0x04f7fbf6);
							key = 27581884;
						} while (sign != 27581884);
					}
					appendPart1(target, (char) (chars[i] ^ 0x56ca22e5));
				}
				else if (mode == 2)
				{
					int key = keys[3];
					if (key >= 0 && (key & (key ^ 0x04b4644d)) == 0) {
						continue restart;
					}
					appendPart2(target, (char) (chars[i] ^ 0xdf3b94e5));
				}
				else
				{
					int key = keys[0];
					if (key >= 0 && key % (key ^ 0x0506b054) == 0) {
						continue restart;
					}
					appendInverted(target, (char) ~ (chars[i]));
				}
			}
			return toText(target);
		}
	}

    /**
     * Read only by decode, one entry per phase: index 1 for phase 0, 2 for phase 1, 3 for phase 2
     * and 0 for phase 3.
     */
    private static int[] keys = new int[]

				{
					97686221,
					19249625,
					87837848,
					42761935
				};

	public final ByteArraySource.Converter loader;

	public ByteArrayLoader(ByteArraySource.Converter loader)
	{
		super();
		this.loader = loader;
	}

	@Override
	public ModelLoader.LoadData buildLoadData(Object m, int i, int i1, com.bumptech.glide.load.Options options)
	{
		// The cast throws ClassCastException for any model that is not a byte array; width, height
		// and options are not consulted.
		final byte[] model = (byte[]) m;
		return new ModelLoader.LoadData<>(
				wrapData(model),
				new ByteArraySource.Fetcher<>(model, loaderOf(this)));
	}

	@Override
	public boolean handles(Object o)
	{
		// Accepts every byte array, and a null model also passes the cast and returns true, while
		// any other type throws ClassCastException instead of returning false.
		final byte[] model = (byte[]) o;
		return true;
	}

}
