/*
 * Binds a text field with a suggestion popup to platform view data. bindData takes the list data
 * bridge from the data, styles the field, and sets its hint, text and character limit. It then
 * builds a suggestion adapter whose actions go through ActionCallback. It starts the bridge with
 * RefreshCallback and AutocompleteListHandler, so lists fetched later land in that adapter.
 * setTextInputAction separately wires text, submit and focus events to callbacks tagged with the
 * input id and the item key.
 */
package com.zoho.desk.platform.sdk.ui.classic.autocomplete;

import android.content.Context;
import android.util.AttributeSet;

import com.zoho.desk.platform.binder.core.ZPlatformDiffUtil;
import com.zoho.desk.platform.binder.core.ZPlatformListDataBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.ui.classic.ClassicActionBinder;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;
import com.zoho.desk.platform.sdk.ui.classic.ViewStyleHelper;
import com.zoho.desk.platform.sdk.ui.classic.autocomplete.adapter.AutoSuggestionPopUpAdapter;
import com.zoho.desk.platform.sdk.ui.viewmodel.NavigationViewModel;

import unnamed.AutoCompleteTextBase;

public final class AutoCompleteView extends AutoCompleteTextBase {
    /**
     * Stays null until bindData finds a list data bridge; the handler and callbacks check it for
     * null before touching suggestions.
     */
    public AutoSuggestionPopUpAdapter adapter;
    public final ZPlatformOnNavigationHandler navigationHandler;

    public ZPlatformListDataBridge listDataBridge;
    public final ClassicConfig config;

    public final ZPlatformUIProto.ZPItem item;

    /**
     * Created once per view and passed to the bridge on every bind, so it reads the view's current
     * adapter and bridge at call time.
     */
    public final AutocompleteListHandler handler = new AutocompleteListHandler(this);

    public AutoCompleteView(Context context, NavigationViewModel navigationViewModel, ZPlatformUIProto.ZPItem item, ClassicConfig config) {
        super(context, (AttributeSet) null);
        this.item = item;
        this.navigationHandler = navigationViewModel;
        this.config = config;
    }

    public final ZPlatformListDataBridge getListDataBridge() {
        return this.listDataBridge;
    }

    public final void setListDataBridge(ZPlatformListDataBridge zPlatformListDataBridge) {
        this.listDataBridge = zPlatformListDataBridge;
    }

    public final void bindData(ZPlatformViewData data, ZPlatformUIProto.ZPItem item, String itemId) {
        // Null data returns at once, leaving the previous bridge, adapter and text untouched.
        if (data == null) {
            return;
        }
        ZPlatformViewData.ListDataValue listDataValue = data.getListDataValue();
        // Replaced on each bind. Without a list value it becomes null, while an adapter built by
        // an earlier bind is kept.
        this.listDataBridge = listDataValue != null ? listDataValue.getListDataBridge() : null;
        setThreshold(1);
        ViewStyleHelper.applyConditionalItemStyle(item, this.config, data, new ItemStyleCallback(this, item, data));
        ZPlatformViewData.DataValue dataValue = data.getDataValue();
        if (dataValue != null) {
            String placeHolder = dataValue.getPlaceHolderData();
            if (placeHolder != null) {
                setHint(placeHolder);
            }
        }
        ZPlatformViewData.DataValue dataValue2 = data.getDataValue();
        setText(dataValue2 != null ? dataValue2.getData() : null);
        ClassicActionBinder.setMaxCharacter(this, data.getMaxCharacter());
        ZPlatformListDataBridge listDataBridge2 = this.listDataBridge;
        if (listDataBridge2 != null) {
            Context context = getContext();
            ZPlatformUIProto.ZPItem currentItem = this.item;
            ZPlatformDiffUtil diffUtil = listDataBridge2.getDiffUtil();
            AppDataProvider appDataProvider = config.provider;
            ZPlatformListDataBridge zPlatformListDataBridge = this.listDataBridge;
            ActionCallback actionCallback = new ActionCallback(this);
            // The adapter gets its own config carrying ActionCallback, so a tap on a suggestion
            // goes through ActionCallback and not straight to this view's config.
            ClassicConfig classicConfig = new ClassicConfig(appDataProvider, actionCallback, null, zPlatformListDataBridge, zPlatformListDataBridge, null, null, null, null, 32716);
            this.adapter = new AutoSuggestionPopUpAdapter(context, currentItem, listDataBridge2, diffUtil, classicConfig);
            setAdapter(this.adapter);
        }
        ZPlatformListDataBridge listDataBridge3 = this.listDataBridge;
        if (listDataBridge3 != null) {
            // Initialisation comes after the adapter is set, so lists delivered through the
            // refresh callback or the handler find an adapter to fill.
            listDataBridge3.initialize(null, new RefreshCallback(this), UiStateNoOpCallbackAlt.INSTANCE, handler, navigationHandler);
        }
        boolean isActionExists = ViewLayoutUtils.hasTapAction(item);
        // Accessibility combines the SDK-wide setting, looked up by the provider's config key,
        // with whether the item has a tap action.
        boolean globalA11yEnabled = ZPlatformSDK.Companion.getConfiguration(this.config.provider.configKey).getAccessibility();
        ViewLayoutUtils.applyAccessibility(this, data.getAccessibilityValue(), globalA11yEnabled, isActionExists);
    }

    public final void setTextInputAction(String inputId) {
        // Each input callback sends its event to the list data bridge when one is bound, and
        // otherwise to the config's input action bridge.
        ClassicActionBinder.bindInputActions(this, this.item.getInput().getReturnType(), new TextChangeCallback(this, inputId), new TextSubmitCallback(this, inputId), new FocusChangeCallback(this, inputId));
    }
}
