package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * This class is used to iterates a given set of coordinates. [range_index,row_index, column_index]
 * There should be atleast one range associated with this iterator.
 * <p>
 * It will return the range_index and coordinates for each iteration.
 * <p>
 * This class is mainly used to iterates the ranges continuously.
 * Once iterator reaches the end of ranges, it will move to the first range(range_index = 0). This behaviour will be continued until any stop condition is occured.
 */
class CyclicIterator {

  /**
   * The range and its bottom right coordinates.
   */
  private List<int[]> points = new ArrayList<>();

  /**
   * The direction of iteration; true moves forward through columns, rows and ranges.
   */
  private boolean isClockWise = true;

  /**
   * The flag to represent the end of right, bottom, rightMost coordinate.
   */
  private boolean isReachedEnd = false;

  /**
   * The flag to represent re iteration
   */
  private boolean isRestarted = false;

  /**
   * The starting coordinate of the iteration.
   */
  private int[] original;

  /**
   * The coordinate that the following call to next() will return; it is advanced before current is
   * handed out.
   */
  private int[] next;

  /**
   * The maximum number of iterations.
   */
  private int totalIteration;

  /**
   * The count of iterations already done.
   */
  private int iterationCount = 0;

  /**
   * The latest iteration value
   */
  private int[] current = null;

  /**
   * Constructs an iterator starting at [0,0,0]. Ranges are added with {@link #add(int, int)}.
   *
   */
  CyclicIterator() {
    // Start at the first cell of the first range until setStartingCoordinate moves it.
    this.next = new int[] { 0, 0, 0 };
    this.original = next.clone();

  }

  /**
   * Adds a range with the given row and column limits.
   * <p>
   * This method will be used to specify the each range separately.
   *
   * @param rowSize bottom most coordinate row value of the range
   * @param colSize right most coordinate coulumn value of the range
   */
  void add(int rowSize, int colSize) {

    // Zero is allowed and means a single row or column; the stored values are inclusive last
    // indexes.
    if (rowSize < 0 || colSize < 0) {
      throw new IllegalArgumentException("[rowSize, colSize] : [" + rowSize + "," + colSize + "]");
    }
    points.add(new int[] { rowSize, colSize });
    // Inclusive limits, so a range with rowSize 2 and colSize 3 adds 3 * 4 = 12 cells to the
    // iteration budget.
    this.totalIteration += (rowSize + 1) * (colSize + 1);
  }

  /**
   * Sets the starting iteration values.
   *
   * @param rangeIndex the range Index for the starting element
   * @param rowIndex row Index of the starting element
   * @param colIndex column Index of the starting element
   */
  void setStartingCoordinate(int rangeIndex, int rowIndex, int colIndex) {

    if (rangeIndex < 0 || rowIndex < 0 || colIndex < 0) {
      throw new IllegalArgumentException("[rangeIndex, rowIndex, colIndex] : [" + rangeIndex + "," + rowIndex + "," + colIndex + "]");
    }

    // The start must lie inside a range that was already added, so add() has to be called for
    // every range first.
    if (rangeIndex < points.size() && rowIndex <= points.get(rangeIndex)[0] && colIndex <= points.get(rangeIndex)[1]) {
      this.next = new int[] { rangeIndex, rowIndex, colIndex };
      this.original = next.clone();
      iterationCount = 0;
    } else {

      // Only used to build the error message; the limit shown is that of the requested range when
      // it exists, else the last range.
      int lastIndex = points.size() - 1;
      int lastRowSize = points.get(lastIndex)[0];
      int lastColSize = points.get(lastIndex)[1];
      if (rangeIndex < points.size()) {
        lastRowSize = points.get(rangeIndex)[0];
        lastColSize = points.get(rangeIndex)[1];
      }
      throw new IllegalArgumentException(
          "[rangeIndex, rowIndex, colIndex] :  [" + rangeIndex + "," + rowIndex + "," + colIndex + "] limit : [" + lastIndex + "," + lastRowSize + "," + lastColSize + "]");
    }
  }

  /**
   * Clears the count and wrap flags but keeps next, so iteration resumes from the current position
   * with a full budget.
   */
  void reset() {
    this.iterationCount = 0;
    isReachedEnd = false;
    isRestarted = false;
  }

