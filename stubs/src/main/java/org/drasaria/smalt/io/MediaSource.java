/* Stand-in for the image library's MediaSource: a file's bytes, in memory. */
package org.drasaria.smalt.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import org.drasaria.smalt.MediaException;
import org.drasaria.smalt.MediaLimits;

public final class MediaSource implements AutoCloseable {
    private final byte[] data;

    private MediaSource(byte[] data) {
        this.data = data;
    }

    public static MediaSource of(byte[] data) {
        return new MediaSource(data);
    }

    public static MediaSource of(ByteBuffer data) {
        byte[] bytes = new byte[data.remaining()];
        data.duplicate().get(bytes);
        return new MediaSource(bytes);
    }

    public static MediaSource of(InputStream in, long length, StreamSourceOptions options) {
        try {
            return new MediaSource(in.readAllBytes());
        } catch (IOException e) {
            throw new MediaException.Io("Cannot read the stream", e);
        }
    }

    public int read(long position, byte[] dst, int off, int len) {
        int n = (int) Math.min(len, data.length - position);
        if (n > 0) System.arraycopy(data, (int) position, dst, off, n);
        return n;
    }

    public byte[] readAll(MediaLimits limits, boolean retain) {
        return data;
    }

    @Override
    public void close() {
    }
}
