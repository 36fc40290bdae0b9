/*
 * A two-argument composable lambda, taking a composer and a changed mask, that dispatches on
 * switchId. Ids 0, 1 and 2 re-enter animatedContent, animatedVisibility and crossfade with the
 * captured arguments and the stored mask. Any other id draws a row in a constraint layout: either
 * a tinted icon or a title string resource, next to a column with a title and an optional
 * subtitle. Constructors map their parameters onto six generic slots, and each branch casts the
 * slots back to the types its constructor stored. When a ThemeConfig is present, colors and fonts
 * come from its palette and fonts; otherwise they come from color resources and composition
 * locals.
 */
package unnamed;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.compose.typography.TypographyManager;
import com.zoho.creator.ui.base.compose.util.ComposeExtensionsM3Kt;

public final class SettingsRowLambda extends AbstractFunctionBase implements TwoArgFunction {
   public final int switchId;
   public final Object firstArg;
   public final Object secondArg;
   public final CallableReference thirdArg;
   public final Object fourthArg;
   public final Object fifthArg;
   public final Object sixthArg;
   public final int flags;

   /**
    * Row form: switchId 3 reaches the default branch, and flags carries a string resource id used
    * as the title when theme is null, not a changed mask.
    */
   public SettingsRowLambda(MutableState state, ListItemsHolder scope, Function0 effect, ThemeConfig theme, int titleRes, String title, String subtitle) {
      super(2);
      this.switchId = 3;
      this.firstArg = state;
      this.secondArg = scope;
      this.thirdArg = effect;
      this.fifthArg = theme;
      this.flags = titleRes;
      this.fourthArg = title;
      this.sixthArg = subtitle;
   }

   /**
    * animatedContent form, switchId 0: the slots follow the parameter order, and flags is the
    * caller's changed mask.
    */
   public SettingsRowLambda(Animatable3 target, Modifier modifier, UnaryFunction transition, TimeResolver resolver, UnaryFunction label, ComposableLambda3 content, int changed) {
      super(2);
      this.switchId = 0;
      this.firstArg = target;
      this.secondArg = modifier;
      this.thirdArg = transition;
      this.fourthArg = resolver;
      this.fifthArg = label;
      this.sixthArg = content;
      this.flags = changed;
   }

