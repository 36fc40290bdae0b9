/*
 * Holds the drawing properties of a graphic style as strings: stroke, line markers, fill,
 * gradient, hatch and image fill, opacity, text animation, text area layout, image adjustments and
 * shadow. getAttributes and getValues return two parallel 60-entry arrays, with names and current
 * values in matching order, and toString pairs them up and skips every null value. The order of
 * these arrays, not the order of the field declarations, decides the order of the output. clone
 * returns the superclass clone cast to this type.
 */
package com.adventnet.zoho.websheet.model.style;

public class GraphicStyle extends Style implements Cloneable{
   /**
    * Every field below starts as null, which toString treats as not set and omits.
    */
   private String markerEnd;
   private String markerStart;
   private String markerEndWidth;
   private String markerStartWidth;
   private String markerEndCenter;
   private String markerStartCenter;
   private String strokeDash;
   private String strokeDashNames;
   private String strokeLinejoin;
   private String fill;
   private String fillColor;
   private String fillGradientName;
   private String fillHatchName;
   private String fillHatchSolid;
   private String fillImageName;
   private String fillImageWidth;
   private String fillImageHeight;
   private String fillImageRefPointX;
   private String fillImageRefPointY;
   private String fillImageRefPoint;
   private String fillRule;
   private String symbolColor;
   private String strokeColor;
   private String strokeWidth;
   private String strokeOpacity;
   private String opacity;
   private String secondaryFillColor;
   private String gradientStepCount;
   private String  repeat;
   private String  tileRepeatOffset;
   private String  opacityName;
   private String  animation;
   private String  animationDirection;
   private String  animationStartInside;
   private String  animationStopInside;
   private String  animationRepeat;
   private String  animationDelay;
   private String  animationSteps;
   private String  autoGrowWidth;
   private String  autoGrowHeight;
   private String  fitToSize;
   private String  fitToCountour;
   private String  textareaVerticalAlign;
   private String  textAreaHorizontalAlign;
   private String  wrapOption;
   private String  colorInversion;
   private String  contrast;
   private String  luminance;
   private String  shadow;
   private String  shadowOffsetX;
   private String  shadowOffsetY;
   private String  shadowOpacity;
   private String  shadowColor;
   private String  red;
   private String  green;
   private String  blue;
   private String  colorMode;
   private String  gamma;
   private String  imageOpacity;
   /**
    * The only field with a getter here; getValues reads it through getStroke as its first entry.
    */
   private String  stroke;

    /**
     * Each name sits at the same index as its value in getValues, for example index 0 pairs
     * draw:stroke with getStroke() and index 59 pairs draw:shadow-opacity with shadowOpacity;
     * adding, removing or reordering an entry in one array but not the other shifts every later
     * pairing in toString.
     */
    public String[] getAttributes(){
        // The comma after the last name is legal Java and adds no element, so this array holds 60
        // entries, the same count as getValues.
        return new String[]{
            "draw:stroke",
            "draw:stroke-dash",
            "draw:stroke-dash-names",
            "svg:stroke-width",
            "svg:stroke-color",
            "draw:marker-start",
            "draw:marker-end",
            "draw:marker-start-width",
            "draw:marker-end-width",
            "draw:marker-start-center",
            "draw:marker-end-center",
            "svg:stroke-opacity",
            "draw:stroke-linejoin",
            "draw:fill",
            "draw:fill-color",
            "draw:secondary-fill-color",
            "draw:fill-gradient-name",
            "draw:gradient-step-count",
            "draw:fill-hatch-name",
            "draw:fill-hatch-solid",
            "draw:fill-image-name",
            "style:repeat",
            "draw:fill-image-width",
            "draw:fill-image-height",
            "draw:fill-image-ref-point-x",
            "draw:fill-image-ref-point-y",
            "draw:fill-image-ref-point",
            "draw:tile-repeat-offset",
            "draw:opacity",
            "draw:opacity-name",
            "svg:fill-rule",
            "draw:symbol-color",
            "text:animation",
            "text:animation-direction",
            "text:animation-start-inside",
            "text:animation-stop-inside",
            "text:animation-repeat",
            "text:animation-delay",
            "text:animation-steps",
            "draw:auto-grow-width",
            "draw:auto-grow-height",
            "draw:fit-to-size",
            "draw:fit-to-contour",
            "draw:textarea-vertical-align",
            "draw:textarea-horizontal-align",
            "fo:wrap-option",
            "draw:color-mode",
            "draw:color-inversion",
            "draw:luminance",
            "draw:contrast",
            "draw:gamma",
            "draw:red",
            "draw:green",
            "draw:blue",
            "draw:image-opacity",
            "draw:shadow",
            "draw:shadow-offset-x",
            "draw:shadow-offset-y",
            "draw:shadow-color",
            "draw:shadow-opacity",
            
        };
    }

    public String[] getValues(){
        // Values must follow the order of getAttributes rather than the field declarations, which
        // differ: shadowOpacity is declared before shadowColor, but here shadowColor comes first
        // to match draw:shadow-color at index 58.
        return new String[]{
            getStroke(),
            strokeDash,
            strokeDashNames,
            strokeWidth,
            strokeColor,
            markerStart,
            markerEnd,
            markerStartWidth,
            markerEndWidth,
            markerStartCenter,
            markerEndCenter,
            strokeOpacity,
            strokeLinejoin,
            fill,
            fillColor,
            secondaryFillColor,
            fillGradientName,
            gradientStepCount,
            fillHatchName,
            fillHatchSolid,
            fillImageName,
            repeat,
            fillImageWidth,
            fillImageHeight,
            fillImageRefPointX,
            fillImageRefPointY,
            fillImageRefPoint,
            tileRepeatOffset,
            opacity,
            opacityName,
            fillRule,
            symbolColor,
            animation,
            animationDirection,
            animationStartInside,
            animationStopInside,
            animationRepeat,
            animationDelay,
            animationSteps,
            autoGrowWidth,
            autoGrowHeight,
            fitToSize,
            fitToCountour,
            textareaVerticalAlign,
            textAreaHorizontalAlign,
            wrapOption,
            colorMode,
            colorInversion,
            luminance,
            contrast,
            gamma,
            red,
            green,
            blue,
            imageOpacity,
            shadow,
            shadowOffsetX,
            shadowOffsetY,
            shadowColor,
            shadowOpacity
        };
    }

    /**
     * Used by getValues for the draw:stroke entry.
     */
    public String getStroke() {
        return stroke;
    }

    public String toString(){
        StringBuffer buff = new StringBuffer();
        String[] values = getValues();
        String[] attrs = this.getAttributes();
        // Indexes run over values, so getAttributes must be at least as long; a fillColor of
        // "#ff0000" at index 14 prints as "draw:fill-color : #ff0000 , ".
        for(int i=0;i<values.length;i++){
            String val = values[i];
            if(val!=null){
                buff.append(attrs[i]+" : "+ val +" , ");
            }
        }
        return buff.toString();
    }
    
    @Override
    public GraphicStyle clone(){
        // Field copying is left to the superclass clone; any exception is printed and the method
        // returns null instead of throwing.
        try{
            return (GraphicStyle) super.clone();
        }
        catch(Exception e){e.printStackTrace();}
        return null;
    }

   
}
