// Stand-in for okhttp's CipherSuite.ORDER_BY_NAME (package-private there), named
// com.google.android.adapter.EncodedString.KEY_ORDER by the copied ConnectionSpecSelector:
// orders cipher suite names, treating the "TLS_" and "SSL_" prefixes as the same.
package com.google.android.adapter;

import java.util.Comparator;

public final class EncodedString {

    public static final Comparator<String> KEY_ORDER = new Comparator<String>() {
        @Override
        public int compare(String a, String b) {
            for (int i = 4, limit = Math.min(a.length(), b.length()); i < limit; i++) {
                char charA = a.charAt(i);
                char charB = b.charAt(i);
                if (charA != charB) {
                    return charA < charB ? -1 : 1;
                }
            }
            int lengthA = a.length();
            int lengthB = b.length();
            if (lengthA != lengthB) {
                return lengthA < lengthB ? -1 : 1;
            }
            return 0;
        }
    };

    private EncodedString() {
    }
}
