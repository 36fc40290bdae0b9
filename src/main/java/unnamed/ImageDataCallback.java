/*
 * Callback receiving an error code and message, a request, or a loaded file.
 */
package unnamed;

import java.io.File;

public interface ImageDataCallback {
	public void onError(int errorCode, String errorMessage);
	public void onSuccess(HttpRequest request);
	public void onFileLoaded(File file, HttpRequest request);
}
