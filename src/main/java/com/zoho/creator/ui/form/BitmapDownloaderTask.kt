/*
 * Loads the bitmap for a file-upload, image or signature form field off the UI thread and shows it
 * in that field's view. onPreExecute shows the progress bar and the disabled overlay, and marks
 * the layout as loading. doInBackground then picks a source: a local path decoded directly, a
 * bitmap already held in recValue, or a URLPair built from the record value and downloaded.
 * onPostExecute writes the result back into recValue, switches view visibility and clears the
 * loading flag. The background and UI steps share isImageLink, isAnnotated,
 * nonAnnotatedOriginalImagePath and value, so the order of these calls matters.
 */
package com.zoho.creator.ui.form

import android.graphics.Bitmap
import android.os.AsyncTask
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.exifinterface.media.ExifInterface

import com.zoho.creator.framework.model.components.ZCComponent
import com.zoho.creator.framework.model.components.form.ZCField
import com.zoho.creator.framework.model.components.form.ZCFieldType
import com.zoho.creator.framework.model.components.form.recordValue.FileRecordValue
import com.zoho.creator.framework.utils.ImageUtil
import com.zoho.creator.framework.utils.JSONParserKt
import com.zoho.creator.framework.utils.URLPair
import com.zoho.creator.framework.utils.ZOHOCreator
import com.zoho.creator.framework.utils.ZOHOCreatorFormUtil
import com.zoho.creator.ui.base.ZCBaseUtil
import com.zoho.creator.ui.base.ZCCustomEditText
import com.zoho.creator.ui.base.ZCCustomTextView

import java.net.MalformedURLException
import java.util.ArrayList

