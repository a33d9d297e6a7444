// Stand-in for the item type that com.taobao.accs.JsonStore keeps in its array and casts its first
// item to; the copies only cast to it.
package com.taobao.accs;

public class RecordStore {
}
