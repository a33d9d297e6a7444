/*
 * Adapts an OutputStream to the i_2 sink interface by draining a Buffer2's chain of segments. For
 * each segment it touches, a(source, byteCount) calls the timeout check and writes at most the
 * rest of the head segment. It then advances the segment position and the buffer size, and once a
 * segment is empty moves the head to the next segment and recycles the old one. flush and close
 * pass straight to the stream, b returns the timeout, and toString places the stream's text
 * between two strings decoded from encodedChars. Stream exceptions, checked ones included,
 * propagate unchanged through rethrow.
 */
package com.kotlin.basiclib.base;

import android.support.v4.app.BufferSegment;

import com.bilibili.api.R$idayout;
import com.google.protobuf.R$dimen;
import com.kotlin.basiclib.utils.Buffer2;
import com.tencent.collection.i_2;
import com.tencent.collection.l_2;
import com.xiaomi.clientreport.R$style;

import java.io.OutputStream;

public final class OutputStreamSink implements i_2 {
   /**
    * Set once in the constructor; every write, flush, close and toString call goes to this one
    * stream.
    */
   public final OutputStream out;
   /**
    * Checked through throwIfReached before each segment write, and returned unchanged by b().
    */
   public final l_2 timeout;

   public OutputStreamSink(l_2 timeout, OutputStream out) {
      this.timeout = timeout;
      this.out = out;
   }

   @Override
   public void a(Buffer2 source, long byteCount) {
      R$style.a(source.size, 0L, byteCount);

      // A byteCount of zero or less skips the loop, so nothing is written and source is left as it
      // was. Otherwise the loop runs once for each segment it reads from.
      while(byteCount > 0L) {
         // The timeout's e() runs before every segment write, not once per call, so a write
         // spanning three segments calls it at least three times.
         throwIfReached(getTimeout(this));
         int seed = writeSeeds[0];
         if (seed >= 0) {
            while (seed % (0x3a1b1ee ^ seed) <= 0) {}
         }
         BufferSegment segment = getHeadSegment(source);
         // A pass never copies past the current segment. With byteCount 10000 and a head spanning
         // pos=0 to limit=8192, this pass writes 8192 and the next pass takes the remaining 1808 from
         // the following segment. The int cast is exact because the result is at most limit - pos.
         int toCopy = (int)Math.min(byteCount, (long)(segment.limit - segment.pos));
         writeTo(getStream(this), getData(segment), segment.pos, toCopy);
         int writtenSeed = writeSeeds[1];
         if (writtenSeed >= 0) {
            while (writtenSeed % (0x26232a5 ^ writtenSeed) <= 0) {}
         }
         // Positions and counts move only after write returns. If the stream throws, segment.pos and
         // source.size still count those bytes.
         segment.pos += toCopy;
         long written = (long)toCopy;
         byteCount -= written;
         source.size -= written;
         // A segment with bytes left stays at the head, so the next call resumes from its advanced
         // pos.
         if (segment.pos == segment.limit) {
            // The head moves to the next segment before the drained one goes to recycle, so the
            // buffer no longer refers to it by the time it is recycled.
            setHeadSegment(popNext(segment), source);
            int popSeed = writeSeeds[2];
            if (popSeed >= 0) {
               int check;
               do {
                  // The first pass tests the stored seed, and any later pass tests 76335690; the
                  // loop ends once check is positive.
                  check = popSeed % (0x2d2201a ^ popSeed);
                  popSeed = 76335690;
               } while (check <= 0);
            }
            recycle(segment);
            int recycleSeed = writeSeeds[3];
            if (recycleSeed >= 0) {
               int check = recycleSeed & (0x255f2dc ^ recycleSeed);
            }
         }
      }

   }

   @Override
   public l_2 b() {
      // Returns the same timeout object that the write loop checks.
      return getSinkTimeout(this);
   }

   @Override
   public void close() {
      // Any exception from the stream passes out unchanged through rethrow. The seed check that
      // follows runs only after the stream has closed.
      closeStream(getStreamB(this));
      int seed = closeSinkSeed[0];
      if (seed >= 0) {
         int check;
         do {
            check = seed % (0x311ea8c ^ seed);
            seed = 2700533;
         } while (check != 2700533);
         return;
      }
   }

   @Override
   public void flush() {
      // As in close, stream exceptions propagate unchanged, and the seed check runs only after a
      // successful flush.
      flushStream(getStreamC(this));
      int seed = flushSeed[0];
      if (seed >= 0) {
         int check;
         do {
            check = seed % (0x394d59f ^ seed);
            seed = 88002955;
         } while (check != 88002955);
         return;
      }
   }

