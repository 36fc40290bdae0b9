/*
 * Holds a reference type, such as a running total or one of several percentage or difference
 * modes, and a member type of named, previous or next. Both are parsed from strings by the
 * FromParser setters and stay null until set. PivotField owns one of these and copies it in its
 * own clone.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotFieldReference implements Cloneable {

    public static Logger logger = Logger.getLogger(PivotFieldReference.class.getName());

    public static enum MemberType {
        NAMED, PREVIOUS, NEXT;
    }

    private MemberType memberType;

    public void setMemberTypeFromParser(String type) {
        // There is no fallback here. An unrecognised or differently cased string, such as "Next",
        // leaves memberType as it was, and so does null.
        if (type != null) {
            if ("named".equals(type)) {
                this.memberType = MemberType.NAMED;
            } else if ("next".equals(type)) {
                this.memberType = MemberType.NEXT;
            } else if ("previous".equals(type)) {
                this.memberType = MemberType.PREVIOUS;
            }
        }
    }

    public static enum PivotFieldReferenceType {
        NONE, MEMBER_DIFFERENCE, MEMBER_PERCENTAGE, MEMBER_PERCENTAGE_DIFFERENCE, RUNNING_TOTAL, ROW_PERCENTAGE, COLUMN_PERCENTAGE, TOTAL_PERCENTAGE, INDEX;

    }

    private PivotFieldReferenceType type;

    public PivotFieldReferenceType getType() {
        return type;
    }

    public void setTypeFromParser(String typeFromParser) {
        if (typeFromParser != null) {
            // Matching is case-sensitive. Any other non-null string, such as "Index", maps to
            // NONE, while null keeps the previous type.
            if ("member-difference".equals(typeFromParser))
                type = PivotFieldReferenceType.MEMBER_DIFFERENCE;

            else if ("member-percentage".equals(typeFromParser))
                type = PivotFieldReferenceType.MEMBER_PERCENTAGE;

            else if ("member-percentage-difference".equals(typeFromParser))
                type = PivotFieldReferenceType.MEMBER_PERCENTAGE_DIFFERENCE;

            else if ("running-total".equals(typeFromParser))
                type = PivotFieldReferenceType.RUNNING_TOTAL;

            else if ("row-percentage".equals(typeFromParser))
                type = PivotFieldReferenceType.ROW_PERCENTAGE;

            else if ("column-percentage".equals(typeFromParser))
                type = PivotFieldReferenceType.COLUMN_PERCENTAGE;

            else if ("total-percentage".equals(typeFromParser))
                type = PivotFieldReferenceType.TOTAL_PERCENTAGE;

            else if ("index".equals(typeFromParser))
                type = PivotFieldReferenceType.INDEX;

            else
                type = PivotFieldReferenceType.NONE;
        }
    }

    public void setFieldName(String fieldName) {
    }

    @Override
    public PivotFieldReference clone() {
        try {
            // A shallow copy is enough, because both fields hold enum constants.
            PivotFieldReference clonedPivotFieldReference = (PivotFieldReference) super.clone();
            return clonedPivotFieldReference;
        } catch (Exception e) {
            logger.log(Level.WARNING, "Error in cloning {0}", e);
            return null;
        }
    }
}
