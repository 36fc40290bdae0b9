package com.zoho.creator.a;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.Log;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.SpriteImage;
import com.zoho.creator.jframework.ZCColumn;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCRecord;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCURL;
import com.zoho.creator.jframework.ZCView;
import com.zoho.creator.jframework.ZOHOCreator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is used to download images either thumbnails for listing or large images for summary
 * view. This class download sprite images in batches, that is by sending multiple image request at
 * a time using one ajax request. It caches downloaded images if devices have enough memory storage.
 *
 */
public class MCSpriteImageDownloader {

	/**
	 * This class is used to retain the instances of ImageViews. It also contains the required
	 * information to download an image.
	 *
	 */
	static class MCImageHolder {
		private WeakReference<View> imageViewWeakReference = null;
		private ZCRecordValue recordValue;
		private long recordID=-1;
		private String fieldName = "";

		private String subFormFieldName= null;
		private boolean isRunning = false;
		private Object object = null;
		private boolean isImageFound =false;
		private String cacheKey=null;
		private Bitmap bitmap = null;
		private byte noOfRetries = 0;

		/**
		 * This is a callback to be executed after the image downloaded completed.
		 *
		 */
		private OnPostExecute onPostExecute;

		/**
		 * It is instance of LinearLayout. If image is not downloaded then name of the uploaded
		 * file will be shown in it.
		 *
		 */
		private LinearLayout fieldLayout;
		private OnImageFetchFailed onImageFetchFailed;

		/**
		 * This is callback which is executed after image download failed.
		 *
		 */
		public interface OnImageFetchFailed{
			/**
			 * This method is executed when image failed to download.
			 *
			 */
			public void imageFetchFailed();
		}

		public interface OnPostExecute {
			/**
			 * This method is executed after downloading of image finished. It will always be called
			 * in UI thread.
			 *
			 */
			public void postExecute(Bitmap bitmap);
		}

		/**
		 * This is constructor of MCImageHolder class. It retains the required information to
		 * download an image.
		 *
		 * @param recordID is ROWID of the record.
		 * @param recordValue is instance of ZCRecordValue, will be used to get image.
		 * @param imageView is instance of view, when we are getting image for thumbnails instance
		 * of ImageView and for summary view instance of RelativeLayout will be passed.
		 */

		public MCImageHolder(long recordID, ZCRecordValue recordValue,
                             View imageView){
			this.recordID= recordID;
			this.fieldName = recordValue.getField().getFieldName();
			if(imageView!=null){
				this.imageViewWeakReference = new WeakReference<View>(imageView);
			}
			this.recordValue = recordValue;
			this.cacheKey = recordValue.getDisplayValue();
		}

		/**
		 * This method is used to set the SubForm field name, that is if this instance is of common
		 * sub form and else null.
		 *
		 * @param subFormFieldName is field name or null.
		 */
		public void setSubFormFieldName(String subFormFieldName) {
			this.subFormFieldName = subFormFieldName;
		}

		/**
		 * This method is used to set the linear layout. If image is not downloaded then this will
		 * be used to show uploaded file name.
		 *
		 * @param fieldLayout is instance of LinearLayout.
		 */
		public void setFieldLayout(LinearLayout fieldLayout) {
			this.fieldLayout = fieldLayout;
		}

		/**
		 * This method will be used to check is image downloading task is already added for this
		 * instance or not.
		 *
		 * @return returns true if task is already added for downloading image else false.
		 */
		public boolean isTaskAlreadyAddedForDownload(){
			if (imageViewWeakReference != null) {
				View view = imageViewWeakReference.get();
				if (view != null) {
					Drawable bgDrawable = null;
					if (view instanceof ImageView) {
						bgDrawable = ((ImageView) view).getDrawable();
					} else if (view instanceof RelativeLayout) {
						bgDrawable = ((RelativeLayout) view).getBackground();
					}
					if (bgDrawable != null && bgDrawable instanceof ImageHolderBitmapDrawable) {
						// Compared by display value, not by reference: a recycled view whose
						// placeholder belongs to a different image does not count as already
						// added.
						if (((ImageHolderBitmapDrawable) bgDrawable).mcImageHolder != null
								&& ((ImageHolderBitmapDrawable) bgDrawable).mcImageHolder.recordValue.getDisplayValue().equals(recordValue.getDisplayValue())) {
							// A finished placeholder means the last attempt ended, so a new
							// attempt may be queued.
							return !((ImageHolderBitmapDrawable) bgDrawable).isFinished;
						}
					}
				}
			}
			return false;
		}

		/**
		 * This method will set all the null to objects of this instance.
		 */
		public void clearObjects(){
			bitmap = null;
			fieldLayout = null;
			object = null;
		}

		/**
		 * This method is used to set the instance which used to determine when to cancel task for
		 * destroyed view. There is no such usage in current class.
		 *
		 * @param object is instance of view.
		 */
		public void setObject(Object object) {
			this.object = object;
		}

		/**
		 * This method is used to set the image found status to this instance.
		 *
		 * @param isImageFound if image is fetched or not
		 */
		public void setIsImageFound(boolean isImageFound) {
			this.isImageFound = isImageFound;
		}

		/**
		 * This method will be used for storing image to device storage. It takes the last path
		 * segment of the display value as file name and appends the resolution before the file
		 * extension.
		 *
		 * @param resolution is resolution of image.
		 * @return returns the file name or null if display value is null.
		 */
		public String getFileNameForStoringImage(int resolution){
			String fileName = null;
			String displayValue = recordValue.getDisplayValue();
			if(displayValue!=null){
				String diplayValueSplit[] = displayValue.split("/");
				fileName = diplayValueSplit[diplayValueSplit.length-1];
				int lastIndexOfDot = fileName.lastIndexOf(".");
				if(resolution!=-1&&lastIndexOfDot!=-1){

					// With resolution 220, "a/b/photo.jpg" becomes "photo_220.jpg"; a name with no
					// dot, or resolution -1, is left as it is.
					fileName = fileName.substring(0, lastIndexOfDot)+"_"+resolution+fileName.substring(lastIndexOfDot);
				}
			}

			return fileName;
		}

		/**
		 * This method is used to display images. This will add a fake bitmapdrawable to
		 * appropriate view. This fake bitmapdrawable will be replaced with either bitmapdrawable
		 * with actual image or bitmapdrawable with null drawable. Before, this fake bitmapdrawable
		 * is added it will check if already this instance is fake bitmapdrawable added or not.
		 *
		 * @param context is used to get resources.
		 */
		public void addImageHolderBitmapDrawableToImageView(Context context){
			if (imageViewWeakReference != null) {
				View view = imageViewWeakReference.get();
				if (view != null) {
					if (view instanceof ImageView) {
						ImageView imageView = (ImageView) view;
						Drawable imageViewDrawable = imageView.getDrawable();
						// Skipped when a placeholder is already set, so it stays attached to the
						// holder that is downloading.
						if (!(imageViewDrawable instanceof ImageHolderBitmapDrawable)) {
							Bitmap dummyImage = null;
							imageView.setImageDrawable(new ImageHolderBitmapDrawable(
									context.getResources(), dummyImage, this));
						}
					} else if (view instanceof RelativeLayout) {
						RelativeLayout imageViewLayout = (RelativeLayout) view;
						Drawable imageViewDrawable = imageViewLayout.getBackground();
						if (!(imageViewDrawable instanceof ImageHolderBitmapDrawable)) {
							Bitmap dummyImage = null;
							if (android.os.Build.VERSION.SDK_INT >= 16)
								imageViewLayout.setBackground(new ImageHolderBitmapDrawable(
										context.getResources(), dummyImage, this));
							else
								imageViewLayout
										.setBackgroundDrawable(new ImageHolderBitmapDrawable(
												context.getResources(), dummyImage, this));
						}
					}
				}
			}
		}

