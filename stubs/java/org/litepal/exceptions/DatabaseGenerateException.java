// Stand-in for LitePal's org.litepal.exceptions.DatabaseGenerateException.
package org.litepal.exceptions;

public class DatabaseGenerateException extends RuntimeException {
    public DatabaseGenerateException(String errorMessage) {
        super(errorMessage);
    }
}
