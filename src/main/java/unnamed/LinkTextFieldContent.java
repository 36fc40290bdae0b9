/*
 * Composable body that lays out a link field as a full-width column spaced by 8.0. It renders one
 * LinkTextField for the URL and, depending on showLinkName and showTitle, further fields for the
 * link name and the title. Each field's change and action callbacks are cached in the composer's
 * remembered slots. They are rebuilt only when a captured state, the link element, either handler
 * or the form field changes. The two flags also decide which field is marked as the last one.
 */
package unnamed;

import com.zoho.creator.ui.form.R;

public final class LinkTextFieldContent implements TwoArgFunction {
    public final boolean showLinkName;
    public final boolean showTitle;
    public final FieldStyle fieldStyle;
    public final long backgroundColor;
    public final long textColor;
    public final long labelColor;
    /**
     * URL state; its value is rendered, and the change collector built with code 0 writes into it.
     */
    public final MutableState urlState;
    public final LinkElement linkElement;
    public final TwoArgFunction valueChangeHandler;
    public final FormField formField;
    public final UnaryFunction actionHandler;
    /**
     * The same trailing icon is passed to all three fields.
     */
    public final Function0 trailingIcon;
    /**
     * Link-name state, used with collector code 1 only when showLinkName is set.
     */
    public final MutableState linkNameState;
    /**
     * Title state, used with collector code 2 only when showTitle is set.
     */
    public final MutableState titleState;

