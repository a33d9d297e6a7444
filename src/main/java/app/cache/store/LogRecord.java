/*
 * Plain holder for one stored event: name, payload and time as strings, plus the database row id
 * that loadRecords fills and insertRecords passes back to the database.
 */
package app.cache.store;

public class LogRecord {
    /**
     * Stays 0 until it is set from a query result.
     */
    public int rowId;
    public String eventData;
    public String eventTime;
    public String eventName;

    public LogRecord() {
    }

    public LogRecord(String name, String data, String time) {
        eventName = name;
        eventData = data;
        eventTime = time;
    }

    /**
     * Builds a debug line by interleaving four labels decoded from lookupTable with rowId,
     * eventName, eventData and eventTime; null fields print as "null".
     */
    @Override
    public String toString() {
        return new StringBuilder()
                .append(decode(0, 4, 22188))
                .append(rowId)
                .append(decode(4, 13, 21672))
                .append(eventName)
                .append(decode(13, 24, 16994))
                .append(eventData)
                .append(decode(24, 37, 22677))
                .append(eventTime)
                .toString();
    }

    private static short lookupTable[] = new short[]{(short)22259, (short)22245, (short)22248, (short)22161, (short)21636, (short)21640, (short)21701, (short)21737, (short)21720, (short)21720, (short)21729, (short)21708, (short)21653, (short)16974, (short)16962, (short)16911, (short)16939, (short)16908, (short)16918, (short)16903, (short)16912, (short)16939, (short)16902, (short)16991, (short)22713, (short)22709, (short)22776, (short)22736, (short)22755, (short)22768, (short)22779, (short)22753, (short)22737, (short)22772, (short)22753, (short)22772, (short)22696};
    /**
     * Returns end - start chars, each being lookupTable[start + i] XOR key cut to a char; for
     * example (4, 13, key) yields 9 chars from entries 4 to 12. Ranges past the table's 37 entries
     * throw ArrayIndexOutOfBoundsException.
     */
    private static String decode(int start,int end,int key){
        int length = end - start;
        char[] chars = new char[length];
        for(int i = 0;i < end - start;i++){
            chars[i] = (char)(lookupTable[start+i] ^ key);
        }
        return new String(chars);
    }
}
