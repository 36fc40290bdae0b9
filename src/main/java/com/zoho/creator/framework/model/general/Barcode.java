/*
 * Holds one barcode as an immutable value: whether it is still to be generated, its file path, its
 * related record ID and its data. Equality and hashing both use all four fields, so two instances
 * with the same values count as the same barcode in lists, sets and maps.
 */
package com.zoho.creator.framework.model.general;

import java.util.Objects;

/** One barcode of a barcode field: its image file (or that the image is still being made), its related record and its data. */
public class Barcode {

    private final boolean isYetToGenerate;
    private final String filepath;
    private final String relatedRecordID;
    private final String barcodeData;

    public Barcode(boolean isYetToGenerate, String filepath, String relatedRecordID, String barcodeData) {
        this.isYetToGenerate = isYetToGenerate;
        this.filepath = filepath;
        this.relatedRecordID = relatedRecordID;
        this.barcodeData = barcodeData;
    }

    public boolean isYetToGenerate() { return isYetToGenerate; }

    public String getFilepath() { return filepath; }

    public String getRelatedRecordID() { return relatedRecordID; }

    public String getBarcodeData() { return barcodeData; }

    @Override
    public boolean equals(Object other) {
        // The instanceof test also returns false for null, so equals(null) is false.
        if (!(other instanceof Barcode)) return false;
        Barcode barcode = (Barcode) other;
        // Objects.equals lets null fields compare equal to null, so two barcodes both missing a
        // file path can still be equal.
        return isYetToGenerate == barcode.isYetToGenerate && Objects.equals(filepath, barcode.filepath)
                && Objects.equals(relatedRecordID, barcode.relatedRecordID) && Objects.equals(barcodeData, barcode.barcodeData);
    }

    /**
     * Hashes the same four fields that equals compares, so equal barcodes always have equal hash
     * codes.
     */
    @Override
    public int hashCode() { return Objects.hash(isYetToGenerate, filepath, relatedRecordID, barcodeData); }
}
