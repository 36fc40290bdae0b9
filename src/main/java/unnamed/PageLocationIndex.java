/*
 * Holds a list of PageLocation entries along with a type and a row count, and finds entries by
 * field id. createPageLocations pairs two int arrays element by element into TimedPosition objects
 * and fails when their lengths differ. readRequiredField finds a field, checks that its type is
 * allowed and its count is exactly one, and then reads an int from the field's bytes in the
 * entry's byte order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PageLocationIndex extends TimedItem  {

    public static final int NO_INDEX = 0;

    public final int type;
    public final List pageLocations;
    public final long rowCount;
    public Item2 item;
    public ColorSchemes schemes;

    public PageLocationIndex(int i, ArrayList arrayList, long j, long j2) {
        // The superclass receives 12 per list element plus 6; for example, 10 elements give 126.
        super(j, arrayList.size() * 12 + 6);
        this.type = i;
        // The list is wrapped as unmodifiable, so it cannot be changed through this object,
        // although the ArrayList passed in still backs it.
        this.pageLocations = Collections.unmodifiableList(arrayList);
        this.rowCount = j2;
    }

    public static ArrayList createPageLocations(PageLocation pageLocation, PageLocation pageLocation2) throws PageFormatException {
        int[] values = pageLocation.getValues();
        int[] values2 = pageLocation2.getValues();
        if (values.length != values2.length) {
            StringBuilder append = new StringBuilder("offsets.length(").append(values.length).append(") != byteCounts.length(");
            append.append(values2.length);
            append.append(")");
            throw new PageFormatException(append.toString());
        }
        ArrayList arrayList = new ArrayList(values.length);
        for (int i = 0; i < values.length; i++) {
            // Element i of the first array and element i of the second together form one
            // TimedPosition.
            arrayList.add(new TimedPosition(values[i], values2[i]));
        }
        return arrayList;
    }

    public final PageLocation findField(FieldType4 fieldType) {
        List<PageLocation> list = this.pageLocations;
        // The first entry with a matching fieldId wins; a null list or no match returns null.
        if (list != null) {
            for (PageLocation pageLocation : list) {
                if (pageLocation.fieldId == fieldType.fieldId) {
                    return pageLocation;
                }
            }
            return null;
        }
        return null;
    }

    public final int readRequiredField(ChoiceFieldType choiceFieldType) throws PageFormatException {
        PageLocation findField = findField(choiceFieldType);
        if (findField == null) {
            throw new PageFormatException(ViewAndMathUtils.appendTwoStrings(new StringBuilder("Required field \""), choiceFieldType.name, "\" is missing"));
        }
        long j = findField.count;
        UnknownFieldSet2 unknownFieldSet2 = findField.fieldType;
        List list = choiceFieldType.allowedTypes;
        String str = choiceFieldType.name;
        // The field's type must be one of the types the ChoiceFieldType allows, or a
        // PageFormatException names the wrong type code.
        if (!list.contains(unknownFieldSet2)) {
            StringBuilder m = ToastUtil.buildMessage("Required field \"", str, "\" has incorrect type ");
            m.append(unknownFieldSet2.typeCode);
            throw new PageFormatException(m.toString());
        }
        // A count other than 1, including 0, is rejected even when the type is allowed.
        if (j != 1) {
            throw new PageFormatException("Field \"" + str + "\" has wrong count " + j);
        }
        // The int is read from offset 0 of the entry's bytes.
        return BytesUtil.readInt(findField.getBytes(), 0, findField.byteOrder);
    }
}
