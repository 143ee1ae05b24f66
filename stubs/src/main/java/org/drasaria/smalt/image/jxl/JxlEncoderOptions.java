/* Stand-in for the image library's JxlEncoderOptions, its own builder: lossless at an effort from 1 to 9. */
package org.drasaria.smalt.image.jxl;

public record JxlEncoderOptions(int effort) {
    public static JxlEncoderOptions lossless() {
        return new JxlEncoderOptions(7);
    }

    public JxlEncoderOptions toBuilder() {
        return this;
    }

    public JxlEncoderOptions effort(int effort) {
        return new JxlEncoderOptions(effort);
    }

    public JxlEncoderOptions build() {
        return this;
    }
}
