/* Stand-in for the image library's MediaLimits (images are one frame). */
package org.drasaria.smalt;

public record MediaLimits(long maxPixels) {
    public static final MediaLimits DEFAULT = new MediaLimits(1L << 26);

    public static Builder builder() {
        return new Builder(DEFAULT.maxPixels);
    }

    public record Builder(long maxPixels) {
        public Builder maxPixels(long maxPixels) {
            return new Builder(maxPixels);
        }

        public Builder maxFrames(int maxFrames) {
            return this;
        }

        public MediaLimits build() {
            return new MediaLimits(maxPixels);
        }
    }
}
