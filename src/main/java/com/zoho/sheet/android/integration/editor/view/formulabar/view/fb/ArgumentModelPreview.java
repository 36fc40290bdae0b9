/*
 * Holds one formula argument's type, highlight color, start and end indices, selection state, four
 * reference flags and text, and carries them across a Parcel. writeToParcel and the Parcel
 * constructor handle the same fields in the same order, and CREATOR passes each incoming parcel to
 * that constructor. The range is kept in memory only, so an instance rebuilt from a parcel has a
 * null range until setRange is called on it.
 */
package com.zoho.sheet.android.integration.editor.view.formulabar.view.fb;

import android.os.Parcel;
import android.os.Parcelable;

import com.zoho.sheet.android.integration.editor.model.selection.ActiveInfo.SelectionPropsPreview;
import com.zoho.sheet.android.integration.editor.model.workbook.range.WRangePreview;

/**
 * Parcelable model of a formula argument. The range is not written to the parcel.
 */

public class ArgumentModelPreview implements Parcelable {
	int argType;
	int spanColor;
	int startidx,endidx;
	boolean selected;
	boolean isStartRowReference=false, isStartColReference=false, isEndRowReference=false, isEndColReference=false;
	/**
	 * Set only through setRange; writeToParcel leaves it out, so a copy created from a parcel
	 * starts with this null.
	 */
	WRangePreview<SelectionPropsPreview> range;
	
	String text;

	public ArgumentModelPreview(int argType) {
		this.argType = argType;
	}
	
	/**
	 * Reads fields in exactly the order writeToParcel writes them: four ints, five flag bytes,
	 * then the text. Adding or reordering a field means changing both methods together, or every
	 * later value lands in the wrong field.
	 */
	protected ArgumentModelPreview(Parcel in) {
		argType = in.readInt();
		spanColor = in.readInt();
		startidx = in.readInt();
		endidx = in.readInt();
		selected = in.readByte() != 0;
		isStartRowReference = in.readByte() != 0;
		isStartColReference = in.readByte() != 0;
		isEndRowReference = in.readByte() != 0;
		isEndColReference = in.readByte() != 0;
		text = in.readString();
	}

	public static final Creator<ArgumentModelPreview> CREATOR = new Creator<ArgumentModelPreview>() {
		@Override
		public ArgumentModelPreview createFromParcel(Parcel in) {
			return new ArgumentModelPreview(in);
		}

		@Override
		public ArgumentModelPreview[] newArray(int size) {
			return new ArgumentModelPreview[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(argType);
		dest.writeInt(spanColor);
		dest.writeInt(startidx);
		dest.writeInt(endidx);
		// Each boolean is stored as one byte, 1 for true and 0 for false, and the Parcel
		// constructor treats any nonzero byte as true.
		dest.writeByte((byte) (selected ? 1 : 0));
		dest.writeByte((byte) (isStartRowReference ? 1 : 0));
		dest.writeByte((byte) (isStartColReference ? 1 : 0));
		dest.writeByte((byte) (isEndRowReference ? 1 : 0));
		dest.writeByte((byte) (isEndColReference ? 1 : 0));
		dest.writeString(text);
	}

	public int getSpanColor() {
		return spanColor;
	}

	public void setSpanColor(int spanColor) {
		this.spanColor = spanColor;
	}

	public int getStartidx() {
		return startidx;
	}

	public void setStartidx(int startidx) {
		this.startidx = startidx;
	}

	public int getEndidx() {
		return endidx;
	}

	public void setEndidx(int endidx) {
		this.endidx = endidx;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public WRangePreview<SelectionPropsPreview> getRange() {
		return range;
	}

	public void setRange(WRangePreview<SelectionPropsPreview> range) {
		this.range = range;
	}

	public void setStartRowReference(boolean isStartRowReference) {
		this.isStartRowReference = isStartRowReference;
	}

	public void setStartColReference(boolean isStartColReference) {
		this.isStartColReference = isStartColReference;
	}

	public void setEndRowReference(boolean isEndRowReference) {
		this.isEndRowReference = isEndRowReference;
	}

	public void setEndColReference(boolean isEndColReference) {
		this.isEndColReference = isEndColReference;
	}

	

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getArgType() {
		return argType;
	}

	@Override
	public int describeContents() {
		return 0;
	}
}
