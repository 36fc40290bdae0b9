/*
 * Holds the geometry of one drawing shape: its offset, its extent, and the child offset and extent
 * it defines for shapes nested inside it. When a shape has a parent group distinct from its
 * anchor, the setters convert its raw values into the anchor's space using the parent's four
 * coordinates. The parent's values must therefore be set before the child's. Top-level shapes keep
 * their values as given.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class XLSXDrawingObject extends XLSXDrawing {
    private XLSXCoordinate a_off = new XLSXCoordinate(0L, 0L);
    private XLSXCoordinate a_ext = new XLSXCoordinate(0L, 0L);

    /**
     * a_chOff and a_chExt are used for coordinate scaling
     */
    private XLSXCoordinate a_chOff = new XLSXCoordinate(0L, 0L);
    private XLSXCoordinate a_chExt = new XLSXCoordinate(0L, 0L);

    private XLSXDrawing anchor;
    private XLSXDrawing parent;
    private String rId;

    XLSXDrawingObject(XLSXDrawing anchor, XLSXDrawing parent) {
        this.anchor = anchor;
        this.parent = parent;
    }

    XLSXCoordinate getA_off() {
        return a_off;
    }
    /**
     * The formula equals off + (x - chOff) * ext / chExt. With a parent offset of 1000, extent
     * 2000, child offset 0 and child extent 4000, a child x of 1000 becomes 1000 * 0.5 + 1000 =
     * 1500. The parent must be an XLSXDrawingObject. If the parent's child extent is still 0, the
     * double division gives infinity or NaN, which the cast turns into Long.MAX_VALUE or 0.
     */
    void setA_offFromParser(long x, long y) {
        if(parent != null  && anchor != null && parent != anchor) {
            // map child coordinates into the parent group's coordinate space
            double a_chOff_x = ((XLSXDrawingObject) parent).getA_chOff().getX();
            double xOffset = ((XLSXDrawingObject) parent).getA_off().getX();
            double a_chExt_x = ((XLSXDrawingObject) parent).getA_chExt().getX();
            double a_ext_x = ((XLSXDrawingObject) parent).getA_ext().getX();

            long a_x = (long) ( (x * a_ext_x / a_chExt_x) + ( xOffset - a_ext_x * a_chOff_x / a_chExt_x ) );

            double a_chOff_y = ((XLSXDrawingObject) parent).getA_chOff().getY();
            double yOffset = ((XLSXDrawingObject) parent).getA_off().getY();
            double a_chExt_y = ((XLSXDrawingObject) parent).getA_chExt().getY();
            double a_ext_y = ((XLSXDrawingObject) parent).getA_ext().getY();

            long a_y = (long) ( (y * a_ext_y / a_chExt_y) + ( yOffset - a_ext_y * a_chOff_y / a_chExt_y ) );
            this.a_off = new XLSXCoordinate(a_x, a_y);
        }else {
            this.a_off = new XLSXCoordinate(x, y);
        }
    }

    XLSXCoordinate getA_chOff() {
        return a_chOff;
    }
    void setA_ChoffFromParser(long x, long y) {
        this.a_chOff = new XLSXCoordinate(x, y);
    }

    XLSXCoordinate getA_chExt() {
        return a_chExt;
    }
    void setA_chExtFromParser(long x, long y) {
        this.a_chExt = new XLSXCoordinate(x, y);
    }

    XLSXCoordinate getA_ext() {
        return a_ext;
    }
    /**
     * A size is scaled only by ext / chExt, with no offset term, and rounded up. With a parent
     * extent of 2000 and a child extent of 4000, a width of 333 becomes ceil(166.5) = 167.
     */
    void setA_extFromParser(long x, long y) {
        // Shapes with no parent, no anchor, or the anchor as their parent keep the extent as
        // given.
        if(parent == null || anchor == null || parent==anchor) {
        }else {
            double a_ext_x = ((XLSXDrawingObject) parent).getA_ext().getX();
            double a_chExt_x = ((XLSXDrawingObject) parent).getA_chExt().getX();
            x = (long) Math.ceil(a_ext_x*x/a_chExt_x);

            double a_ext_y = ((XLSXDrawingObject) parent).getA_ext().getY();
            double a_chExt_y = ((XLSXDrawingObject) parent).getA_chExt().getY();
            y = (long) Math.ceil(a_ext_y*y/a_chExt_y);
        }

        this.a_ext = new XLSXCoordinate(x, y);
    }

    XLSXDrawing getAnchor() {
        return this.anchor;
    }
    XLSXDrawing getParent() {
        return  this.parent;
    }

    void setrId(String rId) {
        this.rId = rId;
    }

    @Override
    public String toString() {
         StringBuilder stringValue = new StringBuilder() ;
         stringValue.append("\n a_off :").append(a_off);
         stringValue.append(";a_ext :").append(a_ext);
         // The anchor must be an XLSXAnchor. When the parent is a distinct group, its own toString
         // runs and prints its parent in turn, so the chain of groups is printed up to the anchor.
         // When the parent is the anchor, the anchor is printed a second time.
         stringValue.append(";anchor :").append( ( (XLSXAnchor) anchor ));
         if( anchor != parent ) {
             stringValue.append(";parent :").append(((XLSXDrawingObject)parent));
         } else {
             stringValue.append(";parent :").append( ( (XLSXAnchor) anchor ) );
         }
         stringValue.append(";rId :").append( rId );

         return stringValue.toString();
    }
}
