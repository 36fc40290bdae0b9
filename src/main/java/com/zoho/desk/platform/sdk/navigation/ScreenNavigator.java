/*
 * Turns screen and navigation definitions from the app's UI definition into fragment transactions,
 * and unwinds fragment stacks back to a tagged screen. Actions enter through performAction, which
 * matches the navigation data's key to a navigation or a native action; navigations go through
 * navigateTo and navigateWithDefaults$default to showScreen. showScreen builds the fragment with
 * createScreenFragment and adds it to or replaces it in a container. Each fragment gets a random
 * UUID that keys its binder in the shared BinderRegistry and is passed in its arguments, so the
 * fragment can later find that binder.
 */
package com.zoho.desk.platform.sdk.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.zoho.desk.platform.binder.core.ZPScreen;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.binder.core.util.ZPBaseBinder;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.proto.ZPlatformUIProtoConstants;
import com.zoho.desk.platform.sdk.PlatformActionCallback;
import com.zoho.desk.platform.sdk.ZPlatformSDK;
import com.zoho.desk.platform.sdk.provider.AppDataProvider;
import com.zoho.desk.platform.sdk.provider.FragmentState2;
import com.zoho.desk.platform.sdk.provider.ScreenIdPredicate;
import com.zoho.desk.platform.sdk.ui.fragments.BaseScreenFragment;
import com.zoho.desk.platform.sdk.ui.fragments.BottomSheetScreenFragment;
import com.zoho.desk.platform.sdk.ui.fragments.DialogFragmentScreen;
import com.zoho.desk.platform.sdk.ui.fragments.EditListFragment;
import com.zoho.desk.platform.sdk.ui.fragments.ListScreenFragment;
import com.zoho.desk.platform.sdk.ui.fragments.NavigableDrawerFragment;
import com.zoho.desk.platform.sdk.ui.fragments.PlatformScreenFragment;
import com.zoho.desk.platform.sdk.ui.util.UiUtils;
import com.zoho.desk.platform.sdk.util.BinderRegistry;
import com.zoho.desk.platform.sdk.util.CallbackUtil;
import com.zoho.desk.platform.sdk.v2.ui.fragment.ScreenFragment;
import com.zoho.desk.platform.sdk.view.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.UUID;

import kotlin.collections.CollectionsKt;
import unnamed.OnDemandValue;
import kotlin.jvm.internal.Intrinsics;
import unnamed.StringBuilderUtil;
import unnamed.StringFormatter;
import unnamed.TextJoin;
import unnamed.UnsafeLazyImpl3;

public final class ScreenNavigator {

    /**
     * Selects which ZPlatformSDK instance, and so which AppDataProvider, this navigator reads
     * screens, navigations and the container id from.
     */
    public final String appId;
    /**
     * Looked up once in the constructor and shared by every method, so the SDK instance for appId
     * must exist before a navigator is built.
     */
    public final AppDataProvider dataProvider;
    /**
     * Holds the ViewBuildContext that performAction reads through getValue, and only when a native
     * action matches the key.
     */
    public final OnDemandValue navigationState;

    public ScreenNavigator(String appId) {
        this.appId = appId;
        this.dataProvider = ZPlatformSDK.Companion.getInstance(appId).getAppDataProvider$ui_builder_sdk_release();
        this.navigationState = new UnsafeLazyImpl3(new ViewBuildContextProvider(this));
    }

