/*
 * Maps each TextUtils.TruncateAt ordinal to a switch case number: END to 1, START to 2 and MIDDLE
 * to 3, while every other constant keeps 0.
 */
package unnamed;

import android.text.TextUtils;

public abstract class TextTruncateMap
{
	public static final int[] $SwitchMap$android$text$TextUtils$TruncateAt;

	static
	{
		// The table is sized from values() at run time, so every ordinal present on the device is
		// a valid index.
		int[] values = new int[TextUtils.TruncateAt.values().length];
		// A constant missing at runtime is skipped.
		try
		{
			values[TextUtils.TruncateAt.END.ordinal()] = 1;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			values[TextUtils.TruncateAt.START.ordinal()] = 2;
		}
		catch (NoSuchFieldError e) {}
		try
		{
			values[TextUtils.TruncateAt.MIDDLE.ordinal()] = 3;
		}
		catch (NoSuchFieldError e) {}
		$SwitchMap$android$text$TextUtils$TruncateAt = values;
	}
}
