/*
 * Records one cell found by a find operation and flags whether the match was in its formula, its
 * displayed content or its annotation. Only getCell is public; the setters and flag getters are
 * package-private, so only code in this package fills in or reads the flags.
 */
package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import com.adventnet.zoho.websheet.model.ReadOnlyCell;

public class FindResponseCellBean {
    private ReadOnlyCell cell;
    
    /**
     * All three flags start false and are set independently, so one cell can be marked as matched
     * in several places at once.
     */
    private boolean isFoundInFormula    = false;
    private boolean isFoundInContent    = false;
    private boolean isFoundInAnnotation = false;
    
    void setCell( ReadOnlyCell cell ) {
        this.cell = cell;
    }
    
    public ReadOnlyCell getCell() {
        return this.cell;
    }
    void setFoundInFormula( boolean isFoundInFormula ) {
        this.isFoundInFormula = isFoundInFormula;
    }
    
    void setFoundInContent( boolean isFoundInContent ) {
        this.isFoundInContent = isFoundInContent;
    }

    void setFoundInAnnotation( boolean isFoundInAnnotation ) {
        this.isFoundInAnnotation = isFoundInAnnotation;
    }

    boolean isFoundInFormula() {
        return isFoundInFormula;
    }
    
    boolean isFoundInContent() {
        return isFoundInContent;
    }

    boolean isFoundInAnnotation() {
        return isFoundInAnnotation;
    }

    
}
