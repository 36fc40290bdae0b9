/*
 * Describes one form field: an immutable key, declared type and caption, many mutable display and
 * behavior settings changed through plain setters, and an optional list of child fields with a
 * parent link. The constructor fills in defaults. The query methods combine the declared type with
 * the emptyText setting or the child list to decide coordinate display and summarizability, and
 * resolveType picks the type used for sub-forms.
 */
package unnamed;

import java.util.List;
import java.util.Objects;

public final class FormField3 {
	public final String key;
	public final FieldType3 type;
	public final String caption;
	/**
	 * Starts equal to type; resolveType never reads it.
	 */
	public FieldType3 effectiveType;
	public String hint;
	public String emptyValue;
	public boolean readOnly;
	public boolean mandatory;
	public boolean autoSave;
	public String trueText;
	public String falseText;
	public String emptyText;
	public String separator;
	public String timeFormat;
	public long cacheTime;
	public TagInfo layout;
	public String defaultValue;
	public String prefix;
	public String unit;
	public int order;
	public boolean visible;
	public String outputFormat;
	public int maxLength;
	public boolean showLabel;
	public boolean showBorder;
	public boolean showHeader;
	public FieldSource renderer;
	public FormField2 validator;
	public FieldFormatter formatter;
	public FieldFormatter converter;
	public String displayName;
	public String placeholder;
	public Integer precision;
	public boolean multiline;
	public boolean wrap;
	public boolean sortable;
	public boolean filterable;
	public boolean sticky;
	public boolean expandable;
	public boolean scrollable;
	public boolean enabled;
	public boolean hidden;
	public boolean collapsible;
	public boolean searchable;
	public ColumnPosition listener;

	public List children;
	public FormField3 parent;
	/**
	 * Read only by resolveType, and only while type is SUB_FORM.
	 */
	public FieldType3 subFormType;

	public FormField3(String key, FieldType3 type, String caption) {
		Objects.requireNonNull(key);
		Objects.requireNonNull(type);
		Objects.requireNonNull(caption);
		this.key = key;
		this.type = type;
		this.caption = caption;
		// Defaults: cacheTime -1; visible, showLabel, showBorder and showHeader true; every other
		// boolean false (enabled included); order and maxLength 0; the unset references null.
		this.effectiveType = type;
		this.emptyValue = "-1";
		this.trueText = "true";
		this.falseText = "false";
		this.emptyText = "";
		this.separator = ", ";
		this.timeFormat = "HH:mm:ss";
		this.cacheTime = -1L;
		this.visible = true;
		this.outputFormat = "html";
		this.showLabel = true;
		this.showBorder = true;
		this.showHeader = true;
	}

	public final FieldType3 getType() {
		return this.type;
	}

	/**
	 * True only for NAME or ADDRESS, by reference comparison.
	 */
	public final boolean isNameOrAddressType() {
		return FieldType3.NAME == this.type || FieldType3.ADDRESS == this.type;
	}

	/**
	 * Needs type ADDRESS and emptyText equal to one of the two coordinate strings; the literal is
	 * on the left, so a null emptyText gives false instead of throwing.
	 */
	public final boolean isCoordinateDisplay() {
		return FieldType3.ADDRESS == this.type
				&& ("SHOW_AS_DECIMAL_COORDINATES".equals(emptyText) || "SHOW_AS_DMS_COORDINATES".equals(emptyText));
	}

	/**
	 * Hidden fields never qualify. Otherwise the field needs at least one child and must be NAME,
	 * or ADDRESS with emptyText SHOW_AS_TEXT; e.g. an ADDRESS field with two children and the
	 * default empty emptyText returns false.
	 */
	public final boolean isSummarizable() {
		if (this.hidden) {
			return false;
		}
		if (this.children != null && this.children.size() > 0) {
			return FieldType3.NAME == this.type
					|| (FieldType3.ADDRESS == this.type && "SHOW_AS_TEXT".equals(emptyText));
		}
		return false;
	}

	/**
	 * Linear search by key that returns the first match, so with duplicate keys the earliest child
	 * wins. A null or empty key, or a null child list, returns null without scanning. Each element
	 * is cast to FormField3, so an element of another type throws ClassCastException.
	 */
	public final FormField3 findChild(String str) {
		if (str != null && str.length() > 0 && this.children != null) {
			for (FormField3 formField3 : (List<FormField3>) this.children) {
				if (str.equals(formField3.key)) {
					return formField3;
				}
			}
			return null;
		}
		return null;
	}

	/**
	 * enabled starts false, so a field stays disabled until this is called with true.
	 */
	public final void setEnabled(boolean z) {
		this.enabled = z;
	}

	public final void setVisible(boolean z) {
		this.visible = z;
	}

	public final void setShowBorder(boolean z) {
		this.showBorder = z;
	}

	public final void setShowHeader(boolean z) {
		this.showHeader = z;
	}

	public final void setListener(ColumnPosition fieldListener) {
		this.listener = fieldListener;
	}

	public final void setRenderer(FieldSource fieldSource) {
		this.renderer = fieldSource;
	}

	public final void setPlaceholder(String str) {
		this.placeholder = str;
	}

	public final void setDisplayName(String str) {
		this.displayName = str;
	}

	public final void setAutoSave(boolean z) {
		this.autoSave = z;
	}

	public final void setCollapsible(boolean z) {
		this.collapsible = z;
	}

	/**
	 * Returns subFormType only for SUB_FORM fields that have one set; in every other case it
	 * returns the declared type.
	 */
	public final FieldType3 resolveType() {
		if (this.type == FieldType3.SUB_FORM && this.subFormType != null) {
			return this.subFormType;
		}
		return this.type;
	}

	public final void setPrecision(Integer num) {
		this.precision = num;
	}

	public final void setSeparator(String str) {
		this.separator = str;
	}

	public final void setLayout(TagInfo tagInfo) {
		this.layout = tagInfo;
	}

	/**
	 * The value is kept in prefix.
	 */
	public final void setFormat(String str) {
		this.prefix = str;
	}

	public final void setMultiline(boolean z) {
		this.multiline = z;
	}

	public final void setOutputFormat(String str) {
		this.outputFormat = str;
	}

	public final void setUnit(String str) {
		this.unit = str;
	}

	public final void setReadOnly(boolean z) {
		this.readOnly = z;
	}

	public final void setWrap(boolean z) {
		this.wrap = z;
	}

	public final void setScrollable(boolean z) {
		this.scrollable = z;
	}

	public final void setSortable(boolean z) {
		this.sortable = z;
	}

	/**
	 * Starts at -1 until set here.
	 */
	public final void setCacheTime(long j) {
		this.cacheTime = j;
	}

	public final void setHint(String str) {
		this.hint = str;
	}

	public final void setDefaultValue(String str) {
		this.defaultValue = str;
	}

	public final void setSticky(boolean z) {
		this.sticky = z;
	}

	public final void setFilterable(boolean z) {
		this.filterable = z;
	}

	public final void setExpandable(boolean z) {
		this.expandable = z;
	}

	public final void setMaxLength(int i) {
		this.maxLength = i;
	}

	public final void setHidden(boolean z) {
		this.hidden = z;
	}

	public final void setSubFormType(FieldType3 fieldType3) {
		this.subFormType = fieldType3;
	}
}
