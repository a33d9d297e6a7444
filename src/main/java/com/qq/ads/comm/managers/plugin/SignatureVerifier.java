/*
 * Checks a file against an encoded signature: the file's digest, rendered in hex, must equal the
 * text recovered by decrypting the Base64 signature with a public key held in this class.
 * Holder.INSTANCE is created on first use of Holder. Its constructor parses the key once and
 * records in valid whether that worked, and every check fails if it did not. verifyFile hashes the
 * file and passes the hex to verifySignature, which decrypts and compares.
 */
package com.qq.ads.comm.managers.plugin;

import android.text.TextUtils;
import android.util.Base64;

import com.qq.e.comm.util.GDTLogger;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class SignatureVerifier {

  private static short[] encodedChars = {8862, 8858, 8852, 8885, 8862, 8850, 8931, 8852, 8848,
      8832, 8866, 8852, 8832, 8858, 8881, 8928, 8855, 8834, 8854, 8849, 8850, 8834, 8838, 8850,
      8850, 8935, 8852, 8861, 8850, 8855, 8848, 8849, 8890, 8834, 8856, 8849, 8884, 8834, 8855,
      8856, 8871, 8882, 8929, 8881, 8934, 8837, 8868, 8934, 8842, 8888, 8836, 8859, 8848, 8850,
      8889, 8935, 8865, 8857, 8848, 8868, 8832, 8929, 8929, 8932, 8926, 8956, 8928, 8934, 8853,
      8841, 8929, 8938, 8886, 8935, 8858, 8933, 8867, 8832, 8929, 8849, 8939, 8873, 8832, 8866,
      8929, 8833, 8884, 8849, 8867, 8843, 8838, 8870, 8862, 8884, 8932, 8892, 8841, 8853, 8930,
      8834, 8871, 8928, 8875, 8931, 8890, 8874, 8884, 8939, 8835, 8886, 8874, 8881, 8895, 8874,
      8861, 8886, 8848, 8833, 8849, 8933, 8884, 8858, 8862, 8886, 8891, 8853, 8839, 8891, 8886,
      8926, 8930, 8842, 8932, 8894, 8930, 8853, 8882, 8834, 8874, 8882, 8841, 8867, 8952, 8848,
      8857, 8842, 8860, 8839, 8863, 8862, 8935, 8956, 8839, 8859, 8856, 8867, 8938, 8838, 8893,
      8887, 8865, 8854, 8884, 8857, 8956, 8934, 8882, 8939, 8928, 8869, 8835, 8930, 8928, 8932,
      8934, 8842, 8848, 8837, 8929, 8895, 8862, 8869, 8836, 8850, 8833, 8865, 8861, 8895, 8849,
      8886, 8867, 8935, 8833, 8861, 8926, 8893, 8854, 8832, 8838, 8857, 8891, 8834, 8873, 8934,
      8939, 8852, 8865, 8956, 8853, 8928, 8938, 8839, 8868, 8858, 8855, 8850, 8834, 8850, 8849,
      9651, 9650, 9632, 22103, -27746, 25163, 25685, 18689, 32065, 19442, -29125, -29248, 30283,
      24684, 28392, 32283, 26969, 7281, 7288, 7177, 6242, 6243, 6257, 6170, 6159, 6678, 6689, 6689,
      6716, 6689, 6660, 6715, 6714, 6719, 6710, 6661, 6710, 6689, 6714, 6709, 6698, 6656, 6714,
      6708, 6685, 6706, 6695, 6694, 6689, 6710, 2948, 2999, 2976, 3003, 2996, 2987, 3058, 2944,
      2999, 2977, 2983, 3006, 2982, 4191, 4190, 4175, 4113, 7591, 7585, 7591, 7667, 7654, 7669,
      7648, 7650, 7667, 7610};

  private static String decodeString(int start, int end, int salt) {
    char[] string = new char[end - start];
    for (int i = 0; i < end - start; i++) {
      string[i] = (char) (encodedChars[start + i] ^ salt);
    }
    return new String(string);
  }

  /**
   * Set once by the constructor; false means key parsing threw and publicKey may be unset.
   */
  public final boolean valid;
  public PublicKey publicKey;

  /**
   * The JVM creates INSTANCE when Holder is first initialized, and class initialization makes that
   * creation happen once across threads.
   */
  public static final class Holder {

    public static final SignatureVerifier INSTANCE = new SignatureVerifier();
  }

  /**
   * Any failure while parsing the key is swallowed, leaving valid false instead of throwing to the
   * caller.
   */
  public SignatureVerifier() {
    boolean valid = false;
    try {
      String publicKeyStr = decodeString(0, 219, 8915);
      this.publicKey = this.parsePublicKey(publicKeyStr);
      valid = true;
    } catch (Throwable ignored) {
    }

    this.valid = valid;
  }

  /**
   * Decodes the Base64 key as X.509 data and turns three failure kinds into separate exception
   * messages; other exceptions propagate unchanged.
   */
  private PublicKey parsePublicKey(String publicKeyStr) throws Exception {
    try {
      byte[] pubKeyBytes = Base64.decode(publicKeyStr, Base64.DEFAULT);
      return KeyFactory.getInstance(decodeString(219, 222, 9697))
          .generatePublic(new X509EncodedKeySpec(pubKeyBytes));
    } catch (NoSuchAlgorithmException e) {
      throw new Exception(decodeString(232, 236, 1420));
    } catch (InvalidKeySpecException e) {
      throw new Exception(decodeString(228, 232, 6814));
    } catch (NullPointerException e) {
      throw new Exception(decodeString(222, 228, 1851));
    }
  }

  /**
   * The file is hashed in 16 KB chunks. Any exception leaves fileSigStr empty, and verifySignature
   * rejects an empty string. The inner exists check always passes, because the outer branch
   * already returned false for a missing file.
   */
  public boolean verifyFile(String input, File sourceFile) {
    if (sourceFile == null || !sourceFile.exists()) {
      return false;
    } else {
      String fileSigStr = "";
      if (sourceFile.exists()) {
        FileInputStream fis = null;
        try {
          MessageDigest m = MessageDigest.getInstance(decodeString(236, 239, 7228));
          fis = new FileInputStream(sourceFile);
          byte[] buffer = new byte[16384];

          int position;
          while ((position = fis.read(buffer)) > 0) {
            m.update(buffer, 0, position);
          }

          byte[] fileSigBytes = m.digest();
          fileSigStr = HexUtil.toHex(fileSigBytes);
        } catch (Exception ignored) {
        } finally {
          if (fis != null) {
            try {
              fis.close();
            } catch (Exception ignored) {
            }
          }

        }
      }
      return this.verifySignature(input, fileSigStr);
    }
  }

  /**
   * Returns false for an empty digest or an unusable key. Mode 2 is Cipher.DECRYPT_MODE, so the
   * public key decrypts the Base64-decoded input and the trimmed text becomes the expected digest.
   * Any failure in that step leaves sig null, and equals(null) is then false.
   */
  public boolean verifySignature(String input, String fileSigStr) {
    String utf8 = decodeString(239, 244, 6199);

    if (TextUtils.isEmpty(fileSigStr)) {
      return false;
    } else if (!this.valid) {
      return false;
    } else {
      String sig = null;
      if (this.publicKey != null) {
        byte[] inputBytes = Base64.decode(input, Base64.DEFAULT);

        try {
          Cipher cipher = Cipher.getInstance(new String(ALGORITHM, utf8));
          cipher.init(2, this.publicKey);
          byte[] outputBytes = cipher.doFinal(inputBytes);
          sig = new String(outputBytes, utf8).trim();
        } catch (Throwable t) {
          GDTLogger.d(decodeString(244, 269, 6739));
        }
      }

      // Case-sensitive comparison; both strings and the result are written to the debug log.
      boolean equalResult = fileSigStr.equals(sig);
      GDTLogger.d(decodeString(269, 282, 3026) + equalResult + decodeString(282, 286, 4140)
          + fileSigStr + decodeString(286, 296, 7559) + sig);
      return equalResult;
    }
  }

  /**
   * Transformation name for Cipher.getInstance, kept as bytes and turned into a string with the
   * utf8 charset on every verification.
   */
  public static final byte[] ALGORITHM = new byte[]{
      82, 83, 65, 47, 69, 67, 66, 47, 80, 75, 67, 83, 49, 80, 97, 100, 100, 105, 110, 103
  };
}