		/**
		 * This method will be used to copy the instance of view from new instance of MCImageHolder.
		 * It is used to set the latest view instance. Because it might be possible becaue of
		 * listview recycling and gridview recycling we might get the same image holder for
		 * downloading image. Some time view instance might not have attached window when we are
		 * scrolling very fast. In this case we will get two copies of MCImageHolder instance and
		 * then we copy the instance ImageView from other.
		 *
		 *
		 * @param mcImageHolder is instance of com.zoho.creator.a.MCSpriteImageDownloader.MCImageHolder.
		 */
		private void copyObjectsFrom(Context context, MCImageHolder mcImageHolder){
			// The view is taken over only if the new holder still references a live one; the
			// placeholder is then tied to this running holder.
			if (mcImageHolder.imageViewWeakReference != null
					&& mcImageHolder.imageViewWeakReference.get() != null) {
				this.imageViewWeakReference = new WeakReference<View>(
						mcImageHolder.imageViewWeakReference.get());
				this.object = mcImageHolder.object;
				this.addImageHolderBitmapDrawableToImageView(context);
			}

			this.object = mcImageHolder.object;
			this.fieldLayout = mcImageHolder.fieldLayout;
			this.subFormFieldName = mcImageHolder.subFormFieldName;
			this.onPostExecute = mcImageHolder.onPostExecute;
			this.onImageFetchFailed = mcImageHolder.onImageFetchFailed;
		}

		/**
		 * This method is used to get the cache key which to be used to store and retrieve the image
		 * from cache.
		 *
		 * @return returns cache key as string.
		 */
		public String getKeyForCache(){
			return this.cacheKey;
		}

		/**
		 * This method is used to check whether already image download task added for this
		 * MCImageHolder or not by comparing the other instance.
		 *
		 * @param mcImageHolder is other instance of com.zoho.creator.a.MCSpriteImageDownloader.MCImageHolder.
		 * @return returns true if same task is added else false.
		 */
		public boolean isEquals(MCImageHolder mcImageHolder){
			// Equal when the record ID and value match; the view is not part of the check.
			if(this.recordID == mcImageHolder.recordID
					&& recordValue.equals(mcImageHolder.recordValue)){
				return true;
			}
			return false;
		}

		/**
		 * This executes the callback if it is set.
		 *
		 * @param bitmap is downloaded bitmap or null if any error was occurred.
		 */
		private void executeOnPostExecute(Bitmap bitmap){
			if(onPostExecute!=null){
				onPostExecute.postExecute(bitmap);
			}
		}

		/**
		 * This method used to set callback which should be executed after the image downloading is
		 * finished. Callback will be executed in UI thread.
		 *
		 * @param onPostExecute instance of callback.
		 */
		public void setOnPostExecute(OnPostExecute onPostExecute){

			this.onPostExecute = onPostExecute;
		}

		/**
		 * This method used to set the OnImageFetchFailed listener, which will be executed after the
		 * image fetch failed.
		 *
		 * @param onImageFetchFailed is listener.
		 */
		public void setOnImageFetchFailed(OnImageFetchFailed onImageFetchFailed){
			this.onImageFetchFailed = onImageFetchFailed;
		}
	}

	private void startTimerIfRequired(){

		synchronized (timer_Lock) {
			// Restarts only if the previous task was cancelled and work is waiting. A cancelled
			// TimerTask cannot be scheduled again, so a fresh one is made, with its own Timer.
			if(downloadImageTimerTask!=null
					&&downloadTasks!=null
					&&downloadTasks.size()>0
					&&downloadImageTimerTask.isCancelled){
				downloadImageTimerTask = new DownloadImageTimerTask();
				// The first run comes at once, then every 2000 ms until the queue empties.
				downloadImageTimerTask.getTimer().scheduleAtFixedRate(downloadImageTimerTask, 0, 2000);
			}
		}
	}

	private void stopTimerIfRequired(){

		synchronized (timer_Lock) {
			if(downloadImageTimerTask!=null
					&&downloadTasks!=null
					&&downloadTasks.size()==0
					&&!downloadImageTimerTask.isCancelled){
				downloadImageTimerTask.cancel();
			}
		}
	}

	private class DownloadImageTimerTask extends TimerTask{
		private boolean isCancelled = false;

		private Timer timer = new Timer();

		@Override
		public void run(){
			// Also checked inside run, since a run that is already going can outlast cancel().
			if(!isCancelled&&downloadTasks!=null&&downloadTasks.size()>0){
				startDownloadSpriteImage();
			}
		}

		public Timer getTimer(){
			return timer;
		}

		@Override
		public boolean cancel(){
			isCancelled = true;
			timer.cancel();
			return super.cancel();
		}
	}

	/**
     *  It will be used to get spriteimage for downloading images.
     *
     */
    private class SpriteImageDownloadAsyncTask extends AsyncTask<Object, Object, Object>
    {
    	List<MCImageHolder> mcImageHolderList;
		Handler handler = new Handler(Looper.getMainLooper());
		String baseSubFormFieldName = null;
		String lookupFieldName = null;

		/**
		 * Constructor for SpriteImageDownloadAsyncTask.
		 *
		 * @param mcImageHolderList is list of MCImageHolder to download images.
		 * @param baseSubFormFieldName is field name if this task is to download image from base sub form.
		 */
		public SpriteImageDownloadAsyncTask(List<MCImageHolder> mcImageHolderList,
				String baseSubFormFieldName, String lookupFieldName) {
			this.mcImageHolderList = mcImageHolderList;
			this.baseSubFormFieldName = baseSubFormFieldName;
			this.lookupFieldName = lookupFieldName;
		}

