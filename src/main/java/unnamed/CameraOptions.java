/*
 * Holds mutable camera capture settings as public fields, starting with empty strings for the text
 * fields, quality 1, maxDuration -1 and zero or false elsewhere.
 */
package unnamed;

import com.zoho.creator.ui.base.media.model.camera.CameraProperties;

public final class CameraOptions {
    public CameraProperties cameraProperties;
    public String title = "";
    public String description = "";
    public int mode;
    public int quality = 1;
    public String outputPath = "";
    public int maxDuration = -1;
    public int width;
    public int height;
    public boolean flashEnabled;
    public boolean frontFacing;
    public boolean recording;
    public String caption = "";
    public String tag = "";
}
