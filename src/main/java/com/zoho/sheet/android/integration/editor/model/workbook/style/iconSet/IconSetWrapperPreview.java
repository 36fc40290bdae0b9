/*
 * Normalises icon names by a fixed lookup, so names from several icon sets resolve to one shared
 * name. Names with no case are returned unchanged, including names already in the target set such
 * as "5Arrows_0".
 */
package com.zoho.sheet.android.integration.editor.model.workbook.style.iconSet;

public class IconSetWrapperPreview {

    /**
     * A null argument throws NullPointerException, as any switch on a String does.
     */
    public static String getIconStyle(String iconNameStr){
        switch(iconNameStr){
            // Each group of case labels falls through to one assignment. For example, "4Rating_0"
            // and "3Arrows_0" both become "5Arrows_0".
            case "3Arrows_0" :
            case "4Rating_0" :
            case "4Arrows_0" :
                iconNameStr = "5Arrows_0";
                break;
            // Indexes 0 to 4 of "3Arrows" become "5Arrows" indexes 0, 2, 4, 1 and 3 respectively.
            // For example, "3Arrows_1" becomes "5Arrows_2".
            case "3Arrows_1" :
                iconNameStr = "5Arrows_2";
                break;
            case "3Arrows_2" :
            case "4Arrows_3" :
            case "4Rating_3" :
                iconNameStr = "5Arrows_4";
                break;
            case "3Arrows_3" :
            case "4Arrows_1" :
            case "4Rating_1" :
                iconNameStr = "5Arrows_1";
                break;
            case "3Arrows_4" :
            case "4Arrows_2" :
            case "4Rating_2" :
                iconNameStr = "5Arrows_3";
                break;
            case "3ArrowsGray_0" :
            case "4ArrowsGray_0" :
                iconNameStr = "5ArrowsGray_0";
                break;
            case "3ArrowsGray_1" :
                iconNameStr = "5ArrowsGray_2";
                break;
            case "3ArrowsGray_2" :
            case "4ArrowsGray_3" :
                iconNameStr = "5ArrowsGray_4";
                break;
            case "4ArrowsGray_1" :
                iconNameStr = "5ArrowsGray_1";
                break;
            case "4ArrowsGray_2" :
                iconNameStr = "5ArrowsGray_3";
                break;
            // Traffic-light names from the three- and four-icon sets, plus "4RedToBlack_3" and
            // "3Signs_2", map into "5TrafficLights_2" through "5TrafficLights_4".
            case "3TrafficLights1_0" :
            case "3TrafficLights_0" :
            case "4TrafficLights_1" :
            case "4RedToBlack_3" :
                iconNameStr = "5TrafficLights_2";
                break;
            case "3TrafficLights1_1" :
            case "3TrafficLights_1" :
            case "4TrafficLights_2" :
                iconNameStr = "5TrafficLights_3";
                break;
            case "3TrafficLights1_2" :
            case "3TrafficLights_2" :
            case "4TrafficLights_3" :
            case "3Signs_2" :
                iconNameStr = "5TrafficLights_4";
                break;
            // Some names map outside their own family. "5Ratings_4" and "5Quarters_4" become
            // "5TrafficLights_0", while indexes 0 to 3 of those sets map to "5Quarters" names
            // further down.
            case "4RedToBlack_0" :
            case "4TrafficLights_0" :
            case "5Ratings_4" :
            case "5Quarters_4" :
                iconNameStr = "5TrafficLights_0";
                break;
            case "4RedToBlack_1" :
                iconNameStr = "5TrafficLights_1";
                break;
            // Both "3Symbols1" and "3Symbols2" collapse to the "3Symbols" name with the same
            // index.
            case "3Symbols1_0" :
            case "3Symbols2_0" :
                iconNameStr = "3Symbols_0";
                break;
            case "3Symbols1_1" :
            case "3Symbols2_1" :
                iconNameStr = "3Symbols_1";
                break;
            case "3Symbols1_2" :
            case "3Symbols2_2" :
                iconNameStr = "3Symbols_2";
                break;
            case "3Smileys_0" :
            case "3ColorSmilies_0" :
                iconNameStr = "5Smileys_0";
                break;
            case "3Smileys_1" :
            case "3ColorSmilies_1" :
                iconNameStr = "5Smileys_2";
                break;
            case "3Smileys_2" :
            case "3ColorSmilies_2" :
                iconNameStr = "5Smileys_4";
                break;
            // "5Boxes", "5Ratings" and "5Quarters" indexes 0 to 3 all map to the "5Quarters" name
            // with the same index, so "5Quarters_0" maps to itself.
            case "5Boxes_0" :
            case "5Ratings_0" :
            case "5Quarters_0" :
                iconNameStr = "5Quarters_0";
                break;
            case "5Boxes_1" :
            case "5Ratings_1" :
            case "5Quarters_1" :
                iconNameStr = "5Quarters_1";
                break;
            case "5Boxes_2" :
            case "5Ratings_2" :
            case "5Quarters_2" :
                iconNameStr = "5Quarters_2";
                break;
            case "5Boxes_3" :
            case "5Ratings_3" :
            case "5Quarters_3" :
                iconNameStr = "5Quarters_3";
                break;
        }
        // Returns the reassigned name when a case matched, otherwise the argument as given.
        return iconNameStr;
    }

}
