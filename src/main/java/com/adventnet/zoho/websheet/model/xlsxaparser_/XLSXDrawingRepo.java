/*
 * Collects the drawing objects found while parsing one drawing part: a plain list of sp and cxnSp
 * shapes, and an index from relationship id to every drawing that uses it. Both getters return the
 * live collections, so callers see and can change the repository's own state.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class XLSXDrawingRepo implements XLSXRepository {

    private final List<XLSXDrawing> shapes = new ArrayList<>();
    /**
     * One id can map to several drawings: adding rId3 for objects a and then b yields rId3 -> [a,
     * b].
     */
    private Map<String, List<XLSXDrawing>> drawingOfRId = new HashMap<>();

    Map<String, List<XLSXDrawing>> getDrawingOfRId() {
        return drawingOfRId;
    }

    void addDrawingOfRId(String rid, XLSXDrawing drawing) {
        List<XLSXDrawing> list;
        if (drawingOfRId.containsKey(rid)) {
            list = drawingOfRId.get(rid);
        } else {
            list = new ArrayList<>();
            drawingOfRId.put(rid, list);
        }
        list.add(drawing);
    }

    List<XLSXDrawing> getShapes() {
        return this.shapes;
    }

    void addShapes(XLSXDrawing drawing) {
        this.shapes.add(drawing);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Lists only the id-indexed drawings, not the shape list, and casts each one to
        // XLSXDrawingObject.
        if (null != this.drawingOfRId) {
            for (List<XLSXDrawing> drawings : drawingOfRId.values()) {
                for (XLSXDrawing draw : drawings) {
                    builder.append(";\n drawingObject :").append((XLSXDrawingObject) draw);
                }
            }
        } else {
            builder.append("null");
        }
        return builder.toString();
    }

}
