/*
 * Builds a Material TextInputLayout that holds a TextInputEditText for an input item and keeps it
 * bound to data. addTextInputField creates and attaches both views and fetches the view data
 * through the supplied function. It then sets picker or return-key behaviour by input type, runs
 * bindTextInputData for the first pass, and registers TextInputChangeListener for later updates.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.ui.classic.ClassicActionBinder;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;


public abstract class TextInputFieldBuilder {

    public static final void addTextInputField(ZPlatformUIProto.ZPItem item, ViewGroup container, String str, Function1 pair, ClassicConfig itemContext) {
        Context context = container.getContext();

        TextInputLayout layout = new TextInputLayout(context, null);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the layout spans the
        // container and sizes to its content.
        layout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));

        TextInputEditText inputEditText = new TextInputEditText(context, null);
        ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = item.getItemSizeAttribute();
        // Padding and size from the item go on the inner edit text, not on the wrapping layout.
        ViewGroup.LayoutParams applyPaddingAndCreateParams = ViewLayoutUtils.applyPaddingAndCreateParams(inputEditText, itemSizeAttribute, container);
        inputEditText.setLayoutParams(applyPaddingAndCreateParams);
        inputEditText.setBackground(null);

        ZPlatformUIProto.ZPInputType inputType = item.getInput().getInputType();
        inputEditText.setInputType(InputViewBinderKt.toAndroidInputType(inputType));

        layout.addView(inputEditText);
        container.addView(layout);
        ZPlatformViewData zPlatformViewData = (ZPlatformViewData) pair.invoke(item.getKey());

        // A picker is not typed into: it reacts to taps instead of return keys
        ZPlatformUIProto.ZPInputType zPInputType = item.getInput().getInputType();
        // Switching on a null enum throws NullPointerException, so a missing input type skips the
        // switch.
        if (zPInputType != null) {
            switch (zPInputType) {
                case picker:
                    // A picker field takes no typing: it cannot gain focus and shows no cursor.
                    // The item's actions are bound instead, with vibration taken from the app's
                    // accessibility configuration.
                    inputEditText.setFocusable(false);
                    inputEditText.setFocusableInTouchMode(false);
                    inputEditText.setClickable(false);
                    inputEditText.setCursorVisible(false);

                    ClassicActionBinder.bindActions(
                            inputEditText,
                            item.getActionsList(),
                            ZPlatformSDK.Companion.getConfiguration(itemContext.appProvider.appId).getAccessibility().getEnableVibration()
                    );
                    break;
            }
        }

        // A null input type also takes this branch, so only picker items go without return-key
        // handling.
        if (zPInputType != ZPlatformUIProto.ZPInputType.picker) {
            String returnType = item.getInput().getReturnType();
            ClassicActionBinder.bindInputActions(inputEditText, returnType, new ReturnKeyDoneListener(itemContext, str, item),
                    new ReturnKeyNextListener(itemContext, str, item),
                    new ReturnKeyOtherListener(itemContext, str, item));
        }

        String key = item.getKey();
        // Runs for every input type, picker included, with the initial view data.
        InputViewBinderKt.bindDatePickerField(inputEditText, item, str, key, itemContext, zPlatformViewData);

        bindTextInputData(inputEditText, layout, zPlatformViewData, item, itemContext);

        String key2 = item.getKey();
        // Later data for this key reaches TextInputChangeListener, which holds the same edit text,
        // layout and item.
        ClassicActionBinder.bindDataListener(inputEditText, key2, itemContext, str, new TextInputChangeListener(inputEditText, item, str, itemContext, layout));
    }

    public static final void bindTextInputData(TextInputEditText inputEditText, TextInputLayout textInputLayout, ZPlatformViewData data, ZPlatformUIProto.ZPItem item, ClassicConfig itemContext) {
        // Style is applied before the data fields, whether or not the data is null.
        ViewStyleHelper.applyConditionalItemStyle(
                item,
                itemContext,
                data,
                new ConditionalStyleListener(inputEditText, textInputLayout, data, item, itemContext)
        );

        // Update data accordingly
        if (data != null) {
            // Hint, drawables, text and character limit are touched only when data is present;
            // with null data the field keeps its previous values.
            ZPlatformViewData.DataValue dataValue = data.getDataValue();
            String placeHolderData = dataValue != null ? dataValue.getPlaceHolderData() : null;
            // A null placeholder leaves any earlier hint in place, while null data text below
            // clears the field.
            if (placeHolderData != null) {
                textInputLayout.setHint(placeHolderData);
            }

            ZPlatformViewData.ImageValue imageValue = data.getImageValue();
            if (imageValue != null) {
                Object rawData = imageValue.getRawData();
                // Raw data that is not a Drawable gives no start drawable; the placeholder icon
                // goes in the end position.
                Drawable drawable = rawData instanceof Drawable ? (Drawable) rawData : null;

                inputEditText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        drawable,
                        null,
                        imageValue.getPlaceHolderIcon(),
                        null
                );
            }

            ZPlatformViewData.DataValue placeHolderData1 = data.getDataValue();
            inputEditText.setText(placeHolderData1 != null ? placeHolderData1.getData() : null);

            ClassicActionBinder.bindMaxCharacter(
                    inputEditText,
                    data.getMaxCharacter()
            );
        }

        // Accessibility runs even with null data, and it is set on the layout rather than on the
        // edit text.
        boolean hasTapAction = ViewLayoutUtils.hasTapAction(item);
        ViewLayoutUtils.applyAccessibility(
                textInputLayout,
                data != null ? data.getAccessibilityValue() : null,
                ZPlatformSDK.Companion.getConfiguration(
                        itemContext.appProvider.appId
                ).getAccessibility(),
                hasTapAction
        );
    }
}
