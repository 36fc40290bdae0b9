/*
 * Formats a Throwable as its message text, throws IllegalArgumentException for any other object,
 * and returns null for every parse.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public class ZSErrorFormat extends Format implements Cloneable {
    @Override
    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
        if (!(obj instanceof Throwable))
            throw new IllegalArgumentException("ErrorFormat cannot format the object : " + obj);
        Throwable t = (Throwable) obj;
        // A null message is written as "null" by StringBuffer.append.
        toAppendTo.append(t.getMessage());
        return toAppendTo;
    }

    @Override
    public Object parseObject(String source, ParsePosition pos) {
        return null;
    }
}
