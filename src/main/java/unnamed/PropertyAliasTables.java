/*
 * Static lookup tables built from a fixed map of qualified property names to the member names they
 * alias: enum name and ordinal, collection and map size, char sequence length, and map keys,
 * values and entries. From that map it derives an inverse table grouped by aliased name, the set
 * of key names and the set of their short names. Everything is filled once in the static
 * initializer, with propertyAliases first and the derived tables after it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class PropertyAliasTables {
    public static final LinkedHashMap aliasesByName;
    public static final Set aliasKeys;
    public static final Set aliasNames;
    public static final Map propertyAliases;

    static {
        NameHolder name = NameHolder.identifier("name");
        NameHolder ordinal = NameHolder.identifier("ordinal");
        NameHolder size = NameHolder.identifier("size");
        NameHolder length = NameHolder.identifier("length");
        NameHolder keySet = NameHolder.identifier("keySet");
        NameHolder values = NameHolder.identifier("values");
        NameHolder entrySet = NameHolder.identifier("entrySet");
        // Only the enum and charSequence keys go through toSafe; the collection and map keys use
        // child directly.
        Map propertyAliases1 = ListUtils2.mapOf(new Pair3[]{
            new Pair3(BuiltinNames.enumType.child(name).toSafe(), BuiltinIdentifiers.name),
            new Pair3(BuiltinNames.enumType.child(ordinal).toSafe(), ordinal),

            new Pair3(BuiltinNames.collection.child(size), size),
            new Pair3(BuiltinNames.map.child(size), size),

            new Pair3(BuiltinNames.charSequence.child(length).toSafe(), length),
            new Pair3(BuiltinNames.map.child(NameHolder.identifier("keys")), keySet),
            new Pair3(BuiltinNames.map.child(NameHolder.identifier("values")), values),
            new Pair3(BuiltinNames.map.child(NameHolder.identifier("entries")), entrySet)
        });
        propertyAliases = propertyAliases1;
        Iterable<Map.Entry> aliasEntries = (Iterable<Map.Entry>) propertyAliases1.entrySet();

        // Pairs each key's short name with its aliased name; for example, the map "keys" entry
        // becomes (keys, keySet).
        ArrayList inverseEntries = new ArrayList(CollectionUtil2.sizeOrDefault(aliasEntries, 10));
        for (Map.Entry entry : aliasEntries) {
            inverseEntries.add(new Pair3(((QualifiedName) entry.getKey()).unsafeName.shortName(), entry.getValue()));
        }
        // Groups short names under their aliased name in insertion order. size collects [size,
        // size] from the collection and map keys, and distinct then collapses it to [size].
        LinkedHashMap aliasedToNames = new LinkedHashMap();
        for (Pair3 pair : (List<Pair3>) inverseEntries) {
            NameHolder aliasedName = (NameHolder) pair.second;
            Object currentAliases = aliasedToNames.get(aliasedName);
            if (currentAliases == null) {
                currentAliases = new ArrayList();
                aliasedToNames.put(aliasedName, currentAliases);
            }
            ((List) currentAliases).add((NameHolder) pair.first);
        }
        LinkedHashMap distinctAliases = new LinkedHashMap(MapSizing.capacityFor(aliasedToNames.size()));
        for (Map.Entry entry : (Set<Map.Entry>) aliasedToNames.entrySet()) {
            distinctAliases.put(entry.getKey(), ListUtils3.distinct((Iterable) entry.getValue()));
        }
        aliasesByName = distinctAliases;

        // For each key, the owner class is mapped to its Java class, and the aliased name is
        // appended under that class's package name.
        Collection javaPropertyNames = new LinkedHashSet();
        for (Map.Entry entry : (Set<Map.Entry>) propertyAliases1.entrySet()) {
            ClassRef javaClass = JavaClassMapping.mapToJava(((QualifiedName) entry.getKey()).parent().unsafeName);
            javaPropertyNames.add(javaClass.packageName().child((NameHolder) entry.getValue()));
        }
        // aliasKeys is the map's key-set view. aliasNames holds the keys' short names with
        // duplicates removed, so size appears only once.
        aliasKeys = propertyAliases1.keySet();
        Iterable<QualifiedName> aliasKeyNames = (Iterable<QualifiedName>) aliasKeys;
        List names = new ArrayList(CollectionUtil2.sizeOrDefault(aliasKeyNames, 10));
        for (QualifiedName id : aliasKeyNames) {
            names.add(id.unsafeName.shortName());
        }
        aliasNames = ListUtils3.toSet(names);
    }
}
