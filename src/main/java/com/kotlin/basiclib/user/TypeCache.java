/*
 * Caches q$2 values under a TypeKey built from three Class objects, guarding the EventListener$2
 * map with synchronized blocks on the map itself. lookup borrows one shared TypeKey from the
 * pending AtomicReference, or creates a new one when another caller holds it. It fills in the
 * three classes, reads the map, then returns the key to pending. store inserts under a freshly
 * built TypeKey and replaces a null value with the shared DEFAULT entry.
 */
package com.kotlin.basiclib.user;

import android.yf;

import com.google.gson.q$2;
import com.taobao.agoo.R$style;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okio.EventListener$1;
import okio.EventListener$2;

/**
 * Cache keyed by three classes. A single key instance is pooled and reused for lookups.
 */
public class TypeCache {

  /**
   * Gate value read in setPending.
   */
  private static int[] keyTableA = new int[]{11316587};
  /**
   * Gate values read between the steps of lookup.
   */
  private static int[] keyTableB = new int[]{87053913, 75669603, 89394394, 42458034};
  /**
   * Read in store.
   */
  private static int[] keyTableC = new int[]{60379872};
  /**
   * Gate values read by decodeStringA.
   */
  private static int[] keyTableD = new int[]{29785538, 27677082, 99978462, 90807175};
  /**
   * Shared entry that store puts in place of a null value; built once in the static initializer.
   */
  public static final q$2 DEFAULT;
  public final EventListener$2 map = newMap();
  /**
   * Holds the idle reusable key; it is null before the first lookup returns a key and while a
   * lookup has the key checked out.
   */
  public final AtomicReference<yf> pending = newPendingRef();

  static {
    Class firstType = Object.class;
    Class secondType = Object.class;
    Class thirdType = Object.class;
    List entries = emptyList();
    R$style style = newStyle();
    // The inner com.bilibili.api R$style is built from three Object classes, an empty list, a
    // fresh taobao R$style and a null last argument; the outer q$2 wraps it in a one-element list.
    com.bilibili.api.R$style inner = new com.bilibili.api.R$style<>(firstType, secondType, thirdType, entries, style, null);
    Class outerFirstType = Object.class;
    Class outerSecondType = Object.class;
    Class outerThirdType = Object.class;
    List innerList = singletonList(inner);
    DEFAULT = new q$2<>(outerFirstType, outerSecondType, outerThirdType, innerList, null);
  }

  public TypeCache() {
  }

  public static List emptyList() {
    // Collections.emptyList and singletonList return immutable lists, so the lists held inside
    // DEFAULT cannot be changed afterwards.
    return Collections.emptyList();
  }

  public static R$style newStyle() {
    return new R$style<>();
  }

  public static List singletonList(Object element) {
    return Collections.singletonList(element);
  }

  public static EventListener$2 newMap() {
    return new EventListener$2();
  }

  public static AtomicReference newPendingRef() {
    return new AtomicReference<>();
  }

  // Position-dependent XOR decoder; every fourth character is bit-inverted.
  private static String decodeStringA(String str) {
    restart:
    while (true) {
      StringBuilder builder = newBuilder();
      char[] chars = toChars(str);

      for (int xorKeyIndex = 0; xorKeyIndex < chars.length; ++xorKeyIndex) {
        switch (xorKeyIndex % 4) {
          case 0: {
            // 0x40a2e reduces to 0x0a2e once cast to char.
            appendXor0(builder, (char) (chars[xorKeyIndex] ^ 0x40a2e));
            int check = keyTableD[1];
            if (check >= 0) {
              while ((check & (0x59abb59 ^ check)) <= 0) {
              }
            }
            break;
          }
          case 1: {
            appendXor1(builder, (char) (chars[xorKeyIndex] ^ 0x5863bca2));
            int check = keyTableD[2];
            if (check >= 0 && check % (0x4b49fc1 ^ check) == 15810658) {
            }
            break;
          }
          case 2: {
            appendXor2(builder, (char) (chars[xorKeyIndex] ^ 0x52588d15));
            int check = keyTableD[3];
            // A restart throws away the partial result and decodes str again from index 0.
            if (check >= 0 && check % (0x27ee3d3 ^ check) == 0) {
              continue restart;
            }
            break;
          }
          default: {
            appendInverted(builder, (char) ~chars[xorKeyIndex]);
            int check = keyTableD[0];
            if (check >= 0 && (check & (0xcd4fed ^ check)) == 0) {
              continue restart;
            }
            break;
          }
        }
      }

      // The result has one char per input char.
      return builderToString(builder);
    }
  }

  // Position-dependent XOR decoder; every fourth character is bit-inverted.
  private static String decodeStringB(String str) {
    // Uses the same per-position scheme as decodeStringA but with different keys and no restart,
    // so it always finishes in a single pass.
    StringBuilder builder = new StringBuilder();
    char[] chars = str.toCharArray();

    for (int xorKeyIndex = 0; xorKeyIndex < chars.length; ++xorKeyIndex) {
      switch (xorKeyIndex % 4) {
        case 0:
          builder.append((char) (chars[xorKeyIndex] ^ 0x404fa));
          break;
        case 1:
          builder.append((char) (chars[xorKeyIndex] ^ 0x58633c8c));
          break;
        case 2:
          builder.append((char) (chars[xorKeyIndex] ^ 0x50fb77b6));
          break;
        default:
          builder.append((char) ~chars[xorKeyIndex]);
          break;
      }
    }

    return builder.toString();
  }

