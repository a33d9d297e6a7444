/*
 * A platform Fragment that binds a request manager to the hosting activity's lifecycle. onStart,
 * onStop and onDestroy forward to start, stop and destroy on the manager, which the no-argument
 * constructor builds. On attach, the fragment asks a retriever for the activity's root fragment,
 * stores it as parentRequestFragment and, when the root is not itself, adds itself to the root's
 * pendingFragments set; onDetach and onDestroy remove that link again. toString and a warning tag
 * are built at run time from slices of the encodedChars table, XORed with a mask and then passed
 * through a four-position character decoder.
 */
package com.google.gson;

import android.RequestNode;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.support.v4.app.UTF8DecoderSurrogateJSON;
import android.util.Log;

import com.huawei.android.hms.agent.SimplePropertyPreFiterStringCodec;
import com.tencent.connect.CLongCodec;

import java.util.HashSet;
import java.util.Set;

@Deprecated
public class RequestManagerFragment extends Fragment {
  /**
   * Created once per fragment and final. Every lifecycle hook reaches it through one of the small
   * getRequestManagerFor accessors.
   */
  public final com.google.gason.R$styleable requestManager;
  public final XorStringHelper requestManagerHolder;
  /**
   * Holds child fragments that registered with this fragment as their root. Entries are added in
   * attachToActivity and removed in detachFromParent, and because it is a set a child appears at
   * most once.
   */
  public final Set<RequestNode> pendingFragments;
  /**
   * The root this fragment registered with, or null when it is not registered. It may equal this
   * fragment itself, in which case no set was changed.
   */
  public RequestManagerFragment parentRequestFragment;
  /**
   * Shown by toString when the platform reports no parent fragment. This class never assigns it,
   * so it stays null unless outside code sets it.
   */
  public Fragment hostFragment;
  public SimplePropertyPreFiterStringCodec hostCodec;
  private static int[] startKeys = new int[]{69893575};
  private static int[] stopKeys = new int[]{95048374, 96502054};
  private static int[] detachKeys = new int[]{15275153};
  private static int[] stringKeys = new int[]{2747151, 10767233, 3998172, 89590899};
  private static int[] stopKeyB = new int[]{32479950};
  private static int[] detachSeeds = new int[]{65386613, 8137987};
  private static int[] startSeeds = new int[]{49414770, 87527364};
  private static int[] disposeKeys = new int[]{9059505};
  private static int[] attachKeys = new int[]{36565685, 56496668};
  private static int[] destroyKeys = new int[]{34730010, 54297581, 44302735};
  private static int[] removeKeys = new int[]{78172216};
  private static int[] addKeys = new int[]{20197182, 29494547};
  private static int[] helperKeys = new int[]{19049629, 777651, 69611849, 26912391};
  private static int[] activityKeys = new int[]{33098176};
  private static int[] updateKeys = new int[]{64863113};
  private static int[] stopKeyC = new int[]{19085284};
  /**
   * Holds 19 encoded entries. Callers read the slices 0 to 10, 10 to 18 and 18 to 19, each XORed
   * with its own mask.
   */
  private static short[] encodedChars = new short[] {-1154, -4023, 11876, 16111, -1203, -3997, 11855, 16120,
          -1214, -3984, 26733, 25422, -17031, -21035, 26739, 25424, -17044, -21094, 29835};

  /**
   * Copies encodedChars from startInclusive up to endExclusive into a new array, XORing each entry
   * with mask and truncating it to char. For example, decodeRange(18, 19, m) returns a
   * one-character string. An end before the start throws NegativeArraySizeException, and indexes
   * past 18 throw ArrayIndexOutOfBoundsException.
   */
  private static String decodeRange(int startInclusive, int endExclusive, int mask) {
    char[] result = new char[endExclusive - startInclusive];
    for (int i = 0; i < endExclusive - startInclusive; i++) {
      result[i] = (char) ((int) encodedChars[i + startInclusive] ^ mask);
    }
    return newStringFromChars(result);
  }

  /**
   * The platform recreates fragments through a public no-argument constructor. Each instance gets
   * its own new request manager.
   */
  public RequestManagerFragment() {
    this(newRequestManager());
  }

  public static String newStringFromChars(char[] chars) {
    return new String(chars);
  }

