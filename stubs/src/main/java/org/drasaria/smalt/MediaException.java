/* Stand-in for the image library's MediaException. */
package org.drasaria.smalt;

public class MediaException extends RuntimeException {
    MediaException(String message, Throwable cause) {
        super(message, cause);
    }

    public static final class LimitExceeded extends MediaException {
        public LimitExceeded(String message) {
            super(message, null);
        }
    }

    public static final class Io extends MediaException {
        public Io(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