		@Override
		protected Object doInBackground(Object... params){
			try{

				if(!isCancelled()){

					MCImageHolder mcImageHolder = null;

					boolean isOrigBitmapHasToRecycle = true;
					for(int i=0;i<mcImageHolderList.size();i++){
						mcImageHolder = mcImageHolderList.get(i);
						// The count goes up on every attempt, whether or not the image comes back.
						mcImageHolder.noOfRetries = (byte) (mcImageHolder.noOfRetries+1);
						String fileName = mcImageHolder.getFileNameForStoringImage(resolution);

						if(isCancelled()){
							return null;
						}

						if(fileName!=null){
							Bitmap bitmap = null;

							if(hasToStoreInExternalStorage){

								bitmap = MCSpriteImageDownloader.readImageFromExternalStroageDirectory(context,folderName, fileName);

							}else {

								bitmap = MCSpriteImageDownloader.readImageFromCacheDirectory(context,folderName,fileName);
							}

							// A file found on disk marks the holder found, so getSpriteJSON leaves
							// it out of the server request.
							if(bitmap!=null){
								final MCImageHolder tempMcImageHolder = mcImageHolder;
								tempMcImageHolder.isImageFound = true;
								final Bitmap tempBitmap = bitmap;
								handler.post(new Runnable() {

									@Override
									public void run() {
										setBitmapToImageView(tempMcImageHolder, tempBitmap, false);
									}
								});
							}
						}
					}
					if(isCancelled()){
						return null;
					}

					String spriteJSON = MCSpriteImageDownloader.getSpriteJSON(mcImageHolderList,resolution);

	    			// An empty string means every holder was already found on disk, so no network
	    			// call is made.
	    			if(spriteJSON.equals("") || isCancelled()){
	    				return null;
					}
					SpriteImage zcImage = ZOHOCreator.getSpiteImage(baseViewAppOwner, baseViewAppLinkName, baseViewLinkName, baseSubFormFieldName, lookupFieldName, spriteJSON);
					if(zcImage == null){
						return null;
					}
					byte[] spriteImageBytearray = Base64.decode(zcImage.getSpriteImageString(), Base64.DEFAULT);
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inScaled=false;
					options.inPreferredConfig = Bitmap.Config.RGB_565;
					Bitmap origBitmap = BitmapFactory.decodeByteArray(spriteImageBytearray, 0, spriteImageBytearray.length, options);
					if(origBitmap == null){
						return null;
					}

					for(int i=0; i<mcImageHolderList.size(); i++){
						mcImageHolder = mcImageHolderList.get(i);
						// The sprite carries offsets for each record, field and resolution; a
						// holder with no entry stays not found and is failed in onPostExecute.
						SpriteImage.SpriteImageInfo imageInfo = zcImage.getImageData(mcImageHolder.recordID, mcImageHolder.fieldName, resolution);

						if(imageInfo!=null&&!mcImageHolder.isImageFound){
							mcImageHolder.setIsImageFound(true);
							mcImageHolder.bitmap = getBitmapFromSpriteImage(origBitmap, imageInfo);
							// createBitmap may return the source bitmap itself when the region
							// covers the whole sprite; that bitmap is then in use and must not be
							// recycled below.
							if(mcImageHolder.bitmap == origBitmap) {
								isOrigBitmapHasToRecycle = false;
							}
							final MCImageHolder tempMcImageHolder = mcImageHolder;
							handler.post(new Runnable() {

								@Override
								public void run() {
									setBitmapToImageView(tempMcImageHolder, tempMcImageHolder.bitmap, false);
								}
							});
						}
						else if(!mcImageHolder.isImageFound){
							mcImageHolder.setIsImageFound(false);
						}
					}
					writeImagesToFile(mcImageHolderList);
					// The source sprite is recycled only after every region has been cut out and
					// written to file.
					if(isOrigBitmapHasToRecycle) {
						if(origBitmap!=null&&!origBitmap.isRecycled())
							origBitmap.recycle();
					}
				}
			}catch(ZCException z){
				z.printStackTrace();
			}catch(OutOfMemoryError e){
				e.printStackTrace();
			}catch(Throwable s){
				s.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object param){
			// Runs on the UI thread. Found holders are removed from the queue, and unfound ones
			// get their failure callback or the empty view.
			removeMCImageHoldersFromDownloadTasks(mcImageHolderList, true);
			MCImageHolder mcImageHolder=null;
			for(int i=0;i<mcImageHolderList.size();i++){
				mcImageHolder = mcImageHolderList.get(i);
				if(mcImageHolder!=null&&mcImageHolder.imageViewWeakReference!=null){
					View view = mcImageHolder.imageViewWeakReference.get();
					if(view!=null){
						Drawable drawable = null;
						if(view instanceof ImageView){
							drawable = ((ImageView)view).getDrawable();
						}else if(view instanceof RelativeLayout){
							drawable = ((RelativeLayout)view).getBackground();
						}
						// Marks the placeholder finished and detaches the holder, so
						// isTaskAlreadyAddedForDownload turns false and the view can be bound
						// again.
						if(drawable!=null&&drawable instanceof ImageHolderBitmapDrawable){
							((ImageHolderBitmapDrawable)drawable).isFinished = true;
							((ImageHolderBitmapDrawable)drawable).mcImageHolder = null;
						}
					}
				}

				if(mcImageHolder!=null){
					mcImageHolder.clearObjects();
				}
			}
			synchronized (async_Task_List_Lock) {
				// Taken under the task list lock, the same lock cancelAllTasks and
				// cancelDestroyedObjTask use while walking the list.
				spriteImageDownloadAsyncTasks.remove(this);
			}
			mcImageHolderList = null;
		}

		@Override
		protected void onCancelled(){
			super.onCancelled();
			mcImageHolderList = null;
		}
    }

