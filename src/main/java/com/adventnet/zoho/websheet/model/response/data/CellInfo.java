/*
 * Holds one cell position with its ViewPortStatus. CellResponseJsonImpl builds these and hands
 * them to the listener's updateCellInfo. The zero field defaults are overwritten by the only
 * constructor.
 */
package com.adventnet.zoho.websheet.model.response.data;

public class CellInfo {
    int rowID =0;
    int colID =0;
    ViewPortStatus cVP;
    
    public CellInfo(int startRow, int startCol, ViewPortStatus currentViewPort){
        rowID = startRow;
        colID = startCol;
        this.cVP = currentViewPort;
    }
    int getRowID(){
        return rowID;
    }
    int getColID(){
        return colID;
    }
    ViewPortStatus getCVP(){
        return cVP;
    }
    
    @Override
    public String toString() {
        String cellInfo ="Row   "+ this.rowID +"Column  "+this.colID+ "view port Status   "+cVP;
        return cellInfo;
    }
    
    
}
