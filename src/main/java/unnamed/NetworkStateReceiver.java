/*
 * Reacts to network-state broadcasts for one FormFragment. A true NETWORK_AVAILABILITY extra
 * dismisses the fragment's crouton view and, when the current form template needs a refresh and no
 * reload job is active, launches one; a false or missing extra shows a no-network banner through
 * the fragment container's CroutonHandler, unless a banner is already there.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.compose.ui.platform.ComposeView;

import com.zoho.creator.ui.base.BannerUIKt;
import com.zoho.creator.ui.base.CroutonHandler;
import com.zoho.creator.ui.base.R;
import com.zoho.creator.ui.base.interfaces.ZCFragmentContainer;
import com.zoho.creator.ui.form.FormFragment;

import java.util.HashMap;

public final class NetworkStateReceiver extends BroadcastReceiver {

    public static HashMap handlers;
    public final FormFragment fragment;

    public NetworkStateReceiver(FormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent is ignored.
        if (intent != null) {
            // A missing extra counts as false and takes the offline path.
            boolean extra = intent.getBooleanExtra("NETWORK_AVAILABILITY", false);
            FormFragment formFragment = this.fragment;
            if (extra) {
                formFragment.dismissCroutonView();
                FormViewModel formViewModel = formFragment.formVM;
                if (formViewModel == null) {
                    // formVM must already be set; an unset one throws here instead of being used
                    // as null.
                    Intrinsics.throwUninitializedPropertyAccessException("formVM");
                    throw null;
                }
                FormTemplate formTemplate = formViewModel.currentTemplate;
                if (formTemplate != null && formTemplate.isRefreshRequired) {
                    BackgroundJob job = formFragment.choiceHelper;
                    // Start a reload unless one is already running.
                    if (job == null || !job.isActive()) {
                        final LifecycleOwner viewLifecycleOwner = formFragment.getViewLifecycleOwner();
                        // The job is kept in choiceHelper so a later broadcast sees it active and
                        // does not start a second reload; its scope comes from the view lifecycle.
                        formFragment.choiceHelper = CoroutineLauncher.launch(DurationFactory.scopeOf(viewLifecycleOwner.getLifecycle()), null, null, new FormCollectCoroutine(formTemplate, formFragment, null), 3);
                        return;
                    }
                }
                return;
            }
            ZCFragmentContainer container = formFragment.fragmentContainer;
            if (container != null) {
                CroutonHandler croutonHandler = container.getCroutonHandler(formFragment.getHostActivity());
                // Nothing is shown when the handler is missing or already holds a banner.
                if (croutonHandler != null && croutonHandler.bannerView == null) {
                    // During a transition the banner comes from createBanner with the no-network
                    // string; otherwise it is a ComposeView whose content is built from the app
                    // details and context.
                    if (formFragment.isInTransition) {
                        Context fragmentContext = formFragment.fragmentContext;
                        if (fragmentContext == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("fragmentContext");
                            throw null;
                        }
                        AppDetails appDetails = formFragment.getAppDetails();
                        String string = fragmentContext.getString(R.string.commonerror_nonetwork);
                        ComposeView bannerView = BannerUIKt.createBanner(appDetails, fragmentContext, string);
                        if (croutonHandler.bannerView != null) {
                            Log.e("CroutonHandler", "Crouton is already showing..");
                            return;
                        } else {
                            // Setting bannerView before adding it marks the handler busy, so later
                            // offline broadcasts skip it.
                            croutonHandler.bannerView = bannerView;
                            croutonHandler.addToContainer(bannerView);
                            bannerView.setVisibility(0);
                            // The banner is added visible but fully transparent; the posted
                            // SwitchRunnable runs later on the view's message queue.
                            bannerView.setAlpha(0.0f);
                            bannerView.post(new SwitchRunnable(bannerView, 1));
                            return;
                        }
                    }
                    Context fragmentContext = formFragment.fragmentContext;
                    if (fragmentContext == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("fragmentContext");
                        throw null;
                    }
                    AppDetails appDetails2 = formFragment.getAppDetails();
                    ComposeView composeView = new ComposeView(fragmentContext, null, 6);
                    ListFactory listFactory = new ListFactory(22, appDetails2, fragmentContext);
                    composeView.setContent(new ComposableLambda3(1685059774, true, listFactory));
                    if (croutonHandler.bannerView != null) {
                        Log.e("CroutonHandler", "Crouton is already showing..");
                        return;
                    } else {
                        croutonHandler.bannerView = composeView;
                        croutonHandler.addToContainer(composeView);
                        composeView.setVisibility(0);
                        composeView.setAlpha(0.0f);
                        composeView.post(new SwitchRunnable(composeView, 1));
                        return;
                    }
                }
            }
        }
    }
}
