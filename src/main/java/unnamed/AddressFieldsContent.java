/*
 * Renders a column of address inputs, followed by an optional map summary, as a composable body
 * that the composer calls with itself and a change mask. Five ObservableState fields each hold one
 * field's FieldText. Each field that is shown gets a remembered StateUpdater holding all five
 * states and onChange, so an edit to one field is handled with the others in view. Sections appear
 * in a fixed order: the primary field, the secondary field, a row with the tertiary and quaternary
 * fields, and a row with the quinary field plus an optional selector. When labels.printable is
 * set, a map row with the address text and a location icon comes last. Spacers and dividers go
 * only between sections that are both shown, and each conditional has a matching group in its else
 * branch.
 */
package unnamed;

import com.zoho.creator.ui.base.ZCBaseUtil;

import java.util.ArrayList;

/**
 * Captures every input of the address section in final fields at construction and implements
 * TwoArgFunction so the composer can call invoke with itself and the change mask; the fields are
 * only read inside invoke, never changed.
 */
public final class AddressFieldsContent implements TwoArgFunction {
   /**
    * Gates the primary field and the spacer after it, and counts as a shown section when deciding
    * whether the printable map row needs a leading spacer.
    */
   public final boolean showPrimary;
   /**
    * Holds the primary field's FieldText; it is read with getValue each time the body runs and is
    * also handed, with the other four states, to every field's StateUpdater.
    */
   public final ObservableState primaryState;
   /**
    * Compared by value with changedValue when deciding whether to rebuild updaters; its city,
    * state and street also drive the map row's text, empty message and clickability.
    */
   public final AddressValue formConfig;
   public final ObservableState secondaryState;
   public final ObservableState tertiaryState;
   public final ObservableState quaternaryState;
   public final ObservableState quinaryState;
   /**
    * Not called here; it is passed into each StateUpdater, so a new onChange instance makes every
    * visible field rebuild its updater.
    */
   public final TwoArgFunction onChange;
   /**
    * Supplies each field's label, the selector's default placeholder and the printable flag;
    * because it is compared by value, an equal but new instance does not force remembered
    * callbacks to be rebuilt.
    */
   public final FormField labels;
   /**
    * primaryColor and secondaryColor style filled text; hintColor and errorColor style the
    * selector text only when the placeholder is empty, and all four go to every text field.
    */
   public final long primaryColor;
   public final long secondaryColor;
   public final long hintColor;
   public final long errorColor;
   /**
    * showCountry gates the secondary field; showState and showCity only take effect inside the
    * suggestions row, and showRegion only inside the errors row, so they are ignored when that row
    * is hidden.
    */
   public final boolean showCountry;
   public final boolean showState;
   public final boolean showCity;
   public final boolean showRegion;
   /**
    * Wrapped per field in an IndexedCallback together with labels and a number that differs for
    * each field.
    */
   public final UnaryFunction onTextChange;
   public final Action onImeAction;
   /**
    * May be null; every use reads shape.padding through a null check and passes null padding in
    * that case.
    */
   public final Style shape;
   /**
    * showSuggestions and showErrors gate the two horizontal rows, and both also count when
    * deciding whether the spacers before those rows are drawn.
    */
   public final boolean showSuggestions;
   public final boolean showErrors;
   /**
    * Wired to the map row only when the form's city and state are both numeric; otherwise the row
    * is not clickable.
    */
   public final UnaryFunction onMapClick;
   /**
    * Shows the selector box in the errors row and makes the quinary field and the selector split
    * the row equally.
    */
   public final boolean isCompact;
   /**
    * Becomes the selector box's click action, wrapped in an IndexedCallback with labels.
    */
   public final UnaryFunction onClear;
   /**
    * Must not be null, because its length is read; an empty string switches the selector to the
    * default placeholder and the hint colours.
    */
   public final String placeholder;
   /**
    * Expected to hold a non-null String; an empty value makes the map row fall back to the form's
    * city and state.
    */
   public final ObservableState addressState;

