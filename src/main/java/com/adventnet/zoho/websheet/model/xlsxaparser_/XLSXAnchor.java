/*
 * Holds a drawing anchor's position: absolute position and extent as coordinate pairs that default
 * to (0, 0), from and to markers, and an anchor type.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXAnchor
        extends XLSXDrawing
{
    private XLSXCoordinate xdr_pos = new XLSXCoordinate(0, 0);
    private XLSXCoordinate xdr_ext = new XLSXCoordinate(0, 0);
    private XLSXMarker from;
    private XLSXMarker to;

    private XLSXMLDefaults.AnchorType anchorType;

    XLSXCoordinate getXdr_pos()
    {
        return xdr_pos;
    }

    /**
     * Replaces the coordinate object rather than changing the existing one, as setXdr_ext also
     * does.
     */
    void setXdr_posFromParser(long x, long y)
    {
        xdr_pos = new XLSXCoordinate(x, y);
    }

    XLSXCoordinate getXdr_ext()
    {
        return xdr_ext;
    }

    void setXdr_ext(long cx, long cy)
    {
        xdr_ext = new XLSXCoordinate(cx, cy);
    }

    XLSXMarker getFrom()
    {
        return from;
    }

    /**
     * Creates a new marker on every call, discarding one filled earlier, and returns it for the
     * parser to fill; getFrom returns null until this is called. getToFromParser works the same
     * way.
     */
    XLSXMarker getFromFromParser()
    {
        from = new XLSXMarker();
        return from;
    }

    XLSXMarker getTo()
    {
        return to;
    }

    XLSXMarker getToFromParser()
    {
        to = new XLSXMarker();
        return to;
    }

    XLSXMLDefaults.AnchorType getAnchorType()
    {
        return anchorType;
    }

    void setAnchorType(XLSXMLDefaults.AnchorType anchorType)
    {
        this.anchorType = anchorType;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("\n from :");
        sb.append(from);
        sb.append(";to :");
        sb.append(to);
        sb.append(";xdr_pos :");
        sb.append(xdr_pos);
        sb.append(";xdr_ext :");
        sb.append(xdr_ext);
        sb.append(";anchorType ");
        sb.append(anchorType);
        return sb.toString();
    }

}
