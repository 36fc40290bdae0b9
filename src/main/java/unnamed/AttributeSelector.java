/*
 * Models one attribute selector whose integer operator code picks both how it matches and how it
 * prints. Codes 0 to 5 stand for =, *=, ~=, |=, $= and !=, and any other code stands for ^=. The
 * first constructor parses a raw key and value, and when modernMode is off it also normalizes
 * them. The second takes its values as given and switches on legacyMode. matchesAttribute picks
 * one of three paths: modernMode first, then legacyMode, then a plain path with its own rules for
 * each operator.
 */
package unnamed;

public final class AttributeSelector extends ModeSwitchedFilter
{
	public final int operator;
	public final String attributeName;
	public final String attributeValue;
	public final char quoteChar;
	public final boolean legacyMode;
	public final CaseSensitivity caseSensitivity;

	public AttributeSelector(String key, String value, int operator)
	{
		super(0);
		this.operator = operator;
		InsertionAdapterBase.requireNonNull(key);

		// The key is rejected if null, then normalized. When modernMode is off, the name is also
		// passed through SheetDefaults.normalizeName.
		String attrName = IdentifierUtils.normalize(key);

		this.attributeName = !this.modernMode ? SheetDefaults.normalizeName(attrName) : attrName;

		// A value counts as quoted only when its first and last characters are the same quote. For
		// example, 'abc' gives quoteChar ' and attributeValue abc. A lone ' passes both tests, and
		// the length check below then rejects it.
		boolean isQuoted =
				(value.startsWith("'") && value.endsWith("'")) ||
						(value.startsWith("\"") && value.endsWith("\""));

		// A quoteChar of 0 means the value was unquoted. toSelectorString reads this field later
		// to choose which quote to print.
		this.quoteChar = isQuoted ? value.charAt(0) : 0;

		String attrValue = value;
		if (isQuoted)
		{
			InsertionAdapterBase.checkArgument(value.length() > 1, "Quoted value must have content");
			attrValue = value.substring(1, value.length() - 1);
		}

		this.attributeValue = !this.modernMode ? SheetDefaults.normalizeValue(attrValue) : attrValue;

		this.caseSensitivity = CaseSensitivity.Default;
		this.legacyMode = false;
	}

	/**
	 * Keeps the name, value and sensitivity exactly as given. quoteChar is 0, and legacyMode is
	 * true, which routes matching through the legacy branch.
	 */
	public AttributeSelector(String attributeName, String attributeValue, CaseSensitivity caseSensitivity, int operator)
	{
		super(0);
		this.operator = operator;
		this.attributeName = attributeName;
		this.attributeValue = attributeValue;
		this.caseSensitivity = caseSensitivity;
		this.legacyMode = true;
		this.quoteChar = 0;
	}

	/**
	 * Returns a weight for each operator code. Any code outside 0 to 5 falls to the default of 4,
	 * the same as codes 3 and 4.
	 */
	@Override
	public final int getPrecedence()
	{
		switch (this.operator)
		{
			case 0:
				return 3;
			case 1:
				return 6;
			case 2:
				return 8;
			case 3:
				return 4;
			case 4:
				return 4;
			case 5:
				return 3;
			default:
				return 4;
		}
	}

	@Override
	public final boolean testPair(HtmlElement element, HtmlAttributeNode attr)
	{
		// Any code outside 0 to 5 matches as StartsWith, which agrees with the ^= that toString
		// prints for the same codes.
		switch (this.operator)
		{
			case 0:
				return matchesAttribute(element, attr, AttributeOperator.Equals);
			case 1:
				return matchesAttribute(element, attr, AttributeOperator.Contains);
			case 2:
				return matchesAttribute(element, attr, AttributeOperator.ContainsToken);
			case 3:
				return matchesAttribute(element, attr, AttributeOperator.DashMatch);
			case 4:
				return matchesAttribute(element, attr, AttributeOperator.EndsWith);
			case 5:
				return matchesAttribute(element, attr, AttributeOperator.NotEquals);
			default:
				return matchesAttribute(element, attr, AttributeOperator.StartsWith);
		}
	}

