/*
 * Counts consecutive nulls in a list from a start index, stopping at a non-null, the limit or the
 * list end.
 */
package com.adventnet.zoho.websheet.model.util;

import java.util.List;

public class GeneralUtil {
	
	public static int getConsecutiveNullCount(List listToCheck, int startPos, int limit) {
		int size=listToCheck.size();
		int count=0;
		while(startPos<limit && startPos<size && listToCheck.get(startPos)==null){
		count++;
		startPos++;
		}
		return count;
	}

}
