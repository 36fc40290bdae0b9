/*
 * Converts between spreadsheet serial day numbers and Java dates, builds default date and time
 * format patterns, and parses typed date, time and date-time text into ZSDate values that carry
 * display properties. A serial number counts days, with 25569 falling on 1970-01-01 and the
 * fraction giving the time of day, and both conversion directions apply the default time zone's
 * offset. parseDate scans the lowercased input twice: first for locale symbols such as month and
 * day names, AM/PM markers and zones, then for numbers. The numbers fill the month, day, year and
 * time slots in the locale's field order, and the digit widths and separators are kept so a
 * matching display format can be rebuilt. parseTime normalises time text, tries parseDate first,
 * and then falls back to the locale's DateFormat time styles. Failure shows up as null from the
 * three-argument parseDate, as IllegalArgumentException from the two-argument form, and as
 * ParseException from parseTime.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.ZSDate;
import com.adventnet.zoho.websheet.model.ext.ZSDate.DateProperties;
import com.adventnet.zoho.websheet.model.ext.ZSDate.TimeProperties;
import com.adventnet.zoho.websheet.model.ext.ZSDate.TimeType;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateUtil {

	/**
	 * Order of the day, month and year fields; parseDate also uses it to decide which slot a
	 * number before a separator fills.
	 */
	public static enum DateFormatType {
		MDY, DMY, YMD
	}
	
	/**
	 * Date pattern, a single space, then time pattern; for example (MDY, true, true, false,
	 * TWELVE_HR) gives "MM/dd/yy hh:mm a".
	 */
	public static String getDefaultDateTimeFormatString(DateFormatType type, boolean addDay, boolean addYear, boolean addSeconds, TimeType tType) {
		return getDefaultDateFormatString(type, addDay, addYear) + " " + getDefaultTimeFormatString(addSeconds,tType);
	}

	public static String getDefaultDateFormatString(DateFormatType type, boolean addDay, boolean addYear) {
		StringBuilder builder = new StringBuilder();

		String addYearStr = "/yy";

		// Examples: MDY with day and year gives "MM/dd/yy", DMY without day gives "MM/yy", and YMD
		// with both gives "yy/MM/dd"; the month is always present.
		switch (type) {
		case MDY:
			builder.append("MM").append(!addDay? "" : "/dd").append(!addYear? "" : addYearStr);
			break;
		case DMY:
			builder.append(!addDay? "" : "dd/").append("MM").append(!addYear? "" : addYearStr);
			break;
		case YMD:
			builder.append(!addYear? "" : "yy/").append("MM").append(!addDay? "" : "/dd");
			break;
		}

		return builder.toString();
	}
	
	public static String getDefaultTimeFormatString(boolean addSeconds, TimeType tType) {
		// DURATION brackets the hour, e.g. "[HH]:mm:ss" with seconds; TWELVE_HR uses hh plus a
		// marker, e.g. "hh:mm a" without seconds.
		return new StringBuilder().append(tType.equals(TimeType.DURATION) ? "[" : "").append(tType.equals(TimeType.TWELVE_HR) ? "hh" : "HH").append(tType.equals(TimeType.DURATION) ? "]" : "").append(":mm").append(addSeconds ? ":ss" : "").append(tType.equals(TimeType.TWELVE_HR) ? " a" : "").toString();
	}
	
	/**
	 * Quick regex test with no real parsing: the text must contain a colon or start or end with
	 * AM/PM, and must then consist of an optional minus and one to three digit groups, each
	 * optionally followed by a colon.
	 */
	public static boolean isTime(String $sValue, Locale locale) {
		boolean rv = false;
		if ($sValue == null) {
			return false;
		}
		$sValue = $sValue.trim();
		if ("".equals($sValue)) {
			return false;
		}
		if (!(EngineConstants.defaultLocale.equals(locale))) {
			// Map the locale's AM/PM markers to the English ones
			DateFormatSymbols df = new DateFormatSymbols(locale);
			String[] amPm = df.getAmPmStrings();
			$sValue = $sValue.replace(amPm[0], "AM").replace(amPm[1], "PM");
		}
		if ($sValue.contains(":") || $sValue.matches(".*" + "(?i)([AP][M])") || $sValue.matches("(?i)([AP][M])" + ".*")) {
			DecimalFormat digitFormat = new DecimalFormat();
			digitFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(locale));
			// Digits come from the locale's number format so that native digits match; ASCII 0-9
			// is added to the class whenever the locale is not the default.
			String minDigit = digitFormat.format(0);
			String maxDigit = digitFormat.format(9);
			String digitsPattern = "[" + minDigit + "-" + maxDigit + (!locale.equals(EngineConstants.defaultLocale) ? "0-9" : "") + "]";
			// e.g. "10:30 pm" matches here because the (?i) flag also covers the trailing marker;
			// durationPattern accepts the marker in front instead, as in "pm 10:30".
			String timePattern = "[-]?(([\\s]*[" + digitsPattern + "])+[\\s]*[:]?){1,3}" + "(?i)([AP][M])?";
			String durationPattern = "(?i)([AP][M])?[-]?(([\\s]*[" + digitsPattern + "])+[\\s]*[:]?){1,3}";
			if ($sValue.matches(timePattern) || $sValue.matches(durationPattern)) {
				return true;
			}
		}
		return rv;
	}
	
	/**
	 * Returns a ZSDate whose date part is serial day 0; throws the last ParseException when no
	 * strategy fits in either the given or the default locale.
	 */
	public static ZSDate parseTime(String sTime, Locale locale) throws ParseException {
		sTime = sTime.trim();
		DecimalFormat digitFormat = new DecimalFormat();
		digitFormat.setDecimalFormatSymbols(new DecimalFormatSymbols(locale));
		String minDigit = digitFormat.format(0);
		String maxDigit = digitFormat.format(9);
		String digitsPattern = "[" + minDigit + "-" + maxDigit + (locale.equals(EngineConstants.defaultLocale) ? "" : "0-9") + "]";
		// Whitespace between two digits becomes a colon ("10 30" becomes "10:30"); the remaining
		// spaces are then dropped, so "10:30 pm" becomes "10:30pm".
		sTime = sTime.replaceAll("(?<=[" + digitsPattern + "])[\\s]+(?=[" + digitsPattern + "])", ":");// mm ss..!
		sTime = sTime.replaceAll(" ", "");
		String timePattern = "(?i)([AP][M])";

		if (!(EngineConstants.defaultLocale.equals(locale))) {
			// Map the locale's AM/PM markers to the English ones
			DateFormatSymbols df = new DateFormatSymbols(locale);
			String[] amPm = df.getAmPmStrings();
			sTime = sTime.replace(amPm[0], "AM").replace(amPm[1], "PM");
		}

		// Exactly one space is placed before the marker, and a colon right in front of it is
		// dropped: "10:30pm" becomes "10:30 pm".
		sTime = sTime.replaceFirst("[:]?[\\s]*(?=" + timePattern + ")", " ");
		if (!sTime.contains(":")) {
			// An hour with no colon gets ":00" placed before the marker: "10pm" becomes "10 pm"
			// and then "10:00 pm".
			sTime = sTime.replaceFirst("(?=[\\s]*" + timePattern + ")", ":00");
		}
		try {
			// parseDate signals failure with IllegalArgumentException, which sends control to the
			// DateFormat fallbacks below.
			return parseDate(sTime, locale);
		} catch (IllegalArgumentException ex) {
		}

		Date date = null;

		DateFormat df = null;

		boolean showSeconds = false, showAmPm = false;
		// Styles are tried from FULL down to SHORT; FULL and LONG are taken to show seconds and
		// AM/PM, MEDIUM seconds only, and SHORT neither.
		try {
			df = DateFormat.getTimeInstance(DateFormat.FULL, locale);
			date = df.parse(sTime);
			showSeconds = true;
			showAmPm = true;
		} catch (ParseException ex) { /* Ignore */
			try {
				df = DateFormat.getTimeInstance(DateFormat.LONG, locale);
				date = df.parse(sTime);
				showSeconds = true;
				showAmPm = true;
			} catch (ParseException ex1) { /* Ignore */
				try {
					df = DateFormat.getTimeInstance(DateFormat.MEDIUM, locale);
					date = df.parse(sTime);
					showSeconds = true;
					showAmPm = false;
				} catch (ParseException ex2) { /* Ignore */
					try {
						df = DateFormat.getTimeInstance(DateFormat.SHORT, locale);
						date = df.parse(sTime);
						showSeconds = false;
						showAmPm = false;
					} catch (ParseException ex3) { /* Ignore */
						if (!(EngineConstants.defaultLocale.equals(locale))) {
							// The already normalised text is parsed once more under the default
							// locale; that call cannot recurse again, because the locale test then
							// fails.
							return parseTime(sTime, EngineConstants.defaultLocale);
						}
						throw ex3;
					}
				}
			}
		}

		// DateFormat yields a time on 1970-01-01, i.e. serial 25569 plus a fraction; subtracting
		// 25569 keeps the fraction, and converting it back anchors the time on day 0, just as
		// parseDate does.
		double value = convertDateToNumber(date).doubleValue() - 25569;
		date = convertNumberToDate(value);
		TimeProperties tProps = new TimeProperties(2, 2, showSeconds ? 2 : 0, showAmPm, showAmPm, showAmPm ? TimeType.TWELVE_HR : TimeType.TWENTY_FOUR_HR);
		return new ZSDate(date.getTime(), null, tProps);
	}
	
	/**
	 * Parses with the locale's field order and turns a null result into IllegalArgumentException,
	 * which parseTime relies on.
	 */
	public static ZSDate parseDate(String sDate, Locale locale) throws IllegalArgumentException {
		ZSDate zsDateTime = parseDate(sDate, locale, LocaleUtil.getDateFormatType(locale));
		if (zsDateTime == null) {
			throw new IllegalArgumentException();
		}
		return zsDateTime;
	}

	/**
	 * parses the dateTime string to create zsdate
	 * 
	 * @param sDate
	 * @param dType
	 *            can be MDY/DMY/YMD..! both locale, dType are used for the parsing
	 * @return the parsed date, or null if the string is not a valid date/time
	 */
	public static ZSDate parseDate(String sDate, Locale locale, DateFormatType dType) {
		if (dType == null) {
			dType = LocaleUtil.getDateFormatType(locale);
		}
		// 1 : month is expected next, 2 : day is expected next, 3 : order not yet known
		int dateIndex = dType == DateFormatType.MDY ? 1 : dType == DateFormatType.DMY ? 2 : 3;
		List<Integer> indexList = new ArrayList<Integer>();
		String dayNameString = "";
		String monthString = "";
		String trimmed = sDate.trim();
		// Strings starting or ending with a separator are not dates
		if (trimmed == null || trimmed.length() == 0 || trimmed.endsWith("/") || trimmed.endsWith(":") || trimmed.endsWith("+") || trimmed.endsWith("-") || trimmed.endsWith(".") || trimmed.endsWith(",") || trimmed.startsWith("/")
			|| trimmed.startsWith(".") || trimmed.startsWith(":") || trimmed.startsWith(",") || trimmed.startsWith("-")) {
			return null;
		}
		// Reject runs of separators that contain more than one non-space separator
		char tempChr;
		for (int i = 0; i < trimmed.length(); i++) {
			tempChr = trimmed.charAt(i);
			if ((tempChr == ' ') || (tempChr == '-') || (tempChr == '/') || (tempChr == '.') || (tempChr == ',') || (tempChr == ':')) {
				// Steps past the first separator; the inner loop allows further spaces but only
				// one non-space separator, so "12 / 05" passes while "12//05" and "12-/05" are
				// rejected.
				i++;
				boolean isSeperator = tempChr != ' ';
				for (; i < trimmed.length(); i++) {
					char innerTempChr = trimmed.charAt(i);
					if ((innerTempChr == '-') || (innerTempChr == '/') || (innerTempChr == '.') || (innerTempChr == ',') || (innerTempChr == ':')) {
						if (isSeperator) {
							return null;
						}
						isSeperator = true;
					} else if (innerTempChr != ' ') {
						// Steps back so that the outer loop's increment lands on the character
						// that ended the run.
						i--;
						break;
					}
				}
			}
		}

		String progInput = trimmed.toLowerCase();
		// Each entry pairs a lowercase key text with an Integer code; the codes are decoded in
		// this loop and in the indexList loop further down.
		Object[][] symbols = LocaleUtil.getDateFormatSymbols(locale);

		boolean timeOnly = true;
		int monthWidth = 0;
		boolean hasDayName = false;
		boolean hasMonthDate = false;
		byte month = -1;
		boolean month1stPriority = false;
		boolean hasTime = false;
		int dayNameWidth = 0;

		for (Object[] symbol : symbols) {
			String key = (String) symbol[0];
			if (!"".equals(key) && progInput.contains(key)) {
				// The matched key is blanked out so that the numeric scan sees only digits and
				// separators; a second occurrence of the same key makes the input ambiguous and
				// rejects it.
				progInput = progInput.replaceFirst(key, " ");
				if (progInput.contains(key)) {
					return null;
				}
				int keyInt = (Integer) symbol[1];
				if (keyInt <= 13 && keyInt >= 2) { // month names
					if (hasMonthDate) {
						return null;
					}
					// A leading space means the month name came first, which later selects MDY
					// display; a name longer than three letters gets width 4, so "january" gives 4
					// and "jan" gives 3.
					month1stPriority = progInput.startsWith(" ");
					monthWidth = key.length() > 3 ? 4 : 3;
					month = (byte) (keyInt - 2);
					if (dateIndex == 1) {
						dateIndex = 2;
					}
					monthString = key;// setting for the display format..!
					timeOnly = false;
					hasMonthDate = true;
				} else {
					if (keyInt == 0) { // day names
						// A day name is accepted only once and only at the very start; after it, a
						// comma is skipped, but '/', '.' or '-' rejects the input.
						if (hasDayName || !progInput.startsWith(" ")) {
							return null;
						}
						progInput = progInput.trim();
						if (progInput.startsWith("/") || progInput.startsWith(".") || progInput.startsWith("-")) {
							return null;
						}
						if (progInput.startsWith(",")) {
							progInput = progInput.substring(1).trim();
						}
						dayNameWidth = key.length() > 3 ? 4 : 3;
						dayNameString = key;
						timeOnly = false;
						hasDayName = true;
					} else if (keyInt == 1 || keyInt == 14) {
						hasTime = true;
					}
					// Every symbol except a month name is queued here for the AM/PM and zone
					// handling that follows the numeric scan.
					indexList.add(keyInt);
				}
			}
		}

		int inputSize = progInput.length();
		int parseIndex = 0;
		int hour = -1;
		// Integer.MIN_VALUE marks the slot as empty; widths record how many digits each field was
		// written with.
		int first = Integer.MIN_VALUE; // year value
		boolean yearFirst = false;
		boolean isSeperatorSpaced = false;
		int yearWidth = 0;
		int hourWidth = 0;
		int day = -1, minute = -1, seconds = -1;
		int minuteWidth = 0, secondsWidth = 0, dayWidth = 0;

		while (parseIndex < inputSize) {
			char tchar = progInput.charAt(parseIndex++);
			// Spaces, control characters and commas only separate fields, though they mark the
			// input as space-separated; a newline rejects it.
			if ((tchar <= ' ') || (tchar == ',')) {
				if (tchar == '\n') {
					return null;
				}
				isSeperatorSpaced = true;
				continue;
			}
			DecimalFormat format1 = LocaleUtil.getDefaultNumberFormat(locale);
			char ZERO_NUM = format1.format(0).charAt(0), NINE_NUM = format1.format(9).charAt(0);

			// A value is read from either the locale's digits or ASCII, and the range is switched
			// per number so that subtracting ZERO_NUM gives the digit.
			if ('0' <= tchar && tchar <= '9') {
				ZERO_NUM = '0';
				NINE_NUM = '9';
			}
			if (ZERO_NUM > tchar || tchar > NINE_NUM) {
				// Outside a number only '/', '+' and '-' may appear, and only while month, day or
				// year is still missing.
				if ((tchar != '/' && tchar != '+' && tchar != '-') || (month >= 0 && day > 0 && first != Integer.MIN_VALUE)) {
					return null;
				}
				continue;
			}
			int tempVal = tchar - ZERO_NUM;
			int size = 1;
			// Collects the whole number; afterwards tchar is the character that ended it, or the
			// last digit if the input ran out.
			while (parseIndex < inputSize) {
				tchar = progInput.charAt(parseIndex++);
				if (ZERO_NUM > tchar || tchar > NINE_NUM) {
					break;
				}
				tempVal = tempVal * 10 + tchar - ZERO_NUM;
				size++;
			}
			if (!yearFirst && day < 0 && size > 2) {
				yearFirst = true;
			}
			if ((tchar <= ' ') || (tchar == ',')) {
				isSeperatorSpaced = true;
			}
			// A number followed by ':' is the hour, and the next such number is the minute; a
			// third one rejects, as in "1:2:3:4".
			if (tchar == ':') {
				if (hour < 0) {
					hour = tempVal;
					hourWidth = size;
					continue;
				}
				if (minute >= 0) {
					return null;
				}
				minute = tempVal;
				minuteWidth = size;
				continue;
			}

			// a long or large number before any time is taken as the year
			if ((tempVal > 70 || size > 2) && hour == -1) {
				if (first > 31 || (tchar > ' ' && tchar != ',' && tchar != '/' && tchar != '-' && tchar != '.' && parseIndex < inputSize)) {
					return null;
				}
				if (first != Integer.MIN_VALUE) {
					// A value already held in the year slot can be at most 31 here, so it moves to
					// the day slot unless a day already exists.
					if (day >= 0) {
						return null;
					}
					// Width 2 is kept only for a leading zero, as in "05"; "12" is stored as width
					// 1. The same rule is applied to month and day further down.
					if (first >= 10 && yearWidth == 2) {
						yearWidth = 1;
					}
					day = first;
					dayWidth = yearWidth;
				}
				if (dateIndex == 3) {
					dateIndex = hasMonthDate ? 2 : 1;
				} else if (dateIndex == 1 && hasMonthDate) {
					dateIndex = 2;
				}
				first = tempVal;
				yearWidth = size;
				timeOnly = false;
				continue;
			}

			// A number followed by a date separator fills whichever of month or day is expected
			// next and then expects the other; e.g. "3/4/15" is March 4 in MDY and 3 April in DMY.
			if (tchar == '/' || tchar == '-' || tchar == '.') {
				if (month < 0 && dateIndex == 1) {
					// An out-of-range month stops the scan instead of rejecting the input, so the
					// checks after the loop decide the outcome.
					if (tempVal > 12 || size > 2) {
						timeOnly = false;
						break;
					}
					if (tempVal >= 10 && size == 2) {
						size = 1;
					}
					monthWidth = size;
					month = (byte) (tempVal - 1); // JAVA's expectation
					dateIndex = 2;
				} else if (day < 0 && dateIndex == 2) {
					if (tempVal > 31 || size > 2) {
						timeOnly = false;
						break;
					}
					byte dayValue = (byte) tempVal;
					if (dayValue >= 10 && size == 2) {
						size = 1;
					}
					day = dayValue;
					dayWidth = size;
					dateIndex = 1;
				} else {
					if (first != Integer.MIN_VALUE) {
						return null;
					}
					first = (byte) tempVal;
					yearWidth = size;
					if (dateIndex == 3) {
						dateIndex = 1;
					}
				}
				timeOnly = false;
				continue;
			}

			// Any other character straight after a number, such as a letter left over from an
			// unmatched word, rejects the input.
			if ((parseIndex <= inputSize) && (ZERO_NUM > tchar || tchar > NINE_NUM) && (tchar != ',') && (tchar > ' ') && (tchar != '-')) {
				return null;
			}

			// A bare number fills the minute, then the seconds, then the year once month and day
			// are known, then the month if it is 12 or less, and otherwise the day.
			if ((hour >= 0) && (minute < 0)) {// Min
				minute = tempVal;
				minuteWidth = size;
			} else if ((minute >= 0) && (seconds < 0)) {// SEC
				seconds = tempVal;
				secondsWidth = size;
			} else {
				if (first == Integer.MIN_VALUE && month >= 0 && day > 0) {// Year
					first = tempVal;
					yearWidth = size;
				} else if (month < 0 && tempVal <= 12 && size <= 2) {// month
					month = (byte) (tempVal - 1);
					monthWidth = size;
				} else {// Day
					if (day >= 0 || tempVal > 31 || size > 2) {
						return null;
					}
					byte dayValue = (byte) tempVal;
					if (dayValue >= 10 && size == 2) {
						size = 1;
					}
					day = dayValue;
					dayWidth = size;
				}
				timeOnly = false;
			}
		}

		int msecZoneMinuteOffset = -1;
		for (int keyVal : indexList) {
			if (keyVal == 0) { // mon - sun..!
				continue;
			}
			if (keyVal == 1) { // pm
				// PM and AM require an hour of 1 to 12; PM adds 12 below 12 ("7:15 pm" gives 19),
				// while "12 am" becomes hour 0.
				if (hour > 12 || hour < 1) {
					return null;
				}
				if (hour < 12) {
					hour += 12;
					hourWidth = 2;
				}
			} else if (keyVal == 14) { // am
				if (hour > 12 || hour < 1) {
					return null;
				}
				if (hour == 12) {
					hour = 0;
				}
			} else { // time zone offset in minutes, stored with 10000 added
				// The code becomes an offset in minutes that is added to the result in
				// milliseconds at the end.
				msecZoneMinuteOffset = keyVal - 10000;
			}
		}

		if (month >= 0) {
			// With a month and a day but no year, the current year is used ("3/4" in MDY); the
			// input is rejected, though, if there is no month name and the numbers were split by
			// spaces or commas.
			if (day > 0 && first == Integer.MIN_VALUE) {
				if (!hasMonthDate && isSeperatorSpaced) {
					return null;
				}
				first = Calendar.getInstance().get(Calendar.YEAR);
			} else if (first != Integer.MIN_VALUE && day <= 0 && hasMonthDate) {
				// A month name with a year but no day means the 1st, so "jan 2015" gives 1 January
				// 2015.
				day = 1;
			}
		} else if (!timeOnly) {
			return null;
		}

		if (!timeOnly && day <= 0) {
			return null;
		}
		Calendar calendar = Calendar.getInstance();
		// The calendar starts on serial day 0 so that time-only results keep that date.
		calendar.setTime(convertNumberToDate(0));
		if (!timeOnly) {
			// The day is set to 1 before the month and year so that day 30 of the base date cannot
			// roll the month over, and getActualMaximum then reflects the target month; "31/4" in
			// DMY is rejected.
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			calendar.set(Calendar.MONTH, month);
			calendar.set(Calendar.YEAR, first);

			if (day > calendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
				return null;
			}

			// e.g. 15 becomes 1915 and then 2015, while 45 stays 1945.
			if (first < 100) {
				synchronized (Date.class) {
					// Two-digit years fall in 1930-2029, as in EasterSunday.
					first += 1900;
					if (first < 1930) {
						first += 100;
					}
				}
			}
		}

		if (hour < 0) {
			// Plain date input defaults to midnight, but time-only input without an hour is not a
			// time at all.
			if (timeOnly) {
				return null;
			}
			hour = 0;
		}
		if (seconds < 0) {
			seconds = 0;
		}
		if (minute < 0) {
			minute = 0;
		}

		if (!timeOnly) {
			calendar.set(Calendar.YEAR, first);
			calendar.set(Calendar.MONTH, month);
			calendar.set(Calendar.DAY_OF_MONTH, day);
		}
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minute);
		calendar.set(Calendar.SECOND, seconds);

		if (dayWidth <= 2) {
			if (!hasMonthDate && monthWidth > 2) {
				return null;
			}
			if (yearWidth > 4) {
				yearWidth = 4;
			}
			boolean hasDate = dayWidth > 0, hasYear = yearWidth > 0;
			// With no date, year, AM/PM marker or zone present, even "10:30" counts as invalid, so
			// it takes the DURATION type below; out-of-range fields such as "25:00" do too.
			boolean isTimeInvalid = !(hour <= 23 && minute <= 59 && seconds <= 59 && (hasDate || hasYear || hasTime || msecZoneMinuteOffset != -1));

			String dateSeperator1 = null, dateSeperator2 = null;
			boolean includeCommaInPattern = false;
			if ((hasDate || hasYear)) {
				// Next to a date, an out-of-range time like "3/4/15 25:00" rejects the input
				// instead of becoming a duration.
				if (isTimeInvalid) {
					return null;
				}
				boolean bothDateAndMonth = hasDate && hasYear;
				String value = sDate.toLowerCase();
				if (hasDayName) {
					value = value.replace(dayNameString, "").trim();
					if (value.startsWith(",")) {
						value = value.substring(1).trim();
						// A comma after the day name is recorded so the display pattern can
						// reproduce it.
						includeCommaInPattern = true;
					}
				}
				if (hasMonthDate) {
					int monthIndex = value.indexOf(monthString);
					// A month name touching a digit gets a single-space separator on that side, as
					// in "5jan2015".
					if (monthIndex > 0 && ('0' <= value.charAt(monthIndex - 1) && value.charAt(monthIndex - 1) <= '9')) {
						dateSeperator1 = " ";
					}
					monthIndex += monthString.length();
					if (monthIndex < value.length() && ('0' <= value.charAt(monthIndex) && value.charAt(monthIndex) <= '9')) {
						if (dateSeperator1 != null) {
							dateSeperator2 = " ";
						} else {
							dateSeperator1 = " ";
						}
					}
				}
				if (dateSeperator1 == null || (bothDateAndMonth && dateSeperator2 == null)) {
					// Each run of separator characters becomes one separator string with repeated
					// neighbours collapsed, e.g. "3 / 4" gives " / ". A second run is kept only
					// when both day and year are present.
					main: for (int index = 0; index < value.length(); index++) {
						char chr = value.charAt(index);
						if (chr == ' ' || chr == '-' || chr == '/' || chr == '.' || chr == ',') {
							String tdateSeperator = String.valueOf(chr);
							index++;
							inner: for (; index < value.length(); index++) {
								char innerChr = value.charAt(index);
								if ((innerChr == ' ' || innerChr == '-' || innerChr == '/' || innerChr == '.' || innerChr == ',')) {
									if (chr != innerChr) {
										tdateSeperator += innerChr;
										chr = innerChr;
									}
									continue;
								} else {
									index--;
								}
								break inner;
							}
							if (dateSeperator1 == null) {
								dateSeperator1 = tdateSeperator;
							} else if (!bothDateAndMonth) {
								break main;
							} else if (dateSeperator2 == null) {
								dateSeperator2 = tdateSeperator;
							}
						}
					}
				}
			}
			if (hourWidth > 2) {
				hourWidth = 2;
			}
			if (minuteWidth > 2) {
				minuteWidth = 2;
			}
			int secondsDisplayWidth = secondsWidth > 2 ? 2 : secondsWidth;

			// The display order is MDY when the month name led, otherwise YMD when a long number
			// came before the day, otherwise DMY for a month name, and otherwise the locale's
			// order.
			DateProperties dp = hasDate || hasYear ? new DateProperties(dayNameWidth, dayWidth, monthWidth, yearWidth, month1stPriority ? DateFormatType.MDY : yearFirst ? DateFormatType.YMD : hasMonthDate ? DateFormatType.DMY : dType, dateSeperator1, dateSeperator2, includeCommaInPattern) : null;

			// Time properties exist only when an hour was read, and the seconds display width is
			// capped at 2.
			TimeProperties tp = hourWidth > 0 ? new TimeProperties(hourWidth, minuteWidth, secondsDisplayWidth, hasTime, msecZoneMinuteOffset != -1, isTimeInvalid ? TimeType.DURATION : hasTime ? TimeType.TWELVE_HR : TimeType.TWENTY_FOUR_HR) : null;
			long millis = msecZoneMinuteOffset == -1 ? calendar.getTimeInMillis() : msecZoneMinuteOffset * 60000 + calendar.getTimeInMillis();
			return new ZSDate(millis, dp, tp);
		}

		return null;
	}
	
	public static Date convertNumberToDate(Number $num) {
		// 'num' = spreadsheet serial day number
		double msecDate = ((($num.doubleValue()) - 25569) * 24 * 60 * 60) * 1000;

		Calendar cal = Calendar.getInstance();
		// The offset is subtracted so that the local wall clock shows the serial's time; e.g.
		// 25569.5 gives 1970-01-01 12:00 local.
		int tzOffset = cal.getTimeZone().getOffset(Math.round(msecDate)); // daylight saving, summer time

		cal.setTimeInMillis((long) ((msecDate) - tzOffset));
		return cal.getTime();
	}
	
	public static Cell.Type getDateType(Number number) {
		// e.g. 0.25 is TIME, 42000 is DATE, and 42000.5 or -0.5 is DATETIME.
		if (0 <= number.doubleValue() && number.doubleValue() < 1) {// fractions of a day are times
			return Cell.Type.TIME;
		}
		else if (number.doubleValue() % 1 == 0) {// whole days are dates
			return Cell.Type.DATE;
		}
		return Cell.Type.DATETIME;
	}
	
	public static Value convertNumberToDateValue(Number $num) {//number days
		return Value.getInstance(getDateType($num),convertNumberToDate($num));

	}
	public static Value convertDateToDateValue(Date date) {
		return Value.getInstance(getDateType(convertDateToNumber(date)),date);

	}

	/**
	 * Inverse of convertNumberToDate: ZSDate supplies its own number, and other dates have the
	 * zone offset added so that local midnight on 1970-01-02 gives exactly 25570.
	 */
	public static Number convertDateToNumber(Date date) {
		if (date instanceof ZSDate) {
			return ((ZSDate) date).getNumberValue();
		}
		double msecDate = date.getTime();
		Calendar cal = Calendar.getInstance();
		int tzOffset = cal.getTimeZone().getOffset((long) msecDate);
		msecDate += tzOffset;
		msecDate = msecDate / (1000 * 60 * 60 * 24);

		// 25569 is the serial day number of 01/01/1970
		return msecDate + 25569;
	}
}