    public LinkTextFieldContent(boolean showLinkName, boolean showTitle, FieldStyle fieldStyle, long backgroundColor, long textColor, long labelColor, MutableState urlState, LinkElement linkElement, TwoArgFunction valueChangeHandler, FormField formField, UnaryFunction actionHandler, Function0 trailingIcon, MutableState linkNameState, MutableState titleState) {
        this.showLinkName = showLinkName;
        this.showTitle = showTitle;
        this.fieldStyle = fieldStyle;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.labelColor = labelColor;
        this.urlState = urlState;
        this.linkElement = linkElement;
        this.valueChangeHandler = valueChangeHandler;
        this.formField = formField;
        this.actionHandler = actionHandler;
        this.trailingIcon = trailingIcon;
        this.linkNameState = linkNameState;
        this.titleState = titleState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // The low two bits of changed are tested against 2. E.g. changed 6 gives 6 & 3 = 2, so
        // shouldRender is false; changed 3 gives true.
        boolean shouldRender = (changed & 3) != 2;
        int changedBit = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // When shouldExecute declines, the else branch skips to the group end and the earlier
        // output stays.
        if (composerImpl.shouldExecute(changedBit, shouldRender)) {
            Modifier2 modifier = SizeModifiers.fillMaxWidth(OnPasswordChangeCallback.INSTANCE, 1.0F);
            // Measure policy for a vertical column with 8.0 spacing, aligned with
            // ComposeHelpers.VERTICAL_TOP.
            ColumnLayoutMeasurePolicy measurePolicy = ComposeStateDefaults.rememberPair(new SpacedArrangement(8.0F, true, new ArrangementAlignment(19)), ComposeHelpers.VERTICAL_TOP, composerImpl, 6);
            int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
            ComposeInit localMap = composerImpl.currentCompositionLocalMap();
            Modifier2 materializedModifier = DurationFactory.materializeModifier(composerImpl, modifier);
            // Emit sequence for the column node: create a node while inserting, otherwise reuse
            // the existing one. Then apply the measure policy, composition locals, key hash and
            // modifier through emitIfChanged.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(NodeFactories.CONSTRUCTOR);
            } else {
                composerImpl.useNode();
            }
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.twoHelper, measurePolicy);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.oneHelper, localMap);
            Integer keyHashValue = keyHash;
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.threeHelper, keyHashValue);
            Utils.emitUnit(composerImpl);
            Utils.emitIfChanged(composerImpl, OfflineFormUtils.zeroHelper, materializedModifier);
            MutableState urlState = this.urlState;
            Event urlValue = (Event) urlState.getValue();
            String urlLabel = SectionContent.stringResource(R.string.form_urlfield_label_enterlink, composerImpl);
            boolean showLinkName = this.showLinkName;
            boolean showTitle = this.showTitle;
            // The URL field is last only when neither extra field follows; e.g. showLinkName false
            // and showTitle true makes it not last.
            boolean isLastField = !showLinkName && !showTitle;
            boolean urlStateChanged = composerImpl.changed(urlState);
            LinkElement linkElement = this.linkElement;
            // The | operator evaluates every changed() and changedInstance() call on each pass,
            // instead of stopping at the first true one.
            boolean elementChanged = urlStateChanged | composerImpl.changedInstance(linkElement);
            TwoArgFunction valueChangeHandler = this.valueChangeHandler;
            boolean handlerChanged = elementChanged | composerImpl.changed(valueChangeHandler);
            FormField formField = this.formField;
            boolean urlInputsChanged = handlerChanged | composerImpl.changedInstance(formField);
            Object rememberedUrlChange = composerImpl.rememberedValue();
            EmptyMarker empty = ComposerEmpty.EMPTY;
            // A new collector is built when any input changed or nothing is stored yet (the EMPTY
            // marker). Otherwise the cached callback object is reused.
            if (urlInputsChanged || rememberedUrlChange == empty) {
                StateCollector urlCollector = new StateCollector(linkElement, valueChangeHandler, formField, urlState, 0);
                composerImpl.updateRememberedValue(urlCollector);
                rememberedUrlChange = urlCollector;
            }
            UnaryFunction onUrlChange = (UnaryFunction) rememberedUrlChange;
            UnaryFunction actionHandler = this.actionHandler;
            boolean urlActionChanged = composerImpl.changed(actionHandler) | composerImpl.changedInstance(formField);
            Object rememberedUrlAction = composerImpl.rememberedValue();
            if (urlActionChanged || rememberedUrlAction == empty) {
                // Action codes 5, 6 and 7 distinguish the URL, link-name and title actions built
                // around the same handler and form field.
                rememberedUrlAction = new FieldCallback(actionHandler, formField, 5);
                composerImpl.updateRememberedValue(rememberedUrlAction);
            }
            Function0 onUrlAction = (Function0) rememberedUrlAction;
            FieldStyle fieldStyle = this.fieldStyle;
            long backgroundColor = this.backgroundColor;
            long textColor = this.textColor;
            long labelColor = this.labelColor;
            Function0 trailingIcon = this.trailingIcon;
            // The URL field is always rendered, whatever the flags say.
            LinkTextField.render(urlValue, urlLabel, fieldStyle, backgroundColor, textColor, labelColor, isLastField, onUrlChange, onUrlAction, trailingIcon, 5, 0, true, composerImpl, 512, 438, 0);
            if (showLinkName) {
                // Both outcomes of each flag open a replace group with its own key, including the
                // empty else groups, so the two layouts occupy distinct groups.
                composerImpl.startReplaceGroup(1143604669);
                MutableState linkNameState = this.linkNameState;
                Event linkNameValue = (Event) linkNameState.getValue();
                String linkNameLabel = SectionContent.stringResource(R.string.form_urlfield_label_linkname, composerImpl);
                // The link name is last unless the title follows it.
                boolean linkNameIsLast = !showTitle;
                boolean linkNameInputsChanged = composerImpl.changed(linkNameState) | composerImpl.changedInstance(linkElement) | composerImpl.changed(valueChangeHandler) | composerImpl.changedInstance(formField);
                Object rememberedLinkNameChange = composerImpl.rememberedValue();
                if (linkNameInputsChanged || rememberedLinkNameChange == empty) {
                    rememberedLinkNameChange = new StateCollector(linkElement, valueChangeHandler, formField, linkNameState, 1);
                    composerImpl.updateRememberedValue(rememberedLinkNameChange);
                }
                UnaryFunction onLinkNameChange = (UnaryFunction) rememberedLinkNameChange;
                boolean linkNameActionChanged = composerImpl.changed(actionHandler) | composerImpl.changedInstance(formField);
                Object rememberedLinkNameAction = composerImpl.rememberedValue();
                if (linkNameActionChanged || rememberedLinkNameAction == empty) {
                    rememberedLinkNameAction = new FieldCallback(actionHandler, formField, 6);
                    composerImpl.updateRememberedValue(rememberedLinkNameAction);
                }
                LinkTextField.render(linkNameValue, linkNameLabel, fieldStyle, backgroundColor, textColor, labelColor, linkNameIsLast, onLinkNameChange, (Function0) rememberedLinkNameAction, trailingIcon, 0, 0, false, composerImpl, 512, 0, 7168);
                // Closes this replace group; every startReplaceGroup above is paired with an
                // end(false).
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1144336951);
                composerImpl.end(false);
            }
            if (showTitle) {
                composerImpl.startReplaceGroup(1144387450);
                MutableState titleState = this.titleState;
                Event titleValue = (Event) titleState.getValue();
                String titleLabel = SectionContent.stringResource(R.string.ui_label_title, composerImpl);
                boolean titleInputsChanged = composerImpl.changed(titleState) | composerImpl.changedInstance(linkElement) | composerImpl.changed(valueChangeHandler) | composerImpl.changedInstance(formField);
                Object rememberedTitleChange = composerImpl.rememberedValue();
                if (titleInputsChanged || rememberedTitleChange == empty) {
                    rememberedTitleChange = new StateCollector(linkElement, valueChangeHandler, formField, titleState, 2);
                    composerImpl.updateRememberedValue(rememberedTitleChange);
                }
                UnaryFunction onTitleChange = (UnaryFunction) rememberedTitleChange;
                boolean titleActionChanged = composerImpl.changed(actionHandler) | composerImpl.changedInstance(formField);
                Object rememberedTitleAction = composerImpl.rememberedValue();
                if (titleActionChanged || rememberedTitleAction == empty) {
                    rememberedTitleAction = new FieldCallback(actionHandler, formField, 7);
                    composerImpl.updateRememberedValue(rememberedTitleAction);
                }
                // The title is always the final field, so it passes true for the last-field
                // argument.
                LinkTextField.render(titleValue, titleLabel, fieldStyle, backgroundColor, textColor, labelColor, true, onTitleChange, (Function0) rememberedTitleAction, trailingIcon, 0, 0, false, composerImpl, 1573376, 0, 7168);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(1145091863);
                composerImpl.end(false);
            }
            // Closes the node group opened by startReusableNode.
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return UnitValue.INSTANCE;
    }
}
