/* Stand-in for the image library's StreamSourceOptions (streams are read into memory). */
package org.drasaria.smalt.io;

public record StreamSourceOptions() {
    public static StreamSourceOptions memoryOnly() {
        return new StreamSourceOptions();
    }
}