    private static String getSpriteJSON(List<MCImageHolder> mcImageHolders, int resolution){

    	String spriteJSON = "";

    	try {
    		if(mcImageHolders !=null) {

    			JSONArray imageInfoJsonArray = new JSONArray();
				if(mcImageHolders.size()>0){

					HashMap<String, List<MCImageHolder>>filteredmcImageHolderBylinkNames = new HashMap<String, List<MCImageHolder>>();
					for(int i=0;i<mcImageHolders.size();i++){
						MCImageHolder mcImageHolder = mcImageHolders.get(i);
						if(!mcImageHolder.isImageFound){
							String field_Name = mcImageHolder.fieldName;
							// Lookup fields are named "lookup.field"; only the part after the
							// first dot is sent as the link name, so "Emp.Photo" is grouped under
							// "Photo".
							if (field_Name.contains(".")) {
								field_Name = field_Name.split(Pattern.quote("."))[1];
							}
							List<MCImageHolder> filteredDownloadImageBeans = filteredmcImageHolderBylinkNames.get(field_Name);
							if(filteredDownloadImageBeans ==null){
								filteredDownloadImageBeans = new ArrayList<MCImageHolder>();
								filteredDownloadImageBeans.add(mcImageHolder);
								filteredmcImageHolderBylinkNames.put(field_Name, filteredDownloadImageBeans);
							}else{
								filteredDownloadImageBeans.add(mcImageHolder);
							}
						}
					}
    				Set<String> fieldKeys = filteredmcImageHolderBylinkNames.keySet();
    				// Nothing left to request when every image was already found
    				if(fieldKeys.size()<=0){
    					return spriteJSON;
    				}
    				for(String fieldName : fieldKeys){
    					JSONObject fieldNameJSONObj = new JSONObject();
    					JSONArray recordIds = new JSONArray();
    					List<MCImageHolder> filteredDownloadImageBeans = filteredmcImageHolderBylinkNames.get(fieldName);
    					for(int i=0;i<filteredDownloadImageBeans.size();i++){
    						MCImageHolder mcImageHolder = filteredDownloadImageBeans.get(i);
    						// Each entry is "<recordID>_<resolution>", for example "1234_220",
    						// listed under its field link name in "recidresmapping".
    						String recIdAndResoltion = mcImageHolder.recordID+"_"+resolution;
    	    				recordIds.put(recIdAndResoltion);
    					}
    					fieldNameJSONObj.put("linkname", fieldName);
    					fieldNameJSONObj.put("recidresmapping", recordIds);
    					imageInfoJsonArray.put(fieldNameJSONObj);
    				}
				}

				spriteJSON = imageInfoJsonArray.toString();
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
    	return spriteJSON;
 	}
    /**
     * This cancels all the running tasks.
     *
     */
    public void cancelAllTasks(){

		if(spriteImageDownloadAsyncTasks!=null){

			synchronized(async_Task_List_Lock){
				for(int i=0;i<spriteImageDownloadAsyncTasks.size();i++){
					SpriteImageDownloadAsyncTask spriteImageDownloadAsyncTask = spriteImageDownloadAsyncTasks.get(i);
					if(spriteImageDownloadAsyncTask!=null&&spriteImageDownloadAsyncTask.getStatus() != AsyncTask.Status.FINISHED){
						spriteImageDownloadAsyncTask.cancel(true);
					}
				}
				spriteImageDownloadAsyncTasks.clear();
				synchronized(download_Tasks_List_Lock){
					downloadTasks.clear();
					stopTimerIfRequired();
				}
			}
		}
	}

    public void clearCacheMemory(){

    	if(bitmapCache!=null){

    		bitmapCache.evictAll();
    		loadedZCRecords.clear();
    	}
    }

    /**
     * This cancels the running task or tasks related to destroyed view. All running tasks will be
     * scanned and cancelled if at least half of their images belong to the destroyed view. It will
     * determine it based on object. Images of a cancelled task which belong to other views will be
     * retained in queue.
     *
     * @param object is instance of view, which is destroyed.
     */
    public void cancelDestroyedObjTask(Object object){
    	if(spriteImageDownloadAsyncTasks!=null){

			synchronized(async_Task_List_Lock){
				MCImageHolder mcImageHolder=null;
				for (int i = 0; i < spriteImageDownloadAsyncTasks.size(); i++) {
					SpriteImageDownloadAsyncTask spriteImageDownloadAsyncTask = spriteImageDownloadAsyncTasks.get(i);
					List<MCImageHolder> mcImageHolders = spriteImageDownloadAsyncTask.mcImageHolderList;
					int count=0;
					for(int j=0;j<mcImageHolders.size();j++){
						mcImageHolder = mcImageHolders.get(j);
						if(mcImageHolder.object==object){
							count++;
						}
					}
					boolean isRemoved = false;
					// At least half of the holders must belong to the destroyed view: with 4
					// holders, 2 belonging to it are enough to cancel the whole task.
					if(count>0 && count*2>= mcImageHolders.size()){
						if(spriteImageDownloadAsyncTask!=null&&spriteImageDownloadAsyncTask.getStatus() != AsyncTask.Status.FINISHED){
							spriteImageDownloadAsyncTask.cancel(true);
						}
						isRemoved = true;
					}

					if(isRemoved){
						for(int j=0;j<mcImageHolders.size();j++){
							mcImageHolder = mcImageHolders.get(j);
							if(mcImageHolder.object == object){
								removeMCImageHolderFromDownloadTasks(mcImageHolder, false);
							}else {
								// Holders of other views in a cancelled task are reset to not
								// found and not running, so a later timer tick puts them into a
								// new request.
								mcImageHolder.isImageFound = false;
								mcImageHolder.isRunning = false;
							}
						}
						spriteImageDownloadAsyncTasks.remove(spriteImageDownloadAsyncTask);
						// Steps the index back because the current task was just removed from the
						// list being walked.
						i--;
					}
				}
			}
		}
    }
	/**
     * Placeholder drawable set on a view while its image is being downloaded.
     *
     */
    static class ImageHolderBitmapDrawable extends BitmapDrawable{

    	/**
    	 * This variable tells whether this instance is downloaded image or not. It set to false by
    	 * constructor and will be set to true after setting actual bitmap or null after no image
    	 * found.
    	 *
    	 */
    	boolean isFinished = false;

    	/**
    	 * It is the instance of MCImageHolder.
    	 *
    	 */
    	MCImageHolder mcImageHolder = null;

    	public ImageHolderBitmapDrawable(Resources res, Bitmap bitmap, MCImageHolder mcImageHolder) {
		    super(res, bitmap);
		    this.mcImageHolder = mcImageHolder;
		}
    }

    private Bitmap getBitmapFromSpriteImage(Bitmap origBitmap, SpriteImage.SpriteImageInfo imageInfo){

    	Bitmap thumbnailBitmap = Bitmap.createBitmap(origBitmap, imageInfo.getX1(), imageInfo.getY1(), imageInfo.getWidth(), imageInfo.getHeight());

    	return thumbnailBitmap;
    }

	/**
     * This method is used to change the images in the ImageViews.
     */
    private void setBitmapToImageView(MCImageHolder mcImageHolder, final Bitmap bitmap, boolean isFromCache){
    	// Bitmaps read from cache are not put back; newly decoded or disk-read bitmaps are cached
    	// under the display value.
    	if(bitmap!=null&&!isFromCache){
			addBitmapToCache(mcImageHolder.getKeyForCache(), bitmap);
		}
		if (mcImageHolder != null && mcImageHolder.imageViewWeakReference != null) {
			final View view = mcImageHolder.imageViewWeakReference.get();

			// Cache hits and empty values skip the placeholder check and clear the view first,
			// because no download placeholder was set for them.
			if (isFromCache) {
				if (view instanceof ImageView) {
					((ImageView) view).setImageDrawable(null);
				} else if (view instanceof RelativeLayout) {
					if (android.os.Build.VERSION.SDK_INT >= 16) {
						((RelativeLayout) view).setBackground(null);
					} else {
						((RelativeLayout) view).setBackgroundDrawable(null);
					}
				}

			} else {
				Drawable bgDrawable = null;
				if (view instanceof ImageView) {
					bgDrawable = ((ImageView) view).getDrawable();
				} else if (view instanceof RelativeLayout) {
					bgDrawable = view.getBackground();
				}
				// With no placeholder the view has been rebound or already handled, so the late
				// result is dropped.
				if (!(bgDrawable instanceof ImageHolderBitmapDrawable)) {
					return;
				}
				ImageHolderBitmapDrawable imageHolderBitmapDrawable = (ImageHolderBitmapDrawable) bgDrawable;
				imageHolderBitmapDrawable.isFinished = true;
				// The placeholder is marked finished even when its holder differs, so the view can
				// be queued again for its new image.
				if (imageHolderBitmapDrawable.mcImageHolder == null
						|| !imageHolderBitmapDrawable.mcImageHolder.recordValue.getDisplayValue().equals(mcImageHolder.recordValue.getDisplayValue())) {
					return;
				}
			}
			if (view != null) {
				final ZCRecordValue recordValue = mcImageHolder.recordValue;

				final long recordId = mcImageHolder.recordID;

				if (bitmap != null) {
					if (view instanceof ImageView) {
						((ImageView) view).setImageBitmap(bitmap);
					} else if (view instanceof RelativeLayout) {
						if (android.os.Build.VERSION.SDK_INT >= 16) {
							((RelativeLayout) view).setBackground(new BitmapDrawable(context.getResources(), bitmap));
						} else {
							((RelativeLayout) view).setBackgroundDrawable(new BitmapDrawable(context.getResources(), bitmap));
						}
					}

					view.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// Tapping opens the full preview only on summary screens; on listings
							// the listener does nothing.
							if (context instanceof RecordsSummaryActivity || (context instanceof ComponentsInBottomBarActivity && ((ComponentsInBottomBarActivity) context).getSupportFragmentManager().findFragmentById(R.id.fragment_place) instanceof SummaryFragment)) {

								String uri = null;

								if (recordValue.getField().getType().equals(FieldType.FILE_UPLOAD)) {

									uri = ZOHOCreator.getFileUploadURL(recordValue.getDisplayValue(), zcView.getAppOwner(), zcView.getAppLinkName(), zcView.getComponentLinkName(), true, recordValue.getField().getFieldName(), null);
									if (context instanceof RecordsSummaryActivity) {
										Intent recordSummaryIntent = ((RecordsSummaryActivity) context).getIntent();
										boolean isSubFormRecord = recordSummaryIntent.getBooleanExtra("IS_SUBFORM_RECORD_SUMMAR", false);
										String recordId=null;

										if (isSubFormRecord) {
											recordId=recordSummaryIntent.getStringExtra("LINKED_VIEW_LINK_NAME");
											uri = ZOHOCreator.getFileUploadURL(recordValue.getDisplayValue(), zcView.getAppOwner(), zcView.getAppLinkName(), recordId, true, recordValue.getField().getFieldName(), null);
										}
									}
								} else if (recordValue.getDisplayValue().startsWith("/") || !recordValue.getDisplayValue().contains("/")) {
									String displayValue = recordValue.getDisplayValue();
									String urlSplits[] = displayValue.split("/");

									uri = ZOHOCreator.getFileUploadURLForSummary(urlSplits[urlSplits.length - 1], zcView.getAppOwner(), zcView.getAppLinkName(), zcView.getComponentLinkName(), 2, recordValue.getField().getFieldName(), null);
									if (displayValue.startsWith("/") && !displayValue.startsWith("/sharedBy/")) {
										// For paths that start with "/" and not with "/sharedBy/",
										// the fourth path segment (index 3) is used as the
										// component link name.
										uri = ZOHOCreator.getFileUploadURLForSummary(urlSplits[urlSplits.length - 1], zcView.getAppOwner(), zcView.getAppLinkName(), urlSplits[3], 2, recordValue.getField().getFieldName(), null);
									} else if (context instanceof RecordsSummaryActivity) {
										Intent recordSummaryIntent = ((RecordsSummaryActivity) context).getIntent();
										boolean isSubFormRecord = recordSummaryIntent.getBooleanExtra("IS_SUBFORM_RECORD_SUMMAR", false);
										if (isSubFormRecord) {



											String pathVal = recordValue.getDisplayValue() + "&recLinkID=" + recordSummaryIntent.getLongExtra("SUBFORM_REC_ID", -1) + "&linkSubViewCompId=" + recordSummaryIntent.getLongExtra("LINK_SUB_VIEW_COMPONENT_ID", -1) + "&linkedViewAppLinkName=" + recordSummaryIntent.getStringExtra("LINKED_VIEW_APP_LINKNAME") + "&linkedViewLinkName=" + ZOHOCreator.getCurrentView().getComponentLinkName();
											uri = ZOHOCreator.getFileUploadURLForSummary(pathVal, zcView.getAppOwner(), zcView.getAppLinkName(), recordSummaryIntent.getStringExtra("LINKED_VIEW_LINK_NAME"), 2, recordValue.getField().getFieldName(), null);

										}
									}
								} else {
									uri = recordValue.getDisplayValue();

								}

								if (uri != null && uri.length() > 0) {
									Intent intent = new Intent(context, SummaryImagePreviewActivity.class);
									intent.putExtra("PREVIEW_IMAGE_URL", uri);
									intent.putExtra("BITMAP_KEY", recordValue.getDisplayValue());
									// The bitmap goes through a shared holder rather than the
									// intent, since intent extras are limited in size.
									MobileUtil.setUserObject("SUMMARY_PREVIEW_BITMAP_OBJECT", bitmap);
									intent.putExtra("SUMMARY_CURRENT_RECORD_ID", recordId);
									intent.putExtra("SUMMARY_FIELD_TO_SHOW", recordValue.getField().getFieldName());

									if (recordValue.getField().getType().equals(FieldType.SIGNATURE)) {
										intent.putExtra("IS_SIGNATURE", true);
									}
									context.startActivity(intent);
								}

							}
						}
					});
				} else if (recordValue != null) {
					String val = recordValue.getValue();

					if (val != null && !val.equals("")) {
						if (recordValue.getField().getType().equals(FieldType.FILE_UPLOAD) && mcImageHolder.fieldLayout != null) {
							TextView imageNtLoaded = new TextView(context);
							imageNtLoaded.setTextColor(Color.rgb(204, 204, 204));
							String fileName = recordValue.getDisplayValue();

							// Text before the first underscore is dropped from the shown name, so
							// "123_report.pdf" is shown as "report.pdf".
							if (fileName.contains("_")) {
								fileName = fileName.substring(fileName.indexOf("_") + 1);
							}
							String strFile = "<a href='" + ZOHOCreator.getFileUploadURL(recordValue.getDisplayValue(), zcView.getAppOwner(), zcView.getAppLinkName(), zcView.getComponentLinkName(), false, recordValue.getField().getFieldName(), null) + "'>" + fileName + "</a>";

							imageNtLoaded.setMovementMethod(LinkMovementMethod.getInstance());
							imageNtLoaded.setLinksClickable(true);
							imageNtLoaded.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
							imageNtLoaded.setText(Html.fromHtml(strFile));

							LinearLayout.LayoutParams labelTxtViewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
							labelTxtViewParams.setMargins(30, 0, 30, 0);
							imageNtLoaded.setGravity(Gravity.CENTER_VERTICAL);

							mcImageHolder.fieldLayout.addView(imageNtLoaded, labelTxtViewParams);
						}
					}
				}
				mcImageHolder.executeOnPostExecute(bitmap);
			}
		}
    }
    private void downloadImagesForRecords(int startIndex, int endIndex) {

		if (fieldLinkNames != null && fieldLinkNames.size() > 0) {
			List<ZCRecord> zcRecords = zcView.getRecords();
			// Bounds are checked as a half-open range [startIndex, endIndex) against the record
			// count; bad ranges are ignored.
			if (!(startIndex < 0 || endIndex < 0 || startIndex > zcRecords.size() || endIndex > zcRecords.size())) {

				for (int i = startIndex; i < endIndex; i++) {

					ZCRecord zcRecord = zcRecords.get(i);
					downloadImagesForRecord(zcRecord);
				}
			}
		}
	}

