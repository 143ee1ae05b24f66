/* Stand-in for the image library's PixelTarget. */
package org.drasaria.smalt.image;

import java.lang.foreign.MemorySegment;

public interface PixelTarget {
    MemorySegment pixels(int width, int height);
}
