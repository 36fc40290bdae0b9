/*
 * Shows a full-screen bottom sheet that lists four absolute/relative spellings of one cell or
 * range reference and passes the chosen one back. The constructor inflates the layout, and init
 * wires the list, adapter and dialog once. Each showDialog call strips "$", splits off a sheet
 * name, rebuilds the shared list in createList, and shows the sheet. A tapped row reaches
 * clickListener, which dismisses the sheet and passes the text to OnItemSelectedListener together
 * with the span given to showDialog.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.cellreference;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.sheet.android.integration.R;
import com.zoho.sheet.android.integration.editor.view.ViewControllerPreview;
import com.zoho.sheet.android.integration.editor.view.formulabar.view.fb.SpanPreview;
import com.zoho.sheet.android.integration.zscomponents.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public class CellReferenceDialogPreview {


    Context context;
    BottomSheetDialog cellReferenceDialog;
    RecyclerView cellReferenceRecyclerView;
    CellReferenceRVAdapterPreview cellReferenceRVAdapter;
    View rootView;
    String cellReferenceString, cellRange, sheetName;
    ViewControllerPreview viewController;
    SpanPreview arg;
    OnItemSelectedListener onItemSelectedListener;
    /**
     * This same object is handed to the adapter in init. Replacing it instead of clearing and
     * refilling it would leave the adapter showing the old rows.
     */
    ArrayList<String> cellReferenceList = new ArrayList<>();
    FrameLayout backButton;

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public CellReferenceDialogPreview(Context context, ViewControllerPreview viewController) {
        this.context = context;
        rootView = View.inflate(context, R.layout.zs_cell_reference_layout, null);
        backButton = (FrameLayout) rootView.findViewById(R.id.back);
        this.viewController=viewController;
        init();
    }

    public void showDialog(SpanPreview arg,String cellReferenceString) {
        this.arg = arg;
        this.cellReferenceList.clear();
        this.cellReferenceString = cellReferenceString;
        // Every "$" is removed first, so the incoming mix of absolute and relative parts is
        // discarded and all four variants are rebuilt from the bare address; for example "$B$2"
        // becomes "B2".
        if (this.cellReferenceString.contains(dollar())) {
            this.cellReferenceString = this.cellReferenceString.replace(dollar(), "");
        }
        // Both "!" and "." separate the sheet from the address, and the text before the first
        // separator is the sheet name. Example: "Sheet1!A1:C5" gives sheetName "Sheet1" and
        // cellRange "A1:C5". The built entries always use "." after the sheet name.
        if (this.cellReferenceString.contains("!")) {
            String[] split= this.cellReferenceString.split("!");
            sheetName = this.cellReferenceString.substring(0, this.cellReferenceString.indexOf("!"));
            cellRange = this.cellReferenceString.substring(this.cellReferenceString.indexOf("!") + 1, this.cellReferenceString.length());
        } else if (this.cellReferenceString.contains(".")) {
            sheetName = this.cellReferenceString.substring(0, this.cellReferenceString.indexOf("."));
            cellRange = this.cellReferenceString.substring(this.cellReferenceString.indexOf(".") + 1, this.cellReferenceString.length());
        } else {
            // With no separator, sheetName is null, and createList then leaves off the sheet
            // prefix.
            sheetName = null;
            cellRange = this.cellReferenceString;
        }
        createList();
        // The adapter reads the shared list directly, so it must be told the list changed before
        // the sheet is shown.
        cellReferenceRVAdapter.notifyDataSetChanged();
        cellReferenceDialog.show(viewController.getSupportFragmentManager(), "Cell_Reference");
    }

    private void init() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    cellReferenceDialog.dismiss();
            }
        });
        cellReferenceRecyclerView = (RecyclerView) rootView.findViewById(R.id.cell_reference_list);
        cellReferenceRecyclerView.setLayoutManager(new LinearLayoutManager(rootView.getContext(), RecyclerView.VERTICAL, false));
        cellReferenceRVAdapter = new CellReferenceRVAdapterPreview(cellReferenceList);
        cellReferenceRecyclerView.setAdapter(cellReferenceRVAdapter);
        cellReferenceRVAdapter.setClickListener(clickListener);
        cellReferenceDialog = new BottomSheetDialog();
        cellReferenceDialog.setContentView(rootView);
        cellReferenceDialog.showFullscreen(true);
        cellReferenceDialog.setSwipeDownToDismiss(false);
        cellReferenceDialog.setBackPressListener(new BottomSheetDialog.BackPressListener() {
            @Override
            public boolean onBackPressed() {
                cellReferenceDialog.dismiss();
                return true;
            }
        });

    }

    /**
     * Builds four strings in a fixed order that the adapter's descriptions rely on: relative
     * column and row, both absolute, relative column with absolute row, absolute column with
     * relative row. For "A1:C5" that gives "A1:C5", "$A$1:$C$5", "A$1:C$5", "$A1:$C5". Every
     * branch fills a with exactly four entries, because indexes 0 to 3 are read below.
     */
    private void createList() {
        ArrayList<String> a = new ArrayList<>();
        if (cellRange.contains(colon())) {
            String[] startpos = rangeSplitter((cellRange.split(colon())[0]));
            String[] endpos = rangeSplitter((cellRange.split(colon())[1]));
            // Both ends contain letters and digits, so each one splits into two parts.
            if (startpos.length > 1 && endpos.length > 1) {
                a.add(startpos[0] + startpos[1] + colon() + endpos[0] + endpos[1]);//RC+RR
                a.add(dollar() + startpos[0] + dollar() + startpos[1] + colon() + dollar() + endpos[0] + dollar() + endpos[1]);//AC+AR
                a.add(startpos[0] + dollar() + startpos[1] + colon() + endpos[0] + dollar() + endpos[1]);//RC+AR
                a.add(dollar() + startpos[0] + startpos[1] + colon() + dollar() + endpos[0] + endpos[1]);//AC+RR
            }
            else if (startpos[0].matches("[a-zA-Z]*") && startpos[0].matches("[a-zA-Z]*"))//entire column selected.
            {
                // Column-only range: "A:C" splits into ["A"] and ["C"], giving "A:C", "$A:$C",
                // "A:C", "$A:$C".
                a.add(startpos[0] + colon() + endpos[0]);
                a.add(dollar() + startpos[0] + colon() + dollar() + endpos[0]);
                a.add(startpos[0] + colon() + endpos[0]);
                a.add(dollar() + startpos[0] + colon() + dollar() + endpos[0]);

            }//Entire row selected.
            else {
                // Row-only range such as "1:5" gives "1:5", "$1:$5", "$1:$5", "1:5", with the
                // middle pair in a different order from the column case.
                a.add(startpos[0] + colon() + endpos[0]);
                a.add(dollar() + startpos[0] + colon() + dollar() + endpos[0]);
                a.add(dollar() + startpos[0] + colon() + dollar() + endpos[0]);
                a.add(startpos[0] + colon() + endpos[0]);
            }
        } else {
            // Single cell: "B12" splits into ["B","12"], giving "B12", "$B$12", "B$12", "$B12".
            String[] refrencedcell = rangeSplitter(cellRange);
            a.add(refrencedcell[0] + refrencedcell[1]);//RC+RR
            a.add(dollar() + refrencedcell[0] + dollar() + refrencedcell[1]);//AC+AR
            a.add(refrencedcell[0] + dollar() + refrencedcell[1]);//RC+AR
            a.add(dollar() + refrencedcell[0] + refrencedcell[1]);//AC+RR
        }

        if (sheetName != null) {
            // Each entry gets a label from string resources appended to it; the click handler
            // later cuts the entry at its last colon.
            cellReferenceList.add(sheetName + "." + a.get(0) + context.getString(R.string.cell_reference_rc_rr));
            cellReferenceList.add(sheetName + "." + a.get(1) + context.getString(R.string.cell_reference_ac_ar));
            cellReferenceList.add(sheetName + "." + a.get(2) + context.getString(R.string.cell_reference_rc_ar));
            cellReferenceList.add(sheetName + "." + a.get(3) + context.getString(R.string.cell_reference_ac_rr));
        } else {
            cellReferenceList.add(a.get(0) + context.getString(R.string.cell_reference_rc_rr));
            cellReferenceList.add(a.get(1) + context.getString(R.string.cell_reference_ac_ar));
            cellReferenceList.add(a.get(2) + context.getString(R.string.cell_reference_rc_ar));
            cellReferenceList.add(a.get(3) + context.getString(R.string.cell_reference_ac_rr));
        }

    }

    // Splits a cell address between its column letters and row digits
    private String[] rangeSplitter(String a) {
        // The split happens where a non-digit is followed by a digit, so "AB34" gives ["AB","34"],
        // while "C" or "5" alone stays a single piece.
        return a.split("(?<=\\D)(?=\\d)");
    }

    private CellReferenceDialogPreview.OnItemClickListener clickListener = new CellReferenceDialogPreview.OnItemClickListener() {
        @Override
        public void onClick(View view, int position) {
            // The position comes from the adapter and indexes the shared list directly.
            String referencedStandardCell = cellReferenceList.get(position);
            // When no OnItemSelectedListener is set, the tap does nothing and the sheet stays
            // open.
            if (onItemSelectedListener != null) {
                cellReferenceDialog.dismiss();
                // Passes the text before the entry's last colon, together with the span stored by
                // showDialog.
                onItemSelectedListener.onItemSelected(arg, referencedStandardCell.substring(0,referencedStandardCell.lastIndexOf(colon())));
            }
        }
    };

    /**
     * colon and dollar return the range separator and the absolute marker used to build and strip
     * references.
     */
    private String colon() {
        return ":";
    }

    private String dollar() {
        return "$";
    }
    /**
     * Receives the span given to showDialog and the chosen reference text.
     */
    public interface OnItemSelectedListener {
        void onItemSelected(SpanPreview span, String s);
    }

    interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
