/*
 * Mutable holder of per-session state: a listener, a source, a socket, an extra-data string, a
 * readiness object, a text decoder and a boolean flag. The constructor sets the listener to
 * SessionListener.DEFAULT, sets the decoder to TextDecoder.defaultDecoder and stores the flag.
 * priority, socket, ExtraData and readyFlag stay null until some caller assigns them. All fields
 * are public and the class has no instance methods, so other code reads and writes them directly.
 * keyTable is read only by decodeLooped.
 */
package com.google.utils;

import com.kotlin.basiclib.base.TextDecoder;

import java.net.Socket;

public class SocketSession {
    private static int[] keyTable = new int[]{50118965, 16731705, 46445776, 43107932};

    /**
     * playing and released start with defaults, so they are non-null right after construction
     * unless reassigned.
     */
    public SessionListener playing;
    public SessionSource priority;
    /**
     * Null until assigned from outside; nothing in this class opens or closes it.
     */
    public Socket socket;
    public String ExtraData;
    public androidx.core.z readyFlag;
    public TextDecoder released;
    public boolean textRef;

    /**
     * The flag is stored as given; the constructor reads nothing else from outside except the two
     * static defaults.
     */
    public SocketSession(boolean useTextRef){
        this.playing = SessionListener.DEFAULT;
        this.released = TextDecoder.defaultDecoder;
        this.textRef = useTextRef;
    }

    public static StringBuilder newStringBuilder(){ return new StringBuilder(); }

    public static char[] toCharArray(String s) { return s.toCharArray(); }

    public static StringBuilder appendComplement(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendXorOne(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendXorTwo(StringBuilder sb, char c) { return sb.append(c); }

    public static StringBuilder appendXorThree(StringBuilder sb, char c) { return sb.append(c); }

    public static String builderToString(StringBuilder sb){ return  sb.toString(); }

    // Decodes s with a position-dependent XOR key; the checks on keyTable only steer the control flow.
    private static String decodeLooped(String s){
        // A passing check in case 2 restarts the loop with an empty builder.
        restart:
        while (true) {
            StringBuilder buf = newStringBuilder();
            char[] chars = toCharArray(s);
            for (int i = 0; i < chars.length; i++) {
                switch (i % 4) {
                    case 0: {
                        // The char cast keeps the low 16 bits, so 0x3e35e acts as 0xe35e.
                        appendXorOne(buf, (char) (chars[i] ^ 0x3e35e));
                        int k = keyTable[1];
                        if (k >= 0) {
                            int rest;
                            do {
                                rest = k & (0x5680c08 ^ k);
                                k = 9912881;
                            } while (rest != 9912881);
                        }
                        break;
                    }
                    case 1: {
                        appendXorTwo(buf, (char) (chars[i] ^ 0x5855a86a));
                        int k = keyTable[2];
                        if (k >= 0) {
                            int rest;
                            do {
                                rest = k & (0x22dc4b1 ^ k);
                                k = 12595264;
                            } while (rest != 12595264);
                        }
                        break;
                    }
                    case 2: {
                        appendXorThree(buf, (char) (chars[i] ^ 0x42d5e315));
                        int k = keyTable[3];
                        if (k >= 0 && k % (0x5d08159 ^ k) == 0) {
                            continue restart;
                        }
                        break;
                    }
                    default: {
                        appendComplement(buf, (char) ~chars[i]);
                        int k = keyTable[0];
                        if (k >= 0) {
                            int rest;
                            do {
                                rest = k % (0x488098d ^ k);
                                k = 50118965;
                            } while (rest != 50118965);
                        }
                        break;
                    }
                }
            }
            return builderToString(buf);
        }
    }

    // Decodes s by XOR-ing each character with a key chosen by its position.
    private static String decodeXor(String s){
        // Uses the same position scheme with other constants and no key checks.
        StringBuilder buf = new StringBuilder();
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            switch (i % 4){
                case 0:buf.append((char)(chars[i]^0x2f0ea));
                    break;
                case 1:buf.append((char)(chars[i]^0x56d841af));
                    break;
                case 2:buf.append((char)(chars[i]^0x13bd4365));
                    break;
                default:buf.append((char)(~chars[i]));
                    break;
            }
        }
        return buf.toString();
    }
}
