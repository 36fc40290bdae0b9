/*
 * Value holder for one settings section: a header, a list of items and a developer-section flag,
 * with value-based equals, hashCode and toString.
 */
package unnamed;

import java.util.ArrayList;

public final class SettingsSectionData {
    public final SectionHeader header;
    /**
     * The list is stored as given, not copied, so later changes to it affect equals and hashCode.
     */
    public final ArrayList items;
    public final boolean isDeveloperSection;

    public SettingsSectionData(SectionHeader sectionHeader, ArrayList arrayList, boolean z) {
        this.header = sectionHeader;
        this.items = arrayList;
        this.isDeveloperSection = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SettingsSectionData)) {
            return false;
        }
        SettingsSectionData settingsSectionData = (SettingsSectionData) obj;
        return StringUtils3.areEqual(this.header, settingsSectionData.header) && StringUtils3.areEqual(this.items, settingsSectionData.items) && this.isDeveloperSection == settingsSectionData.isDeveloperSection;
    }

    public final int hashCode() {
        // The hash is (header × 31 + items) × 31 + the flag hash, where the flag adds 1231 for
        // true or 1237 for false. A null header or items list makes this throw.
        return Boolean.hashCode(this.isDeveloperSection) + ((this.items.hashCode() + (this.header.hashCode() * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("SettingsSection(header=");
        sb.append(this.header);
        sb.append(", items=");
        sb.append(this.items);
        sb.append(", isDeveloperSection=");
        return ToastUtil.appendAll(")", sb, this.isDeveloperSection);
    }
}
