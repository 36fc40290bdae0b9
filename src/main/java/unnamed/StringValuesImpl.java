/*
 * Stores an immutable mapping from names to lists of strings and looks names up through its own
 * array-based hash index. The constructor copies each input list into a new ArrayList and puts
 * entries in parallel key and value arrays. It links each entry's index into a bucket chain chosen
 * by hashKey. In case-insensitive mode, input keys that are equal apart from case are first merged
 * into one entry through a CaseInsensitiveMap. Lookups walk one bucket chain, comparing keys by
 * the same case rule, while entries, equality and hashing are built from the ordered arrays.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StringValuesImpl implements StringValues {
    public static final int ZERO_INDEX = 0;

    /**
     * Entry names, parallel to values and chain: index i in all three arrays describes the same
     * entry, in the order the entries were iterated at construction.
     */
    public final String[] keys;

    /**
     * One freshly built ArrayList per entry, so later changes to the caller's lists are not seen
     * here.
     */
    public final List<String>[] values;

    // Head entry index per hash bucket, -1 when the bucket is empty
    public final int[] buckets;

    // Next entry index in the same bucket, -1 at the end of the chain
    public final int[] chain;

    public final boolean caseInsensitive;
    /**
     * Number of stored entries; for case-insensitive input it counts merged names, so it can be
     * smaller than the input map's size.
     */
    public final int size;

    @Override
    public final String get(String name) {
        // Returns the first string of the name's list, or null when the name is absent.
        List values = this.getValues(name);
        return values != null ? (String)ListUtils3.firstOrNull(values) : null;
    }

    /**
     * Masks the key hash to pick a bucket, then follows chain links from the bucket head until a
     * key matches under the current case rule. Returns the stored list itself, or null when
     * nothing matches.
     */
    public final List<String> getValues(String name) {
        // With no entries, buckets has length zero, so the mask below would be -1 and the raw hash
        // would be used as an index; this guard returns null first.
        if (this.size != 0) {
            // The mask stays in range because the constructor sizes buckets with nextPowerOfTwo: a
            // hash of 37 with 4 buckets gives 37 & 3 = 1.
            int currentIndex = this.buckets[this.hashKey(name) & this.buckets.length - 1];

            while(currentIndex >= 0) {
                if (StringUtils2.equals(this.keys[currentIndex], name, this.caseInsensitive)) {
                    return this.values[currentIndex];
                }

                currentIndex = this.chain[currentIndex];
            }
        }

        return null;
    }

    @Override
    public final boolean isCaseInsensitive() {
        return caseInsensitive;
    }

    @Override
    public final List<String> getAll(String name) {
        return this.getValues(name);
    }

    @Override
    public final boolean hasContentEncoding() {
        // The lookup follows caseInsensitive, so in that mode "content-encoding" also counts.
        return this.getValues("Content-Encoding") != null;
    }

    @Override
    public final Set<StringPair> entries() {
        // An empty instance returns the shared SetsJVM.EMPTY set instead of building one.
        if (this.size == 0) {
            return SetsJVM.EMPTY;
        } else {
            // LinkedHashSet keeps index order, so entries and toString list pairs in construction
            // order; each call builds new StringPair objects.
            Set result = new LinkedHashSet();

            for(int i = 0; i < this.size; ++i) {
                StringPair stringStringPair = new StringPair(this.keys[i], this.values[i]);
                result.add(stringStringPair);
            }

            return result;
        }
    }

    @Override
    public final void forEach(TwoArgFunction body) {
        int index = 0;

        // Passes the stored lists themselves, in index order.
        for(int size = this.size; index < size; ++index) {
            body.invoke(this.keys[index], this.values[index]);
        }

    }

    @Override
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override
    public String toString() {
        // The printed flag is the negation of caseInsensitive, so a case-sensitive instance prints
        // case=true.
        return "StringValues(case=" + !this.caseInsensitive + ") " + this.entries();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            // Equal only to another StringValues with the same case mode and an equal entries set,
            // so the same content in the two modes compares unequal.
            if (other instanceof StringValues) {
                boolean otherCaseInsensitive = ((StringValues) other).isCaseInsensitive();
                if (this.caseInsensitive == otherCaseInsensitive) {
                    return this.entries().equals(((StringValues) other).entries());
                }
            }

            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a case-insensitive instance
        // starts from 1231 * 961 before the entries' set hash is added; this matches equals, which
        // also compares the flag and entries.
        int result = Boolean.hashCode(this.caseInsensitive) * 961;
        result = result + this.entries().hashCode();
        return result;
    }

    /**
     * Empty input leaves every array at length zero. Otherwise the two branches differ only in
     * whether keys are merged by case before indexing.
     */
    public StringValuesImpl(boolean caseInsensitive, Map<String, ? extends List<String>> values) {
        this.caseInsensitive = caseInsensitive;
        if (!values.isEmpty()) {
            if (!caseInsensitive) {
                this.size = values.size();
                this.keys = new String[this.size];
                this.values = (List[]) (new List[this.size]);
                // The bucket count is derived from the entry count so that the masks here and in
                // getValues stay within the array.
                int bucketsCount = SsoApiHelper.nextPowerOfTwo(this.size);
                int[] buckets = (new int[bucketsCount]);
                int index = 0;
                int limit = buckets.length;

                // Every bucket and chain slot starts at -1, the end marker that stops the lookup
                // loop in getValues.
                while (index < limit) {
                    buckets[index] = -1;
                    ++index;
                }

                this.buckets = buckets;
                int[] chain = (new int[this.size]);
                index = 0;
                limit = chain.length;

                while (index < limit) {
                    chain[index] = -1;
                    ++index;
                }

                this.chain = chain;
                index = ZERO_INDEX;
                Iterator entryIterator = values.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    Map.Entry<String, ? extends List<String>> entry = (Map.Entry) entryIterator.next();
                    String name = entry.getKey();
                    List list = entry.getValue();
                    this.keys[index] = name;

                    List[] currList = this.values;
                    int currListSize = list.size();
                    // Copies element by element into a new list of the same size.
                    List currCopiedList = new ArrayList(currListSize);

                    for (int i = 0; i < currListSize; ++i) {
                        currCopiedList.add((String) list.get(i));
                    }

                    currList[index] = currCopiedList;

                    String keyString = name;
                    // Must use hashKey, the function getValues uses, or lookups would search the
                    // wrong bucket.
                    int keyHashCode = StringValuesImpl.this.hashKey(keyString);
                    int bucket = keyHashCode & bucketsCount - 1;
                    int current = this.buckets[bucket];
                    // Prepends the entry to its bucket, so the old head becomes this entry's
                    // successor. Entries 0 and 2 both in bucket 1 leave buckets[1] = 2, chain[2] =
                    // 0 and chain[0] = -1.
                    this.chain[index] = current;
                    this.buckets[bucket] = index;
                    ++index;

                }

            } else {
                // The merge map starts from its shared empty hash, key and value arrays.
                CaseInsensitiveMap caseInsensitiveMap = new CaseInsensitiveMap();
                caseInsensitiveMap.hashes = CaseInsensitiveMap.EMPTY_HASHES;
                caseInsensitiveMap.keys = CaseInsensitiveMap.EMPTY_KEYS;
                caseInsensitiveMap.values = CaseInsensitiveMap.EMPTY_VALUES;
                Iterator entryItr = values.entrySet().iterator();

                // Merge value lists of keys that differ only in case
                while (entryItr.hasNext()) {
                    Map.Entry<String, ? extends List<String>> entry = (Map.Entry) entryItr.next();
                    String name = (String) entry.getKey();
                    List list = (List) entry.getValue();
                    List<String> currValue = (List) caseInsensitiveMap.get(name);
                    if (currValue != null) {
                        caseInsensitiveMap.insertEntry(name, ListUtils3.plus(currValue, list));
                    } else {
                        caseInsensitiveMap.insertEntry(name, list);
                    }
                }

                // The size and all arrays come from the merged map, not the input map.
                this.size = caseInsensitiveMap.size;
                this.keys = new String[this.size];
                this.values = (List[]) (new List[this.size]);
                int bucketsCount = SsoApiHelper.nextPowerOfTwo(this.size);
                this.buckets = (new int[bucketsCount]);
                int index = 0;
                int limit = this.buckets.length;

                while (index < limit) {
                    this.buckets[index] = -1;
                    ++index;
                }

                this.chain = (new int[this.size]);
                index = 0;
                limit = this.chain.length;

                while (index < limit) {
                    this.chain[index] = -1;
                    ++index;
                }

                index = ZERO_INDEX;
                // Indexes follow the merged map's iteration order; the chain insertion below is
                // the same as in the case-sensitive branch.
                entryItr = caseInsensitiveMap.entrySet().iterator();

                while (entryItr.hasNext()) {
                    Map.Entry<String, ? extends List<String>> entry = (Map.Entry) entryItr.next();
                    String name = (String) entry.getKey();
                    List<String> list = (List) entry.getValue();
                    this.keys[index] = name;

                    List[] currList = this.values;
                    int currListSize = list.size();
                    List currCopiedList = new ArrayList(currListSize);

                    for (int i = 0; i < currListSize; ++i) {
                        currCopiedList.add((String) list.get(i));
                    }

                    currList[index] = currCopiedList;

                    String keyString = name;
                    int keyHashCode = StringValuesImpl.this.hashKey(keyString);
                    int bucket = keyHashCode & bucketsCount - 1;
                    int current = this.buckets[bucket];
                    this.chain[index] = current;
                    this.buckets[bucket] = index;
                    ++index;
                }
            }
        } else {
            // Zero-length arrays; getValues and entries check size before touching them.
            this.keys = new String[ZERO_INDEX];
            this.values = (List[]) (new List[ZERO_INDEX]);
            this.buckets = new int[ZERO_INDEX];
            this.chain = new int[ZERO_INDEX];
            this.size = ZERO_INDEX;
        }
    }

    /**
     * Keys that match under the lookup rule must land in the same bucket. The constructor also
     * calls this, after caseInsensitive has been assigned.
     */
    public final int hashKey(String key) {
        if (this.caseInsensitive) {
            // Lower-cased hash so keys differing only in case share a bucket
            int length = key.length();
            int hash = 0;
            for (int i = 0; i < length; i++) {
                // The same multiply-by-31 form as String.hashCode, applied to lower-cased
                // characters: "Ab" and "aB" both give 97 * 31 + 98 = 3105.
                hash = hash * 31 + Character.toLowerCase(key.charAt(i));
            }
            return hash;
        }
        // Case-sensitive mode uses String.hashCode directly, so "Ab" gives 65 * 31 + 98 = 2113.
        return key.hashCode();
    }
}