class BitmapDownloaderTask(private var formComponent: ZCComponent,
                           private var recValue: FileRecordValue,
                           private var zcField: ZCField,
                           private var viewLinkName: String,
                           private var view: View,
                           private var progressBar: ProgressBar,
                           private var imageView: ImageView,
                           private var value: String?,
                           private val zcFieldlLayoutAndroid: ZCFieldlLayoutAndroid) : AsyncTask<Any, Any, Any?>() {

    /**
     * Looked up in onPreExecute and dereferenced with !! in onPostExecute, so it relies on
     * onPreExecute having run first.
     */
    private var imageDisabledView : View? = null
    private var mActivity : AppCompatActivity? = null
    /**
     * Stays empty unless an annotated image's original was downloaded and saved; onPostExecute
     * checks that it is non-empty before using it.
     */
    private lateinit var nonAnnotatedOriginalImagePath : String
    /**
     * In onPostExecute this keeps the bitmap out of recValue's file value, and on a failed IMAGE
     * load it shows the link editor instead of the placeholder.
     */
    private var isImageLink = false // this is necessary for images based on image link
    private var nonAnnotatedImageUrlPair: URLPair?=null
    /**
     * The "-1" default is replaced in init by the fragment's recordId.
     */
    private var recordId : String="-1";
    private var isAnnotated = false
    
    init{
    	nonAnnotatedOriginalImagePath = ""
		// Nullable after the cast; it is used for the network check and for storing the original
		// image.
		mActivity = zcFieldlLayoutAndroid.fragment.activity as AppCompatActivity?
		recordId = zcFieldlLayoutAndroid.fragment.recordId
    }

	override fun doInBackground(vararg params: Any): Any? {
		var bitmap : Bitmap? = null
		var perURLPair: URLPair? = null

		// This branch always returns, so FILE_UPLOAD fields never reach the code below it.
		if(zcField.type == ZCFieldType.FILE_UPLOAD ){
			// With a view link name, the download URL is built from the stored field value.
			if((viewLinkName.length>0)){
				try {
					val pathVal = recValue.getFieldValue()

					var fieldName = zcField.fieldName
					// Subform fields are qualified with the subform field name, e.g. "Items" and
					// "Photo" become "Items.Photo".
					if(zcField.isSubformField) {
						if(zcField.baseForm!!.baseSubFormField!=null) {
							fieldName = zcField.baseForm!!.baseSubFormField!!.fieldName	+"." + fieldName
						}
					}
					// For example, "/a/b/photo.png" gives the file name "photo.png".
					if (pathVal!!.startsWith("/")) {  // if value starts with "/" we can retrieve its file name from value itself
						val separated = pathVal.split("/").toTypedArray()
						val fileName = separated[separated.size - 1]
						perURLPair = ZOHOCreator.getFileDownloadURLPair(fileName,
								formComponent.appOwner,
								formComponent.appLinkName,
								viewLinkName,true,fieldName,null,null,recordId,formComponent.zcApp)

					} else {

						if((pathVal.length>0)){
							perURLPair =   ZOHOCreator.getFileDownloadURLPair( pathVal,

									formComponent.appOwner,
									 formComponent.appLinkName,
									 viewLinkName,true,fieldName,null,null,recordId,formComponent.zcApp);
						}
					}

				}
				catch (e: MalformedURLException) {
					e.printStackTrace();
				}
				// Gives null when no URL pair was built, either because the path was empty or
				// because MalformedURLException was caught.
				return perURLPair?.let { ZCBaseUtil.downloadBitmapFromUrl(it, false, false, true, false) }

			}else if(value!= null && !value!!.isBlank()){

				// Without a view link name, only local paths under /data/ or /storage/ are
				// decoded; any other value gives null.
				if(value!!.contains("/data/") || value!!.contains("/storage/")){
					return ZCFormUtil.getImageFromPath(value)
				}
			}
			return null
		}

		//For other field types
		try{
			// If the held value is not a Bitmap, the cast fails and bitmap falls back to null,
			// which leads to a download.
			if (recValue.getFileValue() != null) {
				bitmap = recValue.getFileValue() as Bitmap;
			}
		}catch(e: ClassCastException){
			e.printStackTrace();
			bitmap = null;
		}

		//Local files are decoded directly from the path
		if(value != null && value!!.length > 0){
			if(value!!.contains("/data/") || value!!.contains("/sdcard/") || value!!.contains("/storage/")){
				if(zcField.type == ZCFieldType.IMAGE){
					// Decoded within 600x600 bounds, then rotated using the EXIF orientation; if
					// reading EXIF throws, angle stays 0.
					val decodedBitmap = ImageUtil.decodeBitmapFromFile(value, 600, 600)
					var angle = 0
					try {
						angle = ExifInterface(value!!).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)
					} catch (e: Exception) {
					}
					return ImageUtil.rotateBitmap(decodedBitmap, angle)
				}
				return ZCFormUtil.getImageFromPath(value)
			}
		}

		if(bitmap == null){
			// Reached only when no held bitmap exists, and it needs a non-null field value.
			val path:String = recValue.getFieldValue()!!
			val separated = path.split("/").toTypedArray()

			// Annotated image fields fetch their annotation JSON synchronously before the image,
			// using the last path segment as the file name.
			if(zcField.type == ZCFieldType.IMAGE && zcField.isAnnotate){
				var pathVal = ""
				try {
					pathVal = separated[separated.size - 1]
				} catch (exception:Exception) {

				}
				ZOHOCreatorFormUtil.downloadAnnotatedJsonForImageSync(ZCBaseUtil.isNetworkAvailable(mActivity),recordId,formComponent,viewLinkName,zcField,pathVal)
			}

			var previewImageHeight:String? = null

			if(zcField.type == ZCFieldType.IMAGE){
				previewImageHeight = "1310"
			}

			try {
				// An HTML img tag is replaced by its src URL and treated as a link from then on.
				if(value!!.contains("<img src")){
					value = FormFragment.getSrcFromImageTag(value!!)
					isImageLink = true
				}

				var isCreatorDomain:Boolean = false

				val filePathDomain = ZOHOCreator.getDomainFromUrl(value!!)
				if(ZOHOCreator.isCreatorLiveUrl(value!!) || (filePathDomain == ZOHOCreator.getCreatorExportServerDomain() || filePathDomain == "creatorexport.localzoho.com")){
					isCreatorDomain = true
				}

				// "/sharedBy/" values take the download file name from the last segment of the
				// record's field value.
				if(value!!.startsWith("/sharedBy/")){

					var fieldName = zcField.fieldName
					val pathVal = separated[separated.size - 1]
					var subFormFieldName = ""

					if(zcField.baseForm!!.baseSubFormField!=null) {
						subFormFieldName = zcField.baseForm!!.baseSubFormField!!.fieldName
						fieldName = subFormFieldName +"." + fieldName
					}
					var height: String? =  previewImageHeight
					// Annotated images are requested without a preview height.
					if(zcField.isAnnotate){
						//Annotated images are requested without a preview height
						height = null
					}

					perURLPair = ZOHOCreator.getFileDownloadURLPair(pathVal,formComponent.appOwner,formComponent.appLinkName,viewLinkName,true,
					fieldName,height,null,recordId,formComponent.zcApp)


					// When annotate JSON exists, a second URL is built for the non-annotated
					// original, which is downloaded later.
					if(recValue.getAnnotateJson() != null && recValue.getAnnotateJson()!!.length > 0){

						isAnnotated = true
						val recID = recordId
						var param=ZOHOCreatorFormUtil.getFileDownloadURLForNonAnnotatedOrigImage(recID,separated[separated.size - 1],formComponent.appOwner,formComponent.appLinkName,viewLinkName,subFormFieldName,fieldName,formComponent.zcApp)
						nonAnnotatedImageUrlPair = param
					}

				}else if(!value!!.contains("/")){

					// Values without "/" are downloaded only for SIGNATURE fields with a view link
					// name; other cases leave perURLPair null, so bitmap stays null.
					if((ZCFieldType.SIGNATURE == zcField.type) && (viewLinkName.length > 0)){
						val pathVal = separated[separated.size - 1]
						var fieldName = recValue.getField().fieldName
						if(zcField.baseForm!!.baseSubFormField!=null) {
							fieldName = zcField.baseForm!!.baseSubFormField!!.fieldName + "." + zcField.fieldName
						}
						perURLPair = ZOHOCreator.getFileDownloadURLPair(pathVal,formComponent.appOwner,formComponent.appLinkName,viewLinkName,true,
						fieldName,previewImageHeight,null,recordId,formComponent.zcApp)
					}

				}else if(!isCreatorDomain){

					//Here it will be only for images that are not saved in creator.
					if(!value!!.startsWith("/")){
						perURLPair = URLPair(value!!,null,null);
						isImageLink = true
					}else{
						isImageLink = true
						perURLPair = JSONParserKt.getCreatorFileDownloadUrlPair(value,null);
					}

				}else{
					isImageLink = true
					perURLPair = JSONParserKt.getCreatorFileDownloadUrlPair(value,null);
				}

			} catch (exp: Exception) {
				// Only index errors are reported to analytics; other exceptions are swallowed and
				// leave whatever perURLPair was set before.
				if (exp is IndexOutOfBoundsException) {
					ZOHOCreator.addJAnalyticsNonFatelException("BitmapDownloaderTask, pathVal : " + path,exp)
				}
			}

			perURLPair?.addParamsToParamList(ArrayList())

			if(perURLPair!=null){
				if(zcField.type == ZCFieldType.SIGNATURE){
					// Signatures are scaled to a fixed 600x200 whatever their downloaded size.
					var decodeImage:Bitmap? = ZCBaseUtil.downloadBitmapFromUrl(perURLPair,true, false,true, false)
					if(decodeImage!=null){
						bitmap = Bitmap.createScaledBitmap(decodeImage,600,200,true)
					}
				}else{

					if(isAnnotated){
						// The original is downloaded, saved to a file and recycled, and only then
						// is the annotated version downloaded into bitmap.
						var nonAnntDecodeImage = ZCBaseUtil.downloadBitmapFromUrl(nonAnnotatedImageUrlPair!!,true,false,true,false)
						if(nonAnntDecodeImage != null){
							val activity = mActivity
							if(activity != null){
								var imgPath = ZCFormUtil.storeBitmapToPath(nonAnntDecodeImage,activity)
								if(imgPath != null){
									nonAnnotatedOriginalImagePath = imgPath
								}
								nonAnntDecodeImage.recycle()
							}
						}
					}
					bitmap = ZCBaseUtil.downloadBitmapFromUrl(perURLPair,false,false,true,false)

				}
			}
		}
		// Null means no source produced an image; onPostExecute then shows the fallback UI.
		return bitmap;
	}

	/**
	 * Runs on the UI thread with the result of doInBackground.
	 */
	override fun onPostExecute(result:Any? ) {
		var imageLinkLayout = view.findViewById<RelativeLayout>(R.id.imageLinkLayout)
		var linkValueEditToXt: TextView? = view.findViewById<ZCCustomEditText>(R.id.linkValueEditText)
		var previewLayoutAfterSelect = view.findViewById<RelativeLayout> (R.id.previewLayoutAfterSelect)
		var imagePlaceHolder = view.findViewById<ZCCustomTextView>(R.id.image_place_holder) 

		if(result!=null) {
            val bitmap = result as Bitmap
            // Link images keep their URL in the record rather than a bitmap.
            if(!isImageLink){
    			// For annotated images the file path points to the saved original, while the
    			// annotated bitmap is kept separately.
    			if(isAnnotated && nonAnnotatedOriginalImagePath.length>0){
    				recValue.setFilePath(nonAnnotatedOriginalImagePath)
    				recValue.setAnnotatedFileValue(bitmap)
    			}else{
    				recValue.setFileValue(bitmap);
    			}
    		}
    		if(zcField.type == ZCFieldType.IMAGE){
    			previewLayoutAfterSelect!!.setTag(bitmap)
    			imageView.setImageBitmap(bitmap)
    			progressBar.setVisibility(View.GONE)
    			imagePlaceHolder!!.setVisibility(View.GONE)
    			imageDisabledView!!.setVisibility(View.GONE)
    		}else if((zcField.type == ZCFieldType.SIGNATURE) ){
    			progressBar.setVisibility(View.GONE)
    			imageDisabledView!!.setVisibility(View.GONE)
    			imageView.setImageBitmap(bitmap)
    		}else if((zcField.type == ZCFieldType.FILE_UPLOAD) ){
    			// Marks the upload as an image so the record treats its bitmap as the file
    			// content.
    			recValue.setFileUploadImageType(true)
    			recValue.setFileValue(bitmap);
    			progressBar.setVisibility(View.GONE)
    			imagePlaceHolder!!.setVisibility(View.GONE)
    			imageDisabledView!!.setVisibility(View.GONE)
    			imageView.setImageBitmap(bitmap)
    			//To show Preview
    			previewLayoutAfterSelect!!.setTag(bitmap);
    		}
    	}
    	else if(zcField.type == ZCFieldType.IMAGE){
    		// A failed image link keeps the URL string, shows it in the link editor and hides the
    		// preview.
    		if(isImageLink){
    			recValue.setFileValueString(value!!)
				progressBar.setVisibility(View.GONE)
	   			imagePlaceHolder!!.setVisibility(View.GONE)
	   			imageDisabledView!!.setVisibility(View.GONE)
	    		imageLinkLayout!!.setVisibility(View.VISIBLE)
	   			linkValueEditToXt!!.setText(value)
	
				
    			previewLayoutAfterSelect!!.setVisibility(View.GONE)
    		}else{
    			progressBar.setVisibility(View.GONE)
	   			imagePlaceHolder!!.setVisibility(View.VISIBLE)//To show default place holder
	   			imageDisabledView!!.setVisibility(View.GONE)
    		}
    	}else if(zcField.type == ZCFieldType.FILE_UPLOAD){
    		
    		// A failed upload still records a file name; for example, a field value
    		// "/files/doc.pdf" gives "doc.pdf", while a value without a leading slash is used as
    		// it is.
    		var filePathVal: String? = null
    		if(value != null && value!!.startsWith("/")){
    			val pathVal = recValue.getFieldValue()!!
				val separated = pathVal.split("/").toTypedArray()
				filePathVal = separated[separated.size - 1]
    		}else if(value != null && value!!.length != 0){
    			filePathVal = value
    		}
    		
    		if(filePathVal != null){
    			recValue.setFileName(filePathVal)
    		}
		}

		// Both flags are reset in every outcome, including a null result.
		zcFieldlLayoutAndroid.setImageObtained(true)
		zcFieldlLayoutAndroid.setBitmapLoaderRunning(false);
}

    

	/**
	 * Runs on the UI thread before doInBackground, and sets the flags that onPostExecute clears.
	 */
	override fun onPreExecute() {
		progressBar.setVisibility(View.VISIBLE)
		imageDisabledView = view.findViewById(R.id.imageDisabledView)
		imageDisabledView!!.setVisibility(View.VISIBLE)
		zcFieldlLayoutAndroid.setImageObtained(false)
		zcFieldlLayoutAndroid.setBitmapLoaderRunning(true);
		
		super.onPreExecute()
	}
	
}
