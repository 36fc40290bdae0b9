/*
 * A FieldType4 whose allowed kinds are fixed to PRIMARY and SECONDARY; the caller supplies name,
 * index and options, while true and 12 are passed through unchanged.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ChoiceFieldType extends FieldType4 {
    public static final List choiceTypes = Collections.unmodifiableList(Arrays.asList(new UnknownFieldSet2[]{UnknownFieldSet2.PRIMARY, UnknownFieldSet2.SECONDARY}));

    public ChoiceFieldType(String str, int i, FieldTypeOptions fieldTypeOptions) {
        super(str, i, choiceTypes, fieldTypeOptions, true, 12);
    }
}
