/*
 * Moves a cursor or selection over an editor state's text. The current selection is a packed long,
 * read as high and low 32-bit halves, and every move rewrites it through setSelectionRange.
 * offsetMapping converts offsets between the original and transformed text for layout queries.
 * Methods that need layout return null or leave the selection unchanged when no layout was
 * supplied. horizontalState caches the x position for vertical moves, and horizontal moves clear
 * it.
 */
package unnamed;

import java.util.List;

public final class TextCursorController
{
	public final AnnotatedString_1 originalText;

	public final long initialSelection;

	public final TextLayoutInfo layoutResult;

	public final OffsetMapping offsetMapping;

	public final OptionalScale horizontalState;

	/**
	 * Starts equal to initialSelection. The cursor is read from its low 32 bits, and the anchor
	 * from the high 32 bits via >>32.
	 */
	public long selection;

	public final AnnotatedString_1 displayText;

	public final Event editorState;

	public final OffsetClamper layoutRequest;

	public TextCursorController(Event editorState, OffsetMapping offsetMapping, OffsetClamper layoutRequest, OptionalScale horizontalState)
	{
		AnnotatedString_1 originalText = editorState.text;
		long initialSelection = editorState.selection;

		// A null layoutRequest leaves layoutResult null, which turns every layout-based method
		// into a no-op or a null result.
		TextLayoutInfo layoutResult = null;
		if (layoutRequest != null)
		{
			layoutResult = layoutRequest.layout;
		}
		this.originalText = originalText;
		this.initialSelection = initialSelection;
		this.layoutResult = layoutResult;
		this.offsetMapping = offsetMapping;
		this.horizontalState = horizontalState;
		this.selection = this.initialSelection;
		this.displayText = this.originalText;
		this.editorState = editorState;
		this.layoutRequest = layoutRequest;
	}

	/**
	 * For a collapsed selection, block supplies at most one command, and a null command gives a
	 * null list. Otherwise the selection is deleted: an empty commit followed by a collapse at its
	 * minimum. For example, a selection of 3..7 gives commit "" and then selection 3,3.
	 */
	public final List createHandles(UnaryFunction block)
	{
		if (TextRange.isCollapsed(this.selection))
		{
			EditCommand command = (EditCommand) block.invoke(this);
			if (command != null)
			{
				return ListUtils4.singletonList(command);
			}
			return null;
		}
		else
		{
			return ListUtils4.listOf(new EditCommand[]
					{
							new CommitTextCommand("", 0),
							new SetSelectionCommand(TextRange.getMin(this.selection), TextRange.getMin(this.selection))
					});
		}
	}

	/**
	 * Maps the selection's maximum into layout space, finds its line, takes that line's boundary
	 * with the true flag, and maps the result back.
	 */
	public final Integer getLineEndOffset()
	{
		TextLayoutInfo layoutResult = this.layoutResult;
		if (layoutResult != null)
		{
			LayoutResult1 layout = layoutResult.layout;
			int max = TextRange.getMax(this.selection);
			OffsetMapping offsetMapping = this.offsetMapping;
			return offsetMapping.toOriginal(layout.getLineBoundary(layout.getLineForOffset(offsetMapping.toTransformed(max)), true));
		}
		return null;
	}

	public final Integer getLineStartOffset()
	{
		TextLayoutInfo layoutResult = this.layoutResult;
		if (layoutResult != null)
		{
			int min = TextRange.getMin(this.selection);
			OffsetMapping offsetMapping = this.offsetMapping;
			int transformed = offsetMapping.toTransformed(min);
			return offsetMapping.toOriginal(layoutResult.getLineStart(layoutResult.layout.getLineForOffset(transformed)));
		}
		return null;
	}

