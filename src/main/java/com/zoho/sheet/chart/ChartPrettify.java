/*
 * Keeps a chart's styling state: style maps for the chart body and major and minor grid lines,
 * point and series color entries, and the active color theme. getColorObject assembles this state
 * into one JSON color object. Built-in themes come from two fixed palettes: colorful names map to
 * a list of six hex colors, and monochromatic names map to one. Each new instance starts on the
 * colorful scheme returned by getDefultColorSchemeName. getColorObject removes duplicate series
 * entries and strips basecolor for built-in themes, and updateColorObjectWithColorTheme writes the
 * palette colors back into such an output.
 */
package com.zoho.sheet.chart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ChartPrettify implements Cloneable {
	
	/**
	 * Within this class, only clone writes to this logger, when copying fails.
	 */
	public static final Logger LOGGER = Logger.getLogger(ChartPrettify.class.getName());

	/**
	 * String style settings; the constructor creates the map empty and clone copies it key by key.
	 */
	private Map<String, String> basicStyles = null;

	/**
	 * Created together with minorGridStyles, and cleared together with it.
	 */
	private Map<String, String> majorGridStyles = null;

	private Map<String, String> minorGridStyles = null;

	/**
	 * Output of getColorObject; the same instance is refilled and returned on every call.
	 */
	private JSONObject colorObject = null;

	/**
	 * Written under pointColors by getColorObject.
	 */
	private JSONArray pointColorObject = null;

	/**
	 * Series color entries, each compared by sIndex and pIndex; getColorObject replaces this with
	 * a copy without duplicates, so after that call it is never null.
	 */
	private JSONArray seriesColorObject = null;

	/**
	 * Theme descriptor with name, isReversed and basecolor; getColorTheme removes basecolor when
	 * the active theme is built in.
	 */
	private JSONObject chartColorTheme = null;
	
	/**
	 * Set only through setActiveThemeName, and only getDefaultThemeObject calls that, so after
	 * construction it holds the default scheme name.
	 */
	private String activeThemeName = null ;

	/**
	 * 42 built-in names: 6 colorful and 36 monochromatic. Membership decides whether basecolor is
	 * stripped and whether colors come from the palettes.
	 */
	private final ArrayList<String> defaultSupportedThemeName = new ArrayList<>();
	{
		defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME1");
		defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME2");
		defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME3");
		defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME4");
		defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME5");
		defaultSupportedThemeName.add("SHEET-OFFICE-COLORFUL-THEME6");

		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME1");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME2");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME3");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME4");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME5");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME6");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME7");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME8");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME9");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME10");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME11");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME12");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME13");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME14");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME15");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME16");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME17");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME18");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME19");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME20");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME21");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME22");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME23");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME24");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME25");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME26");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME27");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME28");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME29");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME30");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME31");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME32");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME33");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME34");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME35");
		defaultSupportedThemeName.add("SHEET-OFFICE-MONOCHORMATIC-THEME36");

	}

	// Colorful
	private final Map colorfulPallate = new HashMap<String, ArrayList<String>>();
	{
		// Each colorful name maps to a list of six hex colors; getDefaultThemeObject reads THEME6
		// from this map.
		colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME1", new ArrayList<String>(Arrays.asList("#4d80bf", "#c24f4a", "#9bbc53", "#8162a5", "#47acc8", "#f9963b")));
		colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME2", new ArrayList<String>(Arrays.asList("#a0ce3a", "#49bfc9", "#f99a00", "#ef4e31", "#bf3870", "#fecd44")));
		colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME3", new ArrayList<String>(Arrays.asList("#d79a4c", "#db6e51", "#7ebea3", "#e6d561", "#6ea2b7", "#76566e")));
		colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME4", new ArrayList<String>(Arrays.asList("#764852", "#cbc4bc", "#cf6c59", "#e4bb61", "#81a077", "#e19351")));
		colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME5", new ArrayList<String>(Arrays.asList("#d35a3f", "#54b5be", "#e69636", "#78b87b", "#f0c74d", "#a9515b")));
		colorfulPallate.put("SHEET-OFFICE-COLORFUL-THEME6", new ArrayList<String>(Arrays.asList("#3498DB", "#2ECC71", "#F1C40F", "#E67E22", "#EE4675", "#9B59B6")));
	}

	// MonoChromatic
	private final Map monochromaticPallate = new HashMap<String, String>();
	{
		// Each monochromatic name maps to one hex color string, not a list.
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME1", "#4d80bf");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME2", "#c24f4a");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME3", "#9bbc53");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME4", "#8162a5");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME5", "#47acc8");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME6", "#f9963b");
		//Colorful
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME7", "#a0ce3a");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME8", "#49bfc9");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME9", "#f99a00");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME10", "#ef4e31");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME11", "#bf3870");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME12", "#fecd44");
		//colorful
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME13", "#d79a49");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME14", "#db6e51");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME15", "#7ebea3");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME16", "#e6d561");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME17", "#6ea2b7");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME18", "#76566e");
		//colorful
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME19", "#764852");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME20", "#cbc4bc");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME21", "#cf6c59");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME22", "#e4bb61");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME23", "#81a077");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME24", "#e19351");
		//colorful
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME25", "#d35a3f");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME26", "#54b5be");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME27", "#e69636");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME28", "#78b87b");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME29", "#f0c74d");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME30", "#a9515b");

        // Default ColorfulTheme6
        monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME31", "#3498DB");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME32", "#2ECC71");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME33", "#F1C40F");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME34", "#E67E22");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME35", "#EE4675");
		monochromaticPallate.put("SHEET-OFFICE-MONOCHORMATIC-THEME36", "#9B59B6");
	}

	public ChartPrettify() {
		// On a new object the field initializers leave these maps and colorObject null, so the
		// creating branches run. The instance initializers have already filled the name list and
		// the palettes, which getDefaultThemeObject needs.
		if (basicStyles == null)
			basicStyles = new HashMap<String, String>();
		else
			basicStyles.clear();
		// colorObject is null at this point, so this always creates an empty object; the next
		// statement also sets activeThemeName, as a side effect of getDefaultThemeObject.
		colorObject = (colorObject == null) ? new JSONObject() : null;
		/** Update default theme as the active theme in every initialization**/
		chartColorTheme = getDefaultThemeObject();
		if (majorGridStyles == null) {
			majorGridStyles = new HashMap<String, String>();
			minorGridStyles = new HashMap<String, String>();
		} else {
			majorGridStyles.clear();
			minorGridStyles.clear();
		}
	}

	private void setActiveThemeName(String name)
	{
		this.activeThemeName = name;
	}

	public String getActiveThemeName()
	{
		return this.activeThemeName;
	}
	
	/**
	 * Searches only; nothing is removed. It returns the index of the first element of series that
	 * checkIfBothJSONEquals matches with points, or -1 if none matches.
	 */
	private int removeIfAvailable(JSONArray series,JSONObject points){
		for(int i=0;i<series.length();i++){
			JSONObject serPointObj = series.getJSONObject(i);
			if(checkIfBothJSONEquals(serPointObj, points))
				return i;
		}
		return -1;
	}
	
	/**
	 * When both objects have pIndex, pIndex decides, because its comparison overwrites the sIndex
	 * result; otherwise sIndex decides when both have it, and with no shared key the result is
	 * false. Values are compared as strings. Example: {sIndex:1,pIndex:2} against
	 * {sIndex:3,pIndex:2} gives true; {sIndex:1} against {pIndex:1} gives false.
	 */
	private boolean checkIfBothJSONEquals(JSONObject seriesPointObject,JSONObject checkWithObj){
		boolean isEqual = false;
		isEqual = (checkWithObj.has("sIndex") && seriesPointObject.has("sIndex"))?
				checkWithObj.getString("sIndex").equals(seriesPointObject.getString("sIndex")):isEqual;
		isEqual = (checkWithObj.has("pIndex") && seriesPointObject.has("pIndex"))?
				checkWithObj.getString("pIndex").equals(seriesPointObject.getString("pIndex")):isEqual;
		return isEqual; 
	}
	
	/**
	 * Keeps the first entry of each matching group, in original order, comparing each entry with
	 * every entry already kept, so the cost grows with the square of the length. Example:
	 * A{sIndex:1}, B{sIndex:1}, C{sIndex:2} becomes A, C. Entries with neither key never match, so
	 * all of them are kept. A null or empty array becomes a new empty array.
	 */
	public void removeRepeatedIndexInseriesObject(){
		JSONArray uniqSeriesPointsArry = new JSONArray();
		if(seriesColorObject != null && seriesColorObject.length() > 0){
			for(int i=0; i< seriesColorObject.length(); i++){
				JSONObject points = seriesColorObject.getJSONObject(i);
				int index = removeIfAvailable(uniqSeriesPointsArry,points);
				if(index == -1){
					uniqSeriesPointsArry.put(points);
				}
			}
		}
		this.seriesColorObject = uniqSeriesPointsArry;
	}
	
	/**
	 * Chooses a palette by substring, so any name containing COLORFUL gets the colorful map, even
	 * one outside the built-in list. Names with neither token return null, and a null name throws.
	 */
	private Map getThemeObjectByThemeName(String themeName)
	{
		if(themeName.contains("COLORFUL"))
		{ // Check the given color is from colorful theme.
			return colorfulPallate;
		}
		else if(themeName.contains("MONOCHORMATIC"))
		{ // Check the given color is from monochromatic theme.
			return monochromaticPallate;
		}
		else
		{
			return null;
		}
	}

	private String getDefultColorSchemeName() {
		return "SHEET-OFFICE-COLORFUL-THEME6";
	}

	/**
	 * Builds {name, isReversed:false, basecolor}, where basecolor is the default scheme's
	 * six-color list, and as a side effect makes that scheme the active theme.
	 */
	private JSONObject getDefaultThemeObject()
	{
		JSONObject defaultThemeObj = new JSONObject();
		String schemeName = getDefultColorSchemeName();
		defaultThemeObj.put("name" , schemeName);
		defaultThemeObj.put("isReversed" , false);
		Object baseColor = getThemeObjectByThemeName(schemeName).get(schemeName);
		defaultThemeObj.put("basecolor", baseColor);
		setActiveThemeName(schemeName);
		return defaultThemeObj;
	}

	/**
	 * Each call mutates the same colorObject, so a result returned earlier changes too. The call
	 * also replaces seriesColorObject with its copy without duplicates and, through getColorTheme,
	 * removes basecolor from chartColorTheme for built-in themes; both changes stay on this
	 * instance.
	 */
	public JSONObject getColorObject() {
		colorObject = (colorObject == null) ? new JSONObject() : colorObject;
		colorObject.put("pointColors", pointColorObject);
		removeRepeatedIndexInseriesObject();
		colorObject.put("seriesColors", seriesColorObject);

		colorObject.put("colorTheme" , getColorTheme());
		return colorObject;
	}

	private JSONObject getColorTheme()
	{
		// The removal changes chartColorTheme itself, so basecolor stays gone for later calls;
		// built-in colors can still be rebuilt from the palettes through getThemeColorsByName.
		if(this.chartColorTheme != null && this.chartColorTheme.has("basecolor") && defaultSupportedThemeName.contains(this.getActiveThemeName()))
			this.chartColorTheme.remove("basecolor");
		return this.chartColorTheme;
	}

	/**
	 * colorObj must contain colorOptions.colorTheme, or getJSONObject throws. The active theme's
	 * colors are written there as basecolor, and the same object is returned.
	 */
	public JSONObject updateColorObjectWithColorTheme(JSONObject colorObj)
	{
		JSONObject options = colorObj.getJSONObject("colorOptions");
		JSONObject colorThemeObj = options.getJSONObject("colorTheme");
		colorThemeObj.put("basecolor", getThemeColorsByName(this.getActiveThemeName()));
		return colorObj;
	}

	/**
	 * Built-in names are looked up in the palettes: a colorful name returns its six-color list, a
	 * monochromatic name a single string, so SHEET-OFFICE-MONOCHORMATIC-THEME3 gives #9bbc53.
	 * Every built-in name contains one of the two tokens, so the null branch is not reached for
	 * them. Any other name ignores the argument and reads basecolor from chartColorTheme as a
	 * string, which throws if that key is absent.
	 */
	public Object getThemeColorsByName(String themeName)
	{
		if(defaultSupportedThemeName.contains(themeName))
		{
			Map themeObject = getThemeObjectByThemeName(themeName);
			if(themeObject!=null)
				return themeObject.get(themeName);
			else
				return null;
		}
		else
		{
			return this.chartColorTheme.getString("basecolor");
		}
	}
	@Override
	public ChartPrettify clone() {
		try {
			// super.clone copies field references, so the palettes, the name list,
			// pointColorObject and chartColorTheme are shared between the original and the copy;
			// only the three style maps get new maps below.
			ChartPrettify cloned = (ChartPrettify) super.clone();
			if (this.basicStyles != null) {
				Set<String> s1 = this.basicStyles.keySet();
				cloned.basicStyles = new HashMap<String, String>();
				for (String key : s1) {
					cloned.basicStyles.put(key, this.basicStyles.get(key));
				}
			}

			if (this.majorGridStyles != null) {
				Set<String> s1 = this.majorGridStyles.keySet();
				cloned.majorGridStyles = new HashMap<String, String>();
				for (String key : s1) {
					cloned.majorGridStyles.put(key, this.majorGridStyles.get(key));
				}
			}

			if (this.minorGridStyles != null) {
				Set<String> s1 = this.minorGridStyles.keySet();
				cloned.minorGridStyles = new HashMap<String, String>();
				for (String key : s1) {
					cloned.minorGridStyles.put(key, this.minorGridStyles.get(key));
				}
			}

			if (this.colorObject != null) {
				// getColorObject runs on the original first, so cloning also removes duplicates
				// from the original's series array and strips basecolor from the shared theme. The
				// copy keeps the series array from before that step and gets a new JSONObject
				// built from the refreshed result.
				cloned.colorObject = new JSONObject(this.getColorObject());
			}

			return cloned;
		} catch (Exception e) {
			LOGGER.log(Level.WARNING, "Error while cloning chartprettify", e);
			e.printStackTrace();
			return null;
		}
	}

}
