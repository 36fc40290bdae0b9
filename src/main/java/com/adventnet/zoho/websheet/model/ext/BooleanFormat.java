/*
 * A java.text.Format that writes Boolean values as TRUE or FALSE and parses text back through
 * Boolean.valueOf.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public class BooleanFormat extends Format implements Cloneable {

    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        // Null also fails this test, so formatting null throws too.
        if(!(obj instanceof Boolean)) {
            throw new IllegalArgumentException("BooleanFormat cannot format the object : "+obj);
        }
        toAppendTo.append(((Boolean) obj).booleanValue() ? "TRUE" : "FALSE" );
        
        return toAppendTo;
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        // The index always moves to the end of the string and parsing never reports an error;
        // "True" gives true, while "yes" or "" gives false.
        pos.setIndex(source.length());
        return Boolean.valueOf(source);
    }
  
}
