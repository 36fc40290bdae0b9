/*
 * Wraps a barcode field's list of barcodes so that its getter never returns null.
 */
package com.zoho.creator.framework.model.general;

import java.util.ArrayList;
import java.util.List;

/** The barcodes a barcode field holds. */
public class BarcodeList {

    private final List<Barcode> barcodeList;

    public BarcodeList(List<Barcode> barcodeList) {
        // A null list becomes a new empty list. A non-null list is stored as passed, not copied.
        this.barcodeList = barcodeList == null ? new ArrayList<>() : barcodeList;
    }

    public List<Barcode> getBarcodeList() { return barcodeList; }
}
