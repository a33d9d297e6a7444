package androidx.activity;

import android.content.ContentResolver;
import android.support.v4.app.Test;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.List;

import okio.EventListener;
import okio.OnEditorAction$1;

/**
 * Bundles a shared {@link EventListener} with the parsers, helper and resolver passed in.
 */
public class LoaderContext {
  // Decodes a string whose chars were XOR-ed with a key repeating every four positions.
  private static String decryptString(String encoded) {
    // After the char cast the masks are 0x19be, 0x8de4 and 0xe929; position 3 is XOR with 0xffff.
    StringBuilder sb = newBuilder();
    char[] chars = toCharArray(encoded);
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0: {
          appendFirstChar(sb, (char) (chars[i] ^ 0x419be));
          // The checks on decryptKeys only reassign the local check; sb is never touched by them.
          int check = decryptKeys[1];
          if (check >= 0) {
            int masked;
            do {
              masked = check & (0x479087c ^ check);
              check = 25346818;
            } while (masked != 25346818);
          }
          break;
        }
        case 1: {
          appendSecondChar(sb, (char) (chars[i] ^ 0x58658de4));
          int check = decryptKeys[2];
          if (check >= 0) {
            while ((check & (0x4da4507 ^ check)) <= 0) {}
          }
          break;
        }
        case 2: {
          appendThirdChar(sb, (char) (chars[i] ^ 0x77fee929));
          int check = decryptKeys[3];
          if (check >= 0 && check % (0x49b2ca9 ^ check) == 6403291) {}
          break;
        }
        default: {
          appendFourthChar(sb, (char) ~chars[i]);
          int check = decryptKeys[0];
          if (check >= 0) {
            int remainder;
            do {
              remainder = check % (0x5bca24b ^ check);
              check = 1247098;
            } while (remainder != 1247098);
          }
          break;
        }
      }
    }
    return buildString(sb);
  }

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  public static char[] toCharArray(String s) {
    return s.toCharArray();
  }

  public static StringBuilder appendFourthChar(StringBuilder sbuilder, char ch) {
    return sbuilder.append(ch);
  }

  public static StringBuilder appendFirstChar(StringBuilder sbuilder, char ch) {
    return sbuilder.append(ch);
  }

  public static StringBuilder appendSecondChar(StringBuilder sbuilder, char ch) {
    return sbuilder.append(ch);
  }

  public static StringBuilder appendThirdChar(StringBuilder sbuilder, char ch) {
    return sbuilder.append(ch);
  }

  public static String buildString(StringBuilder sbuilder) {
    return sbuilder.toString();
  }

  public static EventListener createListener() {
    return new EventListener();
  }

  /**
   * Created once during class initialization; every LoaderContext shares this one listener, and
   * the constructor offers no way to supply another.
   */
  public static final EventListener DEFAULT_LISTENER = createListener();

  public final EventListener listener;
  public final OnEditorAction$1 dialogSubscriber;
  public final Test drawableHelper;
  public final List<ImageHeaderParser> parsers;
  public final ContentResolver contentResolver;
  /**
   * Static fields initialize in textual order, so this array is still null while DEFAULT_LISTENER
   * is being created.
   */
  private static int[] decryptKeys = {94201624, 93571966, 81322170, 93517066};

  public LoaderContext(List parsers, OnEditorAction$1 dialogSubscriber, Test testHelper, ContentResolver contentResolver) {
    // The raw List is stored as given, not copied, so later changes by the caller show through;
    // element types are unchecked, so a wrong element fails only when read as an
    // ImageHeaderParser.
    this.parsers = parsers;
    this.dialogSubscriber = dialogSubscriber;
    this.drawableHelper = testHelper;
    this.contentResolver = contentResolver;
    this.listener = DEFAULT_LISTENER;
  }
}
