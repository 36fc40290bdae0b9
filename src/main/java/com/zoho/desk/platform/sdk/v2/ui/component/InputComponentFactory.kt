/*
 * Builds an item's input view, adds it to the parent and wires it to the item's component data.
 * Date and date-time inputs become a TextView, which gets a date click listener only when the item
 * has an onTextChange action. Every other input type becomes an EditText, or an AutoCompleteView
 * when suggestions are enabled, with its keyboard type chosen from the input type. After attaching
 * the view, the code anchors a suggestion drop-down where it applies, binds the view to the
 * component through a set of binders, and finally passes the component to prepareData.
 */
package com.zoho.desk.platform.sdk.v2.ui.component

import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.zoho.desk.platform.proto.ZPlatformUIProto
import com.zoho.desk.platform.sdk.data.ComponentData
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils
import com.zoho.desk.platform.sdk.v2.ui.component.autocomplete.AutoCompleteView
import com.zoho.desk.platform.sdk.v2.ui.component.util.ActionBinder
import com.zoho.desk.platform.sdk.v2.ui.component.util.DateChangeListener
import com.zoho.desk.platform.sdk.v2.ui.component.util.DateInputUtils
import com.zoho.desk.platform.sdk.v2.ui.component.util.InputFieldBinder
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData
import unnamed.AutocompleteContainer

internal object InputComponentFactory {

    fun createInputView(generationData: ViewGenerationData) {
        val parent = generationData.parent
        val item = generationData.item
        val prepareData = generationData.prepareData
        val componentListener = generationData.componentListener

        val context = parent.context
        // The factory result is cast to ComponentData, and any other type throws
        // ClassCastException.
        val component = componentListener.componentDataFactory(item) as ComponentData
        val inputType = item.input.inputType

        val view = when(inputType) {
            ZPlatformUIProto.ZPInputType.datePicker,
            ZPlatformUIProto.ZPInputType.dateTimePicker -> {
                TextView(context).also {
                    // The id comes from the hash of the item key, so items with equal keys end up
                    // with the same view id.
                    it.id = item.key.hashCode()

                    it.layoutParams = ViewLayoutUtils.getPaddingAndCreateParams(it, item.itemSizeAttribute, parent)
                    it.tag = componentListener

                    val dateChangeAction = item.actionsList.find {
                        it.uiActionType == ZPlatformUIProto.ZPAction.ZPActionType.onTextChange
                    }
                    // Without an onTextChange action no date click listener is set here, so
                    // tapping the field opens no picker.
                    if (dateChangeAction != null) {
                        if (item.input.inputType == ZPlatformUIProto.ZPInputType.datePicker ||
                           item.input.inputType == ZPlatformUIProto.ZPInputType.dateTimePicker) {
                            DateInputUtils.setDateClickListener(
                                it,
                                item,
                                componentListener,
                                component,
                                DateChangeListener(componentListener, dateChangeAction)
                            )
                        }
                    }
                                 // Text actions are bound in both branches, so date fields and
                                 // editable fields share this setup.
                                 ActionBinder.bindTextItem(it, item, componentListener)
                }
            } else -> {
            val view =  if (item.style.textStyle.enableSuggestions) {
                AutoCompleteView(generationData)
            } else {
                EditText(context)
            }
                view.also {
                    it.id = item.key.hashCode()

                    it.layoutParams = ViewLayoutUtils.getPaddingAndCreateParams(it, item.itemSizeAttribute, parent)
                    it.tag = componentListener
                    // This replaces the default EditText background with a transparent one.
                    it.setBackgroundResource(android.R.color.transparent)


                    // Currency, phone and percent all use the phone keypad. Unlisted types, such
                    // as plain text, get a text keyboard that capitalizes sentences.
                    it.inputType = when(inputType) {
                        ZPlatformUIProto.ZPInputType.number -> InputType.TYPE_CLASS_NUMBER
                        ZPlatformUIProto.ZPInputType.currency,
                        ZPlatformUIProto.ZPInputType.phone,
                        ZPlatformUIProto.ZPInputType.percent -> InputType.TYPE_CLASS_PHONE

                        ZPlatformUIProto.ZPInputType.email -> InputType.TYPE_CLASS_TEXT.or(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                        ZPlatformUIProto.ZPInputType.web -> InputType.TYPE_CLASS_TEXT.or(InputType.TYPE_TEXT_VARIATION_URI)
                        ZPlatformUIProto.ZPInputType.decimal -> InputType.TYPE_CLASS_NUMBER.or(InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        else -> InputType.TYPE_CLASS_TEXT.or(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES)
                    }

                    ActionBinder.applyCopyRestriction(it, componentListener)
                    ActionBinder.bindTextItem(it, item, componentListener)
                }
            }
        }

        parent.addView(view)
        // The drop-down anchors to the grandparent only when that grandparent is an
        // AutocompleteContainer and has an id assigned, since -1 is View.NO_ID.
        if(view is AutoCompleteView && parent.parent is AutocompleteContainer) {
            val anchorView = (parent.parent as View)
            if (anchorView.id != -1) {
                view.setDropDownAnchor(anchorView.id)
            }
        }

        // Any EditText, including a subclass, gets the edit-text setup, and every other view, such
        // as the date TextView, gets the general input setup.
        when (view) {
            is EditText -> InputFieldBinder.applyEditTextItem(view, item, component, componentListener)
            else -> InputFieldBinder.applyInputItem(view, item, component, componentListener)
        }

        // Hands the view and the listener's data source to the component, along with a separate
        // binder for each aspect, all of them wrapping the same view.
        component.bindView(
            view,
            componentListener.dataSource,
            TextViewVisibilityBinder(view),
            TextViewEnabledBinder(view),
            TextViewItemBinder(view, item, component, componentListener),
            TextViewTagBinder(view),
            ViewAccessibilityHaptics(view, componentListener),
            TextHintBinder(view),
            TextBinder(view, item, component, componentListener),
            TextUpdater(view),
            TextStyleBinder(view),
            listViewBinder = TextViewListViewBinder(view)
        )
        // prepareData runs last, so it receives a component that is already attached to its view
        // and binders.
        prepareData(component)
    }
}
