/*
 * Handles clicks on a media form field in one of two modes. Both first focus the field and, when
 * the container is visible, clear the field error and blank a mandatory value. Mode 0 runs an
 * ActionHandler3 for the field, calling it directly on newer SDKs and otherwise going through a
 * permission request. Any other mode starts the multi-image camera for editable fields, or, for
 * read-only fields when NFC is off, shows a dialog offering take photo or upload photo.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zoho.creator.ui.base.AppPermissionsUtil;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.base.ZCBaseUtilKt;
import com.zoho.creator.ui.base.ZCCustomTextView;
import com.zoho.creator.ui.base.alertdialog.ZCSecureAlertDialogBuilder;
import com.zoho.creator.ui.form.FormFieldValidator;
import com.zoho.creator.ui.form.FormFieldView;
import com.zoho.creator.ui.form.FormFragment;
import com.zoho.creator.ui.form.FormUtils;
import com.zoho.creator.ui.form.R;
import com.zoho.creator.ui.form.SelectionAdapter;

import java.util.ArrayList;
import java.util.Objects;

public final class MediaFieldClickListener implements View.OnClickListener
{
	public final int mode;
	public final FormFieldView fieldView;
	public final LinearLayout container;
	public final FieldModel recordValue;

	public MediaFieldClickListener(FormFieldView fieldView, LinearLayout container, FieldModel recordValue, int mode)
	{
		this.mode = mode;
		this.fieldView = fieldView;
		this.container = container;
		this.recordValue = recordValue;
	}

	@Override
	public final void onClick(View view)
	{
		int mode = this.mode;
		FieldValue recordValue = this.recordValue;
		View container = this.container;
		FormFieldView formFieldView = this.fieldView;
		switch (mode)
		{
			case 0:
			{
				formFieldView.requestFocus();
				// A visibility of 0 is View.VISIBLE. Only then is the error cleared and, for a
				// mandatory field, the value reset to empty with hasValue false.
				if (container.getVisibility() == 0)
				{
					FormFieldValidator.clearFieldError(formFieldView);
					if (formFieldView.getZcField().isMandatory)
					{
						recordValue.getClass();
						recordValue.hasValue = false;
						recordValue.text = "";
					}
				}

				HostActivity mActivity = formFieldView.getMActivity();
				mActivity.getClass();
				FormFragment fragment = formFieldView.getFragment();
				ActionHandler3 handler = new ActionHandler3(formFieldView, formFieldView, 0);

				// Above SDK 28 the handler is invoked with TRUE right away. Otherwise permissions
				// are requested with codes 103 and 211, showing a rationale and with no settings
				// fallback, and the callback runs at once when that call returns true.
				if (Build.VERSION.SDK_INT > 28)
				{
					handler.invoke(Boolean.TRUE);
				}
				else
				{
					PermissionResultCallback callback2 = new PermissionResultCallback(1, handler);
					boolean showRationale = true;
					boolean fallbackToSettings = false;

					if (AppPermissionsUtil.requestPermissions(mActivity, fragment, 103, 211, showRationale, fallbackToSettings, null, callback2))
					{
						callback2.invokeCallback();
					}
				}
				return;
			}
			default:
			{
				formFieldView.requestFocus();
				FormFragment formFragment = formFieldView.formFragment;
				Context context = formFieldView.fragmentContext;

				if (container.getVisibility() == 0)
				{
					FormFieldValidator.clearFieldError(formFieldView);
					if (formFieldView.getZcField().isMandatory)
					{
						recordValue.getClass();
						recordValue.hasValue = false;
						recordValue.text = "";
					}
				}

				FieldOptions fieldOptions = formFieldView.getZcField().fieldOptions;

				// A missing fieldOptions counts as not read-only, so the camera path is taken.
				if ((fieldOptions != null ? !fieldOptions.isReadOnly : true))
				{
					ImageFieldHandler imageFieldHandler = formFieldView.getFragment().fileUploader;
					imageFieldHandler.getClass();

					FieldValue recValue = formFieldView.getRecValue();
					recValue.getClass();

					// The camera request is built from the field's record value with the arguments
					// false, 0 and "", and a VideoCaptureCallback is bound to this field.
					imageFieldHandler.startMultiImageCamera(MediaCaptureRequests.build((FieldModel) recValue, false, 0, ""), new VideoCaptureCallback(formFieldView));
				}
				else if (!formFragment.isNfcEnabled)
				{
					ZCSecureAlertDialogBuilder builder = new ZCSecureAlertDialogBuilder(Objects.requireNonNull(formFieldView.hostActivity), 0);

					Context context2 = formFieldView.hostActivity;
					context2.getClass();

					Object systemService = context2.getSystemService("layout_inflater");
					systemService.getClass();

					LayoutInflater inflater = (LayoutInflater) systemService;
					View view2 = inflater.inflate(R.layout.alert_dialog_listview, null);

					builder.setView(view2);

					View view3 = view2.findViewById(R.id.alertDialogListview);
					view3.getClass();
					ListView listDialog = (ListView) view3;

					ZCBaseUtilKt utilKt = ZCBaseUtilKt.INSTANCE;
					// fragmentContext must already be set. It is used below for strings and
					// colours, so a null value is reported as uninitialised here.
					if (context != null)
					{
						ZCBaseUtilKt.setSelectorForListView(listDialog, context);
					}
					else
					{
						MediaUtils2.throwUninitializedProperty("fragmentContext");
						throw null;
					}

					View view4 = view2.findViewById(R.id.mediaFieldNameTextview);
					view4.getClass();
					ZCCustomTextView nameTextview = (ZCCustomTextView) view4;
					nameTextview.setText(formFieldView.getZcField().label);

					// Display type 1 makes the tooltip view visible and fills it with the field's
					// tooltip message.
					if (formFieldView.getZcField().displayType == 1)
					{
						View view5 = view2.findViewById(R.id.ToolTipMessage);
						view5.getClass();
						ZCCustomTextView toolTipMessage = (ZCCustomTextView) view5;
						toolTipMessage.setVisibility(0);
						toolTipMessage.setText(formFieldView.getZcField().toolTipMessage);
					}

					// Builds two options in a fixed order, take photo first and upload photo
					// second. Each option's key is the label text and its value is the icon
					// string.
					ArrayList arrayList = new ArrayList<>();

					String text = context.getResources().getString(R.string.form_label_takephoto);
					text.getClass();

					String icon = context.getResources().getString(R.string.icon_Camera);
					icon.getClass();

					SelectionOption icon1 = new SelectionOption();
					icon1.key = text;
					icon1.value = icon;
					arrayList.add(icon1);

					String text2 = context.getResources().getString(R.string.form_label_uploadphoto);
					text2.getClass();

					String icon2 = context.getResources().getString(R.string.icon_Upload);
					icon2.getClass();

					SelectionOption icon3 = new SelectionOption();
					icon3.key = text2;
					icon3.value = icon2;
					arrayList.add(icon3);

					HostActivity activity2 = formFieldView.hostActivity;
					SelectionAdapter adapter = new SelectionAdapter(Objects.requireNonNull(activity2), arrayList);

					listDialog.setAdapter(adapter);

					String negativeText = context.getResources().getString(R.string.ui_label_cancel);
					Function1 negativeClick = null;

					builder.setNegativeButton(negativeText, negativeClick);

					ResponseHandler fieldDialogListener = new ResponseHandler(formFragment);
					AlertDialogHolder dialog = FormUtils.createAlertDialog(builder, fieldDialogListener);

					dialog.show();

					// -2 is the negative (cancel) button. It is looked up after show() and
					// recoloured with the theme colour.
					Button negativeButton = dialog.getButton(-2);
					negativeButton.setTextColor(ZCBaseUtil.getThemeColor(context));

					ZCBaseUtil.applyDialogFonts(dialog, formFieldView.hostActivity);

					// Taps on list items go to PageSizeItemClickListener in mode 4, which receives
					// this field and the dialog.
					PageSizeItemClickListener itemClickListener = new PageSizeItemClickListener(4, formFieldView, dialog);
					listDialog.setOnItemClickListener(itemClickListener);
				}
				return;
			}
		}
	}
}