    /**
     * Opens the screen matched by ScreenIdPredicate with screenName, or the first defined screen,
     * as a tracked, non-animated replace in the provider's container.
     */
    public final void navigateToScreen(String screenName, Bundle bundle) {
        AppDataProvider appDataProvider = this.dataProvider;
        LinkedHashMap screens = appDataProvider.uiDefinition.screens;
        ZPlatformUIProto.ZPScreen screen;
        // A null screens map or no match both lead to the fallback below.
        if (screens == null
                || (screen = (ZPlatformUIProto.ZPScreen) CallbackUtil.findValue(screens, new ScreenIdPredicate(screenName))) == null) {
            // Fall back to the first defined screen
            LinkedHashMap screens2 = appDataProvider.uiDefinition.screens;
            Collection values;
            Iterator it;
            // The fallback assumes a non-empty map, because Iterator.next() throws
            // NoSuchElementException when there are no values.
            screen = (screens2 == null || (values = screens2.values()) == null || (it = values.iterator()) == null) ? null : (ZPlatformUIProto.ZPScreen) it.next();
        }
        if (screen == null) {
            return;
        }
        FragmentManager fragmentManager = this.dataProvider.getFragmentManager();
        AppDataProvider provider = this.dataProvider;
        // The error is reported but the call still goes ahead; showScreen then returns at once on
        // the null container id.
        if (provider.containerViewId == null) {
            CallbackUtil.reportError(provider.appId, "ContainerViewId should be provided");
        }
        // The screen's rUid becomes both fragment tag and back stack name. Passing true for
        // isSingleFragmentInsideDrawer makes isAnimated false in showScreen, so this first screen
        // appears without the fade.
        showScreen(screen, fragmentManager, provider.containerViewId, bundle, false, screen.getRUid(), false, true, false, false, ZPlatformUIProto.ZPNavigation.ZPTransitionType.push);
    }

    /**
     * Bits in i mark which arguments take their default instead of the given value: 16
     * navigationData, 32 fragmentTag, 64 isInsideDrawer, 128 isSingleFragmentInsideDrawer, 256
     * isDrawerNavigationScreen, 512 transitionType. With i = 256, as navigateTo passes, every
     * given value is kept except isDrawerNavigationScreen, which becomes false.
     */
    public static void navigateWithDefaults$default(ScreenNavigator screenNavigator, String screenId, Bundle bundle, FragmentManager fragmentManager, Integer containerViewId, ZPlatformNavigationData navigationData, String fragmentTag, boolean isInsideDrawer, boolean isSingleFragmentInsideDrawer, boolean isDrawerNavigationScreen, ZPlatformUIProto.ZPNavigation.ZPTransitionType transitionType, int i) {
        ZPlatformNavigationData zPlatformNavigationData;
        // Without bit 16 the given navigationData is read directly for isAdd and isPassOn, so it
        // must be non-null then.
        if ((i & 16) != 0) {
            zPlatformNavigationData = ZPlatformNavigationData.Companion.invoke().build();
        } else {
            zPlatformNavigationData = navigationData;
        }
        ZPlatformUIProto.ZPScreen screen = screenNavigator.dataProvider.getScreen(screenId);
        if (screen != null) {
            // An unknown screenId ends the call with no fragment work and no error report.
            screenNavigator.showScreen(screen, fragmentManager, containerViewId, bundle, zPlatformNavigationData.isAdd(), (i & 32) != 0 ? null : fragmentTag, (i & 64) != 0 ? false : isInsideDrawer, (i & 128) != 0 ? false : isSingleFragmentInsideDrawer, (i & 256) != 0 ? false : isDrawerNavigationScreen, zPlatformNavigationData.isPassOn(), (i & 512) != 0 ? ZPlatformUIProto.ZPNavigation.ZPTransitionType.push : transitionType);
        }
    }