	/**
	 * Starting from the transformed cursor offset, steps forward one character at a time until a
	 * word ends after the current position, then maps that word end back. Reaching the length of
	 * originalText returns that length unmapped.
	 */
	public final Integer getNextLineOffset()
	{
		TextLayoutInfo layoutResult = this.layoutResult;
		if (layoutResult != null)
		{
			int i = getCursorOffset();
			while (true)
			{
				AnnotatedString_1 annotatedString_ = this.originalText;
				if (i >= annotatedString_.text.length())
				{
					i = annotatedString_.text.length();
					break;
				}
				// The index passed to getWordBounds is min(i, length - 1), so a position at the
				// very end still queries the last character.
				int length = this.displayText.text.length() - 1;
				if (i <= length)
				{
					length = i;
				}
				long j = layoutResult.getWordBounds(length);
				int zero = TextRange.zero;
				// The low 32 bits of the packed bounds are taken as the word end. If that end does
				// not pass i, the search moves one character on.
				int i2 = (int) (j & 4294967295L);
				if (i2 <= i)
				{
					i++;
				}
				else
				{
					i = this.offsetMapping.toOriginal(i2);
					break;
				}
			}
			return Integer.valueOf(i);
		}
		return null;
	}

	/**
	 * Mirrors getNextLineOffset going backwards. It uses the high 32 bits (the word start) and
	 * stops at 0.
	 */
	public final Integer getPreviousLineOffset()
	{
		TextLayoutInfo layoutResult = this.layoutResult;
		if (layoutResult != null)
		{
			int i = getCursorOffset();
			while (true)
			{
				if (i <= 0)
				{
					i = 0;
					break;
				}
				int length = this.displayText.text.length() - 1;
				if (i <= length)
				{
					length = i;
				}
				long j = layoutResult.getWordBounds(length);
				int zero = TextRange.zero;
				int i2 = (int) (j >> 32);
				if (i2 >= i)
				{
					i--;
				}
				else
				{
					i = this.offsetMapping.toOriginal(i2);
					break;
				}
			}
			return Integer.valueOf(i);
		}
		return null;
	}

	public final boolean isLtrAtCursor()
	{
		TextLayoutInfo layoutResult = this.layoutResult;
		// Without a layout the value is null, treated as false, so the cursor is considered
		// left-to-right.
		Boolean valueOf = layoutResult != null ? Boolean.valueOf(layoutResult.getTextDirection(getCursorOffset()) == TextLine.Rtl) : null;
		return !Boolean.valueOf(valueOf == null ? false : valueOf.booleanValue()).booleanValue();
	}

	/**
	 * Returns the offset reached by moving i lines from the cursor. The first call caches the left
	 * x of the cursor's character, and later calls reuse it so the column is kept across repeated
	 * moves. A move above the first line gives 0, and one past the last line gives the text
	 * length.
	 */
	public final int getVerticalMoveOffset(TextLayoutInfo layoutInfo, int i)
	{
		int cursorOffset = getCursorOffset();
		OptionalScale optionalScale = this.horizontalState;
		if (optionalScale.scale == null)
		{
			FloatRect charBox = layoutInfo.getCharBox(cursorOffset);
			optionalScale.scale = Float.valueOf(charBox.left);
		}
		LayoutResult1 layoutResult = layoutInfo.layout;
		int lineForOffset = layoutResult.getLineForOffset(cursorOffset) + i;
		if (lineForOffset < 0)
		{
			return 0;
		}
		if (lineForOffset >= layoutResult.lineCount)
		{
			return this.displayText.text.length();
		}
		float lineTop = layoutResult.getLineTop(lineForOffset) - 1.0F;
		Number number = optionalScale.scale;
		number.getClass();
		float floatValue = number.floatValue();
		// If the cached x lies past the target line's right edge (left-to-right) or left edge
		// (right-to-left), the result is the line's end boundary instead of a hit test.
		if ((isLtrAtCursor() && floatValue >= layoutInfo.getRightEdge(lineForOffset)) || (!isLtrAtCursor() && floatValue <= layoutInfo.getLeftEdge(lineForOffset)))
		{
			return layoutResult.getLineBoundary(lineForOffset, true);
		}
		// Packs x into the high 32 bits and y, one unit above the target line's top, into the low
		// 32 bits as raw float bits.
		long floatToRawIntBits = ((long) Float.floatToRawIntBits(number.floatValue()) << 32) | (Float.floatToRawIntBits(lineTop) & 4294967295L);
		int offsetForPosition = layoutResult.getOffsetForPosition(floatToRawIntBits);
		return this.offsetMapping.toOriginal(offsetForPosition);
	}

