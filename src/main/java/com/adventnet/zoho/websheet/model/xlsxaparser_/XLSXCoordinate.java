package com.adventnet.zoho.websheet.model.xlsxaparser_;

/**
 * An x, y pair of a drawing (position or extent), in EMU as the file gives it.
 */
class XLSXCoordinate {

    private final long x;
    private final long y;

    XLSXCoordinate(long x, long y) {
        this.x = x;
        this.y = y;
    }

    long getX() {
        return x;
    }

    long getY() {
        return y;
    }

    @Override
    public String toString() {
        return "(" + x + "," + y + ")";
    }
}
