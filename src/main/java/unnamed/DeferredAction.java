/*
 * Runs one of many small deferred actions against a single target object, picked by the caseIndex
 * given at construction. Each case casts the target to its own expected type, so a target of the
 * wrong type fails with ClassCastException. Side-effect cases return UnitValue.INSTANCE; the
 * others compute and return a value such as an input connection, a ViewModel, a saved state
 * handle, a descriptor or an error message. The ViewModel cases build a provider from the owner's
 * store, factory and extras, then fetch the model under a key made from the class's qualified
 * name.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.BaseInputConnection;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.zoho.creator.app.R;
import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.NewThemeSearchBottomSheetFragment;
import com.zoho.creator.ui.base.NewThemeSearchFragment;
import com.zoho.creator.ui.base.OpenUrlUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCFragment;
import com.zoho.creator.ui.base.connection.PaymentGatewayAddNewFragment;
import com.zoho.creator.ui.base.views.ZCPopupWindow;
import com.zoho.creator.ui.base.zcmodelsession.android.interfaces.ZCCompBasedContainerHelper;
import com.zoho.creator.ui.form.fileUpload.multiFileUpload.MultiFilePreviewActivity;
import com.zoho.creator.ui.form.image.multiImage.MultiImagePreviewActivity;

import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.locks.Lock;

public final class DeferredAction implements a27 {
    /**
     * Set at construction; it picks the switch arm, so it must agree with the type of target.
     */
    public final int caseIndex;
    public final Object target;

    public DeferredAction(Object obj, int i) {
        this.caseIndex = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.caseIndex;
        Object result = null;
        UnitValue unitValue = UnitValue.INSTANCE;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Passing false makes a BaseInputConnection that is not a full editor, built on
                // the holder's context.
                return new BaseInputConnection(((SwitchLambdaBase) obj).context, false);
            case 1:
                WorkQueue store = (WorkQueue) ((StateHolder8) obj).state.a;
                // A paused store is left alone. Otherwise, entering while draining is already set
                // reports the message through nfc.a; then the entries are cleared and draining is
                // set, so a second entry is caught.
                if (!store.paused) {
                    if (store.draining) {
                        nfc.a("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                    }
                    store.clearEntries();
                    store.draining = true;
                    return unitValue;
                }
                return unitValue;
            case 2:
                ViewHolderState state = (ViewHolderState) obj;
                state.f = false;
                HashSet hashSet = new HashSet();
                // Walks two pairs of parallel lists, d with e and b with c, pairing entries by
                // index.
                wra objectArrayList = state.d;
                if (objectArrayList != null) {
                    Object[] a = objectArrayList.a;
                    int i3 = objectArrayList.b;
                    int i4 = 0;
                    while (i4 < i3) {
                        v49 node = (v49) a[i4];
                        wra objectArrayList2 = state.e;
                        // Creates the companion list on first use, before it is read at the same
                        // index.
                        if (objectArrayList2 == null) {
                            objectArrayList2 = new wra();
                            state.e = objectArrayList2;
                        }
                        ResourceHolder holder = (ResourceHolder) objectArrayList2.g(i4);
                        ModifierNode modifierNode = (ModifierNode) node.G.g;
                        // Only nodes whose n flag is set are passed, with their holder, to
                        // ViewHolderState.b; the other nodes are skipped.
                        if (modifierNode.n) {
                            ViewHolderState.b(modifierNode, holder);
                        }
                        i4++;
                    }
                    objectArrayList.e();
                    wra objectArrayList3 = state.e;
                    if (objectArrayList3 != null) {
                        objectArrayList3.e();
                    }
                }
                wra objectArrayList4 = state.b;
                if (objectArrayList4 != null) {
                    Object[] a2 = objectArrayList4.a;
                    int i5 = objectArrayList4.b;
                    for (int i6 = 0; i6 < i5; i6++) {
                        ModifierNode removedNode = (ne1) a2[i6];
                        wra objectArrayList5 = state.c;
                        if (objectArrayList5 == null) {
                            objectArrayList5 = new wra();
                            state.c = objectArrayList5;
                        }
                        ResourceHolder holder = (ResourceHolder) objectArrayList5.g(i6);
                        // Applies the same rule as the first loop to the b list, with c as its
                        // lazily created companion.
                        if (removedNode.n) {
                            ViewHolderState.b(removedNode, holder);
                        }
                    }
                    objectArrayList4.e();
                    wra objectArrayList6 = state.c;
                    if (objectArrayList6 != null) {
                        objectArrayList6.e();
                    }
                }
                Iterator it = hashSet.iterator();
                while (it.hasNext()) {
                    ne1 consumer = (ne1) it.next();
                    consumer.c1();
                }
                return unitValue;
            case 3:
                ImageRegistry field = (ImageRegistry) obj;
                // A read-only field ignores the request and returns Unit.
                if (!field.getZcField().isReadOnly()) {
                    field.requestFocus();
                    field.prepareForInput();
                    FieldPresenter presenter = field.presenter;
                    FieldAction action = new FieldAction(field, 2);
                    FragmentActivity requireActivity = presenter.fragment.requireActivity();
                    com.zoho.creator.ui.form.FormFragment formFragment = presenter.fragment;
                    ValueCallback callback = new ValueCallback(action, 17);
                    // Above API 28 the callback gets TRUE at once, with no permission check. On
                    // API 28 and below, AppPermissionsUtil.checkPermissions runs with the activity
                    // and fragment, and onGranted is called right away only when that check
                    // returns true.
                    if (Build.VERSION.SDK_INT > 28) {
                        Boolean valueOf = Boolean.TRUE;
                        callback.invoke(valueOf);
                    } else {
                        PermissionResultCallback permissionCallback = new PermissionResultCallback(1, callback);
                        if (AppPermissionsUtil.checkPermissions(requireActivity, formFragment, 103, 211, true, false, null, permissionCallback)) {
                            permissionCallback.onGranted();
                        }
                    }
                    return unitValue;
                }
                return unitValue;
            case 4: {
                l4h owner = (MultiFilePreviewActivity) obj;
                k4h viewModelStore = owner.getViewModelStore();
                SavedStateOwner factory = SavedStateRegistryHelper.g(owner);
                ty3 extras = SavedStateRegistryHelper.f(owner);
                b05 provider = new b05(viewModelStore, factory, extras);
                or8 modelClass = c8d.a.b(MultiFilePreviewViewModel.class);
                String qualifiedName = modelClass.i();
                // The key is the default-key prefix plus the qualified name; for a class named a.B
                // it is ...DefaultKey:a.B. A class with no qualified name is reported through
                // LogSink.r and the result stays null.
                if (qualifiedName != null) {
                    result = (MultiFilePreviewViewModel) provider.J(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                } else {
                    LogSink.r("Local and anonymous classes can not be ViewModels");
                }
                return result;
            }
            case 5: {
                l4h owner = (MultiImagePreviewActivity) obj;
                k4h viewModelStore = owner.getViewModelStore();
                SavedStateOwner factory = SavedStateRegistryHelper.g(owner);
                ty3 extras = SavedStateRegistryHelper.f(owner);
                b05 provider = new b05(viewModelStore, factory, extras);
                // Does the same lookup as the previous case, this time fetching AppListViewModel2
                // for the image preview activity.
                or8 modelClass = c8d.a.b(AppListViewModel2.class);
                String qualifiedName = modelClass.i();
                if (qualifiedName != null) {
                    result = (AppListViewModel2) provider.J(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                } else {
                    LogSink.r("Local and anonymous classes can not be ViewModels");
                }
                return result;
            }
            case 6:
                lva entry = ((NavEntryHolder) obj).h;
                // The handle can only be reached once entry.i is set and while the lifecycle state
                // is not DESTROYED. Each failed guard passes its own message to LogSink.p and
                // leaves the result null.
                if (entry.i) {
                    if (entry.j.i != LifecycleState3.DESTROYED) {
                        NavEntryHolder owner = entry.a;
                        // Unlike cases 4 and 5, the factory comes from entry.m rather than from
                        // SavedStateRegistryHelper.g.
                        SavedStateOwner factory = (SavedStateOwner) entry.m.getValue();
                        ty3 extras = SavedStateRegistryHelper.f(owner);
                        k4h viewModelStore = owner.getViewModelStore();
                        b05 provider = new b05(viewModelStore, factory, extras);
                        or8 modelClass = c8d.a.b(KeyedViewModel.class);
                        String qualifiedName = modelClass.i();
                        if (qualifiedName != null) {
                            // Returns the e0 field of the KeyedViewModel, not the model itself.
                            result = ((KeyedViewModel) provider.J(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName))).e0;
                        } else {
                            LogSink.r("Local and anonymous classes can not be ViewModels");
                        }
                    } else {
                        LogSink.p("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.");
                    }
                } else {
                    LogSink.p("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).");
                }
                return result;
            case 7:
                ((ZCPopupWindow) obj).dismiss();
                return unitValue;
            case 8:
                return ((EmptyPlacement) obj).d;
            case 9:
                return ((ValueProvider4) obj).a1();
            case 10:
                return (ValueHolder) ((ValueHolder2) obj).a.e.getValue();
            case 11:
                NewThemeSearchFragment ncfSearchableFragment = (NewThemeSearchFragment) obj;
                NewThemeSearchBottomSheetFragment bottomSheet = ncfSearchableFragment.parentBottomSheetFragment;
                // A missing parent sheet is reported through ug8.j0, and then throw null raises
                // NullPointerException.
                if (bottomSheet == null) {
                    ug8.j0("parentBottomSheetFragment");
                    throw null;
                }
                ZCFragmentHolder fragmentHolder = bottomSheet.operatorListener;
                // When the sheet has no operator listener, nothing is shown.
                if (fragmentHolder != null) {
                    FragmentManager supportFragmentManager = ncfSearchableFragment.getParentFragmentManager();
                    ScreenTypeSheetFragment next = new ScreenTypeSheetFragment();
                    Bundle arguments = new Bundle();
                    ZCFragment fragment = fragmentHolder.fragment;
                    // The arguments are filled only when the holder's fragment is a
                    // ZCCompBasedContainerHelper; otherwise the sheet gets an empty Bundle.
                    if (fragment instanceof ZCCompBasedContainerHelper) {
                        ((ZCCompBasedContainerHelper) fragment).writeArguments(arguments);
                    }
                    next.setArguments(arguments);
                    // Shows the sheet on the parent fragment manager under the tag
                    // new_theme_search_history.
                    next.show(supportFragmentManager, "new_theme_search_history");
                    return unitValue;
                }
                return unitValue;
            case 12:
                NotificationListFragment fragment2 = (NotificationListFragment) obj;
                NotificationRfidViewModel notificationRfidViewModel = fragment2.viewModel;
                // viewModel is checked twice, once before the properties are built and again
                // before load. A null in either check goes to ug8.j0, followed by throw null.
                if (notificationRfidViewModel != null) {
                    AsyncProperties properties = new AsyncProperties(notificationRfidViewModel);
                    properties.errorLayoutId = R.id.networkerrorlayout;
                    properties.progressBarId = R.id.relativelayout_progressbar;
                    properties.loadingType = 100;
                    NotificationRfidViewModel notificationRfidViewModel2 = fragment2.viewModel;
                    if (notificationRfidViewModel2 != null) {
                        notificationRfidViewModel2.load(properties);
                        return unitValue;
                    }
                    ug8.j0("viewModel");
                    throw null;
                }
                ug8.j0("viewModel");
                throw null;
            case 13:
                return "Unexpected end of input: yet to parse ".concat(((ParserState) obj).b());
            case 14:
                ResultChannel resultChannel = ((OfflineDataViewModel) obj).resultChannel;
                resultChannel.k(resultChannel.d());
                return unitValue;
            case 15:
                ((EntriesFragment) obj).refresh();
                return unitValue;
            case 16:
                return ((OfflineSetupFragment) obj).providedValue;
            case 17:
                return ((OfflineSetupFragment2) obj).providedValue;
            case 18:
                return ((OfflineSetupFragment3) obj).providedValue;
            case 19:
                return ((BaseOptionalProvider) (hrb) obj).e();
            case 20:
                BackNavigationHandler handler = (BackNavigationHandler) obj;
                return new BackNavigationHandlerHelper(handler);
            case 21:
                // Each call gets a new Condition from the Lock held in the lazy value, so callers
                // sharing that lock receive distinct conditions.
                return ((Lock) ((LazyValue) ((Holder5) obj).c).getValue()).newCondition();
            case 22:
                OpenUrlUtil.OpenUrlInfo openUrlInfo = (OpenUrlUtil.OpenUrlInfo) obj;
                // The display name comes from ZCBaseUtil.toDisplayName applied to the link name,
                // while the raw link name is kept alongside it; the extras are set on the result
                // afterwards.
                AppDetails appDetails = new AppDetails(openUrlInfo.source, ZCBaseUtil.toDisplayName(openUrlInfo.linkName), openUrlInfo.linkName, false, null);
                appDetails.setExtras(openUrlInfo.extras);
                return appDetails;
            case 23:
                NestedComponentFragment nestedFragment = (NestedComponentFragment) obj;
                // Passes the helper the host activity, the fragment, and the result of ug8.p on
                // the fragment's container and the fragment.
                return new ZCBaseHelperLambda(nestedFragment.requireHostActivity(), nestedFragment, ug8.p(NestedComponentFragment.getContainerOf(nestedFragment), nestedFragment));
            case 24:
                ValueHolderPair pair = (ValueHolderPair) obj;
                return pair.a.a(pair.b);
            case 25:
                ((PaymentGatewayAddNewFragment) obj).dismiss();
                return unitValue;
            case 26:
                CameraRequestContext requestContext = ((Holder6) obj).a;
                return new CameraHelper(requestContext);
            case 27:
                ParseHolder parseHolder = (ParseHolder) obj;
                // Wraps the holder's a value in single quotes, unlike case 13, which appends its
                // text without quotes.
                return ChildViews.s(new StringBuilder("Unexpected end of input: yet to parse '"), parseHolder.a, '\'');
            case 28:
                PolymorphicHolder polymorphicHolder = (PolymorphicHolder) obj;
                // Builds a descriptor named kotlinx.serialization.Polymorphic with an empty tce
                // array and a DispatchLambda4 over the holder, then pairs it with the holder's
                // base class.
                vce descriptor = ComposeUtils2.e("kotlinx.serialization.Polymorphic", SerializerHelper.b, new tce[0], new DispatchLambda4(polymorphicHolder, 23));
                or8 baseClass = polymorphicHolder.a;
                return new ru3(descriptor, baseClass);
            default:
                // Every caseIndex above 28, and any negative one, lands here.
                return ValueProvider7.n((ValueProvider7) obj);
        }
    }
}
