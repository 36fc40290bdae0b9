/*
 * Carries what was lost during XLSX import and why: a FEATURE, any number of Identity tags such as
 * a file path or cell, a CAUSETYPE and a free-text cause. Code that catches it adds identities and
 * calls log, which renders toStringForClient together with trimmed stack traces of this exception
 * and its cause chain. The enums override toString, so their readable labels, not the constant
 * names, appear in the output.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class XLSXException extends Exception {

    /**
     * Free-text detail shown in brackets after the cause type; it is separate from Throwable's
     * getCause chain, which log walks on its own.
     */
    private String cause;
    private XLSXException.CAUSETYPE causeType;
    private XLSXException.FEATURE feature;
    /**
     * Identities are kept in insertion order and printed comma-separated inside one pair of
     * brackets.
     */
    private final List<Identity> ids = new ArrayList<>();
    /**
     * Optional parser position text, appended on its own line at the end of the client string.
     */
    private String xmlPositionDescription = null;

    XLSXException(String msg) {
        super(msg);
    }

    XLSXException() {
        super();
    }

    void setXmlPositionDescription(String xmlPositionDescription) {
        this.xmlPositionDescription = xmlPositionDescription;
    }

    void setFeature(XLSXException.FEATURE feature) {
        this.feature = feature;
    }

    public XLSXException.CAUSETYPE getCauseType() {
        return this.causeType;
    }

    void setCauseType(XLSXException.CAUSETYPE causeType) {
        // The first non-null cause type wins: after setCauseType(UNKNOWN), a later
        // setCauseType(PROTECTION) is ignored; passing null while unset leaves it null.
        if (this.getCauseType() == null) {
            this.causeType = causeType;
        }
    }

    void setCause(String cause) {
        this.cause = cause;
    }

    void addIdentity(Identity id) {
        this.ids.add(id);
    }

    /**
     * Returns the Feature lost, its identity and the cause of the exception.
     * Eg:Lost Property:Freeze-Pane(Row:3, Column:1)
     *
     * @return feature lost, its identity and the cause of the exception.
     */
    String toStringForClient() {
        // Example: feature DRAWING, one XMLFile identity with value a.xml, cause type UNKNOWN and
        // cause x give "Lost Property:Drawing(Xml-File:a.xml), Unknown(x)".
        StringBuilder builder = new StringBuilder();
        builder.append("Lost Property:");
        if (this.feature != null) {
            builder.append(feature);
        }
        int idsSize = this.ids.size();
        if (idsSize != 0) {
            builder.append("(");
            for (int i = 0; i < idsSize; i++) {
                XLSXException.Identity id = this.ids.get(i);
                String idStr = id.toString();
                // Identities with a null type or value print as empty and are skipped.
                if (idStr.length() != 0) {
                    builder.append(idStr);
                    if (i != idsSize - 1) {
                        builder.append(", ");
                    }
                }
            }
            builder.append(")");
        }
        // The free-text cause is printed only when a cause type is set.
        if (this.getCauseType() != null) {
            builder.append(", ");
            builder.append(this.getCauseType());
            if (this.cause != null) {
                builder.append("(");
                builder.append(this.cause);
                builder.append(")");
            }
        }
        if (this.xmlPositionDescription != null) {
            builder.append("\n[XML-POSITION-DESCRIPTION]:");
            builder.append(this.xmlPositionDescription);
        }
        return builder.toString();
    }

    /**
     * Log the stacktrace of the exception.
     *
     * @param loggger the logger to be used
     * @param level the level to log at
     */
    void log(Logger loggger, Level level) {
        int stackDepth;
        // Frames kept per throwable: 5 for SEVERE, 3 for other levels apart from FINE and INFO.
        if (Level.FINE == level || Level.INFO == level) {
            stackDepth = 1;
        } else if (Level.SEVERE == level) {
            stackDepth = 5;
        } else {
            stackDepth = 3;
        }

        // FINE and INFO produce no log record at all.
        if (Level.FINE != level && Level.INFO != level) {
            StringBuilder builder = new StringBuilder();
            builder.append(getLoggableStackTrace(this, stackDepth));
            // Walks the whole cause chain; each cause is prefixed with "Caused By: " and trimmed
            // to the same depth.
            Throwable c = getCause();
            while (c != null) {
                if (c != null) {
                    builder.append("Caused By: ");
                    builder.append(getLoggableStackTrace((Exception) c, stackDepth));
                }
                builder.append("\n");
                c = c.getCause();
            }
            // {0} and {1} are MessageFormat placeholders that the Logger fills from the array: the
            // client string first, then the traces.
            loggger.log(level, "[XLSX-EXCEPTION]{0} \n\t{1}", new Object[]{this.toStringForClient(), builder.toString()});
        }

    }

    /**
     * Writes the canonical class name, then " : message" when the message is non-null, then at
     * most maxStyackSize frames, each on its own tab-indented line; fewer appear when the trace is
     * shorter.
     */
    private String getLoggableStackTrace(Exception exception, int maxStyackSize) {
        StringBuilder b = new StringBuilder();
        b.append(exception.getClass().getCanonicalName());
        if (exception.getMessage() != null) {
            b.append(" : ");
            b.append(exception.getMessage());
        }
        b.append("\n");
        StackTraceElement[] stackTrace = exception.getStackTrace();
        for (int index = 0; index < maxStyackSize && index < stackTrace.length; index++) {
            StackTraceElement ste = stackTrace[index];
            b.append("\t");
            b.append(ste.toString());
            b.append("\n");
        }
        return b.toString();
    }

    void setIsFeatureLost(boolean isFeatureLost) {

    }

    /**
     * Cause categories; toString returns the label, so NOTSUPPORTED prints as Not-Supported.
     */
    public enum CAUSETYPE {
        ROW_LIMIT_EXCEEDED("Row-Limit-Exceeded"),
        COLUMN_LIMIT_EXCEEDED("Column-Limit-Exceeded"),
        CELLS_LIMIT_EXCEEDED("Cells-limit-Exceeded"),
        PROTECTION("Protection Found In Sheet"),
        UNKNOWN("Unknown"),
        REPOSITORY_NULL("Repository not intialized"),
        ARGUMENT_NULL("Argument null"),
        INVALID_RANGE("Invalid Range"),
        EXTERNAL_SOURCE("Source External"),
        NO_PIVOT_FIELD("All Pivot Fields are Empty"),
        FILE_CORRUPTED("File Corrupted/Misssing File"),
        NOTSUPPORTED("Not-Supported"),
        XMLPULLPARSER_EXCEPTION("XML-PULLPARSER-EXCEPTION");

        private final String type;

        CAUSETYPE(String type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return this.type;
        }
    }

    /**
     * Lost-feature categories printed right after "Lost Property:"; for example ROW prints as
     * Rows.
     */
    enum FEATURE {
        CTRL_PROP("Ctrl-Prop"),
        DATAVALIDATION("DataValidation"),
        CONDITIONAL_FORMATTING("Conditional-Formatting"),
        FREEZE_PANE("Freeze-Pane"),
        MERGE_CELLS("Merge-Cells"),
        DRAWING("Drawing"),
        WORKBOOK("Workbook"),
        PIVOT_CACHE_DEFINITION("Pivot-Cache-Definition"),
        PIVOT_TABLE("Pivot-Table"),
        CELL("Cell"),
        CHART("Chart"),
        IMAGE("Image"),
        FILTER("Filter"),
        DATA_BAR("Data-Bar"),
        ICON_SET("Icon-Set"),
        COMMENT("Comment"),
        PATTERN("Pattern"),
        TABLE("TABLE"),
        STYLES("Styles"),
        SHARED_STRINGS("SharedStrings"),
        THEMES("Themes"),
        COLUMN("Column"),
        HYPERLINK("HyperLink"),
        ROW("Rows"),
        CHART_LABEL_POSITION("Lable-Position"),
        CHART_AXIS_POSITION("Chart-Axis-Position"),
        CONTROLS("Controls"),
        HEADERFOTTER("Header-Footer"),
        OLEOBJECTS("Ole-Objects"),
        SHEETPROTECTION("Sheet-Protection"),
        WORKBOOKROTECTION("Workbook-Protection"),
        CELL_FORMULA("Cell-Formula"),
        NAMED_EXPRESSION("Named-Expression"),
        SHEET("Sheet");

        private final String feature;

        FEATURE(String feature) {
            this.feature = feature;
        }

        @Override
        public String toString() {
            return this.feature;
        }
    }

    ;

    /**
     * Reprersents the Identity of the excepion.
     */
    static class Identity {

        /**
         * Pairs a TYPE label with a value, both fixed at construction.
         */
        private String value;
        private TYPE type;

        Identity(TYPE type, String value) {
            this.type = type;
            this.value = value;
        }

        TYPE getType() {
            return this.type;
        }

        String getValue() {
            return this.value;
        }

        @Override
        public String toString() {
            // Renders "Type:Value" using the TYPE label, so XMLFile with a.xml gives
            // "Xml-File:a.xml"; the result is an empty string when either part is null.
            StringBuilder builder = new StringBuilder();
            if (this.getType() != null && this.getValue() != null) {
                builder.append(this.getType());
                builder.append(":");
                if (this.getValue() == null) {
                    builder.append("NULL");
                } else {
                    builder.append(this.getValue());
                }
            }
            return builder.toString();
        }

        /**
         * Labels for what an identity value names; toString returns the label.
         */
        enum TYPE {

            NAME("Name"),
            STYLE_NAME("Style-Name"),
            VALUE("Value"),
            TYPE("Type"),
            FORMULA_ONE("Formula-One"),
            FORMULA_TWO("Formula-Two"),
            REF("Reference"),
            HYPERLINK_DISPLAY("HyperLink-Display"),
            HYPERLINK_LOCATION("HyperLink-Location"),
            CHART_LABEL_POSITION("Chart-Label-Position"),
            CHART_AXIS_POSITION("Chart-Axis-Position"),
            AXIS_LABEL_POSITION("Axis-Label-Position"),
            CHART_CLASS("Chart-Class"),
            CHART_LEGEND_POSITOIN("Chart-Legend-Position"),
            CHART_SOLIDTYPE("Chart-Solid-Type"),
            TRENDLINE_TYPE("TrendLine-Type"),
            AXIS_DIMENSION("Axis-Dimension"),
            ERROR_CATEGORY("Error-Category"),
            MARKER_STYLE("Marker-Style"),
            CHART_DISPLAY_BLANK_TYPE("Chart-Display-Blank-Type"),
            CONDITIONAL_CELLIS_OPERATOR("Conditional-CellIs-Operator"),
            CONDITIONAL_TIMEPERIOD_OPERATOR("Conditional-TimePeriod-Operator"),
            DATAVALIDATION_TYPE("DataValidation-Type"),
            PIVOTFIELD_FUNCTION("Pivot-Field-Function"),
            VERTICAL_ALIGNMENT("Vertical-Alignment"),
            HORIZONTAL_ALIGNMENT("Horizontal-Alignment"),
            PIOVT_FIELD_ORIENTATION("Pivot-Field-Orientation"),
            COLORSCALE_ENTRY_TYPE("ColorScale-Entry-Type"),
            BORDER_STYLE("Border-Style"),
            UNDERLINE_TYPE("UnderLine-Type"),
            TEXT_POSITION("Text-Position"),
            SOURCE_REF("Source-Reference"),
            TARGET_REF("Target-Reference"),
            SHEET_NAME("Sheet-Name"),
            TITEL("Title"),
            PATTERN("Pattern"),
            XMLFile("Xml-File"),
            REPO_FILE("Repository-File"),
            ANCHOR_TYPE("Anchor-Type"),
            CFRULE_TYPE("Conditional-Formatting-Rule-Type"),
            LOCALE_CODE("Locale-Code"),
            CURRETN_PATH("Current-Directory"),
            TARGET_PATH("Target-Path"),
            COLUMN("Column"),
            ROW("Row"),
            UNKNOWN("Unknown");

            private final String type;

            TYPE(String type) {
                this.type = type;
            }

            @Override
            public String toString() {
                return this.type;
            }
        }

    }

}
