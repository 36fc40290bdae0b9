/*
 * A value tagged with a SubType, used for ordering mixed cell values. Values of different types
 * order by the enum's declaration order, so every FLOAT sorts before any DATE, which sorts before
 * any WEEKDAY, and so on. Values of the same type compare by their own natural ordering.
 */
package com.adventnet.zoho.websheet.model.ext;

import com.adventnet.zoho.websheet.model.Cell;

import java.util.Date;

public class ZSSubValue implements Comparable<ZSSubValue> {

	public enum WeekDay
	{
		SUNDAY,MONDAY,TUESDAY,WEDNESDAY,THURSDAY,FRIDAY,SATURDAY;
	}
	
	public enum Month
	{
		JANUARY,FEBRUARY,MARCH,APRIL,MAY,JUNE,JULY,AUGUST,SEPTEMBER,OCTOBER,NOVEMBER,DECEMBER;
	}
	
	public enum SubType
	{
		FLOAT,DATE,WEEKDAY,MONTH,STRING,NUMBERSUFFIXED_STRING,BOOLEAN,ERROR;
	}

	SubType type;
	Object value;
	
	public ZSSubValue(SubType type, Object value)
	{
		this.type = type;
		this.value = value;
	}
	
	@Override
	public int compareTo(ZSSubValue other) {
		if(this == other) return 0;
		if(this.type != other.type)
		{
			return this.type.compareTo(other.type);
		}
		// value must be the class matching type (Double for FLOAT, Date for DATE, String for both
		// string kinds, and so on), otherwise the cast throws ClassCastException, and a null value
		// throws NullPointerException.
		switch (type) {
		case DATE:
			return ((Date)value).compareTo(((Date)other.value));
		case FLOAT:
			return ((Double)value).compareTo(((Double)other.value));
		case BOOLEAN:
			return ((Boolean)value).compareTo(((Boolean)other.value));
		case ERROR:
			return ((Cell.Error)value).compareTo(((Cell.Error)other.value));
		case MONTH:
			return ((Month)value).compareTo(((Month)other.value));
		case WEEKDAY:
			return ((WeekDay)value).compareTo(((WeekDay)other.value));
		case STRING:
			// String comparison is case-sensitive and goes by UTF-16 code units, so "Z" sorts
			// before "a".
			return ((String)value).compareTo(((String)other.value));
		case NUMBERSUFFIXED_STRING:
			return ((String)value).compareTo(((String)other.value));
		}
		return 0;
	}
}