    /**
     * Returns the fragment for a screen with its arguments already set, or null when the screen
     * type maps to no fragment class.
     */
    public final NavigableDrawerFragment createScreenFragment(ZPlatformUIProto.ZPScreen screen, Bundle bundle, boolean isChild, boolean isDrawerNavigationScreen, boolean isAnimated) {
        BaseScreenFragment field;
        // The UUID is the link between fragment and binder: it keys the binder in the registry and
        // is stored in the fragment's arguments under Z_PLATFORM_FRAGMENT_UID.
        String fragmentUid = UUID.randomUUID().toString();
        BinderRegistry binderRegistry = this.dataProvider.binderRegistry;
        HashMap map = binderRegistry.binders;
        Object binderObject = map.get(fragmentUid);
        // A fresh random UUID is normally absent, so the factory builds a binder from the screen
        // and bundle and stores it. This happens before the type check, so a binder is registered
        // even when null is returned.
        if (binderObject == null) {
            binderObject = (ZPBaseBinder) binderRegistry.binderFactory.invoke(screen, bundle);
            map.put(fragmentUid, binderObject);
        }
        ZPBaseBinder binder = (ZPBaseBinder) binderObject;
        // ZPScreen binders always get the v2 ScreenFragment, whatever the screen type, and its
        // arguments carry no Z_PLATFORM_IS_ANIMATED key.
        if (binder instanceof ZPScreen) {
            NavigableDrawerFragment screenFragment = new ScreenFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("Z_PLATFORM_FRAGMENT_UID", fragmentUid);
            bundle2.putString("Z_PLATFORM_SCREEN_UID", screen.getUid());
            bundle2.putString("Z_PLATFORM_APP_ID", this.appId);
            bundle2.putBundle("Z_PLATFORM_ARGUMENTS", bundle);
            bundle2.putBoolean("Z_PLATFORM_IS_CHILD_FRAGMENT", isChild);
            bundle2.putBoolean("Z_PLATFORM_IS_DRAWER_NAVIGATION_SCREEN", isDrawerNavigationScreen);
            screenFragment.setArguments(bundle2);
            return screenFragment;
        }
        ZPlatformUIProtoConstants.ZPScreenType screenType = screen.getScreenType();
        // A null screen type gives -1, which drops through to the null return; otherwise the
        // switch map turns the enum ordinal into case numbers 1 to 7.
        int i = screenType == null ? -1 : NavigationSwitchMaps.$SwitchMap$com$zoho$desk$platform$proto$ZPlatformUIProtoConstants$ZPScreenType[screenType.ordinal()];
        if (i == 1 || i == 2) {
            field = new ListScreenFragment();
        } else if (i == 3) {
            field = new EditListFragment();
        } else if (i == 4 || i == 5) {
            field = new PlatformScreenFragment();
        } else if (i == 6) {
            field = new BottomSheetScreenFragment();
        } else {
            // Any case outside 1 to 7 yields no fragment, and showScreen then does nothing.
            if (i != 7) {
                return null;
            }
            field = new DialogFragmentScreen();
        }
        // Same keys as the ScreenFragment branch, plus Z_PLATFORM_IS_ANIMATED for these fragment
        // classes.
        Bundle bundle32 = new Bundle();
        bundle32.putString("Z_PLATFORM_FRAGMENT_UID", fragmentUid);
        bundle32.putString("Z_PLATFORM_SCREEN_UID", screen.getUid());
        bundle32.putString("Z_PLATFORM_APP_ID", this.appId);
        bundle32.putBundle("Z_PLATFORM_ARGUMENTS", bundle);
        bundle32.putBoolean("Z_PLATFORM_IS_ANIMATED", isAnimated);
        bundle32.putBoolean("Z_PLATFORM_IS_CHILD_FRAGMENT", isChild);
        bundle32.putBoolean("Z_PLATFORM_IS_DRAWER_NAVIGATION_SCREEN", isDrawerNavigationScreen);
        field.setArguments(bundle32);
        return field;
    }

