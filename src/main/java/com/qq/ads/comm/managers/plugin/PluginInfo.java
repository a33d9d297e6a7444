/*
 * Pairs a plugin file (sourceFile) with its metadata file (targetFile). load() reads the metadata
 * as a version code and an encoded checksum, split on a fixed delimiter. It succeeds only when
 * SignatureVerifier confirms the checksum against sourceFile. content is set as soon as the
 * metadata is read, but checksum and versionCode change only on success. matches then moves or
 * copies both files to the locations it is given.
 */
package com.qq.ads.comm.managers.plugin;

import android.text.TextUtils;

import com.qq.e.comm.util.GDTLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class PluginInfo {

  private static short[] encodedChars = {9056, 9053, 9030, 9024, 9045, 9041, 9036, 9034, 9035,
      8965, 9042, 9037, 9036, 9033, 9024, 8965, 9030, 9033, 9034, 9046, 9024, 8965, 9031, 9040,
      9027, 9027, 9024, 9047, 9047, 9024, 9028, 9025, 9024, 9047, 5383, 5383, 5383, 5383, 5383,
      8487, 8474, 8449, 8455, 8466, 8470, 8459, 8461, 8460, 8514, 8469, 8458, 8459, 8462, 8455,
      8514, 8449, 8458, 8455, 8449, 8457, 8459, 8460, 8453, 8514, 8466, 8462, 8471, 8453, 8459,
      8460};

  private static String decodeString(int start, int end, int salt) {
    char[] string = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      string[i] = (char) (encodedChars[start + i] ^ salt);
    }
    return new String(string);
  }

  public final File sourceFile;
  public final File targetFile;
  public String checksum;
  public int versionCode;
  public String content;

  public PluginInfo(File sourceFile, File targetFile) {
    this.sourceFile = sourceFile;
    this.targetFile = targetFile;
  }

  /**
   * Returns null for a null or missing file; lines are joined with no separator, so line breaks in
   * the metadata disappear. Closing the BufferedReader also closes the wrapped FileReader.
   */
  private String readFile(File file) throws IOException {
    if (file == null || !file.exists()) {
      return null;
    } else {
      FileReader fileReader = null;
      BufferedReader bufferedReader = null;
      String readLine;
      try {
        fileReader = new FileReader(file);
        bufferedReader = new BufferedReader(fileReader);
        StringBuilder sb = new StringBuilder();
        String line;
        while ((line = bufferedReader.readLine()) != null) {
          sb.append(line);
        }

        readLine = sb.toString();
      } catch (IOException e) {
        throw e;
      } finally {
        try {
          if (bufferedReader != null) {
            bufferedReader.close();
          }
        } catch (Exception e) {
          GDTLogger.d(decodeString(0, 34, 8997));
        }
      }

      return readLine;
    }
  }

  public boolean load() {
    try {
      if (!this.targetFile.exists() || !this.sourceFile.exists()) {
        return false;
      }

      this.content = this.readFile(this.targetFile);
      if (TextUtils.isEmpty(this.content)) {
        return false;
      }

      // Exactly two parts are required. For example, a first part of "12" sets versionCode to 12.
      // A first part that fails to parse leaves versionCode at 0 but does not block success.
      String[] contents = this.content.split(decodeString(34, 39, 5412));
      if (contents.length == 2) {
        String checksum = contents[1];
        String versionCodeStr = contents[0];
        int versionCode = 0;
        try {
          versionCode = Integer.parseInt(versionCodeStr);
        } catch (Throwable ignored) {
        }

        // Uses the shared verifier; if its key failed to parse, this check is false for every
        // file.
        if (SignatureVerifier.Holder.INSTANCE.verifyFile(checksum, this.sourceFile)) {
          this.checksum = checksum;
          this.versionCode = versionCode;
          return true;
        }
      }
    } catch (Throwable t) {
      GDTLogger.d(decodeString(39, 70, 8546));
    }
    return false;
  }

  /**
   * Each side holds if the paths are equal or moveOrCopy succeeds. Because of short-circuiting, a
   * failure on the source side leaves the target untouched. A failure on the target side can leave
   * the source already moved.
   */
  public boolean matches(File source, File target) {
    return (source.equals(this.sourceFile) || FileUtil.moveOrCopy(this.sourceFile, source))
        && (target.equals(this.targetFile) || FileUtil.moveOrCopy(this.targetFile, target));
  }

  public String getChecksum() {
    return this.checksum;
  }

  public int getVersionCode() {
    return this.versionCode;
  }

  public String getContent() {
    return this.content;
  }
}
