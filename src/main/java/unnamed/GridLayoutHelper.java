/*
 * Builds and configures a GridWidget from settings collected on this node. getRoot creates the
 * grid once: it sizes the grid, resets or rebuilds its cell matrices, and applies any flow or row
 * style. apply then copies rows, columns, spacing, weights, style text, wrap limit and padding
 * onto that grid and finishes with applyBase. Zero numbers and null or empty strings mean the
 * setting is unset, so apply leaves the grid's value unchanged.
 */
package unnamed;

import java.util.HashSet;

public final class GridLayoutHelper extends CollectingNode {
    public float horizontalSpacing;
    public GridWidget grid;
    /**
     * Zero means unset; apply skips rows and columns while they are 0.
     */
    public int columns = 0;
    public int rows = 0;
    public int paddingAll = 0;
    public int paddingStart = 0;
    public int paddingEnd = 0;
    public int paddingTop = 0;
    public String columnWeightsText;
    public String rowWeightsText;
    public String rowStyleText;
    public int orientation;
    public String flowStyleTag;
    public int wrapLimit;
    public float verticalSpacing;

    /**
     * A ROW type fixes a single row and a COLUMN type a single column. Any other type leaves both
     * at 0, so the grid keeps its own sizes.
     */
    public GridLayoutHelper(OwnerRef parent, OrientationType type) {
        super(parent, type);
        if (type == OrientationType.ROW) {
            this.rows = 1;
            return;
        }
        if (type == OrientationType.COLUMN) {
            this.columns = 1;
        }
    }

    @Override
    public final LayoutBase getRoot() {
        // Created only on the first call; every later call returns the same grid.
        if (this.grid == null) {
            GridWidget temp = new GridWidget();
            temp.upToDate = false;
            temp.currentIndex = 0;
            temp.reservedIds = new HashSet<>();
            temp.layoutCount = 0;
            // The grid size must be updated before the check below, because that check compares
            // the matrices against cellCount, effectiveRows and effectiveColumns.
            temp.updateGridSize();
            // Existing matrices are reset when their size still matches, otherwise rebuilt.
            int[][] cells = temp.cellIds;
            boolean[][] free;
            // Existing matrices are kept only if cellIds has cellCount rows and freeCells is
            // effectiveRows by effectiveColumns; any mismatch or a null matrix leads to
            // createMatrices.
            boolean matricesFit = cells != null && cells.length == temp.cellCount
                    && (free = temp.freeCells) != null && free.length == temp.effectiveRows
                    && free[0].length == temp.effectiveColumns;
            if (!matricesFit) {
                temp.createMatrices();
            }
            // Reused matrices are cleared: every cell is marked free and every id slot is set to
            // -1.
            if (matricesFit) {
                for (int row = 0; row < temp.freeCells.length; row++) {
                    for (int column = 0; column < temp.freeCells[0].length; column++) {
                        temp.freeCells[row][column] = true;
                    }
                }
                for (int row = 0; row < temp.cellIds.length; row++) {
                    for (int column = 0; column < temp.cellIds[0].length; column++) {
                        temp.cellIds[row][column] = -1;
                    }
                }
            }
            temp.currentIndex = 0;
            String style = temp.flowStyleTag;
            // The flow style is applied before the row style. Strings that are null or only
            // whitespace are skipped, and a null parse result skips applying that style.
            if (style != null && !style.trim().isEmpty()) {
                int[][] pos = temp.parseCells(temp.flowStyleTag, false);
                if (pos != null) {
                    temp.applyFlowStyle(pos);
                }
            }
            String rowStyle = temp.rowStyleText;
            if (rowStyle != null && !rowStyle.trim().isEmpty()) {
                int[][] pos = temp.parseCells(temp.rowStyleText, true);
                if (pos != null) {
                    temp.applyRowStyle(pos);
                }
            }
            this.grid = temp;
        }
        return this.grid;
    }

