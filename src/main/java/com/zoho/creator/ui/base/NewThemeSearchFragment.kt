package com.zoho.creator.ui.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.ComposeView
import com.zoho.creator.ui.base.compose.common.ui.newtheme.NewThemeErrorUIUtil
import com.zoho.creator.ui.base.compose.util.toM3TextStyle
import com.zoho.creator.ui.base.contentdescription.BaseModuleTestIdProvider
import com.zoho.creator.ui.base.contentdescription.BaseModuleTestToken
import com.zoho.creator.ui.base.contentdescription.automationTestTag
import com.zoho.creator.ui.base.interfaces.BasicActionFragmentContainerHelper
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment
import com.zoho.creator.ui.base.theme.themeOf
import com.zoho.creator.ui.base.viewutil.BasicActionFragmentToBottomSheetDefaultImpl
import unnamed.AccentColor
import unnamed.AlignmentFunction
import unnamed.Alignments
import unnamed.AnimationSpecs
import unnamed.Animations
import unnamed.Arrangements
import unnamed.BorderModifiers
import unnamed.BoxLayout
import unnamed.BoxScopeInstance
import unnamed.Callback0
import unnamed.Callback1
import unnamed.Callback2
import unnamed.CheckIcons
import unnamed.CheckIndicatorRecompose
import unnamed.ClearValueLambda
import unnamed.ClickableModifiers
import unnamed.ClipModifiers
import unnamed.ColorModifiers
import unnamed.ColorPalette
import unnamed.Colors
import unnamed.ColumnPolicies
import unnamed.ComposableLambdaImpl
import unnamed.ComposableLambdas
import unnamed.ComposeNodeUtil
import unnamed.ComposeUtils
import unnamed.Composer
import unnamed.ComposerConstants
import unnamed.ComposerImpl
import unnamed.CompositionLocals
import unnamed.CoroutineScopeRef
import unnamed.DecisionBoxContent
import unnamed.DecisionOptionClick
import unnamed.Density
import unnamed.Dp
import unnamed.DpCornerSize
import unnamed.Easings
import unnamed.Effects
import unnamed.Errors
import unnamed.FieldClickLambda
import unnamed.FieldRowRecompose
import unnamed.FieldType
import unnamed.FieldTypeCompanion
import unnamed.FocusChangeLambda
import unnamed.FocusEventModifiers
import unnamed.FocusManager
import unnamed.FocusRequester
import unnamed.FocusRequesterModifiers
import unnamed.HapticFeedback
import unnamed.HistoryClickLambda
import unnamed.Icons
import unnamed.Images
import unnamed.IndexedRecomposeLambda
import unnamed.InlineHelpers
import unnamed.InitialValueFactory
import unnamed.InsetsHolder
import unnamed.InsetsPadding
import unnamed.InteractionSource
import unnamed.KeyboardController
import unnamed.KeyboardOptions
import unnamed.LayoutHelpers
import unnamed.LayoutShortcuts
import unnamed.LayoutWeight
import unnamed.LazyColumns
import unnamed.LazyListState
import unnamed.LazyListStates
import unnamed.ListContentLambda
import unnamed.ModelRecomposeLambda
import unnamed.ModifierLambda
import unnamed.MutableState
import unnamed.NewTheme
import unnamed.NodeConstructors
import unnamed.NodeHelpers
import unnamed.NodeSetters
import unnamed.NodeUpdater
import unnamed.OffsetLambda
import unnamed.OffsetModifiers
import unnamed.OperatorClickLambda
import unnamed.OperatorTypes
import unnamed.PackedOffset
import unnamed.PaddingModifiers
import unnamed.PainterResources
import unnamed.PointerInputModifiers
import unnamed.PositionModifiers
import unnamed.PxCornerSize
import unnamed.RemoveValueLambda
import unnamed.Ripples
import unnamed.RoundedCornerShape
import unnamed.RoundedShapes
import unnamed.RowPolicies
import unnamed.RowWeights
import unnamed.SaveableState
import unnamed.ScrollModifiers
import unnamed.SearchScreenLambda
import unnamed.ShapeDefaults
import unnamed.ShowPickerRunnable
import unnamed.SizeCaptureLambda
import unnamed.SizeModifiers
import unnamed.SolidBrush
import unnamed.SpacedArrangement
import unnamed.Spacers
import unnamed.StateFactory
import unnamed.StateList
import unnamed.StringResources
import unnamed.TextAlign
import unnamed.TextFields
import unnamed.TextStyle
import unnamed.Texts
import unnamed.TintColorFilter
import unnamed.Transitions
import unnamed.Typography
import unnamed.ValueChangeLambda
import unnamed.ValueEditorContent
import unnamed.ValueUpdateLambda
import unnamed.ViewModelObserver
import unnamed.ViewModelOwners
import unnamed.ViewModelProviderImpl
import com.zoho.creator.framework.model.ZCApplication
import unnamed.EmptyModifier

class NewThemeSearchFragment : ZCFragment(), BasicActionFragmentContainerHelper.ActionFragmentListener {
    var bottomSheetImpl: BasicActionFragmentToBottomSheetDefaultImpl? = null
    var zcApp: ZCApplication? = null
    lateinit var newTheme: NewTheme
    lateinit var entireSearchFieldsList: List<SearchFieldsNewTheme>
    lateinit var viewModel: NewThemeSearchViewModel
    lateinit var dateFormat: String
    var is24HourFormat: Boolean = false
    var criteriaAlreadySet: List<*>? = null
    var pendingSearchText: String? = null
    lateinit var parentBottomSheetFragment: NewThemeSearchBottomSheetFragment
    lateinit var lazyListState: LazyListState
    var focusRequested: Boolean = false
    lateinit var focusManager: FocusManager
    var hasCriteriaAlreadySet: Boolean = false
    lateinit var mContext: Context
    var canShowSearchHistory: Boolean = false
    var resultHolder: BasicActionFragmentContainerHelper.ResultHolder? = null
    var shouldBuildRules: Boolean = true

