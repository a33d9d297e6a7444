/*
 * Finds the current process name, turns it into a hex digest suffix for per-process directory
 * names, and extracts the built-in plugin from the app's assets. getProcessName caches its result
 * in processName, and suffixWithProcessHash reads only that cache. For this reason getProcessName
 * must run before FileUtil first loads, or FileUtil's directory names stay unsuffixed.
 * installAssetPlugin also writes the metadata file in the version-and-signature form that
 * PluginInfo.load parses.
 */
package com.qq.ads.comm.managers.plugin;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.comm.constants.CustomPkgConstants;
import com.qq.e.comm.constants.Sig;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings({"PMD.TooManyMethods", "PMD.UnusedPrivateMethod", "unused", "EmptyMethod"})
public class PluginInstaller {

  private static short[] encodedChars = {7162, 7160, 7151, 7154, 7149, 7154, 7151, 7138, 5924,
      9510, 1741, 1732, 1717, 2340, 2341, 2359, 2396, 2377, 8029, 8030, 8014, 8027, 8030, 8012,
      7944, 7956, 8016, 8027, 8008, 9796, 9799, 9815, 9852, 9811, 9807, 9814, 9796, 9802, 9805,
      2760, 2760, 2760, 2760, 2760, 4076, 4077, 4095, 3988, 3969, 30540, 23144, 17982, -25629,
      19887, -26181};

  private static String decodeString(int start, int end, int salt) {
    char[] string = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      string[i] = (char) (encodedChars[start + i] ^ salt);
    }
    return new String(string);
  }

  // Shared cache of the process name; volatile so that reads outside the synchronized methods see
  // the stored value.
  public static volatile String processName;

  // Returns the cached name if one is set; otherwise it asks the platform and caches what it
  // finds. When no process entry matches this pid the result is null and the cache stays empty, so
  // a later call tries again.
  public static synchronized String getProcessName(Context cxt) {
    boolean processName =
        !TextUtils.isEmpty(PluginInstaller.processName);
    if (processName) {
      return PluginInstaller.processName;
    }

    // Application.getProcessName exists only from API level 28, so older devices scan the running
    // processes for this pid instead.
    if (Build.VERSION.SDK_INT >= 28) { //P的新api
      PluginInstaller.processName = Application.getProcessName();
      return PluginInstaller.processName;
    }

    int pid = android.os.Process.myPid();
    ActivityManager am = (ActivityManager) cxt.getSystemService(decodeString(0, 8, 7067));
    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
    if (runningAppProcesses != null) {
      for (ActivityManager.RunningAppProcessInfo procInfo : runningAppProcesses) {
        try {
          if (procInfo.pid == pid) {
            PluginInstaller.processName = procInfo.processName;
            return PluginInstaller.processName;
          }
        } catch (Exception ignored) {
        }
      }
    }
    return null;
  }

  // Never calls getProcessName itself, so an empty cache returns name unchanged, as does an empty
  // name. A separator is appended unless the process name ends in one particular character,
  // followed by the hex digest of the process name's bytes. If the digest or charset lookup
  // throws, the raw process name is appended instead.
  public static synchronized String suffixWithProcessHash(String name) {
    Object suffix = PluginInstaller.processName;
    if (TextUtils.isEmpty(name) || TextUtils.isEmpty((CharSequence) suffix)) {
      return name;
    }
    boolean equals = ((String) suffix).endsWith(decodeString(8, 9, 6011));
    StringBuilder nameBuilder = new StringBuilder(
        name + (equals ? "" : decodeString(9, 10, 9593)));

    try {
      MessageDigest m = MessageDigest.getInstance(decodeString(10, 13, 1664));
      m.update(((String) suffix).getBytes(decodeString(13, 18, 2417)));
      byte[] processHashCode = m.digest();
      nameBuilder.append(HexUtil.toHex(processHashCode));
    } catch (Exception e) {
      nameBuilder.append(suffix);
    }
    return nameBuilder.toString();
  }

  // Acts only if the plugin appears in the asset directory listing, and writes the metadata file
  // before copying. A failed copy can therefore leave metadata behind. Returns true only after the
  // whole plugin has been written; any Throwable is logged, reported and yields false.
  public static boolean installAssetPlugin(Context cxt, File pluginFile, File metaDataFile) {
    boolean isCopied = false;

    final String ASSET_PLUGIN_NAME = decodeString(18, 29, 7994);
    final String ASSET_PLUGIN_DIR = decodeString(29, 39, 9763);
    final AssetManager am = cxt.getAssets();
    try {
      // The returned tag is discarded.
      FileUtil.getPluginTag();
      String[] files = am.list(ASSET_PLUGIN_DIR);
      // A non-negative binarySearch result means the plugin name was found in the listing.
      if (Arrays.binarySearch(files, ASSET_PLUGIN_NAME) >= 0) {
        String assetPluginPath = ASSET_PLUGIN_DIR + File.separator + ASSET_PLUGIN_NAME;
        String assetPluginSig =
             Sig.ASSET_PLUGIN_SIG == null ? "" :  Sig.ASSET_PLUGIN_SIG;

        FileUtil.writeText(
            SDKStatus.getBuildInPluginVersion() + decodeString(39, 44, 2795) + assetPluginSig,
            metaDataFile);

        if (!TextUtils.isEmpty(CustomPkgConstants.getAssetPluginXorKey())) {
          InputStream is = am.open(assetPluginPath);
          OutputStream os = new FileOutputStream(pluginFile);
          byte[] xorBuffer = CustomPkgConstants.getAssetPluginXorKey()
              .getBytes(Charset.forName(decodeString(44, 49, 4025)));
          byte[] inputBuffer = new byte[1024];
          int xi = 0, bi;
          int inputSize = 0;
          // The first 64 bytes are copied unchanged and every later byte is XORed with the key,
          // cycling through it. inputSize counts across reads, so the boundary holds between
          // chunks. For example, with a 4-byte key, offset 64 uses key[0], offset 67 uses key[3]
          // and offset 68 uses key[0] again.
          int inputSizeNeedEncode = 64;
          while ((bi = is.read(inputBuffer)) > 0) {
            for (int k = 0; k < bi; k++) {
              if (inputSize++ >= inputSizeNeedEncode) {
                inputBuffer[k] = (byte) (inputBuffer[k] ^ xorBuffer[xi % xorBuffer.length]);
                xi++;
              }
            }
            os.write(inputBuffer, 0, bi);
          }
          is.close();
          os.close();
          isCopied = true;
        } else {
          // With no key configured, the asset is copied byte for byte.
          isCopied = FileUtil.copyStreamToFile(am.open(assetPluginPath), pluginFile);
        }
      }
    } catch (Throwable t) {
      GDTLogger.e(decodeString(49, 55, 5278), t);
      ErrorReporter.report(t, t.getMessage());
    }

    return isCopied;
  }
}
