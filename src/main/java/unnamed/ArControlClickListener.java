/*
 * Handles clicks on the AR viewer screen, and the action code given at construction picks what a
 * click does to the shared fragment. The actions are: recenter the model, undo or redo steps,
 * restart marker tracking or reset the scene, pause, or reattach the view model callback. Every
 * branch reads and writes fields of that one fragment, its session and its helper, so the result
 * depends on what the fragment has set up so far. When an optional object such as the session or
 * helper is missing, the branch simply returns. When a required property is unset, its name goes
 * to MediaUtils2.throwUninitializedProperty.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.google.android.filament.utils.Float3;
import com.zoho.creator.ui.ar.ARViewerFragment;
import com.zoho.creator.ui.base.ar.model.ARViewerConfig;
import com.zoho.creator.ui.base.ar.model.ARViewerMode;
import com.zoho.creator.ui.base.ar.model.ARViewerType;

import java.util.ArrayList;

public final class ArControlClickListener implements View.OnClickListener {
    public final ARViewerFragment arFragment;

    /**
     * The action code is not range-checked; any value outside 0 to 5 falls to the default branch,
     * which resets the helper.
     */
    public ArControlClickListener(ARViewerFragment aRViewerFragment, int i) {
        this.action = i;
        this.arFragment = aRViewerFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.action;
        ARViewerFragment aRViewerFragment = this.arFragment;
        switch (i) {
            case 0:
                // Recenter only runs in object mode; the icon is disabled first, and the node
                // handler then moves toward the session's initial position using a LazyFactory
                // built with 5.
                if (aRViewerFragment.currentMode == ARViewerMode.OBJECT) {
                    View iconView = aRViewerFragment.recenterIconView;
                    if (iconView != null) {
                        iconView.setEnabled(false);
                        ArSession session = aRViewerFragment.arSession;
                        if (session != null) {
                            AnnotationController sceneController = (AnnotationController) session.controller;
                            Vec3 initialPos = session.initialPosition;
                            Vec3 cameraPos = initialPos != null ? new Vec3(initialPos) : null;
                            if (cameraPos != null) {
                                NodeHandler nodeHandler = sceneController.nodeHandler;
                                if (nodeHandler != null) {
                                    nodeHandler.moveTo(new Float3(cameraPos.x, cameraPos.y, cameraPos.z), new LazyFactory(5));
                                    return;
                                }
                                return;
                            }
                            // Without a recorded initial position there is nothing to move toward,
                            // so the click only logs and leaves the icon disabled.
                            Log.e("AugmentedReality", "Skipping recenter as initial camera position missing");
                            return;
                        }
                        return;
                    }
                    MediaUtils2.throwUninitializedProperty("recenterIconView");
                    // throw null ends the branch even if the call above returns normally.
                    throw null;
                }
                return;
            case 1:
                // Takes the newest entry from the current undo state's item list by removing its
                // last element in place, then applies it with ActionOptions(true, 3); the button
                // enable state is refreshed even when the list was empty.
                UndoRedoManager undoRedoManager = aRViewerFragment.getUndoRedoManager();
                if (!((UndoRedoState) undoRedoManager.stateFlow.getValue()).items.isEmpty()) {
                    ArrayList history = ((UndoRedoState) undoRedoManager.stateFlow.getValue()).items;
                    UndoRedoManager.applyAction((UndoRedoAction) history.remove(history.size() - 1), new ActionOptions(true, 3));
                }
                aRViewerFragment.updateUndoRedoEnabled();
                return;
            case 2:
                // Only raises the can-undo flag and refreshes the buttons; no action is applied.
                aRViewerFragment.getUndoRedoManager().setCanUndo(true);
                aRViewerFragment.updateUndoRedoEnabled();
                return;
            case 3:
                ARViewerConfig aRViewerConfig = aRViewerFragment.viewerConfig;
                if (aRViewerConfig == null) {
                    MediaUtils2.throwUninitializedProperty("viewerConfig");
                    throw null;
                }
                ARViewerType aRViewerType = aRViewerConfig.viewerType;
                // Marker mode restarts tracking in this order: the view model callback is cleared,
                // the mode tabs are hidden and a task is posted to the view. Then the session's
                // root node is detached from its parent, the session is dropped, a second task is
                // posted after 1000 ms, and tracking is switched off.
                if (aRViewerType == ARViewerType.MARKER) {
                    ARViewerViewModel aRViewerViewModel = aRViewerFragment.viewModel;
                    if (aRViewerViewModel == null) {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                    aRViewerViewModel.callback = null;
                    aRViewerFragment.modeTabsVisible = false;
                    View currentFragmentView = aRViewerFragment.fragmentView;
                    if (currentFragmentView == null) {
                        MediaUtils2.throwUninitializedProperty("fragmentView");
                        throw null;
                    }
                    currentFragmentView.post(new ArDelayedTask(aRViewerFragment, 0));
                    ArSession session2 = aRViewerFragment.arSession;
                    if (session2 != null) {
                        BaseNode2 baseNode2RootNode = session2.rootNode;
                        BaseNode2 baseNode2ParentNode = baseNode2RootNode.parent;
                        // An anchor parent is detached through its listener's onDetach, while any
                        // other parent detaches the root node directly; a root without a parent is
                        // left alone.
                        boolean z = baseNode2ParentNode instanceof AnchorNode;
                        if (z) {
                            NodeListener listener = z ? ((AnchorNode) baseNode2ParentNode).listener : null;
                            if (listener != null) {
                                listener.onDetach(baseNode2ParentNode);
                            }
                        } else if (baseNode2ParentNode != null) {
                            baseNode2ParentNode.detach(baseNode2RootNode);
                        }
                        // Clearing the session makes later recenter and marker clicks skip their
                        // session work.
                        aRViewerFragment.arSession = null;
                    }
                    View fragView = aRViewerFragment.fragmentView;
                    if (fragView != null) {
                        fragView.postDelayed(new ArDelayedTask(aRViewerFragment, 1), 1000L);
                        ArHelper arHelper = aRViewerFragment.arHelper;
                        if (arHelper != null) {
                            arHelper.setTracking(false);
                            return;
                        }
                        return;
                    }
                    MediaUtils2.throwUninitializedProperty("fragmentView");
                    throw null;
                }
                // Markerless viewers just reset the helper; other viewer types do nothing.
                if (aRViewerType == ARViewerType.MARKERLESS) {
                    ArHelper arHelper3 = aRViewerFragment.arHelper;
                    if (arHelper3 != null) {
                        arHelper3.reset();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                ArHelper arHelper4 = aRViewerFragment.arHelper;
                if (arHelper4 != null) {
                    arHelper4.pause();
                    return;
                }
                return;
            case 5:
                ArHelper arHelper5 = aRViewerFragment.arHelper;
                if (arHelper5 != null) {
                    // Hands the view model's current callback back to the helper; with no helper
                    // the click is ignored.
                    ARViewerViewModel aRViewerViewModel2 = aRViewerFragment.viewModel;
                    if (aRViewerViewModel2 != null) {
                        arHelper5.attachCallback(aRViewerViewModel2.callback);
                        return;
                    } else {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                }
                return;
            default:
                ArHelper arHelper6 = aRViewerFragment.arHelper;
                if (arHelper6 != null) {
                    arHelper6.reset();
                    return;
                }
                return;
        }
    }

    public final int action;
}
