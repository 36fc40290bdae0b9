/*
 * Connects the input events of one list row to the list's data bridge. Each of the six input
 * callbacks (checked change, focus change, page selection, text change, text submit and web
 * content loaded) null-checks its two leading strings and forwards all arguments unchanged to the
 * owning adapter's dataBridge. The binding and lifecycle calls defer to the interface's
 * DefaultImpls instead. ListItemAdapter.bindPattern builds a new instance for each row and places
 * it in that row's config, so input from every row reaches the same bridge.
 */
package com.zoho.desk.platform.sdk.ui.classic.listview.adapter;

import android.content.res.Configuration;
import android.os.Bundle;

import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;

import java.util.ArrayList;

public final class InputActionBridgeAdapter implements ZPlatformInputActionBridge {
    /**
     * Only the adapter's dataBridge is used; holding the adapter ties each row's bridge to the
     * list that built it.
     */
    public final ListItemAdapter adapter;

    public InputActionBridgeAdapter(ListItemAdapter listItemAdapter) {
        this.adapter = listItemAdapter;
    }

    @Override // com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
    public final ArrayList bindBottomNavigation(ArrayList list) {
        return ZPlatformInputActionBridge.DefaultImpls.bindBottomNavigation(this, list);
    }

    @Override // com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
    public final ArrayList bindDataError(ZPlatformUIProtoConstants.ZPUIStateType zPUIStateType, ArrayList list) {
        return ZPlatformInputActionBridge.DefaultImpls.bindDataError(this, zPUIStateType, list);
    }

    @Override // com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
    public final ArrayList bindItems(ZPlatformContentPatternData zPlatformContentPatternData, ArrayList list) {
        return ZPlatformInputActionBridge.DefaultImpls.bindItems(this, zPlatformContentPatternData, list);
    }

    @Override // com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
    public final ArrayList bindSearch(ArrayList list) {
        return ZPlatformInputActionBridge.DefaultImpls.bindSearch(this, list);
    }

    @Override // com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
    public final ArrayList bindTopNavigation(ArrayList list) {
        return ZPlatformInputActionBridge.DefaultImpls.bindTopNavigation(this, list);
    }

    @Override // com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
    public final void onCheckedChange(String str, String str2, boolean z) {
        str.getClass();
        str2.getClass();
        this.adapter.dataBridge.onCheckedChange(str, str2, z);
    }

    @Override // com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
    public final void onConfigurationChanged(Configuration configuration) {
        ZPlatformInputActionBridge.DefaultImpls.onConfigurationChanged(this, configuration);
    }

    @Override // com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
    public final void onFocusChange(String str, String str2, boolean z) {
        str.getClass();
        str2.getClass();
        this.adapter.dataBridge.onFocusChange(str, str2, z);
    }

    @Override // com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
    public final void onPageSelected(String str, String str2, int i) {
        str.getClass();
        str2.getClass();
        this.adapter.dataBridge.onPageSelected(str, str2, i);
    }

    @Override // com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
    public final void onPause() {
        ZPlatformInputActionBridge.DefaultImpls.onPause(this);
    }

    @Override // com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
    public final void onResume() {
        ZPlatformInputActionBridge.DefaultImpls.onResume(this);
    }

    @Override // com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
    public final void onSaveInstanceState(Bundle bundle) {
        ZPlatformInputActionBridge.DefaultImpls.onSaveInstanceState(this, bundle);
    }

    @Override // com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
    public final void onTextChange(String str, String str2, String str3) {
        str.getClass();
        str2.getClass();
        this.adapter.dataBridge.onTextChange(str, str2, str3);
    }

    @Override // com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
    public final void onTextSubmit(String str, String str2, String str3) {
        str.getClass();
        str2.getClass();
        this.adapter.dataBridge.onTextSubmit(str, str2, str3);
    }

    @Override // com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
    public final void onWebContentLoaded(String str, String str2) {
        str.getClass();
        str2.getClass();
        this.adapter.dataBridge.onWebContentLoaded(str, str2);
    }

    @Override // com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge
    public final void resumeFromBackStack() {
        ZPlatformInputActionBridge.DefaultImpls.resumeFromBackStack(this);
    }
}
