/*
 * Handles the accepted and dismissed outcomes delivered to an AppPermissionRequestCallback on
 * behalf of an ARViewerFragment, with the behaviour picked by callbackKind. Kind 0 switches the
 * host into AR mode on acceptance and returns it to OBJECT mode on dismissal. On acceptance it
 * either shows the AR container for a missing or marker-scan child fragment, or rebinds an
 * existing ArSceneFragment. Any other kind loads AR markers into the host's view model on
 * acceptance and clicks the host's cancel button on dismissal. Required host fields such as
 * viewModel and the layout views must already be set, or the uninitialized-property check makes
 * the call fail.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.tabs.TabLayout;
import com.zoho.creator.ar.ModelSceneView;
import com.zoho.creator.ui.ar.ARViewerFragment;
import com.zoho.creator.ui.ar.ArMarkerScanFragment;
import com.zoho.creator.ui.ar.R;
import com.zoho.creator.ui.base.AsyncProperties;
import com.zoho.creator.ui.base.ar.interfaces.ARViewerModeChangeListener;
import com.zoho.creator.ui.base.ar.model.ARViewerMode;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.base.interfaces.AppPermissionRequestCallback;

import java.util.ArrayList;
import java.util.List;

public final class ArModeCallback implements AppPermissionRequestCallback {
    // Selects which of the two callback behaviours this instance runs.
    public final int callbackKind;
    /**
     * Fragment whose views, view model and mode fields both behaviours read and change.
     */
    public final ARViewerFragment host;

    public ArModeCallback(ARViewerFragment aRViewerFragment, int i) {
        this.callbackKind = i;
        this.host = aRViewerFragment;
    }

    @Override
    public final void onAccepted() {
        // Only 0 selects the AR switch; every other value falls through to the marker-loading
        // default branch.
        switch (this.callbackKind) {
            case 0:
                ARViewerFragment fragment = this.host;
                // Listeners hear onModeChanging before currentMode is set and before any view
                // changes, and onModeChanged only after the whole switch is done.
                ARViewerModeChangeListener aRViewerModeChangeListener = fragment.modeChangeListener;
                if (aRViewerModeChangeListener != null) {
                    aRViewerModeChangeListener.onModeChanging(ARViewerMode.AR);
                }
                ARViewerMode aRViewerMode = ARViewerMode.AR;
                fragment.currentMode = aRViewerMode;
                ModelSceneView modelSceneView = fragment.modelSceneView;
                if (modelSceneView != null) {
                    // Visibility 8 is View.GONE, so the object-mode scene is removed from layout
                    // and paused while AR mode is active.
                    modelSceneView.setVisibility(8);
                    modelSceneView.pause();
                }
                fragment.showContentLayout();
                // The status view is optional and skipped when null, whereas the views below are
                // required and a missing one aborts with an uninitialized-property error.
                View view = fragment.arcoreStatusView;
                if (view != null) {
                    view.setVisibility(8);
                }
                View view2 = fragment.recenterIconView;
                if (view2 == null) {
                    KotlinChecks.throwUninitialized("recenterIconView");
                    throw null;
                }
                view2.setVisibility(8);
                View view3 = fragment.contentLayout;
                if (view3 == null) {
                    KotlinChecks.throwUninitialized("contentLayout");
                    throw null;
                }
                // Visibility 0 is View.VISIBLE; the content and its overlay stay shown in AR mode.
                view3.setVisibility(0);
                View view4 = fragment.contentOverlayLayout;
                if (view4 == null) {
                    KotlinChecks.throwUninitialized("contentOverlayLayout");
                    throw null;
                }
                view4.setVisibility(0);
                FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                View view5 = fragment.arFragmentContainer;
                if (view5 == null) {
                    KotlinChecks.throwUninitialized("arFragmentContainer");
                    throw null;
                }
                // Whatever child fragment currently occupies the AR container decides the branch
                // below.
                Fragment existingFragment = childFragmentManager.findFragmentById(view5.getId());
                // With no child fragment yet, or only the marker scanner, the container is made
                // visible and ArTabRunnable kind 4 is posted on the tab layout to run 250 ms later
                // rather than immediately.
                if (existingFragment == null || (existingFragment instanceof ArMarkerScanFragment)) {
                    View view6 = fragment.arFragmentContainer;
                    if (view6 == null) {
                        KotlinChecks.throwUninitialized("arFragmentContainer");
                        throw null;
                    }
                    view6.setVisibility(0);
                    View view7 = fragment.modeTabLayout;
                    if (view7 == null) {
                        KotlinChecks.throwUninitialized("modeTabLayout");
                        throw null;
                    }
                    view7.postDelayed(new ArTabRunnable(fragment, 4), 250L);
                } else if (existingFragment instanceof ArSceneFragment) {
                    fragment.setArFragmentVisible(true);
                    ArSceneFragment arSceneFragment = (ArSceneFragment) existingFragment;
                    arSceneFragment.mediaSession = fragment;
                    // Touches are intercepted only on touched nodes outside embedded mode, so
                    // isEmbeddedMode() true gives false; the flag reaches the scene view only if
                    // that view already exists.
                    arSceneFragment.interceptTouchOnlyOnNodeTouched = !fragment.isEmbeddedMode();
                    SceneView sceneView = arSceneFragment.sceneView;
                    if (sceneView != null) {
                        sceneView.setInterceptTouchOnlyOnNodeTouched(arSceneFragment.interceptTouchOnlyOnNodeTouched);
                    }
                    // Under the new theme the scene gets a fresh FrameSource tinted with the
                    // indicator color of the current primary card style.
                    if (fragment.isNewTheme) {
                        FrameSource frameSource = new FrameSource();
                        ThemeHolder themeHolder = fragment.themeProvider;
                        frameSource.tintColor = ((CardStyle) themeHolder.primary.current).indicatorColor;
                        arSceneFragment.frameSource = frameSource;
                    }
                }
                ARViewerModeChangeListener aRViewerModeChangeListener2 = fragment.modeChangeListener;
                if (aRViewerModeChangeListener2 != null) {
                    aRViewerModeChangeListener2.onModeChanged(aRViewerMode);
                    return;
                }
                return;
            default:
                // The AsyncProperties built here carries request id 998 and a localized
                // preparing-markers message to whichever path publishes the markers.
                ARViewerFragment hostFragment = this.host;
                ARViewerViewModel aRViewerViewModel = hostFragment.viewModel;
                if (aRViewerViewModel == null) {
                    KotlinChecks.throwUninitialized("viewModel");
                    throw null;
                }
                AsyncProperties asyncProperties = new AsyncProperties(aRViewerViewModel);
                asyncProperties.requestId = 998;
                Context context = hostFragment.fragmentContext;
                if (context == null) {
                    KotlinChecks.throwUninitialized("fragmentContext");
                    throw null;
                }
                String string = context.getString(R.string.ar_message_preparingmarkers);
                asyncProperties.loadingMessage = string;
                ARViewerViewModel aRViewerViewModel2 = hostFragment.viewModel;
                if (aRViewerViewModel2 == null) {
                    KotlinChecks.throwUninitialized("viewModel");
                    throw null;
                }
                ArrayList arrayList = aRViewerViewModel2.getInputData().preparedMarkers;
                // Already prepared markers win: when that list is non-empty they are published at
                // once to the lazy store as a success resource, with no loading step.
                if (arrayList == null || arrayList.isEmpty()) {
                    ARViewerViewModel aRViewerViewModel3 = hostFragment.viewModel;
                    if (aRViewerViewModel3 == null) {
                        KotlinChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                    List list = aRViewerViewModel3.getInputData().markerFiles;
                    // With neither prepared markers nor marker files there is nothing to show, so
                    // the host activity is finished.
                    if (list == null || list.isEmpty()) {
                        Activity activity = hostFragment.mActivity;
                        if (activity == null) {
                            KotlinChecks.throwUninitialized("mActivity");
                            throw null;
                        }
                        activity.finish();
                        return;
                    }
                    ARViewerViewModel aRViewerViewModel4 = hostFragment.viewModel;
                    if (aRViewerViewModel4 != null) {
                        // Marker files exist but are not prepared yet, so a ResourceStateLoader is
                        // launched in the view model's scope with the files and the async
                        // properties.
                        CoroutineLauncher.launch(ViewModelScope.get(aRViewerViewModel4), null, null, new ResourceStateLoader(aRViewerViewModel4, null, asyncProperties, list), 3);
                        return;
                    } else {
                        KotlinChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                }
                ARViewerViewModel aRViewerViewModel5 = hostFragment.viewModel;
                if (aRViewerViewModel5 != null) {
                    aRViewerViewModel5.getLazyStore().update(Resource.Companion.success(arrayList, asyncProperties));
                    return;
                } else {
                    KotlinChecks.throwUninitialized("viewModel");
                    throw null;
                }
        }
    }

    @Override
    public final void onDismissed() {
        int i = this.callbackKind;
        ARViewerFragment aRViewerFragment = this.host;
        switch (i) {
            case 0:
                // Dismissal leaves AR mode: currentMode goes back to OBJECT and the first tab is
                // selected; if the tab layout has no tab 0, only the mode changes.
                aRViewerFragment.currentMode = ARViewerMode.OBJECT;
                TabLayout tabLayout = aRViewerFragment.modeTabLayout;
                if (tabLayout == null) {
                    KotlinChecks.throwUninitialized("modeTabLayout");
                    throw null;
                }
                TabLayout.Tab tab = tabLayout.getTabAt(0);
                if (tab != null) {
                    tab.select();
                    return;
                }
                return;
            default:
                // Any other kind treats dismissal as a cancel and runs the cancel button's click
                // handling through callOnClick.
                View view = aRViewerFragment.cancelButton;
                if (view != null) {
                    view.callOnClick();
                    return;
                } else {
                    KotlinChecks.throwUninitialized("cancelButton");
                    throw null;
                }
        }
    }
}