    @Override
    public final void apply() {
        // getRoot runs first so that the grid field is not null below.
        this.getRoot();
        final GridWidget grid = this.grid;
        final int orientation = this.orientation;
        grid.getClass();
        // Only orientation values 0 and 1 are accepted; any other value leaves the grid's
        // orientation as it is.
        if ((orientation == 0 || orientation == 1) && grid.orientation != orientation) {
            grid.orientation = orientation;
        }
        if (this.rows != 0) {
            final GridWidget grid2 = this.grid;
            final int rows = this.rows;
            // Counts over 50 are ignored. A real change, such as rows going from 3 to 4, resizes
            // the grid and rebuilds its matrices, while setting the same value does nothing.
            if (rows <= 50) {
                if (grid2.rows != rows) {
                    grid2.rows = rows;
                    grid2.updateGridSize();
                    grid2.createMatrices();
                }
            }
        }
        if (this.columns != 0) {
            final GridWidget grid3 = this.grid;
            final int columns = this.columns;
            if (columns <= 50) {
                if (grid3.columns != columns) {
                    grid3.columns = columns;
                    grid3.updateGridSize();
                    grid3.createMatrices();
                }
            }
        }
        if (this.horizontalSpacing != 0.0f) {
            final GridWidget grid4 = this.grid;
            final float horizontalSpacing = this.horizontalSpacing;
            // Negative spacing is ignored. Because 0 also counts as unset, spacing cannot be
            // brought back to 0 through apply.
            if (horizontalSpacing >= 0.0f) {
                if (grid4.horizontalSpacing != horizontalSpacing) {
                    grid4.horizontalSpacing = horizontalSpacing;
                }
            }
        }
        if (this.verticalSpacing != 0.0f) {
            final GridWidget grid5 = this.grid;
            final float verticalSpacing = this.verticalSpacing;
            if (verticalSpacing >= 0.0f) {
                if (grid5.verticalSpacing != verticalSpacing) {
                    grid5.verticalSpacing = verticalSpacing;
                }
            }
        }
        if (this.rowWeightsText != null && !this.rowWeightsText.isEmpty()) {
            final GridWidget grid6 = this.grid;
            final String rowWeightsText = this.rowWeightsText;
            if (grid6.rowWeightsText == null || !grid6.rowWeightsText.equals(rowWeightsText)) {
                grid6.rowWeightsText = rowWeightsText;
            }
        }
        if (this.columnWeightsText != null && !this.columnWeightsText.isEmpty()) {
            final GridWidget grid7 = this.grid;
            final String columnWeightsText = this.columnWeightsText;
            if (grid7.columnWeightsText == null || !grid7.columnWeightsText.equals(columnWeightsText)) {
                grid7.columnWeightsText = columnWeightsText;
            }
        }
        // Changing the row style or flow style text clears upToDate on the grid; changing weight
        // text does not.
        if (this.rowStyleText != null && !this.rowStyleText.isEmpty()) {
            final GridWidget grid8 = this.grid;
            final String rowStyleText = this.rowStyleText;
            if (grid8.rowStyleText == null || !grid8.rowStyleText.equals(rowStyleText.toString())) {
                grid8.upToDate = false;
                grid8.rowStyleText = rowStyleText.toString();
            }
        }
        if (this.flowStyleTag != null && !this.flowStyleTag.isEmpty()) {
            final GridWidget grid9 = this.grid;
            final String flowStyleTag = this.flowStyleTag;
            if (grid9.flowStyleTag == null || !grid9.flowStyleTag.equals(flowStyleTag)) {
                grid9.upToDate = false;
                grid9.flowStyleTag = flowStyleTag;
            }
        }
        final GridWidget grid10 = this.grid;
        final int wrapLimit = this.wrapLimit;
        // The wrap limit is copied every time, including 0, unlike the guarded settings above.
        grid10.wrapLimit = wrapLimit;
        final GridWidget grid11 = this.grid;
        final int paddingAll = this.paddingAll;
        // grid10 and grid11 are the same grid. paddingAll sets bottom, left and right, while top,
        // start and end come from their own fields.
        grid10.paddingBottom = paddingAll;
        grid11.paddingLeft = paddingAll;
        grid11.paddingRight = paddingAll;
        grid11.paddingStart = this.paddingStart;
        grid11.paddingEnd = this.paddingEnd;
        grid11.paddingTop = this.paddingTop;
        // Runs after every grid setting has been copied.
        applyBase();
    }
}
