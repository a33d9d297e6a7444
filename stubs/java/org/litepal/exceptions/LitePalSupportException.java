// Stand-in for LitePal's org.litepal.exceptions.LitePalSupportException.
package org.litepal.exceptions;

public class LitePalSupportException extends RuntimeException {
    public LitePalSupportException(String errorMessage) {
        super(errorMessage);
    }

    public static String noSuchFieldExceptioin(String className, String fieldName) {
        return "noSuchFieldException: " + className + " has no field " + fieldName;
    }
}
