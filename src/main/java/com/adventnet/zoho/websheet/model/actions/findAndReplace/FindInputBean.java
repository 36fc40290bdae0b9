package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.Utility;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class FindInputBean {

  private final String searchText;
  
  private boolean isMatchCase = false;

  private boolean isMatchEntireCellContent = false;

  private boolean isDirectionUp = false;

  private boolean isFindAll = false;

  private boolean isFindInContent = true;

  private boolean isFindInFormula = true;

  private boolean isFindInAnnotations = false;

  private ReadOnlyCell activeCell;
  
  private FindScope findScope;
  


  /**
   * Search text, active cell and scope are required; an empty search text is rejected.
   */
  public FindInputBean(String searchText, ReadOnlyCell activeCell, FindScope findScope) {
    if (searchText == null || searchText.length() == 0) {
      throw new IllegalArgumentException("search text can not be empty");
    }
    if (activeCell == null) {
      throw new IllegalArgumentException("active cell can not be null");
    }
    if(findScope == null) {
      throw new IllegalArgumentException("find-scope can not be null");
    }
    this.searchText = searchText;
    this.activeCell = activeCell;
    this.findScope = findScope;
  }

  public boolean isMatchCase() {
    return isMatchCase;
  }

  public void setMatchCase(boolean isMatchCase) {
    this.isMatchCase = isMatchCase;
  }

  boolean isMatchEntireCellContent() {
    return isMatchEntireCellContent;
  }

  public void setMatchEntireCellContent(boolean isMatchEntireCellContent) {
    this.isMatchEntireCellContent = isMatchEntireCellContent;
  }

  boolean isDirectionUp() {
    return isDirectionUp;
  }

  public void setDirectionUp(boolean isDirectionUp) {
    this.isDirectionUp = isDirectionUp;
  }

  boolean isFindAll() {
    return isFindAll;
  }

  public void setFindAll(boolean isFindAll) {
    this.isFindAll = isFindAll;
  }

  boolean isFindInContent() {
    return isFindInContent;
  }

  boolean isFindInFormula() {
    return isFindInFormula;
  }

  boolean isFindInAnnotations() {
    return isFindInAnnotations;
  }

  /**
   * Clamps every bound to the used row and column indexes of the range's own sheet; the passed
   * range object is changed in place.
   */
  private static void resetOutOfBoundIndexOfDataRange(DataRange range, ReadOnlyCell activeCell) {
    Sheet sheet = activeCell.getSheet();
    Workbook workbook = sheet.getWorkbook();
    Sheet associatedSheet = workbook.getSheetByAssociatedName(range.getAssociatedSheetName());
    int maxRowCount = associatedSheet.getUsedRowIndex();
    int maxColCount = associatedSheet.getUsedColumnIndex();
    int startRow = range.getStartRowIndex();
    int startCol = range.getStartColIndex();
    int endRow = range.getEndRowIndex();
    int endCol = range.getEndColIndex();
    if (startRow > maxRowCount) {
      range.setStartRowIndex(maxRowCount);
    }
    if (startCol > maxColCount) {
      range.setStartColIndex(maxColCount);
    }
    if (endRow > maxRowCount) {
      range.setEndRowIndex(maxRowCount);
    }
    if (endCol > maxColCount) {
      range.setEndColIndex(maxColCount);
    }
  }

  public String getSearchText() {
    return searchText;
  }

  public ReadOnlyCell getActiveCell() {
    return activeCell;
  }

  public FindScope getFindScope() {
    return findScope;
  }

  /**
   * A traverse type of -1 is rejected; negative row or column indexes are treated as 0.
   */
  public static FindInputBean getFindInputBean(Sheet sheet, int currentRowIndex, int currentColIndex, int traverseType, String strFind, boolean isMatchCase, boolean isMatchEntireCellContent, boolean isDirectionDown) {
    
    
    if(traverseType == -1) {
      throw new IllegalArgumentException("traverse mode can not be null");
    }
    
    FindScope mode = FindScope.getZSFindScopeForAction(traverseType);
    ReadOnlyCell startingCell = sheet.getReadOnlyCell((currentRowIndex < 0) ? 0 : currentRowIndex, (currentColIndex < 0) ? 0 : currentColIndex);
    String strFind2 = Utility.getDecodedString(strFind);

    FindInputBean findInputBean = new FindInputBean(strFind2, startingCell, mode);
    findInputBean.setMatchCase(isMatchCase);
    findInputBean.setMatchEntireCellContent(isMatchEntireCellContent);
    // The caller passes a down flag while the bean stores the opposite.
    findInputBean.setDirectionUp(!isDirectionDown);
    return findInputBean;
  }

  @TargetApi(24)
  public static List<DataRange> getSelectedDataRanges(FindScope mode, List<DataRange> selectedDataRanges, ReadOnlyCell activeCell) {
    List<DataRange> dataRangesList = new ArrayList<DataRange>();
    switch (mode) {
    // A null or empty selection gives an empty list for range scope.
    case RANGE: {
      if (selectedDataRanges != null && !selectedDataRanges.isEmpty()) {
        dataRangesList.addAll(selectedDataRanges);
        dataRangesList.forEach(r -> resetOutOfBoundIndexOfDataRange(r, activeCell));
      }
      return dataRangesList;
    }
    case ROW: {
      int maxColCount = activeCell.getSheet().getUsedColumnIndex();
      int maxRowCount = activeCell.getSheet().getUsedRowIndex();
      // With no selection the active row is searched across all used columns, or nothing if that
      // row lies past the used area.
      if (selectedDataRanges == null || selectedDataRanges.isEmpty()) {
        if (activeCell.getRowIndex() > maxRowCount) {
          return dataRangesList;
        }
        dataRangesList.add(new DataRange(activeCell.getSheet().getAssociatedName(), activeCell.getRowIndex(), 0, activeCell.getRowIndex(), maxColCount));
        return dataRangesList;
      } else {
        // Selected ranges that start below the used rows are dropped; the rest are widened to full
        // used width and cut at the last used row.
        return selectedDataRanges.stream().filter(r -> r.getStartRowIndex()<=maxRowCount).map(r -> {
          return new DataRange(r.getAssociatedSheetName(), r.getStartRowIndex(), 0, Math.min(r.getEndRowIndex(), maxRowCount), maxColCount);
        }).collect(Collectors.toList());
      }
    }
    case COLUMN: {
      dataRangesList = new ArrayList<DataRange>();
      int maxColCount = activeCell.getSheet().getUsedColumnIndex();
      int maxRowCount = activeCell.getSheet().getUsedRowIndex();

      if (selectedDataRanges == null || selectedDataRanges.isEmpty()) {
        if (activeCell.getColIndex() > maxColCount) {
          return dataRangesList;
        }
        dataRangesList.add(new DataRange(activeCell.getSheet().getAssociatedName(), 0, activeCell.getColIndex(), maxRowCount, activeCell.getColIndex()));
        return dataRangesList;
      } else {
        // Same as row scope with rows and columns swapped; ranges starting right of the used
        // columns are dropped.
        return selectedDataRanges.stream().filter(r -> r.getStartColIndex()<=maxColCount).map(r -> {
          return new DataRange(r.getAssociatedSheetName(), 0, r.getStartColIndex(), maxRowCount, Math.min(r.getEndColIndex(), maxColCount));
        }).collect(Collectors.toList());
      }
    }
    case SHEET: {
      DataRange dr = getDataRangOfSheet(activeCell.getSheet());
      dataRangesList = new ArrayList<DataRange>();
      dataRangesList.add(dr);
      return dataRangesList;
    }
    case WORKBOOK: {
      dataRangesList.addAll(getDataRangesOfWorkbook(activeCell.getSheet().getWorkbook()));
      return dataRangesList;
    }
    default:
      throw new IllegalArgumentException();
    }
  }

  private static List<DataRange> getDataRangesOfWorkbook(Workbook workbook) {
    List<DataRange> dataRangesList = new ArrayList<DataRange>();
    for (Sheet sheet : workbook.getSheets()) {
      // Hidden sheets are left out, so range indexes count only visible sheets.
      if(sheet.isHidden()) {
        continue;
      }
      DataRange dr = getDataRangOfSheet(sheet);
      dataRangesList.add(dr);
    }
    return dataRangesList;
  }

  private static DataRange getDataRangOfSheet(Sheet sheet) {
    int rowCount = sheet.getUsedRowIndex();
    int colCount = sheet.getUsedColumnIndex();
    // Covers the sheet from 0,0 up to the last used row and column, inclusive.
    return new DataRange(sheet.getAssociatedName(), 0, 0, rowCount, colCount);
  }

  // Hidden rows are always skipped during find; the flag is ignored.
  public void setFindInHiddenRows(boolean findInHiddenRows) {
  }
}
