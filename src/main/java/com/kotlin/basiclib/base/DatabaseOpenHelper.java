/*
 * Declares a runtime annotation for classes and fields that names a target Class and a nullSafe
 * flag defaulting to true. Because an annotation type cannot hold methods, a nested Codec class
 * carries StringBuilder helpers and two routines. These routines rebuild a string char by char,
 * choosing an XOR constant or a complement by index mod 4. The keys array is shared by the
 * annotation and Codec.decodeChars.
 */
package com.kotlin.basiclib.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Can be placed on a class or on a field.
 */
@Target({ElementType.TYPE, ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface DatabaseOpenHelper {

	// Declared in an annotation type, so it is implicitly public, static and final; decodeChars
	// reads entries 0 to 3, one for each position class.
	int[] keys = {
    16366436, 67362147, 38023040, 65703623
};

	// Annotation types cannot hold methods, so the string helpers live in this nested class.
	final class Codec {

	/**
	 * Returns on the first full pass over the input; the labelled loop is left by that return. A
	 * continue restart in case 0 discards the partial builder and starts again from index 0.
	 */
	private static String decodeChars (String encrypted)
    {
		restart:
		while (true) {

		StringBuilder stringBuilder = newBuilder();
        char[] ary = toCharBuffer(encrypted);
        for (int i = 0; i < ary.length; i++)
        {
            // Cases match by value, not order: default here covers only index mod 4 == 3, and it
            // complements the char instead of XORing it.
            switch (i % 4)
            {
            case 0: {
            	appendCharB(stringBuilder,(char) (ary[i] ^ 0x298dc));
            	int check = keys[1];
            	if (check >= 0 && (check & (0x4de670 ^ check)) == 0) continue restart;
				break;
            }
            case 2: {
            	appendCharD(stringBuilder,(char) (ary[i] ^ 0xab96b768));
            	int check = keys[3];
            	if (check >= 0) {
            		while ((check & (0x56cb02e ^ check)) <= 0) {}
            	}
 
            	break;
            }
            default: {
            	appendCharA(stringBuilder,(char) (~(int) ary[i]));
            	int check = keys[0];
            	if (check >= 0) {
            		while (check % (0x5088977 ^ check) <= 0) {}
            	}
            	break;
            }
            case 1: {
            	appendCharC(stringBuilder,(char) (ary[i] ^ 0x56bb16ac));
            	int check = keys[2];
            	if (check >= 0) {
            		while ((check & (0x3632213 ^ check)) <= 0) {}
            	}
            	break;
            }
            }
        }
                
        encrypted = finishText(stringBuilder);
        return encrypted;
		}
    }

	public static StringBuilder newBuilder() {
		return new StringBuilder();
	}

	public static char[] toCharBuffer(String s) {
		return s.toCharArray();
	}

	public static StringBuilder appendCharA(StringBuilder stringBuilder, char c) {
		return stringBuilder.append(c);
	}
	
	public static StringBuilder appendCharB(StringBuilder stringBuilder, char c) {
		return stringBuilder.append(c);
	}
	
	public static StringBuilder appendCharC(StringBuilder stringBuilder, char c) {
		return stringBuilder.append(c);
	}
	
	public static StringBuilder appendCharD(StringBuilder stringBuilder, char c) {
		return stringBuilder.append(c);
	}

	public static String finishText(StringBuilder stringBuilder) {
		return stringBuilder.toString();
	}

	
	/**
	 * Same positional scheme without the key checks; each XOR result is narrowed to char, so only
	 * the low 16 bits of each constant affect the output.
	 */
	private static String xorDecodeA (String encrypted)
    {
		StringBuilder stringBuilder = new StringBuilder();
        char[] ary = encrypted.toCharArray();
        for (int i = 0; i < ary.length; i++)
        {
            char currentChar;
            switch (i % 4)
            {   case 1:
	    		currentChar = (char)(ary[i] ^ 0x5a0bdea6);
	    		stringBuilder.append(currentChar);
	    		break;
		    	case 2:
		    		currentChar = (char)(ary[i] ^ 0xa2333c9b);
		    		stringBuilder.append(currentChar);
		    		break;
		    	default:
		    		currentChar = (char)(ary[i] ^ ~0x0);
		    		stringBuilder.append(currentChar);
		    		break;
		    	case 0:
		    		currentChar = (char)(ary[i] ^ 0x575e2);
		    		stringBuilder.append(currentChar);
		    		break;
            }
        }

        return stringBuilder.toString();	}
	}

	 // Has no default, so every use of the annotation must supply a class.
	 Class<?> value();

	// Taken as true when a use site omits it.
	boolean nullSafe() default true;

}
