/*
 * Opens the image source choice for a form media field when its view is clicked. The click first
 * prepares field state, then either starts the camera directly or shows a dialog listing camera,
 * upload and link entries, whose item clicks go to an ImageSourceMenuListener built from the
 * layouts, fade animation and edit text held here. The constructor only stores references; all
 * work happens in onClick, which reads the FormFieldView's field, fragment and activity on each
 * click.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomEditText;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;
import com.zoho.creator.ui.form.FormFieldValidator;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.ImageSourceMenuListener;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.SelectionAdapter;

import java.util.ArrayList;
import java.util.Objects;

public final class ImageFieldClickListener implements View.OnClickListener {
    public final LinearLayout optionsContainer;
    public final ZCCustomEditText editText;
    public final AlphaAnimation fadeAnimation;
    public final FormFieldView fieldView;
    public final FieldOptions imageFieldInfo;
    public final RelativeLayout secondLayout;
    public final RelativeLayout firstLayout;

    public final EditableMessageState mediaValue;

    public ImageFieldClickListener(final FormFieldView formFieldView, final LinearLayout linearLayout, EditableMessageState editableMessageState, final FieldOptions fieldOptions, final RelativeLayout relativeLayout, final RelativeLayout relativeLayout2, final AlphaAnimation alphaAnimation, final ZCCustomEditText zcCustomEditText) {
        super();
        this.fieldView = formFieldView;
        this.optionsContainer = linearLayout;
        this.mediaValue = editableMessageState;
        this.imageFieldInfo = fieldOptions;
        this.firstLayout = relativeLayout;
        this.secondLayout = relativeLayout2;
        this.fadeAnimation = alphaAnimation;
        this.editText = zcCustomEditText;
    }

    @Override
    public final void onClick(final View view) {
        final Context fragmentContext = this.fieldView.fragmentContext;
        final FormFragment fragment = this.fieldView.fragment;
        // For child fields the view is saved as a shared object keyed by the field id, so id 42
        // gives the key IMAGE_FIELD_UI_OBJECT42.
        if (this.fieldView.getZcField().child) {
            ZCBaseUtil.putSharedObject(this.fieldView, "IMAGE_FIELD_UI_OBJECT" + this.fieldView.getZcField().fieldId);
        }
        // A maxDepth of 1 is raised to 3 only when headerVisible2 is set; other values are left as
        // they are.
        if (this.fieldView.getZcField().headerVisible2 && this.fieldView.getZcField().maxDepth == 1) {
            this.fieldView.getZcField().maxDepth = 3;
        }
        this.fieldView.requestFocus();
        // Visibility 0 is View.VISIBLE: when the options container shows, the field error is
        // cleared and, for child fields, the stored media value is reset to an empty, unmodified
        // string.
        if (this.optionsContainer.getVisibility() == 0) {
            FormFieldValidator.clearFieldError(this.fieldView);
            if (this.fieldView.getZcField().child) {
                this.mediaValue.modified = false;
                this.mediaValue.value = "";
            }
        }
        // For type 2 with upload disabled the menu would hold only the camera entry; here the
        // camera opens at once with an intent built from the record's current value and no dialog
        // appears. When imageFieldInfo is null this path is skipped and the menu shows camera
        // only.
        if (this.fieldView.getZcField().fieldType == 2 && this.imageFieldInfo != null && !this.imageFieldInfo.uploadEnabled) {
            final ImageFieldHandler fileUploader = this.fieldView.getFragment().fileUploader;
            fileUploader.startCamera(MultiImageIntentBuilder.build((EditableMessageState) this.fieldView.getRecValue(), false), new CameraResultCallback(this.fieldView));
            return;
        }
        // With skipSourceMenu set on the fragment, the click ends after the preparation above.
        if (fragment.skipSourceMenu) {
            return;
        }
        // requireNonNull throws NullPointerException if the field view has no activity.
        final ZCSecureAlertDialogBuilder builder = new ZCSecureAlertDialogBuilder(Objects.requireNonNull(this.fieldView.activity), 0);
        final Object systemService = this.fieldView.activity.getSystemService("layout_inflater");
        final View inflate = ((LayoutInflater) systemService).inflate(R.layout.alert_dialog_listview, null);
        builder.setView(inflate);
        final ListView listView = (ListView) inflate.findViewById(R.id.alertDialogListview);
        ZCBaseUtilKt.setSelectorForListView(listView, fragmentContext);
        final ZCCustomTextView mediaFieldNameTextview = (ZCCustomTextView) inflate.findViewById(R.id.mediaFieldNameTextview);
        mediaFieldNameTextview.setText(this.fieldView.getZcField().displayName);
        // The tooltip view is only changed when index is 1, when it is made visible with the
        // field's linkName.
        if (this.fieldView.getZcField().index == 1) {
            final View viewById = inflate.findViewById(R.id.ToolTipMessage);
            final ZCCustomTextView textView = (ZCCustomTextView) viewById;
            textView.setVisibility(0);
            textView.setText(this.fieldView.getZcField().linkName);
        }
        // Each option's key is its label and its value the icon string. Positions depend on which
        // entries are added: with upload disabled and field type 3 the list is camera, link, so
        // link sits at position 1 rather than 2.
        final ArrayList<SelectionOption> list = new ArrayList<SelectionOption>();
        String s = fragmentContext.getResources().getString(R.string.form_label_takephoto);
        final SelectionOption keyValuePair2 = new SelectionOption();
        keyValuePair2.key = s;
        keyValuePair2.value = fragmentContext.getResources().getString(R.string.icon_Camera);
        list.add(keyValuePair2);
        if (this.imageFieldInfo != null && this.imageFieldInfo.uploadEnabled) {
            s = fragmentContext.getResources().getString(R.string.form_label_uploadphoto);
            final SelectionOption uploadOption = new SelectionOption();
            uploadOption.key = s;
            uploadOption.value = fragmentContext.getResources().getString(R.string.icon_Upload);
            list.add(uploadOption);
        }
        if (this.fieldView.getZcField().fieldType == 3) {
            s = fragmentContext.getResources().getString(R.string.form_urlfield_label_link);
            final SelectionOption linkOption = new SelectionOption();
            linkOption.key = s;
            linkOption.value = fragmentContext.getResources().getString(R.string.icon_Link);
            list.add(linkOption);
        }
        listView.setAdapter(new SelectionAdapter(Objects.requireNonNull(this.fieldView.activity), list));
        s = fragmentContext.getResources().getString(R.string.ui_label_cancel);
        builder.c(s, null);
        final zx validateDialog = FormUtils.buildDialog(builder, new ResponseHandler(fragment));
        validateDialog.show();
        (validateDialog.f(-2)).setTextColor(ZCBaseUtil.getThemeColor(fragmentContext));
        ZCBaseUtil.applyDialogFonts(validateDialog, this.fieldView.activity);
        // The item listener takes the built dialog, so it can only be created after buildDialog;
        // it also receives the layouts, animation and edit text stored here.
        listView.setOnItemClickListener(new ImageSourceMenuListener(this.fieldView, this.firstLayout, this.secondLayout, this.fadeAnimation, this.editText, validateDialog));
    }
}
