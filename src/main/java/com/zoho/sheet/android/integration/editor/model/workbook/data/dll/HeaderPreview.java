/*
 * A list node for a header that holds a vertical repeat count, an int metadata array and bit sets
 * of per-index flags, readable singly or a whole set at a time.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.data.dll;

import java.util.BitSet;

public interface HeaderPreview extends NodePreview {
    int vRepeat();

    int[] metaList();

    void setVRepeat(int repeat);

    void setMetaList(int[] meta);

    void setUp(HeaderPreview nodeHA);

    void setDown(HeaderPreview nodeHA);

    BitSet[] getBitset();

    void setBitset(BitSet[] missed_faulty_status);

    boolean getMissedFaultySingle(int index);

    void setMissedFaultySingle(int index, boolean status);

    BitSet returnBitset(int request_index);
}
