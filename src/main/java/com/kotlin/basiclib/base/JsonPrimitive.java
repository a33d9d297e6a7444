/*
 * Wraps one Boolean, Number or String and converts it on demand. getAsBoolean, getAsNumber and
 * getAsString each branch on the runtime type of value. equals and hashCode are kept in step so
 * that values equal across boxed types hash alike. Integral pairs compare by long, other numeric
 * pairs compare by double with NaN equal to NaN, and everything else falls back to the value's own
 * equals. Many small static helpers each forward one call and are referenced by name from these
 * methods.
 */
package com.kotlin.basiclib.base;

import com.google.gson.R$attr;

import com.taobao.accs.z;

import java.math.BigInteger;

/**
 * Wraps a Boolean, Number or String value.
 */
public final class JsonPrimitive extends z {
  /**
   * Assigned once by a constructor; each constructor rejects null, so it holds a Boolean, a Number
   * or a String.
   */
  public final Object value;

  /**
   * Create a primitive containing a boolean value
   *
   * @param bool the value to create the primitive with
   */
  public JsonPrimitive(Boolean bool) {
    // throw null raises a NullPointerException, so a null argument never reaches the field; the
    // other two constructors do the same.
    if (bool == null) {
	  throw null;
	}
	this.value = bool;
  }

  /**
   * Create a primitive containing a {@link Number}.
   *
   * @param number the value to create the primitive with
   */
  public JsonPrimitive(Number number) {
    if (number == null) {
      throw null;
    }
    this.value = number;
  }

  /**
   * Create a primitive containing a String value.
   *
   * @param string the value to create the primitive with
   */
  public JsonPrimitive(String string) {
    if (string == null) {
      throw null;
    }
    this.value = string;
  }

  public static StringBuilder newBuilder () {
      return new StringBuilder();
  }

  public static char[] toCharBuffer (String s) {
      return s.toCharArray();
  }

  public static StringBuilder appendCharA (StringBuilder stringBuilder, char c) {
      return stringBuilder.append(c);
  }

  public static StringBuilder appendCharB (StringBuilder stringBuilder, char c) {
      return stringBuilder.append(c);
  }

  public static StringBuilder appendCharC (StringBuilder stringBuilder, char c) {
      return stringBuilder.append(c);
  }

  public static StringBuilder appendCharD (StringBuilder stringBuilder, char c) {
      return stringBuilder.append(c);
  }

  public static String finishText (StringBuilder stringBuilder) {
      return stringBuilder.toString();
  }

  /**
   * Index mod 4 of 3 complements the char, 0 and 1 use their own XOR constants, and default covers
   * only 2; each result keeps its low 16 bits.
   */
  private static String xorDecodeB (String encrypted)
  {
		StringBuilder stringBuilder = new StringBuilder();
      char[] ary = encrypted.toCharArray();
      for (int i = 0; i < ary.length; i++)
      {
          char currentChar;
          switch (i % 4)
          {
	    	case 3:
	    		currentChar = (char)(ary[i] ^ ~0x0);
	    		stringBuilder.append(currentChar);
	    		break;
	    	default:
	    		currentChar = (char)(ary[i] ^ 0x51260924);
	    		stringBuilder.append(currentChar);
	    		break;
	    	case 0:
	    		currentChar = (char)(ary[i] ^ 0x373db);
	    		stringBuilder.append(currentChar);
	    		break;
	    	case 1:
	    		currentChar = (char)(ary[i] ^ 0x582c34bd);
	    		stringBuilder.append(currentChar);
	    		break;
          }
      }

      return stringBuilder.toString();	}

  /**
   * A Boolean is unboxed directly. Any other value goes through its string form and
   * Boolean.parseBoolean, which is true only for "true" ignoring case, so the number 1 gives "1"
   * and false.
   */
  public boolean getAsBoolean() {
    Object object = value;
    if (object instanceof Boolean) {
      return unboxBoolean((Boolean) object);
    } else {
      return parseBoolean(stringOfValue(this));
    }
  }

  public static Object rawValueForBoolean(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.value;
  }

  public static Object rawValueForNumber(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.value;
  }

