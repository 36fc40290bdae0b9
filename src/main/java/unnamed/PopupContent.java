/*
 * Composable content for an annotation popup of the AR viewer, with mode picking one of two
 * bodies. Mode 0 applies the app's theme from the view model's input data and nests a mode 1
 * instance with the same fields as themed content. Mode 1 builds AnnotationActionsMenu for the
 * fragment's activity, passing two remembered actions rebuilt when the fragment, view state,
 * callbacks, popup or anchor instance changes. Both modes skip their body when the composer allows
 * it and return UnitValue.
 */
package unnamed;

import android.widget.PopupWindow;

import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.compose.common.ZCThemeUtil;

public final class PopupContent implements TwoArgFunction {
    public final int mode;
    public final ArAnnotation callbacks;
    public final PopupWindow popup;
    public final com.zoho.creator.ui.ar.ARViewerFragment screen;
    public final AnchorState anchor;
    public final ArViewState state;

    public PopupContent(com.zoho.creator.ui.ar.ARViewerFragment screen, ArViewState state, ArAnnotation callbacks, PopupWindow popup, AnchorState anchor, int i) {
        this.mode = i;
        this.screen = screen;
        this.state = state;
        this.callbacks = callbacks;
        this.popup = popup;
        this.anchor = anchor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        UnitValue unit = UnitValue.INSTANCE;
        boolean z = false;
        switch (i) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                int flags = (Integer) obj2;
                // The body runs unless the low two flag bits equal 2; for example flags 6 gives 6
                // & 3 == 2 and may skip.
                if ((flags & 3) != 2) {
                    z = true;
                }
                UiComposerImpl composerImpl = (UiComposerImpl) composer;
                if (composerImpl.shouldExecute(flags & 1, z)) {
                    com.zoho.creator.ui.ar.ARViewerFragment fragment = this.screen;
                    ARViewerViewModel viewModel = fragment.viewModel;
                    // A null viewModel means the fragment's property was read before being set,
                    // and an error is thrown instead of composing.
                    if (viewModel != null) {
                        AppDetails appDetails = viewModel.getInputData().source.appDetails;
                        // Wraps a mode 1 copy of this object, sharing all fields, as the content
                        // drawn inside the theme.
                        ComposableLambda3 content = ComposableLambdaFactory.rememberLambda(811879033, new PopupContent(fragment, this.state, this.callbacks, this.popup, this.anchor, 1), composerImpl);
                        ZCThemeUtil.instance.applyTheme(appDetails, content, composerImpl, 432);
                        break;
                    } else {
                        MediaUtils2.throwUninitializedProperty("viewModel");
                        throw null;
                    }
                } else {
                    composerImpl.skipToGroupEnd();
                    break;
                }
            default:
                UiComposer composer2 = (UiComposer) obj;
                int flags2 = (Integer) obj2;
                // Same skip test as mode 0 with the boolean inverted: z marks the skippable case.
                if ((flags2 & 3) == 2) {
                    z = true;
                }
                UiComposerImpl composerImpl2 = (UiComposerImpl) composer2;
                if (composerImpl2.shouldExecute(flags2 & 1, !z)) {
                    com.zoho.creator.ui.ar.ARViewerFragment fragment2 = this.screen;
                    ZCBaseActivity activity = fragment2.mActivity;
                    if (activity != null) {
                        // Bitwise OR makes every changedInstance call run, since each one is
                        // recorded by the composer.
                        boolean changed = composerImpl2.changedInstance(fragment2);
                        ArViewState viewState = this.state;
                        boolean changedState = changed | composerImpl2.changedInstance(viewState);
                        ArAnnotation arAnnotation = this.callbacks;
                        boolean changedCallbacks = changedState | composerImpl2.changedInstance(arAnnotation);
                        PopupWindow popupWindow = this.popup;
                        boolean changedPopup = changedCallbacks | composerImpl2.changedInstance(popupWindow);
                        // The first remembered slot holds the primary menu action, rebuilt when
                        // the fragment, state, callbacks or popup change or when the slot is still
                        // EMPTY.
                        Object firstAction = composerImpl2.rememberedValue();
                        AppHelper empty = ComposerEmpty.EMPTY;
                        if (changedPopup || firstAction == empty) {
                            PopupAction popupAction = new PopupAction(fragment2, viewState, arAnnotation, popupWindow, 1);
                            composerImpl2.updateRememberedValue(popupAction);
                            firstAction = popupAction;
                        }
                        NoArgFunction menuAction = (NoArgFunction) firstAction;
                        boolean changedAgain = composerImpl2.changedInstance(fragment2) | composerImpl2.changedInstance(viewState);
                        AnchorState anchorState = this.anchor;
                        boolean changedAnchor = changedAgain | composerImpl2.changedInstance(anchorState) | composerImpl2.changedInstance(popupWindow);
                        // The second slot holds the other action, which depends on the anchor
                        // instead of the callbacks; the two slots must be read in this order.
                        Object secondAction = composerImpl2.rememberedValue();
                        if (changedAnchor || secondAction == empty) {
                            secondAction = new DeferredAction2(fragment2, viewState, anchorState, popupWindow);
                            composerImpl2.updateRememberedValue(secondAction);
                        }
                        com.zoho.creator.ui.ar.ArAnnotationActionsKt.AnnotationActionsMenu(activity, menuAction, (NoArgFunction) secondAction, composerImpl2, 0);
                        break;
                    } else {
                        MediaUtils2.throwUninitializedProperty("mActivity");
                        throw null;
                    }
                } else {
                    composerImpl2.skipToGroupEnd();
                    break;
                }
        }
        // Every path that does not throw returns UnitValue.INSTANCE.
        return unit;
    }
}
