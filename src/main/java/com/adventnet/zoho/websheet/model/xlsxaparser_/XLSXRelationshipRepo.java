/*
 * Indexes package relationships three ways as they are added: by id, by type string, with several
 * per type kept in insertion order, and by target file for internal targets only. addRel fills all
 * three maps, and the getters are plain lookups that return null for a key never registered.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

class XLSXRelationshipRepo implements XLSXRepository {

    /**
     * A later relationship with the same id replaces the earlier one here, while the type list
     * keeps both.
     */
    private Map<String, Relationship> relOfId = null;
    private Map<String, List<Relationship>> relsOfContentType = null;
    private Map<XMLFile, Relationship> relOfTarget = null;

    XLSXRelationshipRepo() {
        this.relOfId = new HashMap<>();
        this.relsOfContentType = new HashMap<>();
        this.relOfTarget = new HashMap<>();
    }

    Relationship getRelOfId(String id) {
        return this.relOfId.get(id);
    }

    /**
     * Keyed by each relationship's getType value; returns the same list addRel appends to, or null
     * for a type never added.
     */
    List<Relationship> getRelsOfContetnType(String contentType) {
        return this.relsOfContentType.get(contentType);
    }

    void addRel(Relationship relationship) {

        this.relOfId.put(relationship.getId(), relationship);
        try {
            // External targets are left out, so this map holds only files inside the package; if
            // the check throws, a warning is logged and the type index below is still updated.
            if (relationship.isIsTargetModeExternal() == false) {
                this.relOfTarget.put(relationship.getTarget(), relationship);
            }
        } catch (XLSXException e) {
            e.log(Logger.getLogger(XLSXRelationshipRepo.class.getName()), Level.WARNING);
        }

        List<Relationship> list;
        if (this.relsOfContentType.containsKey(relationship.getType()) == false) {
            list = new ArrayList<Relationship>();
            this.relsOfContentType.put(relationship.getType(), list);
        } else {
            list = this.relsOfContentType.get(relationship.getType());
        }
        list.add(relationship);
    }

    Relationship getRelOfTarget(XMLFile file) {
        return this.relOfTarget.get(file);
    }
}
