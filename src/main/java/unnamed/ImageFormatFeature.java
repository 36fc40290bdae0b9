/*
 * Camera feature that reports the image output format under CameraSettingKey.IMAGE_FORMAT, with
 * the format fixed at 1 by the constructor.
 */
package unnamed;

public final class ImageFormatFeature extends BaseFeature {

    public final int outputFormat;
    public final CameraSettingKey key = CameraSettingKey.IMAGE_FORMAT;

    public ImageFormatFeature() {
        // Every instance uses 1, which toString renders as JPEG_R.
        int imageCaptureOutputFormat = 1;
        this.outputFormat = imageCaptureOutputFormat;
    }

    @Override
    public CameraSettingKey getKey() {
        return this.key;
    }

    @Override
    public String toString() {
        int imageCaptureOutputFormat = this.outputFormat;
        String outputFormatToString;
        // Maps 0 to JPEG, 1 to JPEG_R and any other value to UNDEFINED(n); for example, 5 gives
        // UNDEFINED(5).
        if (imageCaptureOutputFormat != 0) {
            if (imageCaptureOutputFormat != 1) {
                StringBuilder sb = new StringBuilder("UNDEFINED(");
                sb.append(imageCaptureOutputFormat);
                sb.append(')');
                outputFormatToString = sb.toString();
            } else {
                outputFormatToString = "JPEG_R";
            }
        } else {
            outputFormatToString = "JPEG";
        }
        // Places the label after the ImageFormatFeature( prefix and closes it with a parenthesis.
        return ChildViews.appendAndClose(new StringBuilder("ImageFormatFeature(imageCaptureOutputFormat="), outputFormatToString, ')');
    }
}