    fun renderBetweenUI(model: NewThemeSearchCriteriaModel, gk: Composer, changed: Int) {
        val composer = gk as ComposerImpl
        composer.startRestartGroup(-1747787561)
        // The model and fragment are compared by instance, so replacing the model object
        // recomposes even when its contents are equal.
        val dirty = changed or (if (composer.changedInstance(model)) 4 else 2) or (if (composer.changedInstance(this)) 32 else 16)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val saveableKeys = arrayOfNulls<Any>(0)
            var initializer = composer.rememberedValue()
            val empty = ComposerConstants.empty
            if (initializer === empty) {
                initializer = InitialValueFactory(16)
                composer.updateRememberedValue(initializer)
            }
            val savedState = SaveableState.rememberSaveable(saveableKeys, initializer as Callback0, composer) as MutableState
            var requesterValue = composer.rememberedValue()
            if (requesterValue === empty) {
                requesterValue = FocusRequester()
                composer.updateRememberedValue(requesterValue)
            }
            val focusRequester = requesterValue as FocusRequester
            val values = model.values
            val fieldName = model.fieldName
            val fieldLabel = model.fieldLabel
            val isDate = FieldTypeCompanion.isDateType(model.fieldType)
            // The between operator always needs a "from" and a "to" slot.
            val missing = 2 - values.size
            for (index in 0 until missing) {
                values.add("")
            }
            val modifier = EmptyModifier.instance
            val outerModifier = PaddingModifiers.paddingSymmetricDefault(modifier, 16.0f, 0.0f, 2)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangements.top, Alignments.start, composer, 0)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val columnModifier = NodeHelpers.materializeModifier(composer, outerModifier)
            composer.startReusableNode()
            val inserting = composer.inserting
            val nodeFactory = NodeConstructors.layoutNode
            if (inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            NodeUpdater.set(composer, setMeasurePolicy, columnPolicy)
            val setLocalMap = NodeSetters.setLocalMap
            NodeUpdater.set(composer, setLocalMap, localMap)
            val setKeyHash = NodeSetters.setKeyHash
            NodeUpdater.set(composer, setKeyHash, keyHash)
            NodeUpdater.updateKeyHash(composer)
            val setModifier = NodeSetters.setModifier
            NodeUpdater.set(composer, setModifier, columnModifier)
            val fromBase = SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(modifier, 1.0f), 3)
            val fromCorner = DpCornerSize(12.0f)
            val fromClipped = ClipModifiers.clip(fromBase, RoundedCornerShape(fromCorner, fromCorner, fromCorner, fromCorner))
            val fromBorderColor = ColorModifiers.toColor((newTheme.baseColors.borders as ColorPalette).border)
            val fromBorderCorner = DpCornerSize(12.0f)
            val fromBordered = BorderModifiers.border(1.0f, fromBorderColor, fromClipped, RoundedCornerShape(fromBorderCorner, fromBorderCorner, fromBorderCorner, fromBorderCorner))
            val fillColor = ColorModifiers.toColor((newTheme.baseColors.fills as ColorPalette).base)
            val rectangle = ShapeDefaults.rectangle
            val fromBackground = ColorModifiers.background(fromBordered, fillColor, rectangle)
            val fromToken = BaseModuleTestToken.SEARCH_BETWEEN_FROM_VIEW
            val fromTagged = automationTestTag(fromBackground, BaseModuleTestIdProvider.testId(fieldLabel, fromToken))
            val top = Alignments.top
            val start = Arrangements.start
            val fromRowPolicy = RowPolicies.rowMeasurePolicy(start, top, composer, 0)
            val fromRowKeyHash = composer.compoundKeyHash.hashCode()
            val fromRowLocalMap = composer.currentCompositionLocalMap()
            val fromRowModifier = NodeHelpers.materializeModifier(composer, fromTagged)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, fromRowPolicy)
            NodeUpdater.set(composer, setLocalMap, fromRowLocalMap)
            ComposeNodeUtil.setKeyHash(fromRowKeyHash, composer, setKeyHash, composer)
            NodeUpdater.set(composer, setModifier, fromRowModifier)
            val centerVertically = Alignments.centerVertically
            val fromInnerPolicy = RowPolicies.rowMeasurePolicy(start, centerVertically, composer, 48)
            val fromInnerKeyHash = composer.compoundKeyHash.hashCode()
            val fromInnerLocalMap = composer.currentCompositionLocalMap()
            val fromInnerModifier = NodeHelpers.materializeModifier(composer, modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, fromInnerPolicy)
            NodeUpdater.set(composer, setLocalMap, fromInnerLocalMap)
            ComposeNodeUtil.setKeyHash(fromInnerKeyHash, composer, setKeyHash, composer)
            NodeUpdater.set(composer, setModifier, fromInnerModifier)
            Spacers.spacer(composer, SizeModifiers.width(modifier, 16.0f))
            val fromLabel = StringResources.stringResource(R.string.new_theme_search_label_from, composer)
            val fromLabelStyle = toM3TextStyle((newTheme.fonts.typography as Typography).bodyStyle(), composer)
            Texts.text(fromLabel, null, ColorModifiers.toColor((newTheme.baseColors.texts as ColorPalette).label), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, fromLabelStyle,
                composer, 0, 0, 131066)
            Spacers.spacer(composer, SizeModifiers.width(modifier, 4.0f))
            val fromBoxWeight = RowWeights.weight(modifier, 1.0f)
            val topStart = Alignments.topStart
            val fromBoxPolicy = BoxLayout.boxMeasurePolicy(topStart, false)
            val fromBoxKeyHash = composer.compoundKeyHash.hashCode()
            val fromBoxLocalMap = composer.currentCompositionLocalMap()
            val fromBoxModifier = NodeHelpers.materializeModifier(composer, fromBoxWeight)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, fromBoxPolicy)
            NodeUpdater.set(composer, setLocalMap, fromBoxLocalMap)
            ComposeNodeUtil.setKeyHash(fromBoxKeyHash, composer, setKeyHash, composer)
            NodeUpdater.set(composer, setModifier, fromBoxModifier)
            val fromValue = values[0] as String
            val fromBaseStyle = toM3TextStyle((newTheme.fonts.typography as Typography).bodyStyle(), composer)
            val fromTheme = newTheme
            val fromStyle = TextStyle.copy(fromBaseStyle, ColorModifiers.toColor(if (isDate) (fromTheme.accentColors.highlight as AccentColor).value else (fromTheme.baseColors.texts as ColorPalette).content), 0L, null, null, null, null, 0L,
                0, 0L, null, null, 16777214)
            val fromKeyboard = KeyboardOptions.of(0, 3, 6, null, 115)
            val fromCursor: SolidBrush
            // On date fields the cursor is transparent, and a tap overlay opens the picker instead
            // of allowing typing.
            if (isDate) {
                val transparent = Colors.transparent
                fromCursor = SolidBrush(transparent)
            } else {
                val cursorColor = ColorModifiers.toColor((newTheme.accentColors.cursor as AccentColor).value)
                fromCursor = SolidBrush(cursorColor)
            }
            val fromFieldModifier = FocusRequesterModifiers.focusRequester(SizeModifiers.fillMaxWidth(modifier, 1.0f), focusRequester)
            val focusCallbackChanged = composer.changedInstance(this)
            var focusCallback = composer.rememberedValue()
            if (focusCallbackChanged || focusCallback === empty) {
                focusCallback = ModifierLambda(17)
                composer.updateRememberedValue(focusCallback)
            }
            val fromFocusModifier = FocusEventModifiers.onFocusChanged(fromFieldModifier, focusCallback as Callback1)
            val fromChangeChanged = composer.changed(values) or composer.changedInstance(this)
            var fromOnChange = composer.rememberedValue()
            if (fromChangeChanged || fromOnChange === empty) {
                fromOnChange = ValueChangeLambda(values, this, 0)
                composer.updateRememberedValue(fromOnChange)
            }
            TextFields.basicTextField(fromValue, fromOnChange as Callback1, fromFocusModifier, false, fromStyle, fromKeyboard, null, true, 0, 0, null, null, null, fromCursor,
                NewThemeSearchFragmentPlaceholders.fromPlaceholder, composer, 100663296, 196608, 16024)
            val boxScope = BoxScopeInstance.instance
            if (isDate) {
                composer.startReplaceGroup(1547798812)
                val fromOverlay = boxScope.matchParentSize()
                // The tap handler is rebuilt whenever the model, the fragment or the values list
                // changes, so it never writes into a stale list.
                val fromTapChanged = composer.changedInstance(this) or ((dirty and 0xe) == 4 || composer.changedInstance(model)) or composer.changed(values)
                var fromTapHandler = composer.rememberedValue()
                if (fromTapChanged || fromTapHandler === empty) {
                    fromTapHandler = BetweenFromTapHandler(this, model, values)
                    composer.updateRememberedValue(fromTapHandler)
                }
                BoxLayout.box(PointerInputModifiers.pointerInput(fromOverlay, fieldName, fromTapHandler as PointerInputEventHandler), composer, 0)
                composer.end(false)
            } else {
                composer.startReplaceGroup(1548393671)
                composer.end(false)
            }
            composer.end(true)
            // The clear icon appears only for date values, because typed values can be erased with
            // the keyboard.
            if (isDate && (values[0] as CharSequence).length > 0) {
                LayoutShortcuts.startGroupWithSpacer(composer, 1070796824, modifier, 12.0f, composer)
                val closeIcon = PainterResources.painterResource(R.drawable.new_theme_search_close_text, 0, composer)
                val closeTint = ColorModifiers.toColor((newTheme.baseColors.borders as ColorPalette).icon)
                val closeFilter = TintColorFilter(closeTint, 5)
                val closeModifier = automationTestTag(ClipModifiers.clip(SizeModifiers.height(SizeModifiers.width(modifier, 20.0f), 20.0f), RoundedShapes.circle),
                    BaseModuleTestIdProvider.testId(fieldLabel, BaseModuleTestToken.SEARCH_BETWEEN_CLEAR_ICON))
                val clearChanged = composer.changed(values) or composer.changedInstance(this)
                var clearAction = composer.rememberedValue()
                if (clearChanged || clearAction === empty) {
                    clearAction = ClearValueLambda(values, this, 0)
                    composer.updateRememberedValue(clearAction)
                }
                Images.image(closeIcon, null, ClickableModifiers.clickableWithDefaults(15, clearAction as Callback0, closeModifier, null, false), null, null, 0.0f, closeFilter, composer, 56, 56)
                composer.end(false)
            } else {
                composer.startReplaceGroup(1071770317)
                composer.end(false)
            }
            Spacers.spacer(composer, SizeModifiers.width(modifier, 12.0f))
            composer.end(true)
            composer.end(true)
            val toBase = SizeModifiers.wrapContentHeight(LayoutShortcuts.spacerThenFillWidth(modifier, 8.0f, composer, modifier, 1.0f), 3)
            val toCorner = DpCornerSize(12.0f)
            val toClipped = ClipModifiers.clip(toBase, RoundedCornerShape(toCorner, toCorner, toCorner, toCorner))
            val toBorderColor = ColorModifiers.toColor((newTheme.baseColors.borders as ColorPalette).border)
            val toBorderCorner = DpCornerSize(12.0f)
            val toTagged = automationTestTag(ColorModifiers.background(BorderModifiers.border(1.0f, toBorderColor, toClipped, RoundedCornerShape(toBorderCorner, toBorderCorner, toBorderCorner, toBorderCorner)),
                ColorModifiers.toColor((newTheme.baseColors.fills as ColorPalette).base), rectangle), BaseModuleTestIdProvider.testId(fieldLabel, BaseModuleTestToken.SEARCH_BETWEEN_TO_VIEW))
            val toRowPolicy = RowPolicies.rowMeasurePolicy(start, top, composer, 0)
            val toRowKeyHash = composer.compoundKeyHash.hashCode()
            val toRowLocalMap = composer.currentCompositionLocalMap()
            val toRowModifier = NodeHelpers.materializeModifier(composer, toTagged)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, toRowPolicy)
            NodeUpdater.set(composer, setLocalMap, toRowLocalMap)
            ComposeNodeUtil.setKeyHash(toRowKeyHash, composer, setKeyHash, composer)
            NodeUpdater.set(composer, setModifier, toRowModifier)
            val toInnerPolicy = RowPolicies.rowMeasurePolicy(start, centerVertically, composer, 48)
            val toInnerKeyHash = composer.compoundKeyHash.hashCode()
            val toInnerLocalMap = composer.currentCompositionLocalMap()
            val toInnerModifier = NodeHelpers.materializeModifier(composer, modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, toInnerPolicy)
            NodeUpdater.set(composer, setLocalMap, toInnerLocalMap)
            ComposeNodeUtil.setKeyHash(toInnerKeyHash, composer, setKeyHash, composer)
            NodeUpdater.set(composer, setModifier, toInnerModifier)
            Spacers.spacer(composer, SizeModifiers.width(modifier, 16.0f))
            val toLabel = StringResources.stringResource(R.string.new_theme_search_label_to, composer)
            val toLabelStyle = toM3TextStyle((newTheme.fonts.typography as Typography).bodyStyle(), composer)
            Texts.text(toLabel, null, ColorModifiers.toColor((newTheme.baseColors.texts as ColorPalette).label), 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, toLabelStyle,
                composer, 0, 0, 131066)
            Spacers.spacer(composer, SizeModifiers.width(modifier, 4.0f))
            val toBoxWeight = RowWeights.weight(modifier, 1.0f)
            val toBoxPolicy = BoxLayout.boxMeasurePolicy(topStart, false)
            val toBoxKeyHash = composer.compoundKeyHash.hashCode()
            val toBoxLocalMap = composer.currentCompositionLocalMap()
            val toBoxModifier = NodeHelpers.materializeModifier(composer, toBoxWeight)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, toBoxPolicy)
            NodeUpdater.set(composer, setLocalMap, toBoxLocalMap)
            ComposeNodeUtil.setKeyHash(toBoxKeyHash, composer, setKeyHash, composer)
            NodeUpdater.set(composer, setModifier, toBoxModifier)
            val toValue = values[1] as String
            val toBaseStyle = toM3TextStyle((newTheme.fonts.typography as Typography).bodyStyle(), composer)
            val toTheme = newTheme
            val toStyle = TextStyle.copy(toBaseStyle, ColorModifiers.toColor(if (isDate) (toTheme.accentColors.highlight as AccentColor).value else (toTheme.baseColors.texts as ColorPalette).content), 0L, null, null, null, null, 0L,
                0, 0L, null, null, 16777214)
            val toKeyboard = KeyboardOptions.of(0, 3, 7, null, 115)
            val toCursor: SolidBrush
            if (isDate) {
                val transparent = Colors.transparent
                toCursor = SolidBrush(transparent)
            } else {
                val cursorColor = ColorModifiers.toColor((newTheme.accentColors.cursor as AccentColor).value)
                toCursor = SolidBrush(cursorColor)
            }
            val toFieldModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
            val toChangeChanged = composer.changed(values) or composer.changedInstance(this)
            var toOnChange = composer.rememberedValue()
            if (toChangeChanged || toOnChange === empty) {
                toOnChange = ValueChangeLambda(values, this, 1)
                composer.updateRememberedValue(toOnChange)
            }
            TextFields.basicTextField(toValue, toOnChange as Callback1, toFieldModifier, false, toStyle, toKeyboard, null, true, 0, 0, null, null, null, toCursor,
                NewThemeSearchFragmentPlaceholders.toPlaceholder, composer, 100663680, 196608, 16024)
            if (isDate) {
                composer.startReplaceGroup(-81919707)
                val toOverlay = boxScope.matchParentSize()
                val toTapChanged = composer.changedInstance(this) or ((dirty and 0xe) == 4 || composer.changedInstance(model)) or composer.changed(values)
                var toTapHandler = composer.rememberedValue()
                if (toTapChanged || toTapHandler === empty) {
                    toTapHandler = BetweenToTapHandler(this, model, values)
                    composer.updateRememberedValue(toTapHandler)
                }
                BoxLayout.box(PointerInputModifiers.pointerInput(toOverlay, fieldName, toTapHandler as PointerInputEventHandler), composer, 0)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-81324848)
                composer.end(false)
            }
            composer.end(true)
            if (isDate && (values[1] as CharSequence).length > 0) {
                LayoutShortcuts.startGroupWithSpacer(composer, -66234116, modifier, 12.0f, composer)
                val closeIcon = PainterResources.painterResource(R.drawable.new_theme_search_close_text, 0, composer)
                val closeTint = ColorModifiers.toColor((newTheme.baseColors.borders as ColorPalette).icon)
                val closeFilter = TintColorFilter(closeTint, 5)
                val closeModifier = ClipModifiers.clip(SizeModifiers.height(SizeModifiers.width(modifier, 20.0f), 20.0f), RoundedShapes.circle)
                val clearChanged = composer.changed(values) or composer.changedInstance(this)
                var clearAction = composer.rememberedValue()
                if (clearChanged || clearAction === empty) {
                    clearAction = ClearValueLambda(values, this, 1)
                    composer.updateRememberedValue(clearAction)
                }
                val clearModifier = ClickableModifiers.clickableWithDefaults(15, clearAction as Callback0, closeModifier, null, false)
                Images.image(closeIcon, null, clearModifier, null, null, 0.0f, closeFilter, composer, 56, 56)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-65471082)
                composer.end(false)
            }
            Spacers.spacer(composer, SizeModifiers.width(modifier, 12.0f))
            // The focus effect is keyed on Unit, so it runs once per composition entry. The
            // remembered instance is swapped only when its inputs change.
            val effectChanged = composer.changedInstance(this) or composer.changed(savedState) or composer.changed(values) or composer.changedBoolean(isDate)
            val effectKeysChanged = ((dirty and 0xe) == 4 || composer.changedInstance(model)) or effectChanged
            var focusEffect = composer.rememberedValue()
            if (effectKeysChanged || focusEffect === empty) {
                val newEffect = BetweenFocusEffect(this, values, isDate, model, focusRequester, savedState, null)
                composer.updateRememberedValue(newEffect)
                focusEffect = newEffect
            }
            Effects.launchedEffect(composer, focusEffect as Callback2, Unit)
            composer.end(true)
            composer.end(true)
            LayoutShortcuts.spacerThenEnd(modifier, 16.0f, composer, true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ModelRecomposeLambda(this, model, changed, 1)
        }
    }

    override fun reloadComponent() {
        TODO("Not yet implemented")
    }

    fun renderFieldRowUI(model: NewThemeSearchCriteriaModel, parentIsOr: Boolean, gk: Composer, changed: Int) {
        val top = Alignments.top
        val composer = gk as ComposerImpl
        composer.startRestartGroup(-1961563675)
        val dirty = changed or (if (composer.changedInstance(model)) 4 else 2) or (if (composer.changedInstance(this)) 256 else 128)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            val searchText = model.searchText
            val fieldLabel = model.fieldLabel
            val isWholeWord = model.isWholeWord
            val fieldType = model.fieldType
            val isInverted = model.isInverted
            val value = searchText.value as String
            val keyboardController = composer.consume(CompositionLocals.keyboardController) as KeyboardController
            val checkBoxType = FieldType.DECISION_CHECK_BOX
            val isDecisionBox = fieldType == checkBoxType
            // The operator code is derived from the label on every recomposition, so a change of
            // label flips the row between value and no-value modes.
            val operatorCode = getOperatorCode(value, fieldType, model.options)
            val requiresValue = OperatorTypes.requiresValue(operatorCode)
            val noValue = !requiresValue
            var scopeValue = composer.rememberedValue()
            val empty = ComposerConstants.empty
            if (scopeValue === empty) {
                scopeValue = Effects.rememberCoroutineScope(composer)
                composer.updateRememberedValue(scopeValue)
            }
            val coroutineScope = scopeValue as CoroutineScopeRef
            var offsetValue = composer.rememberedValue()
            if (offsetValue === empty) {
                val xBits = 0.0f.toRawBits()
                val yBits = 0.0f.toRawBits()
                offsetValue = StateFactory.mutableStateOf(PackedOffset((xBits.toLong() shl 32) or (yBits.toLong() and 0xffffffffL)))
                composer.updateRememberedValue(offsetValue)
            }
            val offsetState = offsetValue as MutableState
            // The bottom padding shrinks from 16 to 12 only for a ticked single row whose operator
            // needs a value.
            val bottomPadding = Animations.animateDpAsState(if ((isInverted.value as Boolean) && !(isWholeWord.value as Boolean) && requiresValue)
                12.0f else 16.0f, AnimationSpecs.tween(250, 6, null), composer, 48, 12)
            val modifier = EmptyModifier.instance
            val itemBase = SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(modifier, 1.0f), 3)
            val itemToken = BaseModuleTestToken.SEARCH_FIELD_ITEM
            val itemTagged = automationTestTag(itemBase, BaseModuleTestIdProvider.testId(fieldLabel, itemToken))
            val itemColor = ColorModifiers.toColor((newTheme.baseColors.backgrounds as ColorPalette).base)
            val itemCornerPx = ZCBaseUtil.dpToPx(context, 12)
            val itemCorner = PxCornerSize(itemCornerPx)
            val itemModifier = ColorModifiers.background(itemTagged, itemColor, RoundedCornerShape(itemCorner, itemCorner, itemCorner, itemCorner))
            val start = Alignments.start
            val topArrangement = Arrangements.top
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(topArrangement, start, composer, 0)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val columnModifier = NodeHelpers.materializeModifier(composer, itemModifier)
            composer.startReusableNode()
            val inserting = composer.inserting
            val nodeFactory = NodeConstructors.layoutNode
            if (inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            NodeUpdater.set(composer, setMeasurePolicy, columnPolicy)
            val setLocalMap = NodeSetters.setLocalMap
            NodeUpdater.set(composer, setLocalMap, localMap)
            val setKeyHash = NodeSetters.setKeyHash
            NodeUpdater.set(composer, setKeyHash, keyHash)
            NodeUpdater.updateKeyHash(composer)
            val setModifier = NodeSetters.setModifier
            NodeUpdater.set(composer, setModifier, columnModifier)
            // Rows inside an OR group are indented by 10 on each side of the header.
            val childPadding = if (parentIsOr) 10.0f else 0.0f
            // Only rows without values, sub fields or a decision box react to taps with a ripple.
            val showRipple: Boolean
            if (!requiresValue) {
                val history = model.history
                // A row that needs no value, has no sub fields and is not a decision box shows a
                // ripple. Rows with a value editor, sub fields or a decision box do not.
                showRipple = (history == null || history.isEmpty()) && fieldType != checkBoxType
            } else {
                showRipple = false
            }
            val headerBase = SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(modifier, 1.0f), 3)
            val headerCornerPx = ZCBaseUtil.dpToPx(mContext, 12)
            val headerCorner = PxCornerSize(headerCornerPx)
            val headerClipped = ClipModifiers.clip(headerBase, RoundedCornerShape(headerCorner, headerCorner, headerCorner, headerCorner))
            val indication = if (showRipple) Ripples.ripple(7, 0L) else null
            val interactionSource: InteractionSource?
            if (showRipple) {
                composer.startReplaceGroup(2023625772)
                val remembered = composer.rememberedValue()
                interactionSource = (if (remembered === empty) ComposeNodeUtil.rememberInteractionSource(composer) else remembered) as InteractionSource
                composer.end(false)
            } else {
                composer.startReplaceGroup(2023669326)
                composer.end(false)
                interactionSource = null
            }
            val modelBits = dirty and 0xe
            val clickChanged = (modelBits == 4 || composer.changedInstance(model)) or composer.changedInstance(this)
            var clickAction = composer.rememberedValue()
            if (clickChanged || clickAction === empty) {
                clickAction = FieldClickLambda(model, this, 0)
                composer.updateRememberedValue(clickAction)
            }
            val headerModifier = PaddingModifiers.padding(ClickableModifiers.clickable(headerClipped, interactionSource, indication, false, null, clickAction as Callback0, 28), 16.0f + childPadding, 16.0f, 11.0f + childPadding,
                (bottomPadding.value as Dp).value)
            val centerVertically = Alignments.centerVertically
            val headerPolicy = RowPolicies.rowMeasurePolicy(Arrangements.center, centerVertically, composer, 54)
            val headerKeyHash = composer.compoundKeyHash.hashCode()
            val headerLocalMap = composer.currentCompositionLocalMap()
            val headerNodeModifier = NodeHelpers.materializeModifier(composer, headerModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, headerPolicy)
            NodeUpdater.set(composer, setLocalMap, headerLocalMap)
            ComposeNodeUtil.setKeyHash(headerKeyHash, composer, setKeyHash, composer)
            NodeUpdater.set(composer, setModifier, headerNodeModifier)
            renderCheckIndicator(isInverted.value as Boolean, composer, (dirty shr 3) and 0x70)
            Spacers.spacer(composer, SizeModifiers.width(modifier, 8.0f))
            val label = model.fieldLabel
            val labelStyle: TextStyle
            if (parentIsOr) {
                composer.startReplaceGroup(1489060449)
                labelStyle = toM3TextStyle((newTheme.fonts.typography as Typography).smallTitleStyle(), composer)
            } else {
                composer.startReplaceGroup(1489062593)
                labelStyle = toM3TextStyle((newTheme.fonts.typography as Typography).titleStyle(), composer)
            }
            composer.end(false)
            val labelColor = ColorModifiers.toColor((newTheme.baseColors.texts as ColorPalette).title)
            Texts.text(label, LayoutWeight(1.0f, true), labelColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle, composer, 0, 0,
                131064)
            // Grouped rows and decision boxes have no operator selector.
            if (!(isWholeWord.value as Boolean) && !isDecisionBox) {
                composer.startReplaceGroup(-1083418050)
                val selectorCornerPx = ZCBaseUtil.dpToPx(mContext, 12)
                val selectorCorner = PxCornerSize(selectorCornerPx)
                val selectorTagged = automationTestTag(ClipModifiers.clip(modifier, RoundedCornerShape(selectorCorner, selectorCorner, selectorCorner, selectorCorner)),
                    BaseModuleTestIdProvider.testId(fieldLabel, BaseModuleTestToken.SEARCH_OPERATOR_SELECTOR))
                val thisChanged = composer.changedInstance(this)
                val selectorChanged = (modelBits == 4 || composer.changedInstance(model)) or thisChanged or composer.changed(keyboardController)
                var selectorAction = composer.rememberedValue()
                if (selectorChanged || selectorAction === empty) {
                    val action = OperatorClickLambda(this, parentIsOr, model, keyboardController, 4)
                    composer.updateRememberedValue(action)
                    selectorAction = action
                }
                val selectorModifier = ClickableModifiers.clickableWithDefaults(15, selectorAction as Callback0, selectorTagged, null, false)
                val selectorPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, top, composer, 0)
                val selectorKeyHash = composer.compoundKeyHash.hashCode()
                val selectorLocalMap = composer.currentCompositionLocalMap()
                val selectorNodeModifier = NodeHelpers.materializeModifier(composer, selectorModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setMeasurePolicy, selectorPolicy)
                NodeUpdater.set(composer, setLocalMap, selectorLocalMap)
                ComposeNodeUtil.setKeyHash(selectorKeyHash, composer, setKeyHash, composer)
                NodeUpdater.set(composer, setModifier, selectorNodeModifier)
                val operatorStyle = toM3TextStyle((newTheme.fonts.typography as Typography).bodyStyle(), composer)
                val operatorColor = ColorModifiers.toColor((newTheme.accentColors.highlight as AccentColor).value)
                Texts.text(value, PaddingModifiers.paddingWithDefaults(modifier, 5.0f, 0.0f, 0.0f, 0.0f, 14), operatorColor, 0L, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, operatorStyle, composer, 48, 0, 131064)
                val dropDownIcon = PainterResources.painterResource(R.drawable.new_theme_search_drop_down_icon, 0, composer)
                val dropDownModifier = LayoutHelpers.align(centerVertically, PaddingModifiers.paddingWithDefaults(modifier, 0.0f, 0.0f, 5.0f, 0.0f, 11))
                val dropDownTint = ColorModifiers.toColor((newTheme.accentColors.cursor as AccentColor).value)
                Images.image(dropDownIcon, null, dropDownModifier, null, null, 0.0f, TintColorFilter(dropDownTint, 5), composer, 56, 56)
                composer.end(true)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1082040937)
                composer.end(false)
            }
            composer.end(true)
            val detailsModifier = PaddingModifiers.paddingSymmetricDefault(SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(modifier, 1.0f), 3), childPadding, 0.0f, 2)
            val detailsPolicy = ColumnPolicies.columnMeasurePolicy(topArrangement, start, composer, 0)
            val detailsKeyHash = composer.compoundKeyHash.hashCode()
            val detailsLocalMap = composer.currentCompositionLocalMap()
            val detailsNodeModifier = NodeHelpers.materializeModifier(composer, detailsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, detailsPolicy)
            NodeUpdater.set(composer, setLocalMap, detailsLocalMap)
            ComposeNodeUtil.setKeyHash(detailsKeyHash, composer, setKeyHash, composer)
            NodeUpdater.set(composer, setModifier, detailsNodeModifier)
            // The decision box appears only while the row is ticked.
            val showDecisionBox = (isInverted.value as Boolean) && isDecisionBox
            val easing = Easings.standard
            NodeHelpers.animatedVisibility(showDecisionBox, null, Transitions.expandVertically(AnimationSpecs.tween(250, 2, easing), 2).plus(Transitions.fadeIn(AnimationSpecs.tween(250, 2, easing), 12)),
                Transitions.shrinkVertically(AnimationSpecs.tween(250, 2, easing), 2).plus(Transitions.fadeOut(AnimationSpecs.tween(250, 2, easing), 12)), null,
                ComposableLambdas.composableLambda(558210209, DecisionBoxContent(this, model), composer), composer, 1572870, 18)
            NodeHelpers.animatedVisibility(isInverted.value as Boolean, null, Transitions.expandVertically(AnimationSpecs.tween(250, 2, easing), 2).plus(Transitions.fadeIn(AnimationSpecs.tween(250, 2, easing), 12)),
                Transitions.shrinkVertically(AnimationSpecs.tween(250, 6, null), 2).plus(Transitions.fadeOut(AnimationSpecs.tween(250, 2, easing), 12)), null,
                ComposableLambdas.composableLambda(1342949642, ValueEditorContent(operatorCode, coroutineScope, this, isDecisionBox, offsetState, model, noValue), composer), composer, 1572870, 18)
            composer.end(true)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = FieldRowRecompose(this, model, parentIsOr, changed)
        }
    }

    fun renderDecisionBoxUI(model: NewThemeSearchCriteriaModel, gk: Composer, changed: Int) {
        val composer = gk as ComposerImpl
        composer.startRestartGroup(-1296359522)
        val dirty = changed or (if (composer.changedInstance(model)) 4 else 2) or (if (composer.changedInstance(this)) 32 else 16)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            var firstSelectedValue = composer.rememberedValue()
            val empty = ComposerConstants.empty
            if (firstSelectedValue === empty) {
                // The first option starts selected when the current label equals options[0].
                // Decision boxes need at least two options.
                firstSelectedValue = StateFactory.mutableStateOf(model.options[0] == model.searchText.value)
                composer.updateRememberedValue(firstSelectedValue)
            }
            val firstSelected = firstSelectedValue as MutableState
            val hapticFeedback = composer.consume(CompositionLocals.hapticFeedback) as HapticFeedback
            var indicatorOffsetValue = composer.rememberedValue()
            if (indicatorOffsetValue === empty) {
                indicatorOffsetValue = StateFactory.mutableStateOf(Dp(0.0f))
                composer.updateRememberedValue(indicatorOffsetValue)
            }
            val indicatorOffset = indicatorOffsetValue as MutableState
            var firstLayoutValue = composer.rememberedValue()
            if (firstLayoutValue === empty) {
                firstLayoutValue = StateFactory.mutableStateOf(true)
                composer.updateRememberedValue(firstLayoutValue)
            }
            val isFirstLayout = firstLayoutValue as MutableState
            var indicatorHeightValue = composer.rememberedValue()
            if (indicatorHeightValue === empty) {
                indicatorHeightValue = StateFactory.mutableStateOf(Dp(0.0f))
                composer.updateRememberedValue(indicatorHeightValue)
            }
            val indicatorHeight = indicatorHeightValue as MutableState
            var firstHeightValue = composer.rememberedValue()
            if (firstHeightValue === empty) {
                firstHeightValue = StateFactory.mutableStateOf(Dp(32.0f))
                composer.updateRememberedValue(firstHeightValue)
            }
            val firstOptionHeight = firstHeightValue as MutableState
            var secondHeightValue = composer.rememberedValue()
            if (secondHeightValue === empty) {
                secondHeightValue = StateFactory.mutableStateOf(Dp(32.0f))
                composer.updateRememberedValue(secondHeightValue)
            }
            val secondOptionHeight = secondHeightValue as MutableState
            var displayedValue = composer.rememberedValue()
            if (displayedValue === empty) {
                val selected = firstSelected.value as Boolean
                displayedValue = StateFactory.mutableStateOf(selected)
                composer.updateRememberedValue(displayedValue)
            }
            val displayedSelection = displayedValue as MutableState
            var animatingValue = composer.rememberedValue()
            if (animatingValue === empty) {
                animatingValue = StateFactory.mutableStateOf(false)
                composer.updateRememberedValue(animatingValue)
            }
            val isAnimating = animatingValue as MutableState
            val density = composer.consume(CompositionLocals.density) as Density
            // Opening the decision box drops keyboard focus unless focus was explicitly requested.
            if (!focusRequested) {
                FocusManager.clearFocus(focusManager)
            }
            // The indicator takes the height of the taller option.
            val tallerHeight = if (Dp.compare((firstOptionHeight.value as Dp).value, (secondOptionHeight.value as Dp).value) > 0) (firstOptionHeight.value as Dp).value
                else (secondOptionHeight.value as Dp).value
            indicatorHeight.value = Dp(tallerHeight)
            // Selecting the first option animates the indicator back to offset 0. Otherwise it
            // moves to the measured offset of the second option.
            val animatedOffset = Animations.animateDpAsState(if (firstSelected.value as Boolean) 0.0f else (indicatorOffset.value as Dp).value,
                AnimationSpecs.tween(300, 6, null), composer, 48, 12)
            val selectionKey = firstSelected.value as Boolean
            var selectionEffect = composer.rememberedValue()
            if (selectionEffect === empty) {
                val newEffect = DecisionBoxSelectionEffect(isAnimating, firstSelected, displayedSelection, isFirstLayout, null)
                composer.updateRememberedValue(newEffect)
                selectionEffect = newEffect
            }
            Effects.launchedEffect(composer, selectionEffect as Callback2, selectionKey)
            val modifier = EmptyModifier.instance
            val trackBase = PaddingModifiers.paddingWithDefaults(SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(modifier, 1.0f), 3), 16.0f, 0.0f, 16.0f, 16.0f, 2)
            val trackColor = ColorModifiers.toColor((newTheme.baseColors.backgrounds as ColorPalette).surface)
            val trackCorner = DpCornerSize(100.0f)
            val trackModifier = ColorModifiers.background(trackBase, trackColor, RoundedCornerShape(trackCorner, trackCorner, trackCorner, trackCorner))
            val top = Alignments.top
            val start = Arrangements.start
            val trackPolicy = RowPolicies.rowMeasurePolicy(start, top, composer, 0)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val trackNodeModifier = NodeHelpers.materializeModifier(composer, trackModifier)
            composer.startReusableNode()
            val inserting = composer.inserting
            val nodeFactory = NodeConstructors.layoutNode
            if (inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            NodeUpdater.set(composer, setMeasurePolicy, trackPolicy)
            val setLocalMap = NodeSetters.setLocalMap
            NodeUpdater.set(composer, setLocalMap, localMap)
            val setKeyHash = NodeSetters.setKeyHash
            NodeUpdater.set(composer, setKeyHash, keyHash)
            NodeUpdater.updateKeyHash(composer)
            val setModifier = NodeSetters.setModifier
            NodeUpdater.set(composer, setModifier, trackNodeModifier)
            val boxModifier = PaddingModifiers.paddingAll(SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(modifier, 1.0f), 3), 4.0f)
            val boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart, false)
            val boxKeyHash = composer.compoundKeyHash.hashCode()
            val boxLocalMap = composer.currentCompositionLocalMap()
            val boxNodeModifier = NodeHelpers.materializeModifier(composer, boxModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, boxPolicy)
            NodeUpdater.set(composer, setLocalMap, boxLocalMap)
            ComposeNodeUtil.setKeyHash(boxKeyHash, composer, setKeyHash, composer)
            NodeUpdater.set(composer, setModifier, boxNodeModifier)
            // On the first layout with the second option selected, the indicator jumps straight to
            // its place, so it does not slide in from the left.
            val indicatorBase = ComposeUtils.offset(SizeModifiers.height(SizeModifiers.fillMaxWidth(modifier, 0.5f), (indicatorHeight.value as Dp).value),
                if ((isFirstLayout.value as Boolean) && !(firstSelected.value as Boolean))
                (indicatorOffset.value as Dp).value else (animatedOffset.value as Dp).value, 0.0f, 2)
            val offsetChanged = composer.changedInstance(this)
            var offsetAction = composer.rememberedValue()
            if (offsetChanged || offsetAction === empty) {
                offsetAction = OffsetLambda(this, 1)
                composer.updateRememberedValue(offsetAction)
            }
            val indicatorOffsetModifier = OffsetModifiers.offset(indicatorBase, offsetAction as Callback1)
            val indicatorColor = ColorModifiers.toColor((newTheme.baseColors.backgrounds as ColorPalette).base)
            val indicatorCorner = DpCornerSize(100.0f)
            val indicatorModifier = ColorModifiers.background(indicatorOffsetModifier, indicatorColor, RoundedCornerShape(indicatorCorner, indicatorCorner, indicatorCorner, indicatorCorner))
            val indicatorDensityChanged = composer.changed(density)
            var indicatorPositioned = composer.rememberedValue()
            if (indicatorDensityChanged || indicatorPositioned === empty) {
                indicatorPositioned = SizeCaptureLambda(density, indicatorOffset, 3)
                composer.updateRememberedValue(indicatorPositioned)
            }
            BoxLayout.box(PositionModifiers.onGloballyPositioned(indicatorModifier, indicatorPositioned as Callback1), composer, 0)
            val optionsModifier = SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(modifier, 1.0f), 3)
            val optionsPolicy = RowPolicies.rowMeasurePolicy(start, top, composer, 0)
            val optionsKeyHash = composer.compoundKeyHash.hashCode()
            val optionsLocalMap = composer.currentCompositionLocalMap()
            val optionsNodeModifier = NodeHelpers.materializeModifier(composer, optionsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, optionsPolicy)
            NodeUpdater.set(composer, setLocalMap, optionsLocalMap)
            ComposeNodeUtil.setKeyHash(optionsKeyHash, composer, setKeyHash, composer)
            NodeUpdater.set(composer, setModifier, optionsNodeModifier)
            val firstWeight = RowWeights.weight(modifier, 1.0f)
            val firstDensityChanged = composer.changed(density)
            var firstPositioned = composer.rememberedValue()
            if (firstDensityChanged || firstPositioned === empty) {
                firstPositioned = SizeCaptureLambda(density, firstOptionHeight, 4)
                composer.updateRememberedValue(firstPositioned)
            }
            val firstPositionedModifier = PositionModifiers.onGloballyPositioned(firstWeight, firstPositioned as Callback1)
            val modelBits = dirty and 0xe
            val firstChanged = (modelBits == 4 || composer.changedInstance(model)) or composer.changedInstance(hapticFeedback) or composer.changedInt(26) or composer.changedInstance(this)
            var firstClick = composer.rememberedValue()
            if (firstChanged || firstClick === empty) {
                firstClick = DecisionOptionClick(model, hapticFeedback, this, firstSelected, isAnimating, isFirstLayout, 0)
                composer.updateRememberedValue(firstClick)
            }
            val firstClickable = ClickableModifiers.clickable(firstPositionedModifier, null, null, false, null, firstClick as Callback0, 28)
            val centerVertically = Alignments.centerVertically
            val center = Arrangements.center
            val firstPolicy = RowPolicies.rowMeasurePolicy(center, centerVertically, composer, 54)
            val firstKeyHash = composer.compoundKeyHash.hashCode()
            val firstLocalMap = composer.currentCompositionLocalMap()
            val firstNodeModifier = NodeHelpers.materializeModifier(composer, firstClickable)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, firstPolicy)
            NodeUpdater.set(composer, setLocalMap, firstLocalMap)
            ComposeNodeUtil.setKeyHash(firstKeyHash, composer, setKeyHash, composer)
            NodeUpdater.set(composer, setModifier, firstNodeModifier)
            val firstLabel = model.options[0] as String
            val firstPadding = PaddingModifiers.paddingSymmetric(modifier, 6.0f, 6.0f)
            val firstColor = getFieldColor(displayedSelection.value as Boolean, isAnimating.value as Boolean)
            val firstStyle = toM3TextStyle((newTheme.fonts.typography as Typography).bodyStyle(), composer)
            Texts.text(firstLabel, firstPadding, firstColor, 0L, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, firstStyle, composer, 48, 0, 130040)
            composer.end(true)
            val secondWeight = RowWeights.weight(modifier, 1.0f)
            val secondDensityChanged = composer.changed(density)
            var secondPositioned = composer.rememberedValue()
            if (secondDensityChanged || secondPositioned === empty) {
                secondPositioned = SizeCaptureLambda(density, secondOptionHeight, 5)
                composer.updateRememberedValue(secondPositioned)
            }
            val secondPositionedModifier = PositionModifiers.onGloballyPositioned(secondWeight, secondPositioned as Callback1)
            val secondModelChanged = modelBits == 4 || composer.changedInstance(model)
            val secondChanged = composer.changedInstance(hapticFeedback) or secondModelChanged or composer.changedInt(26) or composer.changedInstance(this)
            var secondClick = composer.rememberedValue()
            if (secondChanged || secondClick === empty) {
                val click = DecisionOptionClick(model, hapticFeedback, this, firstSelected, isAnimating, isFirstLayout, 1)
                composer.updateRememberedValue(click)
                secondClick = click
            }
            val secondClickable = ClickableModifiers.clickable(secondPositionedModifier, null, null, false, null, secondClick as Callback0, 28)
            val secondPolicy = RowPolicies.rowMeasurePolicy(center, centerVertically, composer, 54)
            val secondKeyHash = composer.compoundKeyHash.hashCode()
            val secondLocalMap = composer.currentCompositionLocalMap()
            val secondNodeModifier = NodeHelpers.materializeModifier(composer, secondClickable)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, secondPolicy)
            NodeUpdater.set(composer, setLocalMap, secondLocalMap)
            ComposeNodeUtil.setKeyHash(secondKeyHash, composer, setKeyHash, composer)
            NodeUpdater.set(composer, setModifier, secondNodeModifier)
            val secondLabel = model.options[1] as String
            val secondPadding = PaddingModifiers.paddingSymmetric(modifier, 6.0f, 6.0f)
            val secondColor = getFieldColor(!(displayedSelection.value as Boolean), isAnimating.value as Boolean)
            val secondStyle = toM3TextStyle((newTheme.fonts.typography as Typography).bodyStyle(), composer)
            Texts.text(secondLabel, secondPadding, secondColor, 0L, null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, 0, null, secondStyle, composer, 48, 0, 130040)
            LayoutHelpers.endFourGroups(composer, true, true, true, true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = ModelRecomposeLambda(this, model, changed, 0)
        }
    }

    fun renderInputTextBoxUI(index: Int, model: NewThemeSearchCriteriaModel, gk: Composer, changed: Int) {
        val composer = gk as ComposerImpl
        composer.startRestartGroup(-1299634046)
        val dirty = changed or (if (composer.changedInt(index)) 4 else 2) or (if (composer.changedInstance(model)) 32 else 16) or (if (composer.changedInstance(this)) 256 else 128)
        if (composer.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            var requesterValue = composer.rememberedValue()
            val empty = ComposerConstants.empty
            if (requesterValue === empty) {
                requesterValue = FocusRequester()
                composer.updateRememberedValue(requesterValue)
            }
            val focusRequester = requesterValue as FocusRequester
            // The saved state is keyed by fieldName, so it resets when the field changes.
            val saveableKeys = arrayOf<Any?>(model.fieldName)
            val fieldLabel = model.fieldLabel
            val fieldType = model.fieldType
            var initializer = composer.rememberedValue()
            if (initializer === empty) {
                initializer = InitialValueFactory(17)
                composer.updateRememberedValue(initializer)
            }
            val savedState = SaveableState.rememberSaveable(saveableKeys, initializer as Callback0, composer) as MutableState
            val operatorCode = getOperatorCode(model.searchText.value as String, fieldType, model.options)
            // Date fields open a picker unless the operator expects a plain number.
            val opensPicker: Boolean
            if (FieldTypeCompanion.isDateType(fieldType)) {
                // Date operators that take a plain number, such as last N days, use a text field
                // instead of the picker.
                opensPicker = !OperatorTypes.isNumericOperator(operatorCode)
            } else {
                opensPicker = false
            }
            val values = model.values
            // Adds at most one empty slot, so index may exceed the list size by one at most.
            if (index >= values.size) {
                values.add("")
            }
            val modifier = EmptyModifier.instance
            if (index != 0) {
                InlineHelpers.spacerGroup(composer, 1732959808, modifier, 8.0f, composer)
                composer.end(false)
            } else {
                composer.startReplaceGroup(1733021312)
                composer.end(false)
            }
            val outerBase = SizeModifiers.wrapContentHeight(SizeModifiers.fillMaxWidth(modifier, 1.0f), 3)
            val outerCorner = DpCornerSize(12.0f)
            val outerClipped = ClipModifiers.clip(outerBase, RoundedCornerShape(outerCorner, outerCorner, outerCorner, outerCorner))
            val borderColor = ColorModifiers.toColor((newTheme.baseColors.borders as ColorPalette).border)
            val borderCorner = DpCornerSize(12.0f)
            val outerModifier = ColorModifiers.background(BorderModifiers.border(1.0f, borderColor, outerClipped, RoundedCornerShape(borderCorner, borderCorner, borderCorner, borderCorner)),
                ColorModifiers.toColor((newTheme.baseColors.fills as ColorPalette).base), ShapeDefaults.rectangle)
            val top = Alignments.top
            val start = Arrangements.start
            val outerPolicy = RowPolicies.rowMeasurePolicy(start, top, composer, 0)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val outerNodeModifier = NodeHelpers.materializeModifier(composer, outerModifier)
            composer.startReusableNode()
            val inserting = composer.inserting
            val nodeFactory = NodeConstructors.layoutNode
            if (inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            NodeUpdater.set(composer, setMeasurePolicy, outerPolicy)
            val setLocalMap = NodeSetters.setLocalMap
            NodeUpdater.set(composer, setLocalMap, localMap)
            val setKeyHash = NodeSetters.setKeyHash
            NodeUpdater.set(composer, setKeyHash, keyHash)
            NodeUpdater.updateKeyHash(composer)
            val setModifier = NodeSetters.setModifier
            NodeUpdater.set(composer, setModifier, outerNodeModifier)
            val innerPolicy = RowPolicies.rowMeasurePolicy(start, Alignments.centerVertically, composer, 48)
            val innerKeyHash = composer.compoundKeyHash.hashCode()
            val innerLocalMap = composer.currentCompositionLocalMap()
            val innerNodeModifier = NodeHelpers.materializeModifier(composer, modifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, innerPolicy)
            NodeUpdater.set(composer, setLocalMap, innerLocalMap)
            ComposeNodeUtil.setKeyHash(innerKeyHash, composer, setKeyHash, composer)
            NodeUpdater.set(composer, setModifier, innerNodeModifier)
            Spacers.spacer(composer, SizeModifiers.width(modifier, 16.0f))
            val boxWeight = LayoutWeight(1.0f, true)
            val boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart, false)
            val boxKeyHash = composer.compoundKeyHash.hashCode()
            val boxLocalMap = composer.currentCompositionLocalMap()
            val boxNodeModifier = NodeHelpers.materializeModifier(composer, boxWeight)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, setMeasurePolicy, boxPolicy)
            NodeUpdater.set(composer, setLocalMap, boxLocalMap)
            ComposeNodeUtil.setKeyHash(boxKeyHash, composer, setKeyHash, composer)
            NodeUpdater.set(composer, setModifier, boxNodeModifier)
            val currentValue = values[index] as String
            val baseStyle = toM3TextStyle((newTheme.fonts.typography as Typography).bodyStyle(), composer)
            val theme = newTheme
            val style = TextStyle.copy(baseStyle, ColorModifiers.toColor(if (opensPicker) (theme.accentColors.highlight as AccentColor).value else (theme.baseColors.texts as ColorPalette).content), 0L, null, null, null, null, 0L,
                0, 0L, null, null, 16777214)
            val keyboardType: Int
            // A numeric operator or a numeric field type forces the number keyboard. Otherwise
            // email, phone and URL fields get their own keyboards.
            if (!OperatorTypes.isNumericOperator(operatorCode) && (FieldType.NUMBER != fieldType && FieldType.PERCENTAGE != fieldType && FieldType.DECIMAL != fieldType && FieldType.CURRENCY != fieldType)) {
                keyboardType = if (FieldType.EMAIL == fieldType) 6 else if (FieldType.PHONE_NUMBER == fieldType) 4 else if (FieldType.URL == fieldType) 5 else 1
            } else {
                keyboardType = 3
            }
            val keyboardOptions = KeyboardOptions.of(if (fieldType != FieldType.EMAIL) 3 else 0, keyboardType, 7, null, 114)
            val cursor = if (opensPicker) SolidBrush(Colors.transparent) else SolidBrush(ColorModifiers.toColor((newTheme.accentColors.cursor as AccentColor).value))
            val fieldModifier = SizeModifiers.fillMaxWidth(modifier, 1.0f)
            val valueToken = BaseModuleTestToken.SEARCH_VALUE_EDIT_TEXT
            val focusModifier = FocusRequesterModifiers.focusRequester(automationTestTag(fieldModifier, BaseModuleTestIdProvider.testId(fieldLabel, valueToken)), focusRequester)
            val thisOrCodeChanged = composer.changedInstance(this) or composer.changedInt(operatorCode)
            val modelBits = dirty and 0x70
            val focusChanged = thisOrCodeChanged or (modelBits == 32 || composer.changedInstance(model))
            var focusCallback = composer.rememberedValue()
            if (focusChanged || focusCallback === empty) {
                focusCallback = FocusChangeLambda(this, operatorCode, model, 2)
                composer.updateRememberedValue(focusCallback)
            }
            val eventModifier = FocusEventModifiers.onFocusChanged(focusModifier, focusCallback as Callback1)
            val valuesChanged = composer.changed(values)
            val indexBits = dirty and 0xe
            val changeChanged = valuesChanged or (indexBits == 4) or composer.changedInstance(this) or (modelBits == 32 || composer.changedInstance(model))
            var onChange = composer.rememberedValue()
            if (changeChanged || onChange === empty) {
                val update = ValueUpdateLambda(values, index, this, model, 1)
                composer.updateRememberedValue(update)
                onChange = update
            }
            TextFields.basicTextField(currentValue, onChange as Callback1, eventModifier, false, style, keyboardOptions, null, true, 0, 0, null, null, null, cursor,
                NewThemeSearchFragmentPlaceholders.valuePlaceholder, composer, 100663296, 196608, 16024)
            if (opensPicker) {
                composer.startReplaceGroup(1822973192)
                val overlay = BoxScopeInstance.instance.matchParentSize()
                val fieldName = model.fieldName
                val indexKey: Int = index
                val tapChanged = composer.changedInstance(this) or (modelBits == 32 || composer.changedInstance(model)) or composer.changed(values) or (indexBits == 4)
                var tapHandler = composer.rememberedValue()
                if (tapChanged || tapHandler === empty) {
                    tapHandler = InputTextBoxTapHandler(this, model, values, index)
                    composer.updateRememberedValue(tapHandler)
                }
                BoxLayout.box(PointerInputModifiers.pointerInputWithIndex(overlay, fieldName, indexKey, tapHandler as PointerInputEventHandler), composer, 0)
                composer.end(false)
            } else {
                composer.startReplaceGroup(1823532494)
                composer.end(false)
            }
            LayoutShortcuts.endThenSpacer(composer, true, modifier, 12.0f, composer)
            val duplicateKey = model.isMatchCase.value
            val duplicateChanged = composer.changedInstance(this)
            var duplicateEffect = composer.rememberedValue()
            if (duplicateChanged || duplicateEffect === empty) {
                duplicateEffect = InputTextBoxDuplicateEffect(this, null)
                composer.updateRememberedValue(duplicateEffect)
            }
            // The duplicate check reruns each time the isMatchCase value changes.
            Effects.launchedEffect(composer, duplicateEffect as Callback2, duplicateKey)
            val focusEffectChanged = composer.changedInstance(this) or composer.changed(savedState) or composer.changed(values) or (indexBits == 4) or composer.changedBoolean(opensPicker) or (modelBits == 32 || composer.changedInstance(model))
            var focusEffect = composer.rememberedValue()
            if (focusEffectChanged || focusEffect === empty) {
                focusEffect = InputTextBoxFocusEffect(this, values, index, opensPicker, model, focusRequester, savedState, null)
                composer.updateRememberedValue(focusEffect)
            }
            Effects.launchedEffect(composer, focusEffect as Callback2, Unit)
            // The remove icon appears only while the row has more than one value slot.
            if (model.operatorState.intValue > 1) {
                composer.startReplaceGroup(-1020031464)
                val closeIcon = PainterResources.painterResource(R.drawable.new_theme_search_close_text, 0, composer)
                val closeTint = ColorModifiers.toColor((newTheme.baseColors.borders as ColorPalette).icon)
                val closeFilter = TintColorFilter(closeTint, 5)
                val removeModifier = automationTestTag(ClipModifiers.clip(SizeModifiers.height(SizeModifiers.width(modifier, 20.0f), 20.0f), RoundedShapes.circle),
                    BaseModuleTestIdProvider.testId(fieldLabel, BaseModuleTestToken.SEARCH_REMOVE_VALUE_ICON))
                val removeModelChanged = modelBits == 32 || composer.changedInstance(model)
                val removeChanged = composer.changed(values) or removeModelChanged or (indexBits == 4) or composer.changedInstance(this)
                var removeAction = composer.rememberedValue()
                if (removeChanged || removeAction === empty) {
                    val action = RemoveValueLambda(model, values, index, this, 6)
                    composer.updateRememberedValue(action)
                    removeAction = action
                }
                Images.image(closeIcon, null, ClickableModifiers.clickableWithDefaults(15, removeAction as Callback0, removeModifier, null, false), null, null, 0.0f, closeFilter, composer, 56, 56)
                Spacers.spacer(composer, SizeModifiers.width(modifier, 12.0f))
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1019032024)
                composer.end(false)
            }
            composer.end(true)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = IndexedRecomposeLambda(this, index, model, changed, 23)
        }
    }

    fun renderCheckIndicator(isInverted: Boolean, gk: Composer, changed: Int) {
        val composer = gk as ComposerImpl
        composer.startRestartGroup(-201477888)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedBoolean(isInverted)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(this)) 32 else 16)
        }
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val modifier = EmptyModifier.instance
            val sized = SizeModifiers.size(modifier, 18.0f)
            val circle = RoundedShapes.circle
            val filled = ColorModifiers.background(ClipModifiers.clip(sized, circle), if (isInverted) ColorModifiers.toColor((newTheme.accentColors.selection as AccentColor).value) else Colors.transparent, ShapeDefaults.rectangle)
            val theme = newTheme
            val bordered = BorderModifiers.border(1.0f, ColorModifiers.toColor(if (isInverted) (theme.accentColors.selection as AccentColor).value else (theme.baseColors.borders as ColorPalette).outline), filled, circle)
            val boxPolicy = BoxLayout.boxMeasurePolicy(Alignments.center, false)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val boxModifier = NodeHelpers.materializeModifier(composer, bordered)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(NodeConstructors.layoutNode)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, NodeSetters.setMeasurePolicy, boxPolicy)
            NodeUpdater.set(composer, NodeSetters.setLocalMap, localMap)
            NodeUpdater.set(composer, NodeSetters.setKeyHash, keyHash)
            NodeUpdater.updateKeyHash(composer)
            NodeUpdater.set(composer, NodeSetters.setModifier, boxModifier)
            if (isInverted) {
                composer.startReplaceGroup(-824946014)
                val checkIcon = CheckIcons.checkIcon()
                val checkTint = ColorModifiers.toColor((newTheme.baseColors.borders as ColorPalette).base)
                Icons.icon(checkIcon, "Checked", SizeModifiers.size(modifier, 14.0f), checkTint, composer, 432, 0)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-824680344)
                composer.end(false)
            }
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = CheckIndicatorRecompose(this, isInverted, changed, 6)
        }
    }

    /**
     * Stores lazyListState and focusManager on the fragment, so they are available only after the
     * first composition.
     */
    fun renderSearchScreen(changed: Int, gk: Composer) {
        val composer = gk as ComposerImpl
        composer.startRestartGroup(818580426)
        val dirty = changed or (if (composer.changedInstance(this)) 4 else 2)
        if (composer.shouldExecute(dirty and 1, (dirty and 3) != 2)) {
            val listState = LazyListStates.rememberLazyListState(0, 0, composer, 3)
            lazyListState = listState
            val manager = composer.consume(CompositionLocals.focusManager) as FocusManager
            focusManager = manager
            var queryValue = composer.rememberedValue()
            val empty = ComposerConstants.empty
            if (queryValue === empty) {
                queryValue = StateFactory.mutableStateOf("")
                composer.updateRememberedValue(queryValue)
            }
            val searchQuery = queryValue as MutableState
            val imePadding = InsetsPadding.asPaddingValues(InsetsHolder.current(composer).ime, composer)
            val scrollState = ComposeUtils.rememberScrollState(composer)
            val imeBottom = imePadding.bottom()
            val imeKey = Dp(imeBottom)
            val imeChanged = composer.changed(imePadding) or composer.changedInstance(this)
            var imeEffect = composer.rememberedValue()
            if (imeChanged || imeEffect === empty) {
                imeEffect = SearchImeEffect(imePadding, this, null)
                composer.updateRememberedValue(imeEffect)
            }
            // The effect restarts when the IME bottom inset changes, for example when the keyboard
            // opens or closes.
            Effects.launchedEffect(composer, imeEffect as Callback2, imeKey)
            val modifier = EmptyModifier.instance
            val screenModifier = ScrollModifiers.verticalScroll(ClipModifiers.windowPadding(PaddingModifiers.paddingWithDefaults(modifier, 16.0f, 0.0f, 16.0f, 0.0f, 10)), scrollState, null)
            val screenPolicy = BoxLayout.boxMeasurePolicy(Alignments.topStart, false)
            val keyHash = composer.compoundKeyHash.hashCode()
            val localMap = composer.currentCompositionLocalMap()
            val screenNodeModifier = NodeHelpers.materializeModifier(composer, screenModifier)
            composer.startReusableNode()
            val inserting = composer.inserting
            val nodeFactory = NodeConstructors.layoutNode
            if (inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeSetters.setMeasurePolicy
            NodeUpdater.set(composer, setMeasurePolicy, screenPolicy)
            val setLocalMap = NodeSetters.setLocalMap
            NodeUpdater.set(composer, setLocalMap, localMap)
            val setKeyHash = NodeSetters.setKeyHash
            NodeUpdater.set(composer, setKeyHash, keyHash)
            NodeUpdater.updateKeyHash(composer)
            val setModifier = NodeSetters.setModifier
            NodeUpdater.set(composer, setModifier, screenNodeModifier)
            val state = lazyListState
            val listModifier = SizeModifiers.fillMaxHeight(SizeModifiers.fillMaxWidth(modifier, 1.0f), 1.0f)
            val positionedChanged = composer.changedInstance(this)
            var positioned = composer.rememberedValue()
            if (positionedChanged || positioned === empty) {
                positioned = ModifierLambda(this)
                composer.updateRememberedValue(positioned)
            }
            val positionedModifier = PositionModifiers.onGloballyPositioned(listModifier, positioned as Callback1)
            val spacing = SpacedArrangement(8.0f, true, AlignmentFunction(19))
            val contentChanged = composer.changedInstance(this)
            var listContent = composer.rememberedValue()
            if (contentChanged || listContent === empty) {
                listContent = ListContentLambda(this, searchQuery, 1)
                composer.updateRememberedValue(listContent)
            }
            LazyColumns.lazyColumn(positionedModifier, state, null, spacing, null, null, false, null, listContent as Callback1, composer, 24576, 492)
            // The empty message is driven by the filtered list, so a query that matches nothing
            // shows it too.
            val noFields = viewModel.searchState.isEmpty()
            val center = Arrangements.center
            if (noFields) {
                composer.startReplaceGroup(-80644872)
                val emptyModifier = SizeModifiers.fillMaxHeight(SizeModifiers.fillMaxWidth(modifier, 1.0f), 1.0f)
                val emptyPolicy = ColumnPolicies.columnMeasurePolicy(center, Alignments.centerHorizontally, composer, 54)
                val emptyKeyHash = composer.compoundKeyHash.hashCode()
                val emptyLocalMap = composer.currentCompositionLocalMap()
                val emptyNodeModifier = NodeHelpers.materializeModifier(composer, emptyModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setMeasurePolicy, emptyPolicy)
                NodeUpdater.set(composer, setLocalMap, emptyLocalMap)
                ComposeNodeUtil.setKeyHash(emptyKeyHash, composer, setKeyHash, composer)
                NodeUpdater.set(composer, setModifier, emptyNodeModifier)
                val fillMaxSize = SizeModifiers.fillMaxSize
                val message = resources.getString(R.string.new_theme_label_no_fields_available)
                val documentIcon = R.drawable.ic_new_theme_document_icon
                NewThemeErrorUIUtil.errorUI(fillMaxSize, message, documentIcon, 0, 0, composer, 196614)
                composer.end(true)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-80052462)
                composer.end(false)
            }
            if (canShowSearchHistory) {
                composer.startReplaceGroup(-79966902)
                val historyPadding = PaddingModifiers.paddingWithDefaults(modifier, 0.0f, 0.0f, 16.0f, 32.0f, 3)
                val bottomEnd = Alignments.bottomEnd
                val historyAligned = BoxScopeInstance.instance.align(historyPadding, bottomEnd)
                val historyRowPolicy = RowPolicies.rowMeasurePolicy(Arrangements.start, Alignments.top, composer, 0)
                val historyRowKeyHash = composer.compoundKeyHash.hashCode()
                val historyRowLocalMap = composer.currentCompositionLocalMap()
                val historyRowModifier = NodeHelpers.materializeModifier(composer, historyAligned)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setMeasurePolicy, historyRowPolicy)
                NodeUpdater.set(composer, setLocalMap, historyRowLocalMap)
                ComposeNodeUtil.setKeyHash(historyRowKeyHash, composer, setKeyHash, composer)
                NodeUpdater.set(composer, setModifier, historyRowModifier)
                val buttonBase = SizeModifiers.size(modifier, 48.0f)
                val buttonColor = ColorModifiers.toColor((newTheme.accentColors.selection as AccentColor).value)
                val circle = RoundedShapes.circle
                val buttonTagged = automationTestTag(ColorModifiers.background(buttonBase, buttonColor, circle),
                    BaseModuleTestIdProvider.testIdFor(BaseModuleTestToken.SEARCH_HISTORY_BUTTON))
                val historyChanged = composer.changedInstance(this)
                var historyClick = composer.rememberedValue()
                if (historyChanged || historyClick === empty) {
                    historyClick = HistoryClickLambda(this, 11)
                    composer.updateRememberedValue(historyClick)
                }
                val buttonModifier = ClickableModifiers.clickable(buttonTagged, null, null, false, null, historyClick as Callback0, 28)
                val buttonPolicy = RowPolicies.rowMeasurePolicy(center, Alignments.centerVertically, composer, 54)
                val buttonKeyHash = composer.compoundKeyHash.hashCode()
                val buttonLocalMap = composer.currentCompositionLocalMap()
                val buttonNodeModifier = NodeHelpers.materializeModifier(composer, buttonModifier)
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, setMeasurePolicy, buttonPolicy)
                NodeUpdater.set(composer, setLocalMap, buttonLocalMap)
                ComposeNodeUtil.setKeyHash(buttonKeyHash, composer, setKeyHash, composer)
                NodeUpdater.set(composer, setModifier, buttonNodeModifier)
                val historyIcon = PainterResources.painterResource(R.drawable.new_the_search_history_icon, 0, composer)
                val iconModifier = ColorModifiers.background(SizeModifiers.size(modifier, 24.0f), Colors.transparent, circle)
                val iconTint = ColorModifiers.toColor((newTheme.baseColors.borders as ColorPalette).base)
                Images.image(historyIcon, null, iconModifier, null, null, 0.0f, TintColorFilter(iconTint, 5), composer, 56, 56)
                InlineHelpers.endGroups(composer, true, true, false)
            } else {
                composer.startReplaceGroup(-78513870)
                composer.end(false)
            }
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = SearchScreenLambda(this, changed)
        }
    }

    /**
     * Recomputes the duplicate-value flag for one row. An empty values list always clears the
     * flag.
     */
    fun updateDuplicateFlag(model: NewThemeSearchCriteriaModel) {
        val isMatchCase = model.isMatchCase
        val values = model.values
        val empty = values.isEmpty()
        var hasDuplicate = false
        // Operator 58 is the "between" label, whose two slots may legitimately hold the same
        // value, so the duplicate check is skipped for it.
        if (!empty && getOperatorCode(model.searchText.value as String, model.fieldType, model.options) != 58) {
            // Only the last value is compared with the earlier ones, because it is the one just
            // typed. For ["a","b","a"] the last "a" matches index 0, so the flag is set. An
            // earlier pair such as ["a","a","b"] is not reported.
            val last = values[values.size - 1] as String
            val lastIndex = values.size - 1
            for (index in 0 until lastIndex) {
                if (last == values[index]) {
                    hasDuplicate = true
                    break
                }
            }
        }
        // The flag is stored in isMatchCase, and validateCriteria treats a true value there as a
        // blocking duplicate on a plain row.
        isMatchCase.value = hasDuplicate
    }

    /**
     * Does nothing until onBottomSheetCreated has supplied the bottom sheet.
     */
    fun disableApply() {
        val impl = bottomSheetImpl
        if (impl != null) {
            impl.setActionEnabled(false)
        }
    }

    /**
     * While the option indicator is sliding, both options use the hint colour, so neither looks
     * selected before the animation ends.
     */
    fun getFieldColor(isSelected: Boolean, isAnimating: Boolean): Long {
        if (isAnimating) {
            return ColorModifiers.toColor((newTheme.baseColors.texts as ColorPalette).hint)
        }
        if (isSelected) {
            return ColorModifiers.toColor((newTheme.baseColors.texts as ColorPalette).content)
        }
        return ColorModifiers.toColor((newTheme.baseColors.texts as ColorPalette).hint)
    }

    /**
     * Builds the rule for one row, or returns null when the row is not ticked or lacks the values
     * its operator needs. Empty strings are removed from model.values in place, so the row's state
     * changes as a side effect.
     */
    fun buildSearchRule(model: NewThemeSearchCriteriaModel): NewThemeSearchRule? {
        val isInverted = model.isInverted
        val values = model.values
        val selected = isInverted.value as Boolean
        var rule: NewThemeSearchRule? = null
        if (selected) {
            val operatorCode = getOperatorCode(model.searchText.value as String, model.fieldType, model.options)
            if (!(model.isWholeWord.value as Boolean)) {
                // Blank entries are dropped first. A row whose only values were blank produces no
                // rule at all.
                if (OperatorTypes.requiresValue(operatorCode) && !values.isEmpty()) {
                    val nonEmpty = ArrayList<Any?>()
                    for (item in values) {
                        if ((item as String).length > 0) {
                            nonEmpty.add(item)
                        }
                    }
                    values.clear()
                    values.addAll(nonEmpty)
                    if (values.isEmpty()) {
                        return rule
                    }
                    // Operators listed in model.items accept several values, so repeated values
                    // are collapsed. Set order follows first appearance, so ["x","y","x"] becomes
                    // ["x","y"].
                    if (model.items.contains(operatorCode)) {
                        val distinct = values.toSet().toList()
                        values.clear()
                        values.addAll(distinct)
                    }
                }
                // Between needs both bounds filled. A missing or empty "from" or "to" yields no
                // rule.
                if (operatorCode == 58 && (values.size < 2 || values[0] == "" || values[1] == "")) {
                    return rule
                }
            }
            val isWholeWord = model.isWholeWord
            val ruleValues = model.values
            val fieldName = model.fieldName
            // A grouped row becomes a parent rule with type -1 and an empty value, holding the
            // rules of its ticked children. It is dropped when no child yields a rule.
            if (isWholeWord.value as Boolean) {
                val subRules = ArrayList<NewThemeSearchRule>()
                val history = model.history
                if (history != null) {
                    for (child in history as ArrayList<NewThemeSearchCriteriaModel>) {
                        // Recursion goes only one level deep in practice, because children are
                        // built from criteriaLogicFields without history of their own.
                        val childRule = buildSearchRule(child)
                        if (childRule != null) {
                            subRules.add(childRule)
                        }
                    }
                }
                if (!subRules.isEmpty()) {
                    val groupRule = NewThemeSearchRule(fieldName, -1, "")
                    groupRule.values = subRules
                    rule = groupRule
                }
            } else if (operatorCode == 58) {
                // Between passes its two bounds separately. The check above guarantees that both
                // exist.
                rule = NewThemeSearchRule(operatorCode, fieldName, ruleValues[0] as String, ruleValues[1] as String)
            } else if (model.items.contains(operatorCode)) {
                rule = NewThemeSearchRule(operatorCode, fieldName, ruleValues)
            } else {
                if (OperatorTypes.requiresValue(operatorCode)) {
                    // Single-value operators use only the first value. Any extra entries are
                    // ignored.
                    rule = NewThemeSearchRule(fieldName, operatorCode, ruleValues[0] as String)
                } else {
                    // Operators that take no value are sent with an empty string.
                    rule = NewThemeSearchRule(fieldName, operatorCode, "")
                }
            }
        }
        return rule
    }

    /**
     * Maps a displayed operator label back to its numeric code by comparing it with the localized
     * strings, so it depends on the current locale matching the one used to set the label. An
     * unmatched label returns -1.
     */
    fun getOperatorCode(text: String, fieldType: FieldType, options: List<*>): Int {
        // Decision boxes have no operator labels. Their two options map to 49 (first) and 50
        // (second), matching getOperatorLabel.
        if (fieldType != FieldType.DECISION_CHECK_BOX) {
            val context = mContext
            if (text == context.getString(R.string.recordlisting_customsearch_label_is)) {
                return 18
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_isnot)) {
                return 19
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_contains)) {
                return 26
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_notcontains)) {
                return 27
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_isempty)) {
                return 29
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_isnotempty)) {
                return 30
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_startswith)) {
                return 24
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_endswith)) {
                return 25
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_like)) {
                return 28
            }
            // The date label "before" and the numeric label "less than" share code 20, and
            // getOperatorLabel picks between them by field type.
            if (text == context.getString(R.string.recordlisting_customsearch_label_before)
                || text == context.getString(R.string.recordlisting_customsearch_label_lessthan)) {
                return 20
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_after)
                || text == context.getString(R.string.recordlisting_customsearch_label_greaterthan)) {
                return 21
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_lessthanorequal)) {
                return 22
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_greaterthanorequal)) {
                return 23
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_between)) {
                return 58
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_true)) {
                return 49
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_false)) {
                return 50
            }
            // These checks repeat earlier ones and are never reached, since the same labels
            // already returned above.
            if (text == context.getString(R.string.recordlisting_customsearch_label_contains)) {
                return 26
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_notcontains)) {
                return 27
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_startswith)) {
                return 24
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_endswith)) {
                return 25
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_like)) {
                return 28
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_yesterday)) {
                return 31
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_today)) {
                return 32
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_tomorrow)) {
                return 33
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_last7days)) {
                return 34
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_last30days)) {
                return 35
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_last60days)) {
                return 36
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_last90days)) {
                return 37
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_last120days)) {
                return 38
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_lastNdays)) {
                return 64
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_next7days)) {
                return 39
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_next30days)) {
                return 40
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_next60days)) {
                return 41
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_next90days)) {
                return 42
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_next120days)) {
                return 43
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_nextNdays)) {
                return 65
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_lastweek)) {
                return 60
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_thisweek)) {
                return 59
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_nextweek)) {
                return 61
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_currentandpreviousweek)) {
                return 62
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_currentandnextweek)) {
                return 63
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_lastNweeks)) {
                return 66
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_nextNweeks)) {
                return 67
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_lastmonth)) {
                return 44
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_thismonth)) {
                return 45
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_nextmonth)) {
                return 46
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_currentandpreviousmonth)) {
                return 47
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_currentandnextmonth)) {
                return 48
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_lastNmonth)) {
                return 68
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_nextNmonth)) {
                return 69
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_lastyear)) {
                return 51
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_thisyear)) {
                return 52
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_nextyear)) {
                return 53
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_last2years)) {
                return 54
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_next2years)) {
                return 55
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_currentandpreviousyear)) {
                return 56
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_currentandnextyear)) {
                return 57
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_lastNyears)) {
                return 70
            }
            if (text == context.getString(R.string.recordlisting_customsearch_label_nextNyears)) {
                return 71
            }
            // Unknown text falls through to -1, which getOperatorLabel maps back to an empty
            // string.
            return -1
        }
        if (text == options[1]) {
            return 50
        }
        return 49
    }

    /**
     * The inverse of getOperatorCode. Keep both tables in step when adding an operator.
     */
    fun getOperatorLabel(operatorCode: Int, fieldType: FieldType, options: List<*>): String {
        if (fieldType == FieldType.DECISION_CHECK_BOX) {
            // Any code other than 50 shows the first option, so an unknown code on a decision box
            // reads as the first choice.
            return if (operatorCode == 50) {
                options[1] as String
            } else {
                options[0] as String
            }
        }
        val context = mContext
        return when (operatorCode) {
            18 -> context.getString(R.string.recordlisting_customsearch_label_is)
            19 -> context.getString(R.string.recordlisting_customsearch_label_isnot)
            20 -> {
                if (FieldTypeCompanion.isDateType(fieldType)) {
                    context.getString(R.string.recordlisting_customsearch_label_before)
                } else {
                    context.getString(R.string.recordlisting_customsearch_label_lessthan)
                }
            }

            21 -> {
                if (FieldTypeCompanion.isDateType(fieldType)) {
                    context.getString(R.string.recordlisting_customsearch_label_after)
                } else {
                    context.getString(R.string.recordlisting_customsearch_label_greaterthan)
                }
            }

            22 -> context.getString(R.string.recordlisting_customsearch_label_lessthanorequal)
            23 -> context.getString(R.string.recordlisting_customsearch_label_greaterthanorequal)
            24 -> context.getString(R.string.recordlisting_customsearch_label_startswith)
            25 -> context.getString(R.string.recordlisting_customsearch_label_endswith)
            26 -> context.getString(R.string.recordlisting_customsearch_label_contains)
            27 -> context.getString(R.string.recordlisting_customsearch_label_notcontains)
            28 -> context.getString(R.string.recordlisting_customsearch_label_like)
            29 -> context.getString(R.string.recordlisting_customsearch_label_isempty)
            30 -> context.getString(R.string.recordlisting_customsearch_label_isnotempty)
            31 -> context.getString(R.string.recordlisting_customsearch_label_yesterday)
            32 -> context.getString(R.string.recordlisting_customsearch_label_today)
            33 -> context.getString(R.string.recordlisting_customsearch_label_tomorrow)
            34 -> context.getString(R.string.recordlisting_customsearch_label_last7days)
            35 -> context.getString(R.string.recordlisting_customsearch_label_last30days)
            36 -> context.getString(R.string.recordlisting_customsearch_label_last60days)
            37 -> context.getString(R.string.recordlisting_customsearch_label_last90days)
            38 -> context.getString(R.string.recordlisting_customsearch_label_last120days)
            39 -> context.getString(R.string.recordlisting_customsearch_label_next7days)
            40 -> context.getString(R.string.recordlisting_customsearch_label_next30days)
            41 -> context.getString(R.string.recordlisting_customsearch_label_next60days)
            42 -> context.getString(R.string.recordlisting_customsearch_label_next90days)
            43 -> context.getString(R.string.recordlisting_customsearch_label_next120days)
            44 -> context.getString(R.string.recordlisting_customsearch_label_lastmonth)
            45 -> context.getString(R.string.recordlisting_customsearch_label_thismonth)
            46 -> context.getString(R.string.recordlisting_customsearch_label_nextmonth)
            47 -> context.getString(R.string.recordlisting_customsearch_label_currentandpreviousmonth)
            48 -> context.getString(R.string.recordlisting_customsearch_label_currentandnextmonth)
            49 -> context.getString(R.string.recordlisting_customsearch_label_true)
            50 -> context.getString(R.string.recordlisting_customsearch_label_false)
            51 -> context.getString(R.string.recordlisting_customsearch_label_lastyear)
            52 -> context.getString(R.string.recordlisting_customsearch_label_thisyear)
            53 -> context.getString(R.string.recordlisting_customsearch_label_nextyear)
            54 -> context.getString(R.string.recordlisting_customsearch_label_last2years)
            55 -> context.getString(R.string.recordlisting_customsearch_label_next2years)
            56 -> context.getString(R.string.recordlisting_customsearch_label_currentandpreviousyear)
            57 -> context.getString(R.string.recordlisting_customsearch_label_currentandnextyear)
            58 -> context.getString(R.string.recordlisting_customsearch_label_between)
            59 -> context.getString(R.string.recordlisting_customsearch_label_thisweek)
            60 -> context.getString(R.string.recordlisting_customsearch_label_lastweek)
            61 -> context.getString(R.string.recordlisting_customsearch_label_nextweek)
            62 -> context.getString(R.string.recordlisting_customsearch_label_currentandpreviousweek)
            63 -> context.getString(R.string.recordlisting_customsearch_label_currentandnextweek)
            64 -> context.getString(R.string.recordlisting_customsearch_label_lastNdays)
            65 -> context.getString(R.string.recordlisting_customsearch_label_nextNdays)
            66 -> context.getString(R.string.recordlisting_customsearch_label_lastNweeks)
            67 -> context.getString(R.string.recordlisting_customsearch_label_nextNweeks)
            68 -> context.getString(R.string.recordlisting_customsearch_label_lastNmonth)
            69 -> context.getString(R.string.recordlisting_customsearch_label_nextNmonth)
            70 -> context.getString(R.string.recordlisting_customsearch_label_lastNyears)
            71 -> context.getString(R.string.recordlisting_customsearch_label_nextNyears)
            else -> ""
        }
    }

    /**
     * Re-evaluates whether the apply action should be enabled. Any edit switches the action text
     * back to "apply" and re-enables rule building after a prefilled "clear" state.
     */
    fun applyCriteria() {
        shouldBuildRules = true
        val impl = bottomSheetImpl
        if (impl != null) {
            val applyLabel = mContext.getString(R.string.new_theme_label_apply)
            impl.setActionText(1, applyLabel)
        }
        val models = viewModel.valueStore.values as Iterable<*>
        val selected = ArrayList<Any?>()
        for (item in models) {
            if ((item as NewThemeSearchCriteriaModel).isInverted.value as Boolean) {
                selected.add(item)
            }
        }
        // Grouped criteria are validated before single ones.
        val grouped = ArrayList<Any?>()
        val single = ArrayList<Any?>()
        for (item in selected) {
            if ((item as NewThemeSearchCriteriaModel).isWholeWord.value as Boolean) {
                grouped.add(item)
                continue
            }
            single.add(item)
        }
        // The concatenation is cast to ArrayList because validateCriteria takes that type.
        val ordered = (grouped + single) as ArrayList<*>
        if (!ordered.isEmpty()) {
            validateCriteria(ordered)
            return
        }
        // With nothing ticked, the action stays enabled only when criteria were already applied,
        // which lets the user clear them.
        val alreadySet = criteriaAlreadySet
        if (alreadySet != null && !alreadySet.isEmpty()) {
            val impl1 = bottomSheetImpl
            if (impl1 != null) {
                impl1.setActionEnabled(true)
            }
            return
        }
        disableApply()
    }

    /**
     * Returns after the first row that settles the answer. The loop continues only on the
     * `continue` paths, where that row gives no verdict.
     */
    fun validateCriteria(list: ArrayList<*>): Boolean {
        if (!list.isEmpty()) {
            for (model in list as ArrayList<NewThemeSearchCriteriaModel>) {
                val searchText = model.searchText
                val values = model.values
                val operatorCode = getOperatorCode(searchText.value as String, model.fieldType, model.options)
                if (operatorCode == 58) {
                    // An incomplete between range disables apply, even if other rows are valid.
                    if (values.size < 2 || values[0] == "" || values[1] == "") {
                        disableApply()
                        return false
                    }
                    // If the bottom sheet is not attached yet, control falls through to the shared
                    // `return true` below.
                    val impl = bottomSheetImpl
                    if (impl != null) {
                        impl.setActionEnabled(true)
                        return true
                    }
                } else if (model.isWholeWord.value as Boolean) {
                    val history = model.history
                    val selectedChildren: ArrayList<Any?>?
                    if (history != null) {
                        selectedChildren = ArrayList()
                        for (child in history) {
                            if ((child as NewThemeSearchCriteriaModel).isInverted.value as Boolean) {
                                selectedChildren.add(child)
                            }
                        }
                    } else {
                        selectedChildren = null
                    }
                    // A grouped row with no ticked child blocks apply.
                    if (selectedChildren == null || selectedChildren.isEmpty()) {
                        disableApply()
                        return false
                    }
                    // An invalid child set skips to the next row. The child call has already
                    // disabled apply, but a later valid row can re-enable it.
                    if (!validateCriteria(selectedChildren)) {
                        continue
                    }
                } else {
                    // The duplicate flag set by updateDuplicateFlag blocks apply.
                    if (model.isMatchCase.value as Boolean) {
                        disableApply()
                        return false
                    }
                    if (!OperatorTypes.requiresValue(operatorCode)) {
                        val impl = bottomSheetImpl
                        if (impl != null) {
                            impl.setActionEnabled(true)
                            return true
                        }
                    } else {
                        // A row that needs a value but has none moves on to the next row. The row
                        // passes with more than one entry, or with exactly one non-empty entry.
                        // For example, [""] is skipped, while ["5"] and ["",""] pass.
                        if (values.size <= 1 && (values.size != 1 || (values.last() as CharSequence).length <= 0)) {
                            continue
                        }
                        val impl = bottomSheetImpl
                        if (impl != null) {
                            impl.setActionEnabled(true)
                        }
                    }
                }
                return true
            }
            // Reached only when every row was skipped.
            disableApply()
            return false
        }
        disableApply()
        return false
    }

    /**
     * Case-insensitive substring match on the display name. An empty query keeps every field.
     */
    fun filterFields(searchText: String) {
        viewModel.searchState.clear()
        for (field in entireSearchFieldsList) {
            if (field.displayName.contains(searchText, true)) {
                viewModel.searchState.add(field)
            }
        }
    }

    override fun onBottomSheetCreated(impl: BasicActionFragmentToBottomSheetDefaultImpl) {
        bottomSheetImpl = impl
    }

    /**
     * SEARCH_FIELDS_LIST is required, and the `!!` fails fast without it. The date format defaults
     * to "dd-MMM-yyyy", and the 24-hour flag keeps its default when there are no arguments.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        zcApp = arguments?.getParcelable("ZC_APP")
        val fieldsList = arguments?.getSerializable("SEARCH_FIELDS_LIST")
        entireSearchFieldsList = fieldsList!! as List<SearchFieldsNewTheme>
        val alreadySet = arguments?.getSerializable("CRITERIA_ALREADY_SET")
        criteriaAlreadySet = alreadySet as? List<*>
        dateFormat = arguments?.getString("DATE_FORMAT") ?: "dd-MMM-yyyy"
        val hourArguments = arguments
        is24HourFormat = if (hourArguments != null) hourArguments.getBoolean("IS_24_HOURS_FORMAT") else is24HourFormat
        canShowSearchHistory = arguments?.getBoolean("CAN_SHOW_SEARCH_HISTORY") ?: false
        // The view model is scoped to the parent fragment, so criteria models in valueStore
        // survive this fragment being recreated.
        val parent = requireParentFragment()
        val viewModelStore = parent.viewModelStore
        val factory = ViewModelOwners.defaultFactory(parent)
        val extras = InlineHelpers.defaultExtras(parent, viewModelStore, factory)
        val provider = ViewModelProviderImpl(viewModelStore, factory, extras)
        val modelClass = NewThemeSearchViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName != null) {
            // The key repeats the default ViewModelProvider key, so any other caller that uses the
            // default get() receives the same instance.
            viewModel = provider.obtain(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName) as NewThemeSearchViewModel
            // This fragment must be hosted inside NewThemeSearchBottomSheetFragment, otherwise the
            // cast throws.
            parentBottomSheetFragment = parentFragment!! as NewThemeSearchBottomSheetFragment
            mContext = requireContext()
            val alreadySetList = criteriaAlreadySet
            hasCriteriaAlreadySet = !(alreadySetList == null || alreadySetList.isEmpty())
            return
        }
        Errors.fail("Local and anonymous classes can not be ViewModels")
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.general_purpose_compose_view_layout, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val composeView = view.findViewById<ComposeView>(R.id.general_purpose_compose_view)
        // A non-empty store means the models survived recreation. They are only re-validated, not
        // rebuilt, so prefilled criteria are not applied twice.
        if (!viewModel.valueStore.isEmpty()) {
            applyCriteria()
        } else {
            val searchState = viewModel.searchState
            searchState.addAll(entireSearchFieldsList)
            for (field in entireSearchFieldsList) {
                val logicFields = field.criteriaLogicFields
                val items = field.items
                val key = field.fieldLabel
                val model: NewThemeSearchCriteriaModel
                if (logicFields != null && !logicFields.isEmpty()) {
                    val children = ArrayList<NewThemeSearchCriteriaModel>()
                    val subFields = field.criteriaLogicFields!!
                    for (subField in subFields as ArrayList<SearchFieldsNewTheme>) {
                        val subItems = subField.items
                        // Each field's first item is the initial operator label, so items must not
                        // be empty.
                        val subInitial = subItems[0] as String
                        children.add(NewThemeSearchCriteriaModel(subField.fieldLabel, subField.displayName, subField.fieldType, subItems, subInitial, subField.options))
                    }
                    val name = field.displayName
                    val type = field.fieldType
                    val initial = items[0] as String
                    val options = field.options
                    model = NewThemeSearchCriteriaModel(key, name, type, items, initial, options)
                    for (child in children) {
                        // Children record their parent's name so the link is kept after they are
                        // stored under the parent.
                        child.parentFieldName = model.fieldName
                    }
                    model.history = children
                } else {
                    model = NewThemeSearchCriteriaModel(field.fieldLabel, field.displayName, field.fieldType, items, items[0] as String, field.options)
                }
                // Models are keyed by fieldLabel. A repeated label replaces the earlier model.
                viewModel.valueStore.put(key, model)
                val alreadySet = criteriaAlreadySet
                val matchingRules: ArrayList<Any?>?
                if (alreadySet != null) {
                    matchingRules = ArrayList()
                    for (item in alreadySet) {
                        if ((item as NewThemeSearchRule).fieldName == key) {
                            matchingRules.add(item)
                        }
                    }
                } else {
                    matchingRules = null
                }
                if (matchingRules != null && !matchingRules.isEmpty()) {
                    // Only the first saved rule for a field is restored.
                    val rule = matchingRules[0] as NewThemeSearchRule
                    val storedModel = viewModel.valueStore.get(key) as NewThemeSearchCriteriaModel?
                    if (storedModel != null) {
                        val operatorState = storedModel.operatorState
                        val searchText = storedModel.searchText
                        val resolved = rule.resolveValues(storedModel)
                        searchText.value = getOperatorLabel(rule.type, storedModel.fieldType, storedModel.options)
                        // operatorState holds the number of values. Values above one show a remove
                        // icon in each input box.
                        operatorState.intValue = resolved.size
                        storedModel.isInverted.value = true
                        storedModel.values.addAll(resolved)
                        if (!rule.values.isEmpty()) {
                            for (subRule in rule.values as List<NewThemeSearchRule>) {
                                val history = storedModel.history
                                val matchingChildren: ArrayList<Any?>?
                                if (history != null) {
                                    matchingChildren = ArrayList()
                                    for (item in history) {
                                        val child = item as NewThemeSearchCriteriaModel
                                        if (subRule.fieldName == child.fieldName) {
                                            matchingChildren.add(item)
                                        }
                                    }
                                } else {
                                    matchingChildren = null
                                }
                                if (matchingChildren != null && !matchingChildren.isEmpty()) {
                                    val child = matchingChildren[0] as NewThemeSearchCriteriaModel
                                    // Child values are resolved against the parent model, not
                                    // against the child.
                                    val childValues = subRule.resolveValues(storedModel)
                                    child.searchText.value = getOperatorLabel(subRule.type, child.fieldType, child.options)
                                    child.operatorState.intValue = childValues.size
                                    child.isInverted.value = true
                                    child.values.addAll(childValues)
                                }
                            }
                            // A rule with sub-rules marks the row as grouped and resets its label
                            // to the first item and its count to 1, overriding what was set above.
                            storedModel.isWholeWord.value = true
                            operatorState.intValue = 1
                            searchText.value = items[0]
                        }
                    }
                }
            }
        }
        viewModel.focusState.observe(viewLifecycleOwner, ViewModelObserver(this, 0))
        viewModel.pendingState.observe(viewLifecycleOwner, ViewModelObserver(this, 1))
        composeView.setBackgroundColor((themeOf(mContext).baseColors.backgrounds as ColorPalette).surface)
        val content = SearchScreenLambda(this, 1, 0.toByte())
        composeView.setContent(ComposableLambdaImpl(1020056933, true, content))
        val fragment = parentBottomSheetFragment
        val alreadySet = criteriaAlreadySet
        // When criteria were passed in, the action starts as an enabled "clear". Rules are not
        // built until the user edits something and applyCriteria resets the flag.
        if (alreadySet != null && !alreadySet.isEmpty()) {
            val impl = bottomSheetImpl
            if (impl != null) {
                val clearLabel = mContext.getString(R.string.new_theme_label_clear)
                impl.setActionText(1, clearLabel)
            }
            val impl1 = bottomSheetImpl
            if (impl1 != null) {
                impl1.setActionEnabled(true)
            }
            shouldBuildRules = false
        }
        fragment.actionListener = BottomSheetActionListener(this, fragment)
    }

    /**
     * A stored holder is returned as is. Otherwise rules are built only when shouldBuildRules is
     * set, so an untouched prefilled sheet returns an empty list, which clears the criteria.
     */
    override fun getResultHolder(): BasicActionFragmentContainerHelper.ResultHolder {
        val holder = resultHolder
        if (holder != null) {
            return holder
        }
        val rules = ArrayList<NewThemeSearchRule>()
        if (shouldBuildRules) {
            for (entry in viewModel.valueStore.entries) {
                // buildSearchRule strips blank values from each model as it runs.
                val rule = buildSearchRule(entry.value as NewThemeSearchCriteriaModel)
                if (rule != null) {
                    rules.add(rule)
                }
            }
        }
        val bundle = Bundle()
        bundle.putSerializable("CRITERIA_LIST", ArrayList(rules))
        return BasicActionFragmentContainerHelper.ResultHolder(-1, bundle)
    }

    override fun getAnchorView(): View {
        TODO("Not yet implemented")
    }

    companion object {
        @JvmStatic
        fun showDateTimePicker(fragment: NewThemeSearchFragment, model: NewThemeSearchCriteriaModel, values: StateList, index: Int) {
            val pickerFragment = DateTimeBottomSheetFragment()
            val pickerType = when (model.fieldType) {
                FieldType.DATE -> "DATE"
                FieldType.TIME -> "TIME"
                FieldType.DATE_TIME -> "DATE_TIME"
                else -> {
                    Errors.fail("Unsupported field type for date/time picker")
                    return
                }
            }
            val bundle = Bundle()
            bundle.putString("picker_type", pickerType)
            bundle.putString("initial_value", values[index] as String)
            bundle.putBoolean("is24HourFormat", fragment.is24HourFormat)
            bundle.putString("field_name", model.fieldLabel)
            bundle.putString("date_format", fragment.dateFormat)
            pickerFragment.arguments = bundle
            pickerFragment.onDateSelected = ValueUpdateLambda(values, index, fragment, model, 0)
            // Focus is cleared first so the keyboard does not stay open over the picker, unless
            // focusRequested says focus is wanted.
            if (!fragment.focusRequested) {
                FocusManager.clearFocus(fragment.focusManager)
            }
            // The picker is shown after a 150 ms delay on the main thread, giving the focus change
            // time to take effect first.
            Handler(Looper.getMainLooper()).postDelayed(ShowPickerRunnable(0, pickerFragment, fragment), 150L)
        }
    }
}
