/*
 * Draws a rounded background behind each line of text that carries this span, sized to the line's
 * measured text plus padding. The fill paint is a copy of the text paint with its colour set to
 * the background colour.
 */
package com.zoho.creator.a;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannedString;
import android.text.TextPaint;
import android.text.style.LineBackgroundSpan;
import android.text.style.MetricAffectingSpan;

public class CalendarEventTitleSpan implements LineBackgroundSpan {

	/**
	 * A value of 0 turns drawing off, and it is also fully transparent.
	 */
	private int bgColor = 0;
	private int leftPadding = 0, rightPadding = 0, topPadding = 0, bottomPadding = 0;
	private int cornerRadius = 0;
	private TextPaint bgPaint;
	/**
	 * Reused on every draw call, so no rectangle is allocated per line.
	 */
	private RectF rectF = new RectF();

	public CalendarEventTitleSpan(int bgColor, int leftPadding, int topPadding, int rightPadding, int bottomPadding, int cornerRadius) {
		this.bgColor = bgColor;
		this.leftPadding = leftPadding;
		this.rightPadding = rightPadding;
		this.topPadding = topPadding;
		this.bottomPadding = bottomPadding;
		this.cornerRadius = cornerRadius;
	}

	public CalendarEventTitleSpan(String bgColor, int leftPadding, int topPadding, int rightPadding, int bottomPadding, int cornerRadius) {
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
		this(Color.parseColor(bgColor), leftPadding, topPadding, rightPadding, bottomPadding, cornerRadius);
	}

	@Override
	public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lnum) {
		if (bgColor != 0) {
			// Example: with left 0, a measured width of 120 and every padding 8, the rectangle
			// runs from -8 to 128 and reaches 8 above top and 8 below bottom.
			rectF.left = left - leftPadding;
			// The right edge is the left offset plus the measured width of this line plus padding. It
			// does not use the right edge passed in.
			rectF.right = (int) (left + p.measureText(text, start, end) + rightPadding);
			rectF.top = top - topPadding;
			rectF.bottom = bottom + bottomPadding;
			c.drawRoundRect(rectF, cornerRadius, cornerRadius, getTextPaint(p, text, start, end));
		}
	}

	private TextPaint getTextPaint(Paint p, CharSequence text, int startInText, int endInText) {
		if (bgPaint != null) {
			return bgPaint;
		} else {
			TextPaint textPaint = new TextPaint(p);
			textPaint.setColor(bgColor);

			// Only SpannedString text is checked, and each metric-affecting span over this line
			// updates the copied paint's measure state.
			if (text instanceof SpannedString) {
				SpannedString spanned = (SpannedString) text;
				MetricAffectingSpan[] spans = spanned.getSpans(startInText, endInText, MetricAffectingSpan.class);
				if (spans.length > 0) {
					for (MetricAffectingSpan span : spans) {
						span.updateMeasureState(textPaint);
					}
				}
			}
			return textPaint;
		}
	}
}
