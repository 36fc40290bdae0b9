/*
 * Declares only a constructor taking a list of ranges and a flag, and no fields or methods.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class DataValidationMessageInfo {
    public DataValidationMessageInfo(List<RangeWrapper> ranges, boolean isModifiedVal)
    {
    }
}
