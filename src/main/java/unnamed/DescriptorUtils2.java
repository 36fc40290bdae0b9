/*
 * Resolves element names to indices on serial descriptors under a parser configuration, and
 * decides whether unknown keys may be ignored. getElementIndex first tries the descriptor's own
 * lookup. Only on a miss (-3) with alternative names enabled does it consult a map of names to
 * indices. That map is built once per descriptor by a factory and kept in the configuration's
 * schemaCache under cacheKey. requireElementIndex turns a miss into a DescriptorException.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class DescriptorUtils2 {
    /**
     * This single shared key marks the alternative-name map inside each descriptor's entry in
     * schemaCache.
     */
    public static final TypeUtilsAdapter cacheKey = new TypeUtilsAdapter();

    public static final int getElementIndex(ElementDescriptor serialDescriptor, ParserConfig parserConfig, String str) {
        checkKind(parserConfig, serialDescriptor);
        int c = serialDescriptor.getElementIndex(str);
        // -3 is the unknown-name result. Any other index, or a miss with alternative names turned
        // off, is returned straight away.
        if (c != -3 || !parserConfig.configuration.useAlternativeNames) {
            return c;
        }
        SchemaCache schemaCache = parserConfig.schemaCache;
        SwitchFunction4 namesFactory = new SwitchFunction4(10, serialDescriptor, parserConfig);
        ConcurrentHashMap cache = schemaCache.map;
        Map descriptorCache = (Map) cache.get(serialDescriptor);
        Object names = descriptorCache != null ? descriptorCache.get(cacheKey) : null;
        if (names == null) {
            names = namesFactory.invoke();
            Object entry = cache.get(serialDescriptor);
            if (entry == null) {
                // A descriptor's first cached value creates its inner map with initial capacity 2.
                entry = new ConcurrentHashMap<>(2);
                cache.put(serialDescriptor, entry);
            }
            ((Map) entry).put(cacheKey, names);
        }
        Integer index = (Integer) ((Map) names).get(str);
        if (index != null) {
            return index;
        }
        // A name that is also absent from the alternative-name map still yields -3.
        return -3;
    }

    public static final int requireElementIndex(ElementDescriptor serialDescriptor, ParserConfig parserConfig, String str, String str2) {
        int elementIndex = getElementIndex(serialDescriptor, parserConfig, str);
        if (elementIndex != -3) {
            return elementIndex;
        }
        // str2 is appended right after the closing quote. For example, name "id" with an empty
        // suffix gives "<serial name> does not contain element with name 'id'".
        throw new DescriptorException(serialDescriptor.getSerialName() + " does not contain element with name '" + str + '\'' + str2);
    }

    public static final boolean hasAnnotationMarker(ParserConfig parserConfig, ElementDescriptor serialDescriptor) {
        // The global ignoreUnknownKeys setting short-circuits the annotation scan.
        if (parserConfig.configuration.ignoreUnknownKeys) {
            return true;
        }
        List<Annotation> annotations = serialDescriptor.getAnnotations();
        // Only a descriptor carrying an IgnoreKeysMarker annotation returns true; an empty
        // annotation list returns false.
        if (annotations != null && annotations.isEmpty()) {
            return false;
        }
        Iterator<Annotation> it = annotations.iterator();
        while (it.hasNext()) {
            if (((Annotation) it.next()) instanceof IgnoreKeysMarker) {
                return true;
            }
        }
        return false;
    }

    public static final void checkKind(ParserConfig parserConfig, ElementDescriptor serialDescriptor) {
        // This compares the descriptor's kind with DescriptorKinds.checkedKind, and
        // getElementIndex runs it before every lookup.
        RuntimeChecks.areEqual(serialDescriptor.getKind(), DescriptorKinds.checkedKind);
    }
}
