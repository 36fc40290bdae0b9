/*
 * Composes a phone-number input row. The row holds a clickable country-code chip showing the
 * current code, a weighted box with an optional error overlay and the text field, and an optional
 * contacts button when contactsIcon is set, followed by a marker when contactsState holds text.
 * The MutableState fields are shared with the remembered lambdas, so edits made through those
 * lambdas feed back into the next composition. Layout nodes follow the composer protocol: start a
 * reusable node, create or reuse it, emit its properties, emit children, then close it with
 * endGroup(true).
 */
package unnamed;

public final class CountryCodePickerContent implements TwoArgFunction {
    public final Style country;
    public final TwoArgFunction countryPicker;
    public final FormField textStyle;
    public final UnaryFunction leadingIcon;
    public final UnaryFunction contactsIcon;
    public final long contentColor;
    public final long placeholderColor;
    public final MutableState countryCodeState;
    public final MutableState phoneState;
    public final PhoneValue fieldColors;
    public final UnaryFunction trailingContent;
    public final CountryRepository countryRepository;
    public final DisposableCallbackHolder countrySelector;
    public final MutableState errorState;
    public final TwoArgFunction supportingText;
    public final MutableState errorMessageState;
    public final MutableState hintState;
    public final MutableState contactsState;

    public CountryCodePickerContent(Style style, TwoArgFunction twoArgFunction, FormField formField, UnaryFunction unaryFunction, UnaryFunction unaryFunction2, long j2, long j3, MutableState mutableState, MutableState mutableState2, PhoneValue phoneValue, UnaryFunction unaryFunction3, CountryRepository countryRepository2, DisposableCallbackHolder disposableCallbackHolder, MutableState mutableState3, TwoArgFunction twoArgFunction2, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6) {
        this.country = style;
        this.countryPicker = twoArgFunction;
        this.textStyle = formField;
        this.leadingIcon = unaryFunction;
        this.contactsIcon = unaryFunction2;
        this.contentColor = j2;
        this.placeholderColor = j3;
        this.countryCodeState = mutableState;
        this.phoneState = mutableState2;
        this.fieldColors = phoneValue;
        this.trailingContent = unaryFunction3;
        this.countryRepository = countryRepository2;
        this.countrySelector = disposableCallbackHolder;
        this.errorState = mutableState3;
        this.supportingText = twoArgFunction2;
        this.errorMessageState = mutableState4;
        this.hintState = mutableState5;
        this.contactsState = mutableState6;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        int intValue = (Integer) object2;
        // Dirty is false only when the low two bits equal 2. For example intValue 2 gives false,
        // while 3 or 0 gives true.
        boolean dirty = (intValue & 3) != 2;
        // Bit 0 is passed to shouldExecute separately from dirty. When shouldExecute returns
        // false, the whole body is skipped through skipCurrentGroup at the bottom.
        int forceFlag = intValue & 1;
        ComposerImpl impl = (ComposerImpl) composer;
        if (impl.shouldExecute(forceFlag, dirty)) {
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // The row fills the full width, and 40 and 0 are passed to sizeInRange as its bounds.
            Modifier2 sizeInRange = DpSizeBuilder.sizeInRange(DpSizeBuilder.fillFraction(companion, 1.0f), 40.0f, 0.0f, 2);
            Style style = this.country;
            Modifier2 progressModifier = ComposeUtilsKt.progressModifier(sizeInRange, style, impl, 64);
            // When isEffectivelyEmpty accepts the style's padding, applyConditionalPadding is
            // used; otherwise clipContent receives it. A null style passes null padding to both
            // the check and the chosen call.
            Modifier2 paddedModifier = PermissionRequester.isEffectivelyEmpty(style != null ? style.padding : null)
                    ? PermissionRequester.applyConditionalPadding(progressModifier, style != null ? style.padding : null)
                    : ComposeUtilsKt.clipContent(progressModifier, style != null ? style.padding : null);
            VerticalBias verticalBias = ComposeHelpers.HORIZONTAL_CENTER;
            ArrangementSpec arrangementSpec = Arrangement.Start;
            RowLayoutMeasurePolicy rememberValue = RememberHelper.rememberValue(arrangementSpec, verticalBias, impl, 48);
            // The hash, the composition locals and the composed modifier are captured before the
            // node starts, because they are emitted into it right after creation.
            int hashCode = Long.hashCode(impl.compoundKeyHash);
            PersistentMap currentCompositionLocalMap = impl.compositionContext();
            Modifier2 composedModifier = DurationFactory.composeModifier(impl, paddedModifier);
            NodeFactory.INSTANCE.getClass();
            impl.startReusableNode();
            boolean inserting = impl.inserting;
            CacheConfig cacheConfig = LayoutNode.NODE_CONSTRUCTOR;
            // On the first composition the node is inserted through NODE_CONSTRUCTOR; on
            // recomposition the existing node is reused.
            if (inserting) {
                impl.createNode(cacheConfig);
            } else {
                impl.useNode();
            }
            ComposeKey composeKey = OfflineFormUtils.twoHelper;
            // Each emitIfChanged writes the measure policy, the locals, the key hash and then the
            // modifier into the current node only when the value differs from the previous one.
            Utils.emitIfChanged(impl, composeKey, rememberValue);
            ComposeKey composeKey2 = OfflineFormUtils.oneHelper;
            Utils.emitIfChanged(impl, composeKey2, currentCompositionLocalMap);
            Integer hashValue = hashCode;
            ComposeKey composeKey3 = OfflineFormUtils.threeHelper;
            Utils.emitIfChanged(impl, composeKey3, hashValue);
            Utils.emitUnit(impl);
            ComposeKey composeKey4 = OfflineFormUtils.zeroHelper;
            Utils.emitIfChanged(impl, composeKey4, composedModifier);

            // Country code selector
            Modifier2 applyBackground = MiscHelpers.applyBackground(companion, CornerRadius.circular(6.0f));
            Object rememberedValue = impl.rememberedValue();
            ComposerEmpty composerEmpty = ComposerEmpty.EMPTY;
            // On the first composition rememberedValue yields ComposerEmpty.EMPTY, so a router is
            // created from the composer; otherwise the slot's value is reused.
            RequestRouter router = (RequestRouter) (rememberedValue == composerEmpty ? ListUtil.createRouter(impl) : rememberedValue);
            ShadowStyle2 shadowStyle = StrokeSpecFactory.of(7, 0L);
            TwoArgFunction twoArgFunction = this.countryPicker;
            boolean pickerChanged = impl.changed(twoArgFunction);
            FormField formField = this.textStyle;
            boolean changed = pickerChanged | impl.changedInstance(formField);
            UnaryFunction unaryFunction = this.leadingIcon;
            boolean changed2 = changed | impl.changed(unaryFunction);
            Object rememberedValue2 = impl.rememberedValue();
            // The click lambda is rebuilt only when countryPicker, textStyle or leadingIcon
            // changed, or on the first composition. Otherwise the remembered instance keeps the
            // modifier stable.
            if (changed2 || rememberedValue2 == composerEmpty) {
                rememberedValue2 = new LambdaDispatcher2(twoArgFunction, formField, unaryFunction, 9);
                impl.updateRememberedValue(rememberedValue2);
            }
            // Adds 4 units of vertical padding around the clickable chip surface.
            Modifier2 withPadding = DragCallback.withPadding(InsertionAdapterBase.shadowedSurface(applyBackground, router, shadowStyle, false, null, (Function0) rememberedValue2, 28), 0.0f, 4.0f, 1);
            RowLayoutMeasurePolicy rememberValue2 = RememberHelper.rememberValue(arrangementSpec, verticalBias, impl, 48);
            int hashCode1 = Long.hashCode(impl.compoundKeyHash);
            PersistentMap currentCompositionLocalMap2 = impl.compositionContext();
            Modifier2 composedModifier2 = DurationFactory.composeModifier(impl, withPadding);
            // The chip is its own row node nested inside the outer row, built with the same
            // create-or-reuse and emit sequence.
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(cacheConfig);
            } else {
                impl.useNode();
            }
            Utils.emitIfChanged(impl, composeKey, rememberValue2);
            Utils.emitIfChanged(impl, composeKey2, currentCompositionLocalMap2);
            ListUtil.updateCompoundHash(hashCode1, impl, composeKey3, impl);
            Utils.emitIfChanged(impl, composeKey4, composedModifier2);
            MutableState countryCodeState = this.countryCodeState;
            String str = (String) countryCodeState.getValue();
            long j = this.contentColor;
            long j2 = this.placeholderColor;
            // An empty country code shows the placeholder "+1"; any other string is shown as it
            // is. Reading countryCodeState here makes a change to it recompose this block.
            ToolbarButtonBuilder.StyledText(str.length() == 0 ? "+1" : str, null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new MentionOnboardingHolder(j, j2, null, null, 0L, 0L, 0, 0L, null, 16777212), impl, 0, 0, 131070);
            IconPainterBuilder.Spacer(impl, DpSizeBuilder.height(companion, 2.0f));
            ActionHandler7.Icon(PackedSize.defaultIcon(), "Select country code", null, ColorUtils.shiftColorToHigh(4291546076L), impl, 3120, 4);
            ToastUtil.verticalDivider(impl, true, companion, 8.0f, impl);
            Modifier2 dividerSize = DpSizeBuilder.sizeRange(companion, 20.0f, 24.0f);
            // Draws a divider of thickness 1 inside a 20 to 24 size range, using the same shifted
            // color as the drop-down icon.
            ListUtils.divider(1.0f, 438, 0, ColorUtils.shiftColorToHigh(4291546076L), impl, dividerSize);
            IconPainterBuilder.Spacer(impl, DpSizeBuilder.height(companion, 8.0f));

            // Phone number field
            WeightElement weightElement = new WeightElement(1.0f, true);
            // Children are aligned center-start, so the error overlay and the text field share one
            // start position.
            MeasurePolicy boxMeasurePolicy = LayoutPolicies.boxMeasurePolicy(ComposeHelpers.CENTER_START, false);
            int hashCode2 = Long.hashCode(impl.compoundKeyHash);
            PersistentMap currentCompositionLocalMap3 = impl.compositionContext();
            Modifier2 composedModifier3 = DurationFactory.composeModifier(impl, weightElement);
            impl.startReusableNode();
            if (impl.inserting) {
                impl.createNode(cacheConfig);
            } else {
                impl.useNode();
            }
            Utils.emitIfChanged(impl, composeKey, boxMeasurePolicy);
            Utils.emitIfChanged(impl, composeKey2, currentCompositionLocalMap3);
            ListUtil.updateCompoundHash(hashCode2, impl, composeKey3, impl);
            Utils.emitIfChanged(impl, composeKey4, composedModifier3);
            MutableState phoneState = this.phoneState;
            // The error text is overlaid only when the phone text is empty and the message is
            // non-empty. For example, text "" with message "Required" shows it, while text "5"
            // hides it. Each branch opens a replace group with its own key, so switching between
            // the branches keeps the slot table aligned.
            if (((Event) phoneState.getValue()).value.text.length() == 0 && ((String) this.errorMessageState.getValue()).length() > 0) {
                impl.startReplaceGroup(1572441714);
                // The overlay uses ThemeColors.surfaceColor as its first color instead of
                // contentColor, while keeping placeholderColor.
                ToolbarButtonBuilder.StyledText((String) this.errorMessageState.getValue(), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, new MentionOnboardingHolder(ThemeColors.surfaceColor, j2, null, null, 0L, 0L, 0, 0L, null, 16777212), impl, 0, 0, 131070);
                impl.endGroup(false);
            } else {
                impl.startReplaceGroup(1572647368);
                impl.endGroup(false);
            }
            Event event = (Event) phoneState.getValue();
            Modifier2 fillFraction = DpSizeBuilder.fillFraction(companion, 1.0f);
            // This lambda is rebuilt when either state object, fieldColors, trailingContent or
            // textStyle changed. It captures hintState and contactsState as well.
            boolean changed3 = impl.changed(countryCodeState) | impl.changed(phoneState);
            PhoneValue phoneValue = this.fieldColors;
            boolean changed4 = changed3 | impl.changedInstance(phoneValue);
            UnaryFunction unaryFunction2 = this.trailingContent;
            boolean changed5 = changed4 | impl.changed(unaryFunction2) | impl.changedInstance(formField);
            Object rememberedValue3 = impl.rememberedValue();
            MutableState contactsState = this.contactsState;
            if (changed5 || rememberedValue3 == composerEmpty) {
                rememberedValue3 = new SwitchLambda4(phoneValue, unaryFunction2, formField, this.hintState, countryCodeState, phoneState, contactsState);
                impl.updateRememberedValue(rememberedValue3);
            }
            // The remembered lambda is attached through clickable to a full-width modifier that
            // becomes the text field's modifier.
            Modifier2 clickable = ButtonContent.clickable(fillFraction, (UnaryFunction) rememberedValue3);
            MentionOnboardingHolder mentionOnboardingHolder = new MentionOnboardingHolder(j, j2, null, null, 0L, 0L, 0, 0L, null, 16777212);
            // The brush is built from contentColor and is handed to TextField.
            SolidBrush solidBrush = new SolidBrush(j);
            TextFieldOptions textFieldOptions = new TextFieldOptions(0, 4, 7, 115);
            CountryRepository countryRepository2 = this.countryRepository;
            boolean changed6 = impl.changedInstance(countryRepository2);
            DisposableCallbackHolder disposableCallbackHolder = this.countrySelector;
            boolean changed7 = changed6 | impl.changed(disposableCallbackHolder);
            Object rememberedValue4 = impl.rememberedValue();
            if (changed7 || rememberedValue4 == composerEmpty) {
                // The keyboard-action lambda binds countryRepository and countrySelector. It is
                // recreated when either of them changes.
                rememberedValue4 = new DispatchingLambda2(3, countryRepository2, disposableCallbackHolder);
                impl.updateRememberedValue(rememberedValue4);
            }
            UnaryFunction keyboardAction = (UnaryFunction) rememberedValue4;
            // TableSpec carries the keyboard action as its only non-null argument.
            TableSpec tableSpec = new TableSpec(keyboardAction, null, null, null, 62);
            boolean changed8 = impl.changed(phoneState) | impl.changed(countryCodeState) | impl.changedInstance(phoneValue);
            MutableState errorState = this.errorState;
            boolean changed9 = changed8 | impl.changed(errorState);
            TwoArgFunction twoArgFunction2 = this.supportingText;
            boolean changed10 = changed9 | impl.changed(twoArgFunction2) | impl.changedInstance(formField);
            Object rememberedValue5 = impl.rememberedValue();
            // A second SwitchLambda4 variant, tagged 3, binds supportingText and errorState. It is
            // passed to TextField right after the current Event value.
            if (changed10 || rememberedValue5 == composerEmpty) {
                rememberedValue5 = new SwitchLambda4(phoneValue, twoArgFunction2, formField, phoneState, countryCodeState, errorState, contactsState, 3);
                impl.updateRememberedValue(rememberedValue5);
            }
            TextFieldComposables.TextField(event, (UnaryFunction) rememberedValue5, clickable, false, false, mentionOnboardingHolder, textFieldOptions, tableSpec, true, 0, 0, null, null, null, solidBrush, null, impl, 102236160, 0, 48664);
            // Closes the weighted box node opened for the phone field.
            impl.endGroup(true);

            // Optional contacts picker button
            UnaryFunction unaryFunction3 = this.contactsIcon;
            // The contacts button is composed only when contactsIcon is non-null. The else branch
            // opens and closes an empty replace group, so both branches leave the group structure
            // consistent.
            if (unaryFunction3 != null) {
                ToastUtil.verticalDividerKeyed(impl, -1143902763, companion, 8.0f, impl);
                ImageVector imageVector = ListUtils4.cachedIcon;
                // The vector is built on first use and stored in the static ListUtils4.cachedIcon,
                // so later compositions skip rebuilding the path.
                if (imageVector == null) {
                    ImageVectorBuilder imageVectorBuilder = new ImageVectorBuilder("Outlined.Contacts", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
                    int fillType = VectorConfig.defaultFillType;
                    SolidBrush solidBrush2 = new SolidBrush(Color2.defaultColor);
                    PathBuilder2 pathBuilder2 = new PathBuilder2(1);
                    pathBuilder2.addLineTo(20.0f, 4.0f);
                    pathBuilder2.addMoveTo(4.0f, 4.0f);
                    pathBuilder2.addRelativeCubicTo(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f);
                    pathBuilder2.addRelativeVerticalTo(12.0f);
                    pathBuilder2.addRelativeCubicTo(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f);
                    pathBuilder2.addVerticalTo(16.0f);
                    pathBuilder2.addRelativeCubicTo(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f);
                    pathBuilder2.addMoveTo(22.0f, 6.0f);
                    pathBuilder2.addRelativeCubicTo(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f);
                    pathBuilder2.addClosePath();
                    pathBuilder2.addLineTo(20.0f, 18.0f);
                    pathBuilder2.addMoveTo(4.0f, 18.0f);
                    pathBuilder2.addMoveTo(4.0f, 6.0f);
                    pathBuilder2.addVerticalTo(16.0f);
                    pathBuilder2.addRelativeVerticalTo(12.0f);
                    pathBuilder2.addClosePath();
                    pathBuilder2.addLineTo(4.0f, 0.0f);
                    pathBuilder2.addVerticalTo(16.0f);
                    pathBuilder2.addRelativeVerticalTo(2.0f);
                    pathBuilder2.addMoveTo(4.0f, 2.0f);
                    pathBuilder2.addClosePath();
                    pathBuilder2.addLineTo(4.0f, 22.0f);
                    pathBuilder2.addVerticalTo(16.0f);
                    pathBuilder2.addRelativeVerticalTo(2.0f);
                    pathBuilder2.addMoveTo(4.0f, 24.0f);
                    pathBuilder2.addClosePath();
                    pathBuilder2.addLineTo(12.0f, 12.0f);
                    pathBuilder2.addRelativeCubicTo(1.38f, 0.0f, 2.5f, -1.12f, 2.5f, -2.5f);
                    pathBuilder2.addQuadTo(13.38f, 7.0f, 12.0f, 7.0f);
                    pathBuilder2.addQuadTo(9.5f, 8.12f, 9.5f, 9.5f);
                    pathBuilder2.addQuadTo(10.62f, 12.0f, 12.0f, 12.0f);
                    pathBuilder2.addClosePath();
                    pathBuilder2.addLineTo(12.0f, 8.5f);
                    pathBuilder2.addRelativeCubicTo(0.55f, 0.0f, 1.0f, 0.45f, 1.0f, 1.0f);
                    pathBuilder2.addRelativeQuadTo(-0.45f, 1.0f, -1.0f, 1.0f);
                    pathBuilder2.addRelativeQuadTo(-1.0f, -0.45f, -1.0f, -1.0f);
                    pathBuilder2.addRelativeQuadTo(0.45f, -1.0f, 1.0f, -1.0f);
                    pathBuilder2.addClosePath();
                    pathBuilder2.addLineTo(17.0f, 15.99f);
                    pathBuilder2.addCubicTo(17.0f, 13.9f, 13.69f, 13.0f, 12.0f, 13.0f);
                    pathBuilder2.addRelativeQuadTo(-5.0f, 0.9f, -5.0f, 2.99f);
                    pathBuilder2.addMoveTo(7.0f, 17.0f);
                    pathBuilder2.addVerticalTo(10.0f);
                    pathBuilder2.addRelativeVerticalTo(-1.01f);
                    pathBuilder2.addClosePath();
                    pathBuilder2.addLineTo(8.81f, 15.5f);
                    pathBuilder2.addRelativeCubicTo(0.61f, -0.52f, 2.03f, -1.0f, 3.19f, -1.0f);
                    pathBuilder2.addRelativeCubicTo(1.17f, 0.0f, 2.59f, 0.48f, 3.2f, 1.0f);
                    pathBuilder2.addMoveTo(8.81f, 15.5f);
                    pathBuilder2.addClosePath();
                    // The finished path is added with the default-colored solid brush before the
                    // vector is built.
                    ImageVectorBuilder.addPath(imageVectorBuilder, pathBuilder2.points, 0, solidBrush2, 1.0f, 2, 1.0f);
                    imageVector = imageVectorBuilder.build();
                    ListUtils4.cachedIcon = imageVector;
                }
                long shiftColorToHigh = ColorUtils.shiftColorToHigh(4291546076L);
                boolean changed11 = impl.changed(unaryFunction3) | impl.changedInstance(formField);
                Object rememberedValue6 = impl.rememberedValue();
                // The click lambda wraps contactsIcon and textStyle. It is rebuilt only when
                // either of them changes or on the first composition.
                if (changed11 || rememberedValue6 == composerEmpty) {
                    rememberedValue6 = new ContactsPickAction(unaryFunction3, formField, 0);
                    impl.updateRememberedValue(rememberedValue6);
                }
                // actionButton makes the icon clickable with the remembered lambda, and the
                // content description names the action.
                ActionHandler7.Icon(imageVector, "Pick from contacts", InsertionAdapterBase.actionButton(15, (Function0) rememberedValue6, companion, null, false), shiftColorToHigh, impl, 3120, 0);
                impl.endGroup(false);
            } else {
                impl.startReplaceGroup(-1143551998);
                impl.endGroup(false);
            }
            // Closes the outer row node opened at the top of the block.
            impl.endGroup(true);
            // Below the row, a marker is drawn from contactsState whenever it holds a non-null
            // string. The two branches use distinct replace-group keys.
            if ((String) contactsState.getValue() != null) {
                impl.startReplaceGroup(78328840);
                String str2 = (String) contactsState.getValue();
                str2.getClass();
                ComposeTextKt.drawMarker(str2, impl, 0);
                impl.endGroup(false);
            } else {
                impl.startReplaceGroup(78380734);
                impl.endGroup(false);
            }
        } else {
            // When execution is not required, the previously composed group is kept as it is.
            impl.skipCurrentGroup();
        }
        return UnitValue.INSTANCE;
    }
}
