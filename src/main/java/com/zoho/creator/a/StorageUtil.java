/*
 * Keeps the app's files on external storage. It creates the media folders at start-up, caches
 * report summary images downloaded from the server, and removes old folders. Downloaded streams go
 * to a ".temp" file beside the target and are then renamed into place. The saved file is then
 * reopened as a FileInputStream, so callers read from disk instead of the network. A summary
 * image's target path comes from the download URL's query and is kept only if its canonical form
 * lies inside the summary folder. A lazily loaded static flag from the "Login" preferences, true
 * by default, switches this caching on or off.
 */
package com.zoho.creator.a;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.content.PermissionChecker;
import android.util.Log;

import com.zoho.creator.jframework.FieldType;
import com.zoho.creator.jframework.ZCException;
import com.zoho.creator.jframework.ZCField;
import com.zoho.creator.jframework.ZCRecordValue;
import com.zoho.creator.jframework.ZCURL;
import com.zoho.creator.jframework.ZOHOCreator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Pattern;

public class StorageUtil {

	/**
	 * The path is relative to the app's internal files directory, not external storage; init
	 * creates it and getShareImageDummyStorageFolder nests per-key paths inside it.
	 */
	public static final String SHARE_IMAGE_DUMMY_STORAGE_FOLDER = "share_dummy";
	private static final String LOG_TAG = "STORAGE";
	/**
	 * Null means the preference has not been read yet, so the first call to
	 * isStoreImageInDeviceStorageOptionEnabed loads it. The setter updates both the preference and
	 * this cache.
	 */
	private static Boolean isStoreImageInDeviceStorageOptionEnabed = null;

