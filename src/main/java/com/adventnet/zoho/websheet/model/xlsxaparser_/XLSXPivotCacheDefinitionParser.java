/*
 * Reads a pivot cache definition with the pull parser and fills an XLSXPivotCacheDefinitionRepo
 * with the source sheet, name and ref, each cache field's name and, per field, its shared item
 * values. parseNode dispatches start and end tags, and the handlers share the current field index,
 * the current item array and the declared counts. The cacheFields tag must come first because it
 * allocates the arrays the later handlers fill, and each cacheField end tag advances the field
 * index so that a sharedItems block lands under the field enclosing it.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.Arrays;
import java.util.List;

class XLSXPivotCacheDefinitionParser extends XMLFileParser implements XMLParser
{
    private XLSXPivotCacheDefinitionRepo repo = null;
    private String[][] cacheFields = null;
    private String[] sharedItems = null;
    private int cacheFieldIndex = 0, sharedItemIndex = 0;
    private int cacheFieldCount = 0, sharedItemCount = 0;
    private String[] pivotFields = null;
    XLSXPivotCacheDefinitionParser(XMLFile file, XMLPullParserWrapper xmlPullParserWrapper, List<XLSXException> exceptionList)
    {
        super(file, xmlPullParserWrapper, exceptionList);
    }

    /**
     * Must run before any node, since the cacheFields and worksheetSource handlers write through
     * repo.
     */
    @Override
    public void beforeParse() throws XLSXException {
         repo = (XLSXPivotCacheDefinitionRepo) xmlFile.getXlsxRepo();
    }

    @Override
    public void parseNode(String tagName) throws XLSXException
    {
        int eventType = xpp.getEventType();
        switch (eventType)
        {
        case 2: // start tag
            switch (tagName)
            {
            case "pivotCacheDefinition":
                parsePivotCacheDefinitionNode();
                break;
            case "worksheetSource":
                parseWorksheetSourceNode();
                break;
            case "cacheFields":
                parseCacheFieldsNode();
                break;
            case "cacheField":
                parseCacheFieldNode();
                break;
            case "sharedItems":
                parseSharedItemsNode();
                break;
            case "s":
            case "d":
            case "b":
            case "e":
            case "n":
            case "m":
                parseSNode();
                break;
            case "fieldGroup":
                parseFieldGroupNode();
                break;
            case "rangePr":
                parseRangePrNode();
                break;
            }
            break;
        case 3: // end tag
            if(tagName.equals("cacheField")) {
                parseCacheFieldEndNode();
            }
            break;
        }
    }
    
    private void parseCacheFieldNode() {
        // name attribute of cachefield
        String name = xpp.getAttribute("name");
        if (!ensureCacheFieldCapacity()) {
            return;
        }
        pivotFields[cacheFieldIndex] = name;
    }

    /**
     * Returns false before any cacheFields tag or once the declared field count is used up, so
     * extra fields are ignored. Otherwise both arrays grow by doubling, capped at the count: for
     * count 5 the lengths go 0, 1, 2, 4, 5. Arrays.copyOf returns new arrays, so they are handed
     * to repo again, or repo would keep the shorter ones.
     */
    private boolean ensureCacheFieldCapacity() {
        if (pivotFields == null || cacheFields == null || cacheFieldIndex >= cacheFieldCount) {
            return false;
        }
        if (cacheFieldIndex >= pivotFields.length) {
            int newLength = (int) Math.min((long) cacheFieldCount, Math.max(1L, pivotFields.length * 2L));
            pivotFields = Arrays.copyOf(pivotFields, newLength);
            cacheFields = Arrays.copyOf(cacheFields, newLength);
            repo.setPivotMembersName(cacheFields);
            repo.setPivotFieldsName(pivotFields);
        }
        return true;
    }

    /**
     * Items of every listed type are stored by their v attribute, and any beyond sharedItemCount
     * are dropped. After growth the new array goes back into the current field's slot, which still
     * points at the old one.
     */
    private void parseSNode() {
        String value = xpp.getAttribute("v");
        if (sharedItems == null || sharedItemIndex >= sharedItemCount) {
            return;
        }
        if (sharedItemIndex >= sharedItems.length) {
            int newLength = (int) Math.min((long) sharedItemCount, Math.max(1L, sharedItems.length * 2L));
            sharedItems = Arrays.copyOf(sharedItems, newLength);
            if (cacheFields != null && cacheFieldIndex < cacheFields.length) {
                cacheFields[cacheFieldIndex] = sharedItems;
            }
        }
        sharedItems[sharedItemIndex++] = value;
    }

    private void parseWorksheetSourceNode()
    {
        String idStr = xpp.getAttribute("id");
        String ref = xpp.getAttribute("ref");
        String sheetName = xpp.getAttribute("sheet");
        String name = xpp.getAttribute("name");
        repo.setSheetName(sheetName);
        repo.setName(name);
        repo.setRef(ref);
    }
    
    private void parseRangePrNode() {
        String groupBy = xpp.getAttribute("groupBy");
    }
    
    /**
     * Starts an empty value list for the current field; a missing count means 0, so every item in
     * the block is dropped. If the field can't be stored, items still collect here but reach no
     * field.
     */
    private void parseSharedItemsNode() {
        String countStr = xpp.getAttribute("count");
        int count = countStr == null ? 0 : Integer.valueOf(countStr);
        sharedItemCount = count;
        sharedItems = new String[0];
        if (ensureCacheFieldCapacity()) {
            cacheFields[cacheFieldIndex] = sharedItems;
        }
        sharedItemIndex = 0;
    }

    private void parsePivotCacheDefinitionNode()
    {
    }

    /**
     * Resets both arrays and registers them with repo; a missing count means no field is ever
     * stored.
     */
    private void parseCacheFieldsNode()
    {
        String countStr = xpp.getAttribute("count");
        int count = countStr == null ? 0 : Integer.valueOf(countStr);
        cacheFieldCount = count;
        cacheFields = new String[0][];
        pivotFields = new String[0];
        repo.setPivotMembersName(cacheFields);
        repo.setPivotFieldsName(pivotFields);
    }

    private void parseCacheFieldEndNode() {
        cacheFieldIndex++;
    }
    private void parseFieldGroupNode() throws XLSXException
    {
        xpp.escapeNode();
    }

    @Override
    public void afterParse() {
        
    }
}
