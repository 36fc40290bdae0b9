/*
 * A drawing frame that holds an Image. The size, position, name, style, z-index, end-cell,
 * background and anchor setters accept values but do not store them. clone is a shallow copy, so
 * the copy and the original share the same Image object. If cloning fails, the failure is logged
 * through DrawControl's logger and null is returned.
 */
package com.adventnet.zoho.websheet.model;

public class Frame implements Cloneable {
	private Image image;

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}

	public void setSvgWidth(String width) {
	}

	public void setSvgHeight(String height) {
	}

	public void setSvgX(String x) {
		
	}

	public void setName(String name) {
		
	}

	public void setTextStyleName(String textstyleName) {
		
	}

	public void setStyleName(String styleName) {
		
	}

	public void setSvgY(String y) {
		
	}

	public void setzIndex(String z) {
		
	}

	public void setEndCellAddress(String endCellAddr) {
		
	}

	public void setEndX(String endX) {
		
	}

	public void setTableBackground(String tblBG) {
		
	}

	public void setEndY(String endY) {
		
	}

	public void setAnchorType(String anchorType) {
		
	}

	public void setAnchorPageNumber(String anchorPgNo) {
		
	}

	@Override
	public Frame clone() {
		Frame frame = null;
		try {
			frame = (Frame) super.clone();
		} catch (CloneNotSupportedException ex) {
			DrawControl.logger.severe("Frame can't clone");
		}
		return frame;
	}
}