  /**
   * The holder receives this before requestManager is assigned, so the field is still null while
   * the holder is being built. pendingFragments is created empty.
   */
  private RequestManagerFragment(com.google.gason.R$styleable requestManager) {
    this.requestManagerHolder = newRequestManagerHolder(this);
    this.pendingFragments = newPendingSet();
    this.requestManager = requestManager;
  }

  public static com.google.gason.R$styleable newRequestManager() {
    return new com.google.gason.R$styleable();
  }

  public static boolean isLoggableTag(String tag, int level) {
    return Log.isLoggable(tag, level);
  }

  public static com.google.gason.R$styleable getRequestManagerForDispose(RequestManagerFragment fragment) {
    return fragment.requestManager;
  }

  /**
   * Called only from onDestroy. It destroys the manager, and no lifecycle method in this class
   * starts it again afterwards.
   */
  public static void disposeRequestManager(com.google.gason.R$styleable requestManager) {
    requestManager.destroy();
    int[] array = disposeKeys;
    int key = array[0];
    if (key >= 0 && key % (0x4a8d0e ^ key) == 9059505) {
    }
  }

  /**
   * Used by onDestroy. Because detachFromParent clears the link, calling this after onDetach finds
   * no parent and changes nothing.
   */
  public static void unregisterFromParent(RequestManagerFragment fragment) {
    fragment.detachFromParent();
    int[] array = detachKeys;
    int key = array[0];
    if (key >= 0) {
      while ((key & (0x57d884b ^ key)) <= 0) {
      }
    }
  }

  /**
   * Used by onDetach. It makes the same detachFromParent call as unregisterFromParent.
   */
  public static void stopRequestsOnDetach(RequestManagerFragment fragment) {
    fragment.detachFromParent();
    int[] array = stopKeyB;
    int key = array[0];
    if (key >= 0) {
      while (key % (0x13d8f53 ^ key) <= 0) {
      }
    }
  }

  /**
   * Calls super.onDetach first and then leaves the root's pending set, so a detached fragment is
   * no longer reachable through its former root.
   */
  @Override
  public void onDetach() {
    while (true) {
      super.onDetach();
      int[] array = detachSeeds;
      int key = array[0];
      stopRequestsOnDetach(this);
      array = detachSeeds;
      key = array[1];
      if (key >= 0 && key % (0x78c333 ^ key) == 0) {
        continue;
      }
      break;
    }
  }

  /**
   * The platform's onStart runs before the manager is started, so the manager begins only once the
   * fragment itself has started.
   */
  @Override
  public void onStart() {
    super.onStart();
    int[] array = startSeeds;
    int key = array[0];
    if (key >= 0) {
      while ((key & (0x369b76 ^ key)) <= 0) {
      }
    }
    startRequestManager(getRequestManagerForStart(this));
    array = startSeeds;
    key = array[1];
    if (key >= 0) {
      while ((key & (0xfa0208 ^ key)) <= 0) {
      }
    }
  }

  public static com.google.gason.R$styleable getRequestManagerForStart(RequestManagerFragment fragment) {
    return fragment.requestManager;
  }

  public static void startRequestManager(com.google.gason.R$styleable requestManager) {
    requestManager.start();
    int[] array = startKeys;
    int key = array[0];
    if (key >= 0) {
      while ((key & (0x49ff78 ^ key)) <= 0) {
      }
    }
  }

  /**
   * Mirrors onStart: the platform callback runs first, then the manager is stopped while the
   * fragment stays alive for a later onStart.
   */
  @Override
  public void onStop() {
    super.onStop();
    int[] array = stopKeys;
    int key = array[0];
    if (key >= 0) {
      int masked;
      do {
        masked = key & (0x51dc4b5 ^ key);
        key = 10621442;
      } while (masked != 10621442);
    }
    stopRequestManager(getRequestManagerForStop(this));
    array = stopKeys;
    key = array[1];
    if (key >= 0) {
      int masked;
      do {
        masked = key & (0x4993a35 ^ key);
        key = 21004546;
      } while (masked != 21004546);
    }
  }

  public static com.google.gason.R$styleable getRequestManagerForStop(RequestManagerFragment fragment) {
    return fragment.requestManager;
  }

  public static void stopRequestManager(com.google.gason.R$styleable requestManager) {
    requestManager.stop();
    int[] array = stopKeyC;
    int key = array[0];
    if (key >= 0) {
      while (key % (0x5e0fb22 ^ key) <= 0) {
      }
    }
  }

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  public static StringBuilder appendStringA(StringBuilder sb, String value) {
    return sb.append(value);
  }

