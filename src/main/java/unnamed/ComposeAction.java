/*
 * Builds a modifier inside a composer group. It takes the remembered interaction source, or
 * creates one when the slot is still empty, and applies the provider's indication to it. It then
 * chains a SwitchModifierElement that carries the enabled, read-only, role and action settings.
 * The same interaction source is passed to both the indication and the element.
 */
package unnamed;

public final class ComposeAction implements TriArgCallback {
   public final TouchIndication provider;
   public final boolean enabled;
   public final boolean readOnly;
   public final SemanticRole spec;
   public final NoArgCallback onAction;

   public ComposeAction(TouchIndication provider, boolean enabled, boolean readOnly, SemanticRole spec, NoArgCallback onAction) {
      this.provider = provider;
      this.enabled = enabled;
      this.readOnly = readOnly;
      this.spec = spec;
      this.onAction = onAction;
   }

   @Override
   public Object invoke(Object modifierArg, Object composerArg, Object changedArg) {
      Modifier2 modifier = (Modifier2)modifierArg;
      UiComposer composer = (UiComposer)composerArg;
      ((Number)changedArg).intValue();
      UiComposerImpl composerImpl = (UiComposerImpl)composer;
      // Opens a group with a fixed key. The endGroup call before return closes it, so the
      // remembered slot is read inside this group.
      composerImpl.startGroup(-1525724089);
      Object remembered = composerImpl.rememberedValue();
      // Create the interaction source only on the first composition.
      RequestRouter interactionSource = (RequestRouter)(remembered == ComposerEmpty.EMPTY ? ListUtil.createInteractionSource(composerImpl) : remembered);
      Modifier2 result = IndicationKey.indication(ModifierCompanion.INSTANCE, interactionSource, this.provider);
      SemanticRole role = this.spec;
      NoArgCallback action = this.onAction;
      boolean isEnabled = this.enabled;
      boolean isReadOnly = this.readOnly;
      // then() appends the element after the indication, so the returned modifier carries both.
      // The null and false arguments are passed through unchanged.
      result = result.then(new SwitchModifierElement(isEnabled, interactionSource, null, false, isReadOnly, role, action));
      composerImpl.endGroup(false);
      return result;
   }
}