  public static Object rawTextForNumber(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.value;
  }

  public static Object rawValueForString(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.value;
  }

  /**
   * Each of these static helpers forwards to one call on its argument with no null check, so a
   * null argument raises a NullPointerException.
   */
  public static String stringOfValue(JsonPrimitive jsonPrimitive) {
    return jsonPrimitive.getAsString();
  }

  public static String stringOfObject(Object object) {
      return object.toString();
  }

  public static String stringOfBoolean(Boolean value) {
      return value.toString();
  }

  public static Class classOf(Object object) {
      return object.getClass();
  }

  public static boolean parseBoolean(String s) {
      return Boolean.parseBoolean(s);
  }

  public static boolean unboxBoolean(Boolean value) {
      boolean v = value;
      return v;
  }

  /** tries to convert the wrapped value to a Number */
  public Number getAsNumber() {
    Object o = value;
    // A String is wrapped in an R$attr built from its text, and a Number is returned as is. A
    // Boolean value fails the cast with a ClassCastException.
    return o instanceof String ? new R$attr((String) value) : (Number) o;
  }

  public static Number numberOfValue(JsonPrimitive jsonPrimitive) {
    return jsonPrimitive.getAsNumber();
  }

  /** returns the wrapped value as a String */
  public String getAsString() {
    Object object = value;
    // A Number goes through getAsNumber before toString, so the text is that of the stored Number;
    // a String is returned unchanged.
    if (object instanceof Number) {
      return stringOfObject(numberOfValue(this));
    }
    if (object instanceof Boolean) {
      return stringOfBoolean((Boolean) object);
    }
    return (String) object;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj){
	  return true;
	}
    if (obj == null){
	  return false;
	}
    Class objectClass = classOf(obj);
    // Requires the exact class, so only another JsonPrimitive can be equal.
    if (JsonPrimitive.class!= objectClass){
	  return false;
	}
    JsonPrimitive other = (JsonPrimitive) obj;
    if (rawValueF(this) == null){
      return rawValueG(other) == null;
    }

