/*
 * Builds one multi-line EditText for a UI item, adds it to the parent and wires it to the item's
 * ComponentData. The screen's prepareData turns the item into ComponentData; the view then gets
 * its id, layout params, tag, scrolling, transparent background and an input type chosen from the
 * item's input settings, followed by copy restriction and text-item actions. Once the view is
 * attached, bindItem runs once and bind$default receives nine callbacks that each capture this
 * same EditText. Last, the generation data's own prepareData callback receives the finished
 * ComponentData.
 */
package com.zoho.desk.platform.sdk.v2.ui.component;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.data.ComponentData;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ActionBinder;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ComponentUtils;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ScreenComponentData;
import com.zoho.desk.platform.sdk.v2.ui.component.util.ViewGenerationData;


public abstract class EditTextItemViewBuilder {
    public static final void createItemView(ViewGenerationData $this$createItemView) {
        ViewGroup parent = $this$createItemView.parent;
        ZPlatformUIProto.ZPItem item = $this$createItemView.item;
        Function1 prepareData = $this$createItemView.prepareData;
        ScreenComponentData componentListener = $this$createItemView.componentListener;
        Context context = parent.getContext();
        // Two different prepareData functions are used: this one from the screen data builds the
        // ComponentData, while the one taken from the generation data is only called at the end
        // with that result.
        ComponentData componentData = (ComponentData) componentListener.prepareData.invoke(item);
        EditText editText = new EditText(context);
        // The id is the hash of the item key, so items whose keys hash to the same value get the
        // same view id within the parent.
        editText.setId(item.getKey().hashCode());
        ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = item.getItemSizeAttribute();
        // applyPaddingAndCreateParams is given the view itself as well as the parent, so padding
        // is set on the view before the params are returned.
        editText.setLayoutParams(ViewLayoutUtils.applyPaddingAndCreateParams(editText, itemSizeAttribute, parent));
        // The screen data is stored as the view tag so code holding only the view can reach it.
        editText.setTag(componentListener);
        editText.setVerticalScrollBarEnabled(true);
        editText.setSingleLine(false);
        editText.setBackgroundResource(android.R.color.transparent);
        // Map the configured input type to Android input type flags.
        int inputType;
        // Phone, percent and currency share one value, and any input type not listed, including
        // ones added later, falls through to the default.
        switch (item.getInput().getInputType()) {
            case number:
                inputType = 2;
                break;
            case phone:
            case percent:
            case currency:
                inputType = 3;
                break;
            case email:
                inputType = 33;
                break;
            case web:
                inputType = 17;
                break;
            case decimal:
                inputType = 8194;
                break;
            default:
                inputType = 16385;
                break;
        }
        editText.setInputType(inputType);
        ActionBinder.applyCopyRestriction(editText, componentListener);
        ActionBinder.bindTextItem(editText, item, componentListener);
        // The view is added before bindItem and bind$default run, so both see it already attached
        // to the parent.
        parent.addView(editText);
        ComponentUtils.bindItem(editText, item, componentData, componentListener);
        // The three nulls leave the last callback slots empty, and the trailing int is Kotlin's
        // default-argument mask that tells bind$default which parameters take their defaults.
        ComponentData.bind$default(componentData, editText, componentListener.dataSource, new EditTextVisibilitySetter(editText), new EditTextEnabledSetter(editText), new EditTextBinder(editText, item, componentData, componentListener), new EditTextTagSetter(editText), new EditTextAccessibilityHapticBinder(editText, componentListener), new EditTextHintBinder(editText), new EditTextItemBinder(editText, item, componentData, componentListener), new EditTextTextBinder(editText), new EditTextInputTypeBinder(editText), null, null, null, 63488);
        prepareData.invoke(componentData);
    }
}
