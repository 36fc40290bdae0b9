/*
 * Holds one package relationship: its id, the raw target path, the parsed target file if any, and
 * whether the target mode is external. It is immutable after construction.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

class Relationship {
    private boolean isTargetModeExternal = false;
    private String targetString;
    private XMLFile target;
    private String id;

    Relationship(String id, XMLFile target, String targetString, boolean isTargetModeExternal) {
        this.targetString = targetString;
        this.id = id;
        this.target = target;
        this.isTargetModeExternal = isTargetModeExternal;
    }

    String getId() {
        return this.id;
    }

    /**
     * Throws an exception carrying the raw target path and the EXTERNAL_SOURCE cause when no
     * parsed target exists, so this method never returns null.
     */
    XMLFile getTarget() throws XLSXException {
        if (target == null) {
            XLSXException ex = new XLSXException();
            ex.addIdentity(
                    new XLSXException.Identity(
                            XLSXException.Identity.TYPE.TARGET_PATH, targetString));
            ex.setCauseType(XLSXException.CAUSETYPE.EXTERNAL_SOURCE);
            throw ex;
        } else {
            return this.target;
        }
    }

    String getType() {
        // Unlike getTarget, this returns null instead of throwing when there is no target.
        if (this.target != null) {
            return this.target.getType();
        }
        return null;
    }

    String getTargetString() {
        return targetString;
    }

    boolean isIsTargetModeExternal() {
        return isTargetModeExternal;
    }

    @Override
    public String toString() {
        return "id :" + id + ";target-filename :" + target + ";targetstring :" + targetString;
    }
}
