/*
 * Adds the java.util.Map interface on top of the EventListener$1 storage and builds collection
 * views lazily. getBacking creates one EventListener$2$1 adapter per map on first use and keeps it
 * in backing. entrySet, keySet and values each ask for that adapter and cache a k_2 view object in
 * one of its fields, so repeated calls return the same view. putAll requests room for the combined
 * count once, then inserts entry by entry through put.
 */
package okio;

import android.k_2;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class EventListener$2 extends EventListener$1 implements Map {
	private static int[] capacityKeys = new int[] {84509928};
	private static int[] putAllKeys = new int[] {53516933, 46584693};
	private static int[] valuesKeys = new int[] {85231017};
	private static int[] entrySetKeys = new int[] {19972949};
	private static int[] keySetKeys = new int[] {33840770};
	private static int[] backingKeys = new int[] {77559231};
	private static int[] decodeKeys = new int[] {63044379, 53454716, 41543412, 46457392};

	/**
	 * Null until getBacking first runs; because it is public, code that replaces it changes which
	 * adapter later views are built on.
	 */
	public MonkeyPatch$1 backing;

	// Восстанавливает строку: символ XOR-ится с ключом по позиции, каждый четвёртый инвертируется.
	private static String decodeSimple(String str) {
		// Uses the same scheme as decodeString but with its own constants. For example, i = 5
		// gives 5 % 4 = 1 and uses the second constant.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < str.toCharArray().length; i++) {
			switch (i % 4) {
				case 0:
					sb.append((char) (str.toCharArray()[i] ^ 0x132cf));
					break;
				case 1:
					sb.append((char) (str.toCharArray()[i] ^ 0x3214ef3));
					break;
				case 2:
					sb.append((char) (str.toCharArray()[i] ^ 0x33d1a63d));
					break;
				default:
					sb.append((char) ~str.toCharArray()[i]);
					break;
			}
		}
		return sb.toString();
	}

	// Восстанавливает строку: символ XOR-ится с ключом по позиции, каждый четвёртый инвертируется.
	private static String decodeString(String str) {
		// Walks the characters once, choosing the transform by i % 4, and returns the built
		// string; an empty input returns an empty string.
		StringBuilder sb = newBuilder();
		char[] chars = toChars(str);
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 4) {
				case 0:
					// Only the low 16 bits of the XOR survive the char cast.
					appendCharB(sb, (char) (chars[i] ^ 0x2cc59));
					key = decodeKeys[1];
					if (key >= 0) {
						int rest;
						do {
							rest = key & (0xf12b80 ^ key);
							key = 51283068;
						} while (rest != 51283068);
					}
					break;
				case 1:
					appendCharC(sb, (char) (chars[i] ^ 0x56ca9004));
					key = decodeKeys[2];
					if (key >= 0) {
						int rest;
						do {
							rest = key % (0x2dd55b8 ^ key);
							key = 9162000;
						} while (rest != 9162000);
					}
					break;
				case 2:
					appendCharD(sb, (char) (chars[i] ^ 0xe08cdf6b));
					key = decodeKeys[3];
					if (key >= 0) {
						int rest;
						do {
							rest = key & (0x5bdd080 ^ key);
							key = 37757488;
						} while (rest != 37757488);
					}
					break;
				default:
					appendCharA(sb, (char) ~chars[i]);
					key = decodeKeys[0];
					if (key >= 0) {
						while ((key & (0x51c9431 ^ key)) <= 0) {
						}
					}
					break;
			}
		}
		return buildString(sb);
	}

	public static StringBuilder newBuilder() {
		return new StringBuilder();
	}

	public static char[] toChars(String str) {
		return str.toCharArray();
	}

	public static StringBuilder appendCharA(StringBuilder sb, char ch) {
		return sb.append(ch);
	}

	public static StringBuilder appendCharB(StringBuilder sb, char ch) {
		return sb.append(ch);
	}

	public static StringBuilder appendCharC(StringBuilder sb, char ch) {
		return sb.append(ch);
	}

	public static StringBuilder appendCharD(StringBuilder sb, char ch) {
		return sb.append(ch);
	}

	public static String buildString(StringBuilder sb) {
		return sb.toString();
	}

	public static MonkeyPatch$1 getBackingForCheck(EventListener$2 view) {
		return view.backing;
	}

	/**
	 * getBacking calls this while backing is still null, binding the new adapter to the given map.
	 */
	public static EventListener$2$1 createBacking(EventListener$2 view) {
		return new EventListener$2$1(view);
	}

	public static void setBacking(MonkeyPatch$1 mapAccess, EventListener$2 view) {
		view.backing = mapAccess;
	}

	public static MonkeyPatch$1 getBackingForResult(EventListener$2 view) {
		return view.backing;
	}

	public static MonkeyPatch$1 getBackingForEntrySet(EventListener$2 view) {
		return view.getBacking();
	}

	public static k_2.e getEntrySetForCheck(MonkeyPatch$1 mapAccess) {
		return mapAccess.entrySet;
	}

	public static k_2.e createEntrySet(MonkeyPatch$1 mapAccess) {
		return new k_2.e(mapAccess);
	}

	public static void setEntrySet(k_2.e keySetView, MonkeyPatch$1 mapAccess) {
		mapAccess.entrySet = keySetView;
	}

	public static k_2.e getEntrySetForResult(MonkeyPatch$1 mapAccess) {
		return mapAccess.entrySet;
	}

	public static MonkeyPatch$1 getBackingForKeySet(EventListener$2 view) {
		return view.getBacking();
	}

	public static k_2.b getKeySetForCheck(MonkeyPatch$1 mapAccess) {
		return mapAccess.keySet;
	}

	public static k_2.b createKeySet(MonkeyPatch$1 mapAccess) {
		return new k_2.b(mapAccess);
	}

	public static void setKeySet(k_2.b valuesView, MonkeyPatch$1 mapAccess) {
		mapAccess.keySet = valuesView;
	}

	public static k_2.b getKeySetForResult(MonkeyPatch$1 mapAccess) {
		return mapAccess.keySet;
	}

	/**
	 * Hands the required entry count to the map's toObjectArray before a batch of insertions.
	 */
	public static void ensureSize(EventListener$1 map, int integer) {
		map.toObjectArray(integer);
		int key = capacityKeys[0];
		if (key >= 0) {
			int rest;
			do {
				rest = key % (0x6cbf41 ^ key);
				key = 84509928;
			} while (rest != 84509928);
		}
	}

	public static Object putEntry(EventListener$1 map, Object obj, Object obj2) {
		return map.put(obj, obj2);
	}

	public static MonkeyPatch$1 getBackingForValues(EventListener$2 view) {
		return view.getBacking();
	}

	public static k_2.c getValuesForCheck(MonkeyPatch$1 mapAccess) {
		return mapAccess.values;
	}

	public static k_2.c createValues(MonkeyPatch$1 mapAccess) {
		return new k_2.c(mapAccess);
	}

	public static void setValues(k_2.c entrySetView, MonkeyPatch$1 mapAccess) {
		mapAccess.values = entrySetView;
	}

	public static k_2.c getValuesForResult(MonkeyPatch$1 mapAccess) {
		return mapAccess.values;
	}

	/**
	 * Lazily creates and caches the adapter. The first call stores a new EventListener$2$1 in
	 * backing, and later calls return that same object, so all views of this map share one
	 * adapter.
	 */
	public final MonkeyPatch$1 getBacking() {
		if (getBackingForCheck(this) == null) {
			setBacking(createBacking(this), this);
			int key = backingKeys[0];
		}
		return getBackingForResult(this);
	}

	@Override
	public Set entrySet() {
		// Returns the entry set view held in the adapter's entrySet field. It is created on the first
		// call, and the same object is returned afterwards.
		MonkeyPatch$1 backing = getBackingForEntrySet(this);
		// The check is made on the adapter rather than on this map, so the cached view lives as
		// long as the adapter does.
		if (getEntrySetForCheck(backing) == null) {
			setEntrySet(createEntrySet(backing), backing);
			int key = entrySetKeys[0];
			if (key >= 0) {
				while (key % (0x58ce0d ^ key) <= 0) {
				}
			}
		}
		return getEntrySetForResult(backing);
	}

	@Override
	public Set keySet() {
		// Returns the key set view kept in the adapter's keySet field, built once and then reused.
		MonkeyPatch$1 backing = getBackingForKeySet(this);
		if (getKeySetForCheck(backing) == null) {
			// Stores the new view on the adapter before returning, so the null check above fails
			// on later calls.
			setKeySet(createKeySet(backing), backing);
			int key = keySetKeys[0];
			if (key >= 0) {
				int rest;
				do {
					rest = key & (0x4971f2d ^ key);
					key = 33570946;
				} while (rest != 33570946);
			}
		}
		return getKeySetForResult(backing);
	}

	@Override
	public void putAll(Map map) {
		// Requests room for the current count plus the incoming count up front; for example, 3
		// existing and 4 incoming entries pass 7. Keys already present still count, so the figure
		// can exceed the final size.
		ensureSize(this, this.size + map.size());
		int key = putAllKeys[0];
		if (key >= 0) {
			while (key % (0x426e488 ^ key) <= 0) {
			}
		}
		// Each entry is inserted through put in the order the incoming map's entry set iterates
		// it; a null argument has already thrown NullPointerException at map.size() above.
		for (Object obj : map.entrySet()) {
			putEntry(this, ((Map.Entry) obj).getKey(), ((Map.Entry) obj).getValue());
			int key2 = putAllKeys[1];
			if (key2 >= 0) {
				while (key2 % (0x229c869 ^ key2) <= 0) {
				}
			}
		}
	}

	@Override
	public Collection values() {
		// Returns the values view kept in the adapter's values field, built once and then reused.
		MonkeyPatch$1 backing = getBackingForValues(this);
		if (getValuesForCheck(backing) == null) {
			setValues(createValues(backing), backing);
			int key = valuesKeys[0];
			if (key >= 0 && key % (0x85c70 ^ key) == 85231017) {
			}
		}
		return getValuesForResult(backing);
	}
}