	public void downloadImagesIfRequired(int currentPostion) {
		if (context instanceof RecordsSummaryActivity) {
			// The summary screen loads the current record and the one before it; at position 0 the
			// range becomes records 0 and 1.
			int startIndex = currentPostion - 1;
			int endIndex = currentPostion + 1;
			if (startIndex < 0) {
				startIndex = 0;
				endIndex = 2;
			}
			if (endIndex > zcView.getRecords().size()) {
				endIndex = zcView.getRecords().size();
			}
			downloadImagesForRecords(startIndex, endIndex);
		} else {
			// A window of the batch size around the position: with 50 at position 10, start is -15
			// and end is 35, which shifts to 0 and 50.
			int startIndex = currentPostion - (noOfImagesDownloadedAtOneRequest / 2);
			int endIndex = currentPostion + (noOfImagesDownloadedAtOneRequest - noOfImagesDownloadedAtOneRequest / 2);
			if (startIndex < 0) {
				endIndex = endIndex + (startIndex * -1);
				startIndex = 0;
			}
			if (endIndex > zcView.getRecords().size()) {
				endIndex = zcView.getRecords().size();
			}
			downloadImagesForRecords(startIndex, endIndex);
		}
	}

    public void downloadImagesForRecord(ZCRecord zcRecord){

		if (zcView.isRecordsCleared()) {

			loadedZCRecords.clear();
			zcView.setIsRecordsCleared(false);
		}

		// Each record is queued only once until the view reports its records were cleared.
		if (fieldLinkNames != null && !loadedZCRecords.contains(zcRecord.getRecordId())) {

			loadedZCRecords.add(zcRecord.getRecordId());
			List<ZCRecordValue> zcRecordValues = zcRecord.getValues();
			for (int j = 0; j < fieldLinkNames.size(); j++) {
				for (int k = 0; k < zcRecordValues.size(); k++) {
					if (fieldLinkNames.get(j).equals(zcRecordValues.get(k).getField().getFieldName())) {

						MCImageHolder mcImageHolder = new MCImageHolder(zcRecord.getRecordId(), zcRecordValues.get(k), null);

						if (context instanceof Activity) {
							mcImageHolder.setSubFormFieldName(((Activity) context).getIntent().getStringExtra("BASE_SUBFORM_FIELD_LINK_NAME"));
						}

						addImageDownloadTask(mcImageHolder);
						// Only the first value matching a field link name is queued for each
						// field.
						break;
					}
				}
			}
		}
	}