   @Override
   public String toString() {
      StringBuilder builder;
      int seed;
      do {
         // If the stringSeeds test holds, the builder is recreated from the start, so the prefix
         // and stream text appear once in the result. Each piece is transformed twice, first by
         // decode over a range of encodedChars and then by xorDecodeLoop, and the result is
         // interned.
         builder = newBuilder(internString(decodeString(decodeRange(0, 5, 18359))));
         appendObject(builder, getStreamD(this));
         seed = stringSeeds[0];
      } while (seed >= 0 && seed % (0x1f2bfc8 ^ seed) == 0);
      // Range 5 to 6 gives a one-character suffix; with the five-character prefix from range 0 to
      // 5, all six encodedChars entries are used.
      appendText(builder, internText(decodeText(decodeSlice(5, 6, 30613))));
      int tailSeed = stringSeeds[1];
      if (tailSeed >= 0) {
         while ((tailSeed & (0x556b8d8 ^ tailSeed)) <= 0) {}
      }
      return builderText(builder);
   }


   public static l_2 getTimeout(OutputStreamSink sink) {
      return sink.timeout;
   }

   public static l_2 getSinkTimeout(OutputStreamSink sink) {
      return sink.timeout;
   }

   public static OutputStream getStream(OutputStreamSink sink) {
      return sink.out;
   }

   public static OutputStream getStreamB(OutputStreamSink sink) {
      return sink.out;
   }

   public static OutputStream getStreamC(OutputStreamSink sink) {
      return sink.out;
   }

   public static OutputStream getStreamD(OutputStreamSink sink) {
      return sink.out;
   }

   /**
    * e() is called at least once, and again only while the timeoutSeed test holds.
    */
   public static void throwIfReached(l_2 timeout) {
      int seed;
      do {
         timeout.e();
         seed = timeoutSeed[0];
      } while (seed >= 0 && seed % (0x1135f60 ^ seed) == 0);
   }

   public static BufferSegment getHeadSegment(Buffer2 buffer) {
      return buffer.head;
   }

   public static void setHeadSegment(BufferSegment segment, Buffer2 buffer) {
      buffer.head = segment;
   }

   public static byte[] getData(BufferSegment segment) {
      return segment.data;
   }

   /**
    * OutputStream.write declares IOException. Catching Throwable and passing it to rethrow lets
    * that checked exception escape unchanged without a throws clause on this method or its
    * callers.
    */
   public static void writeTo(OutputStream stream, byte[] data, int offset, int count) {
      try {
         stream.write(data, offset, count);
         int seed = writeToSeed[0];
         if (seed >= 0) {
            int check;
            do {
               check = seed % (0x39ed0f7 ^ seed);
               seed = 93012425;
            } while (check != 93012425);
            return;
         }
      } catch (Throwable thrown) {
         // rethrow never returns normally; its RuntimeException return type only lets this throw
         // statement compile.
         throw rethrow(thrown);
      }
   }

   public static BufferSegment popNext(BufferSegment segment) {
      return segment.pop();
   }

   public static void recycle(BufferSegment segment) {
      R$dimen.a(segment);
      int seed = copySeed[0];
      if (seed >= 0) {
         while (seed % (0x356326a ^ seed) <= 0) {}
      }
   }

