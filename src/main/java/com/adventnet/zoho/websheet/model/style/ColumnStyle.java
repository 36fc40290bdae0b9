package com.adventnet.zoho.websheet.model.style;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ColumnStyle extends Style implements Cloneable {

    public static  Logger logger = Logger.getLogger(ColumnStyle.class.getName());

	String breakBefore = "auto";
	String breakAfter;
	String columnWidth;
    private String relColumnWidth; 
    private String useOptimalColumnWidth = null;

	/**
	 * <p>
	 * Constructor
	 * </p>
	 */
    public ColumnStyle(){
        super();
        setStyleFamily("table-column");
    }
	
	/**
	 * <p>
	 * To set the style property for a particular column.
	 * </p>
	 * 
	 * @param propertyNames
	 *            {@link List}
	 * @param propertyValues
	 *            {@link List}
	 */
	  public void setStyleProperty(List<String> propertyNames, List<String> propertyValues) {
	    // The two lists are paired by index; propertyValues must be at least as long as
	    // propertyNames or get throws IndexOutOfBoundsException.
	    int size = propertyNames.size() ;
	    for(int i=0;i<size;i++ ) {
	      String name  = propertyNames.get(i);
	      String value = propertyValues.get(i);
	      setStyleProperty(name, value);
	    }
	  }
	
	
	/**
	 * <p>
	 * To set the column style property. It assigns the specified value to
	 * the field of the same name.
	 * </p>
	 * 
	 * @param property
	 *            {@link String}
	 * @param value
	 *            {@link String}
	 */
	  
	public void setStyleProperty(String property, String value) {
      try{
        // getDeclaredField looks only at fields declared on the runtime class, so a name matching
        // a Style field or a subclass-inherited field throws and is logged, never set.
        Field field = this.getClass().getDeclaredField(property);
        if(field!=null) {
          // Private fields such as relColumnWidth are not made accessible here, so set may throw
          // IllegalAccessException; any failure is logged and the property stays unchanged.
          field.set(this, value);
        }
      }catch(Exception ex){
        logger.log(Level.WARNING, null, ex);
      }

	}

    /**
     * <p>
     * Set the Page break settings for the particular column style
     * </p>
     * 
     * @param pageBreakAfter
     *            {@link String}
     */
	public void setBreakAfter(String pageBreakAfter) {
		this.breakAfter = pageBreakAfter;
	}

    /**
     * <p>
     * Set the Page break settings before printing a column
     * </p>
     * 
     * @param pageBreakBefore
     */
    public void setBreakBefore(String pageBreakBefore) {
        this.breakBefore = pageBreakBefore;
    }

	public String getColumnWidth() {
		return columnWidth;
	}

    public void setColumnWidth(String width) {
        this.columnWidth = width;
    }

    /**
     * {@inheritDoc} (non-Javadoc)
     * 
     * @see com.adventnet.zoho.websheet.model.style.Style#getAttributes()
     */
    public String[] getAttributes() {
        // Order must match getValues index for index, since toString and equals pair the two
        // arrays by position.
        String[] attr = { "fo:break-before", "fo:break-after", "style:column-width",
            "style:rel-column-width", "style:use-optimal-column-width" ,};
        return attr;
    }

    /**
     * {@inheritDoc} (non-Javadoc)
     * 
     * @see com.adventnet.zoho.websheet.model.style.Style#getValues()
     */
    public String[] getValues() {
        // Order must match getAttributes; a new field needs an entry at the same index in both
        // arrays.
        String values[] = {this.breakBefore, this.breakAfter,this.columnWidth,this.relColumnWidth,
                        this.useOptimalColumnWidth};
          return values;
    }

    /**
     * {@inheritDoc} (non-Javadoc)
     * 
     * @see com.adventnet.zoho.websheet.model.style.Style#clone()
     */
    public ColumnStyle clone() {
        ColumnStyle obj = null;
        try {
            // super.clone is a shallow field copy; the String fields are immutable, so sharing
            // them is harmless. On failure this returns null.
            obj = (ColumnStyle) super.clone();
        } catch (CloneNotSupportedException c) {
            logger.log(Level.WARNING, null, c);
        }
        return obj;
    }

	@Override
	public String toString() {
		StringBuffer stb = new StringBuffer();
		String[] cssvals = this.getStyleValues();
		String[] cssattribs = this.getStyleAttributes();
		int length = cssvals.length;
		
		// Inherited style values are written first, then column values; null entries are skipped,
		// and each pair ends with " , ", so a non-empty result has a trailing separator.
		for (int i = 0; i < length; i++) {
			String value = cssvals[i];
			if (value != null) {
				stb.append(cssattribs[i] + " : " + value + " , ");
			}
		}
		
		
		String[] values = getValues();
		String[] attr = getAttributes();
		int size = values.length;
		for (int i = 0; i < size; i++) {
			String value = values[i];
			if (value != null) {
				stb.append(attr[i] + " : " + value + " , ");
			}
		}
		
		return stb.toString();
	}

    /**
     * @return the useOptimalColumnWidth
     */
    public String getUseOptimalColumnWidth() {
        return useOptimalColumnWidth;
    }

    /**
     * @param useOptimalColumnWidth the useOptimalColumnWidth to set
     */
    public void setUseOptimalColumnWidth(String useOptimalColumnWidth) {
        this.useOptimalColumnWidth = useOptimalColumnWidth;
    }
    /**
     * @param relColumnWidth the relColumnWidth to set
     */
    public void setRelColumnWidth(String relColumnWidth) {
        this.relColumnWidth = relColumnWidth;
    }


    public boolean equals(Object obj) {
      if(this==obj) {
        return true;
      } 
      
      if(obj!=null && obj instanceof ColumnStyle && super.equals(obj)){
        ColumnStyle colstyle = (ColumnStyle)obj;
        // Compares all five column values including nulls, so two styles differ if only one has
        // breakBefore left at its "auto" default.
        if(Arrays.equals(this.getValues(), colstyle.getValues())) {
          return true;
        }
      }

      
      return false;
    }
    
    public Object getStyleProperty(String name) {
      try{
        // Same lookup rules as setStyleProperty: unknown or inaccessible names are logged and
        // yield null.
        Field field = this.getClass().getDeclaredField(name);
        if(field!=null) {
          return field.get(this);
        }
      }catch(Exception ex){
        logger.log(Level.WARNING, null, ex);
      }

      return null;
    }


}
