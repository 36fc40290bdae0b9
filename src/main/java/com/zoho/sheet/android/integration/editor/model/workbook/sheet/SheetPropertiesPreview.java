/*
 * Holds per-sheet metadata (name, id, position, tab color, zoom factor and a hidden flag) as plain
 * mutable fields. The constructor seeds tabcolor and styleName from the same argument. Only
 * tabcolor has a setter afterwards, so styleName keeps its constructor value.
 */
package com.zoho.sheet.android.integration.editor.model.workbook.sheet;

public class SheetPropertiesPreview {

	private String name;
	private String id;
	private String tabcolor;

	private int position;

	/**
	 * The zoom starts at 1.2 and stays there unless setZoomFactor is called; the constructor does
	 * not set it.
	 */
	private float zoomFactor = 1.2f;
	private String styleName;

	public SheetPropertiesPreview(String sheetid, String sheetname, int pos, String tabclr,boolean isHidden) {
		this.id = sheetid;
		this.name = sheetname;
		this.position = pos;
		tabcolor = styleName = tabclr;
		this.isHiddenSheet = isHidden;
	}

	private boolean isHiddenSheet;

	public void setSheetName(String sheetName) {
		this.name = sheetName;
	}

	public void setPosition(int n) {
		this.position = n;
	}

	public void setZoomFactor(float zoomFactor){
		this.zoomFactor = zoomFactor;
	}

	public String getSheetName() {
		return name;
	}

	public String getSheetId() {
		return id;
	}

	public int getPosition() {
		return position;
	}

	public float getZoomFactor(){
		return zoomFactor;
	}

	public String getTabcolor() {
		return tabcolor;
	}

	public void setTabcolor(String color) {
		tabcolor = color;
	}

	public boolean isHiddenSheet() {
		return isHiddenSheet;
	}

	public void setHiddenSheet(boolean hiddenSheet) {
		isHiddenSheet = hiddenSheet;
	}

	@Override
	public String toString() {
		// The result starts with a space and reports styleName rather than tabcolor. After
		// setTabcolor, this output still shows the original color string.
		String str = "";
		str += " Name " + name;
		str += " ID : " + id;
		str += " position " + position;
		str += " styleName " + styleName;
		return str;
	}

}
