/*
 * Shows a Compose screen in which the user ticks search fields, chooses an operator for each one
 * and types or picks values, then turns the ticked rows into NewThemeSearchRule objects. onCreate
 * reads the fields, any preset criteria and the date settings from the arguments, and takes the
 * view model from the parent fragment. onViewCreated builds one NewThemeSearchCriteriaModel per
 * field in the view model's valueStore, with child models for sub fields, seeds them from the
 * preset rules and sets the Compose content. Every edit writes into a model's snapshot state and
 * then calls applyCriteria, which uses validateCriteria to enable or disable the sheet's top-right
 * action. A chosen operator comes back from a separate sheet through the shared view model's
 * operatorState, and getResultHolder builds the rules when the host asks for a result. Operators
 * are stored as localized labels in searchText and are turned into integer codes by
 * getOperatorCode whenever a decision needs them.
 */
package com.zoho.creator.ui.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.zoho.creator.framework.model.ZCApplication
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.report.ZCCondition
import com.zoho.creator.ui.base.compose.theme.ZCComposeTheme
import com.zoho.creator.ui.base.interfaces.BasicActionFragmentContainerHelper
import com.zoho.creator.ui.base.newthemeDatetimemonthscreens.DateTimeBottomSheetFragment
import com.zoho.creator.ui.base.viewutil.BasicActionFragmentToBottomSheetDefaultImpl

/**
 * Implements ActionFragmentListener, so the host container can hand over its bottom-sheet helper
 * through onBottomSheetCreated and ask for the result through getResultHolder.
 */
class NewThemeSearchFragment : ZCFragment(), BasicActionFragmentContainerHelper.ActionFragmentListener {
    /**
     * Null until onBottomSheetCreated or onViewCreated sets it. Every call on it is null-safe, so
     * relabelling, enabling or disabling the action is skipped while it is unknown.
     */
    var bottomSheetImpl: BasicActionFragmentToBottomSheetDefaultImpl? = null
    /**
     * Read from the ZC_APP argument and passed on unchanged to the operator sheet in
     * showOperators.
     */
    var zcApp: ZCApplication? = null
    /**
     * The full, unfiltered field list from SEARCH_FIELDS_LIST. searchState only ever holds entries
     * taken from this list, in the same order.
     */
    lateinit var entireSearchFieldsList: List<SearchFieldsNewTheme>
    /**
     * Scoped to the parent fragment, so the models in valueStore outlive this fragment's view and
     * are shared with the operator sheet that reports back through operatorState.
     */
    lateinit var viewModel: NewThemeSearchViewModel
    /**
     * Falls back to "dd-MMM-yyyy" when the DATE_FORMAT argument is absent. It is only forwarded to
     * the date/time picker.
     */
    lateinit var dateFormat: String
    var is24HourFormat: Boolean = false
    /**
     * Rules carried over from an earlier search. Only its NewThemeSearchRule entries are read when
     * models are seeded. While it is non-empty, the action stays enabled even with nothing ticked.
     */
    var criteriaAlreadySet: List<*>? = null
    var pendingSearchText: String? = null
    lateinit var parentBottomSheetFragment: NewThemeSearchBottomSheetFragment
    /**
     * Read only by showDateTimePicker: while this is false, focus is cleared before the picker is
     * shown.
     */
    var focusRequested: Boolean = false
    /**
     * Captured from the composition each time SearchScreen runs, so it stays null until the screen
     * has composed once.
     */
    var focusManager: FocusManager? = null
    /**
     * True exactly when non-empty preset criteria arrived in the arguments. It is set in onCreate.
     */
    var hasCriteriaAlreadySet: Boolean = false
    /**
     * Set in onCreate. getOperatorCode and getOperatorLabel read it, so neither may run before
     * onCreate.
     */
    lateinit var mContext: Context
    /**
     * Read from CAN_SHOW_SEARCH_HISTORY and false when there are no arguments.
     */
    var canShowSearchHistory: Boolean = false
    /**
     * When set, getResultHolder returns it as is and builds no rules.
     */
    @JvmField
    var resultHolder: BasicActionFragmentContainerHelper.ResultHolder? = null
    /**
     * Cleared only in onViewCreated when preset criteria seed fresh models, and set back by every
     * applyCriteria call. While it is false, getResultHolder returns an empty criteria list.
     */
    var shouldBuildRules: Boolean = true

    /** The fields shown for the current filter text; filterFields refills it. */
    val searchState = mutableStateListOf<SearchFieldsNewTheme>()

    /** The app's icons may be any drawable (shapes too), which painterResource does not load. */
    @Composable
    private fun drawablePainter(id: Int): Painter =
        rememberDrawablePainter(AppCompatResources.getDrawable(LocalContext.current, id))

    /** Border and fill of the value boxes: 1 dp border, 12 dp corners. */
    @Composable
    private fun valueBoxModifier(modifier: Modifier): Modifier {
        val colors = ZCComposeTheme.colorSystem.colors
        val shape = RoundedCornerShape(12.dp)
        // The clip comes before the border and the background, so both the 12% onSurface border
        // and the surface fill follow the rounded 12 dp shape.
        return modifier.fillMaxWidth().wrapContentHeight().clip(shape)
            .border(1.dp, colors.onSurface.copy(alpha = 0.12f), shape)
            .background(colors.surface)
    }

