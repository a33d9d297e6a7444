/*
 * Lets an object report whether it is currently available.
 */
package app.video.callback;

public interface Availability {
    boolean isAvailable();
}
