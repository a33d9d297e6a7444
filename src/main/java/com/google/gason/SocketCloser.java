/*
 * Closes a socket when an asynchronous timeout fires and builds the exception reported for that
 * timeout. The constructor stores the socket. onTimeout closes it and logs failures to
 * RecordStore.logger at WARNING level, while newTimeoutException wraps any cause in a
 * SocketTimeoutException. Both texts come from a two-stage decode: decodeSlice XORs a range of the
 * encoded short table with a key, and decodeMessage then applies a position-based character
 * transform. The codes arrays are read only into local variables.
 */
package com.google.gason;

import androidx.activity.RecordStore;

import com.tencent.collection.AsyncTimeout;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class SocketCloser extends AsyncTimeout
{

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

    public static StringBuilder appendPart2Unused(StringBuilder target, char part)
    {
        return target.append(part);
    }

    public static String toText(StringBuilder target)
    {
        return target.toString();
    }

	public static  String newString(char[] target)
	{
		return new String(target);
	}

    /**
     * Position i mod 4 selects XOR with one of three constants or a complement, and the char cast
     * keeps 16 bits; this method does not use decodeMessage or the encoded table.
     */
    private static String decodeXor(String a)
    {
        StringBuilder sb = new StringBuilder();
        char[] carr = a.toCharArray();
        for (int i = 0; i < carr.length; i++) {
            switch (i % 4) {
                case 0:
                    sb.append((char) (carr[i] ^ 0x39e51));
                    break;
                case 1:
                    sb.append((char) (carr[i] ^ 0x583abc7f));
                    break;
                case 2:
                    sb.append((char) (carr[i] ^ 0xdca99eb8));
                    break;
                default:
                    sb.append((char) (~carr[i]));
                    break;
            }
        }
        return sb.toString();
    }

	/**
	 * Holds forty entries, read only through decodeSlice: indices 0 to 6 give the timeout message
	 * and 7 to 39 the log prefix, each range XORed with its own key.
	 */
	private static final short[] encoded = new short[]
				{
						-18383,
						-24373,
						-6413,
						-3277,
						-18390,
						-24361,
						-6422,
						-23110,
						-17030,
						-1202,
						-4477,
						-23143,
						-17025,
						-1273,
						-4453,
						-23149,
						-17093,
						-1212,
						-4477,
						-23149,
						-17048,
						-1214,
						-4401,
						-23160,
						-17038,
						-1206,
						-4470,
						-23144,
						-17093,
						-1208,
						-4454,
						-23160,
						-17093,
						-1196,
						-4480,
						-23137,
						-17040,
						-1214,
						-4453,
						-23076
				};

	public SocketCloser(
			final Socket socket)
	{
		super();
		this.socket = socket;
	}

	/**
	 * XORs each short with key and narrows it to char, giving end minus start characters;
	 * decodeSlice(0, 7, 3241) yields 7. If end is below start, the array size is negative and
	 * NegativeArraySizeException is thrown. An end past 40 throws ArrayIndexOutOfBoundsException.
	 */
	private static String decodeSlice(int start, int end, int key)
	{
		char[] chars = new char[end - start];
		for (int i = 0; i < end - start; i++)
		{
			chars[i] = (char) (encoded[start + i] ^ key);
		}
		return newString(chars);
	}

	public static String decodeSliceText(int start, int end, int key)
	{
		return decodeSlice(start, end, key);
	}

	/**
	 * decodeText and decodeLabel both forward to decodeMessage, and decodeSliceText and
	 * decodeSliceLabel both forward to decodeSlice.
	 */
	public static String decodeText(String encoded)
	{
		return decodeMessage(encoded);
	}

	/**
	 * intern returns the canonical pooled instance, so equal decoded strings share one object.
	 */
	public static String intern(String s)
	{
		return s.intern();
	}

	public static Throwable initCause(InterruptedIOException thiz, Throwable cause)
	{
		return thiz.initCause(cause);
	}

	public static String decodeSliceLabel(int start, int end, int key)
	{
		return decodeSlice(start, end, key);
	}

	public static String decodeLabel(String encoded)
	{
		return decodeMessage(encoded);
	}

	public static String internLabel(String s)
	{
		return s.intern();
	}

	public static Socket getSocket(SocketCloser source)
	{
		return source.socket;
	}

	public static void closeSocket(Socket target) throws IOException
	{
		target.close();
		int key = codesH[0];
	}

	/**
	 * Decides in onTimeout whether an AssertionError is logged or rethrown.
	 */
	public static boolean isSocketClosedError(AssertionError e)
	{
		return RecordStore.isExpectedError(e);
	}

	public static StringBuilder newBuilderForError()
	{
		return new StringBuilder();
	}

	public static StringBuilder newBuilderForException()
	{
		return new StringBuilder();
	}

	public static StringBuilder appendString(StringBuilder target, String part)
	{
		return target.append(part);
	}

	public static Socket socketOf(SocketCloser source)
	{
		return source.socket;
	}

	public static StringBuilder appendObject(StringBuilder target, Object part)
	{
		return target.append(part);
	}

	public static String toMessage(StringBuilder target)
	{
		return target.toString();
	}

	/**
	 * The check after logging touches only locals, so the record is already written before it
	 * runs.
	 */
	public static void logWarning(Logger target, Level level, String msg, Throwable thrown)
	{
		target.log(level, msg, thrown);
		int key = codesP[0];
		if (key >= 0) {
			int sign;
			do {
				sign = key % (key ^ 0x023369e1);
				key = 7307957;
			} while (sign != 7307957);
		}
	}

	/**
	 * Output length equals input length, and i mod 4 picks XOR with one of three constants or a
	 * complement. The codesQ checks affect only locals, except in phase 1, where a passing check
	 * restarts from an empty builder.
	 */
	private static String decodeMessage(String encoded)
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
					int key = codesQ[1];
					if (key >= 0) {
						int sign;
						do {
							sign = key % (key ^ 0x04f0602a);
							key = 12928430;
						} while (sign != 12928430);
					}

					appendPart0(target, (char) (chars[i] ^ 0x0003b4ec));
				}
				else if (mode == 1)
				{
					int key = codesQ[2];
					if (key >= 0 && key % (key ^ 0x005a4376) == 0) {
						continue restart;
					}
					appendPart1(target, (char) (chars[i] ^ 0x5846ac0b));
				}
				else if (mode == 2)
				{
					int key = codesQ[3];
					if (key >= 0) {
						int sign;
						do {
							sign = key & (key ^ 0x05e4b9e3);
							key = 34800644;
						} while (sign != 34800644);
					}
					appendPart2(target, (char) (chars[i] ^ 0x0e0aea37));
				}
				else
				{
					int key = codesQ[0];
					if (key >= 0) {
						int sign;
						do {
							sign = key & (key ^ 0x0401256f);
							key = 4327424;
						} while (sign != 4327424);
					}
					appendInverted(target, (char) ~ (chars[i]));
				}
			}
			return toText(target);
		}
	}

	public final Socket socket;

	/**
	 * Builds the exception without throwing it. The message is decoded again on every call, and
	 * the cause is attached only when it is non-null; otherwise it is left unset.
	 */
	@Override
    public IOException newTimeoutException(final IOException cause)
	{
		final SocketTimeoutException t =
				new SocketTimeoutException(
						intern(decodeText(decodeSliceText(0, 7, 3241))));
		if (cause != null)
		{
			// A throwable accepts initCause only once; t is created just above, so this is its
			// first and only call.
			initCause(t, cause);
			int key = codesR[0];
			while (key >= 0 && (key & (key ^ 0x030381c5)) <= 0) {
			}

		}
		return t;
	}

	// Closes the socket; a failure is logged instead of thrown.
    @Override
    public void onTimeout()
	{
		// Decoded before the try so the same prefix is available on both failure paths.
		final String name =
				internLabel(
						decodeLabel(
								decodeSliceLabel(7, 40, 4368)));
		Throwable t;
		StringBuilder message;
		try {
			// A successful close returns at once and nothing is logged.
			closeSocket(getSocket(this));
			int key = codesS[0];
			if (key >= 0) {
				int sign;
				do {
					sign = key % (key ^ 0x02ced40a);
					key = 2516978;
				} while (sign != 2516978);
			}
			return;
		} catch (Exception e) {
			t = e;
			message = newBuilderForException();
		} catch (AssertionError e) {
			t = e;
			// Only AssertionErrors that RecordStore.isExpectedError accepts are logged; any other
			// AssertionError propagates, and Errors of other types are never caught here.
			if (!isSocketClosedError(e)) throw e;
			message = newBuilderForError();
		}
		// The log message is the decoded prefix followed by the socket's toString, and the caught
		// throwable is passed as the record's thrown value.
		appendString(message, name);
		int key1 = codesS[1];
		appendObject(message, socketOf(this));
		int key2 = codesS[2];
		if (key2 >= 0) {
			int sign;
			do {
				sign = key2 % (key2 ^ 0x0359d5b8);
				key2 = 15989791;
			} while (sign != 15989791);
		}
		logWarning(RecordStore.logger, Level.WARNING, toMessage(message), t);
		int key3 = codesS[3];
		if (key3 >= 0) {
			int sign;
			do {
				sign = key3 & (key3 ^ 0x0543100a);
				key3 = 10241940;
			} while (sign != 10241940);
		}
	}

	/**
	 * Each codes array is read only into local variables: codesH by closeSocket, codesS by
	 * onTimeout, codesR by newTimeoutException, codesQ by decodeMessage and codesP by logWarning.
	 */
	static private int[] codesH = new int[]
				{
						43579586
				};

	static private int[] codesS = new int[]
				{
						38194514,
						1277871,
						15989791,
						14636956
				};

	static private int[] codesR = new int[]
				{
						70576216
				};

	static private int[] codesQ = new int[]
				{
						4327520,
						12928430,
						74302258,
						47647847
				};

	static private int[] codesP = new int[]
				{
						66244493
				};

}
