/*
 * Contract for attaching to a surface, opening sessions, publishing values and binding.
 */
package unnamed;

public interface ScopeEventSink {
    void attach(PlatformClassId classId, Surface2 surface);

    void detach();

    Session openSession(PlatformClassId classId);

    void publish(Object value);

    void bind(Binding binding);
}
