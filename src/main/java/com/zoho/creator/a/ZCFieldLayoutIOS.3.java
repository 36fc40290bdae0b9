/*
 * Form-field layout helpers: a single-select choice adapter, a signed-decimal input filter, a
 * timer-driven seekbar for audio playback and a background task that finds a field's image or
 * signature bitmap and shows it. The adapter keeps a position-to-selected map and redraws each row
 * from it. The filter checks the whole text an edit would produce and drops the edit if the text
 * no longer fits. The seekbar ticker and the download task both use fields of the enclosing
 * layout: the playback counters, handler and player, isImageObtained and mActivity. The download
 * task clears isImageObtained in onPreExecute and sets it again at the end of onPostExecute.
 */
package com.zoho.creator.a;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCChoice;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZOHOCreator;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZCFieldLayoutIOS extends LinearLayout {

	private ZCField zcField = null;
	ZCRecordValue recValue = null;
	private AppCompatActivity mActivity = null;
	/**
	 * True while no download task is running; BitmapDownloaderTask sets it false before loading
	 * and true after delivering, on success or failure.
	 */
	private boolean isImageObtained = true;
	private Context context;
	
	private int formLayoutType;
	
	public ZCFieldLayoutIOS(Context context) {
		super(context);
	}
	
	//Handler,tmp,play,mPlayer used in seekbar for file upload audio field
	
	
	
	//Choice List ListView Adapter for supporting single select choices
	private class ChoiceListViewAdapterSingleSelect extends BaseAdapter  {

		
		Context context;
		List<ZCChoice> choiceList;
		LayoutInflater mInflater;
		/**
		 * One entry per choice index, filled in the constructor; toogleSelect and the constructor
		 * leave at most one entry true.
		 */
		HashMap<Integer, Boolean> selectionMap = new HashMap<Integer, Boolean>();
		boolean isInline;
		int formLayoutType;
		/**
		 * Every index starts unselected, then the index of selectedChoice is found with indexOf,
		 * so equality decides the match and the first equal choice wins. A null or absent choice
		 * leaves nothing selected.
		 */
		public ChoiceListViewAdapterSingleSelect(Context context, List<ZCChoice> choiceList,ZCChoice selectedChoice, boolean isInline, int formLayoutType){
			this.context = context;
			this.choiceList = choiceList;
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.isInline = isInline;
			this.formLayoutType = formLayoutType;
			for(int i=0;i<choiceList.size();i++){
				selectionMap.put(i,false);
			}
			if(selectedChoice!=null){
				int selectedIndex = choiceList.indexOf(selectedChoice);
				if(selectedIndex!=-1){
					selectionMap.put(selectedIndex, true);
				}
			}
		}
	
		@Override
		public int getCount() {
			return choiceList.size();
		}

		@Override
		public Object getItem(int position) {
			return choiceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
		
	/**
	 * Position must be a valid index, because the map lookup is unboxed. Tapping the selected row
	 * clears it and returns null; tapping another row selects only that row and returns its
	 * choice. Example: map {0:false,1:true}; toggle(1) gives all false and null, toggle(0) gives
	 * {0:true,1:false} and returns choice 0.
	 */
	public ZCChoice toogleSelect(int position){
	
		ZCChoice toReturn = null;
		
		boolean selectStatus = selectionMap.get(position);
		
		if(selectStatus){
			selectionMap.put(position,false);
		}
		else{
			for(int i=0;i<choiceList.size();i++){
				
				if(i==position){
					selectionMap.put(i, true);
					toReturn = choiceList.get(position);
				}
				else{
					selectionMap.put(i, false);
				}
				
			}
		}
		
		return toReturn;
		
	}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View v = convertView;  
			if(v==null){
				// The inline row layout is used only when isInline is true and formLayoutType is
				// 1; all other cases use the plain row.
				if(isInline && formLayoutType==1){
	        		v = mInflater.inflate(R.layout.choice_list_item_inline, null);   
	        	}
				else{
					v = mInflater.inflate(R.layout.choice_list_item, null);    
				}
				
			}   
	        ProximaNovaTextView itemName = (ProximaNovaTextView) v.findViewById(R.id.itemName);
	        itemName.setText(choiceList.get(position).getValue());
	        
	        ProximaNovaTextView tickImageView = (ProximaNovaTextView) v.findViewById(R.id.tickImageView);
	        if(selectionMap.get(position)){
	        	tickImageView.setVisibility(View.VISIBLE);
	        }
	        else{
	        	// In the inline layout an unselected tick is INVISIBLE, so it keeps its space;
	        	// elsewhere it is GONE and takes no space.
	        	if(isInline && formLayoutType==1){
	        		tickImageView.setVisibility(View.INVISIBLE);	
	        	}
	        	else{
	        		tickImageView.setVisibility(View.GONE);
	        	}
	        	
	        }
	        
	        
	        View itemDivider = v.findViewById(R.id.itemDivider);
	        
	        // Visibility is set in both branches because rows are recycled; only the last row
	        // hides its divider.
	        if(position==choiceList.size()-1){
	        	itemDivider.setVisibility(View.GONE);
	        }
	        else{
	        	itemDivider.setVisibility(View.VISIBLE);
	        }
	        
			return v;
		}
		
	}
	
	
	public class DecimalDigitsInputFilter implements InputFilter {

		Pattern mPattern;
		String finalString = "";
		
		public DecimalDigitsInputFilter(int digitsBeforeZero,int digitsAfterZero) {
			// Accepts an optional leading minus, up to digitsBeforeZero digits, and optionally a
			// dot followed by up to digitsAfterZero digits. With (5,2): "-123.45" matches,
			// "123.456" does not.
			mPattern = Pattern.compile("(-|)([0-9]{0,"+digitsBeforeZero+"})||(-|)([0-9]{0,"+digitsBeforeZero+"}(\\.[0-9]{0,"+digitsAfterZero+"}))");
		}

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			
			// The candidate text is the existing text with the replaced range swapped for the new
			// input, and that string is what gets matched.
			finalString = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
			
			// A candidate of ".-" is tested as "-", which matches, so the edit is kept and the
			// field holds ".-".
			if(finalString.equals(".-")){
				finalString = "-";
			}
			Matcher matcher = mPattern.matcher(finalString);
			// Per the InputFilter contract, returning "" drops the inserted text and returning
			// null keeps the edit as typed.
			if(!matcher.matches())
				return "";
			return null;
		}

	}
	
	//For FIle Upload Audio.
	//It is used to play and pause a particular file uploaded.
	//Also to show the play and pause button
	//Also to show a seekbar indicating the play and pause
	//TextViews to show the increasing time taken and decreasing time in that particular audio file
	
	boolean pausePlaying = false;
	boolean stop = false;
	Handler handler = new Handler();
	/**
	 * Playback position in milliseconds, raised by 100 on every 100 ms tick.
	 */
	int pro = 0;
	/**
	 * Whole seconds elapsed. The ticker adds one to this and to decreasecount every tenth tick.
	 */
	int increasecount = 0;
	int decreasecount = 0;
	boolean play = false;
	MediaPlayer mPlayer = null;
	/**
	 * Ticks since the last whole second, counting 0 to 9.
	 */
	int tmp = 0;
	SeekBar.OnSeekBarChangeListener seekBarOnSeekChangeListener = null;
	View v = null;
	
	//Class to declare a seekbar,two timevalues and two textviews for the corresponding playing audio file
	//Two timevalues is used to show in the particular audio file which is playing now and the total time of that audio file.
	//Two textviews is used to show the timing taken of the file which is playing and to show the total time taken of 
	//that corresponding file
	class SeekBarForPlaying{
		TextView increasingTimerValue = null;
		TextView decreasingTimerValue = null;
		SeekBar seekBarForPlayBack = null;
		ProximaNovaTextView playOrPauseImageview = null;
		
		public SeekBarForPlaying(TextView increasingTimerValue,TextView decreasingTimerValue,SeekBar seekBarForPlayBack,ProximaNovaTextView playOrPauseImageview){
			this.increasingTimerValue = increasingTimerValue; 
			this.decreasingTimerValue = decreasingTimerValue; 
			this.seekBarForPlayBack = seekBarForPlayBack; 
			this.playOrPauseImageview = playOrPauseImageview; 
		}
		
		/*
		 * Increase and descrease the seekbar
		 *
		 */
		Runnable moveSeekBarThreadForPlaying = new Runnable() {
			// Adds 100 ms to pro on each run and reposts itself after 100 ms while not paused and
			// pro is below the bar's maximum. That maximum is treated as milliseconds. Every tenth
			// run both labels are rewritten. Example: max 65000 after 30 ticks shows elapsed 0:03
			// and remaining 62000 ms as 1:02.
			public void run() {

				pro = pro + 100;

				tmp++;
				if(tmp==10){
						tmp=0;
					increasecount = increasecount + 1;
					decreasecount = decreasecount + 1; 
					// Minutes, then seconds minus the whole minutes in seconds; 75 seconds prints
					// as "1:15".
					increasingTimerValue.setText(String.format("%01d:%02d",
					        TimeUnit.MILLISECONDS.toMinutes(increasecount*1000),
					        TimeUnit.MILLISECONDS.toSeconds(increasecount*1000) - 
					        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(increasecount*1000))));	

					decreasingTimerValue.setText(String.format("%01d:%02d",
					        TimeUnit.MILLISECONDS.toMinutes(seekBarForPlayBack.getMax()-(decreasecount*1000)),
					        TimeUnit.MILLISECONDS.toSeconds(seekBarForPlayBack.getMax()-(decreasecount*1000)) - 
					        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(seekBarForPlayBack.getMax()-(decreasecount*1000)))));	
				}
				
				seekBarForPlayBack.setOnSeekBarChangeListener(seekBarOnSeekChangeListener);
				
				seekBarForPlayBack.setProgress(pro);	

				if(!pausePlaying){
					if(pro < seekBarForPlayBack.getMax()){
					handler.postDelayed(this, 100);
					}
				}	
				
				// This check runs after the repost step, which posts only while pro is below max,
				// so reaching the end leaves no further tick queued. Position and labels reset to
				// 0:00 and the full length, the icon returns to play, and the player is stopped,
				// released and nulled.
				if(pro>=seekBarForPlayBack.getMax()){
					tmp=0;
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
					if(mPlayer!=null){
						mPlayer.stop();
						mPlayer.release();
						mPlayer = null;
					}
				}
			}
		};
		
		/**
		 * Pending ticks are removed before posting, so two tick chains never run at once and
		 * progress never advances 200 ms per period.
		 */
		void removeCallBacksAndStart(){
			handler.removeCallbacks(moveSeekBarThreadForPlaying);
			handler.post(moveSeekBarThreadForPlaying);
		}
		
		/**
		 * Drops only the queued tick; pro and the counters are kept, so a later
		 * removeCallBacksAndStart resumes from the same position.
		 */
		void removeCallBacks(){
			handler.removeCallbacks(moveSeekBarThreadForPlaying);
		}
		
		
	}
	
	class BitmapDownloaderTask extends AsyncTask<Object, Object, Object> {
		
		ZCRecordValue recValue;
		ZCField zcField;
		View view;
		String value;
		ProgressBar progressBar;
		ImageView imageView;
		boolean isImageLink = false;
		boolean isAnnotated = false;
		URL nonAnnotatedImageUrl = null;
		Bitmap nonAnnotataedOrigBmp = null;
		View imageDisabledView = null;
		

		BitmapDownloaderTask(ZCRecordValue recValue, ZCField zcField,View view,ProgressBar progressBar,ImageView imageView,String value){
			this.recValue = recValue ;
			this.zcField = zcField;
			this.view = view;
			this.progressBar = progressBar;
			this.imageView = imageView;
			this.value = value;
		}
		
		@Override
		protected void onPreExecute() {
			progressBar.setVisibility(View.VISIBLE);
			imageDisabledView = view.findViewById(R.id.imageDisabledView);
			imageDisabledView.setVisibility(View.VISIBLE);
			// Flag and overlay stay in this state until onPostExecute runs.
			isImageObtained = false;
			
			
			super.onPreExecute();
		}

		@SuppressLint("NewApi")
		@Override
		protected Object doInBackground(Object... params) {
			URL url = null;
			Bitmap bmp = null;
			
			try {
				// A bitmap already stored as the field's file value is reused. If that value is
				// another type, the ClassCastException is printed and bmp stays null.
				if(zcField.getRecordValue().getFileValue()!=null){
					bmp = (Bitmap)zcField.getRecordValue().getFileValue(); 
				}
			} catch (java.lang.ClassCastException e1) {
				e1.printStackTrace();
			}
			
			// Values containing "/data/" load bytes from the record database. If no bytes are
			// found, the task returns null without using the cached bitmap or the network.
			if(value!=null && value.length()>0 && value.contains("/data/")){ // No I18N
				byte[] imgbytes = ZOHOCreator.getRecordDBHelper().getImageBitmap(value);
				if(imgbytes!=null && imgbytes.length>0){
					bmp = BitmapFactory.decodeByteArray(imgbytes, 0, imgbytes.length);
					return bmp;
				}
				
			}
			else {
				// A reused bitmap is returned before any URL is built.
				if(bmp!=null){
					return bmp;
				}
				
				try {
					// A value that does not start with a slash is a link, a plain file name or
					// empty; a value starting with "/" goes to the path branch below.
					if (!value.startsWith("/")) {
						// Signature fields with a current view build the URL from the record's
						// display value. Bare names with no scheme and no slash go through
						// getFileUploadURL. Anything else is parsed as a URL and marked as a link;
						// a value like "a/b.png" fails parsing, is caught, and leaves url null.
						if(value.length()!=0){
							if (FieldType.SIGNATURE.equals(zcField.getType()) && ZOHOCreator.getCurrentView()!=null) {
								url = new URL(ZOHOCreator.getFileUploadURL(zcField.getRecordValue().getDisplayValue(), ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(),ZOHOCreator.getCurrentView().getComponentLinkName(),true,zcField.getFieldName(),null)) ;
							} 
							else if(!value.startsWith("https://") && !value.startsWith("http://") && !value.contains("/")){
								url = new URL(ZOHOCreator.getFileUploadURL(value,ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(),ZOHOCreator.getCurrentView().getComponentLinkName(),true,zcField.getFieldName(),null));
							}
							else {
								isImageLink = true;
								url = new URL(value);
							}
						}
						else if(zcField.isPresetImage() && FieldType.IMAGE.equals(zcField.getType())){
							url = new URL(ZOHOCreator.getPresetImageDownloadUrl(zcField.getBaseForm().getAppOwner(),zcField.getBaseForm().getAppLinkName(), zcField.getBaseForm().getComponentLinkName(),zcField.getFieldName()));//No I18N
						}
						
					} else { // We differentiate normal fields with file upload fields field value by '/' in the value
						
						// The last segment of the display value is the file name; "/x/y/photo.jpg"
						// yields "photo.jpg". With annotation data, the annotated image URL is
						// built, plus a URL for the original. That original's record id comes from
						// the current view's records at the "recordposition" intent extra.
						String pathVal = zcField.getRecordValue().getDisplayValue();
						String[] tokens = pathVal.split("/"); // No I18N
						if(zcField.getRecordValue().getAnnotateJson()!=null && zcField.getRecordValue().getAnnotateJson().length()>0){
							String subFormFieldLinkName = null;
							if(zcField.getBaseForm().getBaseSubFormField()!=null){
								subFormFieldLinkName = zcField.getBaseForm().getBaseSubFormField().getFieldName();
							}
							url = new URL(ZOHOCreator.getFileUploadURLForPrevAnnotate(tokens[tokens.length-1], ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(),ZOHOCreator.getCurrentView().getComponentLinkName(),true));
							isAnnotated = true;
							nonAnnotatedImageUrl = new URL(ZOHOCreator.getFileUploadURLForNonAnnotatedOrigImage(ZOHOCreator.getCurrentView().getRecords().get(mActivity.getIntent().getExtras().getInt("recordposition")).getRecordId(),zcField.getRecordValue().getTimeStamp()+"_"+zcField.getFieldName()+"_nonAnnotatedOrigImg",ZOHOCreator.getCurrentView().getAppOwner(),ZOHOCreator.getCurrentView().getAppLinkName(),ZOHOCreator.getCurrentView().getComponentLinkName(),subFormFieldLinkName));//No I18N
						}
						else{
							url = new URL(ZOHOCreator.getFileUploadURL(tokens[tokens.length-1], ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(),ZOHOCreator.getCurrentView().getComponentLinkName(),true,zcField.getFieldName(),null));
						}
						
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				if(url!=null){
					try {
						// Signatures are decoded directly; other types go through
						// MobileUtil.scaleAndDecodeBitmapStream. Each stream is closed in finally,
						// and an IOException leaves the result null.
						if(zcField.getType()==FieldType.SIGNATURE){
							InputStream in = url.openConnection().getInputStream();
							try {
								bmp = BitmapFactory.decodeStream(in);
							} finally {
								in.close();
							}
						}
						else{
							
							if(isAnnotated){
								InputStream origIn = nonAnnotatedImageUrl.openConnection().getInputStream();
								try {
									nonAnnotataedOrigBmp = BitmapFactory.decodeStream(origIn);
								} finally {
									origIn.close();
								}
							}
							
							InputStream in = url.openConnection().getInputStream();
							try {
								bmp = MobileUtil.scaleAndDecodeBitmapStream(in, false);
							} finally {
								in.close();
							}
						}
						if(bmp!=null){
							return bmp;
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			Bitmap bitMap = (Bitmap) result;
			// Link images are shown but not stored in recValue. For annotated images, the
			// downloaded original is stored when it was obtained, while the view always shows the
			// annotated bitmap.
			if(bitMap!=null){
				if (!isImageLink) {
					if (isAnnotated && nonAnnotataedOrigBmp != null) {
						recValue.setFileValue(nonAnnotataedOrigBmp);
					}else {
						recValue.setFileValue(bitMap);
					}
				}
				// Image fields tag the preview layout with the bitmap. File uploads mark the value
				// as an image and store the bitmap on the field's record value as well.
				if(zcField.getType().equals(FieldType.IMAGE)){
					LinearLayout previewLayoutAfterSelect = (LinearLayout)view.findViewById(R.id.previewLayoutAfterSelect);
					previewLayoutAfterSelect.setTag(bitMap);
					imageView.setImageBitmap(bitMap);
					progressBar.setVisibility(View.GONE);
					imageDisabledView.setVisibility(View.GONE);
				}
				else if(zcField.getType().equals(FieldType.SIGNATURE)){
					progressBar.setVisibility(View.GONE);
					imageDisabledView.setVisibility(View.GONE);
					imageView.setImageBitmap(bitMap);
				}
				else if(zcField.getType().equals(FieldType.FILE_UPLOAD)){
					RelativeLayout layoutForImageAndFileUpload = (RelativeLayout)view.findViewById(R.id.layoutForImageAndFileUpload);
					zcField.getRecordValue().setFileUploadImageType(true);
					zcField.getRecordValue().setFileValue(bitMap);
					progressBar.setVisibility(View.GONE);
					imageView.setImageBitmap(bitMap);
					layoutForImageAndFileUpload.setTag(bitMap);
				
				}
			}	
			else{
				// On failure a file-upload field records a name: the last path segment for "/"
				// values, the raw value otherwise, and null for an empty value.
				if(zcField.getType().equals(FieldType.FILE_UPLOAD)){
					String fileName = null;
					if(value.startsWith("/")){
						String pathVal = zcField.getRecordValue().getDisplayValue();
						String[] tokens = pathVal.split("/"); // No I18N
						fileName = tokens[tokens.length-1];
					}
					else{
						if(value.length()!=0){
							fileName = value;
						}
					}
					zcField.getRecordValue().setFileName(fileName);
				}
				progressBar.setVisibility(View.GONE);
				imageDisabledView.setVisibility(View.GONE);
			}
			// Set on both the success and failure paths, ending the window opened in onPreExecute.
			isImageObtained = true;
		}
	}
	
	
	
}
