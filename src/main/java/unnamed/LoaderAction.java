/*
 * Runs one of three actions for a MultiImagePreviewBottomSheetFragment, chosen by mode. Mode 0
 * resolves the AppListViewModel2 from the fragment's own view model store and returns it, or null.
 * Mode 1 deletes media files and, when the view model is enabled, saves annotation edits on the
 * current image and shows a blocking saving loader handed to ProgressDialogDismisser; when
 * disabled it applies the resource and dismisses. Any other mode only dismisses the sheet.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;
import com.zoho.creator.ui.base.common.Resource;
import com.zoho.creator.ui.form.ImageAnnotationFragment;
import com.zoho.creator.ui.form.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class LoaderAction implements NullaryFunction {
    public final MultiImagePreviewBottomSheetFragment dialogFragment;
    public final int mode;

    public LoaderAction(MultiImagePreviewBottomSheetFragment dialogFragment, int mode) {
        this.mode = mode;
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final Object invoke() {
        int currentMode = this.mode;
        AppListViewModel2 viewModel = null;
        UnitResult unit = UnitResult.INSTANCE;
        MultiImagePreviewBottomSheetFragment fragment = this.dialogFragment;
        switch (currentMode) {
            case 0: {
                // Store, default factory and default extras all come from this fragment, so the
                // view model is scoped to the sheet; each is null-checked with getClass.
                BaseImmutable viewModelStore = fragment.getViewModelStore();
                ViewModelFactory factory = ViewModelUtils.defaultFactory(fragment);
                ViewModelExtras extras = ViewModelUtils.defaultExtras(fragment);
                viewModelStore.getClass();
                factory.getClass();
                extras.getClass();
                FeatureCoordinator1 provider = new FeatureCoordinator1(viewModelStore, factory, extras);
                ClassReference modelClass = ImplementationLoader.implementation.classFor(AppListViewModel2.class);
                String typeName = modelClass.getTypeName();
                // The key is the default-key prefix plus the class type name, so every call for
                // this class uses the same key in this store; local and anonymous classes have no
                // type name.
                if (typeName != null) {
                    viewModel = (AppListViewModel2) provider.getOrCreateViewModel(modelClass,
                            "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(typeName));
                } else {
                    // viewModel stays null on this path, so null is returned if fail returns.
                    Logger8.fail("Local and anonymous classes can not be ViewModels");
                }
                return viewModel;
            }
            case 1: {
                // Media files are deleted before the enabled check, so both branches start from
                // that state.
                fragment.viewModel().deleteMediaFiles();
                if (fragment.viewModel().isEnabled()) {
                    Resource resource = (Resource) fragment.viewModel().resourceLiveData.getValue();
                    // With no resource or no item list nothing more happens: no save, no loader
                    // and no dismiss.
                    if (resource != null) {
                        ArrayList items = (ArrayList) resource.data;
                        if (items != null) {
                            int index = fragment.noIndex;
                            // noIndex selects the current item; an out-of-range or negative value
                            // skips the annotation save, but the loader is still shown.
                            if (index >= 0 && index < items.size()) {
                                // Looks up the child fragment tagged "f" plus the index; only an
                                // ImageAnnotationFragment with annotation changes is saved.
                                Fragment child = fragment.getChildFragmentManager().findFragmentByTag("f" + index);
                                if (child != null && child instanceof ImageAnnotationFragment) {
                                    ImageAnnotationFragment annotationFragment = (ImageAnnotationFragment) child;
                                    if (annotationFragment.hasAnnotationChanges) {
                                        Object entry = items.get(index);
                                        entry.getClass();
                                        MultiImageItem item = (MultiImageItem) entry;
                                        // The JSON and edited flag are written onto the list item
                                        // in place, so the list held by the resource sees them.
                                        item.annotationJson = annotationFragment.toAnnotationJson(false);
                                        item.isEdited = true;
                                        Bitmap bitmap = annotationFragment.captureAnnotationBitmap();
                                        // Without a captured bitmap the item keeps its new JSON
                                        // and flag, but no bitmap is stored and no coroutine
                                        // starts.
                                        if (bitmap != null) {
                                            // valueMap is created on first use; put replaces any
                                            // earlier bitmap under the same imageKey.
                                            if (fragment.valueMap == null) {
                                                fragment.valueMap = new HashMap<>();
                                            }

                                            HashMap map = fragment.valueMap;
                                            if (map != null) {
                                                Bitmap previous = (Bitmap) map.put(item.imageKey, bitmap);
                                            }

                                            CoroutineLauncher.launch(LifecycleScopes.coroutineScope(fragment.getLifecycle()), null, null,
                                                    new ActionCoroutine(bitmap, item, fragment, items, null, 27), 3);
                                        }
                                    }
                                }
                            }

                            // The loader uses the form theme and cannot be cancelled by back or an
                            // outside touch; cancelable is cleared on both the builder and the
                            // dialog.
                            ContextThemeWrapper themedContext = new ContextThemeWrapper(fragment.requireContext(),
                                    R.style.ZohoCreatorTheme);
                            ZCSecureAlertDialogBuilder builder = new ZCSecureAlertDialogBuilder(themedContext, 0);
                            builder.params.cancelable = false;
                            View loaderView = fragment.getLayoutInflater()
                                    .inflate(com.zoho.creator.ui.base.R.layout.layout_action_loader, null);
                            ((ZCCustomTextView) loaderView.findViewById(R.id.textViewLoadingProgressBar))
                                    .setText(fragment.getResources().getString(R.string.form_label_saving));
                            builder.setView(loaderView);
                            AlertDialogHolder dialog = builder.create();
                            Window window = dialog.getWindow();
                            window.getClass();
                            // ColorDrawable(0) is fully transparent, so only the loader layout
                            // shows.
                            window.setBackgroundDrawable(new ColorDrawable(0));
                            dialog.show();
                            View loaderLayout = (RelativeLayout) dialog.findViewById(com.zoho.creator.ui.base.R.id.relLayoutActionLoader);
                            // Copies the current window attributes, then overrides only width and
                            // height with the loader layout's own layout parameters.
                            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                            Window attributesWindow = dialog.getWindow();
                            attributesWindow.getClass();
                            params.copyFrom(attributesWindow.getAttributes());
                            loaderLayout.getClass();
                            params.width = loaderLayout.getLayoutParams().width;
                            params.height = loaderLayout.getLayoutParams().height;
                            Window targetWindow = dialog.getWindow();
                            targetWindow.getClass();
                            targetWindow.setAttributes(params);
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            // ProgressDialogDismisser gets the show time, the dialog, a new empty
                            // list and the fragment, in the fragment lifecycle's scope.
                            long startTime = System.currentTimeMillis();
                            ArrayList pendingItems = new ArrayList<>();
                            CoroutineLauncher.launch(LifecycleScopes.coroutineScope(fragment.getLifecycle()), null, null,
                                    new ProgressDialogDismisser(startTime, dialog, pendingItems, fragment, null), 3);
                        }
                    }
                } else {
                    // A disabled view model applies the resource and closes the sheet without any
                    // loader.
                    fragment.viewModel().applyResource();
                    fragment.dismiss();
                }

                return unit;
            }
            default:
                fragment.dismiss();
                return unit;
        }
    }
}
