/*
 * Builds drawing objects for one sheet drawing XML part as a pull parser streams it, and stores
 * them in the part's XLSXDrawingRepo. parseNode routes each start or end tag to a handler. An
 * anchor tag opens a new XLSXAnchor, and xdr:from or xdr:to picks which of its markers the
 * following col and row values fill. Shape, picture, frame and group tags create
 * XLSXDrawingObjects whose parent is the top of drawingStack. beforeParse must run first so repo
 * is set, and an anchor tag must come before the tags inside it, because those handlers use
 * anchor, drawingStack, marker and drawing without null checks.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.List;
import java.util.Stack;
import java.util.logging.Level;

class XLSXDrawingParser extends XMLFileParser implements XMLParser {

    /**
     * Parent chain for new drawing objects: the current anchor sits at the bottom and each open
     * xdr:grpSp is pushed above it, so peek() returns the nearest enclosing container.
     */
    private Stack<XLSXDrawing> drawingStack;
    /**
     * Marker chosen by the last xdr:from or xdr:to tag; the col, colOff, row and rowOff handlers
     * write into it.
     */
    private XLSXMarker marker;
    private XLSXDrawingRepo repo;
    /**
     * Most recently created drawing object; a:off, a:ext, a:chOff, a:chExt, a:blip and c:chart
     * apply to it, so values for a group land on the group only until its first child tag replaces
     * this field.
     */
    private XLSXDrawing drawing;
    /**
     * Holds an XLSXAnchor even though it is typed XLSXDrawing; handlers cast it back before
     * calling anchor setters.
     */
    private XLSXDrawing anchor;

    XLSXDrawingParser(XMLFile xmlFile, XMLPullParserWrapper xpp, List<XLSXException> xlsxException) {
        super(xmlFile, xpp, xlsxException);
    }

    @Override
    public void parseNode(String tag) throws XLSXException {

        int eventType = xpp.getEventType();
        // Tags not listed below, and end tags other than xdr:grpSp, are ignored.
        switch (eventType) {
            case 2: // start tag
                switch (tag) {
                    // All three anchor kinds share one handler, and the tag name is passed on to
                    // pick the anchor type.
                    case "xdr:twoCellAnchor":
                        parseAnchorNode("xdr:twoCellAnchor");
                        break;
                    case "xdr:oneCellAnchor":
                        parseAnchorNode("xdr:oneCellAnchor");
                        break;
                    case "xdr:absoluteAnchor":
                        parseAnchorNode("xdr:absoluteAnchor");
                        break;
                    case "xdr:from":
                        parseFromNode();
                        break;
                    case "xdr:to":
                        parseToNode();
                        break;
                    case "xdr:col":
                        parseColNode();
                        break;
                    case "xdr:colOff":
                        parseColOffNode();
                        break;
                    case "xdr:row":
                        parseRowNode();
                        break;
                    case "xdr:rowOff":
                        parseRowOffNode();
                        break;
                    case "xdr:pos":
                        parsePosNode();
                        break;
                    case "xdr:ext":
                        parseExtNode();
                        break;
                    case "a:off":
                        parseAOffNode();
                        break;
                    case "a:ext":
                        parseAExtNode();
                        break;
                    case "a:chOff":
                        parsechOffNode();
                        break;
                    case "a:chExt":
                        parsechExtNode();
                        break;
                    // Connector shapes are handled exactly like plain shapes, and both are
                    // recorded in the repo's shape list.
                    case "xdr:sp":
                    case "xdr:cxnSp":
                        parseShapeNode();
                        break;
                    case "xdr:graphicFrame":
                        parseGraphicFrameNode();
                        break;
                    case "c:chart":
                        parseChartNode();
                        break;
                    case "xdr:pic":
                        parsePicNode();
                        break;
                    case "a:blip":
                        parseBlipNode();
                        break;
                    case "xdr:grpSp":
                        parseGrpSpNode();
                        break;
                    case "c:userShapes":
                        parseUserShapesNode();
                        break;
                }
                break;
            case 3: // end tag
                switch (tag) {
                // Only group end tags matter, because groups are the only elements pushed onto
                // drawingStack.
                case "xdr:grpSp":
                    parseGrpSpEndNode();
                    break;
                }
                break;
        }
    }

    @Override
    public void beforeParse() throws XLSXException {
        // The XMLFile's repository must be an XLSXDrawingRepo; any other type throws
        // ClassCastException here.
        this.repo = (XLSXDrawingRepo) xmlFile.getXlsxRepo();
    }

    @Override
    public void afterParse() {

    }

    private void parsePicNode() {
        // Pictures get a new drawing object under the enclosing group or anchor but are not added
        // to the shape list; they reach the repo only through a:blip's relationship id.
        this.drawing = new XLSXDrawingObject(this.anchor, this.drawingStack.peek());
    }

    private void parseBlipNode() {
        // r:embed holds the relationship id of the embedded image; a null id is still set on the
        // object but is not indexed in the repo.
        String rid = xpp.getAttribute("r:embed");
        XLSXDrawingObject dobj = (XLSXDrawingObject) this.drawing;
        dobj.setrId(rid);
        if (rid != null) {
            repo.addDrawingOfRId(rid, this.drawing);
        }
    }

    private void parseChartNode() {
        // Works like the blip handler but reads r:id, so the enclosing graphic-frame object must
        // already be the current drawing.
        String rid = xpp.getAttribute("r:id");
        XLSXDrawingObject dobj = (XLSXDrawingObject) this.drawing;
        dobj.setrId(rid);
        if (rid != null) {
            repo.addDrawingOfRId(rid, this.drawing);
        }
    }

    private void parseAnchorNode(String type) throws XLSXException {
        // A new anchor resets drawingStack, which discards any group entries left over from the
        // previous anchor.
        this.anchor = new XLSXAnchor();
        this.drawingStack = new Stack<>();
        this.drawingStack.add(this.anchor);
        // The anchor and stack are in place before this can fail, so for an unknown type the
        // anchor stays current while the error is recorded, tagged with this part's path, logged
        // at SEVERE and the node escaped.
        try {
            ((XLSXAnchor) this.anchor).setAnchorType(XLSXMLDefaults.getAcnchorType(type));
        } catch (XLSXException ex) {
            this.xlsxException.add(ex);
            ex.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
            ex.log(logger, Level.SEVERE);
            xpp.escapeNode();
        }
    }

    private void parseGrpSpNode() {
        // Groups become drawing objects like any shape and are then pushed, so shapes nested
        // inside take this group as their parent until the matching end tag pops it.
        this.drawing = new XLSXDrawingObject(this.anchor, this.drawingStack.peek());
        this.drawingStack.add(this.drawing);
    }

    /**
     * The current marker decides whether the following col and row values describe the anchor's
     * start or end cell.
     */
    private void parseFromNode() {
        this.marker = ((XLSXAnchor) this.anchor).getFromFromParser();
    }

    private void parseToNode() {
        this.marker = ((XLSXAnchor) this.anchor).getToFromParser();
    }

    private void parseColNode() throws XLSXException {
        // The element text is parsed with Long.valueOf, so non-numeric or missing text throws
        // NumberFormatException.
        String colText = xpp.getTextInsideElement();
        marker.setCol(Long.valueOf(colText));
    }

    private void parseColOffNode() throws XLSXException {
        String colOffText = xpp.getTextInsideElement();
        marker.setColOff(Long.valueOf(colOffText));
    }

    private void parseRowNode() throws XLSXException {
        String rowText = xpp.getTextInsideElement();
        this.marker.setRow(Long.valueOf(rowText));
    }

    private void parseRowOffNode() throws XLSXException {
        String rowOffText = xpp.getTextInsideElement();
        this.marker.setRowOff(Long.valueOf(rowOffText));
    }

    private void parsePosNode() {
        // Both attributes must be present, because Long.valueOf rejects null with
        // NumberFormatException.
        String xNodeStr = xpp.getAttribute("x");
        String yNodeStr = xpp.getAttribute("y");
        ((XLSXAnchor) this.anchor).setXdr_posFromParser(Long.valueOf(xNodeStr), Long.valueOf(yNodeStr));
    }

    private void parseExtNode() {
        String cxStr = xpp.getAttribute("cx");
        String cyStr = xpp.getAttribute("cy");
        ((XLSXAnchor) this.anchor).setXdr_ext(Long.valueOf(cxStr), Long.valueOf(cyStr));
    }

    private void parseAOffNode() {
        String xNodeStr = xpp.getAttribute("x");
        String yNodeStr = xpp.getAttribute("y");
        ((XLSXDrawingObject) this.drawing).setA_offFromParser(Long.valueOf(xNodeStr), Long.valueOf(yNodeStr));
    }

    private void parseAExtNode() {
        // Unlike a:off, a:ext is skipped when either dimension attribute is absent, which leaves
        // the object's extent unset.
        String cxstr = xpp.getAttribute("cx");
        String cystr = xpp.getAttribute("cy");
        if (cxstr != null && cystr != null) {
            ((XLSXDrawingObject) this.drawing).setA_extFromParser(Long.valueOf(cxstr), Long.valueOf(cystr));
        }
    }

    private void parsechExtNode() {
        String cxstr = xpp.getAttribute("cx");
        String cystr = xpp.getAttribute("cy");
        if (cxstr != null && cystr != null) {
            ((XLSXDrawingObject) this.drawing).setA_chExtFromParser(Long.valueOf(cxstr), Long.valueOf(cystr));
        }
    }

    private void parsechOffNode() {
        // There is no null check here, so both x and y must be present.
        String xstr = xpp.getAttribute("x");
        String ystr = xpp.getAttribute("y");
        ((XLSXDrawingObject) this.drawing).setA_ChoffFromParser(Long.valueOf(xstr), Long.valueOf(ystr));
    }

    private void parseShapeNode() {
        // Only sp and cxnSp objects go into the repo's shape list; pictures, frames and groups are
        // not added.
        this.drawing = new XLSXDrawingObject(this.anchor, this.drawingStack.peek());
        this.repo.addShapes((XLSXDrawingObject) this.drawing);
    }

    private void parseGraphicFrameNode() {
        // Graphic frames register nothing themselves; a following c:chart supplies the
        // relationship id.
        this.drawing = new XLSXDrawingObject(this.anchor, this.drawingStack.peek());
    }

    private void parseGrpSpEndNode() {
        // Pops the group pushed at its start tag; balanced grpSp tags leave the anchor at the
        // bottom.
        this.drawingStack.pop();
    }

    private void parseUserShapesNode() throws XLSXException {
        // Chart user-shape references are escaped rather than turned into drawing objects.
        xpp.escapeNode();
    }

}
