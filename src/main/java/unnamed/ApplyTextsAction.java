/*
 * Copies a stored title and list of record ids onto a FormTemplate, also setting the template's
 * viewMode from the inherited mode field.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class ApplyTextsAction extends ValueReader {
    public final String key;
    public final String title;
    public final ArrayList<String> recordIds;

    public ApplyTextsAction(
            @NonNull String key, @NonNull String title, @NonNull ArrayList<String> recordIds) {
        super();
        // getClass() is used as a null check, so a null key or title throws NullPointerException
        // here, before any field is assigned.
        key.getClass();
        this.key = key;
        title.getClass();
        this.title = title;
        this.recordIds = recordIds;
    }

    @Override
    public final void applyTo(@NonNull FormTemplate formTemplate) {
        formTemplate.getClass();
        formTemplate.viewMode = mode;
        String str = this.title;
        str.getClass();
        formTemplate.header = str;
        ArrayList<String> arrayList = this.recordIds;
        // Ids are appended to the template's existing list rather than replacing it; a null entry
        // throws at the getClass() check below after earlier ids were already added.
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            String str2 = arrayList.get(i);
            str2.getClass();
            formTemplate.recordIds.add(str2);
        }
    }
}