  public static AtomicReference getPendingForTake(TypeCache cacheInstance) {
    return (AtomicReference) cacheInstance.pending;
  }

  public static Object getAndSetPending(AtomicReference pendingHolder, Object key) {
    // getAndSet returns the current key and clears the slot in one atomic step, so no two lookups
    // can hold the pooled key at once.
    return pendingHolder.getAndSet(key);
  }

  public static TypeKey newKey() {
    return new TypeKey();
  }

  public static void setFirstClass(Class firstClass, TypeKey keyObject) {
    keyObject.firstClass = firstClass;
  }

  public static void setSecondClass(Class secondClass, TypeKey keyObject) {
    keyObject.secondClass = secondClass;
  }

  public static void setThirdClass(Class thirdClass, TypeKey cacheKey) {
    // The third class is stored in the key's softInfoRef field.
    cacheKey.softInfoRef = thirdClass;
  }

  public static EventListener$2 getMapForSync(TypeCache cacheInstance) {
    return (EventListener$2) cacheInstance.map;
  }

  public static EventListener$2 getMapForGet(TypeCache cacheInstance) {
    return (EventListener$2) cacheInstance.map;
  }

  public static Object mapGet(EventListener$1 holderMap, Object cacheKey) {
    return holderMap.get(cacheKey);
  }

  public static AtomicReference getPendingForRelease(TypeCache cacheInstance) {
    return (AtomicReference) cacheInstance.pending;
  }

  public static void setPending(AtomicReference pendingHolder, Object key) {
    // Whichever key is released last stays in the pool, so extra keys created while another lookup
    // held the pooled one are simply dropped.
    pendingHolder.set(key);
    int check = keyTableA[0];
    if (check >= 0) {
      int result;
      do {
        result = check & (0x1fa6831 ^ check);
        check = 296266;
      } while (result != 296266);
      return;
    }
  }

  public static EventListener$2 getMapForPut(TypeCache cacheInstance) {
    return (EventListener$2) cacheInstance.map;
  }

  public static EventListener$2 getMapForStore(TypeCache cacheInstance) {
    return (EventListener$2) cacheInstance.map;
  }

  public static TypeKey newKeyOf(Class cacheKey, Class cacheKey2, Class cacheKey3) {
    return new TypeKey(cacheKey, cacheKey2, cacheKey3);
  }

  public static Object mapPut(EventListener$1 mapHolder, Object cacheKey, Object value) {
    return mapHolder.put(cacheKey, value);
  }

  public static StringBuilder newBuilder() {
    return new StringBuilder();
  }

  public static char[] toChars(String stringValue) {
    return stringValue.toCharArray();
  }

  public static StringBuilder appendInverted(StringBuilder builder, char chr) {
    return builder.append(chr);
  }

  public static StringBuilder appendXor0(StringBuilder builder, char chr) {
    return builder.append(chr);
  }

  public static StringBuilder appendXor1(StringBuilder builder, char chr) {
    return builder.append(chr);
  }

  public static StringBuilder appendXor2(StringBuilder builder, char chr) {
    return builder.append(chr);
  }

  public static String builderToString(StringBuilder builder) {
    return builder.toString();
  }

  /**
   * Returns whatever the map holds for the three classes; all three fields of the borrowed key are
   * overwritten before the map read, so a stale value from an earlier lookup cannot leak into this
   * one.
   */
  public q$2 lookup(Class rootClass, Class iconClass, Class softInfoRef) {
    // Takes the pooled key and leaves null behind; a concurrent lookup that finds null allocates
    // its own key.
    TypeKey keyObject = (TypeKey) getAndSetPending(getPendingForTake(this), null);
    if (keyObject == null) {
      keyObject = newKey();
    }

    setFirstClass(rootClass, keyObject);
    int firstCheck = keyTableB[0];
    if (firstCheck >= 0 && firstCheck % (0xd4d32a ^ firstCheck) == 87053913) {
    }

    setSecondClass(iconClass, keyObject);
    int secondCheck = keyTableB[1];
    if (secondCheck >= 0) {
      while ((secondCheck & (0x5e9ee19 ^ secondCheck)) <= 0) {
      }
    }

    setThirdClass(softInfoRef, keyObject);
    int thirdCheck = keyTableB[2];
    if (thirdCheck >= 0) {
      while ((thirdCheck & (0x396e715 ^ thirdCheck)) <= 0) {
      }
    }

    q$2 entry;
    // The read synchronizes on the same map object that store locks, so it never overlaps a put.
    synchronized (getMapForSync(this)) {
      entry = (q$2) mapGet(getMapForGet(this), keyObject);
    }

    // Return the key to the pool for the next lookup.
    setPending(getPendingForRelease(this), keyObject);
    int fourthCheck = keyTableB[3];
    if (fourthCheck >= 0) {
      while (fourthCheck % (0xb59ccd ^ fourthCheck) <= 0) {
      }
    }

    return entry;
  }

  /**
   * Inserts under a newly built key rather than the pooled one, because every lookup rewrites the
   * pooled key's fields and a stored key would change after insertion.
   */
  public void store(Class firstClass, Class secondClass, Class softInfoRef, q$2 decodePath) {
    q$2 value = decodePath;
    synchronized (getMapForPut(this)) {
      // store never puts null: store(A, B, C, null) maps the key for (A, B, C) to DEFAULT.
      mapPut(getMapForStore(this), newKeyOf(firstClass, secondClass, softInfoRef), decodePath == null ? TypeCache.DEFAULT : value);
      int check = keyTableC[0];
      return;
    }
  }
}
