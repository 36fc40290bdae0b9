package com.adventnet.zoho.websheet.model;

import java.util.logging.Logger;

/**
 * Represents a column of a sheet in the Workbook.
 */
public class Column implements Cloneable {

  public static Logger logger = Logger.getLogger(Column.class.getName());

  /**
   * Returns the column index of this column
   *
   * @return
   */
  public int getColumnIndex() {
    return columnIndex;
  }

  /**
   * Returns the sheet on which this column is present
   *
   * @return
   */
  public Sheet getSheet() {
    return sheet;
  }

  private int columnIndex = 0;
  private Sheet sheet = null;

  /**
   * Creates the column for the specified sheet
   *
   * @param sheet
   * @param index
   */
  public Column(Sheet sheet, int index) {
    columnIndex = index;
    this.sheet = sheet;
  }

  /**
   * Sets the sheet to this column
   *
   * @param sheet
   */
  void setSheet(Sheet sheet) {
    this.sheet = sheet;
  }

  @Override
  public String toString() {
    return String.valueOf(columnIndex);
  }

  @Override
  public Column clone() {
    Column column = null;
    try {
      column = (Column) super.clone();
    }
    catch (CloneNotSupportedException cnse) {
      logger.severe("Column can't clone");
    }
    return column;
  }
}