    // Two integral values (BigInteger, Long, Integer, Short, Byte) compare by longValue, so
    // Integer 5 equals Long 5.
    if (isIntegralA(this) && isIntegralB(other)) {
      return longOf(numberA(this)) == longOfB(numberB(other));
    }
    // Any other numeric pair compares as doubles. For example, Integer 1 against Double 1.0 fails
    // the integral test on the Double, lands here, and gives 1.0 == 1.0, which is true. NaN is
    // made equal to NaN, unlike plain ==.
    if (rawValueH(this) instanceof Number && rawValueI(other) instanceof Number) {
      double thisAsDouble = doubleOf(numberC(this));
      double otherAsDouble = doubleOfB(numberD(other));
      return thisAsDouble == otherAsDouble
          || (Double.isNaN(thisAsDouble) && Double.isNaN(otherAsDouble));
    }
    // Remaining pairs use equals on this side's value, so a String "5" is not equal to the Number
    // 5.
    return objectsEqual(rawValueJ(this), rawValueK(other));
  }

  public static Object rawValueF(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.value;
  }

  public static Object rawValueG(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.value;
  }

  public static Object rawValueH(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.value;
  }

  public static Object rawValueI(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.value;
  }

  public static Object rawValueJ(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.value;
  }

  public static Object rawValueK(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.value;
  }

  public static Object rawValueL(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.value;
  }

  public static Object rawValueM(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.value;
  }

  /**
   * Calls equals on o1, so o1 must be non-null; equals reaches this only after checking this value
   * for null.
   */
  public static boolean objectsEqual(Object o1, Object o2) {
      return o1.equals(o2);
  }

  public static boolean isIntegralA(JsonPrimitive jsonPrimitive) {
      return isIntegral(jsonPrimitive);
  }

  /**
   * Only these five boxed integer types count as integral; Double, Float, any other Number
   * subclass and any non-Number return false.
   */
  public static boolean isIntegral(JsonPrimitive jsonPrimitive) {
      Object object = getValue(jsonPrimitive);
      if (object instanceof Number) {
          Number number = (Number) object;
          return number instanceof BigInteger
                  || number instanceof Long
                  || number instanceof Integer
                  || number instanceof Short
                  || number instanceof Byte;
      }
      return false;
  }

  public static Object getValue(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.value;
  }

  public static boolean isIntegralB(JsonPrimitive jsonPrimitive) {
      return isIntegral(jsonPrimitive);
  }

  public static boolean isIntegralC(JsonPrimitive jsonPrimitive) {
      return isIntegral(jsonPrimitive);
  }

  public static Number numberA(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.getAsNumber();
  }

  public static Number numberB(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.getAsNumber();
  }

  public static Number numberC(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.getAsNumber();
  }

  public static Number numberD(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.getAsNumber();
  }

  public static Number numberE(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.getAsNumber();
  }

  public static Number numberF(JsonPrimitive jsonPrimitive) {
      return jsonPrimitive.getAsNumber();
  }

  public static long longOf(Number number) {
      return number.longValue();
  }

  public static long longOfB(Number number) {
      return number.longValue();
  }

  public static long longOfC(Number number) {
      return number.longValue();
  }

  public static double doubleOf(Number number) {
      return number.doubleValue();
  }

  public static double doubleOfB(Number number) {
      return number.doubleValue();
  }

  public static double doubleOfC(Number number) {
      return number.doubleValue();
  }

	/**
	 * Read only by decodeText, one entry for each position class.
	 */
	private static int[] keys = {
    72539493, 65717326, 1198733, 47355916
};
  
  @Override
  public int hashCode() {
    // Mirrors equals, where a null value equals only another null value.
    if (rawValueL(this) == null) {
      return 31;
    }

    // For Integer 1 the long becomes 1.0, whose bits are 0x3FF0000000000000; folding the high half
    // into the low half gives 0x3FF00000, the same hash Double 1.0 gets on the next branch.
    if (isIntegralC(this)) {
      long value = Double.doubleToLongBits(longOfC(numberE(this)) + 0.0);
      // Hashes the double form of the long value, so an integral value hashes like an equal
      // double, which equals compares it to.
      return (int) ((value >>> 32) ^ value);
    }
    Object primitive = rawValueM(this);
    if (primitive instanceof Number) {
      // Hashes the raw bits of the double, so equal doubles hash alike. doubleToLongBits maps
      // every NaN to one bit pattern, which keeps this in step with the NaN-equals-NaN rule in
      // equals. Adding 0.0 turns -0.0 into 0.0, which equals treats as the same value.
      long value = Double.doubleToLongBits(doubleOfC(numberF(this)) + 0.0);
      return (int) ((value >>> 32) ^ value);
    }
    // Strings and Booleans use their own hashCode, matching the equals fallback.
    return hashOf(primitive);
  }

  public static int hashOf(Object object) {
      return object.hashCode();
  }

	/**
	 * A case 0 check may discard the partial builder and begin again; otherwise the first full
	 * pass is returned.
	 */
	private static String decodeText (String encrypted)
  {
		restart:
		while (true) {

		StringBuilder stringBuilder = newBuilder();
      char[] ary = toCharBuffer(encrypted);
      for (int i = 0; i < ary.length; i++)
      {
          switch (i % 4)
          {
          	case 0: {
          		appendCharB(stringBuilder,(char) (ary[i] ^ 0x1f80b));
          		int check = keys[1];
              if (check >= 0 && check % (0x4f408d2 ^ check) == 0) continue restart;
              break;
          	}

	      	case 3: {
	          	appendCharA(stringBuilder,(char) (~(int) ary[i]));
	          	int check = keys[0];
	          	break;
	      	}
	          	
	      	case 1: {
	          	appendCharC(stringBuilder,(char) (ary[i] ^ 0x5678b15a));
	          	int check = keys[2];
	          	break;
	      	}

	      	case 2: {
	          	appendCharD(stringBuilder,(char) (ary[i] ^ 0xad9a95fd));
	          	int check = keys[3];
	              if (check >= 0) {
	                  while ((check & (0x17465b7 ^ check)) <= 0) {}
	              }
	              break;
	      	}

          }
      }
      encrypted = finishText(stringBuilder);
      return encrypted;
		}}
}