    /**
     * Runs one navigation or native action for an action. The key from navigationData is tried
     * first against navigations, then against native actions, and finally the action's first
     * navigation is used. An error is reported only when all three find nothing.
     */
    public final void performAction(ZPlatformUIProto.ZPAction action, Function0 argumentsProvider, PlatformActionCallback actionCallback, Function2 nativeActionCallback, ZPlatformNavigationData navigationData, Context context, Integer containerViewId, FragmentManager fragmentManager) {
        AppDataProvider appDataProvider = this.dataProvider;
        ArrayList navigations = new ArrayList<>();
        // IDs with no entry in the navigations map, or a null map, are skipped, so navigations
        // keeps the action's order minus unknown IDs.
        for (String navigationId : action.getNavigationIDsList()) {
            LinkedHashMap navigationMap = appDataProvider.uiDefinition.navigations;
            if (navigationMap != null) {
                ZPlatformUIProto.ZPNavigation navigation = (ZPlatformUIProto.ZPNavigation) navigationMap.get(navigationId);
                if (navigation != null) {
                    navigations.add(navigation);
                }
            }
        }
        // Linear search for the first navigation whose key equals the requested one;
        // Intrinsics.areEqual is null-safe, so a null key matches a navigation whose key is also
        // null.
        Iterator it = navigations.iterator();
        String keyText = null;
        Object matched;
        do {
            if (!it.hasNext()) {
                matched = null;
                break;
            }
            matched = it.next();
        } while (!Intrinsics.areEqual(((ZPlatformUIProto.ZPNavigation) matched).getNavigationKey(), navigationData.getNavigationKey()));
        ZPlatformUIProto.ZPNavigation zPNavigation = (ZPlatformUIProto.ZPNavigation) matched;
        Unit unit = Unit.INSTANCE;
        if (zPNavigation == null) {
            // No navigation with this key, so look for a native action with it
            String navigationKey = navigationData.getNavigationKey();
            Iterator actionIterator = action.getNativeActionsList().iterator();
            Object matchedAction;
            do {
                if (!actionIterator.hasNext()) {
                    matchedAction = null;
                    break;
                }
                matchedAction = actionIterator.next();
            } while (!Intrinsics.areEqual(((ZPlatformUIProto.ZPNativeAction) matchedAction).getNativeActionKey(), navigationKey));
            ZPlatformUIProto.ZPNativeAction nativeAction = (ZPlatformUIProto.ZPNativeAction) matchedAction;
            if (nativeAction != null) {
                // The navigation state is read only on this path.
                ViewBuildContext viewBuildContext = (ViewBuildContext) this.navigationState.getValue();
                ZPlatformUIProto.ZPNativeAction.ZPNativeActionType nativeActionType = nativeAction.getNativeActionType();
                viewBuildContext.handleNativeAction(context, nativeActionType, actionCallback, nativeActionCallback, navigationData);
            } else {
                // Fallback: with no key match anywhere, the action's first resolved navigation
                // runs.
                ZPlatformUIProto.ZPNavigation firstNavigation = (ZPlatformUIProto.ZPNavigation) CollectionsKt.firstOrNull(navigations);
                if (firstNavigation != null) {
                    navigateTo(firstNavigation, argumentsProvider, navigationData, containerViewId, fragmentManager);
                } else {
                    // unit set to null is the only signal for the error below, so a navigateTo
                    // that returns early on a null destination still counts as handled.
                    unit = null;
                }
            }
        } else {
            navigateTo(zPNavigation, argumentsProvider, navigationData, containerViewId, fragmentManager);
        }
        // The key phrase goes into the message only when a key exists; otherwise keyPart is empty
        // and the message names just the action key.
        if (unit == null) {
            String navigationKey = navigationData.getNavigationKey();
            if (navigationKey != null) {
                keyText = TextJoin.join(' ', "with key ", navigationKey);
            }
            String keyPart = keyText == null ? "" : keyText;
            CallbackUtil.reportError(this.appId, StringBuilderUtil.builderOf("There is no navigation or native action ", keyPart, "found in navigationList for the action ")
                    .append(action.getActionKey()).toString());
        }
    }

    /**
     * Builds the argument bundle and the drawer-aware target (manager, container, single-fragment
     * flag) for a navigation, then opens its destination. A null destinationId makes the call a
     * silent no-op.
     */
    public final void navigateTo(ZPlatformUIProto.ZPNavigation navigation, Function0 arguments, ZPlatformNavigationData navigationData, Integer containerViewId, FragmentManager fragmentManager) {
        String destinationId = navigation.getDestinationId();
        if (destinationId == null) {
            return;
        }
        // Provider arguments come first and passData is merged over them, so a key present in both
        // takes the passData value.
        Bundle bundle = (Bundle) arguments.invoke();
        if (bundle == null) {
            bundle = new Bundle();
        }
        Bundle passData = navigationData.getPassData();
        if (passData != null) {
            bundle.putAll(passData);
        }
        Bundle bundle2 = bundle;
        boolean isInsideDrawer = navigation.getConfiguration().getIsInsideDrawer();
        // The navigation's addToBackStack setting is turned into the fragment tag, which
        // showScreen also uses as the back stack name when it is non-null.
        String fragmentTag = UiUtils.getBackStackName(navigation.getConfiguration().getAddToBackStack());
        // Outside a drawer the caller's manager and container are ignored; the null manager makes
        // showScreen use the provider's manager.
        if (!isInsideDrawer) {
            fragmentManager = null;
        }
        Integer constraintLayoutId = isInsideDrawer ? containerViewId : null;
        // Inside a drawer but with a null containerViewId, this also falls back to the provider's
        // container id.
        if (constraintLayoutId == null) {
            AppDataProvider appDataProvider = this.dataProvider;
            if (appDataProvider.containerViewId == null) {
                CallbackUtil.reportError(appDataProvider.appId, "ContainerViewId should be provided");
            }
            constraintLayoutId = appDataProvider.containerViewId;
        }
        Integer num = constraintLayoutId;
        boolean isSingleFragment = false;
        // The flag is true only when the drawer's manager lists exactly one fragment. For example,
        // a list of size 1 gives true, and showScreen then skips the fade animation.
        if (isInsideDrawer && fragmentManager != null) {
            List fragments = fragmentManager.c.f();
            if (fragments != null) {
                isSingleFragment = fragments.size() == 1;
            }
        }
        ZPlatformUIProto.ZPNavigation.ZPTransitionType transitionType = navigation.getTransitionType();
        // Mask 256 keeps every argument given here and forces isDrawerNavigationScreen to false.
        navigateWithDefaults$default(this, destinationId, bundle2, fragmentManager, num, navigationData, fragmentTag, isInsideDrawer, isSingleFragment, false, transitionType, 256);
    }

