/*
 * Runnable that switches on kind to one of six UI or rendering tasks, each casting payload to the
 * type that task needs. Kind 1 swaps a marker-scan AR viewer fragment into a container. Kind 2
 * destroys the Filament vertex and index buffers of a mesh. Kind 4 shows the soft keyboard for a
 * tag description field, and any kind other than 0 to 4 attaches a pending child view. The
 * constructor sets which payload type goes with which kind; if a payload does not match its kind,
 * run fails with ClassCastException.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.fragment.app.FragmentManager;

import com.google.android.filament.Engine;
import com.google.android.filament.IndexBuffer;
import com.google.android.filament.VertexBuffer;
import com.google.ar.sceneform.rendering.EngineInstance;
import com.zoho.creator.ui.ar.ARViewerFragment;
import com.zoho.creator.ui.ar.TagAnnotationInputFragment;
import com.zoho.creator.ui.base.CustomBottomSheetBehavior;
import com.zoho.creator.ui.base.ar.model.ARViewerConfig;
import com.zoho.creator.ui.base.ar.model.ARViewerInputData;
import com.zoho.creator.ui.base.ar.model.ARViewerType;

public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run; 0 to 4 are explicit cases, and every other value, negatives
     * included, falls to the view-attach branch.
     */
    public final int kind;
    public final Object payload;

    public ActionRunnable(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int kindValue = kind;
        Object payloadValue = payload;
        switch (kindValue) {
            case 0:
                ((CustomBottomSheetBehavior) payloadValue).x(3);
                return;
            case 1:
                ContainerFragment containerFragment = (ContainerFragment) (androidx.fragment.app.o) payloadValue;
                PresenterProvider presenterProvider = containerFragment.presenterProvider;
                if (presenterProvider != null) {
                    ArPresenter arPresenter = (ArPresenter) presenterProvider;
                    // The AR fragment is built only when the presenter expects marker input;
                    // otherwise a tooltip log line is written and nothing else changes.
                    if (arPresenter.isMarkerInput) {
                        ARViewerInputData inputData = arPresenter.viewerRequest.inputData;
                        // getClass() acts as a null check here: a null inputData throws
                        // NullPointerException before any fragment is created.
                        inputData.getClass();
                        ARViewerConfig config = arPresenter.configFactory.configFor(ARViewerType.MARKER);
                        // Display mode is 1 when a marker target is already known and 0 otherwise;
                        // the same rule is applied again to the new fragment after the transaction
                        // is built.
                        config.displayMode = arPresenter.markerTarget != null ? 1 : 0;
                        ArViewerParams viewerParams = new ArViewerParams(inputData, config, ArViewerHelper.PAGE);
                        ARViewerFragment arFragment = new ARViewerFragment();
                        arFragment.viewerInput = viewerParams;
                        ARViewerFragment primaryFragment = containerFragment.primaryFragment;
                        // Without a primary fragment the new ARViewerFragment is dropped and
                        // pendingFragment is left unchanged.
                        if (primaryFragment != null) {
                            FragmentManager fragmentManager = containerFragment.getChildFragmentManager();
                            fragmentManager.getClass();
                            androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                            // The container view's id is the target of the transaction; an
                            // uninitialized fragmentView throws through the helper instead of
                            // continuing.
                            View view = containerFragment.fragmentView;
                            if (view == null) {
                                MediaUtils2.throwUninitializedProperty("fragmentView");
                                throw null;
                            }
                            transaction.e(view.getId(), arFragment, null, 1);
                            transaction.o(primaryFragment);
                            transaction.d();
                            PresenterProvider presenterProvider2 = containerFragment.presenterProvider;
                            if (presenterProvider2 != null) {
                                if (((ArPresenter) presenterProvider2).markerTarget != null) {
                                    arFragment.setDisplayMode(1);
                                } else {
                                    arFragment.setDisplayMode(0);
                                }
                            }
                            containerFragment.pendingFragment = arFragment;
                        }
                    } else {
                        TooltipLogger.i("Marker input expected to create marker scan ar fragment");
                    }
                }
                return;
            case 2:
                MeshData modelHolder = (MeshData) payloadValue;
                // Checks that this runs on the main thread before touching the engine.
                AndroidRuntimeChecks.checkMainThread();
                Engine engine = (Engine) EngineInstance.a().a;
                // If the engine is no longer valid, the buffers and fields are left as they are.
                if (engine.isValid()) {
                    VertexBuffer vertexBuffer = modelHolder.vertexBuffer;
                    if (vertexBuffer != null) {
                        engine.destroyVertexBuffer(vertexBuffer);
                        // Nulling each field after destroying its buffer makes a second run skip
                        // it instead of destroying the same buffer twice.
                        modelHolder.vertexBuffer = null;
                    }
                    IndexBuffer indexBuffer = modelHolder.indexBuffer;
                    if (indexBuffer != null) {
                        engine.destroyIndexBuffer(indexBuffer);
                        modelHolder.indexBuffer = null;
                    }
                }
                return;
            case 3:
                ((DeferredAction2) (Function0) payloadValue).invoke();
                return;
            case 4:
                TagAnnotationInputFragment tagFragment = (TagAnnotationInputFragment) payloadValue;
                // The delegate's value is the InputMethodManager used to show the keyboard.
                InputMethodManager inputMethodManager = (InputMethodManager) tagFragment.viewModelDelegate.getValue();
                EditText text = tagFragment.tagDescriptionEditText;
                if (text == null) {
                    MediaUtils2.throwUninitializedProperty("tagDescriptionEditText");
                    throw null;
                }
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                inputMethodManager.showSoftInput(text, 1);
                return;
            default:
                PendingViewAttach holder = (PendingViewAttach) payloadValue;
                View child = holder.childView;
                // Android's addView throws when the child already has a parent, so the child is
                // added only while it has none and while the anchor view is still attached to a
                // window.
                if (child.getParent() == null && holder.anchorView.isAttachedToWindow()) {
                    holder.parentView.addView(child, holder.layoutParams);
                }
                return;
        }
    }
}