  public static String decodeHeader(int start, int end, int mask) {
    return decodeRange(start, end, mask);
  }

  /**
   * Passes its argument through this class's own four-position decoder. toString uses it on the
   * header slice.
   */
  public static String decryptStringA(String encoded) {
    return decryptStringWithKeys(encoded);
  }

  public static String internStringA(String s) {
    return s.intern();
  }

  public static StringBuilder appendStringB(StringBuilder sb, String value) {
    return sb.append(value);
  }

  public static Fragment getParentOf(Fragment fragment) {
    return fragment.getParentFragment();
  }

  public static Fragment getHostFragment(RequestManagerFragment fragment) {
    return fragment.hostFragment;
  }

  public static StringBuilder appendObject(StringBuilder sb, Object value) {
    return sb.append(value);
  }

  public static String decodeFooter(int start, int end, int mask) {
    return decodeRange(start, end, mask);
  }

  public static String decryptStringB(String encoded) {
    return decryptStringWithKeys(encoded);
  }

  public static String internStringB(String s) {
    return s.intern();
  }

  public static StringBuilder appendStringC(StringBuilder sb, String value) {
    return sb.append(value);
  }

  public static String builderToString(StringBuilder sb) {
    return sb.toString();
  }

  /**
   * Passes this into the holder stored as requestManagerHolder.
   */
  public static ActivityTask.FragmentHolder newRequestManagerHolder(RequestManagerFragment fragment) {
    return new ActivityTask.FragmentHolder(fragment);
  }

  public static HashSet newPendingSet() {
    return new HashSet();
  }

  /**
   * Concatenates four parts in order. First comes super.toString(), then a decoded piece from
   * slice 10 to 18 with mask 21080, then the parent fragment, and finally a one-character piece
   * from slice 18 to 19 with mask 20152. The two decoded pieces are interned, so repeated calls
   * share the same String instances.
   */
  @Override
  public String toString() {
    int[] array;
    int key;
    StringBuilder stringbuilder = newBuilder();
    appendStringA(stringbuilder, super.toString());
    array = stringKeys;
    key = array[0];
    if (key >= 0) {
      int masked;
      do {
        masked = key & (0x18d37c0 ^ key);
        key = 2148367;
      } while (masked != 2148367);
    }
    appendStringB(stringbuilder,
            internStringA(decryptStringA(decodeHeader(10, 18, 21080))));
    array = stringKeys;
    key = array[1];
    if (key >= 0) {
      int masked;
      do {
        masked = key & (0x5699c40 ^ key);
        key = 8668033;
      } while (masked != 8668033);
    }
    // getParentFragment returns null for a fragment attached directly to an activity, and then
    // hostFragment is used. If both are null, StringBuilder.append(Object) writes the text null.
    Fragment fragment = getParentOf(this);
    if(fragment == null){
      fragment = getHostFragment(this);
    }
    appendObject(stringbuilder, fragment);
    array = stringKeys;
    key = array[2];
    if (key >= 0) {
      int masked;
      do {
        masked = key & (0x433ebc2 ^ key);
        key = 786460;
      } while (masked != 786460);
    }
    appendStringC(stringbuilder,
            internStringB(decryptStringB(decodeFooter(18, 19, 20152))));
    array = stringKeys;
    key = array[3];
    if (key >= 0) {
      int masked;
      do {
        masked = key & (0x2fbdce7 ^ key);
        key = 84148240;
      } while (masked != 84148240);
    }
    return builderToString(stringbuilder);
  }

  public static RequestManagerFragment getParentRequestFragment(RequestManagerFragment fragment) {
    return fragment.parentRequestFragment;
  }

  public static Set getPendingFragments(RequestManagerFragment fragment) {
    return fragment.pendingFragments;
  }

  public static void setParentRequestFragment(RequestManagerFragment parent, RequestManagerFragment fragment) {
    fragment.parentRequestFragment = parent;
  }

  /**
   * Removes this fragment from its root's pending set and then clears the link. When no root is
   * set it does nothing. Because it runs before each new registration, a fragment sits in at most
   * one root's set.
   */
  public final void detachFromParent() {
    RequestManagerFragment parentFragment = getParentRequestFragment(this);
    if (parentFragment != null) {
      getPendingFragments(parentFragment).remove(this);
      setParentRequestFragment(null, this);
      int[] array = removeKeys;
      int key = array[0];
      if (key >= 0 && key % (0x5730fad ^ key) == 15798542) {
      }
    }
  }

