package unnamed;

public final class ImageDetails {
    public final String filePath;
    public final ImageMetaData imageMetaData;
    public final String fileName;

    public ImageDetails(String filePath, ImageMetaData imageMetaData, String fileName) {
        this.filePath = filePath;
        this.imageMetaData = imageMetaData;
        this.fileName = fileName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ImageDetails) {
                ImageDetails other = (ImageDetails) o;
                // imageMetaData may be null; the paths and names are compared directly.
                if (filePath.equals(other.filePath) && MediaUtils2.areEqual(imageMetaData, other.imageMetaData) && fileName.equals(other.fileName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Hash is (path*31 + meta or 0)*31 + name, which matches equals.
        int result = filePath.hashCode() * 31;
        ImageMetaData imageMetaData = this.imageMetaData;
        int combined = (result + (imageMetaData == null ? 0 : imageMetaData.hashCode())) * 31;
        return fileName.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return StringBuilders.finish(new StringBuilder("ImageDetails(filePath=").append(filePath).append(", imageMetaData=").append(imageMetaData)
                .append(", fileName="), fileName, ")");
    }
}
