/*
 * Shows the current form's fields that allow bulk editing as a checkable list inside a
 * report-actions host, then hands the chosen set to the form screen. onCreateView filters the
 * fields and wires row taps to the adapter's checked state, and that state decides whether the
 * host's positive button is enabled. Pressing that button commits the selection through the
 * adapter and starts FormActivity for a result. When it returns, a success result makes the helper
 * finish the action, and every field is removed from the form's bulk-edit selection.
 * setReportActionsFragmentHelper must be called before the view is created, or no view is built.
 */
package com.zoho.creator.a;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.zoho.creator.framework.model.components.form.ZCField;
import com.zoho.creator.framework.model.components.form.ZCForm;
import com.zoho.creator.framework.utils.ZOHOCreator;
import com.zoho.creator.ui.base.ReportActionsFragmentHelper;
import com.zoho.creator.ui.base.ZCBaseUtil;
import com.zoho.creator.ui.form.FormActivity;
import com.zoho.creator.ui.report.base.ZCViewUtil;

import java.util.List;

public class BulkEditFragment extends Fragment implements ReportActionsFragmentHelper.TitleBarListener {
	
	private Activity mActivity;
	private View fragmentView;
	private BulkEditArrayAdapter mAdapter;
	private ListView listView;
	private ReportActionsFragmentHelper mReportActionsFragmentHelper;
	private ZCForm currentForm;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		currentForm = ZOHOCreator.INSTANCE.getCurrentForm();
		mActivity = getActivity();
		// The view is built only when a current form exists, the app was not restarted from the
		// splash screen, and a helper has been set; otherwise null is returned and no list
		// appears.
		if(currentForm != null && !ZCBaseUtil.startAppFromSplashIfAppKilled(getActivity()) && mReportActionsFragmentHelper != null) {
			android.provider.Settings.System.getFloat(mActivity.getContentResolver(), Settings.System.FONT_SCALE, 1);
			fragmentView = inflater.inflate(R.layout.activity_view_records, container, false);
			View toolbar = fragmentView.findViewById(R.id.toolBar);
			toolbar.setVisibility(View.GONE);
			listView = (ListView)fragmentView.findViewById(R.id.bulk_edit_list_view);
			updateTitleBar();
			// The button starts disabled because no field is checked yet.
			setEnableStateForPositiveBtn(false);
			// Drop the fields that cannot be bulk edited
			List<ZCField> fieldsList = currentForm.getFields();
			// The index is stepped back after each removal so the element that slid into the freed
			// slot is still tested; e.g. removing index 2 of five moves the old index 3 to index
			// 2, which the next pass checks.
			for(int index=0; index<fieldsList.size(); index++){
				ZCField field = fieldsList.get(index);
				boolean supportNonBulkEdit = ZCViewUtil.isBulkEditSupportedField(field);
				if(!supportNonBulkEdit) {
					fieldsList.remove(index);
					index--;
				}
			}
			mAdapter = new BulkEditArrayAdapter(mActivity, fieldsList);
			listView.setDivider(null);
			listView.setAdapter(mAdapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// After each toggle the button follows the count of checked fields: enabled
					// while at least one is checked, disabled at zero.
					mAdapter.toggleChecked(position);
					if(mAdapter.getSelectedFieldSize() == 0) {
						setEnableStateForPositiveBtn(false);
						return;
					}
					setEnableStateForPositiveBtn(true);
				}
			});
			return fragmentView;
		}
		return null;
	}
	
	public void setReportActionsFragmentHelper(ReportActionsFragmentHelper helper){
		mReportActionsFragmentHelper = helper;
	}
	
	@Override
	public void updateTitleBar(){
		// Each helper view is null-checked before use, here and in setEnableStateForPositiveBtn.
		if (mReportActionsFragmentHelper.getPositiveBtnTextview() != null) {
			mReportActionsFragmentHelper.getPositiveBtnTextview().setText(getString(R.string.ui_label_next));
		}
		if (mReportActionsFragmentHelper.getTitleTextView() != null) {
			mReportActionsFragmentHelper.getTitleTextView().setText(getString(R.string.recordlisting_bulkedit_label_selectfieldstoedit));
		}
	}

	@Override
	public int onPositiveBtnPressed() {
		Intent intent = new Intent(mActivity, FormActivity.class);
		// The adapter's selection is committed before FormActivity is launched with entry type 4
		// and request code 7, the code onActivityResult checks.
		mAdapter.setSelectedFields();
		intent.putExtra("FORM_ENTRY_TYPE", 4);
		startActivityForResult(intent, 7);
		return 201;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK, so only a successful result for this request finishes the
		// action with 200.
		if(requestCode == 7 && resultCode == -1) {
			mReportActionsFragmentHelper.finishAction(200);
		}
		// Runs for every request and result code, so each field is walked from last to first and
		// removed from the form's bulk-edit selection whether or not the edit was saved.
		for(int index=currentForm.getFields().size()-1; index>=0; index--) {
			ZCField field = currentForm.getFields().get(index);
			currentForm.removeBulkEditField(field);
		}
	}
	
	@Override
	public void onNegativeBtnPressed() {
	}
	
	/**
	 * A disabled button is also dimmed to 40% opacity; enabling it restores full opacity.
	 */
	private void setEnableStateForPositiveBtn(boolean enableState) {
		if (mReportActionsFragmentHelper.getPositiveBtnTextview() != null) {				
			mReportActionsFragmentHelper.getPositiveBtnTextview().setEnabled(enableState);
			float alpha = 0.4f;
			if (enableState) {
				alpha = 1f;
			}				
			mReportActionsFragmentHelper.getPositiveBtnTextview().setAlpha(alpha);
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
}