	/**
	 * Uses two output styles. In legacy or modern mode, the name and value are escaped, an empty
	 * value prints as "", and " i" or " s" is appended for an explicit sensitivity. Otherwise the
	 * value is quoted only when CreatorUtils.isNumericOrStringLiteral accepts it.
	 */
	public final String toSelectorString(String op)
	{
		if (this.legacyMode || modernMode)
		{
			String value = attributeValue.isEmpty()
					? "\"\""
					: CssEscaper.escape(attributeValue);

			final String flag = caseSensitivity == CaseSensitivity.Insensitive ? " i"
					: caseSensitivity == CaseSensitivity.Sensitive ? " s"
					: "";

			StringBuilder builder = ObjectUtils.buildStringQuint(
					"[",
					CssEscaper.escape(attributeName),
					op,
					value,
					flag);

			builder.append("]");
			return builder.toString();
		}

		String value;
		if (CreatorUtils.isNumericOrStringLiteral(attributeValue))
		{
			char quote = this.quoteChar;
			// With no quote captured at parse time, a double quote is used unless the value
			// contains one. For example, an accepted value a"b with = prints as [name='a"b'].
			if (quote == 0)
			{
				quote = '"';
				if (attributeValue.indexOf('"') >= 0)
				{
					quote = '\'';
				}
			}
			value = quote + attributeValue + quote;
		}
		else
		{
			value = attributeValue;
		}

		return StringFormatter.concatFive("[", attributeName, op, value, "]");
	}

	public final boolean matchesAttribute(HtmlElement element, HtmlAttributeNode attr, AttributeOperator matchOperator)
	{
		String value = null;
		boolean ignoreCase = caseSensitivity == CaseSensitivity.Insensitive;

		if (modernMode)
		{
			// In modern mode with Default sensitivity, case is ignored only when the element and
			// attribute pass AttributeMatcher.matchesElement and the normalized name matches
			// AttributeMatcher.PATTERN.
			ignoreCase |= caseSensitivity == CaseSensitivity.Default
					&& AttributeMatcher.matchesElement(element, attr)
					&& IdentifierUtils.matches(SheetDefaults.normalizeName(attributeName), AttributeMatcher.PATTERN);

			value = modernMode
					? AttributeMatcher.getAttributeValue(
					attr,
					attributeName,
					AttributeMatcher.matchesElement(element, attr))
					: attr.hasAttribute(SheetDefaults.normalizeName(attributeName))
					? attr.getAttribute(SheetDefaults.normalizeName(attributeName))
					: null;

			return AttributeMatcher.compareValues(value, attributeValue, matchOperator, ignoreCase);
		}

		if (legacyMode)
		{
			String attrName = SheetDefaults.normalizeName(attributeName);

			value = attr.hasAttribute(attrName)
					? attr.getAttribute(attrName)
					: null;

			String expectedValue = attributeValue;

			// With Default sensitivity, both the stored value and the expected value are
			// normalized before comparing. A missing attribute stays null.
			if (caseSensitivity == CaseSensitivity.Default)
			{
				value = value != null ? SheetDefaults.normalizeValue(value) : null;
				expectedValue = SheetDefaults.normalizeValue(expectedValue);
			}

			return AttributeMatcher.compareValues(value, expectedValue, matchOperator, ignoreCase);
		}

		// On the plain path, != compares the raw name's value ignoring case and does not check
		// first that the attribute exists.
		if (matchOperator == AttributeOperator.NotEquals)
		{
			return !attributeValue.equalsIgnoreCase(attr.getAttribute(attributeName));
		}

		String attrName = SheetDefaults.normalizeName(attributeName);

		value = attr.hasAttribute(attrName)
				? attr.getAttribute(attrName)
				: null;

		// A missing attribute fails every remaining plain-path operator.
		if (value == null)
		{
			return false;
		}

		switch (matchOperator)
		{
			case Equals:
				// Equals ignores case. The three tests below normalize only the element's value
				// and compare it against attributeValue unchanged.
				return attributeValue.equalsIgnoreCase(value);

			case StartsWith:
				return SheetDefaults.normalizeValue(value).startsWith(attributeValue);

			case EndsWith:
				return SheetDefaults.normalizeValue(value).endsWith(attributeValue);

			case Contains:
				return SheetDefaults.normalizeValue(value).contains(attributeValue);

			// ContainsToken, DashMatch and Equals-like codes not listed here reach
			// ArgumentErrors.throwIllegalArgumentWithValue with this message prefix.
			default:
				ArgumentErrors.throwIllegalArgumentWithValue(matchOperator, "Unknown legacy attribute operator: ");
				return false;
		}
	}

	@Override
	public final String toString()
	{
		switch (operator)
		{
			case 0:
				return toSelectorString("=");
			case 1:
				return toSelectorString("*=");
			case 2:
				return toSelectorString("~=");
			case 3:
				return toSelectorString("|=");
			case 4:
				return toSelectorString("$=");
			case 5:
				return toSelectorString("!=");
			default:
				return toSelectorString("^=");
		}
	}
}
