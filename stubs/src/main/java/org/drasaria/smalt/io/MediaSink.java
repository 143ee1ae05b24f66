/* Stand-in for the image library's MediaSink. */
package org.drasaria.smalt.io;

import java.io.OutputStream;

public record MediaSink(OutputStream out) implements AutoCloseable {
    public static MediaSink of(OutputStream out) {
        return new MediaSink(out);
    }

    @Override
    public void close() {
    }
}
