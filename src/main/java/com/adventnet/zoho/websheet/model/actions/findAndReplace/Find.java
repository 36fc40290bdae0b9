package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import android.annotation.TargetApi;

import com.adventnet.zoho.websheet.model.Annotation;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ColumnHeader;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

public class Find {

  private FindInputBean findInputBean;

  public Find(FindInputBean findInputBean) {
    this.findInputBean = findInputBean;
  }

  /**
   * Non-breaking spaces in the cell text compare equal to ordinary spaces.
   */
  private boolean isFindTextEqualsString(String cellContent) {
    final String key = replaceNonBreakingSpaceCharWithSpaceChar(cellContent);
    boolean found = (findInputBean.isMatchCase()) ? findInputBean.getSearchText().equals(key) : findInputBean.getSearchText().equalsIgnoreCase(key);
    return found;
  }

  private boolean isFindTextInString(String cellContent) {
    final String key = replaceNonBreakingSpaceCharWithSpaceChar(cellContent);
    boolean isContains = (findInputBean.isMatchCase()) ? key.contains(findInputBean.getSearchText()) : key.toLowerCase().contains(findInputBean.getSearchText().toLowerCase());
    return isContains;
  }

  private void findContent(FindResponseCellBean findResponseCellBean) {
    final ReadOnlyCell cell = findResponseCellBean.getCell();
    final String cellContent = cell.getCell().getValue().getValueString(cell.getCell().getFunctionLocale());
    if (cellContent != null && cellContent.length() != 0) {
      boolean findInContent = findInputBean.isMatchEntireCellContent() ? isFindTextEqualsString(cellContent) : isFindTextInString(cellContent);
      if (findInContent) {
        findResponseCellBean.setFoundInContent(true);
      }
    }
  }

  private void findFormula(FindResponseCellBean findResponseCellBean) {
    final ReadOnlyCell cell = findResponseCellBean.getCell();
    final boolean isArrayCell = ((CellImpl) cell.getCell()).isArrayCell();
    if (cell.getCell().isFormula() || isArrayCell) {
      String cellFormula = cell.getCell().getLocalizedFormula();
      if (cellFormula != null && cellFormula.length() != 0) {

        if (((CellImpl) cell.getCell()).isArrayCell()) {
          // The braces of an array formula are removed from the compared text.
          cellFormula = cellFormula.substring(1, cellFormula.length() - 1);
        }

        boolean findInFormula = findInputBean.isMatchEntireCellContent() ? isFindTextEqualsString(cellFormula) : isFindTextInString(cellFormula);
        if (findInFormula) {
          findResponseCellBean.setFoundInFormula(true);
        }
      }
    }
  }

  private void findAnnotation(FindResponseCellBean findResponseCellBean) {
    final ReadOnlyCell cell = findResponseCellBean.getCell();
    final Annotation a = cell.getCell().getAnnotation();
    if (a != null) {
      String annonContent = a.getContent();
      // Annotations are always matched as a substring, even when whole cell content matching is
      // requested.
      if (annonContent != null && annonContent.length() != 0 && isFindTextInString(annonContent)) {
        findResponseCellBean.setFoundInAnnotation(true);
      }
    }
  }

  /**
   * Returns at most one entry; a cell with no underlying cell object yields an empty list.
   */
  private List<FindResponseCellBean> find(ReadOnlyCell cell) {
    List<FindResponseCellBean> responseList = new ArrayList<FindResponseCellBean>();
    if (cell.getCell() == null) {
      return responseList;
    }
    FindResponseCellBean findResponseCellBean = new FindResponseCellBean();
    findResponseCellBean.setCell(cell);

    if (findInputBean.isFindInContent()) {
      findContent(findResponseCellBean);
    }

    if (findInputBean.isFindInFormula()) {
      findFormula(findResponseCellBean);
    }

    if (findInputBean.isFindInAnnotations()) {
      findAnnotation(findResponseCellBean);
    }

    if (findResponseCellBean.isFoundInContent() || findResponseCellBean.isFoundInFormula() || findResponseCellBean.isFoundInAnnotation()) {
      responseList.add(findResponseCellBean);
    }

    return responseList;
  }

