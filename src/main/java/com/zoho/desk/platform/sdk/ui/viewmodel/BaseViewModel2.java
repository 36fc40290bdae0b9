/*
 * Serves as a view-model base that forwards platform bridge calls to a separately supplied data
 * bridge, and exposes result channels and registries through which UI events are published.
 * setDataBridge stores the data bridge. Using instanceof checks, it also keeps that bridge as the
 * action, utility and input bridge when it implements those interfaces. Each forwarding method
 * calls the matching field and does nothing, returns null or returns false when that field is
 * null. Calls that are not forwarded run the Kotlin interface default bodies through DefaultImpls.
 * emitSegmentItems and setSegmentVisible route a segment type to its registry or channel, and
 * onCleared drops all four bridge references before the superclass clean-up.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zoho.desk.platform.binder.core.ZPlatformBaseDataBridge;
import com.zoho.desk.platform.binder.core.ZPlatformInitialiseDataBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformInputActionBridge;
import com.zoho.desk.platform.binder.core.action.ZPlatformUtilityBridge;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.data.ZPlatformPatternData;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPSegmentType;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants.ZPUIStateType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import unnamed.ClosableViewModel;
import unnamed.Pair3;
import unnamed.Registry;
import unnamed.ResultChannel;

public abstract class BaseViewModel2 extends ClosableViewModel implements ZPlatformBaseDataBridge, ZPlatformInitialiseDataBridge,
        ZPlatformActionBridge, ZPlatformUtilityBridge, ZPlatformInputActionBridge {

    /**
     * The visibility channels, one per segment kind, are fed only by setSegmentVisible, and within
     * this class they only ever receive Boolean.TRUE.
     */
    public final ResultChannel topNavigationVisibility = new ResultChannel();
    public final ResultChannel searchVisibility = new ResultChannel();
    public final ResultChannel bottomNavigationVisibility = new ResultChannel();
    public final ResultChannel listItemVisibility = new ResultChannel();
    public final ResultChannel listHeaderVisibility = new ResultChannel();
    public final ResultChannel containerVisibility = new ResultChannel();
    public final ResultChannel collapsingHeaderVisibility = new ResultChannel();
    public final ResultChannel floatingHeaderVisibility = new ResultChannel();
    public final ResultChannel keyboardAccessoryVisibility = new ResultChannel();
    /**
     * BottomSheetUiHandler.renderUIState posts a ValueTriple of state, visibility flag and message
     * here, so the three travel as one update.
     */
    public final ResultChannel uiStateLiveData = new ResultChannel();
    public final ResultChannel hapticFeedbackEvents = new ResultChannel();
    public final ResultChannel focusDirection = new ResultChannel();
    /**
     * These item registries are fed by emitSegmentItems. listAndContainerItems is shared by the
     * listHeader and container segment types, so observers of it get both kinds of views.
     */
    public final Registry topNavigationItems = new Registry();
    public final Registry searchItems = new Registry();
    public final Registry bottomNavigationItems = new Registry();
    public final Registry listAndContainerItems = new Registry();
    public final Registry collapsingHeaderItems = new Registry();
    public final Registry floatingHeaderItems = new Registry();
    /**
     * Unlike the other segment item holders this is a ResultChannel, so emitSegmentItems hands
     * keyboard accessory views to it with post rather than onNext.
     */
    public final ResultChannel keyboardAccessoryItems = new ResultChannel();
    public final Registry expandedEvents = new Registry();
    public final Registry focusRequestEvents = new Registry();
    public final Registry liveDataObservers = new Registry();
    public final ResultChannel drawerLockMode = new ResultChannel();
    /**
     * One stream carries two event types: ItemsEvent values from BottomSheetListCallback and
     * UiStateFlagEvent values from UiStateCallback. Observers tell them apart by type.
     */
    public final Registry bindingResults = new Registry();
    public final ResultChannel refreshEvents  = new ResultChannel();
    public final ResultChannel toastMessage = new ResultChannel();

    public final ResultChannel pendingActions = new ResultChannel();

    {
        // Allocated without being kept.
        new ResultChannel();
    }

    public final ResultChannel pendingSignals = new ResultChannel();
    public final Registry pendingItemUpdates = new Registry();
    public final Registry segmentItemUpdates = new Registry();
    public final Registry dataUpdates = new Registry();
    public final ResultChannel loadingState = new ResultChannel();

    /**
     * Assigned only through setDataBridge. The next three fields are derived from it and stay null
     * whenever it does not implement the matching interface.
     */
    public ZPlatformBaseDataBridge dataBridge;
    public ZPlatformActionBridge actionBridge;
    public ZPlatformUtilityBridge utilityBridge;
    public ZPlatformInputActionBridge inputBridge;
    public Bundle restoredData;
    /**
     * Returned as-is by BottomSheetUiHandler.getSavedInstanceState.
     */
    public Bundle savedInstanceState;
    /**
     * BottomSheetUiHandler.getVibrator calls this with the vibration settings and casts the result
     * to Vibrator. When this is unset, getVibrator returns null.
     */
    public Function1 vibratorProvider;

    /**
     * The permission request and check channels receive the String arrays that
     * BottomSheetUiHandler posts.
     */
    public final ResultChannel permissionRequests = new ResultChannel();
    public final ResultChannel permissionChecks = new ResultChannel();
    public final ResultChannel permissionResults = new ResultChannel();
    public final ArrayList itemCache = new ArrayList<>();
    /**
     * Built during base-class field initialisation with this instance, which runs before any
     * subclass fields are initialised.
     */
    public final ViewModelNavigationHandler navigationHandler = new ViewModelNavigationHandler(this);
    public final ResultChannel stateEvents = new ResultChannel();

    /**
     * Subclasses wire the view model up here. BottomSheetViewModel checks the context and
     * navigation data, then forwards them to its initialize method together with its handlers.
     */
    public abstract void setUpViewModel(Bundle savedInstanceState, ViewBuildContext viewBuildContext, NavigationParams navData);

    // Keeps the optional bridge roles that the given data bridge also implements.
    public final void setDataBridge(ZPlatformBaseDataBridge dataBridge) {
        this.dataBridge = dataBridge;
        // Setting a new bridge recomputes all three roles, so a bridge that lacks a role also
        // clears any role kept from an earlier bridge. For example, a bridge implementing only
        // ZPlatformActionBridge leaves utilityBridge and inputBridge null, which makes
        // downloadImage a no-op and isItemCacheNeeded false.
        actionBridge = dataBridge instanceof ZPlatformActionBridge ? (ZPlatformActionBridge)dataBridge : null;
        utilityBridge = dataBridge instanceof ZPlatformUtilityBridge ? (ZPlatformUtilityBridge)dataBridge : null;
        inputBridge = dataBridge instanceof ZPlatformInputActionBridge ? (ZPlatformInputActionBridge)dataBridge : null;
    }

    /**
     * With no data bridge set, this and the other dataBridge-backed bind methods return null
     * rather than the list they were given.
     */
    @Override
    public final ArrayList bindTopNavigation(ArrayList items) {
        return dataBridge != null ? dataBridge.bindTopNavigation(items) : null;
    }

    @Override
    public final ArrayList bindSearch(ArrayList items) {
        return dataBridge != null ? dataBridge.bindSearch(items) : null;
    }

    @Override
    public final ArrayList bindBottomNavigation(ArrayList items) {
        return dataBridge != null ? dataBridge.bindBottomNavigation(items) : null;
    }
    /**
     * Nested items go through the utility role, not dataBridge. A set data bridge that does not
     * implement ZPlatformUtilityBridge still yields null here.
     */
    @Override
    public final ArrayList bindNestedListItem(ZPlatformContentPatternData parentData, ArrayList items) {
        return utilityBridge != null ? utilityBridge.bindNestedListItem(parentData, items) : null;
    }

    @Override
    public final ArrayList bindDataError(ZPUIStateType type, ArrayList items) {
        return dataBridge != null ? dataBridge.bindDataError(type, items) : null;
    }
    @Override
    public final ArrayList bindItems(ZPlatformContentPatternData containerData, ArrayList items) {
        return dataBridge != null ? dataBridge.bindItems(containerData, items) : null;
    }

    /**
     * Without a utility bridge the result callback is never invoked, so callers waiting on it get
     * no answer.
     */
    @Override
    public final void downloadImage(String imageUrl, Function2 result) {
        if (utilityBridge != null) utilityBridge.downloadImage(imageUrl, result);
    }

    @Override
    public final ArrayList getZPlatformSuggestionData(CharSequence sequence) {
        return utilityBridge != null ? utilityBridge.getZPlatformSuggestionData(sequence) : null;
    }

    @Override
    public final ArrayList getZPlatformViewPagerData(String id, String fieldName) {
        return utilityBridge != null ? utilityBridge.getZPlatformViewPagerData(id, fieldName) : null;
    }

    /**
     * This method is not final, so a subclass may replace the false result used when no utility
     * bridge exists.
     */
    @Override
    public boolean isItemCacheNeeded() {
        return utilityBridge != null ? utilityBridge.isItemCacheNeeded() : false;
    }

    /**
     * Actions are dropped silently when the data bridge does not implement ZPlatformActionBridge.
     */
    @Override
    public final void doPerform(String actionKey, ZPlatformPatternData data) {
        if (actionBridge != null) actionBridge.doPerform(actionKey, data);
    }

    /**
     * Runs the Kotlin interface default body. BottomSheetViewModel overrides this to ask its own
     * bottom sheet bridge instead.
     */
    @Override
    public Pair3 onBackPressed() {
        return ZPlatformInitialiseDataBridge.DefaultImpls.onBackPressed(this);
    }

    public final void emitSegmentItems(ZPSegmentType segmentType, List views) {
        // Both arguments are checked before the switch, so a null argument throws
        // NullPointerException with these messages even for segment types that publish nothing.
        Objects.requireNonNull(segmentType, "segmentType == null");
        Objects.requireNonNull(views, "views == null");
        switch (segmentType) {
            case topNavigationBar:
                topNavigationItems.onNext(views);
                break;
            case search:
                searchItems.onNext(views);
                break;
            case bottomNavigationBar:
                bottomNavigationItems.onNext(views);
                break;
            // A listItem segment is accepted but published nowhere by this method, while
            // listHeader falls through to the container case and shares its registry.
            case listItem:
                break;
            case collapsingHeader:
                collapsingHeaderItems.onNext(views);
                break;
            case floatingHeader:
                floatingHeaderItems.onNext(views);
                break;
            case listHeader:
            case container:
                listAndContainerItems.onNext(views);
                break;
            case keyboardAccessoryView:
                keyboardAccessoryItems.post(views);
                break;
        }
    }

    /**
     * Unlike emitSegmentItems, here listItem, listHeader and container each have their own
     * channel, and every case posts Boolean.TRUE.
     */
    public final void setSegmentVisible(ZPSegmentType segmentType) {
        Objects.requireNonNull(segmentType, "segmentType == null");
        switch (segmentType) {
            case topNavigationBar:
                topNavigationVisibility.post(Boolean.TRUE);
                break;
            case search:
                searchVisibility.post(Boolean.TRUE);
                break;
            case bottomNavigationBar:
                bottomNavigationVisibility.post(Boolean.TRUE);
                break;
            case listItem:
                listItemVisibility.post(Boolean.TRUE);
                break;
            case container:
                containerVisibility.post(Boolean.TRUE);
                break;
            case listHeader:
                listHeaderVisibility.post(Boolean.TRUE);
                break;
            case collapsingHeader:
                collapsingHeaderVisibility.post(Boolean.TRUE);
                break;
            case floatingHeader:
                floatingHeaderVisibility.post(Boolean.TRUE);
                break;
            case keyboardAccessoryView:
                keyboardAccessoryVisibility.post(Boolean.TRUE);
                break;
        }
    }

    /**
     * Final, so subclasses cannot change configuration handling. The interface default body runs
     * instead of any bridge.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        ZPlatformBaseDataBridge.DefaultImpls.onConfigurationChanged(this, configuration);
    }

    /**
     * These two permission callbacks, onResultData and passData are not final.
     * BottomSheetViewModel overrides all four to call its bottom sheet bridge instead of these
     * defaults.
     */
    @Override
    public void onCheckPermissionsResult(List permissions) {
        ZPlatformInitialiseDataBridge.DefaultImpls.onCheckPermissionsResult(this, permissions);
    }

    @Override
    public void onRequestPermissionsResult(List permissions) {
        ZPlatformInitialiseDataBridge.DefaultImpls.onRequestPermissionsResult(this, permissions);
    }

    @Override
    public void onResultData(String resultKey, Bundle bundle) {
        ZPlatformActionBridge.DefaultImpls.onResultData(this, resultKey, bundle);
    }

    @Override
    public Bundle passData() {
        return ZPlatformActionBridge.DefaultImpls.passData(this);
    }

    /**
     * Final and handled by the interface default, not forwarded to dataBridge.
     */
    @Override
    public final void resumeFromBackStack() {
        ZPlatformBaseDataBridge.DefaultImpls.resumeFromBackStack(this);
    }

    /**
     * Input callbacks reach a bridge only when the data bridge also implements
     * ZPlatformInputActionBridge; otherwise they are dropped.
     */
    @Override
    public final void onCheckedChange(String id, String subId, boolean isChecked) {
        if (inputBridge != null) inputBridge.onCheckedChange(id, subId, isChecked);
    }

    @Override
    public final void onWebContentLoaded(String id, String url) {
        if (inputBridge != null) inputBridge.onWebContentLoaded(id, url);
    }

    @Override
    public final void onFocusChange(String id, String fieldName, boolean isFocused) {
        if (inputBridge != null) inputBridge.onFocusChange(id, fieldName, isFocused);
    }

    @Override
    public final void onTextChange(String id, String fieldName, String data) {
        if (inputBridge != null) inputBridge.onTextChange(id, fieldName, data);
    }

    @Override
    public final void onTextSubmit(String id, String fieldName, String data) {
        if (inputBridge != null) inputBridge.onTextSubmit(id, fieldName, data);
    }

    /**
     * Saving state uses the interface default body and does not reach dataBridge.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        ZPlatformBaseDataBridge.DefaultImpls.onSaveInstanceState(this, savedInstanceState);
    }

    @Override
    public final void onPageSelected(String id, String fieldName, int position) {
        if (inputBridge != null) inputBridge.onPageSelected(id, fieldName, position);
    }

    /**
     * onPause and onResume go straight to dataBridge and need none of the optional roles.
     */
    @Override
    public final void onPause() {
        if (dataBridge != null) dataBridge.onPause();
    }

    @Override
    public final void onResume() {
        if (dataBridge != null) dataBridge.onResume();
    }

    @Override
    public final void onCleared() {
        // The references are cleared before super.onCleared. Any forwarding or lifecycle call made
        // after clearing takes the null branch and never reaches the old bridge.
        dataBridge = null;
        actionBridge = null;
        utilityBridge = null;
        inputBridge = null;
        super.onCleared();
    }
}
