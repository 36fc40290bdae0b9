/*
 * Extends RecognizerTracker with a mutable checked flag that is published as the CHECKED property
 * each time properties are applied.
 */
package unnamed;

public final class CheckableElement extends RecognizerTracker {
    /**
     * This flag is read on every applyProperties call, so a change appears the next time the
     * properties are emitted.
     */
    public boolean checked;

    public CheckableElement(RequestRouter requestRouter, IndicationNode indicationNode, boolean z, boolean z2, String str, ElementRole role, NullaryFunction function0) {
        super(requestRouter, indicationNode, z, z2, str, role, function0);
    }

    @Override
    public final void applyProperties(Emitter emitter) {
        boolean z = this.checked;
        SourceProvider4[] sourceProvider4Arr = SemanticsHelper.sources;
        PropertyKey propertyKey = TranslationKey.CHECKED;
        SourceProvider4 sourceProvider4 = SemanticsHelper.sources[23];
        Boolean valueOf = Boolean.valueOf(z);
        propertyKey.getClass();
        // The flag is boxed and set under TranslationKey.CHECKED.
        emitter.set(propertyKey, valueOf);
    }
}
