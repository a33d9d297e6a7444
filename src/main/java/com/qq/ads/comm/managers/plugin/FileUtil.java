/*
 * Works out where the plugin and its files live in the app's private storage, and provides the
 * write, move and copy helpers used to install it. The two directory names are built once, when
 * the class loads, and pass through PluginInstaller.suffixWithProcessHash. Each process therefore
 * gets its own directories only if the process name is already cached by then. The per-file
 * getters all place a fixed name inside the PLUGIN_DIR_NAME directory. copyStreamToFile does the
 * byte copying, and moveOrCopy falls back to it when a rename fails.
 */
package com.qq.ads.comm.managers.plugin;

import android.content.Context;

import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

@SuppressWarnings({"PMD.SystemOut", "PMD.XStreamWrite", "PMD.AvoidCatchingThrowable"})
public class FileUtil {

  // Packed text for this class; the decodeString calls below read consecutive ranges from index 0
  // up to 209, so any edit must keep every range inside the array.
  private static short[] encodedChars = {1666, 1720, 1686, 1686, 1720, 1668, 1672, 1674, 1720,
      1687, 1675, 1682, 1664, 1678, 1673, 6763, 6737, 6783, 6783, 6737, 6765, 6753, 6755, 6737,
      6762, 6763, 6774, 698, 697, 681, 642, 685, 689, 680, 698, 692, 691, 8542, 8555, 8568, 8557,
      8559, 8574, 8490, 8524, 8547, 8550, 8559, 8490, 8521, 8555, 8548, 8490, 8548, 8549, 8574,
      8490, 8552, 8559, 8490, 8548, 8575, 8550, 8550, 8490, 8547, 8548, 8490, 8537, 8574, 8568,
      8547, 8548, 8557, 8543, 8574, 8547, 8550, 8484, 8573, 8568, 8547, 8574, 8559, 8542, 8549,
      5548, 5521, 5514, 5516, 5529, 5533, 5504, 5510, 5511, 5577, 5534, 5505, 5504, 5509, 5516,
      5577, 5514, 5510, 5529, 5520, 5577, 5519, 5531, 5510, 5508, 5577, 5536, 5511, 5529, 5532,
      5533, 5562, 5533, 5531, 5516, 5512, 5508, 5577, 5533, 5510, 5577, 5551, 5504, 5509, 5516,
      5577, 5580, 5530, 8873, 8876, 8888, 8893, 8872, 8889, 8835, 8880, 8895, 1881, 1882, 1866,
      1889, 1870, 1874, 1867, 1881, 1879, 1872, 1808, 1872, 1883, 1862, 1866, 8969, 8970, 8986,
      9009, 8990, 8962, 8987, 8969, 8967, 8960, 9024, 8960, 8971, 8982, 8986, 9024, 8989, 8967,
      8969, 6347, 6344, 6360, 6387, 6364, 6336, 6361, 6347, 6341, 6338, 6274, 6342, 6349, 6366,
      4617, 4618, 4634, 4657, 4638, 4610, 4635, 4617, 4615, 4608, 4672, 4612, 4623, 4636, 4672,
      4637, 4615, 4617};

