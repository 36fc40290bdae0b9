/*
 * serializer() hands back the shared StepButtonStyleSerializer.INSTANCE on every call.
 */
package unnamed;

public final class EnvelopeSerializers {
    public final ValueSerializer serializer() {
        return StepButtonStyleSerializer.INSTANCE;
    }
}
