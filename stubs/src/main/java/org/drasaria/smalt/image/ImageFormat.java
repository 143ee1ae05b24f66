/* Stand-in for the image library's ImageFormat: detected by signature. */
package org.drasaria.smalt.image;

import java.util.Optional;

public enum ImageFormat {
    PNG, JXL;

    public static Optional<ImageFormat> detect(byte[] header, int length) {
        return Optional.ofNullable(starts(header, length, 0x89, 'P', 'N', 'G', 13, 10, 26, 10) ? PNG
                : starts(header, length, 0xFF, 10) || starts(header, length, 0, 0, 0, 12, 'J', 'X', 'L', ' ', 13, 10, 0x87, 10) ? JXL : null);
    }

    private static boolean starts(byte[] header, int length, int... signature) {
        for (int i = 0; i < signature.length; i++) {
            if (i >= length || (header[i] & 255) != signature[i]) return false;
        }
        return true;
    }
}
