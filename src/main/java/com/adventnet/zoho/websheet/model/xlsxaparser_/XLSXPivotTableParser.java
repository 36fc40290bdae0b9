/*
 * Builds a PivotTable from a pivot table definition part by reacting to pull-parser start and end
 * tags. beforeParse turns the cached field names and member names passed in into PivotField and
 * PivotMember arrays, creates the table and hands it to the repository, so it must run before any
 * parseNode call. Each pivotField tag fills the field at pivotFieldIndex with a fresh PivotLevel,
 * its item tags add members to that level, and the closing tag advances the index. Row, column and
 * page field tags then add the prepared fields to the table by index, while dataField tags add
 * newly built DATA fields. Conversion failures are logged and collected in the shared exception
 * list instead of stopping the parse.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.pivot.PivotDisplayInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotField;
import com.adventnet.zoho.websheet.model.pivot.PivotLayoutInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotLevel;
import com.adventnet.zoho.websheet.model.pivot.PivotMember;
import com.adventnet.zoho.websheet.model.pivot.PivotSortInfo;
import com.adventnet.zoho.websheet.model.pivot.PivotSubtotal;
import com.adventnet.zoho.websheet.model.pivot.PivotTable;

import static org.xmlpull.v1.XmlPullParser.END_TAG;
import static org.xmlpull.v1.XmlPullParser.START_TAG;

import java.util.List;
import java.util.logging.Level;

class XLSXPivotTableParser extends XMLFileParser implements XMLParser{

    /**
     * One field per cached field name, built by setPivotFields; index i is the value later tags
     * give in their x or fld attribute.
     */
    private PivotField[] pivotFields;   
    /**
     * pivotMembers[f][i] is member i of cached field f; parseItem reads it with f equal to
     * pivotFieldIndex.
     */
    private PivotMember[][] pivotMembers;
    private PivotTable pivotTable = null;
    /**
     * Level of the field being parsed right now; parseItem and the subtotal, display and layout
     * helpers all write into it, so it must be replaced before they run.
     */
    private PivotLevel pivotLevel = null;
    private final String[][] pivotMembers_tem;
    private final String[] pivotFields_tem;
    private XLSXPivotTableRepo repo;
    /**
     * Counts closed pivotField tags, so inside a pivotField element it equals that field's
     * position in pivotFields.
     */
    private int pivotFieldIndex = 0;
    /**
     * Set true by rowFields and false by colFields, and false until either is seen; it decides the
     * axis of a values field created for a negative index.
     */
    private boolean isRowField;

    XLSXPivotTableParser(XMLFile xmlFile, XMLPullParserWrapper xpp,String[][] pivotMembers_tem,String[] pivotFields_tem, List<XLSXException> XLSXParseExceptionList) {
        super(xmlFile, xpp, XLSXParseExceptionList);
        this.pivotMembers_tem = pivotMembers_tem;
        this.pivotFields_tem = pivotFields_tem;
    }

    /**
     * Dispatches first on event type, then on tag name; unmatched tags are ignored, and only
     * pivotField reacts to its end tag.
     */
    @Override
    public void parseNode(String curTag) throws XLSXException {
        switch(xpp.getEventType()) {

            case START_TAG:
                switch(curTag) {
                    case "pivotTableDefinition":
                        parsePivotTableDefinitionNode();
                        break;
                    case "pivotField":
                        parsePivotFieldNode();
                        break;
                    case "item":
                        parseItem();
                        break;
                    case "rowFields":
                        parseRowFieldsNode();
                        break;
                    case "field":
                        parseFieldNode();
                        break;
                    case "pageField":
                        parsePageFieldNode();
                        break;
                    case "colFields":
                        parseColFieldsNode();
                        break;
                    case "dataFields":
                        parseDataFieldsNode();
                        break;
                    case "dataField":
                        parseDataFieldNode();
                        break;
                    case "location":
                        parseLocationNode();
                        break;
                }
                break;

            case END_TAG:
                switch(curTag) {
                    case "pivotField":
                        parsePivotFieldEndNode();
                        break;
                }
                break;

        }
    }



    @Override
    public void beforeParse() throws XLSXException {
        // Both arrays must exist before parsing starts, because field, pageField, dataField and
        // item handlers index into them.
        setPivotMembers(); //Allocate PivotMember Object
        setPivotFields();  //Allocate PivotField Object
        repo  = (XLSXPivotTableRepo)xmlFile.getXlsxRepo();
        pivotTable = new PivotTable(true);
        repo.setPivotTable(pivotTable);
    }

    @Override
    public void afterParse() {
    }
    
    
    private void parseLocationNode(){
        String ref = xpp.getAttribute("ref");
        repo.setRef(ref);
      }
    
    
    /**
     * Stores the table name and derives the grand total setting from the two total attributes.
     */
    private void parsePivotTableDefinitionNode() {
        String name = xpp.getAttribute("name");
        String colGrandTotals = xpp.getAttribute("colGrandTotals");
        String rowGrandTotals = xpp.getAttribute("rowGrandTotals");
        pivotTable.setName(name);
        setGrandTotal(rowGrandTotals,colGrandTotals);
    }
    
    private void parsePivotFieldNode(){
        String sortType = xpp.getAttribute("sortType");
        String axis = xpp.getAttribute("axis");
        String showAll = xpp.getAttribute("showAll");
        PivotField pivotField = pivotFields[pivotFieldIndex];
        pivotLevel = new PivotLevel();
        // Runs after pivotLevel is replaced so the subtotals land on this field's level.
        addPivotSubtotals();
        PivotSortInfo sortInfo = new PivotSortInfo();
        sortInfo.setOrderFromParser(sortType);
        PivotField.Orientation orientation = null;
        try {
             // If conversion throws, the error is recorded and logged and orientation stays null.
             orientation = OdsEquivalent.eqlPivotFieldOrientation(axis);
        } catch (XLSXException ex) {
            xlsxException.add(ex);
            ex.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
            ex.log(logger, Level.WARNING);
        }
        pivotField.setOrientation(orientation);
        pivotLevel.setShowEmpty(false);
        // Carries whatever rowFields or colFields last set.
        pivotLevel.setIsFilterApplied(isRowField);
        setDisplayInfo();
        setLayoutInfo();
        pivotLevel.setPivotSortInfo(sortInfo);
        pivotField.setPivotLevel(pivotLevel);
        // Only hidden fields are added here; other fields are added when a field or pageField tag
        // names their index.
        if(orientation == PivotField.Orientation.HIDDEN) {
            pivotTable.addPivotField(pivotField);
        }
    }

    private void parseDataFieldsNode(){
            }
    private void parsePivotFieldEndNode(){
               // Moves later item tags on to the next field's member row.
               pivotFieldIndex++;
    }

    private void parseRowFieldsNode(){
     isRowField = true;
    }
    
    private void parseColFieldsNode(){
      isRowField = false;
    }
    
    /**
     * For x of 0 or more the shared field object is added with hierarchy 0. For x = -2 a new field
     * with column index -2 is built, named "Values", flagged as the data layout field and placed
     * on ROW or COLUMN according to isRowField. parseInt throws NumberFormatException if x is
     * missing.
     */
    private void parseFieldNode(){
         int x = Integer.parseInt(xpp.getAttribute("x"));
         if(x >= 0) {
             pivotFields[x].setUsedHierarchy(0);
             pivotTable.addPivotField(pivotFields[x]);         
         }
         else{
             PivotField pivotField = new PivotField();
             pivotField.setColIndex(x);
             PivotField.Orientation orientation = isRowField ? PivotField.Orientation.ROW : PivotField.Orientation.COLUMN;
             pivotField.setOrientation(orientation);
             pivotField.setSourceFieldName("Values"); 
             pivotField.setIsDataLayoutField("true");
             pivotTable.addPivotField(pivotField);
         }
    }
    
    /**
     * Negative fld values add nothing. A separate PivotField is created so a source field can be
     * summarised here while also sitting on a row or column.
     */
    private void parseDataFieldNode(){
        int fld = Integer.parseInt(xpp.getAttribute("fld"));
        if(fld >= 0) {
            PivotField pivotField = new PivotField();
            pivotLevel = new PivotLevel();
            PivotSortInfo sortInfo = new PivotSortInfo();
            pivotField.setOrientation(PivotField.Orientation.DATA);
            String subtotal = xpp.getAttribute("subtotal");
            String function = null;
            try {
                function = OdsEquivalent.eqlPivotFieldFunction(subtotal);
            } catch (XLSXException ex) {
                xlsxException.add(ex);
                ex.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, xmlFile.getFilePath()));
                ex.log(logger, Level.WARNING);
            }
            pivotField.setFunctionFromParser(function);
            // Only the source name is taken from the cached field; orientation, function and
            // hierarchy -1 are set on the new object.
            pivotField.setSourceFieldName(pivotFields[fld].getSourceFieldName());
            pivotField.setUsedHierarchy(-1);
            pivotLevel.setShowEmpty(false);
            setDisplayInfo();
            setLayoutInfo();
            pivotLevel.setPivotSortInfo(sortInfo);
            pivotField.setPivotLevel(pivotLevel);
            pivotTable.addPivotField(pivotField);
        }
    }

    /**
     * Items with a t attribute are skipped. For the rest, x selects a member from the current
     * field's row of pivotMembers, and h becomes its display flag.
     */
    private void parseItem(){
        String t = xpp.getAttribute("t");
        if(t == null){
            int x = Integer.valueOf(xpp.getAttribute("x"));
            String h = xpp.getAttribute("h");
            PivotMember pivotMember = pivotMembers[pivotFieldIndex][x];
            pivotMember.setDisplay(XLSXParserUtility.eqlBooleanValue(h));
            pivotLevel.addPivotMember(pivotMember);
        }
    }
    
    /**
     * Every attribute equal to "1" adds one subtotal, in the fixed order below, so a field may end
     * up with several.
     */
    private void addPivotSubtotals(){
        String countASubtotal = xpp.getAttribute("countASubtotal");
        String countSubtotal =  xpp.getAttribute("countSubtotal");
        String maxSubtotal =    xpp.getAttribute("maxSubtotal");
        String minSubtotal =    xpp.getAttribute("minSubtotal");
        String productSubtotal = xpp.getAttribute("productSubtotal");
        String stdDevPSubtotal = xpp.getAttribute("stdDevPSubtotal");
        String stdDevSubtotal = xpp.getAttribute("stdDevSubtotal");
        String varPSubtotal = xpp.getAttribute("varPSubtotal");
        String varSubtotal = xpp.getAttribute("varSubtotal");
        String sumSubtotal = xpp.getAttribute("sumSubtotal");
        String defaultSubtotal = xpp.getAttribute("defaultSubtotal");
        String avgSubtotal = xpp.getAttribute("avgSubtotal");
        
        if(countASubtotal != null && countASubtotal.equals("1")){
            addPivotSubtotal(PivotField.Function.COUNTNUMS);
        }
        if(countSubtotal != null && countSubtotal.equals("1")){
            addPivotSubtotal(PivotField.Function.COUNT);
        }
        if(maxSubtotal != null && maxSubtotal.equals("1")){
            addPivotSubtotal(PivotField.Function.MAX);
        }
        if(minSubtotal != null && minSubtotal.equals("1")){
            addPivotSubtotal(PivotField.Function.MIN);
        }
        if(productSubtotal != null && productSubtotal.equals("1")){
            addPivotSubtotal(PivotField.Function.PRODUCT);
        }
        if(stdDevPSubtotal != null && stdDevPSubtotal.equals("1")){
            addPivotSubtotal(PivotField.Function.STDEVP); 
        }
        if(stdDevSubtotal != null && stdDevSubtotal.equals("1")){
            addPivotSubtotal(PivotField.Function.STDEV);
        }
        if(varPSubtotal != null && varPSubtotal.equals("1")){
            addPivotSubtotal(PivotField.Function.VARP);
        }
        if(varSubtotal != null && varSubtotal.equals("1")){
           addPivotSubtotal(PivotField.Function.VAR);
        }
        if(sumSubtotal != null && sumSubtotal.equals("1")){
            addPivotSubtotal(PivotField.Function.SUM); 
        }
        if(defaultSubtotal != null && defaultSubtotal.equals("1")){
            addPivotSubtotal(PivotField.Function.AUTO); 
        }
        if(avgSubtotal != null && avgSubtotal.equals("1")){
            addPivotSubtotal(PivotField.Function.AVERAGE); 
        }
        // Fallback when no flag was "1" and defaultSubtotal is absent: a subtotal with no function
        // is added, then one with AUTO, giving two entries. If defaultSubtotal is present, for
        // example "0", nothing is added.
        if(pivotLevel.getPivotSubtotals().isEmpty() && defaultSubtotal == null){
          PivotSubtotal pivotSubtotal = new PivotSubtotal();
          pivotLevel.addPivotSubtotals(pivotSubtotal);
          addPivotSubtotal(PivotField.Function.AUTO);
        }
    }
    
    private void addPivotSubtotal(PivotField.Function function){
        // The subtotal is attached before its function is set.
        PivotSubtotal pivotSubtotal = new PivotSubtotal();
        pivotLevel.addPivotSubtotals(pivotSubtotal);
        pivotSubtotal.setFunction(function);
    }
    
    /**
     * Both attributes absent gives BOTH. With only one absent, the first block picks the other
     * axis; the checks for "1" then run, the column check last. For example row = "1" and col =
     * "0" skips the first block and sets ROW.
     */
    private void setGrandTotal(String rowGrandTotals,String colGrandTotals){
        //row=false, col=true --only column grand total
        //row =true, col=false --only row grand total
        //if row=null and col=null --default should be both grand total
        if(rowGrandTotals == null && colGrandTotals == null) {
            pivotTable.setGrandTotal(PivotTable.GrandTotal.BOTH);
        }else if(rowGrandTotals == null) {
            pivotTable.setGrandTotal(PivotTable.GrandTotal.ROW);
        }else if(colGrandTotals == null) {
            pivotTable.setGrandTotal(PivotTable.GrandTotal.COLUMN);
        }
        if(rowGrandTotals != null && rowGrandTotals.equals("1")){
            pivotTable.setGrandTotal(PivotTable.GrandTotal.ROW);
        }
        if(colGrandTotals != null && colGrandTotals.equals("1")){
            pivotTable.setGrandTotal(PivotTable.GrandTotal.COLUMN);
        }
    }
    
    /**
     * Fixed display defaults for the current level; pivotLevel must already be set.
     */
    private void setDisplayInfo() {
        PivotDisplayInfo pivotDisplay = new PivotDisplayInfo();
        pivotDisplay.setEnabled(false);
        pivotDisplay.setDataField("");
        pivotDisplay.setMemberCount(0);
        pivotDisplay.setDisplayMemberModeFromParser("from-top");
        pivotLevel.setPivotDisplayInfo(pivotDisplay);
    }
    
    /**
     * Fixed layout defaults for the current level, applied the same way for pivot fields and data
     * fields.
     */
    private void setLayoutInfo() {
        PivotLayoutInfo pivotLayout = new PivotLayoutInfo();
        pivotLayout.setAddEmptyLines(false);
        pivotLayout.setLayoutModeFromParser("outline-subtotals-top");
        pivotLevel.setPivotLayoutInfo(pivotLayout);
    }

    /**
     * Page fields reuse the prepared field, recording hier as its used hierarchy; negative fld is
     * ignored, and a missing fld or hier makes parseInt throw NumberFormatException.
     */
    private void parsePageFieldNode(){
        int fld = Integer.parseInt(xpp.getAttribute("fld"));
        int hier = Integer.parseInt( xpp.getAttribute("hier"));
        if(fld >=0){
          pivotFields[fld].setUsedHierarchy(hier);
          pivotTable.addPivotField(pivotFields[fld]);
        }
    }

    /**
     * Builds one member row per cached field, keeping each row's length and order, so item indices
     * map straight onto it.
     */
    private void setPivotMembers(){
        int length = pivotMembers_tem.length;
        pivotMembers = new PivotMember[length][];
        for(int i = 0; i< length; i++){
            String[] members = pivotMembers_tem[i];
            int len = members.length;
            pivotMembers[i] = new PivotMember[len];
                for( int j = 0; j< len; j++){
                    String str = members[j];
                    PivotMember pivotMember = new PivotMember();
                    pivotMember.setName(str);
                    pivotMembers[i][j] = pivotMember;
                }
        }
    }
    
    /**
     * Creates one field per cached name in the same order, so parsed indices address the right
     * field.
     */
    private void setPivotFields(){
        int length = pivotFields_tem.length;
        pivotFields = new PivotField[length];
        for(int i= 0;i<length;i++){
            PivotField pivotField = new PivotField();
            pivotField.setSourceFieldName(pivotFields_tem[i]);
            pivotFields[i] = pivotField;
        }
    }
}