	/**
	 * Moves by i pages. It hit-tests at the cursor character's left x and at its top plus i times
	 * the height of the endAnchor box relative to startAnchor, using a zero box if either anchor
	 * is missing. For example, a top of 40, a height of 300 and i = 1 probe y = 340.
	 */
	public final int getOffsetForPoint(OffsetClamper layoutRequest, int i)
	{
		LayoutCoordinates layoutCoordinates = layoutRequest.startAnchor;
		TextLayoutInfo textLayoutInfo = layoutRequest.layout;
		FloatRect floatRect;
		if (layoutCoordinates != null)
		{
			LayoutCoordinates layoutCoordinates2 = layoutRequest.endAnchor;
			floatRect = layoutCoordinates2 != null ? layoutCoordinates2.localBoundingBoxOf(layoutCoordinates, true) : null;
			if (floatRect == null)
			{
				floatRect = FloatRect.Zero;
			}
		}
		else
		{
			floatRect = FloatRect.Zero;
		}
		long j = this.editorState.selection;
		int zero = TextRange.zero;
		OffsetMapping offsetMapping = this.offsetMapping;
		FloatRect charBox = textLayoutInfo.getCharBox(offsetMapping.toTransformed((int) (j & 4294967295L)));
		float f = charBox.left;
		float f2 = charBox.top;
		long j2 = floatRect.getPackedHeight();
		float height = Float.intBitsToFloat((int) (j2 & 4294967295L));
		return offsetMapping.toOriginal(textLayoutInfo.layout.getOffsetForPosition(((long) Float.floatToRawIntBits(f) << 32) | (Float.floatToRawIntBits((height * i) + f2) & 4294967295L)));
	}

	/**
	 * Clears the cached x. When the cursor is left-to-right it moves to the next word boundary,
	 * otherwise to the previous one. A result of -1 means no boundary was found, and the selection
	 * is left unchanged.
	 */
	public final void moveToPreviousWord()
	{
		OptionalScale optionalScale = this.horizontalState;
		optionalScale.scale = null;
		AnnotatedString_1 annotatedString_ = this.displayText;
		if (annotatedString_.text.length() > 0)
		{
			if (isLtrAtCursor())
			{
				moveToNextWord();
			}
			else
			{
				optionalScale.scale = null;
				if (annotatedString_.text.length() > 0)
				{
					String str = annotatedString_.text;
					long j = this.selection;
					int zero = TextRange.zero;
					int findPreviousWordBoundary = TextSearch.findPreviousWordBoundary((int) (j & 4294967295L), str);
					if (findPreviousWordBoundary != -1)
					{
						setSelectionRange(findPreviousWordBoundary, findPreviousWordBoundary);
					}
				}
			}
		}
	}

	/**
	 * Collapses to the line end after the selection's maximum. When already at a line end other
	 * than the text end, it searches again from the next character, so repeated calls advance line
	 * by line.
	 */
	public final void moveToNextBoundary()
	{
		this.horizontalState.scale = null;
		String str = this.displayText.text;
		String str2 = this.displayText.text;
		if (str.length() > 0)
		{
			int findLineEnd = CompatUtils.findLineEnd(TextRange.getMax(this.selection), str2);
			if (findLineEnd == TextRange.getMax(this.selection) && findLineEnd != str2.length())
			{
				findLineEnd = CompatUtils.findLineEnd(findLineEnd + 1, str2);
			}
			setSelectionRange(findLineEnd, findLineEnd);
		}
	}

