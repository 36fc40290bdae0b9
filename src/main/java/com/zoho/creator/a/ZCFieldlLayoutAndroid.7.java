/*
 * A linear layout that holds a field, its record value and a host activity, and whose inner
 * AsyncTask loads the bitmap for a file-upload, image or signature field and shows it. The task
 * takes the bitmap from the record value's cached file value or from a local database blob when it
 * can. Otherwise it builds a download URL from the stored path, a link or embedded HTML, or the
 * current view, and fetches it off the UI thread. onPreExecute clears isImageObtained and sets
 * isBitmapLoaderRunning on the outer layout, and onPostExecute restores both after it writes the
 * bitmap into the record value and the views. The constructor reads the current view and the
 * "recordposition" intent extra to find the record id needed for annotated images.
 */
package com.zoho.creator.a;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCURL;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZCFieldlLayoutAndroid extends LinearLayout {
	private ZCField zcField = null;
	ZCRecordValue recValue = null;
	private AppCompatActivity mActivity = null;
	/**
	 * Starts true and is false only between a task's onPreExecute and onPostExecute, so it tells
	 * whether a load is pending.
	 */
	private boolean isImageObtained = true;
	/**
	 * Mirrors isImageObtained: set true in onPreExecute and back to false at the end of
	 * onPostExecute.
	 */
	private boolean isBitmapLoaderRunning = false;

	// Downloads the image, file or signature bitmap of a field and shows it in the field's layout.
	class BitmapDownloaderTask extends AsyncTask<Object, Object, Object> {
		/**
		 * Set in doInBackground when the value is handled as a link or HTML. In onPostExecute it
		 * stops the bitmap from being stored as the file value and, for image fields with no
		 * bitmap, makes the link text show instead.
		 */
		boolean isImageLink = false; 
		ZCRecordValue recValue; 
		ZCField zcField; 
		ProgressBar progressBar; 
		View view; 
		ImageView imageView; 
		String value; 
		View imageDisabledView; 
		/**
		 * Built only for annotated images when a record id was resolved; downloaded alongside the
		 * annotated image.
		 */
		URL nonAnnotatedImageUrl = null;
		private ZCView zcView;
		/**
		 * Stays -1 when no current view exists or the intent's record position is out of range; -1
		 * suppresses the original-image download.
		 */
		private long recordId = -1;
		Bitmap nonAnnotataedOrigBmp = null;
		/**
		 * The record position comes from the host activity's intent and is read whenever a current
		 * view exists, so mActivity must be set before a task is created.
		 */
		BitmapDownloaderTask(ZCRecordValue zcRecordValue, ZCField zcField, View mainView, ProgressBar progressBar, ImageView imgView, String value) {
			this.isImageLink = false; 
			imageDisabledView = null; 
			isAnnotated=false;
			this.recValue = zcRecordValue; 
			this.zcField = zcField; 
			this.view = mainView; 
			this.progressBar = progressBar; 
			this.imageView = imgView; 
			this.value = value; 
			if (ZOHOCreator.getCurrentView() != null) {
				this.zcView =  ZOHOCreator.getCurrentView();
				int recordPosition = mActivity.getIntent().getIntExtra("recordposition", -1);
				List<ZCRecord> zcRecords = this.zcView.getRecords();
				// The bounds check keeps get from throwing; for example, position 3 with two
				// records leaves recordId at -1.
				if (recordPosition != -1 && recordPosition >= 0 && recordPosition < zcRecords.size() ) {
					ZCRecord zcRecord = zcRecords.get(recordPosition);
					recordId = zcRecord.getRecordId();
				}
			}
	 	}
		/**
		 * Reset in the constructor and set true only in doInBackground once the non-annotated URL
		 * has been built.
		 */
		boolean isAnnotated=false;
		@Override 
		protected void onPreExecute() {
			// Runs on the UI thread before doInBackground, so the spinner and the disabled overlay
			// cover the image while it loads.
			progressBar.setVisibility(View.VISIBLE);
			imageDisabledView = view.findViewById(R.id.imageDisabledView); 
			imageDisabledView.setVisibility(View.VISIBLE); 
			isImageObtained = false; 
			isBitmapLoaderRunning = true; 
			super.onPreExecute(); 
		}
		@SuppressLint("NewApi")
		@Override
		protected Object doInBackground(Object... params) {
			Bitmap bmp = null; 
			URL url = null; 

			// File uploads always go to the network. A value starting with "/" keeps only its last
			// segment, so "/a/b/file.png" becomes "file.png", and any other non-empty value is
			// used whole as the file name.
			if (zcField.getType().equals(FieldType.FILE_UPLOAD)) {
				try {
					String val = zcField.getRecordValue().getDisplayValue();
					String fileUploadURL;
					if ( val.startsWith("/")) {
						String pathVal = zcField.getRecordValue().getDisplayValue();
						String[] tokens = pathVal.split("/");
						fileUploadURL = ZOHOCreator.getFileUploadURL(tokens[tokens.length - 1],ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(), true,  zcField.getFieldName(), null);
						url = new URL(fileUploadURL);
					}
					else if ( val.length() != 0 ) { 
						fileUploadURL = ZOHOCreator.getFileUploadURL(zcField.getRecordValue().getDisplayValue(),ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(), true,  zcField.getFieldName(), null);
						url = new URL(fileUploadURL);
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
				
				bmp = MobileUtil.downloadBitmapFromUrl(url, false, false,ZOHOCreator.getCurrentView().getComponentName());
			} else {
				// The cached file value is used only if it is a Bitmap; any other type throws
				// ClassCastException, which is logged, and bmp stays null.
				try {
					if ( zcField.getRecordValue().getFileValue() != null ) {
						bmp = (Bitmap) zcField.getRecordValue().getFileValue();
					}
				}
				catch (ClassCastException e) {
					e.printStackTrace();
				}
				// A value containing "/data/" is read as bytes from the local record database and
				// decoded. Missing or empty bytes give null, even if a cached bitmap was found
				// above.
				if (this.value != null && this.value.length() > 0  && this.value.contains("/data/") ) {
					byte[] imgbytes = ZOHOCreator.getRecordDBHelper().getImageBitmap(this.value); 	
					if ( imgbytes != null && imgbytes.length > 0) {	
						bmp = BitmapFactory.decodeByteArray(imgbytes, 0, imgbytes.length); 
					}
					else {
						bmp = null;
					}
				}
				else {
					// The network is used only when neither the cache nor the local database
					// produced a bitmap.
					if (bmp == null) {
						try {
							// Runs before the URL branches below, which read the record value's
							// annotate JSON to choose the annotated download.
							if ( zcField.getType().equals(FieldType.IMAGE) && zcField.isAnnotate()){
								ZOHOCreator.downloadAnnotateJsonForField(MobileUtil.isNetworkAvailable(mActivity), recordId, zcView, zcField);
							}	

							// download resolution for image fields
							String downloadResolutionSize = null;
							if(zcField.getType().equals(FieldType.IMAGE)){
								// Passed only to the stored-path URLs in the final branch; every
								// other field type passes null.
								downloadResolutionSize = "1310";
							}
							
							// Values with a slash that do not start with one are treated as links
							// or embedded HTML, and an empty value may take the preset image;
							// values starting with a slash are stored paths handled in the final
							// else.
							if ((!this.value.startsWith("/") && this.value.contains("/")) || this.value.length() == 0) {
								if (this.value.length() != 0) {
									String fileUploadURL;
									// A signature builds its URL from the display value and the
									// current view rather than from the link text.
									if( FieldType.SIGNATURE.equals(zcField.getType()) && ZOHOCreator.getCurrentView() != null){
										fileUploadURL = ZOHOCreator.getFileUploadURL(zcField.getRecordValue().getDisplayValue(),ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(), true,  recValue.getField().getFieldName(),null);
										url = new URL(fileUploadURL); 
									}else if(!this.value.startsWith("https://") && !this.value.startsWith("http://") && !this.value.contains("/")) { 
                        fileUploadURL = ZOHOCreator.getFileUploadURL(this.value,ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(), true,  recValue.getField().getFieldName(), null);
                        url = new URL(fileUploadURL);
                        
                        if (zcField.getBaseForm().getBaseSubFormField() != null) {                                            
                        			String filepath = this.value + "&zcDownloadType=image&fieldLinkName=" + 
                        		    zcField.getBaseForm().getBaseSubFormField().getFieldName()+ "."+zcField.getFieldName();
												        fileUploadURL = ZOHOCreator.getFileUploadURL(filepath, ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(), true,  null, null);
                        		    url = new URL(fileUploadURL);
                        }
                        
                        } 
									else {
										// From here the value is taken as a link, so a failed
										// download shows the link text instead of a preview.
										this.isImageLink = true; 
										// Double quotes are turned into single ones so the
										// pattern's optional quote matches both styles. The loop
										// keeps the last match, so "<img src='a.png' href='b'>"
										// leaves value as "b". The pattern needs a space before
										// src or href.
										if (this.value.contains("<img src")) {
											String urlviewdata = this.value.replace("\"", "'"); 
											String urlString = null; 
											Pattern p = Pattern.compile(" (?:href|src)\\s?=\\s?'?([^'\\s>]+)"); 
											Matcher m = p.matcher(urlviewdata); 
											while (m.find() == true) {
												urlString = m.group(1);
												this.value = urlString; 
											}
										}
										// For an export-server link, the part after the server
										// plus its slash is split. With more than three tokens,
										// tokens 0 to 2 give owner, application and component, and
										// the last token gives the file. "sharedBy/" links take
										// owner, application and component from the current view
										// instead.
										if (this.value.contains(ZCURL.getCreatorExportServerURLWithoutPrefix())) {
											String urlString = this.value.substring(this.value.indexOf(ZCURL.getCreatorExportServerURLWithoutPrefix()) + ZCURL.getCreatorExportServerURLWithoutPrefix().length() + 1); 
											String[] tokens = urlString.split("/"); 

											if (tokens.length > 3) {
												if (!urlString.startsWith("sharedBy/")){	
													fileUploadURL = ZOHOCreator.getFileUploadURL(tokens[tokens.length - 1], tokens[0], tokens[1], tokens[2], true, zcField.getFieldName(), null); 
													url = new URL(fileUploadURL);
												}
												else if (ZOHOCreator.getCurrentView() != null){	
													fileUploadURL = ZOHOCreator.getFileUploadURL(tokens[tokens.length - 1], ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(), true, zcField.getFieldName(), null); 
													url = new URL(fileUploadURL);
												}
											}
										} else {
											// Any other link is used as the URL itself; a
											// malformed one is caught below and leaves url null,
											// so nothing is downloaded.
											url = new URL(value);
										}
									}
								} else if ( zcField.isPresetImage() && FieldType.IMAGE.equals(zcField.getType()) ) {
									String presetImageDownloadUrl = ZOHOCreator.getPresetImageDownloadUrl(zcField.getBaseForm().getAppOwner(), zcField.getBaseForm().getAppLinkName(), zcField.getBaseForm().getComponentLinkName(), zcField.getFieldName());
									url = new URL(presetImageDownloadUrl);
								}
							} else {
								// For a stored path such as "/owner/app/form/x/f.jpg", split gives
								// an empty first token, so tokens 1 to 3 are owner, application
								// and component, tokens.length is 6 and the last token is the
								// file.
								String pathVal = zcField.getRecordValue().getDisplayValue(); 
								String[] tokens = pathVal.split("/"); 
								
								String fileUploadURL;
								
								// Annotated images need two URLs: the annotated one to display and
								// the original to store back in the record value.
								if (zcField.getRecordValue().getAnnotateJson() != null && zcField.getRecordValue().getAnnotateJson().length() > 0) {
									String subFormFieldLinkName  = null;
									if (zcField.getBaseForm().getBaseSubFormField() != null ){                                            
										subFormFieldLinkName = zcField.getBaseForm().getBaseSubFormField().getFieldName();
							    }
									
									// annotated image download
			            fileUploadURL = ZOHOCreator.getFileUploadURLForPrevAnnotate(tokens[tokens.length-1], ZOHOCreator.getCurrentView().getAppOwner(),ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(), true);
									url = new URL(fileUploadURL);
										
									// original image without the annotation
									// Uses the record id resolved in the constructor; without a
									// valid record position the original is not downloaded.
									if (recordId != -1) {
									this.isAnnotated = true;
									
									// The original is addressed by record id and a name joined
									// from the record value's timestamp, the field name and
									// "_nonAnnotatedOrigImg".
									fileUploadURL = ZOHOCreator.getFileUploadURLForNonAnnotatedOrigImage(recordId, zcField.getRecordValue().getTimeStamp() + "_" + zcField.getFieldName() + "_nonAnnotatedOrigImg", ZOHOCreator.getCurrentView().getAppOwner(),ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(),subFormFieldLinkName);
									nonAnnotatedImageUrl = new URL(fileUploadURL);
									}
									
								}//check for image link format
								else if ( this.value.startsWith("/") && !this.value.startsWith("/sharedBy/") && tokens.length > 4 ){
            			fileUploadURL = ZOHOCreator.getFileUploadURL(tokens[tokens.length-1], tokens[1], tokens[2], tokens[3], true, recValue.getField().getFieldName(), downloadResolutionSize);          
									url = new URL(fileUploadURL);
		                
		                // Inside a subform the URL is rebuilt so the file path carries the image
		                // download type and a "subform.field" link name, with a null field-name
		                // argument.
		                if (zcField.getBaseForm().getBaseSubFormField() != null ) {                                            
		                	String filepath = tokens[tokens.length-1] + "&zcDownloadType=image&fieldLinkName=" + 
		                  zcField.getBaseForm().getBaseSubFormField().getFieldName()+ "."+zcField.getFieldName();
		                  fileUploadURL = ZOHOCreator.getFileUploadURL(filepath , tokens[1], tokens[2], tokens[3], true, null, downloadResolutionSize);		                  
		                  url = new URL(fileUploadURL);
		                }
								}else {  
									// With no current view, url stays null and no download
									// happens.
									if ( ZOHOCreator.getCurrentView() != null ) {
										fileUploadURL = ZOHOCreator.getFileUploadURL(tokens[tokens.length-1],ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(), true, recValue.getField().getFieldName(), downloadResolutionSize);		            
										url = new URL(fileUploadURL);
		                
		                if (zcField.getBaseForm().getBaseSubFormField() != null ) {                                            
		                	String filepath = tokens[tokens.length-1] + "&zcDownloadType=image&fieldLinkName=" + 
		                  zcField.getBaseForm().getBaseSubFormField().getFieldName()+ "."+zcField.getFieldName();
		                  fileUploadURL = ZOHOCreator.getFileUploadURL(filepath , ZOHOCreator.getCurrentView().getAppOwner(), ZOHOCreator.getCurrentView().getAppLinkName(), ZOHOCreator.getCurrentView().getComponentLinkName(), true, null, downloadResolutionSize);		                  
		                  url = new URL(fileUploadURL);
		                }
									
									}
								}
							}
						} catch (MalformedURLException e1) {
							e1.printStackTrace(); 
						}
						if ( url != null ) {
							
							// Signatures are downloaded with the first flag set and scaled to
							// exactly 600 by 200 with filtering, whatever their aspect ratio.
							if ( zcField.getType() == FieldType.SIGNATURE) {	
								Bitmap temp = MobileUtil.downloadBitmapFromUrl(url, true, false,	zcView.getComponentName()); 
								if ( temp != null ) {
									bmp = Bitmap.createScaledBitmap(temp, 600, 200, true); 
								}
							}
							else {
								// The original is fetched first; bmp still receives the annotated
								// image, which is the one displayed.
								if(isAnnotated){
									nonAnnotataedOrigBmp = MobileUtil.downloadBitmapFromUrl(nonAnnotatedImageUrl, true, false, zcView.getComponentName());
								}
								// An empty component name is passed when the task was built
								// without a current view.
								String componentName = "";
								if(zcView!=null) {
									componentName = zcView.getComponentName();
								}
								bmp = MobileUtil.downloadBitmapFromUrl(url, false, false, componentName); 
							}
						}
					}
				}
			}
			// Null whenever no source produced a bitmap; onPostExecute then takes the failure
			// branch.
			return bmp; 
		}
		
		@Override 
		protected void onPostExecute(Object result) {
			// Runs on the UI thread with the bitmap returned by doInBackground.
			Bitmap bitMap = (Bitmap) result; 
			RelativeLayout imageLinkLayout  = (RelativeLayout) view.findViewById(R.id.imageLinkLayout); 
			ProximaNovaEditText linkValueEditText = (ProximaNovaEditText) view.findViewById(R.id.linkValueEditText); 
			final LinearLayout previewLayoutAfterSelect = (LinearLayout) view.findViewById(R.id.previewLayoutAfterSelect); 
			if ( bitMap != null ) {
				// Links are not stored as file values. For annotated images the record value keeps
				// the original while the view shows the annotated one.
				if ( !this.isImageLink ) {
					if(isAnnotated && nonAnnotataedOrigBmp != null)
						recValue.setFileValue(nonAnnotataedOrigBmp);
					else
					recValue.setFileValue(bitMap);
				}
				if (zcField.getType().equals(FieldType.IMAGE)) {
					// The preview layout's tag holds the bitmap now on screen.
					previewLayoutAfterSelect.setTag(bitMap);
					imageView.setImageBitmap(bitMap);
					progressBar.setVisibility(View.GONE); 
					imageDisabledView.setVisibility(View.GONE); 
				} else if (zcField.getType().equals(FieldType.SIGNATURE)) {
					progressBar.setVisibility(View.GONE); 
					imageDisabledView.setVisibility(View.GONE); 
					imageView.setImageBitmap(bitMap);

				} else if (zcField.getType().equals(FieldType.FILE_UPLOAD)) {
					// Marks the upload as an image so the record value treats its file value as a
					// bitmap.
					zcField.getRecordValue().setFileUploadImageType(true);
					zcField.getRecordValue().setFileValue(bitMap); 
					progressBar.setVisibility(View.GONE); 
					imageDisabledView.setVisibility(View.GONE); 
					imageView.setImageBitmap(bitMap); 
					previewLayoutAfterSelect.setTag(bitMap);
				}
			} else {
				// An image link that gave no bitmap is written back as the record value, and the
				// link text replaces the preview.
				if (bitMap == null && this.isImageLink && zcField.getType().equals(FieldType.IMAGE)) {
					zcField.getRecordValue().setValue(value); 
					progressBar.setVisibility(View.GONE); 
					imageDisabledView.setVisibility(View.GONE); 
					previewLayoutAfterSelect.setVisibility(View.GONE);
					imageLinkLayout.setVisibility(View.VISIBLE); 
					linkValueEditText.setText(value); 
				}
				else if (zcField.getType().equals(FieldType.FILE_UPLOAD)) {
	            	// Without a bitmap a file upload keeps only its name: the last path segment
	            	// for stored paths or the raw value otherwise. An empty value sets null.
	            	String fileName = null;
					if ( this.value.startsWith("/") ) {
						String[] tokens = zcField.getRecordValue().getDisplayValue().split("/");
						fileName = tokens[tokens.length-1];
					}
					else if ( this.value.length() != 0 ){
						fileName = this.value;
					}
					zcField.getRecordValue().setFileName( fileName );
	            }
				// Hidden in every failure case, including field types not matched above.
				progressBar.setVisibility(View.GONE);
				imageDisabledView.setVisibility(View.GONE);
			}
			// Reset last, after any outcome, so the outer layout reports the load as finished only
			// after the views are updated.
			isImageObtained = true; 
			isBitmapLoaderRunning = false; 

		}

	}
}
