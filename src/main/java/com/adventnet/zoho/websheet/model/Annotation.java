/*
 * Holds a position (x, y) and text content as strings. The other setters accept drawing attributes
 * such as size, date, transform and layer but store nothing, so those values are lost.
 */
package com.adventnet.zoho.websheet.model;

import java.util.logging.Logger;

public class Annotation implements Cloneable {

  public Annotation() {
  }
  public static Logger logger = Logger.getLogger(Annotation.class.getName());
  private String x;
  private String y;
  /**
   * Text body of the annotation; null until setContent is called.
   */
  private String content;

  public String getX() {
    return x;
  }

  public void setX(String x) {
    this.x = x;
  }

  public String getY() {
    return y;
  }

  public void setY(String y) {
    this.y = y;
  }

  public void setWidth(String width) {
    //ignore
  }

  public void setHeight(String height) {
    //ignore
  }

  public void setDate(String date) {
    //ignore
  }

  /**
   * Shallow copy through Object.clone, so the copy points to the same String values; if cloning
   * fails, the error is logged and null is returned.
   */
  @Override
  public Annotation clone() {
    Annotation newAnn = null;
    try {
      newAnn  = (Annotation) super.clone();
    }
    catch (CloneNotSupportedException cnse) {
      logger.severe("Annotation can't clone");
    }
    return newAnn;
  }

  public void setName(String name) {
      //Do Nothing
  }

    public void setTextStyle(String pro) {
    }

    public void setTransform(String pro) {
    }

    public void setParagraphStyle(String value) {
    }

    public void setCornerRadius(String value) {
    }

    public void setEndX(String endX) {
    }

    public void setEndY(String endY) {
    }

    public void setDisplay(String value) {
    }

    public void setZIndex(String value) {
    }

    public void setCaptionPointY(String value) {
    }

    public void setCaptionPointX(String value) {
    }

    public void setEndCellAddress(String value) {
    }

    public void setLayer(String value) {
    }

    public void setId(String value) {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
