/*
 * A header node in a doubly linked list that keeps a vertical repeat count, a metadata array and
 * flags split across bit sets of no_of_bits bits each. A flat index maps to set index / no_of_bits
 * and bit index % no_of_bits. getMissedFaultySingle and setMissedFaultySingle use that mapping,
 * while getBitset hands out copies and returnBitset the live set.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.data.dll.impl;

import com.zoho.sheet.android.integration.editor.model.workbook.data.dll.HeaderPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.data.dll.NodePreview;

import java.util.BitSet;

public class HeaderImplPreview implements HeaderPreview {
    private NodePreview next;
    private NodePreview prev;
    private int vRepeat;
    private int[] metaList;
    private BitSet[] missed_faulty_bitset;
    /**
     * Bits per set and the divisor in the index mapping, so it must be positive.
     */
    int no_of_bits;

    public HeaderImplPreview(int no_of_bits) {
        this.no_of_bits = no_of_bits;
        // 256 / no_of_bits sets: with 32 bits that is 8 sets covering indexes 0..255; with 48 it
        // is 5 sets covering only 0..239.
        missed_faulty_bitset = new BitSet[256 / no_of_bits];
        for (int i = 0; i < missed_faulty_bitset.length; i++) {
            missed_faulty_bitset[i] = new BitSet(no_of_bits);
        }
    }

    @Override
    public NodePreview next() {
        return next;
    }

    @Override
    public NodePreview prev() {
        return prev;
    }

    @Override
    public int vRepeat() {
        return vRepeat;
    }

    @Override
    public int[] metaList() {
        return metaList;
    }

    @Override
    public void setNext(NodePreview node) {
        next = node;
    }

    @Override
    public void setPrev(NodePreview node) {
        prev = node;
    }

    @Override
    public void setVRepeat(int repeat) {
        vRepeat = repeat;
    }

    @Override
    public void setMetaList(int[] metaList) {
        this.metaList = metaList;
    }

    @Override
    public void setUp(HeaderPreview nodeHA) {
    }

    @Override
    public void setDown(HeaderPreview nodeHA) {
    }

    @Override
    public BitSet[] getBitset() {
        // Copies every set, so callers can change the result without touching this header.
        BitSet[] array = new BitSet[missed_faulty_bitset.length];
        for (int i = 0; i < missed_faulty_bitset.length; i++) {
            array[i] = (BitSet) missed_faulty_bitset[i].clone();
        }
        return array;
    }

    @Override
    public void setBitset(BitSet[] missed_faulty_status) {
        // Stores the given array itself, so later changes the caller makes show here; its layout
        // must match no_of_bits for the index mapping to hold.
        missed_faulty_bitset = missed_faulty_status;
    }

    @Override
    public boolean getMissedFaultySingle(int index) {
        // With no_of_bits 32, index 70 gives set 2 and bit 6.
        int i = index / no_of_bits, c = index % no_of_bits;
        return missed_faulty_bitset[i].get(c);
    }

    @Override
    public void setMissedFaultySingle(int index, boolean faulty) {
        int i = index / no_of_bits, c = index % no_of_bits;
        if (faulty) {
            missed_faulty_bitset[i].set(c);
        } else {
            missed_faulty_bitset[i].clear(c);
        }
    }

    @Override
    public BitSet returnBitset(int request_index) {
        // Returns the live set, so changes made through it alter this header.
        return missed_faulty_bitset[request_index];
    }

    @Override
    public String toString() {
        // Renders only the vertical repeat count.
        return vRepeat + "";
    }
}
