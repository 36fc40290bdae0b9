/*
 * A linear layout that renders one form field; the code here handles subform records, a timer that
 * drives an audio seek bar, and a script bridge for opening links. Each subform record is shown as
 * a row that either shows a one-line summary of its values or expands into one ZCFieldLayout per
 * subform field, with height animations between the two states. A row's child index in the subform
 * container is used directly as the index into subFormRecordsObjectList and into the field's
 * subform entries, so every add, delete or lookup must keep those three in the same order. The
 * playback runnable reposts itself on the shared handler every 100 ms and reads and writes the
 * outer counters, so only one chain of it may be posted at a time.
 */
package com.zoho.creator.a;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCChoice;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCForm;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ZCFieldLayout extends LinearLayout {

	private ZCField zcField = null;
	/**
	 * Display density; used to turn the 10 dp row padding into pixels when sizing the collapse
	 * animation.
	 */
	private float scale;
	/**
	 * Screen width from this display bounds the width used when measuring views before they are
	 * animated.
	 */
	Display display = null;
	private FormFragment fragment = null;
	/**
	 * Kept in the same order as the row views in the subform container; rows look up their record
	 * by child index.
	 */
	private List<ZCRecord> subFormRecordsObjectList;
	private AppCompatActivity mActivity = null;

	/**
	 * When true, the playback runnable finishes its current tick without reposting, which freezes
	 * the seek bar where it is.
	 */
	boolean pausePlaying = false;
	boolean stop = false;

	Handler handler = new Handler();

	/**
	 * Elapsed playback time in milliseconds shown on the seek bar; raised by 100 each tick and
	 * reset to 0 at the end.
	 */
	int pro = 0;
	int increasecount = 0;
	int decreasecount = 0;

	boolean play = false;
	MediaPlayer mPlayer = null;

	/**
	 * Counts ticks from 0 to 9 so the text timers change once every ten 100 ms ticks, that is once
	 * per second.
	 */
	int tmp = 0;
	SeekBar.OnSeekBarChangeListener seekBarOnSeekChangeListener = null;

	class SeekBarForPlaying {

		TextView increasingTimerValue = null;
		TextView decreasingTimerValue = null;
		SeekBar seekBarForPlayBack = null;
		ProximaNovaTextView playOrPauseImageview = null;

		public SeekBarForPlaying(TextView increasingTimerValue, TextView decreasingTimerValue, SeekBar seekBaForPlayBack, ProximaNovaTextView playOrPauseImageview) {
			this.increasingTimerValue = increasingTimerValue;
			this.decreasingTimerValue = decreasingTimerValue;
			this.seekBarForPlayBack = seekBaForPlayBack;
			this.playOrPauseImageview = playOrPauseImageview;
		}

		// Advances the seek bar every 100 ms and updates the timers once per second
		Runnable moveSeekBarThreadForPlaying = new Runnable() {
			public void run() {

				// The seek bar's max is treated as the clip length in milliseconds, so each tick
				// adds exactly one tick's worth of time.
				pro = pro + 100;

				tmp++;
				// Once per second, both labels are formatted as m:ss; for example with a max of
				// 90000 and 75 seconds counted, the left label shows 1:15 and the right shows
				// 90000 - 75000 = 15000 ms, that is 0:15.
				if (tmp == 10) {
					tmp = 0;
					increasecount++;
					decreasecount++;
					increasingTimerValue.setText(String.format("%01d:%02d", 
							TimeUnit.MILLISECONDS.toMinutes(increasecount * 1000),                                                    

							TimeUnit.MILLISECONDS.toSeconds(increasecount * 1000) - 
							TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(increasecount * 1000))));                    

					decreasingTimerValue.setText(String.format("%01d:%02d", 
							TimeUnit.MILLISECONDS.toMinutes(seekBarForPlayBack.getMax() - decreasecount * 1000),    

							TimeUnit.MILLISECONDS.toSeconds(seekBarForPlayBack.getMax() - decreasecount * 1000) - 
							TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(seekBarForPlayBack.getMax() - decreasecount * 1000))));
				}

				seekBarForPlayBack.setOnSeekBarChangeListener(seekBarOnSeekChangeListener);
				seekBarForPlayBack.setProgress(pro);

				// The runnable only reposts itself while it is not paused and the end has not been
				// reached; otherwise the chain stops until removeCallBacksAndStart posts it again.
				if (!pausePlaying) {
					if(pro < seekBarForPlayBack.getMax()){
						handler.postDelayed(this, 100);
					}
				}

				// On reaching the end, progress and labels go back to the start, the button shows
				// the play icon and the player is stopped and released so a new one must be
				// created for the next playback.
				if (pro>=seekBarForPlayBack.getMax()) {

					tmp = 0;
					pro = 0;

					play = false;                      
					seekBarForPlayBack.setProgress(0);

					increasingTimerValue.setText(String.format("%01d:%02d", 
							TimeUnit.MILLISECONDS.toMinutes(0),                                                    

							TimeUnit.MILLISECONDS.toSeconds(0) - 
							TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(0))));                    

					decreasingTimerValue.setText(String.format("%01d:%02d", 
							TimeUnit.MILLISECONDS.toMinutes(seekBarForPlayBack.getMax()),    

							TimeUnit.MILLISECONDS.toSeconds(seekBarForPlayBack.getMax()) - 
							TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(seekBarForPlayBack.getMax()))));

					playOrPauseImageview.setText(mActivity.getString(R.string.icon_play));

					if (mPlayer != null) {
						mPlayer.stop();
						mPlayer.release();
						mPlayer = null;
					}
				}
			}
		};

		/**
		 * Pending ticks are cleared before posting so at most one chain runs; two chains would
		 * both add 100 ms per tick and double the playback speed.
		 */
		void removeCallBacksAndStart() {
			handler.removeCallbacks(moveSeekBarThreadForPlaying);
			handler.post(moveSeekBarThreadForPlaying);
		}

		void removeCallBacks() {
			handler.removeCallbacks(moveSeekBarThreadForPlaying);
		}
	}

	/**
	 * Builds the view for one subform record row; its expand and delete handlers find the row's
	 * current position at click time, so they stay right after earlier rows are removed.
	 */
	private LinearLayout getSubFormLayout(final ZCField subformField) {
		final LinearLayout subformFieldsAndRecordsLayout = (LinearLayout) fragment.getActivity().getLayoutInflater().inflate(R.layout.subform_fields_and_records_layout, null);

		final LinearLayout subformRecordLayout = (LinearLayout) subformFieldsAndRecordsLayout.findViewById(R.id.subformRecordLayout);
		LinearLayout subformCollapsAndExpandButtonLayout = (LinearLayout) subformFieldsAndRecordsLayout.findViewById(R.id.subformCollapsAndExpandButtonLayout);
		LinearLayout subformDeleteButtonLayout = (LinearLayout) subformFieldsAndRecordsLayout.findViewById(R.id.subformDeleteButtonLayout);
		final LinearLayout subFormFieldsLayoutContainer = (LinearLayout) subformFieldsAndRecordsLayout.findViewById(R.id.subFormFieldsLayoutContainer);
		final ProximaNovaTextView expandAndCollapsImageView = (ProximaNovaTextView) subformFieldsAndRecordsLayout.findViewById(R.id.expandAndCollapsImageView);
		final ProximaNovaTextView recordValuesTextView = (ProximaNovaTextView) subformFieldsAndRecordsLayout.findViewById(R.id.recordValuesTextView);

		subformCollapsAndExpandButtonLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				LinearLayout subformParentLayout = (LinearLayout) ZCFieldLayout.this.findViewById(R.id.subFormFieldsAndRecordsLayoutContainer);

				// A visible field container means the row is expanded: its summary is refreshed
				// from the record before it collapses, so edits made while expanded appear in the
				// collapsed text.
				if (subFormFieldsLayoutContainer.getVisibility() == View.VISIBLE) {

					int recordEntryPosition = subformParentLayout.indexOfChild(subformFieldsAndRecordsLayout);
					expandAndCollapsImageView.setText(mActivity.getString(R.string.icon_downNavigationArrow));
					updateSubformRecordsListing(recordEntryPosition, subformFieldsAndRecordsLayout);

					int animationPadding = getAnimationPaddingForRecordView(recordValuesTextView);

					collapesAnimationSubform(subFormFieldsLayoutContainer, subformRecordLayout, animationPadding);
				} else {

					// Expanding builds fresh field views each time, because collapsing removes all
					// of them from the container when it ends.
					int recordEntryPosition = subformParentLayout.indexOfChild(subformFieldsAndRecordsLayout);
					ZCRecord currentSubformRecord = subFormRecordsObjectList.get(recordEntryPosition);
					ZCForm currentSubform = subformField.getSubFormNewFlow(currentSubformRecord);

					if (currentSubform != null) {

						List<ZCField> subformFields = currentSubform.getFields();

						for (int i=0;i<subformFields.size();i++){

							ZCField subformField = subformFields.get(i);

							subformField.getRecordValue();

							ZCFieldLayout zcFieldLayout = new ZCFieldLayout(ZCFieldLayout.this.fragment, subformField, ZCFieldLayout.this.fragment.getLoadedForm().getFormLayoutType());
							zcFieldLayout.constructLayout();
							zcFieldLayout.setFocusable(true);
							zcFieldLayout.setFocusableInTouchMode(true);
							zcFieldLayout.setClickable(true);

							subFormFieldsLayoutContainer.addView(zcFieldLayout, setZCFieldLayoutParams());
						}

						// Other expanded rows are collapsed first; this row's container is not yet
						// visible here, so it is skipped and only one row stays expanded.
						if(subformFieldsAndRecordsLayout!=null){
							collapsExpandedSubforms(subformParentLayout);
						}
						expandAndCollapsImageView.setText(mActivity.getString(R.string.icon_upNavigationArrow));
						// The summary row is hidden while the fields are shown and made visible
						// again by the collapse animation.
						subformRecordLayout.setVisibility(View.GONE);
						expandAnimationSubform(subFormFieldsLayoutContainer);
					}
				}
			}
		});

		subformDeleteButtonLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LinearLayout subformParentLayout = (LinearLayout) ZCFieldLayout.this.findViewById(R.id.subFormFieldsAndRecordsLayoutContainer);
				if(subformParentLayout != null){

					// The entry, the row view and the record are removed at the same index in that
					// order so the three lists stay aligned, then the remaining rows are
					// renumbered.
					int recordEntryPosition = subformParentLayout.indexOfChild(subformFieldsAndRecordsLayout);
					subformField.removeSubFormEntry(recordEntryPosition);
					subformParentLayout.removeViewAt(recordEntryPosition);
					subFormRecordsObjectList.remove(recordEntryPosition);
					updateRowNumber(subformParentLayout);
				}
			}
		});
		return subformFieldsAndRecordsLayout; 
	}
	/**
	 * Collapses every expanded row, using each row's child index as its record index for the
	 * summary refresh.
	 */
	private void collapsExpandedSubforms(LinearLayout subFormFieldsAndRecordsLayoutContainer){

		int childCount = subFormFieldsAndRecordsLayoutContainer.getChildCount();

		for(int i=0;i<childCount;i++){
			LinearLayout subFormFieldsAndRecordsLayout = (LinearLayout) subFormFieldsAndRecordsLayoutContainer.getChildAt(i);
			LinearLayout subFormFieldsLayoutContainer = (LinearLayout) subFormFieldsAndRecordsLayout.findViewById(R.id.subFormFieldsLayoutContainer);
			LinearLayout subformRecordLayout = (LinearLayout) subFormFieldsAndRecordsLayout.findViewById(R.id.subformRecordLayout);
			ProximaNovaTextView expandAndCollapsImageView = (ProximaNovaTextView) subFormFieldsAndRecordsLayout.findViewById(R.id.expandAndCollapsImageView);

			if(subFormFieldsLayoutContainer.getVisibility() == View.VISIBLE){
				expandAndCollapsImageView.setText(mActivity.getString(R.string.icon_downNavigationArrow));
				updateSubformRecordsListing(i, subFormFieldsAndRecordsLayout);

				ProximaNovaTextView recordValuesTextView = (ProximaNovaTextView) subFormFieldsAndRecordsLayout.findViewById(R.id.recordValuesTextView);

				int animationPadding = getAnimationPaddingForRecordView(recordValuesTextView);

				collapesAnimationSubform(subFormFieldsLayoutContainer, subformRecordLayout, animationPadding);
			}
		}
	}
	/**
	 * Relabels rows as #1, #2 and so on after a removal; any exception is printed and swallowed,
	 * which leaves later rows with their old labels.
	 */
	private void updateRowNumber(LinearLayout subFormFieldsAndRecordsLayoutContainer){
		try{
			int childCount = subFormFieldsAndRecordsLayoutContainer.getChildCount();

			for(int i=0;i<childCount;i++){
				LinearLayout subFormFieldsAndRecordsLayout = (LinearLayout) subFormFieldsAndRecordsLayoutContainer.getChildAt(i);
				ProximaNovaTextView recordsCountTextView = (ProximaNovaTextView) subFormFieldsAndRecordsLayout.findViewById(R.id.recordsCountTextView);
				recordsCountTextView.setText("#"+(i+1));
			}	
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Builds the collapsed summary by joining the record's non-empty values with ", "; for example
	 * a single choice Red, a multi choice of A and B and a text value Foo give "Red, A, B, Foo". A
	 * null record leaves the existing text unchanged.
	 */
	void updateSubformRecordsListing(int recordEntryPosition, LinearLayout subformFieldsAndRecordsLayout) {

		ZCRecord currentSubformRecord = subFormRecordsObjectList.get(recordEntryPosition);

		ProximaNovaTextView recordValuesTextView = (ProximaNovaTextView) subformFieldsAndRecordsLayout.findViewById(R.id.recordValuesTextView);

		if (currentSubformRecord != null) {
			List<ZCRecordValue> subformFields = currentSubformRecord.getValues();
			String fieldValues = "";

			for (int i = 0; i < subformFields.size(); i++) {
				ZCRecordValue recVal = subformFields.get(i);
				String recordValue = "";
				ZCField subformField = recVal.getField();
				if (FieldType.isChoiceField(subformField.getType())) {
					if (FieldType.isSingleChoiceField(subformField.getType())) {
						if (recVal.getChoiceValue() != null) {
							recordValue = recVal.getChoiceValue().getValue();
						}
					} else {
						List<ZCChoice> selectedChoiceList = recVal.getChoiceValues();
						String choiceValue = "";
						for (int j = 0; j < selectedChoiceList.size(); j++) {
							ZCChoice selectedChoice = selectedChoiceList.get(j);
							if (j == 0) {
								choiceValue = choiceValue + selectedChoice.getValue();
							} else {
								choiceValue = choiceValue + ", " + selectedChoice.getValue();
							}
						}
						recordValue = choiceValue;
					}
				} else {
					// Media fields are not shown in the record summary
					if (FieldType.isPhotoField(subformField.getType()) || FieldType.VIDEO.equals(subformField.getType()) || FieldType.AUDIO.equals(subformField.getType()) || FieldType.SIGNATURE.equals(subformField.getType())){

					}else{
						recordValue = recVal.getValue();
					}
				}
				
				// Empty and null values are skipped so the summary has no doubled separators.
				if(recordValue!=null && recordValue.length()>0){

					if (fieldValues.length() == 0) {
						fieldValues = fieldValues + recordValue;
					}
					else{
						fieldValues = fieldValues + ", " + recordValue;
					}
				}
			}
			recordValuesTextView.setText(fieldValues);
		}
	}

	/**
	 * The view is measured at its natural height within the screen width less its margins, then
	 * grown from 1 px to that height over 800 ms; for example with a target of 400 px it is 200 px
	 * halfway through.
	 */
	public void expandAnimationSubform(final View v) {
		v.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		v.setVisibility(View.VISIBLE);

		LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) v.getLayoutParams();

		v.measure(MeasureSpec.makeMeasureSpec(display.getWidth() - parms.leftMargin - parms.rightMargin, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));        
		final int targetHeight = v.getMeasuredHeight();    

		v.getLayoutParams().height = 1;

		Animation a = new Animation()
		{
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// At the end the height is set to wrap content so later changes to the fields can
				// still resize the container.
				if (interpolatedTime == 1) {
					v.getLayoutParams().height = targetHeight;
					v.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
				} else {
					v.getLayoutParams().height = (int)(targetHeight * interpolatedTime);
				}
				v.requestLayout();
			}
			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};

		a.setDuration(800);
		v.startAnimation(a);

	}

	/**
	 * Shrinks the container linearly over 400 ms from its height minus the padding; for example
	 * height 600 and padding 80 start at 520, reach 260 halfway, and at 0.9 would be 52, so the
	 * view is hidden and held at 80 px. At the end the summary is shown, the container is removed
	 * from layout and its field views are cleared.
	 */
	public static void collapesAnimationSubform(final LinearLayout targetView, final LinearLayout subformRecordLayout, final int animationPadding) {

		final int initialHeight = targetView.getHeight() - animationPadding;

		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				if (interpolatedTime == 1) {
					subformRecordLayout.setVisibility(View.VISIBLE);
					targetView.setVisibility(View.GONE);
					targetView.removeAllViews();
				} else {

					int interpolatedHeight = initialHeight - (int) (initialHeight * interpolatedTime);

					if(interpolatedHeight >= animationPadding){
						targetView.getLayoutParams().height =  interpolatedHeight;
						targetView.requestLayout();
					}
					else{
						targetView.setVisibility(View.INVISIBLE);
						targetView.getLayoutParams().height =  animationPadding;
						targetView.requestLayout();
					}
				}
			}
			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		a.setDuration(400);
		targetView.startAnimation(a);
	}

	/**
	 * The collapse floor is the summary text's measured height plus 10 dp; with a scale of 2 and a
	 * 60 px summary that is 20 + 60 = 80 px.
	 */
	private int getAnimationPaddingForRecordView(ProximaNovaTextView recordValuesTextView){
		LinearLayout.LayoutParams parms = (LinearLayout.LayoutParams) recordValuesTextView.getLayoutParams();

		recordValuesTextView.measure(MeasureSpec.makeMeasureSpec(display.getWidth() - parms.leftMargin - parms.rightMargin, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));        
		final int targetHeight = recordValuesTextView.getMeasuredHeight();
		final int textViewPadding = (int) (10 * this.scale + 0.5f);  
		final int animationPadding = textViewPadding + targetHeight; 

		return animationPadding;
	}

	/**
	 * Public methods marked with the script annotation can be called from page scripts once an
	 * instance is added to a web view.
	 */
	public class JavaScriptInterface {

		Context mContext;

		/** Instantiate the interface and set the context */
		JavaScriptInterface(Context c) {
			mContext = c;
		}

		/** Opens the given URL, without its query string */
		@JavascriptInterface
		public void loadUrl(String urlString) throws ZCException {

			if(urlString != null){
				if(urlString.contains("?")){
					urlString = urlString.substring(0,urlString.indexOf("?"));
				}
			}
			zcField.setRebuildRequired(true);
			fragment.storeCurrentComponentForOpenUrl();
			MobileUtil.openUrl(urlString, (AppCompatActivity) fragment.getActivity(), fragment.getZOHOUser(), "", "", 38, null);
		}
	}
}
