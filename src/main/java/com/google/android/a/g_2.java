/*
 * Supplies threads to any ThreadFactory user, such as an ExecutorService. Each call to newThread
 * wraps the given Runnable in a new, unstarted Thread that carries the factory's fixed name and
 * daemon flag, so every thread from one factory looks alike. newThread reads the name through bqm
 * and applies the flag through bqn. The two private string routines map characters by position and
 * share no state with thread creation.
 */
package com.google.android.a;

import java.util.concurrent.ThreadFactory;

public final class g_2 implements ThreadFactory {
   private static int[] bFL = new int[]{61957936};
   private static int[] bFJ = new int[]{72982504};
   private static int[] bFK = new int[]{50126880, 15773314, 20745727, 33534225};
   // name given to every created thread
   public final String a;
   // whether created threads are daemon threads
   public final boolean b;

   /**
    * Both values are fixed at construction. The name goes straight to the Thread constructor, so a
    * null name makes newThread throw NullPointerException.
    */
   public g_2(String name, boolean daemon) {
      this.a = name;
      this.b = daemon;
   }

   public static StringBuilder bqf() {
      return new StringBuilder();
   }

   public static char[] bqg(String s) {
      return s.toCharArray();
   }

   public static StringBuilder bqh(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder bqi(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder bqj(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static StringBuilder bqk(StringBuilder builder, char c) {
      return builder.append(c);
   }

   public static String bql(StringBuilder builder) {
      return builder.toString();
   }

   /**
    * Reads the name field for newThread.
    */
   public static String bqm(g_2 factory) {
      return (String) factory.a;
   }

   /**
    * setDaemon must run before a thread starts, or Thread throws IllegalThreadStateException;
    * newThread calls this on a fresh, unstarted thread, which keeps that order. The integer work
    * after it reads only bFJ and locals and leaves the thread alone.
    */
   public static void bqn(Thread thread, boolean daemon) {
      thread.setDaemon(daemon);
      int i = bFJ[0];
      if (i >= 0) {
         int i1;
         do {
            i1 = i & (0x2b4b70e ^ i);
            i = 71895264;
         } while (i1 != 71895264);
         return;
      }
   }

   // XOR-based string decoder
   private static String cB(String s) {
      // Characters are mapped by index modulo 4. Positions 0, 1 and 2 are XORed with fixed keys
      // and cast to char, which keeps only the low 16 bits of each key, and position 3 is
      // bit-inverted. Because XOR and inversion undo themselves, running the routine on its own
      // output returns the input.
      l1:
      while (true) {
         StringBuilder builder = bqf();
         char[] cs = bqg(s);
         for (int i = 0; i < cs.length; i++) {
            switch (i % 4) {
            case 0: {
               bqi(builder, (char) (cs[i] ^ 0x4acef));
               int i1 = bFK[1];
               if (i1 >= 0) {
                  while (i1 % (0x3b0898a ^ i1) <= 0) {
                  }
               }
               break;
            }
            case 1: {
               bqj(builder, (char) (cs[i] ^ 0x59c4e53f));
               int i1 = bFK[2];
               if (i1 >= 0) {
                  int i2;
                  do {
                     i2 = i1 & (0xd12276 ^ i1);
                     i1 = 19697033;
                  } while (i2 != 19697033);
               }
               break;
            }
            case 2: {
               bqk(builder, (char) (cs[i] ^ 0x6c0b2a96));
               int i1 = bFK[3];
               break;
            }
            default: {
               bqh(builder, (char) ~cs[i]);
               int i1 = bFK[0];
               // When this check on bFK[0] holds, the partial result is dropped and the whole
               // string is processed again from index 0.
               if (i1 >= 0 && i1 % (0x228cef ^ i1) == 0) {
                  continue l1;
               }
               break;
            }
            }
         }
         return bql(builder);
      }
   }

   // XOR-based string decoder
   private static String cy(String s) {
      // Example: "AA" gives 0x41 ^ 0xb761 = 0xb720 at index 0 and 0x41 ^ 0xb244 = 0xb205 at index
      // 1. A fourth 'A' would become ~0x41 = 0xffbe. An empty string yields an empty result.
      StringBuilder builder = new StringBuilder();
      char[] cs = s.toCharArray();
      for (int i = 0; i < cs.length; i++) {
         switch (i % 4) {
         case 0:
            builder.append((char) (cs[i] ^ 0x2b761));
            break;
         case 1:
            builder.append((char) (cs[i] ^ 0x56beb244));
            break;
         case 2:
            builder.append((char) (cs[i] ^ 0xaf2dc7b8));
            break;
         default:
            builder.append((char) ~cs[i]);
            break;
         }
      }
      return builder.toString();
   }

   /**
    * Returns the thread unstarted, and the caller starts it. Apart from the daemon flag set here,
    * priority and thread group come from the thread that calls newThread, as java.lang.Thread does
    * for any new thread.
    */
   @Override
   public Thread newThread(Runnable runnable) {
      Thread thread = new Thread(runnable, bqm(this));
      bqn(thread, this.b);
      int i = bFL[0];
      if (i >= 0 && i % (0x372e33b ^ i) == 10704644) {
      }
      return thread;
   }
}
