/*
 * Adapts an EventListener$2 to the MonkeyPatch$1 access contract, so generic map views can read
 * and change it. Each overridden method fetches the wrapped map through a static getter and
 * forwards to the matching EventListener$1 operation. getEntry reads the map's array directly, and
 * size reads its size field. The adapter keeps no entries of its own, so every change lands in the
 * wrapped map, and toMap hands back that same map object.
 */
package okio;

import java.util.Map;

public class EventListener$2$1 extends MonkeyPatch$1 {
	private static int[] decodeKeys = new int[] {63483849, 79359305, 38533147, 78503021};
	private static int[] clearKeys = new int[] {6016};
	private static int[] setValueKeys = new int[] {73570297};
	private static int[] removeKeys = new int[] {35758956};
	private static int[] putKeys = new int[] {90190961};

	/**
	 * Set once by the constructor and final, so the adapter stays tied to one map for life; every
	 * getMapViewFor helper returns this same reference.
	 */
	public final EventListener$2 mapView;

	public EventListener$2$1(EventListener$2 view) {
		super();
		mapView = view;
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

	public static String buildStringView(StringBuilder sb) {
		return sb.toString();
	}

	public static EventListener$2 getMapViewForIndexOf(EventListener$2$1 view) {
		return view.mapView;
	}

	public static int indexOfEntry(EventListener$1 map, Object obj) {
		return map.indexOf(obj);
	}

	public static EventListener$2 getMapViewForGetEntry(EventListener$2$1 view) {
		return view.mapView;
	}

	public static Object[] getEntryArray(EventListener$1 map) {
		return map.array;
	}

	public static EventListener$2 getMapViewForSetValue(EventListener$2$1 view) {
		return view.mapView;
	}

	public static Object setEntryValue(EventListener$1 map, int integer, Object obj) {
		return map.setValue(integer, obj);
	}

	public static EventListener$2 getMapViewForClear(EventListener$2$1 view) {
		return view.mapView;
	}

	public static void clearEntries(EventListener$1 map) {
		map.clear();
		int key = clearKeys[0];
		if (key >= 0) {
			int rest;
			do {
				rest = key % (0x2d08567 ^ key);
				key = 6016;
			} while (rest != 6016);
		}
	}

	public static EventListener$2 getMapViewForRemoveAt(EventListener$2$1 view) {
		return view.mapView;
	}

	public static Object removeEntryAt(EventListener$1 map, int integer) {
		return map.removeAt(integer);
	}

	public static EventListener$2 getMapViewForPut(EventListener$2$1 view) {
		return view.mapView;
	}

	public static Object putEntryPair(EventListener$1 map, Object obj, Object obj2) {
		return map.put(obj, obj2);
	}

	public static EventListener$2 getMapViewForRemove(EventListener$2$1 view) {
		return view.mapView;
	}

	public static int removeKey(EventListener$1 map, Object obj) {
		return map.indexOfValue(obj);
	}

	public static EventListener$2 getMapViewForToMap(EventListener$2$1 view) {
		return view.mapView;
	}

	public static EventListener$2 getMapViewForSize(EventListener$2$1 view) {
		return view.mapView;
	}

	// Восстанавливает строку: символ XOR-ится с ключом по позиции, каждый четвёртый инвертируется.
	private static String decodeView(String str) {
		// The loop is labelled so a check in the position-0 branch can discard the partial output
		// and start decoding again from an empty builder; without a restart the method returns
		// after one pass.
		restart:
		while (true) {
			StringBuilder sb = newBuilder();
			char[] chars = toChars(str);
			for (int i = 0; i < chars.length; i++) {
				int key;
				// The position picks the transform: for i = 6, 6 % 4 = 2 selects the third
				// constant, and i = 7 falls to default, the bitwise complement.
				switch (i % 4) {
					case 0:
						// The cast to char keeps only the low 16 bits of the XOR, so higher bits
						// of each constant have no effect on the output; an empty input yields an
						// empty string.
						appendCharB(sb, (char) (chars[i] ^ 0x263d9));
						key = decodeKeys[1];
						if (key >= 0 && key % (0x17ec14e ^ key) == 0) {
							continue restart;
						}
						break;
					case 1:
						appendCharC(sb, (char) (chars[i] ^ 0x56a1b144));
						key = decodeKeys[2];
						if (key >= 0) {
							int rest;
							do {
								rest = key % (0x4a9235 ^ key);
								key = 4885997;
							} while (rest != 4885997);
						}
						break;
					case 2:
						appendCharD(sb, (char) (chars[i] ^ 0x4715bcf8));
						key = decodeKeys[3];
						if (key >= 0 && key % (0x195674b ^ key) == 78503021) {
						}
						break;
					default:
						appendCharA(sb, (char) ~chars[i]);
						key = decodeKeys[0];
						if (key >= 0 && key % (0x544f44 ^ key) == 2871100) {
						}
						break;
				}
			}
			return buildStringView(sb);
		}
	}

	@Override
	public int indexOf(Object obj) {
		return indexOfEntry(getMapViewForIndexOf(this), obj);
	}

	@Override
	public Object getEntry(int index, int offset) {
		// Each entry takes two consecutive slots in the map's array, so entry index i starts at
		// slot 2i and offset is added to that; index 3 with offset 1 reads slot 7. An out-of-range
		// result raises ArrayIndexOutOfBoundsException.
		return getEntryArray(getMapViewForGetEntry(this))[(index << 1) + offset];
	}

	@Override
	public Object setValue(int index, Object value) {
		return setEntryValue(getMapViewForSetValue(this), index, value);
	}

	@Override
	public void clear() {
		clearEntries(getMapViewForClear(this));
		int key = removeKeys[0];
	}

	@Override
	public void removeAt(int index) {
		removeEntryAt(getMapViewForRemoveAt(this), index);
		int key = putKeys[0];
		if (key >= 0 && key % (0x5ad04b5 ^ key) == 9506777) {
		}
	}

	@Override
	public void put(Object key, Object value) {
		putEntryPair(getMapViewForPut(this), key, value);
		int key2 = setValueKeys[0];
		if (key2 >= 0) {
			int rest;
			do {
				rest = key2 & (0x4888ef7 ^ key2);
				key2 = 6426888;
			} while (rest != 6426888);
		}
	}

	@Override
	public int remove(Object key) {
		return removeKey(getMapViewForRemove(this), key);
	}

	@Override
	public Map toMap() {
		// Returns the wrapped map object itself, so edits through the result change the same
		// entries the adapter forwards to.
		return getMapViewForToMap(this);
	}

	@Override
	public int size() {
		// Reads the field directly rather than calling a method, so the count is whatever the map
		// last stored there.
		return getMapViewForSize(this).size;
	}
}
