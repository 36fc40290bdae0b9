/*
 * Lets the user pick an export format from four tappable rows and reports the choice as a file
 * extension, and also handles storage and internet runtime permissions. onCreateDialog first
 * requests permissions, then inflates the layout, routes each row to onClick, and builds the alert
 * with the caller's positive listener. onClick keeps the radio buttons in step, and export reads
 * them when the caller needs the chosen format. checkForPermissionGranted reports the current
 * grants and may request once more, guarded by per-permission flags kept in SharedPreferences.
 */
package com.zoho.sheet.android.integration.zscomponents.dialog;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;
import androidx.fragment.app.DialogFragment;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.utils.ZSLoggerPreview;

public class ExportDialog extends DialogFragment implements View.OnClickListener {

    AlertDialog.Builder builder;
    AlertDialog dialog;

    /**
     * Assigned in onCreateDialog; export and onClick read them, so neither may run before the
     * dialog is created.
     */
    LinearLayout excel,pdf,ods,csv;
    RadioButton  excelButton,pdfButton,csvButton,odsButton;

    /**
     * Stays null unless setPositiveAction runs before onCreateDialog, because the builder captures
     * the listener at creation.
     */
    DialogInterface.OnClickListener positiveClick;

    /**
     * Stores a flag in the "shared_pref" file, keyed by the permission name; false records that
     * the one-time repeat request has already been made.
     */
    public static void firstTimeCheckPermission(Context context, String permission,boolean check){
        SharedPreferences mPref = context.getSharedPreferences("shared_pref", Context.MODE_PRIVATE);
        mPref.edit().putBoolean(permission,check).apply();
    }

