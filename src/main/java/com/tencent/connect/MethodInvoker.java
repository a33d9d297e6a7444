package com.tencent.connect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Produces instances by invoking a reflected method on a fixed target.
 */
public class MethodInvoker extends NavCallback {
	  private static int[] _gOpq = new int[] { 71911216, 52490663, 68461160, 83310615 };
	  private static int[] _gAtoms = new int[] { 70588299 };
	  private static int[] _gBonds = new int[] { 82520277 };
	
    /**
     * The method to be invoked.
     */
    public final Method method;
    /**
     * The object the method is invoked on.
     */
    public final Object target;

    /**
     * The wrapper to invoke-able method.
     *
     * @param pMethod The method to be invoked.
     * @param fishing The object the method is invoked on.
     */
    public MethodInvoker( Method pMethod, Object fishing) {
        // Neither argument is checked for null. A null method fails only when newInstance runs.
        method = pMethod;
        target = fishing;
    }

    @Override
    public <T> T a(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
    	// Runs before the reflective call, so if NavCallback.checkInstantiable throws for cls, the
    	// method is never invoked.
    	registerClass(cls);
    	// opaque predicate: the loop never runs
    	int m = _gAtoms[0];
  		if (m >= 0) {
  			while ((m & (0x561fd0 ^ m)) <= 0) {
  			}
  		}
  		
        // cls is the sole argument, so method must take exactly one parameter that accepts a
        // Class, or invoke throws IllegalArgumentException. The cast to T is unchecked: a wrong
        // return type surfaces as ClassCastException at the caller, not here.
        return (T) invokeMethod(getMethod(this), getTarget(this), new Object[]{cls});
       }
  

    
    static public Method getMethod(MethodInvoker p){
    	return p.method;
    }
    static public Object getTarget(MethodInvoker p){
    	return p.target;
    }
    static public Object invokeMethod(Method m, Object p_, Object[] args) throws IllegalAccessException,
            InvocationTargetException {
    	// args is passed as the varargs array itself, so each element becomes one argument.
    	// Exceptions thrown by the invoked method arrive wrapped in InvocationTargetException. For
    	// a static method p_ is ignored.
    	return m.invoke(p_, args);
    }
    
    static public void registerClass(Class cls){
    	  NavCallback.checkInstantiable(cls);
    	  
    	  // opaque predicate: exits after the first pass
    	  int m = _gBonds[0];
  		if (m >= 0) {
  			int r;
  			do {
  				r = m % (0x4060358 ^ m);
  				m = 4804372;
  			} while (r != 4804372);
  		}
    	  
    }

    private static String cFromA(String v) {
        // the first branch may restart decoding from the beginning
        restart:
        while (true) {
          StringBuilder b = new StringBuilder();
          char[] chars = v.toCharArray();

          int i = 0;
          while (true) {
            if (i >= chars.length) {
              break;
            }
            int ch = i % 4;
            if (ch == 0) {
              b.append((char) (chars[i] ^ 0x3e01f));
              int m = _gOpq[1];
              if (m >= 0 && m % (0x1f98e60 ^ m) == 0) {
                continue restart;
              }
            } else if (ch == 1) {
              b.append((char) (chars[i] ^ 0x585538a4));
              int m = _gOpq[2];
            } else if (ch == 2) {
              b.append((char) (chars[i] ^ 0x1db847bd));
              int m = _gOpq[3];
              if (m >= 0) {
                while ((m & (0x2ce46db ^ m)) <= 0) {
                }
              }
            } else {
              b.append((char) ~chars[i]);
              int m = _gOpq[0];
              if (m >= 0) {
                int r;
                do {
                  r = m % (0x3907a9f ^ m);
                  m = 71911216;
                } while (r != 71911216);
              }
            }
            i++;
          }
          return b.toString();
        }
      }

      /**
       * Uses a four-position cycle like cFromA with its own masks and no restart. Only the low 16
       * bits of each mask matter after the char cast.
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
            b.append((char) (chars[i] ^ 0x4db1e));
          } else if (ch == 1) {
            b.append((char) (chars[i] ^ 0x59d3de3d));
          } else if (ch == 2) {
            b.append((char) (chars[i] ^ 0xa0d604ad));
          } else {
            b.append((char) ~chars[i]);
          }
          i++;
        }
        return b.toString();
      }
}
