/*
 * Defers reading a composer's result until invoked: modes other than 0 return composer.getResult()
 * on every call, while mode 0, set by the marker constructor, throws a NullPointerException.
 */
package unnamed;

public final class ComposerResultFunction implements Function0 {
    public final int mode;
    public final ComposerImpl composer;

    public ComposerResultFunction(ComposerImpl composer, ConstructorMarker unused) {
        this.mode = 0;
        this.composer = composer;
    }

    public ComposerResultFunction(int mode, ComposerImpl composer) {
        this.mode = mode;
        this.composer = composer;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                throw null;
            case 1:
                return composer.getResult();
            default:
                return composer.getResult();
        }
    }
}
