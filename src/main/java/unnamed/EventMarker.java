package unnamed;

// Marker interface carrying no members.
public interface EventMarker {
}
