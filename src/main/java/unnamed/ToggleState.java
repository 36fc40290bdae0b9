/*
 * Holds observable checked and enabled flags, with enabled starting false, and serves as its own
 * parent data: toViewModeProgressParams returns this unchanged.
 */
package unnamed;

public final class ToggleState implements ModifierElement {
   public final MutableState checkedState;
   public final MutableState enabledState;

   public ToggleState(boolean checked) {
      this.checkedState = StateFactory.mutableStateOf(checked);
      this.enabledState = StateFactory.mutableStateOf(Boolean.FALSE);
   }

   @Override
   public final Object toViewModeProgressParams(Density density, Object parentData) {
      return this;
   }
}
