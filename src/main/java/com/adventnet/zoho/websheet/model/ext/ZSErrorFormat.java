package com.adventnet.zoho.websheet.model.ext;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

/**
 * Shows a Throwable by its message text; any other argument is rejected.
 */
public class ZSErrorFormat extends Format implements Cloneable {
    @Override
    public StringBuffer format(Object paramObject, StringBuffer paramStringBuffer, FieldPosition paramFieldPosition) {
        if (!(paramObject instanceof Throwable))
            throw new IllegalArgumentException("ErrorFormat cannot format the object : " + paramObject);
        Throwable t = (Throwable) paramObject;
        // A null message appends the text "null".
        paramStringBuffer.append(t.getMessage());
        return paramStringBuffer;
    }

    @Override
    public Object parseObject(String paramString, ParsePosition paramParsePosition) {
        // Parsing is not supported and always returns null.
        return null;
    }
}