  /**
   * Runs only detachFromParent, so attachToActivity always starts from an unregistered state.
   */
  public static void ensureRegistered(RequestManagerFragment fragment) {
    int[] array = updateKeys;
    int key;
    do {
      fragment.detachFromParent();
      array = updateKeys;
      key = array[0];
    } while (key >= 0 && (key & (0x23c08d0 ^ key)) == 0);
  }

  public static UTF8DecoderSurrogateJSON getRequestManagerRetriever(Context context) {
    return UTF8DecoderSurrogateJSON.a(context);
  }

  /**
   * Reads field f of the retriever. attachToActivity treats a null result as fatal.
   */
  public static CLongCodec getCodec(UTF8DecoderSurrogateJSON retriever) {
    return retriever.f;
  }

  public static FragmentManager getFragmentManagerOf(Activity activity) {
    return activity.getFragmentManager();
  }

  /**
   * Its result is passed as the last argument to getFragment in attachToActivity.
   */
  public static boolean isActivityDestroyed(Context context) {
    return CLongCodec.d(context);
  }

  public static RequestManagerFragment createFragmentFor(CLongCodec connectivityMonitorFactory, FragmentManager childFragmentManager, Fragment fragment, boolean isActivityDestroyed) {
    return connectivityMonitorFactory.getFragment(childFragmentManager, fragment, isActivityDestroyed);
  }

  public static void setParentRequestFragmentB(RequestManagerFragment parent, RequestManagerFragment fragment) {
    fragment.parentRequestFragment = parent;
  }

  /**
   * On the platform Fragment, equals is final and compares identity, so this is true only when
   * both arguments are the same instance.
   */
  public static boolean isSameFragment(Fragment fragment, Object other) {
    return fragment.equals(other);
  }

  public static RequestManagerFragment getParentRequestFragmentB(RequestManagerFragment fragment) {
    return fragment.parentRequestFragment;
  }

  public static Set getPendingFragmentsB(RequestManagerFragment parentRequestFragment) {
    return parentRequestFragment.pendingFragments;
  }

  public static void attachToActivityInternal(RequestManagerFragment fragment, Activity activity) {
    fragment.attachToActivity(activity);
    int[] array = activityKeys;
    int key = array[0];
    if (key >= 0) {
      while (key % (0x432cfaf ^ key) <= 0) {
      }
    }
  }

  /**
   * First drops any old registration. It then takes the factory from the activity's retriever and
   * asks it for the root fragment for the activity's FragmentManager, passing no parent fragment.
   * The result is stored as parentRequestFragment, and when that root is a different instance this
   * fragment is added to the root's pendingFragments.
   */
  public final void attachToActivity(Activity activity) {
    int[] array;
    int key;
    RequestManagerFragment current;
    while (true) {
      ensureRegistered(this);
      array = addKeys;
      key = array[0];
      if (key >= 0) {
        int masked;
        do {
          masked = key % (0x368ac84 ^ key);
          key = 20197182;
        } while (masked != 20197182);
      }
      CLongCodec connectivityMonitorFactory = getCodec(getRequestManagerRetriever(activity));
      // throw null raises NullPointerException. That aborts attachment before any link is made,
      // and because onAttach catches only IllegalStateException, the exception propagates to the
      // platform.
      if (connectivityMonitorFactory == null) {
        //noinspection ConstantConditions
        throw null;
      }
      current = createFragmentFor(
              connectivityMonitorFactory,
          getFragmentManagerOf(activity),
          null,
          isActivityDestroyed(activity));
      setParentRequestFragmentB(current, this);
      array = addKeys;
      key = array[1];
      if (key < 0 || (key & (0x6d193d ^ key)) != 0) {
        break;
      }
    }
    // 当前RequestManagerFragment的parentRequestFragment字段已设为获取到的current.
    // 如果current不等于当前RequestManagerFragment,就把当前fragment加入current的待处理set中.
    if (!isSameFragment(this, current)) {
      getPendingFragmentsB(getParentRequestFragmentB(this)).add(this);
    }
  }

  public static String decodeHeaderB(int start, int end, int mask) {
    return decodeRange(start, end, mask);
  }

  public static String decryptStringC(String encoded) {
    return decryptStringWithKeys(encoded);
  }

  public static String internStringC(String s) {
    return s.intern();
  }

  public static StringBuilder newBuilderB() {
    return new StringBuilder();
  }

