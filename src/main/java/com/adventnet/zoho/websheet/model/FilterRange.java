/*
 * Ties a Filter to a sheet range and answers row visibility from a bitmask. The range comes either
 * straight from cells, in which case it also registers on the sheet, or from an address resolved
 * later by initFilterRange. With no mask, or for rows outside the range, every row is visible.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.exception.SheetEngineException;

public class FilterRange implements Cloneable
{

    private Range range = null;
    private String rangeAddress = null ;
    private Filter filter = null;
    private byte[] visibleRows=null;

    /**
     * Constructing with cells registers this object as the sheet's filter range.
     */
    public FilterRange(Sheet sheet, Cell startCell, Cell endCell, boolean commandVisibility, boolean bDisplayButtons)
    {
        this.range = new Range(sheet, startCell, endCell);
        sheet.setFilterRange(this);
    }

    /**
     * Only the address is kept. The range stays null until initFilterRange resolves it in A1 mode.
     */
    public FilterRange(String rangeAddress, boolean bCommandVisibility, boolean bDisplayButtons)
    {
        this.rangeAddress = rangeAddress;
    }

    public void initFilterRange(Workbook book) throws SheetEngineException
    {
        this.range = new Range(book, this.rangeAddress, null, CellReference.ReferenceMode.A1, false);
    }

    public Range getRange( )
    {
        return this.range;
    }
    public void setRange( Range range )
    {
        this.range = range;
    }

    public void setDisplayFilterButtons( boolean display )
    {
    }

    public Filter getFilter()
    {
        return this.filter;
    }

    public void setFilter( Filter filter)
    {
        this.filter = filter;
    }

    /**
     * The copy has no range or address, gets a deep-cloned filter, and shares the visibleRows
     * array with the original.
     */
    @Override
    public FilterRange clone()
    {
        FilterRange filterRange = null;
        try
        {
            filterRange = (FilterRange) super.clone();
            filterRange.range = null;
            filterRange.rangeAddress = null;
            if( this.getFilter() != null)
            {
                filterRange.setFilter(this.getFilter().clone());
            }
        }
        catch (CloneNotSupportedException e)
        {
        }
        return filterRange;
    }

    /**
     * Maps i%7 to a single bit from 1 to 64, so the sign bit of each byte is never used. For
     * example, i=9 gives 9%7=2 and returns 4. A negative i gives a negative remainder and returns
     * 0.
     */
    private byte getByte( int i )
    {
        switch( i%7 )
        {
        case 0:
            return 1;
        case 1:
            return 2;
        case 2:
            return 4;
        case 3:
            return 8;
        case 4:
            return 16;
        case 5:
            return 32;
        case 6:
            return 64;
        }
        return 0;
    }

    public boolean getVisibility(int row)
    {
        if(visibleRows == null)
        {
            return true;
        }

        if(row < range.getStartRowIndex() || row > range.getEndRowIndex())
        {
            return true;
        }

        // each byte holds the visibility of 7 rows, one bit per row
        int bit = row - range.getStartRowIndex();
        // Each byte covers 7 rows. With the range starting at row 10, row 19 gives bit 9, which is
        // byte index 1 with mask 4.
        int arrayIndex = bit / 7;
        return(( getByte(bit) & visibleRows[arrayIndex]) > 0);
    }

}