	/**
	 * Builds each folder as <external root>/<app label>/<name from string resources>. It also
	 * empties the camera images folder under the photo folder. Every step shares one try, so an
	 * exception stops all later steps and only prints its trace.
	 */
	public static void init(Context context){
		try {
			int applicationNameLabelId = context.getApplicationInfo().labelRes;
			String applicationName = "no app name";
			// When the label is a plain string rather than a resource, labelRes is 0 and getString
			// throws, so the catch skips every folder.
			applicationName = context.getString(applicationNameLabelId);
			File fileFolder = null;
			
			fileFolder = new File(Environment.getExternalStorageDirectory(), applicationName+File.separator+context.getResources().getString(R.string.filelocation_folder_label_audio));
			if (!fileFolder.exists()) {
					fileFolder.mkdirs();
			}
			fileFolder = new File(Environment.getExternalStorageDirectory(), applicationName+File.separator+context.getResources().getString(R.string.filelocation_folder_label_photo)+File.separator+"original");
			if (!fileFolder.exists()) {
					fileFolder.mkdirs();
			}
			fileFolder = new File(Environment.getExternalStorageDirectory(), applicationName+File.separator+context.getResources().getString(R.string.filelocation_folder_label_video));
			if (!fileFolder.exists()) {
					fileFolder.mkdirs();
			}
			fileFolder = new File(Environment.getExternalStorageDirectory(), applicationName+File.separator+context.getResources().getString(R.string.filelocation_folder_label_file));
			if (!fileFolder.exists()) {
					fileFolder.mkdirs();
			}
			fileFolder = new File(Environment.getExternalStorageDirectory(), applicationName+File.separator+context.getResources().getString(R.string.filelocation_folder_label_photo)+File.separator+context.getResources().getString(R.string.filelocation_folder_label_zohocreatorimages));
			if (fileFolder.exists()) {//clear files left in this folder
					MobileUtil.deleteFilesInFolder(fileFolder);
			}
	
			//folder holding dummy files for images shared from other apps
			fileFolder = new File(context.getFilesDir(), StorageUtil.SHARE_IMAGE_DUMMY_STORAGE_FOLDER);
			if (!fileFolder.exists()) {
					fileFolder.mkdirs();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only builds the string; the uniqueKeyId level is not created here, so it exists only if
	 * something else makes it.
	 */
	public static String getShareImageDummyStorageFolder(Context context,String uniqueKeyId){
		// The parts are joined with File.separator into a nested path under the folder that
		// init makes in the app's files directory.
		return context.getFilesDir()+File.separator+SHARE_IMAGE_DUMMY_STORAGE_FOLDER+File.separator+uniqueKeyId;
	}
	
	/**
	 * Plain concatenation with no separator inserted, so the result is exactly the root followed
	 * by MobileUtil's relative photo location. Both the summary paths and the media field paths in
	 * this class start from this folder.
	 */
	public static String getReportSummaryImageDownloadLocation(Context context){
		return Environment.getExternalStorageDirectory()+MobileUtil.getPhotoFileRootDownloadLocation(context);
	}
	
	/**
	 * A read-only mount counts as readable, so getImageFromFile still works where the write
	 * helpers would return early.
	 */
	private static boolean isExternalStorageReadable() {
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
	        return true;
	    }
	    return false;
	}

	/** Method to check whether external media available and writable. */

	private static boolean isExternalStorageWritable() {
	    String state = Environment.getExternalStorageState();
	    if (Environment.MEDIA_MOUNTED.equals(state)) {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * Truncates any existing file (append is false) and writes JPEG at quality 100. It returns
	 * without writing when storage is not mounted writable. Errors are only logged, so the void
	 * result gives callers no sign of failure; the stream is always closed in finally.
	 */
	public static void writeImageToFile(String fileName,Bitmap bitmap) {
		FileOutputStream outputStream = null;
		try {
			if (!StorageUtil.isExternalStorageWritable()) {
				Log.d(LOG_TAG,"External storage not writable");
				return;
			}
			outputStream = new FileOutputStream(fileName,false);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
			outputStream.flush();
		} catch (FileNotFoundException e) {
			Log.e(LOG_TAG,e.getMessage());
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(outputStream!=null){
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Writing to fileName + ".temp" and renaming afterwards means the final name only appears once
	 * the whole stream has been copied. Callers that test file.exists() therefore rely on the
	 * rename having happened.
	 */
	public static void writeImageStreamToFile(String fileName,InputStream inputStream) throws InterruptedIOException {
		FileOutputStream outputStream = null;
		try {
			if (!StorageUtil.isExternalStorageWritable()) {
				Log.d(LOG_TAG,"External storage not writable");
				return;
			}
			File dummyFile = new File(fileName+".temp");
			// Removes a leftover .temp from an earlier interrupted write before a fresh one is
			// started.
			if(dummyFile.exists()){
				dummyFile.delete();
				dummyFile = new File(fileName+".temp");
			}
			outputStream = new FileOutputStream(dummyFile,false);
			byte[] buffer = new byte[8192];
			int bytesRead = 0;
			// read returns -1 at end of stream; a 20000-byte body is written as chunks of 8192,
			// 8192 and 3616 bytes.
			while((bytesRead = inputStream.read(buffer)) != -1){
				outputStream.write(buffer, 0, bytesRead);
			}
			dummyFile = new File(fileName+".temp");
			File file = new File(fileName);
			// The boolean from renameTo is not checked here; the store methods below test whether
			// the final file exists instead.
			dummyFile.renameTo(file);
		} catch (FileNotFoundException e) {
			Log.e(LOG_TAG,e.getMessage());
		}catch (InterruptedIOException e) {
			e.printStackTrace();
			throw e;
    	}catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(outputStream!=null){
				try {
					outputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Returns null when storage is unreadable, the file is missing, or BitmapFactory cannot decode
	 * it. The image is decoded at full size with no sampling.
	 */
	public static Bitmap getImageFromFile(String fileName) {
		Bitmap bitmap = null;
		try {
			if (!StorageUtil.isExternalStorageReadable()) {
				Log.d(LOG_TAG,"External storage not readable");
				return bitmap;
			}
			File file = new File(fileName);
			if(!file.exists()){
				return bitmap;
			}
			bitmap = BitmapFactory.decodeFile(fileName);
		}  catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	public static void deleteFile(String fileName) {
		try {
			File file = new File(fileName);
			if(file.exists()){
				file.delete();
			}
		}  catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * commit writes the preference synchronously, and the cache is updated too, so later reads in
	 * this process see the value without rereading. A null argument fails when unboxed for
	 * putBoolean.
	 */
	public static void setIsStoreImageInDeviceStorageOptionEnabed(Context context,Boolean isEnabled){
		SharedPreferences settings = context.getSharedPreferences("Login", 0);		
		Editor edit = settings.edit();
		edit.putBoolean("IS_STORE_IMAGE_LOCALLY_PREF_ENABLED", isEnabled).commit();
		isStoreImageInDeviceStorageOptionEnabed = isEnabled;
	}
	
	/**
	 * Reads the preference only on the first call, defaulting to true when it was never set. Later
	 * calls return the cached value.
	 */
	public static Boolean isStoreImageInDeviceStorageOptionEnabed(Context context){
		if(isStoreImageInDeviceStorageOptionEnabed==null){
			SharedPreferences settings = context.getSharedPreferences("Login", 0);
			isStoreImageInDeviceStorageOptionEnabed = settings.getBoolean("IS_STORE_IMAGE_LOCALLY_PREF_ENABLED", true);
		}
		return isStoreImageInDeviceStorageOptionEnabed;
	}
	
	/**
	 * Derives the target file from the connection's URL, then delegates to the overload below to
	 * save the body and reopen it from disk. Null comes back when the connection is null, caching
	 * is off, no path is derived, or getInputStream throws an IOException. Only
	 * InterruptedIOException is passed on.
	 */
	public static InputStream storeSummaryImageFromInputStreamAndGetFileInputStream(Context context,HttpURLConnection httpURLConnection,String compDisplayName) throws InterruptedIOException {
		InputStream inputStream = null;
		try {
			if(httpURLConnection!=null && isStoreImageInDeviceStorageOptionEnabed(context)){
				URL url = httpURLConnection.getURL();
				String fileName = getFilePathFromDownloadImageURLForSummary(context, url,compDisplayName);
				if(fileName!=null){
					InputStream connectionInputStream = httpURLConnection.getInputStream();
					inputStream = storeSummaryImageFromInputStreamAndGetFileInputStream(context, connectionInputStream, fileName);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return inputStream;
	}
	
	/**
	 * Returns null without reading or closing the source when caching is off. If the write leaves
	 * no file, the source is left open and null is returned. With a null source the write fails
	 * inside writeImageStreamToFile's catch, so a file kept from an earlier download is still
	 * returned.
	 */
	public static InputStream storeSummaryImageFromInputStreamAndGetFileInputStream(Context context,InputStream inputStream,String fileName) throws InterruptedIOException {
		try {
			if(!isStoreImageInDeviceStorageOptionEnabed(context)){
				return null;
			}
			if(fileName !=null){
				StorageUtil.writeImageStreamToFile(fileName, inputStream);
				File file = new File(fileName);
				if(file.exists()){
					FileInputStream fileInputStream = new FileInputStream(file);
					if (inputStream != null) {
						try {
							inputStream.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					return fileInputStream;
				}
			}
		}catch (InterruptedIOException e) {
			e.printStackTrace();
			throw e;
    	} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Uses the same path derivation as the store methods, so a URL maps to the same file for both
	 * lookup and storage. Null means no path or nothing stored yet.
	 */
	public static InputStream getSummaryImageFileInputStreamIfAvailable(Context context,URL url,String compDisplayName) {
		String fileName = getFilePathFromDownloadImageURLForSummary(context, url,compDisplayName);
		return getImageFileInputStreamIfAvailable(fileName);
	}
	
	/**
	 * Returns null for a null name, a missing file or a failed open; the caller owns and must
	 * close the returned stream.
	 */
	public static InputStream getImageFileInputStreamIfAvailable(String fileName) {
		try {
			if(fileName!=null){
				File file = new File(fileName);
				if(file.exists()){
					FileInputStream inputStream = new FileInputStream(file);
					return inputStream;
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Removes exactly the file the store methods would write for this URL and component name.
	 */
	public static void deleteSummaryImageStoredFromInputStrean(Context context,URL url,String compDisplayName) {
		try {
			String fileName = getFilePathFromDownloadImageURLForSummary(context, url,compDisplayName);
			if(fileName!=null){
				deleteFile(fileName);
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Gives a path only for URLs whose path contains DownloadFileFromMig and when the write
	 * permission check does not return PERMISSION_DENIED. Every other case yields null.
	 */
	static String getFilePathFromDownloadImageURLForSummary(Context context,URL url,String compDisplayName) {
		if (url != null && url.getPath().contains("DownloadFileFromMig") && PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED ) {
			String downloadedURL = url.getQuery();
			String imageFilePathInCreator = null;
			String size = null;
			String imageFileName = "";
			String appOwner = null;
			String isAnnotation = null;
			// The query is split on "&" with no URL decoding, and a repeated parameter overwrites
			// the earlier one. Example: "filepath=/abc/img.jpg&size=1310" gives path "abc/img.jpg"
			// and size "1310". A URL without a query makes getQuery return null and split throw.
			for (String s : downloadedURL.split(Pattern.quote("&"))) {
				if (s.startsWith("filepath=/") && s.length() > "filepath=/".length()) {
					// The first "/" is the one right after "filepath=", so nested folders in the
					// value are kept.
					imageFilePathInCreator = s.substring(s.indexOf("/") + 1);
				} else if (s.startsWith("size=") && s.length() > "size=".length()) {
					size = s.substring(s.indexOf("=") + 1);
				}else if (s.startsWith("sharedBy=") && s.length() > "sharedBy=".length()) {
					appOwner = s.substring(s.indexOf("=") + 1);
				}else if (s.startsWith("isannotation=") && s.length() > "isannotation=".length()) {
					isAnnotation = s.substring(s.indexOf("=") + 1);
				}
			}
			// No local path is given when sharedBy, or the current view's app owner, equals the
			// fixed owner name in this condition.
			if (!("developerzohomynt".equals(appOwner) || (ZOHOCreator.getCurrentView() != null && "developerzohomynt".equals(ZOHOCreator.getCurrentView().getAppOwner())))){
				ZOHOCreator.getCurrentApplication();
				if(imageFilePathInCreator!=null){
					// An annotated request whose path ends with _nonAnnotatedOrigImg is never
					// cached.
					if("true".equals(isAnnotation) && imageFilePathInCreator.endsWith("_nonAnnotatedOrigImg")){
						return null;
					}
					// A one-character path yields null.
					if(imageFilePathInCreator.length()>1){
						int lastIndex = imageFilePathInCreator.lastIndexOf(".");
						String filepath = StorageUtil.getReportSummaryImageDownloadLocation(context);
			
							File folder=new File(filepath);
							if(!folder.exists()){
								// Only the base folder is created; subfolders named inside the
								// filepath parameter are not made here.
								folder.mkdirs();
							}
						filepath = filepath + File.separator;
						// The dot must be neither the first nor the last character. For example,
						// "abc/img.jpg" with size 1310 becomes "<folder>/abc/img_1310.jpg",
						// without a size "<folder>/abc/img.jpg", and ".jpg" stays unchanged.
						if(lastIndex>0 && lastIndex < imageFilePathInCreator.length()-1){
							if(size!=null && size.equals("1310")){
								imageFileName	= filepath+imageFilePathInCreator.substring(0, lastIndex)+"_1310"+imageFilePathInCreator.substring(lastIndex);
							}else{
								if(size!=null && size.equals("1310")){
									imageFileName	= filepath+imageFilePathInCreator.substring(0, lastIndex)+"_1310"+imageFilePathInCreator.substring(lastIndex);
								}else{
									imageFileName = filepath+imageFilePathInCreator;
								}
							}
						}else{
							imageFileName = filepath+imageFilePathInCreator;
						}
					}else{
						imageFileName = null;
					}
				}else{
					imageFileName = null;
				}
			}else{
				imageFileName = null;
			}
			// Canonical resolution rejects paths that leave the folder; for example,
			// filepath=/../x.jpg resolves outside it and gives null.
			if(imageFileName!=null && !isPathInsideFolder(new File(StorageUtil.getReportSummaryImageDownloadLocation(context)), imageFileName)){
				imageFileName = null;
			}
			return imageFileName;
		}else{
			return null;
		}
	}
	
	/**
	 * Applies when the value is a URL on either server, starts with "/", or has no "/" at all;
	 * only its last segment is kept. Example: an IMAGE value "/x/photo.jpg" becomes "<summary
	 * folder>photo_1310.jpg". Other field types, and values matching none of the cases, come back
	 * unchanged.
	 */
	static String getFilePathForMediaField(Context context,ZCRecordValue zcRecordValue) {
		ZCField zcField = zcRecordValue.getField();
		String fullFileValue = zcRecordValue.getValue();
			if(fullFileValue.contains("://"+ZCURL.getCreatorExportServerURLWithoutPrefix()) || fullFileValue.contains("://"+ZCURL.getCreatorServerURL()) || fullFileValue.startsWith("/") || !fullFileValue.contains("/")){
			String[] filePathSplit = fullFileValue.split("/");
			String imageFilePathInCreator = filePathSplit[filePathSplit.length-1];
			if(zcField.getType().equals(FieldType.IMAGE)){
				int lastIndexOfDot = imageFilePathInCreator.lastIndexOf(".");
				if(lastIndexOfDot!=-1){
					fullFileValue = StorageUtil.getReportSummaryImageDownloadLocation(context)+imageFilePathInCreator.substring(0, lastIndexOfDot)+"_1310"+imageFilePathInCreator.substring(lastIndexOfDot);
				}else{
					fullFileValue = StorageUtil.getReportSummaryImageDownloadLocation(context)+imageFilePathInCreator;
				}
			}else if(zcField.getType().equals(FieldType.SIGNATURE)){
				fullFileValue = StorageUtil.getReportSummaryImageDownloadLocation(context)+imageFilePathInCreator;
			}else if(zcField.getType().equals(FieldType.FILE_UPLOAD)){
				fullFileValue = Environment.getExternalStorageDirectory()+MobileUtil.getFileDownloadLocation(context)+imageFilePathInCreator;
			}
		}
		return fullFileValue;
	}
	
	
	/**
	 * Returns true whenever the file exists after the write, so a file left from an earlier
	 * download also counts as success. The source stream is closed only in that case.
	 */
	public static boolean storeImageFromInputStream(InputStream inputStream,String fileName) throws InterruptedIOException {
		if(inputStream != null && fileName !=null){
			try {
				StorageUtil.writeImageStreamToFile(fileName, inputStream);
				File file = new File(fileName);
				if(file.exists()){
					try {
						inputStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return true;
				}
			}catch (InterruptedIOException e) {
				e.printStackTrace();
				throw e;
	    	} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	
	/**
	 * Returns true without any network access when the target already exists. The Authorization
	 * header is the portal user's token when a portal ID and user are set, else "Zoho-oauthtoken "
	 * plus the OAuth token when OAuth is enabled, else none.
	 */
	public static boolean downloadFileAndStoreItInFile(String url,String fileName)throws Throwable {
		HttpURLConnection httpURLConnection = null;
		InputStream inputStream = null;
		try {
			File file = new File(fileName);
			if(file.exists()){
				return true;
			}
			URL urlConnection = new URL(url);
			httpURLConnection = (HttpURLConnection)urlConnection.openConnection();
			httpURLConnection.setUseCaches(false);
			if(ZOHOCreator.getPortalID() != 0l && ZOHOCreator.getZohoUser(true) != null){
				httpURLConnection.setRequestProperty("Authorization", ZOHOCreator.getZohoUser(true).getAuthToken());
			} else{
				if(ZOHOCreator.oAuthImplementationEnabled){
					httpURLConnection.setRequestProperty("Authorization", "Zoho-oauthtoken "+ZOHOCreator.getZCOAuthHelper().getAccessToken());
				}
			}
			inputStream = httpURLConnection.getInputStream();
			// The result of storing is returned, so a successful download returns true.
			return storeImageFromInputStream(inputStream, fileName);
		}catch (MalformedURLException e) {
            e.printStackTrace();
        }catch (IOException e) {
        	e.printStackTrace();
        	deleteFile(fileName);
        	throw e;
		}catch (ZCException zcException) {
			zcException.printStackTrace();
			deleteFile(fileName);
			// A ZCException is rethrown only when its type is 1; otherwise the method falls
			// through to false.
			if(zcException.getType() == 1){
				throw zcException;
			}	
		}catch (OutOfMemoryError e) {
        	e.printStackTrace();
        	deleteFile(fileName);
        	throw e;
		}catch (Throwable throwable) {
			throwable.printStackTrace();
			deleteFile(fileName);
			throw throwable;
		} finally {
			if(inputStream != null){
				try {			
					inputStream.close();				
				} catch (Exception e) {				
					e.printStackTrace();				
				}	
			}
			// Runs after the stream has been closed, so the connection is released on every path,
			// including the early return when the file already exists.
			if(httpURLConnection != null){
				httpURLConnection.disconnect();
			}
		}
		return false;
	}
	
	/**
	 * Unlike storeImageFromInputStream, an InterruptedIOException from the write is swallowed by
	 * the generic catch here, and null is returned.
	 */
	public static InputStream storeImageFromInputStreamAndGetFileInputStream(InputStream inputStream,String fileName) {
		if(inputStream != null && fileName !=null){
			try {
				StorageUtil.writeImageStreamToFile(fileName, inputStream);
				File file = new File(fileName);
				if(file.exists()){
					FileInputStream fileInputStream = new FileInputStream(file);
					try {
						inputStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
					return fileInputStream;
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}


	/**
	 * Recursively deletes folders with fixed names under <root>/<app label>/, plus a "Zoho Creator
	 * Camera" folder at the storage root, only when write permission is granted. init builds its
	 * folders from string resources, so a call after init removes them wherever the names match.
	 * Failures are reported to analytics as non-fatal.
	 */
	static void deleteOldFileDirectories(Context context){
		try {
			if(PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED){
				File zohocreatorCameraImagesFileFolderInInternalStorage = null;
				File photoFileFolder = null;
				File audioFileFolder = null;
				File videoFileFolder = null;
				File fileFileFolder = null;
				File zohocreatorCameraImagesFileFolder = null;
				File prifileFileFolder = null;
				File tempFileFolder = null;
				File zohocreatorPhotosFileFolder = null;
				File zohoCreatorPhotosInPhotoFileFolder = null;
	
				int applicationNameLabelId = context.getApplicationInfo().labelRes;
				String applicationName = "no app name";
				applicationName = context.getString(applicationNameLabelId);
				
				zohocreatorCameraImagesFileFolderInInternalStorage = new File(Environment.getExternalStorageDirectory()+File.separator+"Zoho Creator Camera");
				photoFileFolder = new File(Environment.getExternalStorageDirectory()+File.separator+applicationName+File.separator+"Photo");
				audioFileFolder = new File(Environment.getExternalStorageDirectory()+File.separator+applicationName+File.separator+"Audio");
				videoFileFolder = new File(Environment.getExternalStorageDirectory()+File.separator+applicationName+File.separator+"Video");
				fileFileFolder = new File(Environment.getExternalStorageDirectory()+File.separator+applicationName+File.separator+"File");
				zohocreatorCameraImagesFileFolder = new File(Environment.getExternalStorageDirectory()+File.separator+applicationName+File.separator+"Zoho Creator Camera");
				prifileFileFolder = new File(Environment.getExternalStorageDirectory()+File.separator+applicationName+File.separator+"Profile");
				tempFileFolder = new File(Environment.getExternalStorageDirectory()+File.separator+applicationName+File.separator+"Temp");
				zohocreatorPhotosFileFolder = new File(Environment.getExternalStorageDirectory()+File.separator+applicationName+File.separator+"Photo"+File.separator+"original");
				zohoCreatorPhotosInPhotoFileFolder = new File(Environment.getExternalStorageDirectory()+File.separator+applicationName+File.separator+"Photo"+File.separator+"Zoho Creator Photos");
				
				deleteFileOrDirectoryIfExists(photoFileFolder);
				deleteFileOrDirectoryIfExists(audioFileFolder);
				deleteFileOrDirectoryIfExists(videoFileFolder);
				deleteFileOrDirectoryIfExists(fileFileFolder);
				deleteFileOrDirectoryIfExists(zohocreatorCameraImagesFileFolder);
				deleteFileOrDirectoryIfExists(prifileFileFolder);
				deleteFileOrDirectoryIfExists(tempFileFolder);
				deleteFileOrDirectoryIfExists(zohocreatorCameraImagesFileFolderInInternalStorage);
				// "Photo" was already deleted with all its contents above, so these two subfolders
				// are normally gone by now.
				deleteFileOrDirectoryIfExists(zohocreatorPhotosFileFolder);
				deleteFileOrDirectoryIfExists(zohoCreatorPhotosInPhotoFileFolder);
			}
		}catch(Exception e){
			e.printStackTrace();
			MobileUtil.addJAnalyticsNonFatalException("Delete Old Directories",e);
		}
	}
	
	/**
	 * The added separator stops a sibling such as ".../Photos2" from matching ".../Photos", and a
	 * path equal to the folder itself also fails. Canonical paths resolve ".." and links; an
	 * IOException rejects the path.
	 */
	private static boolean isPathInsideFolder(File folder, String path) {
		try {
			String basePath = folder.getCanonicalPath() + File.separator;
			return new File(path).getCanonicalPath().startsWith(basePath);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Children are removed first because File.delete cannot remove a non-empty directory. When
	 * listFiles returns null, the children are skipped and the parent's delete then fails without
	 * notice.
	 */
	private static void deleteFileOrDirectoryIfExists(File file){
		if(file.exists()){
			if(file.isDirectory()){
				File[] childFiles = file.listFiles();
				if(childFiles!=null){
					for (int i = 0;i < childFiles.length;i++) {
						File childFile = childFiles[i];
						deleteFileOrDirectoryIfExists(childFile);
					}
				}
			}
			file.delete();
		}
	}
	
}
