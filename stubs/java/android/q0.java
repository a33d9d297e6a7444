// Stand-in for the holder of the EXIF attribute type (the support library's
// ExifInterface.ExifAttribute), called android.q0 by the copied orientation parser: q0.b keeps an
// attribute's value as the served ExifInterface gives it, and b(order) reads it as an int
// (NumberFormatException when it is not one).
package android;

import java.nio.ByteOrder;

public final class q0 {

    private q0() {
    }

    public static final class b {
        private final String value;

        public b(String value) {
            this.value = value;
        }

        public int b(ByteOrder order) {
            return Integer.parseInt(value.trim());
        }
    }
}