    private static final int TOOSMALLTHREASHHOLD = 100;

    /**
     * Returns true when an equal holder is already queued, handing it this view if it had none.
     * Returns false when there is no match, or when both holders have views, so the caller queues
     * this holder as well.
     */
    private boolean bindTaskIfAlreadyRunningOrRemoveIfInvalid(MCImageHolder newImageholder){

    	boolean isBinded = true;
		synchronized (download_Tasks_List_Lock) {
			for (int i = 0; i < downloadTasks.size(); i++) {
				MCImageHolder mcImageHolder = downloadTasks.get(i);
				if(mcImageHolder.isEquals(newImageholder)){

					if (newImageholder.imageViewWeakReference != null) {
						if(mcImageHolder.imageViewWeakReference==null){

							mcImageHolder.copyObjectsFrom(context, newImageholder);
						}else {

							isBinded = false;
						}
					}
					return isBinded;
				}
			}
		}

		return false;
	}

	public boolean addImageDownloadTask(MCImageHolder mcImageHolder) {
		if (mcImageHolder.recordValue != null) {

			if (!mcImageHolder.recordValue.getField().getType().equals(FieldType.IMAGE)) {
				return false;
			}

			// An empty value means no image; the view is cleared at once and no task is queued.
			if (mcImageHolder.recordValue.getDisplayValue() == null || mcImageHolder.recordValue.getDisplayValue().length() <= 0) {

				setBitmapToImageView(mcImageHolder, null, true);
				return true;
			}

			// Absolute URLs outside the Creator server and export server are refused; this
			// downloader only fetches through the sprite API.
			if (mcImageHolder.recordValue.getDisplayValue().startsWith("http") && !mcImageHolder.recordValue.getDisplayValue().contains(ZCURL.getCreatorServerURL()) && !mcImageHolder.recordValue.getDisplayValue().contains(ZCURL.getCreatorExportServerURL())) {

				return false;
			}
		}

		if (!mcImageHolder.isTaskAlreadyAddedForDownload()) {
			if (bindTaskIfAlreadyRunningOrRemoveIfInvalid(mcImageHolder)) {
				return true;
			}
			if (bitmapCache != null) {
				Bitmap bitmap = bitmapCache.get(mcImageHolder.getKeyForCache());

				if (bitmap != null) {
					setBitmapToImageView(mcImageHolder, bitmap, true);
					return true;
				}
			}

			mcImageHolder.addImageHolderBitmapDrawableToImageView(context);
			synchronized (download_Tasks_List_Lock) {
				// startTimerIfRequired takes timer_Lock while download_Tasks_List_Lock is held;
				// removal paths take the locks in the same order.
				downloadTasks.add(mcImageHolder);
				startTimerIfRequired();
			}
		}

		return true;
	}

    private void startDownloadSpriteImage(){
    	if(downloadTasks!=null){
    		boolean isSpriteImagesHasToLoad = true;
    		// Keeps building batches until a scan finds no idle holder, so a backlog of 120
    		// listing holders becomes batches of 50, 50 and 20 in one timer tick.
    		while(isSpriteImagesHasToLoad){
    			isSpriteImagesHasToLoad = false;

    			List<MCImageHolder> mcImageHolderList = null;
				int count = 0;

				MCImageHolder mcImageholder = null;
				boolean isSubformTasksOnly =false;
				String subformFieldName=null;
				String lookupFieldName = null;
				synchronized (download_Tasks_List_Lock) {
					for(int i=0;i<downloadTasks.size();i++){

						mcImageholder = downloadTasks.get(i);
						// A holder joins the batch only if not already running and it matches the
						// batch's first holder: same lookup prefix (or no dot in the field name
						// when the first had none) and same sub form or base form kind. The first
						// holder picked sets both filters, so one request never mixes lookup
						// fields or sub form and base form images.
						if (!mcImageholder.isRunning && (mcImageHolderList == null || (lookupFieldName == null && !mcImageholder.fieldName.contains(".")) || (lookupFieldName != null && mcImageholder.fieldName.startsWith(lookupFieldName + ".")))
								&& ((isSubformTasksOnly && mcImageholder.subFormFieldName != null) || (!isSubformTasksOnly && mcImageholder.subFormFieldName == null) || mcImageHolderList==null)) {

							// Marked running inside the lock so the next timer tick does not put
							// the same holder into a second request.
							mcImageholder.isRunning = true;
							if(mcImageHolderList==null) {
								mcImageHolderList = new ArrayList<MCImageHolder>();

								if (mcImageholder.subFormFieldName != null) {
									isSubformTasksOnly = true;
									subformFieldName = mcImageholder.subFormFieldName;
								}

								if(mcImageholder.fieldName.contains(".")){
									String fieldNameSplit[] = mcImageholder.fieldName.split(Pattern.quote("."));
									if(fieldNameSplit.length>1){
										lookupFieldName = fieldNameSplit[0];
									}
								}
							}
							mcImageHolderList.add(mcImageholder);
							count++;
						}

						// The batch size is 12 on the summary screen and 50 elsewhere; holders
						// past the limit stay queued for the next loop pass or timer tick.
						if(count>=noOfImagesDownloadedAtOneRequest){
							break;
						}
					}
				}

				if (mcImageHolderList != null && mcImageHolderList.size() > 0) {


					isSpriteImagesHasToLoad = true;
					SpriteImageDownloadAsyncTask spriteImageDownloadAsyncTask = new SpriteImageDownloadAsyncTask(
							mcImageHolderList, subformFieldName, lookupFieldName);
					synchronized (async_Task_List_Lock) {
						spriteImageDownloadAsyncTasks.add(spriteImageDownloadAsyncTask);
					}
					spriteImageDownloadAsyncTask.execute();
				}
			}
    	}
	}

    public void removeMCImageHoldersFromDownloadTasks(List<MCImageHolder> mcImageHolderList, boolean onlyIfFound){
    	synchronized (download_Tasks_List_Lock) {

    		if(onlyIfFound){
    			for(int i=0;i<mcImageHolderList.size();i++){
    				MCImageHolder mcImageHolder = mcImageHolderList.get(i);
    				// Unfound holders are also removed from the queue after the failure is
    				// reported, so each failed image is tried once per add.
    				if(mcImageHolderList.get(i).isImageFound){
    					downloadTasks.remove(mcImageHolder);
    				}else{
						if (mcImageHolder.onImageFetchFailed != null) {
							mcImageHolder.onImageFetchFailed.imageFetchFailed();
						} else {

							setBitmapToImageView(mcImageHolder, null, true);
						}
    					downloadTasks.remove(mcImageHolder);
    				}
    			}
    		}else {
    			// removeAll uses equals, the identity of each holder, not isEquals.
    			downloadTasks.removeAll(mcImageHolderList);
    		}
    		stopTimerIfRequired();
		}
    }

public void removeMCImageHolderFromDownloadTasks(MCImageHolder mcImageHolder, boolean onlyIfFound){
    	synchronized (download_Tasks_List_Lock) {

    		if(onlyIfFound){
    				if(mcImageHolder.isImageFound){
    					downloadTasks.remove(mcImageHolder);
    			} else {
					// Left queued but marked idle, so the next timer tick tries it again.
					mcImageHolder.isRunning = false;
				}
    		}else {
    			downloadTasks.remove(mcImageHolder);
    		}
    		stopTimerIfRequired();
		}
    }

