/*
 * Starts one media pick chosen by pickerType: 0 opens the file picker, 1 the gallery and any other
 * value the camera. Each branch records a number in the shared counter, then asks the matching
 * handler from the handler set to pick, routing its result to a HandlerResultCallback. The loading
 * state is set to false at the end of every branch. The call does not wait for the pick to finish.
 */
package unnamed;

import com.zoho.creator.ui.base.media.interfaces.CameraHandlerInterface;
import com.zoho.creator.ui.base.media.interfaces.FileUploadHandlerInterface;
import com.zoho.creator.ui.base.media.interfaces.GalleryHandlerInterface;
import com.zoho.creator.ui.base.media.model.camera.CameraProperties;
import com.zoho.creator.ui.base.media.model.camera.CameraRequest;
import com.zoho.creator.ui.base.media.model.fileUpload.FileUploadHandlerRequest;
import com.zoho.creator.ui.base.media.model.gallery.GalleryRequest;

public final class MediaPickerAction implements NullaryFunction {
    public final ActionColorSet handlers;
    public final ObservableState loading;
    public final int pickerType;
    public final Counter4 sessionState;

    public MediaPickerAction(ActionColorSet actionColorSet, ObservableState observableState, Counter4 counter4, int i) {
        this.pickerType = i;
        this.handlers = actionColorSet;
        this.loading = observableState;
        this.sessionState = counter4;
    }

    @Override
    public final Object invoke() {
        UnitValue unitValue = UnitValue.INSTANCE;
        Counter4 counter4 = this.sessionState;
        ObservableState loadingState = this.loading;
        ActionColorSet actionColorSet = this.handlers;
        switch (this.pickerType) {
            case 0:
                // The counter is set to 3 for files, 2 for gallery and 1 for camera before any
                // handler runs, so it reflects the chosen source even when no handler is present.
                counter4.set(3);
                FileUploadHandlerInterface fileHandler = (FileUploadHandlerInterface) actionColorSet.handler;
                // A missing handler skips the pick silently, and loading is still cleared below.
                if (fileHandler != null) {
                    FileUploadHandlerRequest fileUploadHandlerRequest = new FileUploadHandlerRequest(2, null);
                    // Callback index 2 goes with file picking, 1 with gallery and 0 with camera,
                    // all bound to the same handler set.
                    HandlerResultCallback fileCallback = new HandlerResultCallback(actionColorSet, 2);
                    fileHandler.pickFiles(fileUploadHandlerRequest, fileCallback);
                }
                loadingState.setValue(Boolean.FALSE);
                return unitValue;
            case 1:
                counter4.set(2);
                GalleryRequest request = new GalleryRequest();
                GalleryHandlerInterface handler = (GalleryHandlerInterface) actionColorSet.items;
                if (handler != null) {
                    handler.pickFromGallery(request, new HandlerResultCallback(actionColorSet, 1));
                }
                loadingState.setValue(Boolean.FALSE);
                return unitValue;
            default:
                counter4.set(1);
                CameraProperties settings = new CameraProperties();
                // The camera request is built with editing and flash turned on before capture
                // starts.
                settings.allowEdit = true;
                settings.flashEnabled = true;
                CameraHandlerInterface cameraHandler = (CameraHandlerInterface) actionColorSet.cameraHandler;
                if (cameraHandler != null) {
                    CameraRequest cameraRequest = new CameraRequest();
                    cameraRequest.properties = settings;
                    cameraRequest.captureMode = 2;
                    cameraHandler.openCamera(cameraRequest, new HandlerResultCallback(actionColorSet, 0));
                }
                loadingState.setValue(Boolean.FALSE);
                return unitValue;
        }
    }
}
