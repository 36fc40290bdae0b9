/*
 * Holds one app's menu icon settings, keyed by a required app id: whether icons show for spaces,
 * sections and components, plus an icon type. equals and hashCode compare the id, the three flags
 * and the icon type. They skip the mutable cachedValue and timestamp, so two instances that differ
 * only in those fields are equal and hash alike. toString labels its output AppMenuConfigTable.
 */
package unnamed;

public final class AppMenuConfig {

	public final String app_id;

	public String cachedValue;

	public final boolean show_component_icons;

	public final boolean show_section_icons;

	public final boolean show_space_icons;

	public final String icon_type;

	public long timestamp;

	public AppMenuConfig(String appId,
						 boolean showSpaceIcons, boolean showSectionIcons, boolean showComponentIcons, String iconType) {
		// Dereferencing appId makes a null id throw here, which lets hashCode call app_id.hashCode
		// without a null check.
		appId.getClass();
		this.app_id = appId;
		this.show_space_icons = showSpaceIcons;
		this.show_section_icons = showSectionIcons;
		this.show_component_icons = showComponentIcons;
		this.icon_type = iconType;
		// The timestamp starts at -1 rather than zero.
		this.timestamp = -1L;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof AppMenuConfig)) return false;

		AppMenuConfig that = (AppMenuConfig) other;
		if (!MediaUtils2.areEqual(this.app_id, that.app_id)) return false;
		if (this.show_space_icons != that.show_space_icons) return false;
		if (this.show_section_icons != that.show_section_icons) return false;
		if (this.show_component_icons != that.show_component_icons) return false;
		return MediaUtils2.areEqual(this.icon_type, that.icon_type);
	}

	@Override
	public int hashCode() {
		int result = this.app_id.hashCode();
		result = result * 31 + Boolean.hashCode(this.show_space_icons);
		result = result * 31 + Boolean.hashCode(this.show_section_icons);
		result = result * 31 + Boolean.hashCode(this.show_component_icons);
		// icon_type may be null and then adds 0, so null and non-null types differ only through
		// this last term.
		return result * 31 + (this.icon_type == null ? 0 : this.icon_type.hashCode());
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("AppMenuConfigTable(app_id=");
		sb.append(this.app_id).append(", show_space_icons=").append(this.show_space_icons)
				.append(", show_section_icons=").append(this.show_section_icons)
				.append(", show_component_icons=").append(this.show_component_icons)
				.append(", icon_type=");
		sb.append(this.icon_type).append(")");
		return sb.toString();
	}
}