    public static boolean isfirstTimeCheckPermission(Context context, String permission) {
        SharedPreferences mprefs = context.getSharedPreferences("shared_pref", Context.MODE_PRIVATE);
        // Defaults to true, so a permission that was never recorded counts as not yet asked.
        boolean isCheck = mprefs.getBoolean(permission, true);
        return isCheck;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public boolean shouldAskPermissions() {
        // True from API 23 on, where dangerous permissions are granted at runtime.
        return (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean askPermissions() {
        String[] permissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.INTERNET

        };
        // The answer arrives in the fragment's onRequestPermissionsResult under this request code.
        final int REQUEST_CODE = 200;
        // The request is asynchronous, so the check below reflects grants held before the user
        // answers. It returns true only when all three permissions are held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(permissions, REQUEST_CODE);
        }
        // checkSelfPermission tests the permissions held by this app.
        if (ContextCompat.checkSelfPermission(getContext(), permissions[0]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), permissions[1]) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(), permissions[2]) == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This runs every time the dialog is created, including recreation after a configuration
        // change, and its boolean result is not used here.
        if (shouldAskPermissions()) {
            askPermissions();
        }
        builder = new AlertDialog.Builder(getActivity());
        View inputView = LayoutInflater.from(getActivity()).inflate(R.layout.zs_export_dialog_layout, null, false);
         LinearLayout layout = (LinearLayout) inputView.findViewById(R.id.linearLayout);
         excel = (LinearLayout) inputView.findViewById(R.id.export_excel_layout);
         pdf = (LinearLayout) inputView.findViewById(R.id.export_pdf_layout);
         csv = (LinearLayout) inputView.findViewById(R.id.export_csv_layout);
         ods = (LinearLayout) inputView.findViewById(R.id.export_ods_layout);
         excelButton = (RadioButton) inputView.findViewById(R.id.excelButton);
         pdfButton = (RadioButton) inputView.findViewById(R.id.pdfButton);
         csvButton = (RadioButton) inputView.findViewById(R.id.csvButton);
         odsButton = (RadioButton) inputView.findViewById(R.id.odsButton);


        // Tapping anywhere in a row goes to onClick, which checks that row's radio button.
        excel.setOnClickListener(this);
        pdf.setOnClickListener(this);
        csv.setOnClickListener(this);
        ods.setOnClickListener(this);


        builder.setView(inputView);
        String positiveActionLabel = getString(R.string.export_dialog_positive_label);
        String negativeActionLabel = getString(R.string.export_dialog_negative_label);
        builder.setPositiveButton(positiveActionLabel, positiveClick);
        builder.setNegativeButton(negativeActionLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Dismisses through the dialog field, which is assigned just below, before any
                // button can be tapped.
                ExportDialog.this.dialog.dismiss();

            }
        });
        dialog = builder.create();
        // Asks for the soft keyboard to be shown when the window takes focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        AlertDialog dialog = (AlertDialog)getDialog();
        // Buttons exist only once the dialog is shown, so the negative button is recolored here.
        Button negativeButton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_input_dialog_negative_button_text_color));

        Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);

    }


    /**
     * Maps the checked radio button to an extension, testing xlsx, pdf and csv in that order. When
     * none of those three is checked, including when nothing is checked at all, the result is
     * "ods".
     */
    public String export(){
        ZSLoggerPreview.LOGD("DIALOG","called export");
        if(excelButton.isChecked()){
            ZSLoggerPreview.LOGD("DIALOG","excel");
            return "xlsx";
        }else if(pdfButton.isChecked()){
            ZSLoggerPreview.LOGD("DIALOG","pdf");
              return "pdf";
        }
        else if(csvButton.isChecked()){
            ZSLoggerPreview.LOGD("DIALOG","csv");
             return "csv";
        }
        ZSLoggerPreview.LOGD("DIALOG","ods");
        return "ods";
    }

    @Override
    public void onClick(View v) {
        // Each branch checks one radio button and clears the other three, so after any row tap
        // exactly one format is selected. Clicks from any other view change nothing.
        if (v.getId() == R.id.export_excel_layout) {
            excelButton.setChecked(true);
            pdfButton.setChecked(false);
            csvButton.setChecked(false);
            odsButton.setChecked(false);
        } else if (v.getId() == R.id.export_pdf_layout) {
            excelButton.setChecked(false);
            pdfButton.setChecked(true);
            csvButton.setChecked(false);
            odsButton.setChecked(false);
        } else if (v.getId() == R.id.export_csv_layout) {
            excelButton.setChecked(false);
            pdfButton.setChecked(false);
            csvButton.setChecked(true);
            odsButton.setChecked(false);
        } else if (v.getId() == R.id.export_ods_layout) {
            excelButton.setChecked(false);
            pdfButton.setChecked(false);
            csvButton.setChecked(false);
            odsButton.setChecked(true);
        }
    }


    /**
     * Has to be called before the dialog is created; a later call does not reach the button that
     * has already been built.
     */
    public void setPositiveAction(DialogInterface.OnClickListener positiveClick){
        this.positiveClick = positiveClick;
    }

    public boolean checkForPermissionGranted(){


        boolean granted = false;
        int SDK_INT = Build.VERSION.SDK_INT;
        // Up to API 22 PermissionChecker is used, and from API 23 ContextCompat. The two ranges
        // cover every version, and granted is true only when all three permissions are held.
        if (SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED ||
                    PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_GRANTED ||
                    PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.INTERNET) != PermissionChecker.PERMISSION_GRANTED) {
                granted = false;
            } else {
                granted = true;
            }
        } else if (Build.VERSION_CODES.M <= SDK_INT) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            } else {
                granted =  true;
            }
        }

        // Runs only when both storage permissions are denied. If the system wants a rationale
        // shown for both, the method only logs; otherwise it may request again.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) && ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Manifest.permission.READ_EXTERNAL_STORAGE))
                ZSLoggerPreview.LOGD("ExportDialog", "permission denied");

            else {
                // Example: on the first call with both storage permissions denied and no rationale
                // pending, both flags read as their default true. They are set to false and a new
                // request is made. Later calls read false and skip it, so this path re-requests at
                // most once while those flags stay false.
                if (ExportDialog.isfirstTimeCheckPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) && ExportDialog.isfirstTimeCheckPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    ExportDialog.firstTimeCheckPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
                    ExportDialog.firstTimeCheckPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE, false);
                    askPermissions();
                }
            }
        }

        // Reflects grants at entry; any request made above has not been answered yet.
        return granted;
    }

    @Override
    public void onResume() {
        // On tablets the window gets the fixed export_dialog_width and export_dialog_height; other
        // devices keep the default size.
        if(dialog !=null && dialog.getWindow() != null && getContext().getResources().getBoolean(R.bool.isTablet)){
            this.dialog.getWindow().setLayout((int) getContext().getResources().getDimension(R.dimen.export_dialog_width), (int) getContext().getResources().getDimension(R.dimen.export_dialog_height));
        }
        super.onResume();
    }


}
