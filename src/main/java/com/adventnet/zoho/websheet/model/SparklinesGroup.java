/*
 * Models a group of sparklines that share one set of display properties and vertical axis limits.
 * Each Sparkline pairs a source expression with a destination range and orientations, and
 * getSourceRange resolves that expression into a Range anchored at the destination's top-left
 * cell. SparklineProperties holds the chart type, marker flags and colors, and serializes them
 * together with the owning group's axis limits into JSON for the client. A group's identity in
 * equals and hashCode is its ID alone. The short constructor takes a fresh ID from the sheet of
 * the first sparkline's destination, while clone keeps the existing ID.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.brarovel.jep.JepException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public class SparklinesGroup {//no I18n

    /**
     * Messages from this class are logged under ActionUtil's logger name.
     */
    public static final Logger LOGGER = Logger.getLogger(ActionUtil.class.getName());

    @Override
    public int hashCode() {
        // Derived only from the group ID, consistent with equals; for example, ID 5 gives 360.
        return 355 + this.sparklinesGroupID;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so instances of a subclass never compare equal to a SparklinesGroup.
        if (SparklinesGroup.class != obj.getClass()) {
            return false;
        }
        final SparklinesGroup other = (SparklinesGroup) obj;
        if (this.sparklinesGroupID != other.sparklinesGroupID) {
            return false;
        }
        return true;
    }

    /**
     * One sparkline: where its data comes from (an expression) and the cells it is drawn into.
     */
    public static class Sparkline {

        /**
         * Package-private, so the group constructor reads destinationRange directly.
         */
        Expression sourceExpression;
        Range destinationRange;
        SparklineOrientation sourceOrientation, destinationOrientation;

        public Sparkline(Expression sourceExpression, Range destinationRange, SparklineOrientation sourceOrientation, SparklineOrientation destinationOrientation) {
            this.sourceExpression = sourceExpression;
            this.destinationRange = destinationRange;
            this.sourceOrientation = sourceOrientation;
            this.destinationOrientation = destinationOrientation;
        }

        public Expression getSourceExpression() {
            return sourceExpression;
        }

        public Range getDestinationRange() {
            return destinationRange;
        }

        public SparklineOrientation getSourceOrientation() {
            return sourceOrientation;
        }

        public SparklineOrientation getDestinationOrientation() {
            return destinationOrientation;
        }

        /**
         * Resolves a range only when the expression's node is an ASTRangeNode. The orientation is
         * flipped (a HORIZONTAL source passes VERTICAL), and the destination size minus one is
         * passed as the count. Non-range expressions and JepException both yield null.
         */
        public Range getSourceRange() {
            try {
                if ((sourceExpression.getNode() instanceof ASTRangeNode)) {
                    return RangeUtil.getRange((ASTRangeNode) sourceExpression.getNode(), destinationRange.getTopLeft().getCell(), sourceOrientation == SparklineOrientation.HORIZONTAL ? RangeUtil.Orientation.VERTICAL : RangeUtil.Orientation.HORIZONTAL, destinationRange.getSize() - 1);
                }
            } catch (JepException ex) {
                LOGGER.log(Level.INFO, "Error in creating sparkline source range from expression ::: " + ex);
                return null;
            }
            return null;
        }

        @Override
        public String toString() {
            // Requires a non-null source expression and destination range.
            return "sR : " + sourceExpression.toString() + " dR : " + destinationRange.getRangeStringForClient();
        }

        @Override
        public int hashCode() {
            // Hashes on the destination range only, so two sparklines drawn into the same cells
            // hash alike.
            return destinationRange.hashCode();
        }

        @Override
        public Sparkline clone() {
            // The expression object is shared with the original, while the destination range is
            // rebuilt from its sheet and bounds, so the clone gets its own Range instance.
            Expression newSourceExpression = this.sourceExpression;
            Range newDestinationRange = new Range(destinationRange.getSheet(), destinationRange.getStartRowIndex(), destinationRange.getStartColIndex(), destinationRange.getEndRowIndex(), destinationRange.getEndColIndex());
            return new Sparkline(newSourceExpression, newDestinationRange, getSourceOrientation(), getDestinationOrientation());
        }
    }

    /**
     * How empty source cells are treated; serialized in lowercase as "emptyCell".
     */
    public static enum EmptyCells {

        GAP, ZERO, SKIP, CONNECT;
    }

    public static enum VerticalAxesValue {

        AUTOMATIC, SAME, CUSTOM;

    }

    /**
     * Display settings shared by every sparkline in a group.
     */
    public static class SparklineProperties {

        private SparklineType sparklineType;

        private boolean firstPointMarker, highPointMarker, lowPointMarker, lastPointMarker, negativePointMarker, marker;
        private String sparklineColor, markerColor, highPointColor, lowPointColor, firstPointColor, lastPointColor, negativePointColor;
        private VerticalAxesValue verticalAxesMinimum, verticalAxesMaximum;
        private boolean showXAxis;
        private boolean showHiddenData;
        private EmptyCells showEmptyCellsAs;
        private boolean isReversed;

        /**
         * The five point colors must be non-null, because .equals is called on them; the literal
         * string "null" is replaced by a fixed default color. sparklineColor and markerColor are
         * stored as given.
         */
        public SparklineProperties(SparklineType sparklineType, boolean highPointMarker, String HighPointColor, boolean firstPointMarker, String FirstPointColor, boolean lowPointMarker, String LowPointColor, boolean lastPointMarker, String LastPointColor, boolean negativePointMarker, String NegativePointColor, boolean marker, String sparklineColor, String markerColor, boolean reverse, VerticalAxesValue verticalAxesMaximum, VerticalAxesValue verticalAxesMinimum, EmptyCells showEmptyCellsAs, boolean showHiddenData, boolean showXAxis) {
            this.sparklineType = sparklineType;
            this.firstPointMarker = firstPointMarker;
            this.highPointMarker = highPointMarker;
            this.lowPointMarker = lowPointMarker;
            this.lastPointMarker = lastPointMarker;
            this.negativePointMarker = negativePointMarker;
            this.marker = marker;
            this.sparklineColor = sparklineColor;
            this.markerColor = markerColor;
            this.highPointColor = HighPointColor.equals("null") ? "#2eca70" : HighPointColor;
            this.lowPointColor = LowPointColor.equals("null") ? "#f79646" : LowPointColor;
            this.firstPointColor = FirstPointColor.equals("null") ? "#95b3d6" : FirstPointColor;
            this.lastPointColor = LastPointColor.equals("null") ? "#95b3d6" : LastPointColor;
            this.negativePointColor = NegativePointColor.equals("null") ? "#FF0000" : NegativePointColor;
            this.verticalAxesMinimum = verticalAxesMinimum;
            this.verticalAxesMaximum = verticalAxesMaximum;
            this.showXAxis = showXAxis;
            this.showHiddenData = showHiddenData;
            this.showEmptyCellsAs = showEmptyCellsAs;
            this.isReversed = reverse;
        }

        @Override
        public SparklineProperties clone() {
            // Passes the already-defaulted colors back in the constructor's parameter order, so
            // the "null" substitution is not re-applied and the copy matches field for field.
            return new SparklineProperties(sparklineType, highPointMarker, highPointColor, firstPointMarker, firstPointColor, lowPointMarker, lowPointColor, lastPointMarker, lastPointColor, negativePointMarker, negativePointColor, marker, sparklineColor, markerColor, isReversed, verticalAxesMaximum, verticalAxesMinimum, showEmptyCellsAs, showHiddenData, showXAxis);
        }

        /**
         * Enum values are sent in lowercase, e.g. WINLOSS becomes "winloss". maxValue and minValue
         * come from the group passed in, not from this object. sparklineType, both axis settings
         * and showEmptyCellsAs must be non-null.
         */
        public JSONObject getJsonObjectForClient(SparklinesGroup sparklinesGroup) {
            JSONObject sparklineproperties = new JSONObject();
            sparklineproperties.put("sparklineType", sparklineType.toString().toLowerCase()); //no I18n
            sparklineproperties.put("firstPoint", firstPointMarker); //no I18n
            sparklineproperties.put("highPoint", highPointMarker); //no I18n
            sparklineproperties.put("lowPoint", lowPointMarker); //no I18n
            sparklineproperties.put("lastPoint", lastPointMarker); //no I18n
            sparklineproperties.put("negativePoints", negativePointMarker); //no I18n
            sparklineproperties.put("marker", marker); //no I18n
            sparklineproperties.put("sparklineColor", sparklineColor); //no I18n
            sparklineproperties.put("markerColor", markerColor); //no I18n
            sparklineproperties.put("highPointColor", highPointColor); //no I18n
            sparklineproperties.put("lowPointColor", lowPointColor); //no I18n
            sparklineproperties.put("firstPointColor", firstPointColor); //no I18n
            sparklineproperties.put("lastPointColor", lastPointColor); //no I18n
            sparklineproperties.put("negativePointColor", negativePointColor); //no I18n
            sparklineproperties.put("verticalAxisMinimum", verticalAxesMinimum.toString().toLowerCase()); //no I18n
            sparklineproperties.put("verticalAxisMaximum", verticalAxesMaximum.toString().toLowerCase()); //no I18n
            sparklineproperties.put("maxValue", sparklinesGroup.getVerticalAxisMaximum()); //no I18n
            sparklineproperties.put("minValue", sparklinesGroup.getVerticalAxisMinimum()); //no I18n
            sparklineproperties.put("reverse", isReversed());
            sparklineproperties.put("emptyCell", showEmptyCellsAs.toString().toLowerCase());
            sparklineproperties.put("hidden", isShowHiddenData());
            sparklineproperties.put("showAxis", isShowXAxis());
            return sparklineproperties;
        }

        public VerticalAxesValue getVerticalAxesMinimum() {
            return verticalAxesMinimum;
        }

        public VerticalAxesValue getVerticalAxesMaximum() {
            return verticalAxesMaximum;
        }

        public boolean isShowXAxis() {
            return showXAxis;
        }

        public boolean isShowHiddenData() {
            return showHiddenData;
        }

        public boolean isReversed() {
            return isReversed;
        }

    }

    /**
     * SINGLE_CELL is a third option besides the two directions; getSourceRange treats any value
     * other than HORIZONTAL like VERTICAL.
     */
    public static enum SparklineOrientation {
        HORIZONTAL, VERTICAL, SINGLE_CELL;
    }

    public static enum SparklineType {

        LINE, COLUMN, WINLOSS;
    }
    /**
     * Held by reference; the constructors do not copy the caller's list.
     */
    private List<Sparkline> sparklinesList;
    private final int sparklinesGroupID;
    private SparklineProperties sparklineProperties;
    /**
     * Stored as primitives, so the constructors unbox their Double arguments (a null throws
     * NullPointerException), and the getters box them back.
     */
    private double verticalAxisMinimum, verticalAxisMaximum;

    /**
     * Requires a non-empty list, since get(0) is used to reach the sheet that issues a new group
     * ID.
     */
    public SparklinesGroup(List<Sparkline> sparklinesList, SparklineProperties sparklineProperties, Double verticalAxisMinimum, Double verticalAxisMaximum) {
        this.sparklinesList = sparklinesList;
        this.sparklinesGroupID = sparklinesList.get(0).destinationRange.getSheet().getNewSparklinesGroupID();
        this.sparklineProperties = sparklineProperties;
        this.verticalAxisMinimum = verticalAxisMinimum;
        this.verticalAxisMaximum = verticalAxisMaximum;
    }

    /**
     * Keeps the given ID, which lets clone produce a group that equals the original.
     */
    public SparklinesGroup(List<Sparkline> sparklinesList, SparklineProperties sparklineProperties, Double verticalAxisMinimum, Double verticalAxisMaximum, int sparklinesGroupID) {
        this.sparklinesList = sparklinesList;
        this.sparklinesGroupID = sparklinesGroupID;
        this.sparklineProperties = sparklineProperties;
        this.verticalAxisMinimum = verticalAxisMinimum;
        this.verticalAxisMaximum = verticalAxisMaximum;
    }

    public List<Sparkline> getSparklinesList() {
        return this.sparklinesList;
    }

    public int getSparklinesGroupID() {
        return sparklinesGroupID;
    }

    public SparklineProperties getSparklineProperties() {
        return sparklineProperties;
    }

    public Double getVerticalAxisMinimum() {
        return verticalAxisMinimum;
    }

    public Double getVerticalAxisMaximum() {
        return verticalAxisMaximum;
    }

    @Override
    public String toString() {
        return "Sparklines : " + this.sparklinesList.toString();
    }

    @Override
    public SparklinesGroup clone() {
        // Deep-copies the properties and each sparkline, but keeps the ID and axis limits; the
        // result equals this group and has the same hash.
        List<Sparkline> sparklinesClones = new ArrayList();
        SparklineProperties sparklinePropertiesClone = this.sparklineProperties.clone();
        for (Sparkline sparkline : this.sparklinesList) {
            sparklinesClones.add(sparkline.clone());
        }
        return new SparklinesGroup(sparklinesClones, sparklinePropertiesClone, verticalAxisMinimum, verticalAxisMaximum, sparklinesGroupID);
    }
}
