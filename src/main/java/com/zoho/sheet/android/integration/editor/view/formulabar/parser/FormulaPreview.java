/*
 * Holds one spreadsheet function's display data as five strings plus a derived parameter array,
 * and passes it through Android Parcels. Both constructors build params the same way: split on
 * ";", drop "(" from the first piece and ")" from the last, then trim each piece. Only the five
 * strings go into a Parcel, and params is rebuilt when one is read back.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.parser;

import android.os.Parcel;
import android.os.Parcelable;

public class FormulaPreview implements Parcelable {

    String formula_name, function_name, function_parameters, description, paramCount;
    String[] params;

    public FormulaPreview(String formula_name, String function_name, String function_parameters, String description, String paramCount) {
        this.formula_name = formula_name;
        this.function_name = function_name;
        // Square brackets are removed from the stored text, so getSyntax never shows them.
        this.function_parameters = function_parameters.replace("[", "").replace("]", "");
        this.description = description;
        this.paramCount = paramCount;
        // Example: "(text; start)" splits into "(text" and " start)", which the loop turns into
        // "text" and "start". With no ";" there is a single piece that is both first and last, so
        // it loses both parentheses.
        params = function_parameters.split(";");
        for (int i = 0; i < params.length; i++) {
            if (i == 0)
                params[0] = params[0].replace("(", "");
            if (i == params.length - 1)
                params[params.length - 1] = params[params.length - 1].replace(")", "");
            params[i] = params[i].trim();
        }
    }

    public String getFormula_name() {
        return formula_name;
    }

    public String getSyntax() {
        return function_name + function_parameters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(formula_name);
        dest.writeString(function_name);
        dest.writeString(function_parameters);
        dest.writeString(description);
        dest.writeString(paramCount);
    }

    public static final Creator<FormulaPreview> CREATOR = new Creator<FormulaPreview>() {
        @Override
        public FormulaPreview createFromParcel(Parcel in) {
            return new FormulaPreview(in);
        }

        @Override
        public FormulaPreview[] newArray(int size) {
            return new FormulaPreview[size];
        }
    };

    /**
     * function_parameters arrives here already without brackets, as the other constructor stored
     * it before it was written.
     */
    public FormulaPreview(Parcel in) {
        formula_name = in.readString();
        function_name = in.readString();
        function_parameters = in.readString();
        description = in.readString();
        paramCount = in.readString();
        params = function_parameters.split(";");
        for (int i = 0; i < params.length; i++) {
            if (i == 0)
                params[0] = params[0].replace("(", "");
            if (i == params.length - 1)
                params[params.length - 1] = params[params.length - 1].replace(")", "");
            params[i] = params[i].trim();
        }
    }

    public String getMaxParamCount() {
        return paramCount;
    }
}
