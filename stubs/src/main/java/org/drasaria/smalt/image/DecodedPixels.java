/* Stand-in for the image library's DecodedPixels. */
package org.drasaria.smalt.image;

public record DecodedPixels(int width, int height, boolean hasAlpha) {
}