    /**
     * The between operator always has a "from" and a "to" box. On date fields the boxes do not
     * take typing: a tap opens the picker and a clear icon empties a filled box.
     */
    @Composable
    fun BetweenUI(model: NewThemeSearchCriteriaModel) {
        // This is the model's own list, not a copy, so padding it below and the edits made in the
        // boxes change the model directly.
        val values = model.inputValues
        val isDate = ZCFieldType.isDateField(model.fieldType)
        // Guarantees that indices 0 and 1 exist before the boxes read them. An empty string counts
        // as an unfilled bound in validateCriteria and buildSearchRule, so padding alone never
        // enables the action.
        while (values.size < 2) {
            values.add("")
        }
        // Kept across recreation by rememberSaveable and handed to BetweenUiSearchJob together
        // with the first box's focus requester.
        val searchPending = rememberSaveable { mutableStateOf(false) }
        val focusRequester = remember { FocusRequester() }
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            for (index in 0..1) {
                if (index == 1) {
                    Spacer(Modifier.height(8.dp))
                }
                val label = stringResource(if (index == 0) R.string.new_theme_search_label_from else R.string.new_theme_search_label_to)
                // Each box gets its own pointer handler built from the fragment, the model and the
                // shared values list. ValueBox only installs it when the field is a date field.
                val tapHandler = if (index == 0) BetweenFromTapHandler(this@NewThemeSearchFragment, model, values)
                    else BetweenToTapHandler(this@NewThemeSearchFragment, model, values)
                // Box 0 uses the requester remembered above so that the launched job can reach it;
                // box 1 remembers its own. No onRemove is passed, so the clear icon empties the
                // bound instead of removing the box, and the row keeps exactly two bounds.
                ValueBox(model, values, index, label, isDate, tapHandler, if (index == 0) focusRequester else remember { FocusRequester() },
                    showClear = isDate && values[index].isNotEmpty())
            }
        }
        // Only the first box is focused (or its picker opened) when the row first shows.
        LaunchedEffect(Unit) {
            BetweenUiSearchJob(this@NewThemeSearchFragment, values, isDate, model, focusRequester, searchPending).run()
        }
    }

    /** One value box: optional label, the text field (or picker overlay) and an optional icon. */
    @Composable
    private fun ValueBox(
        model: NewThemeSearchCriteriaModel,
        values: SnapshotStateList<String>,
        index: Int,
        label: String?,
        opensPicker: Boolean,
        tapHandler: PointerInputEventHandler,
        focusRequester: FocusRequester,
        showClear: Boolean,
        onRemove: (() -> Unit)? = null
    ) {
        val colors = ZCComposeTheme.colorSystem.colors
        val fieldType = model.fieldType
        // Recomputed from the label on every composition, so the keyboard type follows an operator
        // change at once.
        val operatorCode = getOperatorCode(model.searchText.value, fieldType, model.items)
        // An N-value operator takes priority over the field type and always gets the number
        // keyboard. Otherwise numeric types get numbers, then email, phone and URL types get their
        // own keyboards, and every other type gets plain text.
        val keyboardType = if (ZCCondition.isNvalueBasedCondition(operatorCode) || fieldType == ZCFieldType.NUMBER || fieldType == ZCFieldType.PERCENTAGE
            || fieldType == ZCFieldType.DECIMAL || fieldType == ZCFieldType.CURRENCY) {
            KeyboardType.Number
        } else if (fieldType == ZCFieldType.EMAIL) {
            KeyboardType.Email
        } else if (fieldType == ZCFieldType.PHONE_NUMBER) {
            KeyboardType.Phone
        } else if (fieldType == ZCFieldType.URL) {
            KeyboardType.Uri
        } else {
            KeyboardType.Text
        }
        Row(modifier = valueBoxModifier(Modifier), verticalAlignment = Alignment.CenterVertically) {
            Spacer(Modifier.width(16.dp))
            if (label != null) {
                Text(text = label, color = colors.onSurface.copy(alpha = 0.6f))
                Spacer(Modifier.width(4.dp))
            }
            // Takes the width left after the label and the optional icon; the 12 dp vertical
            // padding sets the height of the box.
            Box(modifier = Modifier.weight(1f).padding(vertical = 12.dp)) {
                // Each keystroke writes straight into the shared list, recomputes the duplicate
                // flag for the last value and re-validates, so the state of the action button
                // follows the typing.
                BasicTextField(
                    value = values[index],
                    onValueChange = { text ->
                        values[index] = text
                        updateDuplicateFlag(model)
                        applyCriteria()
                    },
                    modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                    textStyle = TextStyle(color = if (opensPicker) colors.primary else colors.onSurface),
                    keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
                    singleLine = true,
                    readOnly = opensPicker,
                    // On picker fields the cursor is transparent, and the overlay below takes the taps.
                    cursorBrush = SolidColor(if (opensPicker) Color.Transparent else colors.primary)
                )
                // The overlay covers the read-only field and takes its pointer input. Its keys
                // (field name, index and handler) restart the gesture handling whenever any of
                // them changes.
                if (opensPicker) {
                    Box(modifier = Modifier.matchParentSize().pointerInput(model.fieldName, index, tapHandler))
                }
            }
            if (showClear) {
                Spacer(Modifier.width(12.dp))
                Image(
                    painter = drawablePainter(R.drawable.new_theme_search_close_text),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(colors.onSurface.copy(alpha = 0.6f)),
                    modifier = Modifier.size(20.dp).clip(CircleShape).clickable {
                        // Rows with several values pass onRemove, so the icon removes that whole
                        // box. Between boxes pass none, so the icon only clears the text and
                        // re-validates.
                        if (onRemove != null) {
                            onRemove()
                        } else {
                            values[index] = ""
                            applyCriteria()
                        }
                    }
                )
            }
            Spacer(Modifier.width(12.dp))
        }
    }

    override fun reloadComponent() {
    }

    /**
     * One search field: a tick, its label and the operator selector, then (while ticked) its
     * decision box, its value boxes or its sub fields.
     */
    @Composable
    fun FieldRowUI(model: NewThemeSearchCriteriaModel, parentIsOr: Boolean) {
        val colors = ZCComposeTheme.colorSystem.colors
        val keyboardController = LocalSoftwareKeyboardController.current
        // isInverted holds whether the row is ticked, and isWholeWord holds whether it is shown as
        // a group of sub fields. Both are snapshot state, so flipping either one recomposes the
        // row.
        val isInverted = model.isInverted.value
        val isWholeWord = model.isWholeWord.value
        val isDecisionBox = model.fieldType == ZCFieldType.DECISION_CHECK_BOX
        val operatorCode = getOperatorCode(model.searchText.value, model.fieldType, model.items)
        val requiresValue = ZCCondition.isSearchValueBasedCondition(operatorCode)
        // The padding below the header shrinks from 16 to 12 dp over 250 ms only for a ticked,
        // ungrouped row whose operator needs a value, because that is when value boxes follow
        // underneath.
        val bottomPadding = animateDpAsState(if (isInverted && !isWholeWord && requiresValue) 12.dp else 16.dp, tween(250), label = "bottomPadding")
        // Rows nested in a group (parentIsOr true) get 10 dp of extra inset on both sides of the
        // header and of the body.
        val childPadding = if (parentIsOr) 10.dp else 0.dp
        Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().background(colors.background, RoundedCornerShape(12.dp))) {
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(12.dp))
                    .clickable { onFieldClicked(model) }
                    .padding(start = 16.dp + childPadding, top = 16.dp, end = 11.dp + childPadding, bottom = bottomPadding.value),
                verticalAlignment = Alignment.CenterVertically
            ) {
                CheckIndicator(isInverted)
                Spacer(Modifier.width(8.dp))
                Text(text = model.fieldLabel, modifier = Modifier.weight(1f), color = colors.onSurface)
                // Grouped rows and decision boxes show no operator selector. A decision box
                // chooses its value through DecisionBoxUI, which writes the chosen option into
                // searchText.
                if (!isWholeWord && !isDecisionBox) {
                    Row(
                        modifier = Modifier.clip(RoundedCornerShape(12.dp)).clickable {
                            // The keyboard is hidden before the operator sheet opens over the
                            // screen.
                            keyboardController?.hide()
                            showOperators(model)
                        },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = model.searchText.value, modifier = Modifier.padding(start = 5.dp), color = colors.primary)
                        Image(
                            painter = drawablePainter(R.drawable.new_theme_search_drop_down_icon),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(colors.primary),
                            modifier = Modifier.padding(end = 5.dp)
                        )
                    }
                }
            }
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = childPadding)) {
                // The two bodies depend on opposite isDecisionBox values, so at most one of them
                // is visible at a time, and both collapse when the row is unticked.
                AnimatedVisibility(
                    visible = isInverted && isDecisionBox,
                    enter = expandVertically(tween(250)) + fadeIn(tween(250)),
                    exit = shrinkVertically(tween(250)) + fadeOut(tween(250))
                ) {
                    DecisionBoxUI(model)
                }
                AnimatedVisibility(
                    visible = isInverted && !isDecisionBox,
                    enter = expandVertically(tween(250)) + fadeIn(tween(250)),
                    exit = shrinkVertically(tween(250)) + fadeOut(tween(250))
                ) {
                    ValueEditor(model, operatorCode, requiresValue)
                }
            }
        }
    }

    /** Ticks or unticks a row; a row with sub fields becomes a grouped row while ticked. */
    fun onFieldClicked(model: NewThemeSearchCriteriaModel) {
        val ticked = !model.isInverted.value
        model.isInverted.value = ticked
        val history = model.history
        // A row becomes grouped exactly when it is ticked and has at least one sub field, and
        // unticking always clears the grouped flag. Values and the operator are kept, so ticking
        // the row again shows the earlier input.
        model.isWholeWord.value = ticked && history != null && history.isNotEmpty()
        applyCriteria()
    }

    /** Opens the operator sheet for one row; the chosen operator comes back through operatorState. */
    fun showOperators(model: NewThemeSearchCriteriaModel) {
        val sheet = NewThemeSearchBottomSheetFragment()
        val bundle = Bundle()
        // The sheet reads its arguments from this bundle; SCREEN_TYPE, the current label and the
        // field name go with every request.
        bundle.putInt("SCREEN_TYPE", 2)
        bundle.putParcelable("ZC_APP", zcApp)
        bundle.putString("SELECTED_OPERATOR", model.searchText.value)
        // The operator labels come from model.values, with each entry cast to String; a null list
        // sends an empty list.
        bundle.putStringArrayList("OPERATORS_LIST", ArrayList(model.values.orEmpty().map { it as String }))
        // The field name is what onOperatorChanged later uses to find the row again, among
        // top-level rows and among sub fields.
        bundle.putString("SELECTED_FIELD_NAME", model.fieldName)
        sheet.arguments = bundle
        // Shown beside this fragment in the search sheet, so the operator list shares the sheet's
        // view model.
        sheet.show(parentFragmentManager, "operatorsBottomSheet")
    }

    /** Sub fields of a grouped row, or the value boxes of a single row. */
    @Composable
    private fun ValueEditor(model: NewThemeSearchCriteriaModel, operatorCode: Int, requiresValue: Boolean) {
        val history = model.history
        // A grouped row renders each sub field as a nested FieldRowUI with parentIsOr true. The
        // child models get no history assigned in onViewCreated, so the nesting is one level deep.
        if (model.isWholeWord.value && history != null) {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                for (child in history) {
                    FieldRowUI(child as NewThemeSearchCriteriaModel, true)
                }
            }
        } else if (requiresValue) {
            // Code 58 is the between operator in getOperatorCode, and it always shows its two
            // fixed boxes instead of a list of values.
            if (operatorCode == 58) {
                BetweenUI(model)
            } else {
                Column(modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp)) {
                    // operatorState holds the number of value boxes. At least one box shows even
                    // when it is 0, for example after a preset rule that resolved to no values.
                    val count = maxOf(model.operatorState.intValue, 1)
                    for (index in 0 until count) {
                        InputTextBoxUI(index, model)
                    }
                    // Operators that take several values can get one more box once the last one is
                    // filled.
                    if (ZCCondition.isMultipleValueSupportedOperator(operatorCode) && model.inputValues.lastOrNull()?.isNotEmpty() == true) {
                        Text(
                            text = "+",
                            color = ZCComposeTheme.colorSystem.colors.primary,
                            modifier = Modifier.padding(top = 8.dp).clickable {
                                // Adds one more box. The new InputTextBoxUI appends an empty
                                // string for its index, so the last value becomes empty and "+"
                                // stays hidden until that box is filled.
                                model.operatorState.intValue = model.operatorState.intValue + 1
                                applyCriteria()
                            }
                        )
                    }
                }
            }
        }
    }

    /** The decision box's two options; the chosen one becomes the row's label. */
    @Composable
    fun DecisionBoxUI(model: NewThemeSearchCriteriaModel) {
        val colors = ZCComposeTheme.colorSystem.colors
        // Example: with items [Yes, No], tapping "No" stores "No" in searchText, which
        // getOperatorCode maps to 50, and tapping "Yes" maps to 49.
        val options = model.items
        Row(modifier = valueBoxModifier(Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp))) {
            // Only the first two items are offered. getOperatorCode reads the second item, so a
            // decision box needs at least two.
            for (option in options.take(2)) {
                val selected = model.searchText.value == option
                Box(
                    modifier = Modifier.weight(1f).clip(RoundedCornerShape(12.dp))
                        .background(if (selected) colors.primary.copy(alpha = 0.12f) else Color.Transparent)
                        .clickable {
                            model.searchText.value = option as String
                            applyCriteria()
                        }
                        .padding(vertical = 10.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Text(text = option as String, color = getFieldColor(selected))
                }
            }
        }
    }

    /**
     * One typed value. Date fields open a picker unless the operator expects a plain number; the
     * remove icon shows while the row has more than one value box.
     */
    @Composable
    fun InputTextBoxUI(index: Int, model: NewThemeSearchCriteriaModel) {
        val focusRequester = remember { FocusRequester() }
        // The saved flag is keyed on the field name, so each row restores its own flag after
        // recreation.
        val searchPending = rememberSaveable(model.fieldName) { mutableStateOf(false) }
        val operatorCode = getOperatorCode(model.searchText.value, model.fieldType, model.items)
        // A date field opens the picker unless an N-value operator is set. In that case the box
        // takes a typed number and ValueBox picks the number keyboard.
        val opensPicker = ZCFieldType.isDateField(model.fieldType) && !ZCCondition.isNvalueBasedCondition(operatorCode)
        val values = model.inputValues
        // Adds one empty slot when this index has no value yet. Boxes compose in index order, so
        // the list grows by one slot per new box.
        if (index >= values.size) {
            values.add("")
        }
        if (index != 0) {
            Spacer(Modifier.height(8.dp))
        }
        // The remove icon only appears while the row has more than one box, so the last box can
        // never be removed.
        ValueBox(model, values, index, null, opensPicker, InputTextBoxPointerHandler(this, model, values, index), focusRequester, showClear = model.operatorState.intValue > 1,
            onRemove = {
                if (index < values.size) {
                    // Removing shifts the later values down one slot. The count is then lowered
                    // but never below 1, and the duplicate flag and the action state are
                    // recomputed for the shorter list.
                    values.removeAt(index)
                }
                model.operatorState.intValue = maxOf(model.operatorState.intValue - 1, 1)
                updateDuplicateFlag(model)
                applyCriteria()
            })
        // The duplicate check result reruns the apply check each time it changes.
        LaunchedEffect(model.isMatchCase.value) {
            InputTextBoxApplyJob(this@NewThemeSearchFragment).run()
        }
        LaunchedEffect(Unit) {
            // Runs once, on the first composition of each box, with that box's focus requester,
            // its picker flag and the saved pending flag.
            InputTextBoxSearchJob(this@NewThemeSearchFragment, values, index, opensPicker, model, focusRequester, searchPending).run()
        }
    }

    /**
     * A filled primary circle with a check mark when ticked; otherwise an empty ring at 40%
     * onSurface.
     */
    @Composable
    fun CheckIndicator(isInverted: Boolean) {
        val colors = ZCComposeTheme.colorSystem.colors
        Box(
            modifier = Modifier.size(18.dp).clip(CircleShape)
                .background(if (isInverted) colors.primary else Color.Transparent)
                .border(1.dp, if (isInverted) colors.primary else colors.onSurface.copy(alpha = 0.4f), CircleShape),
            contentAlignment = Alignment.Center
        ) {
            if (isInverted) {
                Icon(Icons.Filled.Check, contentDescription = "Checked", modifier = Modifier.size(14.dp), tint = colors.surface)
            }
        }
    }

    /** The list of search fields, the empty message and the search history button. */
    @Composable
    fun SearchScreen() {
        val colors = ZCComposeTheme.colorSystem.colors
        // Stored in the fragment so that showDateTimePicker, which runs outside composition, can
        // clear the focus.
        focusManager = LocalFocusManager.current
        val listState = rememberLazyListState()
        // The filter text is held only in remember and is not saved. After the view is rebuilt the
        // box starts empty, while onViewCreated has already refilled searchState with every field.
        val searchQuery = remember { mutableStateOf("") }
        LaunchedEffect(Unit) {
            // Started once with the screen's coroutine scope and the fragment.
            SearchScopeJob(this, this@NewThemeSearchFragment).run()
        }
        Box(modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp).imePadding()) {
            LazyColumn(modifier = Modifier.fillMaxSize(), state = listState, verticalArrangement = Arrangement.spacedBy(8.dp)) {
                // The filter box narrows the list by display name.
                item {
                    BasicTextField(
                        value = searchQuery.value,
                        onValueChange = { text ->
                            searchQuery.value = text
                            filterFields(text)
                        },
                        modifier = valueBoxModifier(Modifier).padding(horizontal = 16.dp, vertical = 12.dp),
                        textStyle = TextStyle(color = colors.onSurface),
                        singleLine = true,
                        cursorBrush = SolidColor(colors.primary)
                    )
                }
                // Each visible field is looked up by fieldLabel, the key onViewCreated stores
                // models under; a field without a model renders nothing.
                items(searchState) { field ->
                    val model = viewModel.valueStore[field.fieldLabel] as NewThemeSearchCriteriaModel?
                    if (model != null) {
                        FieldRowUI(model, false)
                    }
                }
            }
            // The empty message is driven by the filtered list, so a filter that matches nothing
            // shows it too.
            if (searchState.isEmpty()) {
                Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(painter = drawablePainter(R.drawable.ic_new_theme_document_icon), contentDescription = null)
                    Text(text = stringResource(R.string.new_theme_label_no_fields_available), color = colors.onSurface)
                }
            }
        }
    }

    /**
     * Sets isMatchCase to whether the last value equals any earlier value, using a case-sensitive
     * comparison. validateCriteria then blocks the action for that row. Between rows and empty
     * lists always clear the flag. Example: [a, b, a] sets it, but [a, a, b] does not, because
     * only the last value is compared.
     */
    fun updateDuplicateFlag(model: NewThemeSearchCriteriaModel) {
        val values = model.inputValues
        var hasDuplicate = false
        if (!values.isEmpty() && getOperatorCode(model.searchText.value, model.fieldType, model.items) != 58) {
            // Only the last value is compared with the earlier ones, because it is the one just
            // typed.
            val last = values[values.size - 1]
            for (index in 0 until values.size - 1) {
                if (last == values[index]) {
                    hasDuplicate = true
                    break
                }
            }
        }
        model.isMatchCase.value = hasDuplicate
    }

    /**
     * Does nothing until the bottom sheet is known.
     */
    fun disableApply() {
        bottomSheetImpl?.setTopRightActionEnabled(false)
    }

    /** A selected option uses the content colour, the other one the hint colour. */
    @Composable
    fun getFieldColor(isSelected: Boolean): Color {
        val colors = ZCComposeTheme.colorSystem.colors
        return if (isSelected) colors.onSurface else colors.onSurface.copy(alpha = 0.4f)
    }

    /**
     * Builds the rule for one row, or returns null when the row is not ticked or lacks the values
     * its operator needs. Empty strings are removed from the row's values in place.
     */
    fun buildSearchRule(model: NewThemeSearchCriteriaModel): NewThemeSearchRule? {
        // The model's own list. Filtering it below also changes what the boxes show.
        val values = model.inputValues
        var rule: NewThemeSearchRule? = null
        // An unticked row gives no rule, whatever values it holds.
        if (model.isInverted.value) {
            val operatorCode = getOperatorCode(model.searchText.value, model.fieldType, model.items)
            if (!model.isWholeWord.value) {
                if (ZCCondition.isSearchValueBasedCondition(operatorCode) && !values.isEmpty()) {
                    val nonEmpty = values.filter { it.isNotEmpty() }
                    // Example: ['x', '', 'y'] becomes ['x', 'y']. operatorState is not changed
                    // here, so the box count can end up larger than the number of values.
                    values.clear()
                    values.addAll(nonEmpty)
                    if (values.isEmpty()) {
                        return rule
                    }
                    // Operators that accept several values collapse repeated values, keeping the
                    // order of first appearance.
                    if (ZCCondition.isMultipleValueSupportedOperator(operatorCode)) {
                        val distinct = values.toSet().toList()
                        values.clear()
                        values.addAll(distinct)
                    }
                }
                // Between needs both bounds filled.
                if (operatorCode == 58 && (values.size < 2 || values[0] == "" || values[1] == "")) {
                    return rule
                }
            }
            val fieldName = model.fieldName
            // A group rule uses type -1 and an empty value, and carries its children's rules in
            // values. A group where no ticked child gives a rule returns null as a whole.
            if (model.isWholeWord.value) {
                val subRules = ArrayList<NewThemeSearchRule>()
                val history = model.history
                if (history != null) {
                    for (child in history) {
                        // Each child runs through the same checks, so unticked children and
                        // children with missing values are left out of the group.
                        val childRule = buildSearchRule(child as NewThemeSearchCriteriaModel)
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
                // Only reached once both bounds are non-empty; the from value goes first and the
                // to value second.
                rule = NewThemeSearchRule(operatorCode, fieldName, values[0], values[1])
            } else if (ZCCondition.isMultipleValueSupportedOperator(operatorCode) && ZCCondition.isSearchValueBasedCondition(operatorCode)) {
                // Copies the values into a new ArrayList, so later edits in the boxes do not
                // change the built rule.
                rule = NewThemeSearchRule(operatorCode, fieldName, ArrayList<String>(values))
            } else if (ZCCondition.isSearchValueBasedCondition(operatorCode)) {
                // Single-value operators use only the first value.
                rule = NewThemeSearchRule(fieldName, operatorCode, values.firstOrNull() ?: "")
            } else {
                // Operators that take no value, such as is-empty or the date ranges, carry an
                // empty value.
                rule = NewThemeSearchRule(fieldName, operatorCode, "")
            }
        }
        return rule
    }

    /**
     * Maps an operator label back to its code by comparing it with the localized strings in a
     * fixed order, where the first match wins. "before" and "less than" both give 20, and "after"
     * and "greater than" both give 21. An unknown label gives -1. For decision boxes the label is
     * one of the options: a label equal to the second option gives 50, and anything else gives 49,
     * so options must hold at least two entries.
     */
    fun getOperatorCode(text: String, fieldType: ZCFieldType, options: List<*>): Int {
        if (fieldType != ZCFieldType.DECISION_CHECK_BOX) {
            // Relies on mContext, which is set in onCreate.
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
            // Date and numeric wordings share one code; getOperatorLabel chooses between them by
            // field type.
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
            // No label matched. -1 is neither 58 nor a code for grouped rows, so callers treat the
            // row as an ordinary one.
            return -1
        }
        if (text == options[1]) {
            return 50
        }
        return 49
    }

    /**
     * Reverse of getOperatorCode. Codes 20 and 21 take the before/after wording on date fields and
     * the less-than/greater-than wording elsewhere, so each label gives back the same code. A
     * decision box returns its second option for 50 and its first option for any other code. An
     * unknown code gives an empty string.
     */
    fun getOperatorLabel(operatorCode: Int, fieldType: ZCFieldType, options: List<*>): String {
        if (fieldType == ZCFieldType.DECISION_CHECK_BOX) {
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
                if (ZCFieldType.isDateField(fieldType)) {
                    context.getString(R.string.recordlisting_customsearch_label_before)
                } else {
                    context.getString(R.string.recordlisting_customsearch_label_lessthan)
                }
            }

            21 -> {
                if (ZCFieldType.isDateField(fieldType)) {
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
     * Runs after every edit. It marks the rules to be rebuilt, relabels the action to Apply, then
     * gathers the ticked rows from valueStore, grouped rows first, and lets validateCriteria set
     * the action state. When nothing is ticked, the action stays enabled if preset criteria were
     * passed in, so an empty list can still be submitted to replace them. Otherwise it is
     * disabled.
     */
    fun applyCriteria() {
        shouldBuildRules = true
        val impl = bottomSheetImpl
        if (impl != null) {
            val applyLabel = mContext.getString(R.string.new_theme_label_apply)
            impl.setActionText(1, applyLabel)
        }
        // valueStore holds NewThemeSearchCriteriaModel values; each one is cast when it is read.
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
        val ordered = ArrayList(grouped + single)
        if (!ordered.isEmpty()) {
            validateCriteria(ordered)
            return
        }
        // Only reached when no row is ticked.
        val alreadySet = criteriaAlreadySet
        if (alreadySet != null && !alreadySet.isEmpty()) {
            val impl1 = bottomSheetImpl
            if (impl1 != null) {
                impl1.setTopRightActionEnabled(true)
            }
            return
        }
        disableApply()
    }

    /**
     * Walks the rows in order and lets the first row that reaches a verdict decide the action
     * state. A between row missing a bound, a grouped row with no ticked children, or a row whose
     * last value repeats an earlier one disables the action. A filled between row, an operator
     * without values, or a row with a non-empty value enables it. Rows skipped by continue pass
     * the decision to the next row; if every row is skipped, the action is disabled. Returns true
     * when enabled.
     */
    fun validateCriteria(list: ArrayList<*>): Boolean {
        if (!list.isEmpty()) {
            for (model in list as ArrayList<NewThemeSearchCriteriaModel>) {
                val searchText = model.searchText
                val values = model.inputValues
                val operatorCode = getOperatorCode(searchText.value as String, model.fieldType, model.items)
                if (operatorCode == 58) {
                    // Example: between with ['1', ''] disables here; ['1', '5'] enables and
                    // returns true.
                    if (values.size < 2 || values[0] == "" || values[1] == "") {
                        disableApply()
                        return false
                    }
                    val impl = bottomSheetImpl
                    if (impl != null) {
                        impl.setTopRightActionEnabled(true)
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
                    if (selectedChildren == null || selectedChildren.isEmpty()) {
                        disableApply()
                        return false
                    }
                    // The recursive call has already set the action state for the ticked children.
                    // When it fails, the loop moves on to the next row, which may enable the
                    // action again.
                    if (!validateCriteria(selectedChildren)) {
                        continue
                    }
                } else {
                    // The duplicate flag set by updateDuplicateFlag blocks the action for the
                    // whole list.
                    if (model.isMatchCase.value as Boolean) {
                        disableApply()
                        return false
                    }
                    if (!ZCCondition.isSearchValueBasedCondition(operatorCode)) {
                        val impl = bottomSheetImpl
                        if (impl != null) {
                            impl.setTopRightActionEnabled(true)
                            return true
                        }
                    } else {
                        // Skips a row with no value or with one empty value, such as [] or ['']. A
                        // single value like ['x'] enables. Example: a group whose only ticked
                        // child is an empty 'contains' fails and is skipped, and a following 'is'
                        // row with ['x'] then enables the action.
                        if (values.size <= 1 && (values.size != 1 || (values.last() as CharSequence).length <= 0)) {
                            continue
                        }
                        val impl = bottomSheetImpl
                        if (impl != null) {
                            impl.setTopRightActionEnabled(true)
                        }
                    }
                }
                return true
            }
            disableApply()
            return false
        }
        disableApply()
        return false
    }
    fun filterFields(searchText: String) {
        // Cleared first, so repeated calls never stack entries. The SnapshotStateList change
        // recomposes the LazyColumn and the empty message.
        searchState.clear()
        for (field in entireSearchFieldsList) {
            // Case-insensitive substring match on displayName, keeping the order of
            // entireSearchFieldsList.
            if (field.displayName.contains(searchText, true)) {
                searchState.add(field)
            }
        }
    }

    /**
     * Records the helper handed over through ActionFragmentListener. onViewCreated only falls back
     * to the parent's helper when none has arrived yet.
     */
    override fun onBottomSheetCreated(bottomSheetFragment: BasicActionFragmentToBottomSheetDefaultImpl) {
        bottomSheetImpl = bottomSheetFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        zcApp = arguments?.getParcelable("ZC_APP")
        // SEARCH_FIELDS_LIST is required: a missing argument throws at the !! below.
        val fieldsList = arguments?.getSerializable("SEARCH_FIELDS_LIST")
        @Suppress("UNCHECKED_CAST")
        entireSearchFieldsList = fieldsList!! as List<SearchFieldsNewTheme>
        criteriaAlreadySet = arguments?.getSerializable("CRITERIA_ALREADY_SET") as? List<*>
        dateFormat = arguments?.getString("DATE_FORMAT") ?: "dd-MMM-yyyy"
        // Bundle.getBoolean already defaults a missing key to false. The elvis operator only
        // applies when there are no arguments at all.
        is24HourFormat = arguments?.getBoolean("IS_24_HOURS_FORMAT") ?: is24HourFormat
        canShowSearchHistory = arguments?.getBoolean("CAN_SHOW_SEARCH_HISTORY") ?: false
        // requireParentFragment throws when there is no parent. The parent must be a
        // NewThemeSearchBottomSheetFragment, or the cast on the next line throws.
        viewModel = ViewModelProvider(requireParentFragment())[NewThemeSearchViewModel::class.java]
        parentBottomSheetFragment = requireParentFragment() as NewThemeSearchBottomSheetFragment
        mContext = requireContext()
        val alreadySetList = criteriaAlreadySet
        hasCriteriaAlreadySet = !(alreadySetList == null || alreadySetList.isEmpty())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.general_purpose_compose_view_layout, container, false)
    }

    /** Builds one row's model: the first operator label is the initial one. */
    private fun createModel(field: SearchFieldsNewTheme): NewThemeSearchCriteriaModel {
        // field.items[0] throws on an empty items list, so every field needs at least one operator
        // label, and the first label becomes the initial operator.
        return NewThemeSearchCriteriaModel(field.fieldLabel, field.displayName, field.fieldType, field.items, field.items[0], field.options)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The root content fragment is not told of its sheet by the sheet itself.
        if (bottomSheetImpl == null) {
            bottomSheetImpl = parentBottomSheetFragment.fragmentContainerHelper
        }
        // The layout may come without its ComposeView; one is then added to it.
        val composeView = view.findViewById<ComposeView>(R.id.general_purpose_compose_view)
            ?: ComposeView(requireContext()).also { (view as ViewGroup).addView(it) }
        // The list starts with every field, whatever the filter text was before.
        searchState.clear()
        searchState.addAll(entireSearchFieldsList)
        // A non-empty valueStore means the view model kept models from an earlier view. Their
        // ticks and values are reused and only the action state is recomputed, so preset criteria
        // are applied only on the first build.
        val modelsRestored = !viewModel.valueStore.isEmpty()
        if (modelsRestored) {
            applyCriteria()
        } else {
            for (field in entireSearchFieldsList) {
                // fieldLabel is the key for both valueStore and the SearchScreen lookup, so the
                // two have to stay in step.
                val key = field.fieldLabel
                val model = createModel(field)
                val logicFields = field.criteriaLogicFields
                if (logicFields != null && !logicFields.isEmpty()) {
                    val children = ArrayList<Any>()
                    for (subField in logicFields) {
                        val child = createModel(subField)
                        // Each child records its parent's fieldName.
                        child.parentFieldName = model.fieldName
                        children.add(child)
                    }
                    model.history = children
                }
                // Stored before the rule lookup, so every field has a model even when no preset
                // rule matches and the continue below skips the rest.
                viewModel.valueStore[key] = model
                // Preset rules are matched by name against fieldLabel, and the first match wins.
                // Fields without a rule keep the defaults from createModel.
                val rule = criteriaAlreadySet?.filterIsInstance<NewThemeSearchRule>()?.firstOrNull { it.name == key } ?: continue
                val resolved = rule.resolveValues(model)
                model.searchText.value = getOperatorLabel(rule.type, model.fieldType, model.items)
                // The box count equals the number of resolved values. A count of 0 still shows one
                // box in ValueEditor.
                model.operatorState.intValue = resolved.size
                model.isInverted.value = true
                model.inputValues.addAll(resolved)
                val subRules = rule.values.filterIsInstance<NewThemeSearchRule>()
                if (!subRules.isEmpty()) {
                    for (subRule in subRules) {
                        // Each sub-rule is matched to a child by fieldName, and sub-rules with no
                        // matching child are skipped.
                        val child = model.history?.map { it as NewThemeSearchCriteriaModel }?.firstOrNull { it.fieldName == subRule.name } ?: continue
                        // Child values are resolved against the child model.
                        val childValues = subRule.resolveValues(child)
                        child.searchText.value = getOperatorLabel(subRule.type, child.fieldType, child.items)
                        child.operatorState.intValue = childValues.size
                        child.isInverted.value = true
                        child.inputValues.addAll(childValues)
                    }
                    // A rule with sub-rules marks the row as grouped and resets its label to the
                    // first item and its count to 1.
                    model.isWholeWord.value = true
                    model.operatorState.intValue = 1
                    model.searchText.value = field.items[0]
                }
            }
        }
        // A chosen operator arrives as (field name, operator label).
        viewModel.operatorState.observe(viewLifecycleOwner) { change ->
            val pair = change as? Pair<*, *> ?: return@observe
            onOperatorChanged(pair.first as String?, pair.second as String)
        }
        composeView.setContent {
            // The theme is provided with the fragment's context before SearchScreen reads
            // ZCComposeTheme colours.
            ZCComposeTheme.Provide(mContext) {
                SearchScreen()
            }
        }
        val alreadySet = criteriaAlreadySet
        // When criteria were passed in and the models are new, the action starts as an enabled
        // "clear". Rules are not built until the user edits something and applyCriteria resets the flag.
        if (!modelsRestored && alreadySet != null && !alreadySet.isEmpty()) {
            // Relabels action 1 to Clear; getResultHolder then returns an empty list until an edit
            // calls applyCriteria.
            bottomSheetImpl?.setActionText(1, mContext.getString(R.string.new_theme_label_clear))
            bottomSheetImpl?.setTopRightActionEnabled(true)
            shouldBuildRules = false
        }
    }

    /**
     * Sets a row's operator. When the operator code changes, values that the new operator cannot
     * use are dropped.
     */
    fun onOperatorChanged(fieldName: String?, operator: String) {
        // Top-level rows are looked up by key first, then every row's sub fields are searched by
        // fieldName; if several children match, the last one found is used. Names that match
        // nothing are ignored.
        var model = viewModel.valueStore[fieldName] as NewThemeSearchCriteriaModel?
        if (model == null) {
            for (parent in viewModel.valueStore.values) {
                val child = (parent as NewThemeSearchCriteriaModel).history?.firstOrNull { (it as NewThemeSearchCriteriaModel).fieldName == fieldName }
                if (child != null) {
                    model = child as NewThemeSearchCriteriaModel
                }
            }
        }
        if (model == null) {
            return
        }
        // Both codes are computed before the label is overwritten, because the old code comes from
        // the current label.
        val newCode = getOperatorCode(operator, model.fieldType, model.items)
        val oldCode = getOperatorCode(model.searchText.value, model.fieldType, model.items)
        model.searchText.value = operator
        // Picking the same operator again, or another label with the same code such as "before"
        // for "less than", keeps the values and does not re-validate.
        if (oldCode != newCode) {
            // Leaving between or entering an operator without values discards the entered values.
            if (oldCode == 58 || !ZCCondition.isSearchValueBasedCondition(newCode)) {
                model.inputValues.clear()
                model.operatorState.intValue = 1
            }
            // An operator that takes one value keeps only the first value.
            if (!ZCCondition.isMultipleValueSupportedOperator(newCode) && !model.inputValues.isEmpty()) {
                val firstValue = model.inputValues.first()
                model.inputValues.clear()
                // Example: moving from a multi-value operator with ['a', 'b'] to a single-value
                // one leaves ['a']. Moving to between clears the list, so BetweenUI pads it to two
                // empty bounds.
                if (newCode != 58) {
                    model.inputValues.add(firstValue)
                }
                model.operatorState.intValue = 1
            }
            // Re-validates because the values or the operator may now fail or pass.
            applyCriteria()
        }
    }

    /**
     * Returns the preset holder when one is set. Otherwise it builds one rule per model in
     * valueStore, skips nulls, and returns them under CRITERIA_LIST with result code -1. While
     * shouldBuildRules is false the list is empty even if rows are ticked. Building the rules also
     * removes empty values from the models.
     */
    override fun getResultHolder(): BasicActionFragmentContainerHelper.ResultHolder {
        val holder = resultHolder
        if (holder != null) {
            return holder
        }
        val rules = ArrayList<NewThemeSearchRule>()
        if (shouldBuildRules) {
            for (entry in viewModel.valueStore.entries) {
                val rule = buildSearchRule(entry.value as NewThemeSearchCriteriaModel)
                if (rule != null) {
                    rules.add(rule)
                }
            }
        }
        val bundle = Bundle()
        bundle.putSerializable("CRITERIA_LIST", rules)
        return BasicActionFragmentContainerHelper.ResultHolder(-1, bundle)
    }

    /**
     * Opens the date/time picker for one value box; the picked text replaces that value.
     */
    fun showDateTimePicker(model: NewThemeSearchCriteriaModel, values: SnapshotStateList<String>, index: Int) {
        // Only date, time and date-time fields open a picker; any other type returns before
        // anything is shown.
        val pickerType = when (model.fieldType) {
            ZCFieldType.DATE -> "DATE"
            ZCFieldType.TIME -> "TIME"
            ZCFieldType.DATE_TIME -> "DATE_TIME"
            else -> return
        }
        val pickerFragment = DateTimeBottomSheetFragment()
        val bundle = Bundle()
        bundle.putString("picker_type", pickerType)
        // The box's current text becomes the picker's initial value.
        bundle.putString("initial_value", values[index])
        bundle.putBoolean("is24HourFormat", is24HourFormat)
        bundle.putString("field_name", model.fieldLabel)
        bundle.putString("date_format", dateFormat)
        pickerFragment.arguments = bundle
        // The callback writes into the same shared list by index, but only while that index still
        // exists, then recomputes the duplicate flag and the action state.
        pickerFragment.onDateTimeSelected = { picked ->
            if (index < values.size) {
                values[index] = picked
            }
            updateDuplicateFlag(model)
            applyCriteria()
        }
        // Focus is cleared unless focusRequested is set.
        if (!focusRequested) {
            focusManager?.clearFocus()
        }
        // Showing the picker is posted 150 ms later on the main looper and skipped if the fragment
        // is no longer added by then. The picker is a child of this fragment.
        Handler(Looper.getMainLooper()).postDelayed({
            if (isAdded) {
                pickerFragment.show(childFragmentManager, "dateTimePicker")
            }
        }, 150L)
    }
}