  @TargetApi(24)
  private List<FindResponseCellBean> find(List<DataRange> ranges, int[] activeCoordinateFlattened) {

    // Find all scans every cell with no start point or direction; otherwise the walk starts at the
    // active cell and stops at the first hit.
    if (findInputBean.isFindAll()) {
      return findParallely(ranges);
    } else {
      List<FindResponseCellBean> responseList = new ArrayList<FindResponseCellBean>();
      CyclicIterator ranhgeIterator = new CyclicIterator();
      ranges.stream().forEach(range -> {
        // The iterator works on offsets within each range, so each range is passed as its
        // inclusive height and width minus one.
        ranhgeIterator.add(range.getEndRowIndex() - range.getStartRowIndex(), range.getEndColIndex() - range.getStartColIndex());
      });

      int activeRangeIndex = activeCoordinateFlattened[0];
      int activeRowIndex = activeCoordinateFlattened[1];
      int activeColIndex = activeCoordinateFlattened[2];

      boolean skipStartingCoordinate = true;

      int startingRangeIndex = 0;
      int startingRowIndex = 0;
      int startingColIndex = 0;

      // An active range index beyond the ranges means no start coordinate is derived and the walk
      // begins at offset 0,0 of range 0.
      if (activeRangeIndex >= ranges.size()) {
        if (!findInputBean.isDirectionUp()) {
          skipStartingCoordinate = false;
        } else {
          skipStartingCoordinate = true;
        }
      } else {

        // An active row past the range end is clamped to the bottom right cell, which is searched
        // first when moving up and skipped when moving down.
        if (activeRowIndex > ranges.get(activeRangeIndex).getEndRowIndex()) {
          activeRowIndex = ranges.get(activeRangeIndex).getEndRowIndex();
          activeColIndex = ranges.get(activeRangeIndex).getEndColIndex();
          if (!findInputBean.isDirectionUp()) {
            skipStartingCoordinate = true;
          } else {
            skipStartingCoordinate = false;
          }
        } else if (activeColIndex <= ranges.get(activeRangeIndex).getEndColIndex()) {
          skipStartingCoordinate = true;
        } else {
          activeColIndex = ranges.get(activeRangeIndex).getEndColIndex();
          if (!findInputBean.isDirectionUp()) {
            skipStartingCoordinate = true;
          } else {
            skipStartingCoordinate = false;
          }
        }

        // The start is converted to offsets within the active range; if the active cell lies above
        // or left of it, the walk starts at the row or range start and that first cell is included
        // going down.
        if (activeRowIndex >= ranges.get(activeRangeIndex).getStartRowIndex()) {
          if (activeColIndex < ranges.get(activeRangeIndex).getStartColIndex()) {
            startingRangeIndex = activeRangeIndex;
            startingRowIndex = activeRowIndex - ranges.get(activeRangeIndex).getStartRowIndex();
            if (!findInputBean.isDirectionUp()) {
              skipStartingCoordinate = false;
            }
          } else {
            startingRangeIndex = activeRangeIndex;
            startingRowIndex = activeRowIndex - ranges.get(activeRangeIndex).getStartRowIndex();
            startingColIndex = activeColIndex - ranges.get(activeRangeIndex).getStartColIndex();
          }
        } else {
          startingRangeIndex = activeRangeIndex;
          if (!findInputBean.isDirectionUp()) {
            skipStartingCoordinate = false;
          }
        }
      }

      ranhgeIterator.setStartingCoordinate(startingRangeIndex, startingRowIndex, startingColIndex);
      ranhgeIterator.setClockWise(!findInputBean.isDirectionUp());

      // One step moves past the active cell itself, then reset restores the full budget so the
      // whole set is still covered.
      if (skipStartingCoordinate) {
        ranhgeIterator.next();
        ranhgeIterator.reset();
      }

      while (ranhgeIterator.next()) {
        int currentRangeIndex = ranhgeIterator.getRangeIndex();
        int currentRowIndex = ranhgeIterator.getRowIndex();
        int currentColIndex = ranhgeIterator.getColIndex();

        DataRange inputRange = ranges.get(currentRangeIndex);

        // Iterator coordinates are offsets; adding the range start turns them into sheet indexes.
        currentRowIndex += inputRange.getStartRowIndex();

        final Sheet sheet = findInputBean.getActiveCell().getSheet();
        final Workbook book = sheet.getWorkbook();
        final Sheet contextSheet = book.getSheetByAssociatedName(inputRange.getAssociatedSheetName());

        ReadOnlyRow rowR = contextSheet.getReadOnlyRow(currentRowIndex);
        if (rowR.getRow() == null) {
          continue;
        } else if ("collapse".equals(rowR.getRow().getVisibility()) || "filter".equals(rowR.getRow().getVisibility())) {
          ranhgeIterator.escapeCurrentRow();
          continue;
        }
        currentColIndex += inputRange.getStartColIndex();
        ColumnHeader rh = contextSheet.getColumnHeaderReadOnly(currentColIndex);
        if (rh != null && "collapse".equals(rh.getVisibility())) {
          continue;
        }

        ReadOnlyCell cell = contextSheet.getReadOnlyCell(currentRowIndex, currentColIndex);
        if (cell == null) {
          continue;
        }
        responseList.addAll(find(cell));
        // The loop stops at the first cell that produced a match.
        if (!findInputBean.isFindAll() && !responseList.isEmpty()) {
          break;
        }
      }
      ranhgeIterator.isRestarted();
      return responseList;
    }

  }

