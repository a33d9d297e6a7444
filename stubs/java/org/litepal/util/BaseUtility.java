// Stand-in for LitePal's org.litepal.util.BaseUtility: name case and the field types LitePal maps.
package org.litepal.util;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public class BaseUtility {
    private static final Set<String> SUPPORTED = new HashSet<>(Arrays.asList(
            "boolean", "java.lang.Boolean", "float", "java.lang.Float", "double", "java.lang.Double",
            "int", "java.lang.Integer", "long", "java.lang.Long", "short", "java.lang.Short",
            "char", "java.lang.Character", "java.lang.String", "java.util.Date", "[B"));

    /** Names in the database are kept in lower case (LitePal's default "cases" setting). */
    public static String changeCase(String string) {
        return string == null ? null : string.toLowerCase(Locale.US);
    }

    public static String capitalize(String string) {
        if (string == null || string.isEmpty()) {
            return string;
        }
        return string.substring(0, 1).toUpperCase(Locale.US) + string.substring(1);
    }

    public static boolean isFieldTypeSupported(String fieldType) {
        return SUPPORTED.contains(fieldType);
    }

    public static boolean isGenericTypeSupported(String genericType) {
        return SUPPORTED.contains(genericType) && !"[B".equals(genericType);
    }
}
