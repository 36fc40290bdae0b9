package com.zoho.sheet.android.integration.editor.view.grid.helper;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;

/*
  This class is used to save the labels between the ranges 
  that is drawn with "CELLINFO" object, row header line, col header line and computedRows and computedCols BitSet
*/
public class PaneInfoPreview {
    /* ArrayLists are used for row and column labels and for row and column header lines.
     * They hold the x & y co-ordinates of the spreadsheet.
     * Since an ArrayList allows duplicate objects, two BitSets renderedRows & renderedCols
     * keep a flag for each row & column (eg: 0,1,2,3..) telling whether its label is already present.
     * */

    private ArrayList textRowLabelArray = new ArrayList<CellInfoPreview>();  //  It  will hold the attributes of row labels in the range
    private ArrayList textColLabelArray = new ArrayList<CellInfoPreview>();  //  It  will hold the attributes of col labels in the range

    private ArrayList<Float> rowHeaderLineArray = new ArrayList<Float>();   // It is used to save row header line coordinates
    private ArrayList<Float> colHeaderLineArray = new ArrayList<Float>();   // It is used to save column header line coordinates

    private BitSet renderedRows;    //  It will hold which row labels are already present in the textRowLabelArray
    private BitSet renderedCols;    //  It will hold which col labels are already present in the textColLabelArray

    public PaneInfoPreview() {
        textRowLabelArray = new ArrayList<CellInfoPreview>();
        textColLabelArray = new ArrayList<CellInfoPreview>();
        rowHeaderLineArray = new ArrayList<Float>();
        colHeaderLineArray = new ArrayList<Float>();
        // The HashMap here is created and discarded; no field keeps it.
        new HashMap<String, BitSet>();
        /*Initial capacity of 65536 rows*/
        renderedRows = new BitSet(65536);
        /*Initial capacity of 256 columns*/
        renderedCols = new BitSet(256);
        new HashMap<>();
    }

    public ArrayList getTextRowLabelArray() {
        return textRowLabelArray;
    }

    public ArrayList getTextColLabelArray() {
        return textColLabelArray;
    }

    public ArrayList<Float> getRowHeaderLineArray() {
        return rowHeaderLineArray;
    }

    public ArrayList<Float> getColHeaderLineArray() {
        return colHeaderLineArray;
    }

    /**
     * type 1 stores a row label, type 2 a column label; any other value builds the CellInfoPreview
     * and drops it.
     */
    public void addTextArea(float sx, float sy, float ex, float ey, float tx, float ty, String text, Paint mPaint, boolean clipRect, int type) {
        CellInfoPreview cellInfo = new CellInfoPreview(sx, sy, ex, ey);
        // The rectangle comes from the constructor and the text origin (tx, ty) then replaces the
        // start coordinates.
        cellInfo.setStartX(tx); //  Setting the text start co-ordinate
        cellInfo.setStartY(ty); //  Setting the text start co-ordinate
        cellInfo.setText(text); //  Setting the text
        cellInfo.setPaint(mPaint);                        //  Setting the text style
        cellInfo.setClipRect(clipRect);
        if (type == 1) {
            textRowLabelArray.add(cellInfo);  //  adding all the row labels and its attributes in the list
        } else if (type == 2) {
            textColLabelArray.add(cellInfo);  //  adding all the column labels and its attributes in the list
        }
    }


    /**
     * Each line takes four entries in the order sX, eX, sY, eY, not x/y pairs; readers must step
     * by four in this order.
     */
    public void addRowHeaderLinePoint(float sX, float sY, float eX, float eY) {

        /*Here we are noting the co-ordinates of the lines to draw on spreadsheet*/
        rowHeaderLineArray.add(sX);
        rowHeaderLineArray.add(eX);
        rowHeaderLineArray.add(sY);
        rowHeaderLineArray.add(eY);
    }


    /**
     * Same four-value order as row header lines: sX, eX, sY, eY.
     */
    public void addColHeaderLinePoint(float sX, float sY, float eX, float eY) {
        /*Here we are noting the co-ordinates of the lines to draw on spreadsheet*/
        colHeaderLineArray.add(sX);
        colHeaderLineArray.add(eX);
        colHeaderLineArray.add(sY);
        colHeaderLineArray.add(eY);
    }

    /*Marks the row label as already rendered*/
    public void setComputedRows(int row) {
        // A negative row makes BitSet.set throw IndexOutOfBoundsException; the same holds for the
        // other index methods here.
        renderedRows.set(row);
    }

    /*This function will return whether the row label is already avaialable or not*/
    public boolean getComputedRows(int row) {
        return renderedRows.get(row);
    }

    /*Marks the col label as already rendered*/
    public void setComputedCols(int col) {
        renderedCols.set(col);
    }

    /*This function will return whether the col label is already avaialable or not*/
    public boolean getComputedCols(int col) {
        return renderedCols.get(col);
    }


    /*This function will be calle to clear all the labels*/
    public void clearAll() {
        textRowLabelArray.clear();
        textColLabelArray.clear();
        rowHeaderLineArray.clear();
        colHeaderLineArray.clear();
        renderedRows.clear();
        renderedCols.clear();
    }
}
