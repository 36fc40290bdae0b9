/*
 * Measures a calendar grid of weekCount rows by columns days, placing optional day-number headers,
 * event bars and background cells, then sets the scroll limit and returns a layout. Each row is
 * measured column by column. The header is subcomposed first and that day's events are stacked
 * below it. A bar spanning several days reserves its stack slot in the later columns of the row,
 * so those days leave that gap. The deepest stack sets the row height, and cells are measured
 * afterwards to that height. startDate and displayDate are shared Calendars that are shifted in
 * place to the day being measured and shifted back before the loop moves on.
 */
package unnamed;

import com.zoho.creator.ui.base.util.extensions.CalendarExtensionsKt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class CalendarGridMeasurePolicy implements Function2 {
	public final int columns;
	public final float spacing;
	public final int weekCount;
	public final FloatPaddingValues style;
	public final Calendar startDate;
	public final TextDirection layoutDirection;
	public final float startPadding;
	public final float endPadding;
	public final Calendar displayDate;
	public final EventsConfig eventsConfig;
	/**
	 * When true, a bar that crosses a week edge keeps no padding on that side, so it can join the
	 * bar in the neighbouring row.
	 */
	public final boolean continuesEvents;
	public final UnaryFunction cellContent;
	public final UnaryFunction headerContent; 
	public final ListState scrollState;
	public final ListState selectionState;

	public CalendarGridMeasurePolicy(
		int columns, float spacing, int weekCount, FloatPaddingValues style, Calendar startDate, TextDirection layoutDirection,

		float startPadding, float endPadding, Calendar displayDate, EventsConfig eventsProvider, boolean continueEvents,
		UnaryFunction cellContent, UnaryFunction headerContent, ListState scrollState, ListState selectionState
	){
		this.columns = columns;
		this.spacing = spacing;
		this.weekCount = weekCount;
		this.style = style;
		this.startDate = startDate;
		this.layoutDirection = layoutDirection;
		this.startPadding = startPadding;
		this.endPadding = endPadding;
		this.displayDate = displayDate;
		this.eventsConfig = eventsProvider;
		this.continuesEvents = continueEvents;
		this.cellContent = cellContent;

		this.headerContent = headerContent;
		this.scrollState = scrollState;
		this.selectionState = selectionState;
	}

	@Override
	public final Object invoke(Object measurerArg, Object constraintsArg) {
		Measurer measurer = (Measurer) measurerArg;
		Constraints constraints = (Constraints) constraintsArg;
		int width = Constraints.getMaxWidth(constraints.packed);
		int columnWidth = width / columns;

		

		int baseRowHeight = measurer.roundToPx(spacing);
		// Rows are at least the spacing in pixels, otherwise an equal share of the max height: 600
		// over 6 weeks gives 100.
		int rowHeight = Math.max(baseRowHeight, Constraints.getMaxHeight(constraints.packed) / weekCount);
		
		List<Tuple> cellItems = new ArrayList<>();
		List<Tuple> eventItems = new ArrayList<>();

		int spacingPx = measurer.roundToPx(2f);
		int yOffset = 0;
		int lastEventHeight = 0;

		for(int week = 0; week < weekCount; week++) {
			List<Object> claimedRowEventKeys = new ArrayList<>();
			// For each column, the stack slot indices already taken by multi-day bars that started
			// earlier in this row.
			ArrayList<Integer>[] rowClaimedColumns = new ArrayList[columns];
			for(int i=0;i<columns;i++) rowClaimedColumns[i] = new ArrayList<>(2);

			// With 7 columns, week 1 gives 13, the offset of that row's last day. startDate is
			// moved there while events are sized and moved back at the end of the row.
			int rowStartOffset = (week + 1) * columns - 1;
			startDate.add(Calendar.DAY_OF_MONTH, rowStartOffset); // Go to last day of week to measure the grid
			int maxEventBottom = 0;
			for(int col = 0; col < columns; col++) {
				int xOffset = col * columnWidth;
				
				// Style padding applies to every column, the extra startPadding only to the first
				// column and endPadding only to the last.
				int leadingPadding = measurer.roundToPx(DragCallback.calculateStartPadding(style, layoutDirection)) + ((col == 0) ? measurer.roundToPx(startPadding) : 0);
				int trailingPadding = measurer.roundToPx(DragCallback.calculateEndPadding(style, layoutDirection)) + ((col == columns - 1) ? measurer.roundToPx(endPadding) : 0);
				int horizontalPadding = leadingPadding + trailingPadding;

				int dayEventsTopOffset = measurer.roundToPx(style.top);
				int intrinsicWidth = columnWidth - horizontalPadding;
				int dayNumberX = xOffset + leadingPadding;

				int dayNum = (week * columns + col);
				// displayDate is moved to this cell's day and moved back after the column, so it
				// must be unchanged between iterations.
				displayDate.add(Calendar.DAY_OF_MONTH, dayNum);
				Date currentDate = displayDate.getTime();

				var itemContent = eventsConfig.itemContent;
				if(itemContent != null){
					String headerKey = KeyStrings.join("day-", "-", week, col);
					
					Measurable numberMeasurable = (Measurable) measurer.subcompose(new ComposableLambdaInstance(-876650661, true, new ComposeLambda2(4, itemContent, displayDate)), headerKey).get(0);

					Dimensions numberPlaceable = numberMeasurable.measure(SizeHelper.range(0,intrinsicWidth, 0, Integer.MAX_VALUE));
					
					int headerHeight = numberPlaceable.height;

					// Center the day number horizontally within the column
					int numberXOffset = Math.max(0, columnWidth / 2 - numberPlaceable.width / 2);

					// x goes in the high 32 bits and y (row top plus top padding) in the low 32.
					// Because + binds before &, the sum is masked as a whole.
					long numberOffset = (long)(numberXOffset + dayNumberX) << 32 | yOffset + dayEventsTopOffset & 4294967295L;
					eventItems.add(new Tuple(numberPlaceable, new LongValue(numberOffset)));

					// Events start below the header.
					dayEventsTopOffset += headerHeight;
	
				}
				
				UnaryFunction eventsProvider = (UnaryFunction) eventsConfig.eventsProvider;
				if(eventsProvider == null) MediaUtils.throwUninitializedProperty("eventsProvider");
				List<Object> events = (List<Object>) eventsProvider.invoke(currentDate);

				

				if(events != null && !events.isEmpty()) {
					int eventsCount = events.size();
					int eventAmount = 0;
					
					for(int event = 0; event < eventsCount; event++) {
						
						var eventObj = events.get(event);
						var eventKeyProvider = (UnaryFunction) eventsConfig.eventKeyProvider;
						if(eventKeyProvider == null) MediaUtils.throwUninitializedProperty("eventKeyProvider");
						
						Object eventKey = eventKeyProvider.invoke(eventObj);

						Date startDate1 = (Date)eventsConfig.startProvider().invoke(eventObj);
						boolean isFromPreviousWeek = startDate1.before(currentDate);
						
						// An event that began before this day is drawn only from the row's first
						// column. In later columns it is skipped, because a bar placed earlier in
						// the row already covers it.
						if(col > 0 && isFromPreviousWeek) continue;
						
						
						// Steps past slots taken by multi-day bars from earlier columns. Each step
						// adds one bar height plus twice the spacing, matching the spacing above
						// and below a placed bar.
						while(rowClaimedColumns[col].contains(eventAmount)) {
							dayEventsTopOffset += lastEventHeight + spacingPx * 2;
							eventAmount++;
						}
					
						Date endDate = (Date)eventsConfig.endProvider().invoke(eventObj);
						boolean isUntilNextWeek = endDate.after(startDate.getTime());
						
						// Span in days to the event's end or to the row's last day, clamped to
						// 1..columns: 0 becomes 1, and 9 with 7 columns becomes 7.
						int eventLength = ButtonContent.clamp(isUntilNextWeek ? CalendarExtensionsKt.daysBetween(currentDate, startDate.getTime()) : CalendarExtensionsKt.daysBetween(currentDate, endDate), 1, columns);
						
						// contentWidth is a mutable holder passed to the composable lambda.
						CounterHolder contentWidth = new CounterHolder(0);

						contentWidth.value = eventLength * columnWidth;
						// A 3-day bar with 100px columns and 4px padding on each side is 292px
						// wide. A side that continues into another week keeps that padding's
						// width.
						if(!isFromPreviousWeek || !continuesEvents) contentWidth.value = contentWidth.value - leadingPadding;
						if(!isUntilNextWeek || !continuesEvents) contentWidth.value = contentWidth.value - trailingPadding;

						
						String eventKeyStr = KeyStrings.join("event-", "-", dayNum, event);
						
						var composeDragDrop = new ComposeDragDrop(eventsConfig, currentDate, eventObj, isFromPreviousWeek, isUntilNextWeek, contentWidth);
						Measurable eventMeasurable = (Measurable) measurer.subcompose(new ComposableLambdaInstance(-578136213, true, composeDragDrop), eventKeyStr).get(0);

						Dimensions eventPlaceable = eventMeasurable.measure(SizeHelper.range(contentWidth.value, contentWidth.value, 0, Integer.MAX_VALUE));


					
						if(dayEventsTopOffset + eventPlaceable.height > Integer.MAX_VALUE) break;

						int dayEventsOffset = dayEventsTopOffset + spacingPx;
						int xEventOffset = (isFromPreviousWeek && continuesEvents) ? 0 : leadingPadding;
						
						// Packed like the header offset, with y one spacing below the current
						// stack top.
						long eventOffset = (long) (xOffset + xEventOffset) << 32 | yOffset + dayEventsOffset & 4294967295L;
						
						eventItems.add(new Tuple(eventPlaceable, new LongValue(eventOffset)));

						// Only multi-day bars reserve their slot index, in this column and the
						// following ones, stopping at the row end. lastEventHeight is the amount
						// later columns skip for each reserved slot.
						if(eventLength > 1) {
							claimedRowEventKeys.add(eventKey);
							for(int i = 0; i < eventLength; i++) {
								if((col + i) >= columns) break;
								
								rowClaimedColumns[col + i].add(eventAmount);
								lastEventHeight = eventPlaceable.height;
							}
						}
						
						// The next event starts one spacing below this bar, so every bar has
						// spacing above and below it.
						dayEventsTopOffset = eventPlaceable.height + spacingPx + dayEventsOffset;
						maxEventBottom = Math.max(maxEventBottom, dayEventsTopOffset);
						
						eventAmount++;
					} 
										
				}
				displayDate.add(Calendar.DAY_OF_MONTH, -dayNum);
			}
			
			// The row grows to fit the deepest stack plus the bottom padding.
			int weekRowHeight = Math.max(rowHeight, measurer.roundToPx(style.bottom) + maxEventBottom);

			

			if(cellContent != null || headerContent != null){
				for(int col = 0; col < columns; col++) {
					String key = KeyStrings.join("cell-", "-", week, col);
					
					var composableLambda3 = new CalendarRangeContent(week, columns, col, displayDate, cellContent, headerContent);
					Measurable measurable = (Measurable) measurer.subcompose(new ComposableLambdaInstance(901809181, true, composableLambda3), key).get(0);

					boolean widthValid = columnWidth >= 0;
					boolean heightValid = weekRowHeight >= 0;
					if(!(widthValid & heightValid)) Failures.failIllegalArgument("width and height must be >= 0");
					// Cells fill the whole column width and row height, beneath the headers and
					// events.
					Dimensions placeable = measurable.measure(SizeHelper.fixed(columnWidth, columnWidth, weekRowHeight, weekRowHeight));

					long offset = yOffset & 4294967295L | (long)(col * columnWidth) << 32;
					
					cellItems.add(new Tuple(placeable, new LongValue(offset)));
				}
			}

			yOffset += weekRowHeight;
			// Undoes the shift, so the next row computes its own end from the unchanged startDate.
			startDate.add(Calendar.DAY_OF_MONTH, -rowStartOffset);
		}
		
		int totalContentHeight = yOffset;

		int height = SizeHelper.constrain(totalContentHeight, constraints.packed);

		// Zero when the content fits, otherwise minus the overflow: content of 900 in a height of
		// 600 gives -300.
		int maxScroll = Math.min(height - totalContentHeight, 0);
		scrollState.setMaxScroll(maxScroll); // Calculate upper limit

		int size = Constraints.getMaxWidth(constraints.packed);

		var items = new MultiCaseLambda3(cellItems, eventItems, selectionState, 12);
		return measurer.layout(size, height, ComposeDefaults.INSTANCE, items);
	}
}