  /**
   * Changes the direction in which the iterator moves towards.
   *
   */
  void setClockWise(boolean isClockWise) {
    this.isClockWise = isClockWise;
  }

  /**
   * Checks whether the iterator has wrapped around past the end of the ranges.
   *
   * @return true if it iterates twice
   */
  boolean isRestarted() {
    return this.isRestarted;
  }

  /**
   * Moves to the next coordinate. After the last coordinate it wraps to the first range
   * (or to the last range when iterating backwards).
   *
   * @return false once all coordinates have been visited.
   */

  boolean next() {

    // The budget is the total cell count of all ranges, so each cell is visited once per cycle
    // whatever the start.
    if (iterationCount >= totalIteration) {
      return false;
    }
    // The wrap flag is raised one call after the end is passed, i.e. when the first wrapped
    // coordinate is returned.
    if (isReachedEnd) {
      isRestarted = true;
    }

    // A copy is kept because next is mutated in place below.
    current = next.clone();

    int rangeIntex = next[0];
    int rowIndex = next[1];
    int colIndex = next[2];

    int rowSize = points.get(rangeIntex)[0];
    int colSize = points.get(rangeIntex)[1];

    // Forward order is column first, then row, then range, wrapping to range 0 after the last
    // range.
    if (isClockWise) {
      if (colIndex == colSize) {
        next[2] = 0;
        if (rowIndex == rowSize) {
          next[1] = 0;
          if (rangeIntex == points.size() - 1) {
            next[0] = 0;
            isReachedEnd = true;
          } else {
            next[0]++;
          }
        } else {
          next[1]++;
        }
      } else {
        next[2]++;
      }

    } else {
      // Backward order mirrors it; stepping into another range lands on that range's bottom right
      // cell.
      if (colIndex == 0) {
        next[2] = colSize;
        if (rowIndex == 0) {
          next[1] = rowSize;
          if (rangeIntex == 0) {
            next[0] = points.size() - 1;
            next[1] = this.points.get(next[0])[0];
            next[2] = this.points.get(next[0])[1];
            isReachedEnd = true;
          } else {
            next[0]--;
            next[1] = this.points.get(next[0])[0];
            next[2] = this.points.get(next[0])[1];
          }
        } else {
          next[1]--;
        }
      } else {
        next[2]--;
      }
    }
    iterationCount++;
    return true;
  }

  /**
   * Skips the remaining coordinates of the current row.
   * <p>
   * This method is used for hidden rows.
   * Once this method is called, the next call will be the next coordinates of the escaped row.
   * </p>
   */
  void escapeCurrentRow() {
    checkNull();
    // When the skipped row is the start row, the cells before the start column in the forward
    // direction (after it when backward) belong to a later visit, so they are charged to the
    // budget now.
    if (current[0] == original[0] && current[1] == original[1]) {
      if (isClockWise) {
        if (original[2] <= current[2]) {
          this.iterationCount += original[2];
        }
      } else {
        if (original[2] >= current[2]) {
          this.iterationCount += this.points.get(original[0])[1] - original[2];
        }
      }
    }

    // Only when next is still on the same row: jump next to the row end, charge the skipped cells,
    // and step once more so the following call returns the first cell of the next row.
    if (current[0] == next[0] && current[1] == next[1]) {
      if (isClockWise) {
        int colSize = this.points.get(next[0])[1];
        this.iterationCount += colSize - next[2];
        next[2] = colSize;
        // This inner next() also increments iterationCount and may return false if the budget is
        // spent.
        next();
      } else {
        this.iterationCount += next[2];
        next[2] = 0;
        next();
      }
    }

  }

  /**
   * get the range index from the current coordinates.
   *
   * @return current coordinates range index.
   */
  int getRangeIndex() {
    checkNull();
    return current[0];
  }

  /**
   * get the row index from the current coordinates.
   *
   * @return current coordinates row index.
   */
  int getRowIndex() {
    checkNull();
    return current[1];
  }

  /**
   * get the column index from the current coordinates.
   *
   * @return current coordinates column index.
   */
  int getColIndex() {
    checkNull();
    return current[2];
  }

  /**
   * Accessors are only valid after at least one successful next().
   */
  private void checkNull() {
    if (current == null) {
      throw new NoSuchElementException();
    }
  }

}