  public static char[] toCharArrayB(String s) {
    return s.toCharArray();
  }

  public static StringBuilder appendCharA(StringBuilder sb, char c) {
    return sb.append(c);
  }

  public static StringBuilder appendCharB(StringBuilder sb, char c) {
    return sb.append(c);
  }

  public static StringBuilder appendCharC(StringBuilder sb, char c) {
    return sb.append(c);
  }

  public static StringBuilder appendCharD(StringBuilder sb, char c) {
    return sb.append(c);
  }

  public static String builderToStringB(StringBuilder sb) {
    return sb.toString();
  }

  /**
   * Unlike the other decoders, this one has no restart label. Each character is transformed
   * exactly once, by index modulo 4: positions 0 to 2 XOR with masks truncated to 16 bits, and
   * position 3 is complemented. The output length equals the input length.
   */
  private static String decryptStringWithKeys(String encrypted) {
    StringBuilder sb = newBuilderB();
    char[] chars = toCharArrayB(encrypted);
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          appendCharB(sb, (char) (chars[i] ^ 0x23a4e));
          int[] array = helperKeys;
          int key = array[1];
          if (key >= 0) {
            while ((key & (0x4da468a ^ key)) <= 0) {
            }
          }
          break;

        case 1:
          appendCharC(sb, (char) (chars[i] ^ 0x56933166));
          array = helperKeys;
          key = array[2];
          break;

        case 2:
          appendCharD(sb, (char) (chars[i] ^ 0x1275ef40));
          array = helperKeys;
          key = array[3];
          if (key >= 0) {
            while ((key & (0x56688ff ^ key)) <= 0) {
            }
          }
          break;

        case 3:
          appendCharA(sb, (char) (~chars[i]));
          array = helperKeys;
          key = array[0];
          if (key >= 0 && key % (0x5d338ad ^ key) == 19049629) {
          }
      }
    }
    return builderToStringB(sb);
  }

  /**
   * Follows the same index-modulo-4 pattern with different masks at positions 0 to 2. An empty
   * input returns an empty string.
   */
  private static String decryptStringSimple(String encrypted) {
    StringBuilder sb = new StringBuilder();
    char[] chars = encrypted.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      switch (i % 4) {
        case 0:
          sb.append((char) (chars[i] ^ 0x36959));
          break;

        case 1:
          sb.append((char) (chars[i] ^ 0x582ae302));
          break;

        case 2:
          sb.append((char) (chars[i] ^ 0x50a8a885));
          break;

        case 3:
          sb.append((char) (~chars[i]));
          break;
      }
    }
    return sb.toString();
  }

  /**
   * The platform's onAttach runs before registration. An IllegalStateException thrown during
   * registration is caught, which leaves the fragment unregistered, and the method returns
   * normally.
   */
  @Override
  public void onAttach(Activity activity) {
    int[] array;
    int key;
    while (true) {
      super.onAttach(activity);
      array = attachKeys;
      key = array[0];
      if (key >= 0 && (key & (0x21c61a ^ key)) == 0) {
        continue;
      }
      try {
        attachToActivityInternal(this, activity);
        array = attachKeys;
        key = array[1];
        if (key >= 0 && (key & (0x39e5339 ^ key)) == 0) {
          continue;
        }
      } catch (IllegalStateException e) {
        // Builds the tag from slice 0 to 10 using mask -16030. Level 5 equals Log.WARN, and
        // isLoggable only checks that level and writes no message.
        isLoggableTag(internStringC(decryptStringC(decodeHeaderB(0, 10, -16030))), 5);
      }
      return;
    }
  }

  /**
   * Runs the platform's onDestroy, then destroys the request manager, then removes this fragment
   * from its root's pending set, in that order.
   */
  @Override
  public void onDestroy() {
    int[] array;
    int key;
    while (true) {
      super.onDestroy();
      array = destroyKeys;
      key = array[0];
      if (key >= 0) {
        while (key % (0x3c7e08a ^ key) <= 0) {
        }
      }
      disposeRequestManager(getRequestManagerForDispose(this));
      array = destroyKeys;
      key = array[1];
      if (key >= 0) {
        while ((key & (0x2eb3570 ^ key)) <= 0) {
        }
      }
      unregisterFromParent(this);
      array = destroyKeys;
      key = array[2];
      if (key >= 0 && (key & (0x5ab5656 ^ key)) == 0) {
        continue;
      }
      break;
    }
  }
}
