package com.zoho.creator.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.ui.base.ZCBaseActivity;
import com.zoho.creator.ui.base.zcmodelsession.ZCAppSessionManagement;
import com.zoho.creator.ui.base.zcmodelsession.model.ZCComponentSessionInfo;
import com.zoho.creator.ui.form.FormActivity;
import com.zoho.creator.ui.form.base.zcmodelsession.model.FormUIModelHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Bulk edit screen opened by ProjectHelperImpl.createContainerIntent: the user picks which fields
 * of the bulk edit form to change for the selected records, then the form opens in bulk edit mode
 * (FORM_ENTRY_TYPE 4) with only those fields. A saved form (request 7, RESULT_OK) ends this screen
 * with RESULT_OK too.
 */
public class BulkEditActivity extends ZCBaseActivity {

    /** Whether at least one field is picked; Next is enabled only then. */
    public boolean hasSelection;
    public View doneButton;

    private String sessionId;
    private ZCForm form;
    private final List<ZCField> editableFields = new ArrayList<>();
    private List<ZCField> allFields;
    private ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = getIntent().getStringExtra("ZC_COMPONENT_SESSION_ID");
        ZCComponentSessionInfo sessionInfo = sessionId == null ? null
                : ZCAppSessionManagement.NO_REFERRER.getComponentSession(sessionId);
        if (sessionInfo != null && sessionInfo.getComponentUIModelHolder() instanceof FormUIModelHolder) {
            form = ((FormUIModelHolder) sessionInfo.getComponentUIModelHolder()).getForm();
        }
        // Without the session's form (e.g. the app was restarted) there is nothing to edit.
        if (form == null) {
            finish();
            return;
        }
        // Hidden and unique fields cannot take one value for many records, so they are not offered.
        allFields = new ArrayList<>(form.getFields());
        List<String> labels = new ArrayList<>();
        for (ZCField field : allFields) {
            if (field != null && !field.isHidden() && !field.isUnique()) {
                editableFields.add(field);
                labels.add(field.getDisplayName());
            }
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hasSelection = listView.getCheckedItemCount() > 0;
                doneButton.setEnabled(hasSelection);
            }
        });
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button nextButton = new Button(this);
        nextButton.setText(R.string.ui_label_next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBulkEditForm();
            }
        });
        doneButton = nextButton;
        doneButton.setEnabled(false);
        layout.addView(nextButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    /**
     * Leaves only the picked fields in the form and opens it for the same session in bulk edit mode.
     * The form's fields are rebuilt from the full list each time, so picking again after going back
     * works on all fields.
     */
    private void openBulkEditForm() {
        SparseBooleanArray checked = listView.getCheckedItemPositions();
        List<ZCField> fields = form.getFields();
        fields.clear();
        for (ZCField field : allFields) {
            int position = editableFields.indexOf(field);
            if (position >= 0 && checked.get(position)) {
                fields.add(field);
            }
        }
        Intent intent = new Intent(this, FormActivity.class);
        intent.putExtra("ZC_COMPONENT_SESSION_ID", sessionId);
        intent.putExtra("FORM_ENTRY_TYPE", 4);
        startActivityForResult(intent, 7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 7 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
