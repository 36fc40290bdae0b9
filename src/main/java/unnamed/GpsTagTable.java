/*
 * Builds, once at class load, an unmodifiable list of 31 GPS tag definitions with tag numbers 0 to
 * 30, all in the EXIF_DIRECTORY_GPS directory. Each definition takes a name, a tag number, the
 * directory, an int code and a zero byte. Entries are listed in tag-number order, so each list
 * index equals that entry's tag number.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class GpsTagTable {
    public static final List gpsTags;

    static {
        // A single directory value is shared by all 31 definitions, so none of these tags can land
        // in another directory.
        DirectoryType directoryType = DirectoryType.EXIF_DIRECTORY_GPS;
        // The fourth argument takes only a few values across the table: 2 for every Ref tag and
        // for the plain text-like fields, 16 for the latitude, longitude and timestamp triples, 15
        // for altitude, DOP, speed, track and bearing-style values, and single uses of 7, 5 and
        // 21.
        ExifTagDefinition versionId = new ExifTagDefinition("GPSVersionID", 0, directoryType, 7, (byte) 0);
        // Each Ref tag sits one number before the value tag it pairs with, for example latitudeRef
        // 1 before latitude 2, and that pattern repeats through destDistance 26.
        ExifTagDefinition latitudeRef = new ExifTagDefinition("GPSLatitudeRef", 1, directoryType, 2, (byte) 0);
        ExifTagDefinition latitude = new ExifTagDefinition("GPSLatitude", 2, directoryType, 16, (byte) 0);
        ExifTagDefinition longitudeRef = new ExifTagDefinition("GPSLongitudeRef", 3, directoryType, 2, (byte) 0);
        ExifTagDefinition longitude = new ExifTagDefinition("GPSLongitude", 4, directoryType, 16, (byte) 0);
        ExifTagDefinition altitudeRef = new ExifTagDefinition("GPSAltitudeRef", 5, directoryType, 5, (byte) 0);
        ExifTagDefinition altitude = new ExifTagDefinition("GPSAltitude", 6, directoryType, 15, (byte) 0);
        ExifTagDefinition timeStamp = new ExifTagDefinition("GPSTimeStamp", 7, directoryType, 16, (byte) 0);
        ExifTagDefinition satellites = new ExifTagDefinition("GPSSatellites", 8, directoryType, 2, (byte) 0);
        ExifTagDefinition status = new ExifTagDefinition("GPSStatus", 9, directoryType, 2, (byte) 0);
        ExifTagDefinition measureMode = new ExifTagDefinition("GPSMeasureMode", 10, directoryType, 2, (byte) 0);
        ExifTagDefinition dop = new ExifTagDefinition("GPSDOP", 11, directoryType, 15, (byte) 0);
        ExifTagDefinition speedRef = new ExifTagDefinition("GPSSpeedRef", 12, directoryType, 2, (byte) 0);
        ExifTagDefinition speed = new ExifTagDefinition("GPSSpeed", 13, directoryType, 15, (byte) 0);
        ExifTagDefinition trackRef = new ExifTagDefinition("GPSTrackRef", 14, directoryType, 2, (byte) 0);
        ExifTagDefinition track = new ExifTagDefinition("GPSTrack", 15, directoryType, 15, (byte) 0);
        ExifTagDefinition imgDirectionRef = new ExifTagDefinition("GPSImgDirectionRef", 16, directoryType, 2, (byte) 0);
        ExifTagDefinition imgDirection = new ExifTagDefinition("GPSImgDirection", 17, directoryType, 15, (byte) 0);
        ExifTagDefinition mapDatum = new ExifTagDefinition("GPSMapDatum", 18, directoryType, 2, (byte) 0);
        ExifTagDefinition destLatitudeRef = new ExifTagDefinition("GPSDestLatitudeRef", 19, directoryType, 2, (byte) 0);
        ExifTagDefinition destLatitude = new ExifTagDefinition("GPSDestLatitude", 20, directoryType, 16, (byte) 0);
        ExifTagDefinition destLongitudeRef = new ExifTagDefinition("GPSDestLongitudeRef", 21, directoryType, 2, (byte) 0);
        ExifTagDefinition destLongitude = new ExifTagDefinition("GPSDestLongitude", 22, directoryType, 16, (byte) 0);
        ExifTagDefinition destBearingRef = new ExifTagDefinition("GPSDestBearingRef", 23, directoryType, 2, (byte) 0);
        ExifTagDefinition destBearing = new ExifTagDefinition("GPSDestBearing", 24, directoryType, 15, (byte) 0);
        ExifTagDefinition destDistanceRef = new ExifTagDefinition("GPSDestDistanceRef", 25, directoryType, 2, (byte) 0);
        ExifTagDefinition destDistance = new ExifTagDefinition("GPSDestDistance", 26, directoryType, 15, (byte) 0);
        // processingMethod and areaInformation are the only entries with code 0.
        ExifTagDefinition processingMethod = new ExifTagDefinition("GPSProcessingMethod", 27, directoryType, 0, (byte) 0);
        ExifTagDefinition areaInformation = new ExifTagDefinition("GPSAreaInformation", 28, directoryType, 0, (byte) 0);
        // Arrays.asList fixes the size and unmodifiableList blocks set, so any add, remove or
        // replace on gpsTags throws UnsupportedOperationException. The last two definitions,
        // numbers 29 and 30, are built inline, so a new tag must be appended in number order to
        // keep index equal to tag number.
        gpsTags = Collections.unmodifiableList(Arrays.asList(versionId, latitudeRef, latitude, longitudeRef, longitude, altitudeRef, altitude, timeStamp, satellites, status, measureMode, dop, speedRef, speed, trackRef, track, imgDirectionRef, imgDirection, mapDatum, destLatitudeRef, destLatitude, destLongitudeRef, destLongitude, destBearingRef, destBearing, destDistanceRef, destDistance, processingMethod, areaInformation, new ExifTagDefinition("GPSDateStamp", 29, directoryType, 2, (byte) 0), new ExifTagDefinition("GPSDifferential", 30, directoryType, 21, (byte) 0)));
    }
}
