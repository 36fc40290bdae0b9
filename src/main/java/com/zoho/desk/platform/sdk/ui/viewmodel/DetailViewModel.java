/*
 * Backs a detail screen by handing the ZPlatformDetailDataBridge contract to a binder looked up by
 * screen id. bindDetailBridge resolves that binder through the registry's cache and passes it to
 * setDataBridge. After that, every bridge method is a pass-through guarded against null. Calls
 * made before binding, or when the binder is not a detail bridge, do nothing or return null.
 * uiHandler routes the binder's UI requests back into this model's channels.
 */
package com.zoho.desk.platform.sdk.ui.viewmodel;

import kotlin.jvm.functions.Function1;
import android.os.Bundle;

import com.zoho.desk.platform.binder.core.ZPlatformDetailDataBridge;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnDetailUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.binder.core.util.ZPBaseBinder;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.util.BinderRegistry;

import java.util.HashMap;
import java.util.List;

import unnamed.NullaryFunction;
import unnamed.Pair3;
import unnamed.Registry;

public final class DetailViewModel extends BaseViewModel2 implements ZPlatformDetailDataBridge {
    /**
     * Null until bindDetailBridge finds a matching binder. Each delegating method copies it to a
     * local before the null check, so the check and the call use the same reference.
     */
    public ZPlatformDetailDataBridge detailBridge;
    /**
     * Receives lists of header view data from both updateHeaderItemUI overloads of
     * DetailUiHandler.
     */
    public final Registry headerItems = new Registry();
    /**
     * Receives Pair3(Triple3(position, padding, smooth), segmentId) from scrollTo.
     */
    public final Registry scrollRequests = new Registry();
    /**
     * Receives Triple3(segmentId, viewData, callback) from getViewOffsetTop.
     */
    public final Registry viewOffsetRequests = new Registry();
    /**
     * Built in the field initializer with this, so it exists as soon as the model does;
     * setUpViewModel passes this instance on.
     */
    public final DetailUiHandler uiHandler = new DetailUiHandler(this);

    public DetailViewModel() {
    }

    public final void bindDetailBridge(BinderRegistry binderRegistry, String str, ZPlatformUIProto.ZPScreen screen, Bundle bundle) {
        // The lookup runs only while detailBridge is null. Once set, later calls skip it and only
        // re-register the same bridge through setDataBridge.
        if (this.detailBridge == null) {
            // Reuse the binder cached for this screen id, creating and caching it on first use
            HashMap binders = binderRegistry.binders;
            Object binder = binders.get(str);
            if (binder == null) {
                // The factory gets the screen and bundle only on a cache miss. A later call with
                // the same id receives the cached binder even if its screen or bundle differ.
                binder = (ZPBaseBinder) binderRegistry.binderFactory.invoke(screen, bundle);
                binders.put(str, binder);
            }
            ZPBaseBinder zPBaseBinder = (ZPBaseBinder) binder;
            // A binder that is not a detail bridge becomes null here and leaves detailBridge null.
            // It stays in the cache, so each later call finds it again and passes null to
            // setDataBridge.
            if (!(zPBaseBinder instanceof ZPlatformDetailDataBridge)) {
                zPBaseBinder = null;
            }
            this.detailBridge = (ZPlatformDetailDataBridge) zPBaseBinder;
        }
        setDataBridge(this.detailBridge);
    }

    @Override
    public final void getZPlatformHeaderData(Function1 onSuccess, Function1 onFailure) {
        ZPlatformDetailDataBridge detailDataBridge = this.detailBridge;
        if (detailDataBridge != null) {
            detailDataBridge.getZPlatformHeaderData(onSuccess, onFailure);
        }
    }

    @Override
    public final void initialize(Bundle params, NullaryFunction completion, Function1 error, ZPlatformOnDetailUIHandler uiHandler, ZPlatformOnNavigationHandler navigationHandler) {
        ZPlatformDetailDataBridge detailDataBridge = this.detailBridge;
        if (detailDataBridge != null) {
            detailDataBridge.initialize(params, completion, error, uiHandler, navigationHandler);
        }
    }

    @Override
    public final Pair3 onBackPressed() {
        ZPlatformDetailDataBridge zPlatformDetailDataBridge = this.detailBridge;
        if (zPlatformDetailDataBridge != null) {
            return zPlatformDetailDataBridge.onBackPressed();
        }
        return null;
    }

    @Override
    public final void setUpViewModel(Bundle savedInstanceState, InitialiseParams initialiseParams, NavigationParams navigationParams) {
        // Calls the inherited initialize overload that takes the parameter objects, not the bridge
        // initialize declared above. It passes this model's own uiHandler and navigationHandler.
        initialize(savedInstanceState, initialiseParams, navigationParams, uiHandler, navigationHandler);
    }

    @Override
    public final void onCheckPermissionsResult(List result) {
        ZPlatformDetailDataBridge detailDataBridge = this.detailBridge;
        if (detailDataBridge != null) {
            detailDataBridge.onCheckPermissionsResult(result);
        }
    }

    @Override
    public final void onRequestPermissionsResult(List result) {
        ZPlatformDetailDataBridge detailDataBridge = this.detailBridge;
        if (detailDataBridge != null) {
            detailDataBridge.onRequestPermissionsResult(result);
        }
    }

    @Override
    public final void onResultData(String resultKey, Bundle resultBundle) {
        ZPlatformDetailDataBridge detailDataBridge = this.detailBridge;
        if (detailDataBridge != null) {
            detailDataBridge.onResultData(resultKey, resultBundle);
        }
    }

    @Override
    public final Bundle passData() {
        ZPlatformDetailDataBridge detailDataBridge = this.detailBridge;
        if (detailDataBridge != null) {
            return detailDataBridge.passData();
        }
        return null;
    }
}