    /**
	 * It is instance of LruCache for caching images.
	 *
	 */
	private LruCache<String, Bitmap> bitmapCache=null;

	/**
	 * It is the resolution of the image. For listing is 220 and for summary 710 or 1310.
	 *
	 */
	private int resolution = 220;

	/**
	 * This lock will be used to syncronize download_tasks list.
	 *
	 */
	final private Boolean download_Tasks_List_Lock = false;

	/**
	 * An ArrayList that stores the downloadedImage objects.
	 */
	private List<MCImageHolder> downloadTasks = new ArrayList<MCImageHolder>();
	/**
	 * Replaced in the constructor: 12 for summary, 50 for listing.
	 */
	private int noOfImagesDownloadedAtOneRequest =5;
	private boolean hasToStoreInExternalStorage = false;

	/**
	 * This is name of the folder where images are downloaded, this is used for storing images in
	 * device.
	 * <p>Default is Report_220 and editable for summary.
	 *
	 */
	private String folderName = "Report_"+resolution;

	// Variables which are used for each view and should be configured in construction
	private Context context;
	private String baseViewAppOwner;
	private String baseViewAppLinkName;
	private String baseViewLinkName;
	private ZCView zcView;

	private Set<Long> loadedZCRecords = new HashSet<Long>();

	private List<String> fieldLinkNames;
	private DownloadImageTimerTask downloadImageTimerTask;

	private final Boolean timer_Lock = false;
	private final Boolean async_Task_List_Lock = false;
	private List<SpriteImageDownloadAsyncTask> spriteImageDownloadAsyncTasks = new ArrayList<SpriteImageDownloadAsyncTask>();

	/**
	 * This constructor is used to create the instance of SpriteImageDownloader. instance will be
	 * created for each views.
	 *
	 * @param context is instance of context.
	 * @param baseViewAppOwner is owner name of the view.
	 * @param baseViewAppLinkName is app link name of the view.
	 * @param baseViewLinkName is either view link name or report link name
	 */
	public MCSpriteImageDownloader(Context context, String baseViewAppOwner,
			String baseViewAppLinkName, String baseViewLinkName, ZCView zcView) {
		this.context = context;
		this.baseViewAppOwner = baseViewAppOwner;
		this.baseViewAppLinkName = baseViewAppLinkName;
		this.baseViewLinkName = baseViewLinkName;
		this.zcView = zcView;
		downloadImageTimerTask = new DownloadImageTimerTask();
		// The timer starts before the cache and settings below are set; its first run finds the
		// queue empty until downloadImagesIfRequired(0) adds work.
		downloadImageTimerTask.getTimer().scheduleAtFixedRate(downloadImageTimerTask, 0, 2000);
		// Lru memory cache as 1/8 of the memory for caching.
		final int memClass = (int) (Runtime.getRuntime().maxMemory() / 1024);

		// Use 1/8th of the available memory for this memory cache.
		final int cacheSize = memClass / 8;
		bitmapCache = new LruCache<String, Bitmap>(cacheSize) {

			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				// The cache size will be measured in kilobytes rather than
				// number of items.
				return bitmap.getByteCount() / 1024;
			}
		};

