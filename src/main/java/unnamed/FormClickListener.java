/*
 * Handles clicks on form screen views, with the branch fixed by the integer action given at
 * construction. The branches run the fragment's action handler, open the card scanner after a
 * camera permission request, launch the drafts preview, press the first button of the selected
 * field's child group, open developer settings, or ask to confirm a subform deletion. Every branch
 * works on the same FormFragment. The preview and button branches need its formViewModel to be set
 * before the click arrives; otherwise they call ug8.j0 and throw.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.TwoButtonAlertDialogInfo;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCComponentBaseFragment;
import com.zoho.creator.ui.base.alertdialog.AlertDialogUtil;
import com.zoho.creator.ui.base.alertdialog.DefaultAlertDialogType;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.draft.PreviewDraftsComposeActivity;

import java.util.ArrayList;

public final class FormClickListener implements View.OnClickListener {

    /**
     * Chooses the switch branch in onClick; any value above 5 lands in the delete-confirmation
     * default.
     */
    public final int action;

    public final FormFragment fragment;

    public FormClickListener(FormFragment formFragment, int i) {

        this.action = i;

        this.fragment = formFragment;

    }

    @Override // android.view.View.OnClickListener

    public final void onClick(View v) {

        int i = this.action;

        FormFragment formFragment = this.fragment;

        // Shared slot: the scanner class in case 1 and the first child-group button in case 3; if
        // it stays null, that branch does nothing.
        Object target = null;

        switch (i) {

            case 0:

                FormFragment formFragmentInstance = FormFragment.instance;

                formFragment.handleActionClick();

                break;

            case 1:

                FormFragment formFragmentInstance2 = FormFragment.instance;

                try {

                    // Loaded by name so the build can lack the scanner. A ClassNotFoundException
                    // leaves target null, and the click is then ignored.
                    target = Class.forName("com.zoho.creator.cardscanner.ZCCardScannerActivity");

                } catch (ClassNotFoundException e) {

                    // card scanner is not available in this build

                }

                if (target != null) {

                    ZCComponentBaseFragment componentFragment = this.fragment;

                    ZCBaseActivity activity = componentFragment.getHostActivity();

                    MultiLambda onGranted = new MultiLambda(9, componentFragment, target);

                    // Request code 106 on API levels above 28, 100 otherwise; for example, SDK 29
                    // gives 106 and SDK 28 gives 100.
                    int requestCode = Build.VERSION.SDK_INT > 28 ? 106 : 100;

                    PermissionResultCallback callback = new PermissionResultCallback(1, onGranted);

                    // The granted callback is run from this line only when requestReadWriteCamera
                    // returns true.
                    if (AppPermissionsUtil.requestReadWriteCamera(activity, componentFragment, requestCode, 211, true, false, null, callback)) {

                        callback.onGranted();

                    }

                }

                break;

            case 2:

                FormViewModel formViewModel = formFragment.formViewModel;

                if (formViewModel == null) {

                    ug8.j0("formVM");

                    throw null;

                }

                // Without a viewComponent there is nothing to preview, so the click falls through
                // without launching anything.
                if (formViewModel.viewComponent != null) {

                    Intent intent = new Intent(formFragment.getHostActivity(), (Class<?>) PreviewDraftsComposeActivity.class);

                    formFragment.addComponentExtras(intent);

                    // formViewModel is read again and null-checked before each extra, so every
                    // access fails the same way if it has become null.
                    FormViewModel formViewModel2 = formFragment.formViewModel;

                    if (formViewModel2 == null) {

                        ug8.j0("formVM");

                        throw null;

                    }

                    ViewComponent viewComponent = formViewModel2.viewComponent;

                    viewComponent.getClass();

                    intent.putExtra("appOwner", viewComponent.getAppLink());

                    FormViewModel formViewModel3 = formFragment.formViewModel;

                    if (formViewModel3 == null) {

                        ug8.j0("formVM");

                        throw null;

                    }

                    ViewComponent viewComponent2 = formViewModel3.viewComponent;

                    viewComponent2.getClass();

                    intent.putExtra("appLinkName", viewComponent2.getAppName());

                    FormViewModel formViewModel4 = formFragment.formViewModel;

                    if (formViewModel4 == null) {

                        ug8.j0("formVM");

                        throw null;

                    }

                    ViewComponent viewComponent3 = formViewModel4.viewComponent;

                    viewComponent3.getClass();

                    // The preview receives three extras from the view component: appOwner holds
                    // getAppLink, appLinkName holds getAppName, and formName holds componentName.
                    intent.putExtra("formName", viewComponent3.componentName);

                    formFragment.prepareLaunchIntent(intent);

                    formFragment.startActivityForResult(intent, 59);

                    break;

                }

                break;

            case 3:

                FormViewModel formViewModel5 = formFragment.formViewModel;

                if (formViewModel5 == null) {

                    ug8.j0("formVM");

                    throw null;

                }

                // Only the selected field's child group is searched, and only its first button is
                // taken. No selection, no group or an empty button list leaves target null.
                FormField formField2 = formViewModel5.selectedField;

                if (formField2 != null) {

                    FormTemplate formTemplate = formField2.childGroup;

                    if (formTemplate != null) {

                        ArrayList buttons = formTemplate.getButtons();

                        if (buttons.size() > 0) {

                            target = buttons.get(0);

                        }

                    }

                }

                FormButton formButton = (FormButton) target;

                if (formButton != null) {

                    // Save is enabled and the button set as form listener before focus is cleared,
                    // so both are in place when clearFocusAndNotify runs.
                    formFragment.setSaveEnabled(true);

                    formFragment.setFormListener(formButton);

                    formFragment.clearFocusAndNotify();

                    // A nonzero getTotalCount only shows the loader and does not run the button
                    // here; only a count of zero calls performButtonAction directly.
                    if (formFragment.getTotalCount() != 0) {

                        ZCBaseUtil.showLoader = true;

                        formFragment.showLoadingDialog(false);

                    }

                    if (formFragment.getTotalCount() == 0) {

                        formFragment.performButtonAction(formButton, true);

                        break;

                    }

                }

                break;

            case 4:

                FormFragment formFragmentInstance5 = FormFragment.instance;

                // Opens the system developer options screen with no result expected; case 5 opens
                // the same screen with request code 54.
                formFragment.startActivity(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"));

                break;

            case 5:

                FormFragment formFragmentInstance6 = FormFragment.instance;

                formFragment.startActivityForResult(new Intent("android.settings.APPLICATION_DEVELOPMENT_SETTINGS"), 54);

                break;

            default:

                FormFragment formFragmentInstance7 = FormFragment.instance;

                // Each getContext() call is null-checked through getClass(), so a fragment without
                // a context throws before any dialog is built.
                Context context = formFragment.getContext();

                context.getClass();

                Context context2 = formFragment.getContext();

                context2.getClass();

                String string = context2.getResources().getString(R.string.form_subform_deleteconformation);

                string.getClass();

                Context context3 = formFragment.getContext();

                context3.getClass();

                String string2 = context3.getResources().getString(R.string.ui_label_delete);

                string2.getClass();

                Context context4 = formFragment.getContext();

                context4.getClass();

                // Warning-style two-button dialog with a cancel option, an empty title, the
                // subform delete confirmation text and a Delete label.
                zx dialog = AlertDialogUtil.createTwoButtonDialogWithCancel(context, "", string, string2, TwoButtonAlertDialogInfo.Companion.create(context4, DefaultAlertDialogType.WARNING));

                // Touches outside the dialog do not dismiss it.
                dialog.setCanceledOnTouchOutside(false);

                ActionLogger actionLogger = ZCBaseUtil.croutonConfiguration;

                // Button -1 matches DialogInterface.BUTTON_POSITIVE; its click goes to
                // DialogButtonListener with the fragment, the dialog and action 4.
                AlertDialogUtil.findButton(dialog, -1).setOnClickListener(new DialogButtonListener(formFragment, dialog, 4));

                break;

        }

    }

}
