/*
 * Consumer that writes a fixed float into the MutableFloatState passed to invoke. Any other
 * argument type throws ClassCastException.
 */
package unnamed;

public final class FloatApplier implements Consumer2 {
    public final float value;

    public FloatApplier(float f) {
        this.value = f;
    }

    @Override // unnamed.Consumer2
    public final void invoke(Object obj) {
        float f = this.value;
        ((MutableFloatState) obj).setValue(f);
    }
}