   /**
    * Only stores its arguments without checking them, so null or inconsistent values surface
    * later, when invoke reads them.
    */
   public AddressFieldsContent(boolean showPrimary, ObservableState primaryState, AddressValue formConfig, ObservableState secondaryState, ObservableState tertiaryState, ObservableState quaternaryState, ObservableState quinaryState, TwoArgFunction onChange, FormField labels, long primaryColor, long secondaryColor, long hintColor, long errorColor, boolean showCountry, boolean showState, boolean showCity, boolean showRegion, UnaryFunction onTextChange, Action onImeAction, Style shape, boolean showSuggestions, boolean showErrors, UnaryFunction onMapClick, boolean isCompact, UnaryFunction onClear, String placeholder, ObservableState addressState) {
      this.showPrimary = showPrimary;
      this.primaryState = primaryState;
      this.formConfig = formConfig;
      this.secondaryState = secondaryState;
      this.tertiaryState = tertiaryState;
      this.quaternaryState = quaternaryState;
      this.quinaryState = quinaryState;
      this.onChange = onChange;
      this.labels = labels;
      this.primaryColor = primaryColor;
      this.secondaryColor = secondaryColor;
      this.hintColor = hintColor;
      this.errorColor = errorColor;
      this.showCountry = showCountry;
      this.showState = showState;
      this.showCity = showCity;
      this.showRegion = showRegion;
      this.onTextChange = onTextChange;
      this.onImeAction = onImeAction;
      this.shape = shape;
      this.showSuggestions = showSuggestions;
      this.showErrors = showErrors;
      this.onMapClick = onMapClick;
      this.isCompact = isCompact;
      this.onClear = onClear;
      this.placeholder = placeholder;
      this.addressState = addressState;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Both casts fail with ClassCastException if the composer passes other types, and a null
      // change mask fails on unboxing.
      ComposerBase composerBase = (ComposerBase) composerArg;
      int changed = (Integer) changedArg;
      // centerAlignment aligns the inner rows of the selector and the map row, boxAlignment places
      // box content at the start, and rowAlignment aligns the two field rows.
      HorizontalAlignment centerAlignment = ComposeHelpers.HORIZONTAL_CENTER;
      VerticalAlignment boxAlignment = ComposeHelpers.CENTER_START;
      HorizontalAlignment rowAlignment = ComposeHelpers.HORIZONTAL_START;
      // Only the low two bits of the mask decide this: changed = 2 gives shouldRun false and
      // forceFlag 0, so the composer may skip, while changed = 3 gives shouldRun true and
      // forceFlag 1.
      boolean shouldRun = (changed & 3) != 2;
      int forceFlag = changed & 1;
      GroupComposer composer = (GroupComposer) composerBase;
      // When the composer decides not to run, the else branch skips to the end of the group and
      // the earlier output stays in place.
      if (composer.shouldExecute(forceFlag, shouldRun)) {
         ModifierCompanion modifier = ModifierCompanion.INSTANCE;
         // Fills the full available width; the same base modifier object is reused for every child
         // below.
         Modifier2 columnModifier = DpSizeBuilder.fillFraction(modifier, 1.0F);
         // The column layout policy, built from the default arrangement and top alignment, is
         // remembered so an unchanged policy is not rebuilt on each pass.
         ColumnLayoutMeasurePolicy columnPolicy = ComposeStateDefaults.rememberPair(Arrangements.columnDefault, ComposeHelpers.VERTICAL_TOP, composer, 0);
         int columnKeyHash = Long.hashCode(composer.uniqueId);
         LocalValueMap columnLocals = composer.compositionContext();
         Modifier2 columnMaterialized = DurationFactory.materialize(composer, columnModifier);
         // Opens the column node, which is closed by the endGroup(true) at the end of the body,
         // after every section has been emitted into it.
         composer.startNode();
         boolean inserting = composer.inserting;
         NodeConstructor nodeConstructor = NodeFactories.LAYOUT;
         // On first insertion a new node is built with the layout constructor; on later passes the
         // existing node is reused and only its properties are updated.
         if (inserting) {
            composer.createNode(nodeConstructor);
         } else {
            composer.useNode();
         }

         // These four updaters (policy, locals, key hash, modifier) are set once on the column
         // node and then reused for every row and box node created below.
         NodeUpdater setPolicy = OfflineFormUtils.twoHelper;
         Utils.emitIfChanged(composer, setPolicy, columnPolicy);
         NodeUpdater setLocals = OfflineFormUtils.oneHelper;
         Utils.emitIfChanged(composer, setLocals, columnLocals);
         Integer boxedKeyHash = columnKeyHash;
         NodeUpdater setKeyHash = OfflineFormUtils.threeHelper;
         Utils.emitIfChanged(composer, setKeyHash, boxedKeyHash);
         Utils.emitUnit(composer);
         NodeUpdater setModifier = OfflineFormUtils.zeroHelper;
         Utils.emitIfChanged(composer, setModifier, columnMaterialized);
         // Copies the fields into locals once, so each section reads the same values.
         boolean showPrimary = this.showPrimary;
         ObservableState primaryState = this.primaryState;
         AddressValue formConfig = this.formConfig;
         ObservableState secondaryState = this.secondaryState;
         ObservableState tertiaryState = this.tertiaryState;
         ObservableState quaternaryState = this.quaternaryState;
         ObservableState quinaryState = this.quinaryState;
         TwoArgFunction onChange = this.onChange;
         FormField labels = this.labels;
         long primaryColor = this.primaryColor;
         long secondaryColor = this.secondaryColor;
         long hintColor = this.hintColor;
         long errorColor = this.errorColor;
         boolean showCountry = this.showCountry;
         boolean showState = this.showState;
         boolean showCity = this.showCity;
         boolean showRegion = this.showRegion;
         UnaryFunction onTextChange = this.onTextChange;
         Action onImeAction = this.onImeAction;
         Style shape = this.shape;
         ComposerEmpty empty = ComposerCompanion.EMPTY;
         // Primary field branch: reads the current FieldText, remembers an updater and a callback,
         // then draws the text field.
         if (showPrimary) {
            composer.startGroup(692433182);
            FieldText primaryValue = (FieldText) primaryState.getValue();
            // The bitwise | evaluates every changed check even after one already returns true, so
            // each comparison runs on every pass in the same order.
            boolean updaterChanged = composer.changedRef(primaryState) | composer.changedValue(formConfig) | composer.changedRef(secondaryState) | composer.changedRef(tertiaryState) | composer.changedRef(quaternaryState) | composer.changedRef(quinaryState) | composer.changedRef(onChange) | composer.changedValue(labels);
            Object updater = composer.rememberedValue();
            // The updater is rebuilt only when one of its inputs changed or nothing has been
            // remembered yet (the EMPTY sentinel); otherwise the same instance is reused across
            // recompositions.
            if (updaterChanged || updater == empty) {
               // Each StateUpdater gets the edited field's state first, then the other four in
               // their fixed order, plus a number that differs for each field.
               updater = new StateUpdater(formConfig, onChange, labels, primaryState, secondaryState, tertiaryState, quaternaryState, quinaryState, 3);
               composer.updateRemembered(updater);
            }

            UnaryFunction valueUpdater = (UnaryFunction) updater;
            String fieldLabel = labels.primaryLabel;
            // Each field passes the visibility flags of the fields that come after it: the primary
            // passes all four, the secondary three, the tertiary two and the quaternary one.
            int visibleCount = ListUtils4.visibleCount(showCountry, showState, showCity, showRegion);
            boolean callbackChanged = composer.changedRef(onTextChange) | composer.changedValue(labels);
            Object callback = composer.rememberedValue();
            // The text callback is remembered separately and depends only on onTextChange and
            // labels, so a change to a state object does not rebuild it.
            if (callbackChanged || callback == empty) {
               callback = new IndexedCallback(onTextChange, labels, 6);
               composer.updateRemembered(callback);
            }

            ListUtils4.addressTextField(
                    primaryValue,
                    valueUpdater,
                    fieldLabel,
                    primaryColor,
                    secondaryColor,
                    hintColor,
                    errorColor,
                    visibleCount,
                    (Action) callback,
                    onImeAction,
                    ComposeUtilsKt.progressModifier(DpSizeBuilder.fillFraction(modifier, 1.0F), shape, composer, 70),
                    shape != null ? shape.padding : null,
                    composer,
                    0,
                    InputFlags.DEFAULT << 3
            );
            composer.endGroup(false);
         } else {
            // The hidden branch still opens and closes an empty group under its own key, so both
            // branches leave a group in this position.
            composer.startGroup(693411480);
            composer.endGroup(false);
         }

         boolean showSuggestions = this.showSuggestions;
         boolean showErrors = this.showErrors;
         // A spacer is drawn only if something follows: with showPrimary true and showCountry,
         // showSuggestions and showErrors all false, no spacer is drawn, so nothing trails the
         // last field.
         if (showPrimary && (showCountry || showSuggestions || showErrors)) {
            ToastUtil.spacer(composer, 693521840, modifier, 8.0F, composer);
            // The spacer helper is passed this branch's key, and this endGroup closes that branch.
            composer.endGroup(false);
         } else {
            composer.startGroup(693591032);
            composer.endGroup(false);
         }

         // Secondary field branch; it follows the primary pattern but with secondaryState first in
         // the updater and its own label.
         if (showCountry) {
            composer.startGroup(693700617);
            FieldText secondaryValue = (FieldText) secondaryState.getValue();
            boolean updaterChanged = composer.changedRef(secondaryState) | composer.changedValue(formConfig) | composer.changedRef(primaryState) | composer.changedRef(tertiaryState) | composer.changedRef(quaternaryState) | composer.changedRef(quinaryState) | composer.changedRef(onChange) | composer.changedValue(labels);
            Object updater = composer.rememberedValue();
            if (updaterChanged || updater == empty) {
               // The state order here is secondary, primary, tertiary, quaternary, quinary, so the
               // edited state always comes first.
               updater = new StateUpdater(formConfig, onChange, labels, secondaryState, primaryState, tertiaryState, quaternaryState, quinaryState, 4);
               composer.updateRemembered(updater);
            }

            UnaryFunction valueUpdater = (UnaryFunction) updater;
            String fieldLabel = labels.secondaryLabel;
            int visibleCount = ListUtils4.visibleCount(showState, showCity, showRegion);
            boolean callbackChanged = composer.changedRef(onTextChange) | composer.changedValue(labels);
            Object callback = composer.rememberedValue();
            if (callbackChanged || callback == empty) {
               callback = new IndexedCallback(onTextChange, labels, 0);
               composer.updateRemembered(callback);
            }

            ListUtils4.addressTextField(
                    secondaryValue,
                    valueUpdater,
                    fieldLabel,
                    primaryColor,
                    secondaryColor,
                    hintColor,
                    errorColor,
                    visibleCount,
                    (Action) callback,
                    onImeAction,
                    ComposeUtilsKt.progressModifier(DpSizeBuilder.fillFraction(modifier, 1.0F), shape, composer, 70),
                    shape != null ? shape.padding : null,
                    composer,
                    0,
                    InputFlags.DEFAULT << 3
            );
            composer.endGroup(false);
         } else {
            composer.startGroup(694668344);
            composer.endGroup(false);
         }

         // A spacer goes after the secondary field only when one of the two rows follows it.
         if (showCountry && (showSuggestions || showErrors)) {
            ToastUtil.spacer(composer, 694765808, modifier, 8.0F, composer);
            composer.endGroup(false);
         } else {
            composer.startGroup(694835000);
            composer.endGroup(false);
         }

         // Both field rows and the inner rows of the selector and map boxes share this default
         // horizontal arrangement.
         ArrangementHorizontal rowArrangement = Arrangements.rowDefault;
         if (showSuggestions) {
            composer.startGroup(694992387);
            // The row fills the width and is sized with the Min intrinsic mode.
            Modifier2 rowModifier = IntrinsicModifiers.intrinsicSize(DpSizeBuilder.fillFraction(modifier, 1.0F), ConversationKey.Min);
            RowLayoutMeasurePolicy rowPolicy = RememberHelper.rememberValue(rowArrangement, rowAlignment, composer, 0);
            // Each row, box and inner row reads its own key hash from the composer's uniqueId and
            // passes it to the key-hash updater, as the column did directly.
            int rowKeyHash = Long.hashCode(composer.uniqueId);
            LocalValueMap rowLocals = composer.compositionContext();
            Modifier2 rowMaterialized = DurationFactory.materialize(composer, rowModifier);
            composer.startNode();
            if (composer.inserting) {
               composer.createNode(nodeConstructor);
            } else {
               composer.useNode();
            }

            Utils.emitIfChanged(composer, setPolicy, rowPolicy);
            Utils.emitIfChanged(composer, setLocals, rowLocals);
            ListUtil.updateComposer(rowKeyHash, composer, setKeyHash, composer);
            Utils.emitIfChanged(composer, setModifier, rowMaterialized);
            // The tertiary field draws inside the suggestions row only when showState is also set.
            if (showState) {
               composer.startGroup(835133829);
               FieldText tertiaryValue = (FieldText) tertiaryState.getValue();
               boolean updaterChanged = composer.changedRef(tertiaryState) | composer.changedValue(formConfig) | composer.changedRef(primaryState) | composer.changedRef(secondaryState) | composer.changedRef(quaternaryState) | composer.changedRef(quinaryState) | composer.changedRef(onChange) | composer.changedValue(labels);
               Object updater = composer.rememberedValue();
               if (updaterChanged || updater == empty) {
                  updater = new StateUpdater(formConfig, onChange, labels, tertiaryState, primaryState, secondaryState, quaternaryState, quinaryState, 0);
                  composer.updateRemembered(updater);
               }

               UnaryFunction valueUpdater = (UnaryFunction) updater;
               String fieldLabel = labels.tertiaryLabel;
               // Only showCity and showRegion remain after the tertiary field, so only those two
               // flags are passed.
               int visibleCount = ListUtils4.visibleCount(showCity, showRegion);
               boolean callbackChanged = composer.changedRef(onTextChange) | composer.changedValue(labels);
               Object callback = composer.rememberedValue();
               if (callbackChanged || callback == empty) {
                  callback = new IndexedCallback(onTextChange, labels, 1);
                  composer.updateRemembered(callback);
               }

               // When the quaternary field shares the row, each takes weight 0.5 and they split
               // the width equally; alone, the tertiary field takes weight 1.0 and fills the row.
               ListUtils4.addressTextField(
                       tertiaryValue,
                       valueUpdater,
                       fieldLabel,
                       primaryColor,
                       secondaryColor,
                       hintColor,
                       errorColor,
                       visibleCount,
                       (Action) callback,
                       onImeAction,
                       ComposeUtilsKt.progressModifier(
                               RowScopeModifiers.applyWeight(
                                       modifier, showCity ? 0.5F : 1.0F
                               ),
                               shape,
                               composer,
                               64
                       ),
                       shape != null ? shape.padding : null,
                       composer,
                       0,
                       InputFlags.DEFAULT << 3
               );
               composer.endGroup(false);
            } else {
               composer.startGroup(836327391);
               composer.endGroup(false);
            }

            // The divider goes between the two row fields only when both are shown.
            if (showState && showCity) {
               StringFormatter.divider(composer, 836377704, modifier, 8.0F, composer);
               composer.endGroup(false);
            } else {
               composer.startGroup(836461311);
               composer.endGroup(false);
            }

            // The quaternary field mirrors the tertiary one, with its weight set to 0.5 only when
            // the tertiary field is present.
            if (showCity) {
               composer.startGroup(836535277);
               FieldText quaternaryValue = (FieldText) quaternaryState.getValue();
               boolean updaterChanged = composer.changedRef(quaternaryState) | composer.changedValue(formConfig) | composer.changedRef(primaryState) | composer.changedRef(secondaryState) | composer.changedRef(tertiaryState) | composer.changedRef(quinaryState) | composer.changedRef(onChange) | composer.changedValue(labels);
               Object updater = composer.rememberedValue();
               if (updaterChanged || updater == empty) {
                  updater = new StateUpdater(formConfig, onChange, labels, quaternaryState, primaryState, secondaryState, tertiaryState, quinaryState, 1);
                  composer.updateRemembered(updater);
               }

               UnaryFunction valueUpdater = (UnaryFunction) updater;
               String fieldLabel = labels.quaternaryLabel;
               // Only showRegion remains after this field, so it is the one flag passed.
               int visibleCount = ListUtils4.visibleCount(showRegion);
               boolean callbackChanged = composer.changedRef(onTextChange) | composer.changedValue(labels);
               Object callback = composer.rememberedValue();
               if (callbackChanged || callback == empty) {
                  callback = new IndexedCallback(onTextChange, labels, 2);
                  composer.updateRemembered(callback);
               }

               ListUtils4.addressTextField(
                       quaternaryValue,
                       valueUpdater,
                       fieldLabel,
                       primaryColor,
                       secondaryColor,
                       hintColor,
                       errorColor,
                       visibleCount,
                       (Action) callback,
                       onImeAction,
                       ComposeUtilsKt.progressModifier(
                               RowScopeModifiers.applyWeight(
                                       modifier, showState ? 0.5F : 1.0F
                               ),
                               shape,
                               composer,
                               64
                       ),
                       shape != null ? shape.padding : null,
                       composer,
                       0,
                       InputFlags.DEFAULT << 3
               );
               composer.endGroup(false);
            } else {
               composer.startGroup(837721151);
               composer.endGroup(false);
            }

            // Closes the row node, then the suggestions branch group, in the reverse order of how
            // they were opened.
            composer.endGroup(true);
            composer.endGroup(false);
         } else {
            composer.startGroup(697718744);
            composer.endGroup(false);
         }

         // A spacer goes between the two rows only when both are shown.
         if (showSuggestions && showErrors) {
            ToastUtil.spacer(composer, 697801328, modifier, 8.0F, composer);
            composer.endGroup(false);
         } else {
            composer.startGroup(697870520);
            composer.endGroup(false);
         }

         // The errors row uses the same intrinsic Min sizing and node setup as the suggestions
         // row.
         if (showErrors) {
            composer.startGroup(698061945);
            Modifier2 rowModifier = IntrinsicModifiers.intrinsicSize(DpSizeBuilder.fillFraction(modifier, 1.0F), ConversationKey.Min);
            RowLayoutMeasurePolicy rowPolicy = RememberHelper.rememberValue(rowArrangement, rowAlignment, composer, 0);
            int rowKeyHash = Long.hashCode(composer.uniqueId);
            LocalValueMap rowLocals = composer.compositionContext();
            Modifier2 rowMaterialized = DurationFactory.materialize(composer, rowModifier);
            composer.startNode();
            if (composer.inserting) {
               composer.createNode(nodeConstructor);
            } else {
               composer.useNode();
            }

            Utils.emitIfChanged(composer, setPolicy, rowPolicy);
            Utils.emitIfChanged(composer, setLocals, rowLocals);
            ListUtil.updateComposer(rowKeyHash, composer, setKeyHash, composer);
            Utils.emitIfChanged(composer, setModifier, rowMaterialized);
            boolean isCompact = this.isCompact;
            // The quinary field shows only when showRegion is set, and shares the row with the
            // selector when isCompact is set.
            if (showRegion) {
               composer.startGroup(1383675415);
               FieldText quinaryValue = (FieldText) quinaryState.getValue();
               // The quinary updater depends on all five states like the others, with quinaryState
               // listed first.
               boolean updaterChanged = composer.changedRef(quinaryState) | composer.changedValue(formConfig) | composer.changedRef(primaryState) | composer.changedRef(secondaryState) | composer.changedRef(tertiaryState) | composer.changedRef(quaternaryState) | composer.changedRef(onChange) | composer.changedValue(labels);
               Object updater = composer.rememberedValue();
               if (updaterChanged || updater == empty) {
                  updater = new StateUpdater(formConfig, onChange, labels, quinaryState, primaryState, secondaryState, tertiaryState, quaternaryState, 2);
                  composer.updateRemembered(updater);
               }

               UnaryFunction valueUpdater = (UnaryFunction) updater;
               String fieldLabel = labels.quinaryLabel;
               boolean callbackChanged = composer.changedRef(onTextChange) | composer.changedValue(labels);
               Object callback = composer.rememberedValue();
               if (callbackChanged || callback == empty) {
                  callback = new IndexedCallback(onTextChange, labels, 3);
                  composer.updateRemembered(callback);
               }

               ListUtils4.addressTextField(
                       quinaryValue,
                       valueUpdater,
                       fieldLabel,
                       primaryColor,
                       secondaryColor,
                       hintColor,
                       errorColor,
                       7,
                       (Action) callback,
                       onImeAction,
                       ComposeUtilsKt.progressModifier(
                               RowScopeModifiers.applyWeight(
                                       modifier, isCompact ? 0.5F : 1.0F
                               ),
                               shape,
                               composer,
                               64
                       ),
                       shape != null ? shape.padding : null,
                       composer,
                       12582912,
                       InputFlags.DEFAULT << 3
               );
               composer.endGroup(false);
            } else {
               composer.startGroup(1384849757);
               composer.endGroup(false);
            }

            // The divider goes between the quinary field and the selector only when both are
            // present.
            if (showRegion && isCompact) {
               StringFormatter.divider(composer, 1384904038, modifier, 8.0F, composer);
               composer.endGroup(false);
            } else {
               composer.startGroup(1384987645);
               composer.endGroup(false);
            }

            // Selector box: a clickable, padded box holding a text and an icon, weighted 0.5
            // beside the quinary field or 1.0 when it is alone.
            if (isCompact) {
               composer.startGroup(1385085109);
               // The weighted, styled modifier is given a minimum size with 44 as its first size
               // value.
               Modifier2 selectorModifier = DpSizeBuilder.minSize(
                       ComposeUtilsKt.progressModifier(
                               RowScopeModifiers.applyWeight(
                                       modifier, showRegion ? 0.5F : 1.0F
                               ),
                               shape,
                               composer,
                               64
                       ),
                       44.0F,
                       0.0F,
                       2
               );
               UnaryFunction onClear = this.onClear;
               // The clear callback depends only on onClear and labels, and is remembered like the
               // text callbacks.
               boolean clearChanged = composer.changedRef(onClear) | composer.changedValue(labels);
               Object clearCallback = composer.rememberedValue();
               if (clearChanged || clearCallback == empty) {
                  clearCallback = new IndexedCallback(onClear, labels, 4);
                  composer.updateRemembered(clearCallback);
               }

               // The click handler is attached before padding is applied, so the padding area is
               // also clickable.
               Modifier2 clickableModifier = InsertionAdapterBase.clickable(15, (Action) clearCallback, selectorModifier, null, false);
               // Padding goes through applyRtl when isRtlAllowed accepts it and through
               // clipContent otherwise; with a null shape both helpers get null padding.
               Modifier2 paddedModifier = PermissionRequester.isRtlAllowed(shape != null ? shape.padding : null)
                       ? PermissionRequester.applyRtl(clickableModifier, shape != null ? shape.padding : null)
                       : ComposeUtilsKt.clipContent(clickableModifier, shape != null ? shape.padding : null);
               // The box places its content at the centre-start and holds an inner row that aligns
               // the text and icon with the centre alignment.
               BoxMeasurePolicy boxPolicy = LayoutPolicies.boxMeasurePolicy(boxAlignment, false);
               int boxKeyHash = Long.hashCode(composer.uniqueId);
               LocalValueMap boxLocals = composer.compositionContext();
               Modifier2 boxMaterialized = DurationFactory.materialize(composer, paddedModifier);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(nodeConstructor);
               } else {
                  composer.useNode();
               }

               Utils.emitIfChanged(composer, setPolicy, boxPolicy);
               Utils.emitIfChanged(composer, setLocals, boxLocals);
               ListUtil.updateComposer(boxKeyHash, composer, setKeyHash, composer);
               Utils.emitIfChanged(composer, setModifier, boxMaterialized);
               RowLayoutMeasurePolicy innerRowPolicy = RememberHelper.rememberValue(rowArrangement, centerAlignment, composer, 48);
               int innerKeyHash = Long.hashCode(composer.uniqueId);
               LocalValueMap innerLocals = composer.compositionContext();
               Modifier2 innerMaterialized = DurationFactory.materialize(composer, modifier);
               composer.startNode();
               if (composer.inserting) {
                  composer.createNode(nodeConstructor);
               } else {
                  composer.useNode();
               }

               Utils.emitIfChanged(composer, setPolicy, innerRowPolicy);
               Utils.emitIfChanged(composer, setLocals, innerLocals);
               ListUtil.updateComposer(innerKeyHash, composer, setKeyHash, composer);
               Utils.emitIfChanged(composer, setModifier, innerMaterialized);
               String placeholder = this.placeholder;
               // An empty placeholder falls back to the field's default text in the hint colours
               String selectorText = placeholder.length() == 0 ? labels.defaultPlaceholder : placeholder;
               // Empty placeholder: the text uses hintColor and errorColor; otherwise it uses
               // primaryColor and secondaryColor.
               ChartColors selectorColors = new ChartColors(
                       placeholder.length() == 0 ? hintColor : primaryColor, placeholder.length() == 0 ? errorColor : secondaryColor, null, null, 0L, 0L, 0, 0L, null, 16777212
               );
               // The text takes weight 1.0 inside the inner row, so it fills the width left over
               // after the icon.
               ToolbarButtonBuilder.text(
                       selectorText,
                       RowScopeModifiers.applyWeight(modifier, 1.0F),
                       0L,
                       0L,
                       null,
                       null,
                       0L,
                       null,
                       null,
                       0L,
                       0,
                       false,
                       0,
                       0,
                       null,
                       selectorColors,
                       composer,
                       0,
                       0,
                       131068
               );
               // The country icon always uses the same fixed tint, which is also the disabled tint
               // of the location icon below.
               ActionHandler7.icon(IconSet.defaultIcon(), "Select country", null, ColorUtils.colorOf(4291546076L), composer, 3120, 4);
               // Its three flags mirror the two node ends and one group end that close the inner
               // row, the box and the selector branch group.
               ToastUtil.endCard(composer, true, true, false);
            } else {
               composer.startGroup(1386937917);
               composer.endGroup(false);
            }

            // Closes the errors row node, then the errors branch group.
            composer.endGroup(true);
            composer.endGroup(false);
         } else {
            composer.startGroup(701443704);
            composer.endGroup(false);
         }

         // Printable map section: a summary of the address with a location icon, clickable only
         // when the location can be adjusted.
         if (labels.printable) {
            composer.startGroup(701666842);
            // A leading spacer is drawn whenever any of the four earlier sections is shown, so the
            // map row is never flush against a field.
            if (!showPrimary && !showCountry && !showSuggestions && !showErrors) {
               composer.startGroup(701786936);
               composer.endGroup(false);
            } else {
               ToastUtil.spacer(composer, 701710056, modifier, 8.0F, composer);
               composer.endGroup(false);
            }

            boolean canAdjustLocation;
            // Both city and state must pass isNumeric; if either fails, the row is not clickable
            // and the icon takes the disabled tint.
            if (ZCBaseUtil.isNumeric(formConfig.getCity()) && ZCBaseUtil.isNumeric(formConfig.getState())) {
               canAdjustLocation = true;
            } else {
               canAdjustLocation = false;
            }

            // The value is read unconditionally, so addressState must hold a non-null String.
            String addressText = (String) addressState.getValue();
            if (addressText.length() == 0) {
               // With no stored address text, the city and state are joined with ", " when at
               // least one is non-empty; if both are empty the text stays empty and the row shows
               // emptyMessage instead.
               if (formConfig.getCity().length() > 0 || formConfig.getState().length() > 0) {
                  addressText = ListUtil.join(formConfig.getCity(), ", ", formConfig.getState());
               } else {
                  addressText = "";
               }
            }

            // An empty street gives the prompt to fill in the address; otherwise the text reports
            // that the map service could not find it.
            String emptyMessage = formConfig.getStreet().length() == 0 ? "Fill address to plot on map" : "Map service unable to find address";
            // Full width, styled by shape, with a minimum size of 44 like the selector box.
            Modifier2 mapBaseModifier = DpSizeBuilder.minSize(ComposeUtilsKt.progressModifier(DpSizeBuilder.fillFraction(modifier, 1.0F), shape, composer, 70), 44.0F, 0.0F, 2);
            Modifier2 mapClickModifier;
            // The map callback is remembered only in this branch; the else branch keeps an empty
            // group so the group layout matches.
            if (canAdjustLocation) {
               composer.startGroup(702731227);
               UnaryFunction onMapClick = this.onMapClick;
               boolean mapChanged = composer.changedRef(onMapClick) | composer.changedValue(labels);
               Object mapCallback = composer.rememberedValue();
               if (mapChanged || mapCallback == empty) {
                  mapCallback = new IndexedCallback(onMapClick, labels, 5);
                  composer.updateRemembered(mapCallback);
               }

               mapClickModifier = InsertionAdapterBase.clickable(15, (Action) mapCallback, modifier, null, false);
               composer.endGroup(false);
            } else {
               composer.startGroup(1962335474);
               composer.endGroup(false);
               // Without an adjustable location, the plain modifier is used and the row ignores
               // taps.
               mapClickModifier = modifier;
            }

            // The click modifier is chained after the sizing, so the whole sized area is clickable
            // before padding is applied.
            Modifier2 mapModifier = mapBaseModifier.then(mapClickModifier);
            Modifier2 mapPaddedModifier = PermissionRequester.isRtlAllowed(shape != null ? shape.padding : null)
                    ? PermissionRequester.applyRtl(mapModifier, shape != null ? shape.padding : null)
                    : ComposeUtilsKt.clipContent(mapModifier, shape != null ? shape.padding : null);
            BoxMeasurePolicy mapBoxPolicy = LayoutPolicies.boxMeasurePolicy(boxAlignment, false);
            int mapBoxKeyHash = Long.hashCode(composer.uniqueId);
            LocalValueMap mapBoxLocals = composer.compositionContext();
            Modifier2 mapBoxMaterialized = DurationFactory.materialize(composer, mapPaddedModifier);
            composer.startNode();
            if (composer.inserting) {
               composer.createNode(nodeConstructor);
            } else {
               composer.useNode();
            }

            Utils.emitIfChanged(composer, setPolicy, mapBoxPolicy);
            Utils.emitIfChanged(composer, setLocals, mapBoxLocals);
            ListUtil.updateComposer(mapBoxKeyHash, composer, setKeyHash, composer);
            Utils.emitIfChanged(composer, setModifier, mapBoxMaterialized);
            // The inner row centres the address text and icon with the centre alignment, like the
            // selector's inner row.
            RowLayoutMeasurePolicy mapRowPolicy = RememberHelper.rememberValue(rowArrangement, centerAlignment, composer, 48);
            int mapRowKeyHash = Long.hashCode(composer.uniqueId);
            LocalValueMap mapRowLocals = composer.compositionContext();
            Modifier2 mapRowMaterialized = DurationFactory.materialize(composer, modifier);
            composer.startNode();
            if (composer.inserting) {
               composer.createNode(nodeConstructor);
            } else {
               composer.useNode();
            }

            Utils.emitIfChanged(composer, setPolicy, mapRowPolicy);
            Utils.emitIfChanged(composer, setLocals, mapRowLocals);
            ListUtil.updateComposer(mapRowKeyHash, composer, setKeyHash, composer);
            // Sets the map row's modifier through the modifier updater and returns a weight of
            // 1.0, which becomes the modifier of the text box, so the text takes all width not
            // used by the icon.
            LayoutWeightModifier textWeight = StringFormatter.weight(composer, mapRowMaterialized, setModifier, 1.0F, true);
            BoxMeasurePolicy textBoxPolicy = LayoutPolicies.boxMeasurePolicy(boxAlignment, false);
            int textKeyHash = Long.hashCode(composer.uniqueId);
            LocalValueMap textLocals = composer.compositionContext();
            Modifier2 textMaterialized = DurationFactory.materialize(composer, textWeight);
            composer.startNode();
            if (composer.inserting) {
               composer.createNode(nodeConstructor);
            } else {
               composer.useNode();
            }

            Utils.emitIfChanged(composer, setPolicy, textBoxPolicy);
            Utils.emitIfChanged(composer, setLocals, textLocals);
            ListUtil.updateComposer(textKeyHash, composer, setKeyHash, composer);
            Utils.emitIfChanged(composer, setModifier, textMaterialized);
            // Empty address text shows emptyMessage in the shared hint colour; any other text
            // shows in primaryColor.
            if (addressText.length() == 0) {
               composer.startGroup(1843074054);
               ToolbarButtonBuilder.text(
                       emptyMessage,
                       null,
                       0L,
                       0L,
                       null,
                       null,
                       0L,
                       null,
                       null,
                       0L,
                       0,
                       false,
                       0,
                       0,
                       null,
                       new ChartColors(PaletteColors.HINT, secondaryColor, null, null, 0L, 0L, 0, 0L, null, 16777212),
                       composer, 0, 0, 131070
               );
               composer.endGroup(false);
            } else {
               composer.startGroup(1843343785);
               ToolbarButtonBuilder.text(
                       addressText,
                       null,
                       0L,
                       0L,
                       null,
                       null,
                       0L,
                       null,
                       null,
                       0L,
                       0,
                       false,
                       0,
                       0,
                       null,
                       new ChartColors(primaryColor, secondaryColor, null, null, 0L, 0L, 0, 0L, null, 16777212),
                       composer, 0, 0, 131070
               );
               composer.endGroup(false);
            }

            // Adds an 8-unit gap between the text box and the icon.
            StringFormatter.sectionGap(composer, true, modifier, 8.0F, composer);
            // The icon is kept in a static field of ListUtils4, so one built instance is shared by
            // every render and every instance of this class.
            VectorIcon locationIcon = ListUtils4.cachedIcon;
            // The location pin icon is built once and cached
            if (locationIcon == null) {
               // The vector is 24 by 24, both in size and in viewport.
               ImageVectorBuilder iconBuilder = new ImageVectorBuilder("Outlined.LocationOn", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
               int defaultIndex = IconDefaults.DEFAULT_INDEX;
               long fillColor;
               // fillColor is assigned inside the constructor call, so the outline and the dot
               // brushes share Color2.DEFAULT.
               SolidBrush outlineBrush = new SolidBrush(fillColor = Color2.DEFAULT);
               VectorPathBuilder outline = new VectorPathBuilder(1);
               // The outline is made of two closed subpaths: the outer pin shape, then an inner
               // shape starting at (7, 9) that traces the pin's inside.
               outline.addLineTo(12.0F, 2.0F);
               outline.addCubicTo(8.13F, 2.0F, 5.0F, 5.13F, 5.0F, 9.0F);
               outline.addRelativeCubicTo(0.0F, 5.25F, 7.0F, 13.0F, 7.0F, 13.0F);
               outline.addRelativeQuadTo(7.0F, -7.75F, 7.0F, -13.0F);
               outline.addRelativeCubicTo(0.0F, -3.87F, -3.13F, -7.0F, -7.0F, -7.0F);
               outline.addClosePath();
               outline.addLineTo(7.0F, 9.0F);
               outline.addRelativeCubicTo(0.0F, -2.76F, 2.24F, -5.0F, 5.0F, -5.0F);
               outline.addRelativeQuadTo(5.0F, 2.24F, 5.0F, 5.0F);
               outline.addRelativeCubicTo(0.0F, 2.88F, -2.88F, 7.19F, -5.0F, 9.88F);
               outline.addCubicTo(9.92F, 16.21F, 7.0F, 11.85F, 7.0F, 9.0F);
               outline.addClosePath();
               ImageVectorBuilder.addFillPath(iconBuilder, outline.points, 0, outlineBrush, 1.0F, 2, 1.0F);
               SolidBrush dotBrush = new SolidBrush(fillColor);
               ArrayList dotPath = new ArrayList<>(32);
               // The dot is a circle of radius 2.5 centred at (12, 9): the path moves to (12, 9),
               // steps to (9.5, 9), arcs +5 to (14.5, 9), then arcs −5 back to (9.5, 9).
               dotPath.add(new MoveToNode(12.0F, 9.0F));
               dotPath.add(new RelativeMoveToNode(-2.5F, 0.0F));
               dotPath.add(new ArcToNode(2.5F, 2.5F, 0.0F, true, true, 5.0F, 0.0F));
               dotPath.add(new ArcToNode(2.5F, 2.5F, 0.0F, true, true, -5.0F, 0.0F));
               ImageVectorBuilder.addFillPath(iconBuilder, dotPath, 0, dotBrush, 1.0F, 2, 1.0F);
               locationIcon = iconBuilder.build();
               // Stored only after build succeeds, so later renders skip the whole path
               // construction.
               ListUtils4.cachedIcon = locationIcon;
            }

            // One tint marks an adjustable location; otherwise the icon uses the same fixed tint
            // as the country icon.
            ActionHandler7.icon(locationIcon, "Adjust location", null, canAdjustLocation ? ColorUtils.colorOf(4283076825L) : ColorUtils.colorOf(4291546076L), composer, 48, 4);
            // Closes the text box, the inner row and the map box, then the printable branch group,
            // in the same way as the selector.
            ToastUtil.endCard(composer, true, true, false);
         } else {
            composer.startGroup(704524856);
            composer.endGroup(false);
         }

         // Closes the column node opened at the start of the body.
         composer.endGroup(true);
      } else {
         composer.skipToGroupEnd();
      }
      // Every path, whether it skips or runs, returns the same unit value.
      return UnitValue.INSTANCE;
   }
}
