/*
 * BIN2OCT is RadixConverter built with 2 and 8 in its constructor; everything else comes from
 * RadixConverter, and this class adds no code of its own.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.DateUtil;
import com.brarovel.jep.EvaluationException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * BIN2OCT: see RadixConverter.
 */
public class Bin2Oct extends RadixConverter {

	public Bin2Oct() {
		super(2, 8);
	}
}