	public final void moveToNextWord()
	{
		this.horizontalState.scale = null;
		AnnotatedString_1 annotatedString_ = this.displayText;
		if (annotatedString_.text.length() > 0)
		{
			String str = annotatedString_.text;
			long j = this.selection;
			int zero = TextRange.zero;
			int findNextWordBoundary = TextSearch.findNextWordBoundary((int) (j & 4294967295L), str);
			if (findNextWordBoundary != -1)
			{
				setSelectionRange(findNextWordBoundary, findNextWordBoundary);
			}
		}
	}

	/**
	 * Mirrors moveToNextBoundary using the selection's minimum. When already at a line start other
	 * than 0, it steps back one character to reach the previous line's start.
	 */
	public final void moveToPreviousBoundary()
	{
		this.horizontalState.scale = null;
		String str = this.displayText.text;
		String str2 = this.displayText.text;
		if (str.length() > 0)
		{
			int findLineStart = CompatUtils.findLineStart(TextRange.getMin(this.selection), str2);
			if (findLineStart == TextRange.getMin(this.selection) && findLineStart != 0)
			{
				findLineStart = CompatUtils.findLineStart(findLineStart - 1, str2);
			}
			setSelectionRange(findLineStart, findLineStart);
		}
	}

	/**
	 * The reverse of moveToPreviousWord: the previous word boundary when left-to-right, and the
	 * next one otherwise.
	 */
	public final void moveWordByDirection()
	{
		OptionalScale optionalScale = this.horizontalState;
		optionalScale.scale = null;
		AnnotatedString_1 annotatedString_ = this.displayText;
		if (annotatedString_.text.length() > 0)
		{
			if (isLtrAtCursor())
			{
				optionalScale.scale = null;
				if (annotatedString_.text.length() > 0)
				{
					String str = annotatedString_.text;
					long j = this.selection;
					int zero = TextRange.zero;
					int findPreviousWordBoundary = TextSearch.findPreviousWordBoundary((int) (j & 4294967295L), str);
					if (findPreviousWordBoundary != -1)
					{
						setSelectionRange(findPreviousWordBoundary, findPreviousWordBoundary);
					}
				}
			}
			else
			{
				moveToNextWord();
			}
		}
	}

	/**
	 * Does nothing on empty text or when there is no layout, since getLineEndOffset then returns
	 * null.
	 */
	public final void moveToLineEnd()
	{
		this.horizontalState.scale = null;
		if (this.displayText.text.length() > 0)
		{
			Integer lineEndOffset = getLineEndOffset();
			if (lineEndOffset != null)
			{
				int intValue = lineEndOffset.intValue();
				setSelectionRange(intValue, intValue);
			}
		}
	}

	public final void moveToLineStart()
	{
		this.horizontalState.scale = null;
		if (this.displayText.text.length() > 0)
		{
			Integer lineStartOffset = getLineStartOffset();
			if (lineStartOffset != null)
			{
				int intValue = lineStartOffset.intValue();
				setSelectionRange(intValue, intValue);
			}
		}
	}

	/**
	 * Keeps the anchor from the high half of initialSelection and the current low half, extending
	 * the range instead of collapsing it. Empty text leaves it unchanged.
	 */
	public final void extendSelectionFromInitial()
	{
		if (this.displayText.text.length() > 0)
		{
			int zero = TextRange.zero;
			long j = this.initialSelection >> 32;
			long j2 = this.selection;
			this.selection = ComposeUtilsKt.packRange((int) j, (int) (j2 & 4294967295L));
		}
	}

	public final void setSelectionRange(int min, int max)
	{
		this.selection = ComposeUtilsKt.packRange(min, max);
	}

	/**
	 * Takes the low half of the selection as the cursor and maps it into transformed space for
	 * layout queries.
	 */
	public final int getCursorOffset()
	{
		long j = this.selection;
		int zero = TextRange.zero;
		return this.offsetMapping.toTransformed((int) (j & 4294967295L));
	}
}
