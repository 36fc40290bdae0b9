/*
 * Maps a class to a SessionMarker and returns a registry, so registrations can be chained.
 */
package unnamed;

public interface EncoderRegistry {
    EncoderRegistry registerEncoder(Class cls, SessionMarker sessionMarker);
}