    /**
     * Creates the fragment and queues an add or a replace into containerViewId. A null container
     * id, a null fragment or no manager at all each end the call before any transaction is built.
     */
    public final void showScreen(ZPlatformUIProto.ZPScreen screen, FragmentManager fragmentManager, Integer containerViewId, Bundle arguments, boolean isAdd, String cardUid, boolean isInsideDrawer, boolean isSingleFragmentInsideDrawer, boolean isDrawerNavigationScreen, boolean isPassOn, ZPlatformUIProto.ZPNavigation.ZPTransitionType transitionType) {
        if (containerViewId == null) {
            return;
        }
        // Example: a push of a list screen with isPassOn false, more than one drawer fragment and
        // no drawer-navigation flag in arguments is animated. Pass-on navigations, action sheets,
        // alerts, single drawer fragments and drawer-navigation arguments are not.
        boolean isAnimated = !isPassOn && screen.getScreenType() != ZPlatformUIProtoConstants.ZPScreenType.actionSheet
                && screen.getScreenType() != ZPlatformUIProtoConstants.ZPScreenType.alert && !isSingleFragmentInsideDrawer
                && (arguments == null || !arguments.getBoolean("Z_PLATFORM_IS_DRAWER_NAVIGATION_SCREEN"));
        NavigableDrawerFragment screenFragment = createScreenFragment(screen, arguments, isInsideDrawer, isDrawerNavigationScreen, isAnimated);
        if (screenFragment == null) {
            return;
        }
        // A caller's manager wins; the provider's is the fallback, as navigateTo relies on outside
        // drawers.
        if (fragmentManager == null) {
            fragmentManager = this.dataProvider.getFragmentManager();
        }
        if (fragmentManager == null) {
            return;
        }
        BackStackRecord transaction = new BackStackRecord(fragmentManager);
        // Alerts are added with container id 0, so they go into no view container, and they never
        // get the custom animations.
        if (screen.getScreenType() == ZPlatformUIProtoConstants.ZPScreenType.alert) {
            transaction.doAddOp(0, screenFragment, cardUid, 1);
        } else {
            // Enter uses the fade-in, exit and pop-enter have none, and pop-exit uses the
            // fade-out.
            if (isAnimated) {
                transaction.setCustomAnimations(R.animator.z_platform_fade_in, 0, 0, R.animator.z_platform_fade_out);
            }
            if (screenFragment instanceof ScreenFragment) {
                // For v2 ScreenFragment the transition type decides: present, or an action sheet,
                // adds on top; anything else replaces the container's contents. isAdd is not
                // consulted here.
                if (transitionType == ZPlatformUIProto.ZPNavigation.ZPTransitionType.present || screen.getScreenType() == ZPlatformUIProtoConstants.ZPScreenType.actionSheet) {
                    transaction.doAddOp(containerViewId, screenFragment, cardUid, 1);
                } else {
                    transaction.replace(containerViewId, screenFragment, cardUid);
                }
            } else if (isAdd || screen.getScreenType() == ZPlatformUIProtoConstants.ZPScreenType.actionSheet) {
                transaction.doAddOp(containerViewId, screenFragment, cardUid, 1);
            } else {
                transaction.replace(containerViewId, screenFragment, cardUid);
            }
        }
        // Only a non-null tag puts the transaction on the back stack, under the same name as the
        // fragment tag.
        if (cardUid != null) {
            transaction.addToBackStack(cardUid);
        }
        transaction.j();
    }

