/*
 * Maps alert string resource ids to small packed integers that describe how each message is shown.
 * The static initializer fills errorKeys once, at class load. It encodes four fields per message
 * through generateErrorType. getErrorType returns the packed value, or -1 when the id has no
 * entry, and ErrorHandlerPreview decodes the value by shifting and masking.
 */
package com.zoho.sheet.android.integration.editor.error;

import com.zoho.sheet.android.integration.R;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ErrorConstantsPreview {
    /**
     * Keyed by R.string id. Values are 8-bit codes from generateErrorType, so they lie in 0..255.
     * The map is written only by the static block and read by getErrorType.
     */
    private static Map<Integer, Integer> errorKeys = new HashMap<>();

    static {
        // Worked example: (1,1,0,0) packs to binary 00100100, which is 36.
        errorKeys.put(R.string.Error_LastSheetDelete, generateErrorType(1, 1, 0, 0));
        errorKeys.put(R.string.forbidden_to_change_part_of_an_array, generateErrorType(1, 1, 0, 0));
        // (0,0,0,0) packs to 0, and (0,1,0,0) to 00000100, which is 4. Both have zero in the top
        // three bits.
        errorKeys.put(R.string.Error_WMS_Connection_Lost,generateErrorType(0,0,0,0));
        errorKeys.put(R.string.Error_Connection_Lost,generateErrorType(0,1,0,0));
        errorKeys.put(R.string.Error_SizeExceed_Document_Save,generateErrorType(0,0,0,0));
        errorKeys.put(R.string.cannot_change_part_of_pivot, generateErrorType(1, 1, 0, 0));

        errorKeys.put(R.string.sheet_contains_form_confirm_deletion, generateErrorType(1, 1, 0, 0));
        // (1,2,0,0) packs to 00101000, which is 40, because the 2 sets index 4.
        errorKeys.put(R.string.cant_delete_part_of_form_range, generateErrorType(1, 2, 0, 0));
        errorKeys.put(R.string.cant_insert_row_in_form_header_range, generateErrorType(1, 2, 0, 0));
        errorKeys.put(R.string.cant_delete_row_in_form_header_range, generateErrorType(1, 2, 0, 0));

        errorKeys.put(R.string.you_cannot_change_only_part_of_an_array, generateErrorType(1,1,0,0));

        errorKeys.put(R.string.DataVal_ExtendSelection, generateErrorType(1, 2, 0, 0));
        errorKeys.put(R.string.merge_into_one_cell_mrg_confirm, generateErrorType(1, 2, 0, 0));

        errorKeys.put(R.string.merge_confirm, generateErrorType(1, 2, 0, 0));
        errorKeys.put(R.string.cannot_change_part_of_merge_cell, generateErrorType(1, 1, 0, 0));
        errorKeys.put(R.string.array_formulas_are_not_valid_in_merged_cells, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.cannot_paste_into_merge_cell,generateErrorType(1,1,0,0));

        errorKeys.put(R.string.FillSeries_YourCannotChangePartOfMergedCell, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.Error_Pivot_Table_Part_Change, generateErrorType(1, 2, 0, 0));
        errorKeys.put(R.string.cant_freeze_more_than_five_idx,generateErrorType(1,2,0,0));
        errorKeys.put(R.string.cannot_find_search, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.search_reached_end_of_sheet,generateErrorType(1,2,0,0));
        errorKeys.put(R.string.search_reached_start_of_sheet,generateErrorType(1,2,0,0));
        errorKeys.put(R.string.Error_Sheet_Name_Exists,generateErrorType(1,2,0,0));
        errorKeys.put(R.string.invalid_cell_reference,generateErrorType(1,2,0,0));
        errorKeys.put(R.string.DataVal_StopMsg, generateErrorType(1,0,0,0));
        errorKeys.put(R.string.DataVal_SheetSwitchResponseOnError, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.Spreadsheet_Revert_Reopen, generateErrorType(1,2,0,0));
        // This key was already put above with the same value. HashMap replaces the entry, so the
        // map keeps a single one.
        errorKeys.put(R.string.Error_Pivot_Table_Part_Change, generateErrorType(1, 2, 0, 0));
        errorKeys.put(R.string.Trash_dialog_dlgMsg, generateErrorType(1,0,0,0));
        // (1,0,1,1) also sets the two low bits, giving 00100011, which is 35.
        errorKeys.put(R.string.Share_dialog_removeShareMsg, generateErrorType(1,0,1,1));
        errorKeys.put(R.string.Share_dialog_CO_RWtoRO, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.Share_dialog_COtoRW, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.Share_dialog_RWtoCO, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.Share_dialog_ROtoCO, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.Share_dialog_ROtoRW, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.Share_dialog_PermissionChanged, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.WaitMoreRequestInqueue, generateErrorType(1,2,0,0));
        // (1,2,1,1) gives 00101011, which is 43.
        errorKeys.put(R.string.Error_Sheet_Modified_Or_Deleted, generateErrorType(1,2,1,1));
        errorKeys.put(R.string.Insert_CannotInsertOnMergedCells, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.Insert_CannotInsertOnFilterRange, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.ErrorMsg_Spreadsheet_PreviewNotAvailable,generateErrorType(1,2,1,1));
        errorKeys.put(R.string.ErrorMsg_Spreadsheet_ErrorWhileProcessingRequest, generateErrorType(1,2,1,1));
        errorKeys.put(R.string.ProtectedRange_alert_ProtectRangeMessage, generateErrorType(1,1,0,0));
        errorKeys.put(R.string.ProtectedRange_alert_ProtectRangeMessage_Move, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.merge_across_keep_leftmost_data, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.merge_down_keep_upper_most_data, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.sorting_impossible_in_merged_cells, generateErrorType(1,2,0,0));

        errorKeys.put(R.string.cannot_insert_cell_on_merged_cells, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.cannot_delete_cell_on_merged_cells, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.forbidden_to_change_part_of_merge_cell, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.error_while_getting_collab_details, generateErrorType(1,0,0,0));
        errorKeys.put(R.string.error_invalid_hyperlink, generateErrorType(1,0,0,0));
        errorKeys.put(R.string.sorting_impossible_in_formatted_cells, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.Error_Row_Limit_Exceed, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.Error_Fillseries_Limit_Exceed, generateErrorType(1,2,0,0));
        errorKeys.put(R.string.Error_Pivot_Table_Overlaps_With_Source, generateErrorType(1,2,0,0));
    };


    /*
     * Packs the parts into an 8-digit binary code, array index 0 being the most significant bit:
     * indexes 0-2 - viewType
     * indexes 3-5 - displayType
     * index 6     - behaviourType (lowest bit only)
     * index 7     - responseNeeded (lowest bit only)
     */
    private static int generateErrorType(int viewType, int displayType, int behaviourType, int responseNeeded){
        int[] binArr = new int[8];
        int responseNeededBit = responseNeeded;
        binArr[7] = (responseNeededBit & 1);
        int index = 0;
        // Fills indexes 2, 1 and 0 from bits 0, 1 and 2 of viewType, so only its low three bits
        // survive. For example, 9 (binary 1001) is stored as 001.
        for (int i = 2; i >= 0; i--) {
            binArr[i] = (viewType >> index) & 1;
            index++;
        }
        index = 0;
        // displayType goes into indexes 5, 4 and 3 in the same way. A displayType of 2 sets only
        // index 4.
        for (int i = 5; i >= 3; i--) {
            binArr[i] = (displayType >> index) & 1;
            index++;
        }
        binArr[6] = behaviourType & 1;

        // Arrays.toString yields text such as [0, 0, 1, 0, 0, 1, 0, 0]. Stripping commas, brackets
        // and spaces leaves 00100100, which parseInt reads in base 2 as 36. The result equals
        // (viewType&7)<<5 | (displayType&7)<<2 | (behaviourType&1)<<1 | (responseNeeded&1).
        String errCode = Arrays.toString(binArr).replace(",", "")
                .replace("[", "").replace("]", "").replace(" ", "");
        return (Integer.parseInt(errCode, 2));

    }

    /**
     * Returns -1 for an id with no entry. A null errorCode also gets -1, because containsKey(null)
     * is false on this map, and ErrorHandlerPreview treats the negative value as unknown.
     */
    public static int getErrorType(Integer errorCode) {
        if(errorKeys.containsKey(errorCode))
            return errorKeys.get(errorCode);
        else
            return -1;
    }
}
