/* Stand-in for the image library's ImageInfo. */
package org.drasaria.smalt.image;

public record ImageInfo(int width, int height) {
}
