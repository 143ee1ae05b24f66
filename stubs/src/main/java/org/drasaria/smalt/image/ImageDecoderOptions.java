/* Stand-in for the image library's ImageDecoderOptions, its own builder; a decode is always exact. */
package org.drasaria.smalt.image;

import org.drasaria.smalt.MediaLimits;

public record ImageDecoderOptions(MediaLimits limits) {
    public static ImageDecoderOptions builder() {
        return new ImageDecoderOptions(MediaLimits.DEFAULT);
    }

    public ImageDecoderOptions limits(MediaLimits limits) {
        return new ImageDecoderOptions(limits);
    }

    public ImageDecoderOptions exact(boolean exact) {
        return this;
    }

    public ImageDecoderOptions boundedWork(boolean boundedWork) {
        return this;
    }

    public ImageDecoderOptions build() {
        return this;
    }
}