		Runtime runtime = Runtime.getRuntime();
        long usedMemInMB=(runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory()));

        if (context instanceof RecordsSummaryActivity) {
        	int width = context.getResources().getDisplayMetrics().widthPixels;
			// Both sides at most 1000 px gives 710; otherwise 1310.
			if((context.getResources().getDisplayMetrics().heightPixels<=1000 && width <=1000)){
				resolution=710;

			}else{
				resolution=1310;
			}

        	noOfImagesDownloadedAtOneRequest = 12;
        	hasToStoreInExternalStorage = true;
        	folderName = "Summary_1310";
        	createDirectoriesIfNotExists(getReportSummaryImageDownloadLocation(context));
        	fieldLinkNames = new ArrayList<String>();
			for (int i = 0; i < zcView.getColumns().size(); i++) {
				ZCColumn zcColumn = zcView.getColumns().get(i);
				final String fieldName = zcColumn.getFieldName();
				if(zcColumn.getType().equals(FieldType.IMAGE)){
					fieldLinkNames.add(fieldName);
				}
			}
		}else {

			createDirectoriesIfNotExists(getReportListingImageDownloadLocation(context,folderName));
			noOfImagesDownloadedAtOneRequest = 50;
			fieldLinkNames = zcView.getListOfFieldLinkNamesToLoadImages();
		}

		// Disk usage is trimmed before the first batch, so old files are removed before new ones
		// are written.
		deleteFilesIfMemoryExceeds(context);
		downloadImagesIfRequired(0);
	}

	public void addBitmapToCache(String key, Bitmap bitmap){

		 synchronized (this) {
			 if(bitmapCache!=null && key !=null && bitmap != null){
					 bitmapCache.put(key, bitmap);
					 bitmapCache.toString();
			 }
		}
    }

	//Functionalities related to storing images in storage

	public static Bitmap readImageFromCacheDirectory(Context context, String folderName, String fileName){
		Bitmap bitmap = null;
		// The second part only rejects an empty name; an empty name would point at the folder
		// itself.
		if(fileName!=null&&(fileName==null||!fileName.isEmpty())){

			if(!isExternalStorageReadable()){
				Log.d("SpriteImage", "External storage not readable");
			}else {
				try{
					File file  = new File(getReportListingImageDownloadLocation(context,folderName)+fileName);
					if(file.exists()){
						bitmap = MCSpriteImageDownloader.getImageFromFile(file.getAbsolutePath());
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	public static void storeImageInCacheDirectory(Context context, Bitmap bitmap, String folderName, String fileName){
		if(fileName!=null&&bitmap!=null&&(fileName==null||!fileName.isEmpty())){

			if(!isExternalStorageWritable()){
				Log.d("SpriteImage", "External storage not writable");

			}else {
				File file  = new File(getReportListingImageDownloadLocation(context,folderName)+fileName);
				MCSpriteImageDownloader.writeImageToFile(file.getAbsolutePath(), bitmap);
			}
		}
	}

	public static Bitmap readImageFromExternalStroageDirectory(Context context, String folderName, String fileName){
		Bitmap bitmap = null;
		if(fileName!=null&&(fileName==null||!fileName.isEmpty())){

			if(!isExternalStorageReadable()){
				Log.d("SpriteImage", "External storage not readable");
			}else {
				try{
					File file  = new File(getReportSummaryImageDownloadLocation(context)+fileName);
					if(file.exists()){
						bitmap = MCSpriteImageDownloader.getImageFromFile(file.getAbsolutePath());
					}
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return bitmap;
	}

	public static void storeImageInExternalStorageDirectory(Context context, Bitmap bitmap, String folderName, String fileName){
		if(fileName!=null&& bitmap!=null && (fileName==null||!fileName.isEmpty())){

			if(!isExternalStorageWritable()){
				Log.d("SpriteImage", "External storage not writable");

			}else {

				File file  = new File(getReportSummaryImageDownloadLocation(context)+fileName);
				MCSpriteImageDownloader.writeImageToFile(file.getAbsolutePath(), bitmap);
			}
		}
	}

	public static void writeImageToFile(String absoluteFilePath, Bitmap bitmap){

		FileOutputStream fos = null ;
		try {
			 fos = new FileOutputStream (absoluteFilePath, false);
			 // JPEG at quality 100; transparency is lost, which RGB_565 sprites do not have
			 // anyway.
			 bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			 fos.flush();
		} catch (FileNotFoundException e){
			 Log.e("Write Image", e.getMessage());
		} catch (Exception e) {
			 e.printStackTrace();
		} finally {
			if(fos!=null){
				try {
				        fos.close();
				} catch (IOException e) {
				        e.printStackTrace();
				}
			}
		}
	}

	public static Bitmap getImageFromFile(String absoluteFilePath){
		Bitmap bitmap=null;
		try {

			bitmap=BitmapFactory.decodeFile(absoluteFilePath);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return bitmap;
	}

	public static boolean isExternalStorageReadable() {
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state) ||
	        Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	        return true;
	    }
	    return false;
	}

	public static boolean isExternalStorageWritable() {
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        return true;
	    }
	    return false;
	}

	private void writeImagesToFile(List<MCImageHolder> mcImageHolders){
		// Files are written only when the user setting allows it, and old files are trimmed before
		// each batch is written.
		if(StorageUtil.isStoreImageInDeviceStorageOptionEnabed(context)){
			this.deleteFilesIfMemoryExceeds(context);
			for(int i=0;i<mcImageHolders.size();i++){
				MCImageHolder mcImageHolder = mcImageHolders.get(i);
				String fileName = mcImageHolder.getFileNameForStoringImage(resolution);

				if(fileName!=null && mcImageHolder.bitmap!=null){
					if(hasToStoreInExternalStorage){

						storeImageInExternalStorageDirectory(context, mcImageHolder.bitmap, folderName,fileName);
					}else {

						storeImageInCacheDirectory(context, mcImageHolder.bitmap, folderName,fileName);
					}
				}
			}
		}
	}

	private void deleteFilesIfMemoryExceeds(Context context){
		long noOfBytesAvailable = -1;
		android.os.StatFs fs = null;
		if(isExternalStorageReadable()){

			try {
				File file=null;
				int noOfBytesWeCanStore=0;
				int noOfBytesToCheck=0;
				if(hasToStoreInExternalStorage){
					file = new File(getReportSummaryImageDownloadLocation(context));
					if(file.exists()){
						fs = new android.os.StatFs(Environment.getExternalStorageDirectory().getPath());
					}
					// Summary images are capped at 80 MB and trimmed back to 70 MB; listing images
					// at 20 MB, trimmed back to 15 MB.
					noOfBytesWeCanStore = 80*1024*1024;
					noOfBytesToCheck = noOfBytesWeCanStore-(10*1024*1024);
				}else{
					if(context.getExternalCacheDir()==null){
						return;
					}
					file = new File(getReportListingImageDownloadLocation(context,folderName));
					if(file.exists()){
						fs = new android.os.StatFs(getReportListingImageDownloadLocation(context,folderName));
					}
					noOfBytesWeCanStore = 20*1024*1024;
					noOfBytesToCheck = noOfBytesWeCanStore - (5*1024*1024);
				}

				if(fs!=null){
					int sdkVersion = android.os.Build.VERSION.SDK_INT;
					// The int-returning StatFs getters are used before API 18; the long variants
					// are used from 18 on.
					if (sdkVersion < 18) {

						long blockSize = fs.getBlockSize();
						noOfBytesAvailable = fs.getAvailableBlocks()*blockSize;

					} else {

						long blockSize = fs.getBlockSizeLong();
						noOfBytesAvailable = fs.getAvailableBlocksLong()*blockSize;
					}
				}

				// Needs the free space figure; if StatFs was not set up, nothing is deleted.
				if(noOfBytesAvailable!=-1&&file.exists()){
					int threashHoldBytes = 300*1024*1024;
					long sizeInBytes = getSizeOfFolder(file, 0);

					if(sizeInBytes>noOfBytesToCheck){
						deleteStoredFiles(file, sizeInBytes-noOfBytesToCheck);
					}

					// Under about 400 MB free (300 MB plus 100 MB), a further cap-minus-5 MB is
					// deleted, oldest first.
					if(noOfBytesAvailable-(TOOSMALLTHREASHHOLD*1024*1024)<threashHoldBytes){
						int sizeToDelete = noOfBytesWeCanStore - (5*1024*1024);
						if(sizeToDelete<=0){
							deleteStoredFiles(file, sizeInBytes);
						}else {
							deleteStoredFiles(file, sizeToDelete);
						}
					}
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}

	private long getSizeOfFolder(File file, long size){

		if(file.exists()){
			File [] files = file.listFiles();
			if(files!=null){
				for(int i=0;i<files.length;i++){
					if(files[i].isDirectory()){
						size = size + getSizeOfFolder(files[i], 0);
					}else {
						size = size+files[i].length();
					}
				}
			}
		}

		return size;
	}

    private static void deleteStoredFiles(File file, long noOfMemoryBytesToDelete){

		if(file.isDirectory()){
			File files[] = file.listFiles();
			// Oldest files come first, so deletion removes the least recently written images.
			sortFilesByModifiedTime(files);

			long noOfBytesDeleted = 0;
			// Stops once the target is reached; the last file can overshoot it.
			for(int i=0;i<files.length;i++){
				if(!files[i].isDirectory()){
					noOfBytesDeleted = noOfBytesDeleted+files[i].length();
					files[i].delete();
					if(noOfBytesDeleted>=noOfMemoryBytesToDelete){
						break;
					}
				}
			}
		}
	}

	private static void sortFilesByModifiedTime(File [] files){
		// Exchange sort by modified time, ascending. Directories are left out of the comparison,
		// but their position in the array can still change.
		for(int i=0;i<files.length-1;i++){
			if (!files[i].isDirectory()) {
				for(int j=i+1;j<files.length;j++){
					if (!files[j].isDirectory()) {
						if (files[i].lastModified() > files[j].lastModified()) {
							File temp = files[i];
							files[i] = files[j];
							files[j] = temp;
						}
					}
				}
			}
		}
	}

	private static void createDirectoriesIfNotExists(String directoryPath){

		if(isExternalStorageWritable()){
			File file = new File(directoryPath);
			if(!file.exists()){
				file.mkdirs();
			}
		}
	}
	private static String getReportSummaryImageDownloadLocation(Context context){
		return Environment.getExternalStorageDirectory()+MobileUtil.getPhotoFileRootDownloadLocation(context)+File.separator;
	}

	private static String getReportListingImageDownloadLocation(Context context, String folderName){
		// getExternalCacheDir may return null; the path then starts with the text "null".
		return context.getExternalCacheDir()+File.separator+folderName+File.separator;
	}



	public void printMemoryConsumption(){
		try{

    	ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

    	ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
    	activityManager.getMemoryInfo(memoryInfo);
    	Runtime.getRuntime();
		}catch(Throwable s){
			s.printStackTrace();
		}
	}

	public long getInMBytes(long in){
    	return in/(1024*1024);
    }

}