  @TargetApi(24)
  private List<FindResponseCellBean> findParallely(List<DataRange> ranges) {
    // Each range, row and column is streamed in parallel; the result order follows the stream
    // order, and find() must not share state between cells.
    return ranges.parallelStream().map(inputRange -> {
      Sheet contextSheet = findInputBean.getActiveCell().getSheet().getWorkbook().getSheetByAssociatedName(inputRange.getAssociatedSheetName());
      return IntStream.rangeClosed(inputRange.getStartRowIndex(), inputRange.getEndRowIndex()).parallel().filter(rowI -> {
        ReadOnlyRow rowR = contextSheet.getReadOnlyRow(rowI);
        if (rowR.getRow() == null) {
          return false;
        }
        return "collapse".equals(rowR.getRow().getVisibility()) || "filter".equals(rowR.getRow().getVisibility()) ? false : true;
      }).mapToObj(rowI -> IntStream.rangeClosed(inputRange.getStartColIndex(), inputRange.getEndColIndex()).filter(colI -> {
        ColumnHeader rh = contextSheet.getColumnHeaderReadOnly(colI);
        return rh == null || !"collapse".equals(rh.getVisibility());
      }).mapToObj(colI -> contextSheet.getReadOnlyCell(rowI, colI)).filter(cell -> cell != null).map(cell -> {
        List<FindResponseCellBean> foundRes = new ArrayList<FindResponseCellBean>();
        if (cell != null) {
          foundRes = find(cell);
        }
        return foundRes;
      }).filter(fnd -> !fnd.isEmpty()).<ArrayList<FindResponseCellBean>>collect(ArrayList::new, List::addAll, (c1, c2) -> c1.addAll(c2))).filter(fnd -> !fnd.isEmpty()).<ArrayList<FindResponseCellBean>>collect(ArrayList::new, List::addAll, (c1, c2) -> c1.addAll(c2));
    }).parallel().filter(foundRows -> !foundRows.isEmpty()).collect(ArrayList::new, List::addAll, (c1, c2) -> c1.addAll(c2));

  }

  public List<FindResponseCellBean> find(List<DataRange> ranges) {
    switch (findInputBean.getFindScope()) {
    case RANGE:
      // For every scope except workbook the first range is the starting one; the active row and
      // column are sheet indexes.
      return find(ranges, new int[] { 0, findInputBean.getActiveCell().getRowIndex(), findInputBean.getActiveCell().getColIndex() });
    case ROW:
      return find(ranges, new int[] { 0, findInputBean.getActiveCell().getRowIndex(), findInputBean.getActiveCell().getColIndex() });
    case COLUMN:
      return find(ranges, new int[] { 0, findInputBean.getActiveCell().getRowIndex(), findInputBean.getActiveCell().getColIndex() });
    case SHEET:
      return find(ranges, new int[] { 0, findInputBean.getActiveCell().getRowIndex(), findInputBean.getActiveCell().getColIndex() });
    case WORKBOOK:
      return find(ranges, new int[] { findInputBean.getActiveCell().getSheet().getSheetIndex(), findInputBean.getActiveCell().getRowIndex(), findInputBean.getActiveCell().getColIndex() });
    default:
      throw new IllegalArgumentException();
    }
  }

  static String replaceNonBreakingSpaceCharWithSpaceChar(String value) {
    // Code point 160 is the non-breaking space and 32 the ordinary space; replaceAll treats the
    // first as a regular expression, which matches that literal character.
    char nbspChar = (char) 160;
    String nbspCharString = Character.toString(nbspChar);
    String spaceCharString = Character.toString((char) 32);
    return value.replaceAll(nbspCharString, spaceCharString);
  }
}
