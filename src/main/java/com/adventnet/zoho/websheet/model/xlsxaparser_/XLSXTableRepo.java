package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Sheet;

/**
 * What a table part holds: the sheet it belongs to (set from the sheet's relationships) and the
 * table's name and ref (set when the table part is parsed).
 */
class XLSXTableRepo
        implements XLSXRepository
{
    private Sheet sheet;
    private String name;
    private String ref;

    Sheet getSheet()
    {
        return sheet;
    }

    void setSheet(Sheet sheet)
    {
        this.sheet = sheet;
    }

    String getName()
    {
        return name;
    }

    void setName(String name)
    {
        this.name = name;
    }

    String getRef()
    {
        return ref;
    }

    void setRef(String ref)
    {
        this.ref = ref;
    }
}
