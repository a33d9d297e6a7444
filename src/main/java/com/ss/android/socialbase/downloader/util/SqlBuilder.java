/*
 * Assembles SQL statement strings from table and column names, using key text decoded from
 * encodedChars. Names are wrapped in double quotes, and values are left as '?' placeholders to be
 * bound later. The public build methods start a StringBuilder and then chain the append helpers,
 * which each return the same builder. In the statements built here, the number of placeholders
 * comes from the length of the name array.
 */
package com.ss.android.socialbase.downloader.util;

public class SqlBuilder {
    // XOR-encoded characters of the string constants used by this class
    private static short[] encodedChars = {9749, 9757, 3645, 3636, 3650, 3669, 3672, 3649, 3665, 3655, 3636, 3644, 79, 78, 71, 78, 95, 78, 43, 77, 89, 68, 70, 43, 3392, 3383, 3368, 3365, 3378, 3365, 3392, 7238, 7235, 7255, 7250, 7239, 7254, 7219, 9515, 9560, 9550, 9567, 9515, 8849, 8934, 8953, 8948, 8931, 8948, 8849, 7410, 7393, 7538, 7550, 5722, 5720, 4778, 4781, 4784, 4774, 4785, 4791, 4803, 4780, 4785, 4803, 4785, 4774, 4787, 4783, 4770, 4768, 4774, 4803, 4778, 4781, 4791, 4780, 4803, 3713, 3721, 7213, 7204, 7250, 7237, 7240, 7249, 7233, 7255, 7204, 7212, 2164, 2166};

    /**
     * 解密字符串
     * @param start 开始位置
     * @param end 结束位置
     * @param key XOR密钥
     * @return 解密后的字符串
     */
    private static String decodeString(int start, int end, int key) {
        char[] chars = new char[end - start];
        for (int i = 0; i < chars.length; i++) {
            chars[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * Emits the name, the quoted call, decoded text, the quoted params, more decoded text, one
     * placeholder per param and a closing ')'. With two params, that gives "a","b" followed by two
     * placeholders.
     */
    public static String buildFunctionCall(String name, String call, String[] params) {
        StringBuilder sb = new StringBuilder(name);
        sb.append('\"');
        sb.append(call);
        sb.append('\"');
        sb.append(decodeString(0, 2, 9781));
        appendQuotedList(sb, params);
        sb.append(decodeString(2, 12, 3604));
        appendPlaceholders(sb, params.length);
        sb.append(')');
        return sb.toString();
    }

    public static String buildSelectSql(String tableName, String[] whereClause) {
        String tableRef = "\"" + tableName + "\"";
        StringBuilder sb = new StringBuilder(decodeString(12, 24, 11));
        sb.append(tableRef);
        // A null or empty whereClause leaves out the decoded clause keyword and the assignments,
        // so the statement covers the whole table.
        if (whereClause != null && whereClause.length > 0) {
            sb.append(decodeString(24, 31, 3424));
            appendAssignments(sb, tableRef, whereClause);
        }
        return sb.toString();
    }

    public static String buildUpdateSql(String tableName, String[] columns, String[] whereClause) {
        String tableRef = "\"" + tableName + "\"";
        StringBuilder sb = new StringBuilder(decodeString(31, 38, 7187));
        sb.append(tableRef);
        sb.append(decodeString(38, 43, 9483));
        appendPlaceholderList(sb, columns);
        if (whereClause != null && whereClause.length > 0) {
            sb.append(decodeString(43, 50, 8881));
            appendAssignments(sb, tableRef, whereClause);
        }
        return sb.toString();
    }

    /**
     * For count 3, it appends the decoded two-character text twice and then a bare '?', so the
     * last slot has no trailing text. A count of 0 or less appends nothing.
     */
    public static StringBuilder appendPlaceholders(StringBuilder sb, int count) {
        for (int i = 0; i < count; i++) {
            if (i < count - 1) {
                sb.append(decodeString(50, 52, 7373));
            } else {
                sb.append('?');
            }
        }
        return sb;
    }

    public static StringBuilder appendQuoted(StringBuilder sb, String value) {
        sb.append('\"');
        sb.append(value);
        sb.append('\"');
        return sb;
    }

    public static StringBuilder appendAssignment(StringBuilder sb, String tableRef, String column) {
        sb.append(tableRef);
        sb.append(decodeString(52, 54, 7516));
        sb.append(column);
        sb.append('\"');
        return sb;
    }

    /**
     * Each column is written as the tableRef, decoded text, the column name and a closing quote,
     * then another decoded pair. Entries are separated by commas, with no comma after the last
     * one. An empty array appends nothing.
     */
    public static StringBuilder appendAssignments(StringBuilder sb, String tableRef, String[] columns) {
        for (int i = 0; i < columns.length; i++) {
            appendAssignment(sb, tableRef, columns[i]).append(decodeString(54, 56, 5735));
            if (i < columns.length - 1) {
                sb.append(',');
            }
        }
        return sb;
    }

    /**
     * For {"a","b"} this appends "a","b". A null array throws.
     */
    public static StringBuilder appendQuotedList(StringBuilder sb, String[] columns) {
        for (int i = 0, size = columns.length; i < size; i++) {
            sb.append('\"');
            sb.append(columns[i]);
            sb.append('\"');
            if (i < size - 1) {
                sb.append(',');
            }
        }
        return sb;
    }

    public static String buildInsertSql(String tableName, String[] columns, String[] values) {
        StringBuilder sb = new StringBuilder(decodeString(56, 79, 4835));
        sb.append("\"" + tableName + "\"");
        sb.append(decodeString(79, 81, 3745));
        appendQuotedList(sb, columns);
        sb.append(decodeString(81, 91, 7172));
        // The placeholder count comes from columns.length, so it always matches the number of
        // quoted column names written just above.
        appendPlaceholders(sb, columns.length);
        sb.append(')');
        return sb.toString();
    }

    public static StringBuilder appendPlaceholderList(StringBuilder sb, String[] columns) {
        for (int i = 0, size = columns.length; i < size; i++) {
            // Each quoted column is followed by the decoded two-character text, and a comma goes
            // between entries.
            appendQuoted(sb, columns[i]).append(decodeString(91, 93, 2121));
            if (i < size - 1) {
                sb.append(',');
            }
        }
        return sb;
    }
}