    /**
     * Builds a child, non-animated, non-drawer-navigation fragment for drawerId, or returns null
     * when the id is not a key of the screens map or getScreen finds nothing.
     */
    public final NavigableDrawerFragment createFragmentForScreen(String drawerId, Bundle arguments) {
        LinkedHashMap screens = this.dataProvider.uiDefinition.screens;
        // The direct map lookup needs drawerId to be an exact key, before getScreen is asked for
        // the screen.
        boolean hasScreen = (screens != null ? (ZPlatformUIProto.ZPScreen) screens.get(drawerId) : null) != null;
        if (hasScreen) {
            ZPlatformUIProto.ZPScreen screen = this.dataProvider.getScreen(drawerId);
            if (screen != null) {
                return createScreenFragment(screen, arguments, true, false, false);
            }
        }
        return null;
    }

    /**
     * Walks back to the fragment tagged tag, first in fragmentManager itself and otherwise in the
     * child managers of container screens. It sets drawerReady on each fragment being left and
     * adjusts the stored back stack counts before calling V.
     */
    public static void popFragmentsUntilTag(FragmentManager fragmentManager, String tag, Function0 onBackStackEmptied) {
        List fragments = fragmentManager.c.f();
        // screenFragments ends up holding the NavigableDrawerFragment entries of the manager's
        // list in their original order; other fragment types are left out.
        ArrayList screenFragments = StringFormatter.newArrayList(fragments);
        for (Object fragment : fragments) {
            if (fragment instanceof NavigableDrawerFragment) {
                screenFragments.add(fragment);
            }
        }
        ArrayList tags = new ArrayList<>();
        for (NavigableDrawerFragment fragment : (ArrayList<NavigableDrawerFragment>) screenFragments) {
            String fragmentTag = fragment.getTag();
            if (fragmentTag != null) {
                tags.add(fragmentTag);
            }
        }
        int popCount = 0;
        if (tags.contains(tag)) {
            // The tag is in this manager: mark everything above it and pop
            for (int index = screenFragments.size() - 1; -1 < index; index--) {
                NavigableDrawerFragment fragment = (NavigableDrawerFragment) screenFragments.get(index);
                fragment.drawerReady = true;
                popCount++;
                if (Intrinsics.areEqual(fragment.getTag(), tag)) {
                    break;
                }
            }
            // The callback fires only when I() equals the number of fragments marked above.
            fragmentManager.V(1, tag);
            if (fragmentManager.I() == popCount) {
                onBackStackEmptied.invoke();
            }
            return;
        }
        // Only screens whose fragment state reports child screens are searched for the tag in the
        // next step.
        ArrayList containerFragments = new ArrayList<>();
        for (Object fragment : screenFragments) {
            if (((FragmentState2) ((NavigableDrawerFragment) fragment).fragmentState.getValue()).hasChildScreens) {
                containerFragments.add(fragment);
            }
        }
        if (!containerFragments.isEmpty() && !containerFragments.isEmpty()) {
            // Otherwise look for the tag inside the child managers of container screens
            containers:
            for (NavigableDrawerFragment container : (ArrayList<NavigableDrawerFragment>) containerFragments) {
                // The first container whose child screens carry the tag triggers the unwinding
                // below; containers without it are skipped.
                FragmentManager childFragmentManager = container.getChildFragmentManager();
                ArrayList childFragments = UiUtils.getScreenFragments(childFragmentManager);
                if (childFragments.isEmpty()) {
                    continue;
                }
                Iterator it = childFragments.iterator();
                do {
                    if (!it.hasNext()) {
                        continue containers;
                    }
                } while (!Intrinsics.areEqual(((NavigableDrawerFragment) it.next()).getTag(), tag));
                // Candidates are scanned from the last container to the first. Each one whose
                // children lack the tag gets W() on its child manager before the scan moves to the
                // next.
                for (int index = containerFragments.size() - 1; -1 < index; index--) {
                    NavigableDrawerFragment candidate = (NavigableDrawerFragment) containerFragments.get(index);
                    List candidateFragments = candidate.getChildFragmentManager().c.f();
                    ArrayList candidateChildren = StringFormatter.newArrayList(candidateFragments);
                    for (Object fragment : candidateFragments) {
                        if (fragment instanceof NavigableDrawerFragment) {
                            candidateChildren.add(fragment);
                        }
                    }
                    ArrayList childTags = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(candidateChildren, 10));
                    for (NavigableDrawerFragment child : (ArrayList<NavigableDrawerFragment>) candidateChildren) {
                        childTags.add(child.getTag());
                    }
                    // Inside the candidate holding the tag, children from the last down to the
                    // tagged one are marked, and lastChildBackStackCount drops by one for each.
                    if (childTags.contains(tag)) {
                        candidate.drawerReady = true;
                        int childIndex = candidateChildren.size() - 1;
                        while (-1 < childIndex) {
                            NavigableDrawerFragment child = (NavigableDrawerFragment) candidateChildren.get(childIndex);
                            child.drawerReady = true;
                            candidate.lastChildBackStackCount--;
                            if (!Intrinsics.areEqual(child.getTag(), tag)) {
                                childIndex--;
                                continue;
                            }
                            // popCount becomes 1 only when the tagged child sits at index 1.
                            // Example: children X, Y, Z with tag Y marks Z and Y, stops at index 1
                            // and sets popCount 1; with tag X it stops at index 0 and popCount
                            // stays 0.
                            if (childIndex == 1) {
                                popCount = 1;
                            }
                            break;
                        }
                        // Every top-level screen from the candidate to the end is marked. When
                        // popCount is 0, each step also lowers the candidate's lastBackStackCount,
                        // never below 0.
                        int iIndexOf = screenFragments.indexOf(candidate);
                        int iSize = screenFragments.size() - 1;
                        if (iIndexOf <= iSize) {
                            while (true) {
                                ((NavigableDrawerFragment) screenFragments.get(iIndexOf)).drawerReady = true;
                                if (popCount == 0) {
                                    int backStackCount = candidate.lastBackStackCount;
                                    if (backStackCount > 0) {
                                        backStackCount--;
                                        candidate.lastBackStackCount = backStackCount;
                                    }
                                }
                                if (iIndexOf == iSize) {
                                    break;
                                }
                                iIndexOf++;
                            }
                        }
                        // Searches, from the end, the top-level screens whose backEnabled value is
                        // false for the one whose screen rUid equals the candidate's tag.
                        if (popCount == 1) {
                            String candidateTag = candidate.getTag();
                            ArrayList allFragments = UiUtils.getScreenFragments(fragmentManager);
                            ArrayList activeFragments = new ArrayList<>();
                            for (Object fragment : allFragments) {
                                if (!((Boolean) ((NavigableDrawerFragment) fragment).backEnabled.getValue())) {
                                    activeFragments.add(fragment);
                                }
                            }
                            // If no active screen matches, the child and parent V calls run and
                            // the method returns.
                            ListIterator listIterator = activeFragments.listIterator(activeFragments.size());
                            do {
                                if (!listIterator.hasPrevious()) {
                                    candidate.getChildFragmentManager().V(1, tag);
                                    fragmentManager.V(popCount, candidate.getTag());
                                    return;
                                }
                            } while (!Intrinsics.areEqual(((FragmentState2) ((NavigableDrawerFragment) listIterator.previous()).fragmentState.getValue()).screen.getRUid(), candidateTag));
                            // The container is the first remaining screen, so close the activity
                            if (listIterator.nextIndex() == 0) {
                                Activity activity = candidate.getActivity();
                                if (activity != null) {
                                    activity.finish();
                                    return;
                                }
                                return;
                            }
                        }
                        // Reached when popCount is 0, or when the matched container is not first:
                        // the child manager unwinds to the tag, then the parent uses popCount with
                        // the candidate's tag.
                        candidate.getChildFragmentManager().V(1, tag);
                        fragmentManager.V(popCount, candidate.getTag());
                        return;
                    }
                    candidate.getChildFragmentManager().W();
                }
                // Only the first container found holding the tag is handled; the outer loop never
                // moves on to another container.
                return;
            }
        }
    }

}
