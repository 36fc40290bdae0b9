/*
 * A java.util.Date that also carries optional date and time display properties, holding field
 * lengths, separators, field order, AM/PM and time zone flags, and a 24-hour, 12-hour or duration
 * time type. The properties are either passed in directly or filled with defaults chosen from a
 * Cell.Type. The isShow checks, getTimeType and getType read these properties and treat a missing
 * set as shown or as the default. getNumberValue converts the instant to a spreadsheet number once
 * and caches it.
 */
package com.adventnet.zoho.websheet.model.ext;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.util.DateUtil;

import java.util.Date;

public class ZSDate extends Date {

	public static class TimeProperties {

		private final int hourLen;
		private final int minLen;
		private final int secLen;
		private final boolean hasAMPM;
		private final boolean hasTimeZone;
		private final TimeType timeType;

		public TimeProperties(int hourLen, int minLen, int secLen, boolean hasAMPM, boolean hasTimeZone, TimeType timeType) {
			this.hourLen = hourLen;
			this.minLen = minLen;
			this.secLen = secLen;
			this.hasAMPM = hasAMPM;
			this.hasTimeZone = hasTimeZone;
			this.timeType = timeType;
		}

		public int getHourLen() {
			return hourLen;
		}

		public int getMinLen() {
			return minLen;
		}

		public int getSecLen() {
			return secLen;
		}

		public boolean isHasAMPM() {
			return hasAMPM;
		}

		public boolean isHasTimeZone() {
			return hasTimeZone;
		}

		public TimeType getTimeType() {
			return timeType;
		}

	}

	public static class DateProperties {

		private final int weekOfDayLen;
		private final int dateLen;
		private final int monthLen;
		private final int yearLen;
		private final DateUtil.DateFormatType dateFormatType;
		private final String firstDateSeparator;
		private final String lastDateSeparator;
		private final boolean isWeekOfDayWithComma;

		public DateProperties(int weekOfDayLen, int dateLen, int monthLen, int yearLen, DateUtil.DateFormatType dateFormatType, String firstDateSeparator,
				String lastDateSeparator, boolean isWeekOfDayWithComma) {
			this.weekOfDayLen = weekOfDayLen;
			this.dateLen = dateLen;
			this.monthLen = monthLen;
			this.yearLen = yearLen;
			this.dateFormatType = dateFormatType;
			this.firstDateSeparator = firstDateSeparator;
			this.lastDateSeparator = lastDateSeparator;
			this.isWeekOfDayWithComma = isWeekOfDayWithComma;
		}

		public int getWeekOfDayLen() {
			return weekOfDayLen;
		}

		public int getDateLen() {
			return dateLen;
		}

		public int getMonthLen() {
			return monthLen;
		}

		public int getYearLen() {
			return yearLen;
		}

		public DateUtil.DateFormatType getDateFormatType() {
			return dateFormatType;
		}

		public String getFirstDateSeparator() {
			return firstDateSeparator;
		}

		public String getLastDateSeparator() {
			return lastDateSeparator;
		}

		public boolean isWeekOfDayWithComma() {
			return isWeekOfDayWithComma;
		}

	}

	public enum TimeType {
		TWENTY_FOUR_HR,
		TWELVE_HR,
		DURATION;

	}

	/**
	 * Filled on the first getNumberValue call and not refreshed afterwards, so a later setTime
	 * inherited from Date leaves it stale.
	 */
	private Number dateNumberValue;

	private DateProperties dateProperties;

	private TimeProperties timeProperties;
	
	public ZSDate(long time, DateProperties dateProperties, TimeProperties timeProperties) {
		super(time);
		this.dateProperties = dateProperties;
		this.timeProperties = timeProperties;
	}

	public ZSDate(){
		initDateAndTimeProps(Cell.Type.DATETIME);
	}
	
	public ZSDate(long time, Cell.Type type) {
		super(time);
		initDateAndTimeProps(type);
	}

	/**
	 * DATE sets only the date properties, with the same defaults as DATETIME, and any other type
	 * leaves both sets null, which getType reports as DATETIME.
	 */
	private void initDateAndTimeProps(Cell.Type type) {
		
		switch(type)
		{
		case DATETIME:
			dateProperties = new DateProperties(3, 2, 2, 2, DateUtil.DateFormatType.DMY, "/", "/", true);
			// falls through so that the time properties are set as well
		case TIME:
			timeProperties = new TimeProperties(2, 2, 2, true, true, TimeType.TWENTY_FOUR_HR);
			break;
			
		case DATE:
			dateProperties = new DateProperties(3, 2, 2, 2, DateUtil.DateFormatType.DMY, "/", "/", true);
			break;
		default:break;
		}
	}

	/**
	 * A null property set counts as showing that part, so a ZSDate without properties shows the
	 * date, the year and the seconds.
	 */
	public boolean isShowDate() {
		return dateProperties == null || dateProperties.dateLen > 0;
	}

	public boolean isShowYear() {
		return dateProperties == null || dateProperties.yearLen > 0;
	}

	public boolean isShowSec() {
		return timeProperties == null || timeProperties.secLen > 0;
	}

	/**
	 * Without time properties the time type defaults to 24-hour.
	 */
	public TimeType getTimeType()
	{
		return timeProperties == null ? TimeType.TWENTY_FOUR_HR : timeProperties.timeType;
	}
	
	public DateProperties getDateProperties() {
		return dateProperties;
	}

	public TimeProperties getTimeProperties() {
		return timeProperties;
	}

	/**
	 * Both sets being null maps to DATETIME, which matches the isShow checks that treat missing
	 * properties as displayed.
	 */
	public Cell.Type getType() {
		if (dateProperties != null) {
			if (timeProperties != null) {
				return Cell.Type.DATETIME;
			}
			return Cell.Type.DATE;
		} else {
			if (timeProperties != null) {
				return Cell.Type.TIME;
			} else {
				return Cell.Type.DATETIME;
			}
		}
	}

	public Number getNumberValue() {
		if(dateNumberValue == null)
		{
			dateNumberValue = DateUtil.convertDateToNumber(new Date(this.getTime()));
		}
		return dateNumberValue;
	}
}
