/*
 * Stores a ClassId and returns that same instance from createDescriptor, passing the other three
 * collaborators to the base context.
 */
package unnamed;

public final class ResolverBinding extends ItemContext {
    public final ClassId resolver;

    public ResolverBinding(ClassId classId, ResourceProvider resourceProvider, ClosedCaptionTracks closedCaptionTracks, PanelDefaults embeddedThemeSettings) {
        super(resourceProvider, closedCaptionTracks, embeddedThemeSettings);
        this.resolver = classId;
    }

    @Override
    public final ClassId createDescriptor() {
        return this.resolver;
    }
}
