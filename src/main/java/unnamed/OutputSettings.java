/*
 * Mutable output options for serialized markup: escape mode, charset and pretty printing, which is
 * on by default. The initializer fixes the indent at 1, the maximum padding width at 30 and the
 * syntax at html.
 */
package unnamed;

import java.nio.charset.Charset;

public final class OutputSettings implements Cloneable {
	public EscapeMode escapeMode = EscapeMode.base;
	public Charset charset = CharsetDefaults.DEFAULT;
	public boolean prettyPrint = true;
	public final int indentAmount;
	public final int maxPaddingWidth;
	public final MarkupFormat syntax;

	{
		indentAmount = 1;
		maxPaddingWidth = 30;
		syntax = MarkupFormat.html;
	}

	@Override
	public final OutputSettings clone() {
		OutputSettings copy;
		try {
			copy = (OutputSettings) super.clone();
		} catch (CloneNotSupportedException e) {
			MultiTaskDispatcher.wrapInRuntime(e);
			return null;
		}
		copy.charset = Charset.forName(charset.name());
		copy.escapeMode = EscapeMode.valueOf(escapeMode.name());
		return copy;
	}

}
