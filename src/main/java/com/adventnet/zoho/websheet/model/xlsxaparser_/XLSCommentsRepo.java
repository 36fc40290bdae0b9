/*
 * Collects annotations keyed by cell reference string; the map is created on the first add, so
 * getAnnotationOfRef returns null until then, and a repeated ref replaces the earlier annotation.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Annotation;

import java.util.HashMap;
import java.util.Map;

class XLSCommentsRepo
        implements XLSXRepository
{
    private Map<String, Annotation> annotationOfRef;

    void addAnnotation(String ref, Annotation annotation)
    {
        if (annotationOfRef == null)
        {
            annotationOfRef = new HashMap<>();
        }
        annotationOfRef.put(ref, annotation);
    }

    public Map<String, Annotation> getAnnotationOfRef()
    {
        return annotationOfRef;
    }

    /**
     * Concatenates each ref and its annotation content in map order, with no separator between
     * entries; empty when nothing was added.
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        if (annotationOfRef != null)
        {
            for (String ref : annotationOfRef.keySet())
            {
                sb.append("ref :");
                sb.append(ref);
                sb.append(";annotation :");
                sb.append(annotationOfRef.get(ref).getContent());
            }
        }
        return sb.toString();
    }
}
