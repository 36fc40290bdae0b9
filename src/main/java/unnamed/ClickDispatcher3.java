/*
 * One click listener class serves four different buttons, and the type code given at construction
 * picks the branch in onClick and how target and arg are cast. Type 2 opens or re-shows the AR
 * viewer inside an ArPresenter's container and flips a ViewSwitcher. Type 1 builds the help-tips
 * menu of an ARViewerFragment on first use and then posts a task to show it. Type 0 launches an
 * ArActionLauncher for the fragment. Every other type forwards an annotation menu item click to
 * the adapter's listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.ViewAnimator;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.creator.ui.ar.ARViewerFragment;
import com.zoho.creator.ui.ar.AnnotationMenuItemViewHolder;
import com.zoho.creator.ui.ar.AnnotationMenuAdapter;
import com.zoho.creator.ui.ar.CustomCoordinatorLayout;
import com.zoho.creator.ui.ar.HelpTipAdapter;
import com.zoho.creator.ui.ar.R;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ar.model.ARViewerConfig;
import com.zoho.creator.ui.base.ar.model.ARViewerInputData;
import com.zoho.creator.ui.base.ar.model.ARViewerType;
import com.zoho.creator.ui.page.ZMLPageFragment;

import java.util.ArrayList;

public final class ClickDispatcher3 implements View.OnClickListener
{
    /**
     * Object the action works on: an ArPresenter for type 2, an ARViewerFragment for types 0 and
     * 1, and an AnnotationMenuAdapter for any other type.
     */
    public final Object target;

    /**
     * Second object of the action: a ViewSwitcher for type 2, the fragment's root View for type 1,
     * an ActionRunner for type 0, and an AnnotationMenuItemViewHolder otherwise.
     */
    public final Object arg;
    /**
     * Branch selector for onClick; any value other than 0, 1 or 2 takes the annotation-menu
     * branch.
     */
    public final int type;

    /**
     * The caller must pair type with target and arg of the matching classes, or the casts in
     * onClick throw ClassCastException on the first click.
     */
    public ClickDispatcher3(final int type, final Object target, final Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void onClick(final View view) {
        // Stays 0 unless the type 2 branch finds a marker context, so it serves as the marker flag
        // there and as the 0 argument to OutsideTouchListener in the type 1 branch.
        int n = 0;
        final Object arg = this.arg;
        final Object target = this.target;
        switch (this.type) {
            case 2: {
                final ArPresenter arPresenter = (ArPresenter)target;
                final ViewAnimator viewAnimator = (ViewSwitcher)arg;
                final ZMLPageFragment pageFragment = arPresenter.pageHolder.fragment;
                // When the presenter's page fragment exists and has a root nested component, that
                // component is handed the presenter before the viewer is touched.
                if (pageFragment != null) {
                    final NestedComponentFragment rootComponent = NestedComponentFragment.getRootComponent(pageFragment);
                    if (rootComponent != null) {
                        rootComponent.propagateArWidget(arPresenter);
                    }
                }
                // The ArFragmentListener is registered on every click, before the container is
                // inspected.
                arPresenter.fragmentManager().a0(new ArFragmentListener(arPresenter), false);
                // The fragment in the container chooses the path: none means a new viewer is
                // created, an ARViewerFragment goes through r and d on a new transaction, and any
                // other fragment is left alone, while the switcher still moves.
                final Fragment existing = arPresenter.fragmentManager().findFragmentById(arPresenter.containerId);
                if (existing == null) {
                    final ARViewerInputData inputData = arPresenter.widget.inputData;
                    inputData.getClass();
                    final FragmentManager fragmentManager = arPresenter.fragmentManager();
                    fragmentManager.getClass();
                    final androidx.fragment.app.a transaction = new androidx.fragment.app.a(fragmentManager);
                    final int containerId = arPresenter.containerId;
                    // The config is always created for the MARKER viewer type; markerContextFlag
                    // becomes 1 when the presenter has a markerContext and 0 otherwise.
                    final ARViewerConfig config = arPresenter.configFactory.create(ARViewerType.MARKER);
                    if (arPresenter.markerContext != null) {
                        n = 1;
                    }
                    config.markerContextFlag = n;
                    final ArViewerDataProvider arViewerDataProvider = new ArViewerDataProvider(inputData, config, ArViewerHelper.PAGE);
                    final ARViewerFragment item = new ARViewerFragment();
                    item.viewerInput = arViewerDataProvider;
                    // The new viewer is passed to the transaction with the presenter's
                    // containerId, and k(true, true) then finishes the transaction.
                    transaction.f(containerId, item, null);
                    transaction.k(true, true);
                }
                else if (existing instanceof ARViewerFragment) {
                    final FragmentManager fragmentManager2 = arPresenter.fragmentManager();
                    fragmentManager2.getClass();
                    final androidx.fragment.app.a transaction2 = new androidx.fragment.app.a(fragmentManager2);
                    transaction2.r(existing);
                    transaction2.d();
                }
                // Whatever path ran above, the switcher ends on child index 1.
                viewAnimator.setDisplayedChild(1);
                return;
            }
            // The help-tips menu is built on the first click only; once menuRecyclerView is
            // stored, later clicks go straight to posting the visibility task.
            case 1: {
                final ARViewerFragment arViewerFragment = (ARViewerFragment)target;
                final View view2 = (View)arg;
                if (arViewerFragment.menuRecyclerView == null) {
                    // The stub is looked up inside arg, the fragment's root view, and inflation
                    // must give a RecyclerView, or the cast fails.
                    final View viewById = view2.findViewById(R.id.help_tips_viewstub);
                    viewById.getClass();
                    final ViewStub viewStub = (ViewStub)viewById;
                    if (arViewerFragment.menuRecyclerView == null) {
                        final View inflate = viewStub.inflate();
                        inflate.getClass();
                        final RecyclerView arMenuRecyclerView = (RecyclerView)inflate;
                        // The list starts GONE (8) at alpha 0.2.
                        arMenuRecyclerView.setVisibility(8);
                        arMenuRecyclerView.setAlpha(0.2f);
                        if (arViewerFragment.fragmentContext == null) {
                            // A missing required property is reported through
                            // throwUninitializedProperty with the property's name; the throw null
                            // after it ends the branch.
                            MediaUtils2.throwUninitializedProperty("fragmentContext");
                            throw null;
                        }
                        // Orientation 1 is vertical and false means the items are not laid out in
                        // reverse.
                        arMenuRecyclerView.setLayoutManager(new LinearLayoutManager(arViewerFragment.fragmentContext, 1, false));
                        final Context fragmentContext = arViewerFragment.fragmentContext;
                        if (fragmentContext == null) {
                            MediaUtils2.throwUninitializedProperty("fragmentContext");
                            throw null;
                        }
                        final ARViewerConfig viewerConfig = arViewerFragment.viewerConfig;
                        if (viewerConfig == null) {
                            MediaUtils2.throwUninitializedProperty("viewerConfig");
                            throw null;
                        }
                        final boolean annotationEnabled = viewerConfig.annotationEnabled;
                        // Tip order depends on annotationEnabled: with it the five tips run
                        // annotate, rotate, zoom, move annotation, move model; without it only
                        // rotate, zoom and move model remain.
                        final ArrayList<HelpTip> list = new ArrayList<HelpTip>();
                        if (annotationEnabled) {
                            list.add(HelpTip.ANNOTATE_MODEL);
                        }
                        list.add(HelpTip.ROTATE_MODEL);
                        list.add(HelpTip.ZOOM_MODEL);
                        if (annotationEnabled) {
                            list.add(HelpTip.MOVE_ANNOTATION);
                        }
                        list.add(HelpTip.MOVE_MODEL);
                        arMenuRecyclerView.setAdapter(new HelpTipAdapter(fragmentContext, list));
                        // The inflated list is stored before the touch listener is wired, which is
                        // what makes the outer null check skip this block on later clicks.
                        arViewerFragment.menuRecyclerView = arMenuRecyclerView;
                        // The same listener instance is registered with the activity and added to
                        // the coordinator layout's outsideTouchTargets, whose list is created on
                        // first use.
                        final OutsideTouchListener outsideTouchListener = new OutsideTouchListener(arViewerFragment, n);
                        final ZCBaseActivity activity = arViewerFragment.activity;
                        if (activity == null) {
                            MediaUtils2.throwUninitializedProperty("mActivity");
                            throw null;
                        }
                        activity.addOutsideTouchListener(outsideTouchListener);
                        final CustomCoordinatorLayout fragmentView = arViewerFragment.fragmentView;
                        if (fragmentView == null) {
                            MediaUtils2.throwUninitializedProperty("fragmentView");
                            throw null;
                        }
                        if (fragmentView.outsideTouchTargets == null) {
                            fragmentView.outsideTouchTargets = new ArrayList();
                        }
                        final ArrayList<OutsideTouchListener> outsideTouchTargets = fragmentView.outsideTouchTargets;
                        outsideTouchTargets.getClass();
                        outsideTouchTargets.add(outsideTouchListener);
                    }
                }
                // Runs on every click once the menu exists; View.post queues the
                // RecyclerViewVisibilityTask on the UI thread instead of running it inside this
                // click.
                final RecyclerView menuRecyclerView = arViewerFragment.menuRecyclerView;
                if (menuRecyclerView != null) {
                    menuRecyclerView.post((Runnable)new RecyclerViewVisibilityTask(arViewerFragment, menuRecyclerView));
                }
                return;
            }
            // Needs the fragment's activity to be set; the launcher gets that activity, the
            // fragment's view lifecycle owner and the runner from arg.
            case 0: {
                final ARViewerFragment arViewerFragment2 = (ARViewerFragment)target;
                final ActionRunner actionRunner = (ActionRunner)arg;
                final ZCBaseActivity activity2 = arViewerFragment2.activity;
                if (activity2 == null) {
                    MediaUtils2.throwUninitializedProperty("mActivity");
                    throw null;
                }
                final jd9 viewLifecycleOwner = arViewerFragment2.getViewLifecycleOwner();
                viewLifecycleOwner.getClass();
                new ArActionLauncher(activity2, viewLifecycleOwner, actionRunner).launch();
                return;
            }
            // Annotation menu clicks are dropped when the adapter has no actionListener; a
            // listener that is set must be an ArMenuActionHandler, because of the cast below.
            default: {
                final AnnotationMenuAdapter annotationMenuAdapter = (AnnotationMenuAdapter)target;
                final AnnotationMenuItemViewHolder annotationMenuItemViewHolder = (AnnotationMenuItemViewHolder)arg;
                final ArModelClickListener actionListener = annotationMenuAdapter.actionListener;
                if (actionListener != null) {
                    view.getClass();
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder is
                    // not bound to an adapter position, and that value is passed on unchecked.
                    final int adapterPosition = annotationMenuItemViewHolder.getAdapterPosition();
                    annotationMenuItemViewHolder.getLayoutPosition();
                    ((ArMenuActionHandler)actionListener).onItemClick(view, adapterPosition, annotationMenuItemViewHolder);
                }
                return;
            }
        }
    }
}
