/*
 * Carries out a navigation request for a ScreenFragment, given a Pair3 of a ZPAction and its
 * ZPlatformNavigationData. It resolves the action's navigation ids through the config's
 * navigationMap and picks the navigation whose key matches the request. Unless that navigation is
 * a backward transition, it pops to popUpTo, handles a finish request, registers a result
 * listener, and offers the action to the app's action listener. If the listener does not take it,
 * ScreenNavigator.performAction runs. A backward transition only calls updateDrawerLock(false).
 */
package com.zoho.desk.platform.sdk.v2.ui.fragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.content.Context;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.ActivityResultHelper;
import com.zoho.desk.platform.sdk.navigation.ScreenNavigator;
import com.zoho.desk.platform.sdk.navigation.ZPlatformOnActionListener;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.provider.FragmentState2;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.util.CallbackUtil;
import com.zoho.desk.platform.sdk.v2.ui.util.FragmentUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import unnamed.FormUtils;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import unnamed.Pair3;

public final class NavigationActionHandler extends SuspendLambda implements Function2 {
    public Object actionData;
    public final ScreenFragment this$0;

    public NavigationActionHandler(ScreenFragment screenFragment, Continuation continuation) {
        super(2, continuation);
        this.this$0 = screenFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        NavigationActionHandler navigationActionHandler = new NavigationActionHandler(this.this$0, continuation);
        navigationActionHandler.actionData = obj;
        return navigationActionHandler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((NavigationActionHandler) create((Pair3) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FormUtils.throwOnFailure(obj);
        Pair3 pair = (Pair3) this.actionData;
        Object found = null;
        Object value = null;
        ScreenFragment screenFragment = this.this$0;
        ZPlatformUIProto.ZPAction action = (ZPlatformUIProto.ZPAction) pair.first;
        ZPlatformNavigationData navData = (ZPlatformNavigationData) pair.second;
        AppDataProvider value2 = (AppDataProvider) screenFragment.appDataProvider.getValue();
        ArrayList navigations = new ArrayList();
        // Ids missing from the map, or a null map, are skipped, so navigations keeps the resolved
        // entries in the action's order. Example: ids a, b, c with b absent give the list a, c.
        for (String navigationId : action.getNavigationIDsList()) {
            LinkedHashMap navigationMap = value2.config.navigationMap;
            if (navigationMap != null) {
                ZPlatformUIProto.ZPNavigation navigation = (ZPlatformUIProto.ZPNavigation) navigationMap.get(navigationId);
                if (navigation != null) {
                    navigations.add(navigation);
                }
            }
        }
        // Finds the first navigation whose key equals the request key. Intrinsics.areEqual treats
        // two null keys as equal, so a request without a key matches a navigation that also lacks
        // one.
        Iterator it = navigations.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object next = it.next();
            if (Intrinsics.areEqual(((ZPlatformUIProto.ZPNavigation) next).getNavigationKey(), navData.getNavigationKey())) {
                found = next;
                break;
            }
        }
        ZPlatformUIProto.ZPNavigation zPNavigation = (ZPlatformUIProto.ZPNavigation) found;
        if (zPNavigation == null) {
            // lastOrNull yields null on an empty list, so an action whose ids all failed to
            // resolve ends up with no navigation.
            ZPlatformUIProto.ZPNavigation zPNavigation2 = (ZPlatformUIProto.ZPNavigation) CollectionsKt.lastOrNull(navigations);
            AppDataProvider value3 = (AppDataProvider) screenFragment.appDataProvider.getValue();
            String navigationKey = navData.getNavigationKey();
            // Looks for a native action whose key equals the navigation key; only whether one
            // exists matters, so the loop stops at the first match.
            Iterator it2 = action.getNativeActionsList().iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                }
                Object next2 = it2.next();
                if (Intrinsics.areEqual(((ZPlatformUIProto.ZPNativeAction) next2).getNativeActionKey(), navigationKey)) {
                    value = next2;
                    break;
                }
            }
            // A matching native action leaves no navigation; otherwise the last listed navigation is used.
            zPNavigation = value == null ? zPNavigation2 : null;
        }
        // A null navigation counts as non-backward, so a request with no resolved navigation, or
        // with a matching native action, still takes the full path below.
        if (zPNavigation == null || zPNavigation.getTransitionType() != ZPlatformUIProto.ZPNavigation.ZPTransitionType.backward) {
            String popUpTo = navData.getPopUpTo();
            // ScreenNavigator.popFragmentsUntilTag is called on the parent manager with the tag
            // and a PopUpToCallback for this fragment, and this happens before any finish
            // handling.
            if (popUpTo != null) {
                ScreenNavigator navigator = (ScreenNavigator) ((AppDataProvider) screenFragment.appDataProvider.getValue()).screenNavigatorFlow.getValue();
                FragmentManager parentFragmentManager = screenFragment.getParentFragmentManager();
                PopUpToCallback popUpToCallback = new PopUpToCallback(screenFragment);
                ScreenNavigator.popFragmentsUntilTag(parentFragmentManager, popUpTo, popUpToCallback);
            }
            if (navData.isFinish()) {
                // finishRequested is set in all three cases. Drawer screens then call
                // updateDrawerLock(false), embedded screens act on their parent fragment manager,
                // and other screens act on the navigator host's manager.
                screenFragment.finishRequested = true;
                if ((Boolean) screenFragment.isDrawerScreen.getValue()) {
                    screenFragment.updateDrawerLock(false);
                } else if ((Boolean) screenFragment.isEmbedded.getValue()) {
                    FragmentManager parentFragmentManager2 = screenFragment.getParentFragmentManager();
                    // Which of the two paths runs depends on whether UiUtils.getTopFragment
                    // reports this fragment as the top of the parent manager.
                    if (Intrinsics.areEqual(UiUtils.getTopFragment(parentFragmentManager2), screenFragment)) {
                        screenFragment.getParentFragmentManager().U();
                    } else {
                        FragmentManager parentFragmentManager3 = screenFragment.getParentFragmentManager();
                        BackStackRecord backStackRecord = new BackStackRecord(parentFragmentManager3);
                        backStackRecord.p(screenFragment);
                        backStackRecord.j();
                    }
                } else {
                    FragmentManager fragmentManager = ((ScreenNavigator) ((AppDataProvider) screenFragment.appDataProvider.getValue()).screenNavigatorFlow.getValue()).host.getFragmentManager();
                    // The host may return no fragment manager, in which case this step is skipped.
                    if (fragmentManager != null) {
                        fragmentManager.U();
                    }
                }
            }
            // A request key registers a result listener for this fragment through FragmentUtils,
            // whether or not the listener below consumes the action.
            String requestKey = navData.getRequestKey();
            if (requestKey != null) {
                FragmentUtils.registerResultListener(screenFragment, requestKey);
            }
            ZPlatformOnActionListener prepareActionListener = ((AppDataProvider) screenFragment.appDataProvider.getValue()).actionListenerHolder.prepareActionListener();
            String rUid = ((FragmentState2) screenFragment.fragmentState.getValue()).screen.getRUid();
            String navigationKey2 = navData.getNavigationKey();
            // A missing navigation key is sent to the listener as the empty string.
            if (navigationKey2 == null) {
                navigationKey2 = "";
            }
            // The app's listener gets the first chance. When onZPlatformAction returns true the
            // navigator is not called; on false, performAction receives this fragment's
            // activityResultHelper, a NavigationCallback, its context, the container view id and
            // the resolved defaults.
            if (!prepareActionListener.onZPlatformAction(rUid, navigationKey2, NullProviderLambda.INSTANCE)) {
                ScreenNavigator value4 = (ScreenNavigator) ((AppDataProvider) screenFragment.appDataProvider.getValue()).screenNavigatorFlow.getValue();
                NullResultLambda nullResultLambda = NullResultLambda.INSTANCE;
                ActivityResultHelper activityResultHelper = screenFragment.activityResultHelper;
                NavigationCallback navigationCallback = new NavigationCallback(screenFragment);
                Context requireContext = screenFragment.requireContext();
                AppDataProvider value5 = (AppDataProvider) screenFragment.appDataProvider.getValue();
                // A null containerViewId is reported through CallbackUtil with the provider's
                // source; performAction is still called afterwards with that value.
                if (value5.containerViewId == null) {
                    CallbackUtil.reportError(value5.source, "ContainerViewId should be provided");
                }
                value4.performAction(action, nullResultLambda, activityResultHelper, navigationCallback, navData, requireContext, value5.containerViewId,
                        ((AppDataProvider) screenFragment.appDataProvider.getValue()).resolveDefaults());
            }
        } else {
            // A backward transition skips popUpTo, finish handling, the result listener and the
            // dispatch.
            screenFragment.updateDrawerLock(false);
        }
        return Unit.INSTANCE;
    }
}
