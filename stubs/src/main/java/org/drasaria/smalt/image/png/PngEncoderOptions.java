/* Stand-in for the image library's PngEncoderOptions. */
package org.drasaria.smalt.image.png;

public record PngEncoderOptions() {
    public static PngEncoderOptions defaults() {
        return new PngEncoderOptions();
    }
}