  // Builds end - start chars, each taken from encodedChars in [start, end), XORed with salt and
  // narrowed to char; an end past the array length throws ArrayIndexOutOfBoundsException.
  private static String decodeString(int start, int end, int salt) {
    char[] string = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      string[i] = (char) (encodedChars[start + i] ^ salt);
    }
    return new String(string);
  }

  // Evaluated once during class initialization; if PluginInstaller.processName is still empty at
  // that moment, the name keeps no suffix for the rest of the process.
  public static String PLUGIN_DIR_NAME =
      PluginInstaller.suffixWithProcessHash(decodeString(0, 15, 1767));

  public static String TMP_DIR_NAME =
      PluginInstaller.suffixWithProcessHash(decodeString(15, 27, 6670));

  public static File getPluginDir(Context cxt) {
    // Context.getDir with mode 0 (MODE_PRIVATE) creates the directory when missing; this getter
    // resolves the TMP_DIR_NAME directory, separate from the PLUGIN_DIR_NAME one used by the
    // getters below.
    return cxt.getDir(TMP_DIR_NAME, 0);
  }

  public static String getPluginTag() {
    // Decodes a fresh string on every call and, unlike the directory names, adds no process
    // suffix.
    return decodeString(27, 37, 733);
  }

  // Any exception from close is swallowed, including the NullPointerException a null stream would
  // raise, since this overload has no null check.
  public static void closeQuietly(InputStream inputStream) {
    try {
      inputStream.close();
    } catch (Exception ignored) {
    }

  }

  public static void closeQuietly(OutputStream outputStream) {
    try {
      if (outputStream != null) {
        outputStream.close();
      }
    } catch (Exception ignored) {
    }
  }

  // A null target raises IOException; otherwise missing parent directories are created first (the
  // mkdirs result is not checked) and the file is overwritten with text.
  public static void writeText(String text, File target) throws IOException {
    if (target == null) {
      throw new IOException(decodeString(37, 86, 8458));
    } else {
      File parent = target.getParentFile();
      if (parent != null && !parent.exists()) {
        parent.mkdirs();
      }

      FileWriter fileWriter = new FileWriter(target);
      fileWriter.write(text);
      fileWriter.close();
    }
  }

  // A rename is tried first, which moves the file and removes the source; when it fails the bytes
  // are copied and the source is left in place. A null or missing source returns false.
  public static boolean moveOrCopy(File source, File target) {
    if (source != null && source.exists()) {
      if (!source.renameTo(target)) {
        try {
          // A FileNotFoundException from opening the source is caught as IOException and yields
          // false; copyStreamToFile closes the stream it is given.
          return copyStreamToFile(new FileInputStream(source), target);
        } catch (IOException e) {
          return false;
        }
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  // Null arguments return false without touching either stream; otherwise inputStream is always
  // closed in the finally block, along with the output stream if it was opened.
  public static boolean copyStreamToFile(InputStream inputStream, File outFile) {
    if (inputStream != null && outFile != null) {
      FileOutputStream fos = null;

      boolean bool;
      try {
        // break copying jumps past the early return for an uncreatable parent directory, so a
        // finished copy falls through to return true after the finally block.
        copying: {
          File parentFile = outFile.getParentFile();
          if (parentFile == null || parentFile.exists() || parentFile.mkdirs()) {
            fos = new FileOutputStream(outFile);
            byte[] buffer = new byte[16384];

            int position;
            // Reading stops when read returns 0 or -1; FileOutputStream truncates any existing
            // target first.
            while ((position = inputStream.read(buffer)) > 0) {
              fos.write(buffer, 0, position);
            }
            break copying;
          }

          bool = false;
          return bool;
        }
      } catch (Throwable t) {
        GDTLogger.d(
            String.format(decodeString(86, 134, 5609), outFile.getAbsolutePath()));
        bool = false;
        return bool;
      } finally {
        closeQuietly(inputStream);
        closeQuietly(fos);
      }

      return true;
    } else {
      return false;
    }
  }

  // Each of these getters calls getDir, creating the plugin directory if absent, and returns a
  // File that need not exist yet.
  public static File getPluginRootFile(Context cxt) {
    return new File(cxt.getDir(PLUGIN_DIR_NAME, 0), decodeString(134, 143, 8924));
  }

  public static File getPluginConfigFile(Context cxt) {
    return new File(cxt.getDir(PLUGIN_DIR_NAME, 0), decodeString(143, 158, 1854));
  }

  public static File getPluginDexFile(Context cxt) {
    return new File(cxt.getDir(PLUGIN_DIR_NAME, 0), decodeString(158, 177, 9070));
  }

  public static File getPluginOdexFile(Context cxt) {
    return new File(cxt.getDir(PLUGIN_DIR_NAME, 0), decodeString(177, 191, 6316));
  }

  public static File getPluginLibFile(Context cxt) {
    return new File(cxt.getDir(PLUGIN_DIR_NAME, 0), decodeString(191, 209, 4718));
  }
}