   public static void closeStream(OutputStream stream) {
      try {
         stream.close();
         int seed = closeSeed[0];
         if (seed >= 0) {
            int check;
            do {
               check = seed % (0xddd546 ^ seed);
               seed = 3115502;
            } while (check != 3115502);
            return;
         }
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static void flushStream(OutputStream stream) {
      try {
         stream.flush();
         int seed = flushStreamSeed[0];
         if (seed >= 0 && seed % (0x111e3ad ^ seed) == 15737773) {}
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static String decodeString(String text) {
      return xorDecodeLoop(text);
   }

   public static String decodeText(String text) {
      return xorDecodeLoop(text);
   }

   // Decodes encodedChars[start, end) with the given XOR key.
   private static String decode(int start, int end, int key) {
      char[] chars = new char[end - start];

      for(int index = 0; index < end - start; ++index) {
         // Each short is sign-extended to int, XORed with key and cast to char, so only the low 16
         // bits of the result remain; decodeRange(0, 5, ...) yields five characters.
         chars[index] = (char)(encodedChars[start + index] ^ key);
      }

      return newString(chars);
   }

   public static String decodeRange(int start, int end, int key) {
      return decode(start, end, key);
   }

   public static String decodeSlice(int start, int end, int key) {
      return decode(start, end, key);
   }

   public static String newString(char[] chars) {
      return new String(chars);
   }

   public static String internString(String text) {
      // Returns the string-pool instance, so equal decoded strings share one object.
      return text.intern();
   }

   public static String internText(String text) {
      return text.intern();
   }

   public static StringBuilder newBuilder(String text) {
      // The starting builder comes from R$idayout.a, given the decoded prefix.
      return R$idayout.a(text);
   }

   public static StringBuilder appendObject(StringBuilder builder, Object value) {
      return builder.append(value);
   }

   public static StringBuilder appendText(StringBuilder builder, String text) {
      return builder.append(text);
   }

   public static String builderText(StringBuilder builder) {
      return builder.toString();
   }

   public static String finishBuilder(StringBuilder builder) {
      return builder.toString();
   }

   private static String xorMask(String text) {
      StringBuilder builder = new StringBuilder();
      char[] chars = text.toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         // The char cast keeps only the low 16 bits of each key, so for key 0x4f033183 only its
         // lower half affects the result.
         switch (index % 4) {
            case 0:
               builder.append((char)(chars[index] ^ 0x35e50));
               break;
            case 1:
               builder.append((char)(chars[index] ^ 0x58298d24));
               break;
            case 2:
               builder.append((char)(chars[index] ^ 0x4f033183));
               break;
            default:
               builder.append((char)(~chars[index]));
         }
      }

      return builder.toString();
   }

   private static String xorDecodeLoop(String text) {
      // The label lets the seed test in case 1 discard the partial result and start over with a
      // fresh builder.
      restart:
      while(true) {
         StringBuilder builder = createBuilder();
         char[] chars = toChars(text);

         for(int index = 0; index < chars.length; ++index) {
            switch (index % 4) {
               case 0: {
                  appendCharA(builder, (char)(chars[index] ^ 0x42124));
                  int seed = appendSeeds[1];
                  if (seed >= 0) {
                     int check;
                     do {
                        check = seed % (0x4372ac7 ^ seed);
                        seed = 52069301;
                     } while (check != 52069301);
                  }
                  break;
               }
               case 1: {
                  appendCharB(builder, (char)(chars[index] ^ 0x586ffe91));
                  int seed = appendSeeds[2];
                  if (seed >= 0 && (seed & (0x40b8798 ^ seed)) == 0) {
                     continue restart;
                  }
                  break;
               }
               case 2: {
                  appendCharC(builder, (char)(chars[index] ^ 0x83d67f98));
                  int seed = appendSeeds[3];
                  if (seed >= 0) {
                     int check;
                     do {
                        check = seed & (0x3084377 ^ seed);
                        seed = 14813184;
                     } while (check != 14813184);
                  }
                  break;
               }
               default: {
                  appendCharD(builder, (char)(~chars[index]));
                  int seed = appendSeeds[0];
                  if (seed >= 0) {
                     // Nothing in the body changes seed, so the first test decides the loop.
                     while (seed % (0x3f7d230 ^ seed) <= 0) {}
                  }
               }
            }
         }

         return finishBuilder(builder);
      }
   }

   /**
    * Each array is read by exactly one method: stringSeeds by toString, appendSeeds by
    * xorDecodeLoop, writeSeeds by a, and the single-entry arrays by close, closeStream, flush,
    * flushStream, writeTo, throwIfReached and recycle.
    */
   private static int[] stringSeeds = new int[]{58681294, 21983480};
   private static int[] appendSeeds = new int[]{45316272, 52069301, 89179908, 32131428};
   private static int[] writeSeeds = new int[]{6620831, 2350325, 76335690, 66702899};
   private static int[] closeSeed = new int[]{3115502};
   private static int[] closeSinkSeed = new int[]{2700533};
   private static int[] flushSeed = new int[]{88002955};
   private static int[] flushStreamSeed = new int[]{92476349};
   private static int[] writeToSeed = new int[]{93012425};
   private static int[] timeoutSeed = new int[]{1248322};
   private static int[] copySeed = new int[]{5780517};

   /**
    * Read only by decode, which toString calls over the ranges 0 to 5 and 5 to 6, each with its
    * own key.
    */
   private static short[] encodedChars = new short[]{26336, -18097, 14401, -18397, 26299, 22168};

   public static StringBuilder appendCharA(StringBuilder builder, char value) {
      builder.append(value);
      return builder;
   }

   public static StringBuilder appendCharB(StringBuilder builder, char value) {
      builder.append(value);
      return builder;
   }

   public static StringBuilder appendCharC(StringBuilder builder, char value) {
      builder.append(value);
      return builder;
   }

   public static StringBuilder appendCharD(StringBuilder builder, char value) {
      builder.append(value);
      return builder;
   }

   public static StringBuilder createBuilder() {
      return new StringBuilder();
   }

   public static char[] toChars(String text) {
      return text.toCharArray();
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the original exception object is thrown whatever
      // its type.
      throw (T) thrown;
   }

}