   /**
    * Used for both the visibility and crossfade forms, picked by switchId; the function goes into
    * thirdArg and the modifier into secondArg, matching how cases 1 and 2 read them.
    */
   public SettingsRowLambda(Object target, UnaryFunction function, Modifier modifier, Object fifth, Object fourth, ComposableLambda3 content, int changed, int switchId) {
      super(2);
      this.switchId = switchId;
      this.firstArg = target;
      this.thirdArg = function;
      this.secondArg = modifier;
      this.fifthArg = fifth;
      this.fourthArg = fourth;
      this.sixthArg = content;
      this.flags = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      // Fields are copied to locals once, and each case then casts only the slots its constructor
      // filled.
      int switchId = this.switchId;
      Object firstArg = this.firstArg;
      CallableReference thirdArg = this.thirdArg;
      Object fourthArg = this.fourthArg;
      int flags = this.flags;
      Object fifthArg = this.fifthArg;
      Object secondArg = this.secondArg;
      UnitValue unit = UnitValue.INSTANCE;
      Object sixthArg = this.sixthArg;
      switch (switchId) {
         case 0: {
            Composer composer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            // The stored mask gets bit 1 set and goes through updateChangedFlags before
            // animatedContent is called again with the same captured arguments.
            AnimatedHelpers.animatedContent((Animatable3)firstArg, (Modifier)secondArg, (UnaryFunction)thirdArg, (TimeResolver)fourthArg, (UnaryFunction)fifthArg, (ComposableLambda3)sixthArg, composer, RecomposeFlags.updateChangedFlags(flags | 1));
            return unit;
         }
         case 1: {
            Composer composer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            // The casts here read fifthArg as the enter spec and fourthArg as the exit spec, the
            // same slots the third constructor filled from its fifth and fourth parameters.
            ComposeUtils.animatedVisibility((Animatable3)firstArg, (UnaryFunction)thirdArg, (Modifier)secondArg, (EnterSpec)fifthArg, (ExitSpec)fourthArg, (ComposableLambda3)sixthArg, composer, RecomposeFlags.updateChangedFlags(flags | 1));
            return unit;
         }
         case 2: {
            Composer composer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            ContentKeyMapper keyMapper = (ContentKeyMapper)thirdArg;
            Modifier modifier = (Modifier)secondArg;
            AlignmentValue alignment = (AlignmentValue)fifthArg;
            AnimationSpecValue animationSpec = (AnimationSpecValue)fourthArg;
            ComposableLambda3 content = (ComposableLambda3)sixthArg;
            // The same mask adjustment as the other restart cases is applied before crossfade runs
            // with the captured target.
            int updatedFlags = RecomposeFlags.updateChangedFlags(flags | 1);
            CrossfadeHelpers.crossfade(this.firstArg, keyMapper, modifier, alignment, animationSpec, content, composer, updatedFlags);
            return unit;
         }
         default: {
            Composer composer = (Composer)composerArg;
            int changed = ((Number)changedArg).intValue();
            ListItemsHolder scope = (ListItemsHolder)secondArg;
            ThemeConfig theme = (ThemeConfig)fifthArg;
            // When the low two bits of the mask equal 2 and the composer is skipping, the whole
            // row is skipped; any other mask runs the body.
            if ((changed & 3) == 2) {
               ComposerImpl composerImpl = (ComposerImpl)composer;
               if (composerImpl.getSkipping()) {
                  composerImpl.skipToGroupEnd();
                  return unit;
               }
            }

            ((MutableState)firstArg).setValue(unit);
            // The hash is read before reset, so the end of the body can tell whether helper
            // registration during this pass changed scope.helpersHashCode.
            int previousHash = scope.helpersHashCode;
            scope.reset();
            ComposerImpl composerImpl = (ComposerImpl)composer;
            composerImpl.startReplaceGroup(740783319);
            ListItemsHolder childScope = (ListItemsHolder)scope.getChildScope().scope;
            // iconRef anchors whichever of the icon or the title text is drawn, and contentRef
            // anchors the text column.
            ConstrainedRef iconRef = childScope.createRef();
            ConstrainedRef contentRef = childScope.createRef();
            ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
            EmptyMarker empty = ComposerEmpty.empty;
            // With a theme, a 20 by 20 vector icon tinted with the palette's icon color is drawn
            // at iconRef; without one, flags is used as a string resource id and drawn at 24 sp
            // with 0.8 alpha at the same ref.
            if (theme != null) {
               composerImpl.startReplaceGroup(740814597);
               IconPainter painter = PainterHelpers.rememberPainter(VectorResources.vectorResource(R.drawable.ic_new_theme_screen_record_icon, 6, composerImpl), composerImpl);
               long tint = ClipModifier.colorOf(((ColorPalette)theme.palette.icon).iconColor);
               BlendTintFilter tintFilter = new BlendTintFilter(tint, 5);
               Modifier iconModifier = DpSizeBuilder.squareSize(modifierCompanion, 20.0F);
               // The constraint lambda is a shared static object remembered once, so the modifier
               // receives the same instance on every pass.
               Object iconConstraints = composerImpl.rememberedValue();
               if (iconConstraints == empty) {
                  iconConstraints = ConstraintLambdas.iconConstraints;
                  composerImpl.updateRememberedValue(iconConstraints);
               }

               ImageComposables.image(painter, null, ListItemsHolder.constrainAs(iconModifier, iconRef, (UnaryFunction)iconConstraints), null, null, 0.0F, tintFilter, composerImpl, 56, 56);
               composerImpl.end(false);
            } else {
               composerImpl.startReplaceGroup(741374705);
               String title = ResourceHelpers.stringResource(flags, composerImpl);
               TypographyManager typographyManager = TypographyManager.INSTANCE;
               AppFontFamily fontFamily = TypographyManager.getFontFamily();
               long textColor = DragCallback.colorResource(R.color.dashboard_settings_primary_text_color, composerImpl);
               long fontSize = SyncUtils.sp(24);
               Object titleConstraints = composerImpl.rememberedValue();
               if (titleConstraints == empty) {
                  titleConstraints = ConstraintLambdas.titleConstraints;
                  composerImpl.updateRememberedValue(titleConstraints);
               }

               TextComposable.text(title, AlphaModifier.alpha(ListItemsHolder.constrainAs(modifierCompanion, iconRef, (UnaryFunction)titleConstraints), 0.8F), textColor, fontSize, null, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 24576, 0, 261992);
               composerImpl.end(false);
            }

            // The content constraints capture iconRef and theme, so a new ContentConstraints is
            // remembered whenever either one changes, and the remembered one is reused otherwise.
            boolean constraintsChanged = composerImpl.changed(iconRef) | composerImpl.changedInstance(theme);
            Object contentConstraints = composerImpl.rememberedValue();
            if (constraintsChanged || contentConstraints == empty) {
               contentConstraints = new ContentConstraints(iconRef, theme, 0);
               composerImpl.updateRememberedValue(contentConstraints);
            }

            Modifier contentModifier = ListItemsHolder.constrainAs(modifierCompanion, contentRef, (UnaryFunction)contentConstraints);
            // The column node is emitted with the usual reusable-node steps: create or reuse it,
            // then set the policy, locals, key hash and modifier if they changed.
            ColumnPolicy columnPolicy = ColumnLayoutHelper.columnMeasurePolicy(Arrangements.columnArrangement, ComposeHelpers.columnAlignment, composerImpl, 0);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionContext localMap = composerImpl.currentCompositionLocalMap();
            Modifier materialized = ComposeUtils.materializeModifier(composerImpl, contentModifier);
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
               composerImpl.createNode(LayoutNode.T);
            } else {
               composerImpl.useNode();
            }

            Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, columnPolicy);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, localMap);
            Integer boxedHash = keyHash;
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, boxedHash);
            Utils.emitUnit(composerImpl);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, materialized);
            // In the row form fourthArg holds the title text; any non-String there throws
            // ClassCastException.
            String titleText = (String)fourthArg;
            TextStyle2 subtitleStyle = null;
            Color2 themedTitleColor;
            if (theme != null) {
               long color = ClipModifier.colorOf(((ColorPalette)theme.palette.text).titleColor);
               themedTitleColor = new Color2(color);
            } else {
               themedTitleColor = null;
            }

            long titleColor;
            // Each branch opens its own replace group with a distinct key, even when the group is
            // empty, so switching between themed and unthemed titles keeps the slot table aligned.
            // The themed branch uses the palette's title color, and the other uses the
            // primary-text resource.
            if (themedTitleColor == null) {
               composerImpl.startReplaceGroup(-1597189696);
               titleColor = DragCallback.colorResource(R.color.dashboard_settings_primary_text_color, composerImpl);
               composerImpl.end(false);
            } else {
               composerImpl.startReplaceGroup(-1597191587);
               composerImpl.end(false);
               titleColor = themedTitleColor.value;
            }

            long titleSize = SyncUtils.sp(16);
            TextAlignValue titleAlign = new TextAlignValue(5);
            FontSpec titleFont;
            // The title style comes from the theme's title font through toTextStyle, or from
            // localTextStyle when there is no theme.
            if (theme != null) {
               titleFont = ((FontHolder)theme.fonts.title).toFontSpec();
            } else {
               titleFont = null;
            }

            TextStyle2 titleStyle;
            if (titleFont == null) {
               composerImpl.startReplaceGroup(2026944039);
               composerImpl.end(false);
               titleStyle = null;
            } else {
               composerImpl.startReplaceGroup(-1597182694);
               titleStyle = ComposeExtensionsM3Kt.toTextStyle(titleFont, composerImpl);
               composerImpl.end(false);
            }

            // Each branch opens a group here, and the single end below closes whichever one was
            // opened.
            if (titleStyle == null) {
               composerImpl.startReplaceGroup(-1597181397);
               titleStyle = (TextStyle2)composerImpl.consume(TextComposable.localTextStyle);
            } else {
               composerImpl.startReplaceGroup(-1597184001);
            }

            composerImpl.end(false);
            // The title is drawn at 16 sp with TextAlignValue(5); the explicit color and size are
            // passed alongside the chosen style.
            TextComposable.text(titleText, null, titleColor, titleSize, null, null, 0L, null, titleAlign, 0L, 0, false, 0, 0, null, titleStyle, composerImpl, 24576, 0, 130026);
            String subtitle = (String)sixthArg;
            // The subtitle is drawn only when it is non-null and non-empty; otherwise an empty
            // replace group keeps the group structure the same.
            if (subtitle != null && subtitle.length() != 0) {
               composerImpl.startReplaceGroup(2027073155);
               String subtitleText = (String)sixthArg;
               Color2 themedSubtitleColor;
               if (theme != null) {
                  long color = ClipModifier.colorOf(((ColorPalette)theme.palette.text).subtitleColor);
                  themedSubtitleColor = new Color2(color);
               } else {
                  themedSubtitleColor = null;
               }

               long subtitleColor;
               if (themedSubtitleColor == null) {
                  composerImpl.startReplaceGroup(-1597171081);
                  // Without a theme, the subtitle uses the primary-text resource color at 0.56
                  // alpha.
                  subtitleColor = Color2.withAlpha(DragCallback.colorResource(R.color.dashboard_settings_primary_text_color, composerImpl), 0.56F);
                  composerImpl.end(false);
               } else {
                  composerImpl.startReplaceGroup(-1597175669);
                  composerImpl.end(false);
                  subtitleColor = themedSubtitleColor.value;
               }

               long subtitleSize = SyncUtils.sp(13);
               TextAlignValue subtitleAlign = new TextAlignValue(5);
               FontSpec subtitleFont;
               if (theme != null) {
                  subtitleFont = ((FontHolder)theme.fonts.subtitle).toFontSpec();
               } else {
                  subtitleFont = null;
               }

               // subtitleStyle stays null unless the theme supplies a subtitle font, and in that
               // case the Material theme's body style is used.
               if (subtitleFont == null) {
                  composerImpl.startReplaceGroup(2027492615);
               } else {
                  composerImpl.startReplaceGroup(-1597164998);
                  subtitleStyle = ComposeExtensionsM3Kt.toTextStyle(subtitleFont, composerImpl);
               }

               composerImpl.end(false);
               if (subtitleStyle == null) {
                  composerImpl.startReplaceGroup(-1597163379);
                  subtitleStyle = ((MaterialThemeValues)composerImpl.consume(ThemeLocals.localTheme)).typography.bodyStyle;
               } else {
                  composerImpl.startReplaceGroup(-1597166262);
               }

               composerImpl.end(false);
               TextComposable.text(subtitleText, null, subtitleColor, subtitleSize, null, null, 0L, null, subtitleAlign, 0L, 0, false, 0, 0, null, subtitleStyle, composerImpl, 24576, 0, 130026);
               composerImpl.end(false);
            } else {
               composerImpl.startReplaceGroup(2027591134);
               composerImpl.end(false);
            }

            // end(true) closes the column node, and end(false) closes the replace group opened
            // with key 740783319.
            composerImpl.end(true);
            composerImpl.end(false);
            // thirdArg runs as a side effect only when helper registration during this pass
            // changed the hash taken before reset.
            if (scope.helpersHashCode != previousHash) {
               EffectHelpers.sideEffect((Function0)thirdArg, composerImpl);
            }

            return unit;
         }
      }
   }
}
