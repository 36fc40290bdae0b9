/*
 * Lookup tables that turn enum constants into small case numbers for switches over list layout
 * types, resource statuses and extracted field types. Each array is indexed by ordinal and sized
 * to its enum's constant count at run time. Listed constants get 1, 2, 3 and so on in the order
 * written, and any constant not listed keeps 0.
 */
package unnamed;

import com.zoho.creator.ui.base.common.ResourceStatus;

public abstract class EnumSwitchMaps5 {
	public static final int[] $SwitchMap$unnamed$ListLayoutType;
	public static final int[] $SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus;
	public static final int[] $SwitchMap$unnamed$ExtractedFieldType;

	static {
		int[] layoutTypes = new int[ListLayoutType.values().length];
		// Each assignment has its own try, so a constant missing at run time raises
		// NoSuchFieldError and leaves only that entry at 0 while the rest still load.
		try {
			layoutTypes[ListLayoutType.GRID_VIEW.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			layoutTypes[ListLayoutType.LIST_VIEW.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$unnamed$ListLayoutType = layoutTypes;
		int[] statuses = new int[ResourceStatus.values().length];
		try {
			statuses[ResourceStatus.LOADING.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			statuses[ResourceStatus.SUCCESS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			statuses[ResourceStatus.ERROR.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$com$zoho$creator$ui$base$common$ResourceStatus = statuses;
		int[] fieldTypes = new int[ExtractedFieldType.values().length];
		try {
			fieldTypes[ExtractedFieldType.NAME.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			fieldTypes[ExtractedFieldType.PHONE_NUMBER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			fieldTypes[ExtractedFieldType.ADDRESS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			fieldTypes[ExtractedFieldType.DATE.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			fieldTypes[ExtractedFieldType.TIME.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			fieldTypes[ExtractedFieldType.DATE_TIME.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$unnamed$ExtractedFieldType = fieldTypes;
	}
}
