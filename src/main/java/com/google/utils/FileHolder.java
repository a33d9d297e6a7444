/*
 * Wraps one File as a ValueHolder whose size is always 1, whose value is the file and whose value
 * type is the file's runtime class. The constructor checks the argument through
 * requireNonNullWithMessage before storing it. The message for that check comes from the first 25
 * entries of encodedChars, XORed with 4900 by decodeChars, passed through decodeLooped and then
 * interned. reset does nothing, so the held file never changes after construction.
 */
package com.google.utils;

import java.io.File;

public class FileHolder implements com.google.gason.ValueHolder {
	/**
	 * Read only by decodeLooped; here the restart check sits in the default branch, so it uses
	 * index 0.
	 */
	private static int[] keyTable = new int[]{33433535, 50733664, 38246244, 97486253};
	/**
	 * Holds 25 values, all decoded as one range by the constructor.
	 */
	private static short[] encodedChars = new short[]{(short) 15740, (short) -6635
            ,(short) 13878, (short) -4946, (short) 15696, (short) -6654, (short) 13887, (short) -4945, (short) 15645, (short) -6646, (short) 13860, (short) -4952, (short) 15689, (short) -6585, (short) 13887, (short) -4940, (short) 15689, (short) -6585, (short) 13875, (short) -4930, (short) 15645, (short) -6647, (short) 13860, (short) -4937, (short) 15697};
	/**
	 * Declared as Object but only ever assigned the constructor's File argument.
	 */
	public final Object file;

	private static String decodeChars(int start, int end, int k) {
		char[] buf = new char[(end - start)];
		for (int i = 0; i < end - start; i++) {
			buf[i] = (char) (encodedChars[i + start] ^ k);
		}
		return newString(buf);
	}
	public FileHolder(File file) {
		// The message is decoded before the check on every construction, even when file is
		// non-null; the field is assigned only after the check returns.
		requireNonNullWithMessage( file, intern(decodeOnce(decodeRange(0,25,4900))));
		this.file = file;
	}

	public static String builderToString(StringBuilder sb) {
		String str = sb.toString();
		return str;
	}

	/**
	 * fileOf and fileOfCopy return the same reference; getValueType uses the first and getValue
	 * the second.
	 */
	public static Object fileOf(FileHolder o) {
		return o.file;
	}

	/**
	 * Called on the stored file, so the result is File or one of its subclasses.
	 */
	public static Class classOf(Object obj) {
		return obj.getClass();
	}

	public static Object fileOfCopy(FileHolder o) {
		return o.file;
	}

	public static String newString(char[] chars) {
		return new String(chars);
	}

	public static String decodeRange(int start,int end,int k){
		return decodeChars(start,end,k);
	}

	public static String decodeOnce(String s){
		return decodeLooped(s);
	}
	public static String intern(String s){
		return s.intern();
	}
	public static Object requireNonNullWithMessage(Object o,String s){
		return com.bilibili.live.DeviceUtils.requireNonNullWithMessage(o,s);
	}

	public static StringBuilder newStringBuilder() {
		return new StringBuilder();
	}

	public static char[] toCharArray(String s) {
		return s.toCharArray();
	}

	public static StringBuilder appendComplement(StringBuilder sb, char c) {
		return sb.append(c);
	}

	public static StringBuilder appendXorOne(StringBuilder sb, char c) {
		return sb.append(c);
	}

	public static StringBuilder appendXorTwo(StringBuilder sb, char c) {
		return sb.append(c);
	}

	public static StringBuilder appendXorThree(StringBuilder sb, char c) {
		return sb.append(c);
	}

	// Decodes s with a position-dependent XOR key; the checks on keyTable only steer the control flow.
	private static String decodeLooped(String s) {
		// A passing check at positions 3, 7, 11… jumps back here and rebuilds the output from
		// scratch.
		restart:
		while (true) {
			StringBuilder s2 = newStringBuilder();
			char[] arr = toCharArray(s);
			for (int i = 0; i < arr.length; i++) {
				switch (i % 4) {
					case 0: {
						// The cast keeps the low 16 bits, so 0x32e19 acts as 0x2e19.
						appendXorOne(s2, (char) (arr[i] ^ 0x32e19));
						int key = keyTable[1];
						if (key >= 0) {
							while ((key & (0x1120408 ^ key)) <= 0) {
							}
						}
						break;
					}
					case 1: {
						appendXorTwo(s2, (char) (arr[i] ^ 0x5810f543));
						int key = keyTable[2];
						// The body is empty, so this comparison does not affect decoding.
						if (key >= 0 && key % (0x21c3f80 ^ key) == 2204172) {
						}
						break;
					}
					case 2: {
						appendXorThree(s2, (char) (arr[i] ^ 0xebfb2575));
						int key = keyTable[3];
						if (key >= 0) {
							while ((key & (0x9b383d ^ key)) <= 0) {
							}
						}
						break;
					}
					default: {
						appendComplement(s2, (char) ~arr[i]);
						int key = keyTable[0];
						if (key >= 0 && (key & (0x2009ee3 ^ key)) == 0) {
							continue restart;
						}
						break;
					}
				}
			}
			return builderToString(s2);
		}
	}

	// Decodes s by XOR-ing each character with a key chosen by its position.
	private static String decodeXorPlain(String s){
		// Same position scheme as decodeLooped with different constants and no key checks.
		StringBuilder s2 = new StringBuilder();
		char[] arr = s.toCharArray();
		for (int i = 0; i < arr.length; i++) {
			switch (i % 4) {
				case 0:
					s2.append((char) (arr[i] ^ 0x3d1f3));
					break;
				case 1:
					s2.append((char) (arr[i] ^ 0x5853c4a6));
					break;
				case 2:
					s2.append((char) (arr[i] ^ 0x1c055e45));
					break;
				default:
					s2.append((char) (~arr[i]));
					break;
			}
		}
		return s2.toString();
	}

	@Override
	public final int size(){
		// Always one value, matching the single file held.
		return 1;
	}

	@Override
	public Class getValueType(){
		return classOf(fileOf(this));
	}

	@Override
	public final Object getValue(){
		return fileOfCopy(this);
	}

	@Override
	public void reset() {
	}
}
