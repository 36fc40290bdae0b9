package com.zoho.creator.ui.form.util;

import org.apache.commons.imaging.common.ImageMetadata;

import java.util.Objects;

/**
 * What {@link ImageDetailsUtilKt#getImageDetails} finds out about a picked image: a readable local
 * path, the image's metadata (null when it could not be read) and its display name.
 */
public final class ImageDetails {
    public final String filePath;
    public final ImageMetadata imageMetaData;
    public final String fileName;

    public ImageDetails(String filePath, ImageMetadata imageMetaData, String fileName) {
        this.filePath = filePath;
        this.imageMetaData = imageMetaData;
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public ImageMetadata getImageMetaData() {
        return imageMetaData;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ImageDetails) {
                ImageDetails other = (ImageDetails) o;
                // imageMetaData may be null; the paths and names are compared directly.
                if (filePath.equals(other.filePath) && Objects.equals(imageMetaData, other.imageMetaData) && fileName.equals(other.fileName)) {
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
        ImageMetadata imageMetaData = this.imageMetaData;
        int combined = (result + (imageMetaData == null ? 0 : imageMetaData.hashCode())) * 31;
        return fileName.hashCode() + combined;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ImageDetails(filePath=").append(filePath).append(", imageMetaData=").append(imageMetaData)
                .append(", fileName=").append(fileName).append(")").toString();
    }
}
