/*
 * Resolves Android Typeface objects for text views from a text style and a font-family name,
 * loading font files from the app's assets and caching them. Callers go through the one eager
 * instance. The applyTypeface overloads work in steps: from layout attributes, through the
 * registered TextStyleExtractors, to the font name of the current Creator application or theme,
 * and then to getTypeface. getTypeface either picks a system typeface, loads a per-family asset
 * file, or loads the style's own font file, and keeps the result in one HashMap per family.
 * Separate helpers return an asset path for a style and load icon fonts: one is held lazily and
 * others sit in a small LRU cache.
 */
package com.zoho.creator.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.LruCache;
import android.widget.TextView;

import com.zoho.creator.jframework.ZCTheme;
import com.zoho.creator.jframework.ZOHOCreator;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Manages operations related to {@link Typeface}. This class is responsible for providing
 * the {@link Typeface} names specific to Proxima Nova. Also, it helps create {@link Typeface} 
 * objects based an application's {@link Context} and {@link TextStyle}.
 *
 */
public class TypefaceManager {
	/**
	 * Paths below are relative to the app's assets folder and go straight to
	 * Typeface.createFromAsset. Within this class only PROXIMANOVA_NORMAL is read, by
	 * getAssetsPath; the Proxima Nova branches of getTypeface load textStyle.getFontName()
	 * instead.
	 */
	public static final String PROXIMANOVA_NORMAL = "proximanova/ProximaNova-Regular.otf";
	public static final String PROXIMANOVA_LIGHT = "proximanova/ProximaNova-Light.otf";
	public static final String PROXIMANOVA_EXTRA_BOLD = "proximanova/ProximaNova-Extrabold.otf";
	public static final String PROXIMANOVA_BOLD = "proximanova/ProximaNova-Bold.otf";
	public static final String PROXIMANOVA_BLACK = "proximanova/ProximaNova-Black.otf";
	public static final String PROXIMANOVA_ITALIC = "proximanova/ProximaNovaRegularItalic.otf";
	public static final String PROXIMANOVA_LIGHT_ITALIC = "proximanova/ProximaNova-LightItalic.otf";
	public static final String PROXIMANOVA_BOLD_ITALIC = "proximanova/ProximaNova-BoldIt.otf";
	public static final String PROXIMANOVA_SEMI_BOLD_ITALIC = "proximanova/ProximaNova-SemiboldItalic.otf";
	public static final String PROXIMANOVA_SEMI_BOLD = "proximanova/ProximaNova-Semibold.otf";

	/**
	 * Lato files used by the "Lato" branch of getTypeface, where the EXTRA_BOLD style resolves to
	 * LATO_BLACK.
	 */
	public static final String LATO_REGULAR = "lato/Lato-Regular.ttf";
	public static final String LATO_LIGHT = "lato/Lato-Light.ttf";
	public static final String LATO_BLACK = "lato/Lato-Black.ttf";
	public static final String LATO_BOLD = "lato/Lato-Bold.ttf";
	public static final String LATO_BOLD_ITALIC = "lato/Lato-BoldItalic.ttf";
	public static final String LATO_ITALIC = "lato/Lato-Italic.ttf";
	public static final String LATO_LIGHT_ITALIC = "lato/Lato-LightItalic.ttf";
	public static final String LATO_SEMI_BOLD = "lato/Lato-Semibold.ttf";
	public static final String LATO_SEMI_BOLD_ITALIC = "lato/Lato-SemiboldItalic.ttf";
	public static final String LATO_MEDIUM = "lato/Lato-Medium.ttf";
	public static final String LATO_MEDIUM_ITALIC = "lato/Lato-MediumItalic.ttf";
	
	/**
	 * Roboto files used by the "Roboto" branch, where SEMI_BOLD and SEMI_BOLD_ITALIC resolve to
	 * the Medium files and EXTRA_BOLD to ROBOTO_BLACK.
	 */
	public static final String ROBOTO_REGULAR = "Roboto/Roboto-Regular.ttf";
	public static final String ROBOTO_LIGHT = "Roboto/Roboto-Light.ttf";
	public static final String ROBOTO_BLACK = "Roboto/Roboto-Black.ttf";
	public static final String ROBOTO_BOLD = "Roboto/Roboto-Bold.ttf";
	public static final String ROBOTO_BOLD_ITALIC = "Roboto/Roboto-BoldItalic.ttf";
	public static final String ROBOTO_ITALIC = "Roboto/Roboto-Italic.ttf";
	public static final String ROBOTO_LIGHT_ITALIC = "Roboto/Roboto-LightItalic.ttf";
	public static final String ROBOTO_MEDIUM_ITALIC = "Roboto/Roboto-MediumItalic.ttf";
	public static final String ROBOTO_MEDIUM = "Roboto/Roboto-Medium.ttf";
	
	/**
	 * Roboto Slab offers few weights, so styles collapse in getTypeface: ITALIC loads the regular
	 * file, LIGHT_ITALIC the light file, and BLACK, BOLD_ITALIC, EXTRA_BOLD, SEMI_BOLD and
	 * SEMI_BOLD_ITALIC all load the bold file.
	 */
	public static final String ROBOTOSLAP_NORMAL = "RobotoSlab/RobotoSlab-Regular.ttf";
	public static final String ROBOTOSLAP_LIGHT = "RobotoSlab/RobotoSlab-Light.ttf";
	public static final String ROBOTOSLAP_BOLD = "RobotoSlab/RobotoSlab-Bold.ttf";
	public static final String ROBOTOSLAP_THIN = "RobotoSlab/RobotoSlab-Thin.ttf";
	
	
	/**
	 * Source Sans files used by the "SourceSans Pro" branch, where the EXTRA_BOLD style loads
	 * SOURCESANS_BLACK.
	 */
	public static final String SOURCESANS_NORMAL = "SourceSansPro/SourceSansPro-Regular.ttf";
	public static final String SOURCESANS_LIGHT = "SourceSansPro/SourceSansPro-Light.ttf";
	public static final String SOURCESANS_BLACK = "SourceSansPro/SourceSansPro-Black.ttf";
	public static final String SOURCESANS_BOLD = "SourceSansPro/SourceSansPro-Bold.ttf";
	public static final String SOURCESANS_BOLD_ITALIC = "SourceSansPro/SourceSansPro-BoldItalic.ttf";
	public static final String SOURCESANS_ITALIC = "SourceSansPro/SourceSansPro-Italic.ttf";
	public static final String SOURCESANS_LIGHT_ITALIC = "SourceSansPro/SourceSansPro-LightItalic.ttf";
	public static final String SOURCESANS_SEMI_BOLD = "SourceSansPro/SourceSansPro-Semibold.ttf";
	public static final String SOURCESANS_SEMI_BOLD_ITALIC = "SourceSansPro/SourceSansPro-SemiboldItalic.ttf";
	public static final String SOURCESANS_EXTRA_BOLD = "SourceSansPro/SourceSansPro-Bold.ttf";
	
	
	/**
	 * Libre Franklin files used by the "LibreFranklin" branch, where the EXTRA_BOLD style loads
	 * LIBREFRANKLIN_BLACK.
	 */
	public static final String LIBREFRANKLIN_NORMAL = "LibreFranklin/LibreFranklin-Regular.ttf";
	public static final String LIBREFRANKLIN_LIGHT = "LibreFranklin/LibreFranklin-Light.ttf";
	public static final String LIBREFRANKLIN_BLACK = "LibreFranklin/LibreFranklin-Black.ttf";
	public static final String LIBREFRANKLIN_BOLD = "LibreFranklin/LibreFranklin-Bold.ttf";
	public static final String LIBREFRANKLIN_BOLD_ITALIC = "LibreFranklin/LibreFranklin-BoldItalic.ttf";
	public static final String LIBREFRANKLIN_ITALIC = "LibreFranklin/LibreFranklin-Italic.ttf";
	public static final String LIBREFRANKLIN_LIGHT_ITALIC = "LibreFranklin/LibreFranklin-LightItalic.ttf";
	public static final String LIBREFRANKLIN_SEMI_BOLD_ITALIC = "LibreFranklin/LibreFranklin-SemiBoldItalic.ttf";
	public static final String LIBREFRANKLIN_SEMI_BOLD = "LibreFranklin/LibreFranklin-SemiBold.ttf";
	public static final String LIBREFRANKLIN_EXTRA_BOLD = "LibreFranklin/LibreFranklin-ExtraBold.ttf";
	/**
	 * Icon font at the root of the assets folder, loaded by getFontIconTypeface.
	 */
	public static final String FONTICON = "fonticon.ttf";
	
	/**
	 * Created eagerly, and the private constructor blocks any other instance, so every instance
	 * cache below is shared process-wide.
	 */
	private static final TypefaceManager INSTANCE = new TypefaceManager();
	/**
	 * With LruCache's default sizeOf each entry counts as one, so at most four icon-font typefaces
	 * are held, keyed by asset file name. Loading a fifth distinct file evicts the least recently
	 * used one, which is read from assets again on its next request.
	 */
	private static LruCache<String, Typeface> fontIconTypeFaceCache = new LruCache<String, Typeface>(4);
	/**
	 * Set on the first getFontIconTypeface call and kept for the life of the instance; only the
	 * first caller's context supplies the assets.
	 */
	private Typeface fontIconTypeface;
	/**
	 * Proxima Nova cache keyed by TextStyle and filled from textStyle.getFontName(). It is shared
	 * by the box-app "Proxima Nova" branch and the non-box path, so a style loaded by either path
	 * is reused by the other.
	 */
	private final HashMap<TextStyle, Typeface> mTypefaces = new HashMap<TextStyle, Typeface>();
	/**
	 * One cache per alternative family, because the same TextStyle maps to a different file in
	 * each family; entries are only added, never removed.
	 */
	private final HashMap<TextStyle, Typeface> latoTypefaces = new HashMap<TextStyle, Typeface>();
	private final HashMap<TextStyle, Typeface> robotoTypefaces = new HashMap<TextStyle, Typeface>();
	private final HashMap<TextStyle, Typeface> robotoSlabTypefaces = new HashMap<TextStyle, Typeface>();
	private final HashMap<TextStyle, Typeface> sourceSansProTypefaces = new HashMap<TextStyle, Typeface>();
	private final HashMap<TextStyle, Typeface> libreFranklinTypefaces = new HashMap<TextStyle, Typeface>();
	/**
	 * Consulted in iteration order by applyTypeface(TextView, Context, AttributeSet); as a
	 * HashSet, it keeps one entry for extractors that are equal.
	 */
	private final HashSet<TextStyleExtractor> mTextStyleExtractors = new HashSet<TextStyleExtractor>();

	public static TypefaceManager getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Returns the field itself, not a copy, so a caller's changes alter which extractors the
	 * attribute-based applyTypeface consults.
	 */
	public HashSet<TextStyleExtractor> getTextStyleExtractors() {
		return mTextStyleExtractors;
	}
	
	/**
	 * Registers on the shared instance; an extractor only takes part in applyTypeface calls made
	 * after it was added.
	 */
	public static void addTextStyleExtractor(
			final TextStyleExtractor textStyleExtractor) {
		INSTANCE.mTextStyleExtractors.add(textStyleExtractor);
	}
	
	private TypefaceManager() {
	}

	
	/**
	 * Applies the {@link Typeface} for the {@link TextView} based on the application and {@link AttributeSet}.
	 * 
	 * <p>
	 * The '<code>android:fontFamily</code>' value of the '{@link AttributeSet}' is passed to the registered
	 * {@link TextStyleExtractor}s; the first {@link TextStyle} found is applied onto the provided {@link TextView}.
	 * </p>
	 */
	public void applyTypeface(final TextView textView, Context context, AttributeSet attrs) {
		// Only fontFamily is requested, so index 0 of the returned array is that attribute.
		final TypedArray styledAttributes = context.obtainStyledAttributes(attrs, new int[] {
				android.R.attr.fontFamily
		});
		// getString gives null when the attribute is absent. TextUtils.isEmpty covers both null
		// and "", and in either case no extractor runs and the view keeps its current typeface.
		String fontStyleName = styledAttributes.getString(0);
		if (!TextUtils.isEmpty(fontStyleName)) {
			TextStyle textStyle;
			// HashSet order is unrelated to registration order, and the loop stops at the first
			// non-null style. If two extractors recognise the same name, which one wins is not
			// fixed by the order of addTextStyleExtractor calls.
			for (TextStyleExtractor textStyleExtractor : mTextStyleExtractors) {
				textStyle = textStyleExtractor.getTextStyle(fontStyleName);
				if (textStyle != null) {
					// Delegates to the two-argument overload, which picks the family from the
					// current application or the theme.
					applyTypeface(textView, textStyle);
					break;
				} 
			}
		} 
		// Placed after the if, so the TypedArray is recycled on both the empty and the matched
		// path; it must not be read after this.
		styledAttributes.recycle();
	}
	
	/**
	 * Applies the provided {@link TextStyle} on the provided {@link TextView}, using the font of the
	 * current application.
	 * 
	 * <p><b>Note:</b>
	 * In case there is no current application, the font related to {@link ZCTheme} is used.
	 * </p>
	 */
	public void applyTypeface(TextView textView, TextStyle textStyle) {
		// The current application's font wins; ZCTheme's font is used only when no application is
		// current.
		if (ZOHOCreator.getCurrentApplication() != null) {
			String font = ZOHOCreator.getCurrentApplication().getFont();
			applyTypeface(textView, textStyle, font);
		} else {
			String font = ZCTheme.getFontStyle();
			applyTypeface(textView, textStyle, font);
		}
	}
	
	/**
	 * Applies the provided {@link TextStyle} on the provided {@link TextView}.
	 */
	public void applyTypeface(TextView textView, TextStyle textStyle, String font) {
		// A null style is silently ignored here, although getTypeface would throw for it. A null
		// result, such as an unrecognised family name in a box app, leaves the view's existing
		// typeface untouched.
		if (textStyle != null) {
			Typeface typeface = getTypeface(textView.getContext(), textStyle, font);
			if (typeface != null) {
				textView.setTypeface(typeface);
			}
		}
	}
	
	/**
	 * Gets the typeface 
	 */
	public Typeface getTypeface(Context context, TextStyle textStyle, String font) {
		// Precondition enforced for every path, including the system-typeface "Default" branch
		// that never reads the style's font file.
		if (textStyle == null) {
			throw new IllegalArgumentException("Param 'textStyle' can't be null.");
		}
		// Stays null when no branch assigns it, for example in a box app whose font name matches
		// none of the families listed below.
		Typeface typeface = null;
		// Only box apps honour the chosen font family; other apps always load the style's own font asset.
		if (MobileUtil.isZohoBoxApp(context)){
			// Any exception inside any family branch falls back to the default normal typeface.
			// This covers createFromAsset throwing for a missing asset, and a null font raising
			// NullPointerException at font.equals.
			try {
				// "Default" uses system typefaces rather than assets, so nothing is cached. Styles
				// are matched by comparing getName() with the ProximaNovaTextStyle constants'
				// names, so any TextStyle whose name matches is treated alike; a style named like
				// BOLD gets defaultFromStyle(BOLD).
				if (font.equals("Default")) {
					if (textStyle.getName().equals(ProximaNovaTextStyle.NORMAL.getName())) {
						typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
					} else if (textStyle.getName().equals(ProximaNovaTextStyle.LIGHT.getName())) {
						// On SDK 16 and above the "sans-serif-light" family is requested; older
						// devices get the plain normal default.
						if(Build.VERSION.SDK_INT >= 16) {
			                typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
			            } else {
			            	typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
			            }
					} else if (textStyle.getName().equals(ProximaNovaTextStyle.BOLD.getName())) {
						typeface = Typeface.defaultFromStyle(Typeface.BOLD);
					} else if (textStyle.getName().equals(ProximaNovaTextStyle.ITALIC.getName())) {
						typeface = Typeface.defaultFromStyle(Typeface.ITALIC);
					} else if (textStyle.getName().equals(ProximaNovaTextStyle.BLACK.getName())) {
						// "sans-serif-black" is requested only from SDK 21; below that, black
						// degrades to the default bold.
						if(Build.VERSION.SDK_INT >= 21) {
			                typeface = Typeface.create("sans-serif-black", Typeface.NORMAL);
			            } else {
			            	typeface = Typeface.defaultFromStyle(Typeface.BOLD);
			            }
					} else if (textStyle.getName().equals(ProximaNovaTextStyle.BOLD_ITALIC.getName())) {
						typeface = Typeface.defaultFromStyle(Typeface.BOLD_ITALIC);
					} else if (textStyle.getName().equals(ProximaNovaTextStyle.EXTRA_BOLD.getName())) {	
						// EXTRA_BOLD has no distinct system face here and shares BOLD's result.
						typeface = Typeface.defaultFromStyle(Typeface.BOLD);
					} else if (textStyle.getName().equals(ProximaNovaTextStyle.LIGHT_ITALIC.getName())) {
						if(Build.VERSION.SDK_INT >= 16) {
			                typeface = Typeface.create("sans-serif-light", Typeface.ITALIC);
			            } else {
			            	typeface = Typeface.defaultFromStyle(Typeface.ITALIC);
			            }
					} else if (textStyle.getName().equals(ProximaNovaTextStyle.SEMI_BOLD.getName())) {
						// Three tiers by SDK level: 21 and above gets sans-serif-medium, 16 to 20
						// gets sans-serif-condensed, and anything older gets normal. A device on
						// SDK 19, for example, gets the condensed family.
						if(Build.VERSION.SDK_INT >= 21) {
			                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);
			            } else if(Build.VERSION.SDK_INT >= 16) {
			                typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
			            } else {
			            	typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
			            }
					}  else if (textStyle.getName().equals(ProximaNovaTextStyle.SEMI_BOLD_ITALIC.getName())) {
						// Same three tiers as SEMI_BOLD, with ITALIC passed as the style for each
						// family.
						if(Build.VERSION.SDK_INT >= 21) {
			                typeface = Typeface.create("sans-serif-medium", Typeface.ITALIC);
			            } else if(Build.VERSION.SDK_INT >= 16) {
			                typeface = Typeface.create("sans-serif-condensed", Typeface.ITALIC);
			            } else {
			            	typeface = Typeface.defaultFromStyle(Typeface.ITALIC);
			            }
					}
				} else if (font.equals("Lato")) {
					// containsKey, rather than a null test on get, means a stored entry is
					// returned without touching assets even if its value is null.
					if (latoTypefaces.containsKey(textStyle)){
						typeface = latoTypefaces.get(textStyle);
					} else {
						// Each style name selects one Lato file; EXTRA_BOLD reuses LATO_BLACK.
						if (textStyle.getName().equals(ProximaNovaTextStyle.NORMAL.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LATO_REGULAR);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.LIGHT.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LATO_LIGHT);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.BOLD.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LATO_BOLD);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LATO_ITALIC);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.BLACK.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LATO_BLACK);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.BOLD_ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LATO_BOLD_ITALIC);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.EXTRA_BOLD.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LATO_BLACK);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.LIGHT_ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LATO_LIGHT_ITALIC);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.SEMI_BOLD.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LATO_SEMI_BOLD);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.SEMI_BOLD_ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LATO_SEMI_BOLD_ITALIC);
						} else {
							// This final else sends any other style name to Lato Regular, so this
							// branch yields a typeface unless loading throws.
							typeface = Typeface.createFromAsset(context.getAssets(), LATO_REGULAR);
						}
						// Stored only after a successful load. If createFromAsset throws, put is
						// skipped and the catch returns the default, so the next call retries the
						// load.
						latoTypefaces.put(textStyle, typeface);
					}
				} else if (font.equals("Roboto")) {
					if (robotoTypefaces.containsKey(textStyle)){
						typeface = robotoTypefaces.get(textStyle);
					} else {
						// No final else in this chain: a style name outside the ten listed leaves
						// typeface null, and that null is stored at the put below and returned by
						// later calls through containsKey.
						if (textStyle.getName().equals(ProximaNovaTextStyle.NORMAL.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTO_REGULAR);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.LIGHT.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTO_LIGHT);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.BOLD.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTO_BOLD);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTO_ITALIC);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.BLACK.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTO_BLACK);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.BOLD_ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTO_BOLD_ITALIC);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.EXTRA_BOLD.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTO_BLACK);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.LIGHT_ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTO_LIGHT_ITALIC);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.SEMI_BOLD.getName())) {
							// Semi-bold styles map to Roboto's Medium weight.
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTO_MEDIUM);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.SEMI_BOLD_ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTO_MEDIUM_ITALIC);
						}
						robotoTypefaces.put(textStyle, typeface);
					}
				} else if (font.equals("Proxima Nova")) {
					if (mTypefaces.containsKey(textStyle)){
						typeface = mTypefaces.get(textStyle);
					} else {
						// For Proxima Nova the asset path comes from the style itself rather than
						// from a constant of this class.
						typeface = Typeface.createFromAsset(context.getAssets(), textStyle.getFontName());
						// The exception thrown here is inside the try, so in a box app it is
						// caught and replaced with the default normal typeface.
						if (typeface == null) {
							throw new RuntimeException("Can't create Typeface for font '" + textStyle.getFontName()
									+ "'");
						}
						mTypefaces.put(textStyle, typeface);
					}
				} else if (font.equals("SourceSans Pro")) {
					if (sourceSansProTypefaces.containsKey(textStyle)){
						typeface = sourceSansProTypefaces.get(textStyle);
					} else {
						if (textStyle.getName().equals(ProximaNovaTextStyle.NORMAL.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), SOURCESANS_NORMAL);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.LIGHT.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), SOURCESANS_LIGHT);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.BOLD.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), SOURCESANS_BOLD);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), SOURCESANS_ITALIC);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.BLACK.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), SOURCESANS_BLACK);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.BOLD_ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), SOURCESANS_BOLD_ITALIC);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.EXTRA_BOLD.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), SOURCESANS_BLACK);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.LIGHT_ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), SOURCESANS_LIGHT_ITALIC);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.SEMI_BOLD.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), SOURCESANS_SEMI_BOLD);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.SEMI_BOLD_ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), SOURCESANS_SEMI_BOLD_ITALIC);
						}
						// Like Roboto, this chain has no final else, so an unlisted style name
						// stores and returns null.
						sourceSansProTypefaces.put(textStyle, typeface);
					}
				} else if (font.equals("LibreFranklin")) {
					if (libreFranklinTypefaces.containsKey(textStyle)){
						typeface = libreFranklinTypefaces.get(textStyle);
					} else {
						if (textStyle.getName().equals(ProximaNovaTextStyle.NORMAL.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LIBREFRANKLIN_NORMAL);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.LIGHT.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LIBREFRANKLIN_LIGHT);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.BOLD.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LIBREFRANKLIN_BOLD);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LIBREFRANKLIN_ITALIC);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.BLACK.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LIBREFRANKLIN_BLACK);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.BOLD_ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LIBREFRANKLIN_BOLD_ITALIC);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.EXTRA_BOLD.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LIBREFRANKLIN_BLACK);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.LIGHT_ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LIBREFRANKLIN_LIGHT_ITALIC);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.SEMI_BOLD.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LIBREFRANKLIN_SEMI_BOLD);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.SEMI_BOLD_ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), LIBREFRANKLIN_SEMI_BOLD_ITALIC);
						}
						libreFranklinTypefaces.put(textStyle, typeface);
					}
				} else if (font.equals("Roboto Slab")) {
					if (robotoSlabTypefaces.containsKey(textStyle)){
						typeface = robotoSlabTypefaces.get(textStyle);
					} else {
						if (textStyle.getName().equals(ProximaNovaTextStyle.NORMAL.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTOSLAP_NORMAL);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.LIGHT.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTOSLAP_LIGHT);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.BOLD.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTOSLAP_BOLD);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.ITALIC.getName())) {
							// No italic Roboto Slab file is listed, so ITALIC falls back to the
							// regular file.
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTOSLAP_NORMAL);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.BLACK.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTOSLAP_BOLD);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.BOLD_ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTOSLAP_BOLD);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.EXTRA_BOLD.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTOSLAP_BOLD);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.LIGHT_ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTOSLAP_LIGHT);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.SEMI_BOLD.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTOSLAP_BOLD);
						} else if (textStyle.getName().equals(ProximaNovaTextStyle.SEMI_BOLD_ITALIC.getName())) {
							typeface = Typeface.createFromAsset(context.getAssets(), ROBOTOSLAP_BOLD);
						}
						robotoSlabTypefaces.put(textStyle, typeface);
					}
				}
			} catch (Exception ex) {
				// Nothing is cached for the failing style, so a later call attempts the load
				// again.
				typeface = Typeface.defaultFromStyle(Typeface.NORMAL);
			}
		} else {
			// Apps that are not box apps ignore the font argument entirely and always load the
			// style's own file, sharing mTypefaces with the "Proxima Nova" branch.
			if (mTypefaces.containsKey(textStyle)){
				typeface = mTypefaces.get(textStyle);
			} else {
				typeface = Typeface.createFromAsset(context.getAssets(), textStyle.getFontName());
				// Outside the try, so this exception, like a createFromAsset failure for a missing
				// asset, propagates to the caller and through applyTypeface.
				if (typeface == null) {
					throw new RuntimeException("Can't create Typeface for font '" + textStyle.getFontName()
							+ "'");
				}
				mTypefaces.put(textStyle, typeface);
			}
		}
		return typeface;
	}
	
	/**
	 * Gets the {@link Typeface} corresponding to the application and {@link TextStyle}.
	 * 
	 * <p>
	 * To apply this 'Typeface' onto an application view, use
	 * '{@link #applyTypeface(TextView, TextStyle)}'.</p>
	 */
	public Typeface getTypeface(Context context, TextStyle textStyle) {
		// Same family precedence as the two-argument applyTypeface, so both resolve a style to the
		// same cached typeface.
		if (ZOHOCreator.getCurrentApplication() != null) {
			String font = ZOHOCreator.getCurrentApplication().getFont();
			return getTypeface(context, textStyle, font);
		} else {
			String font = ZCTheme.getFontStyle();
			return getTypeface(context, textStyle, font);
		}
	}
	
	/**
	 * Gets the asset path of the font file for the given text style.
	 */
	public String getAssetsPath(final TextStyle textStyle) {
		// The theme's font is read first and replaced by the current application's font when one
		// exists, which gives the same precedence as applyTypeface. Unlike getTypeface, no box-app
		// check applies here.
		String assetsPath = PROXIMANOVA_NORMAL;
		String font = ZCTheme.getFontStyle();
		if (ZOHOCreator.getCurrentApplication() != null) {
			font = ZOHOCreator.getCurrentApplication().getFont();
		} 
		// Only a style equal to ProximaNovaTextStyle.NORMAL gets a per-family path, compared by
		// equals rather than by name. With font "Lato", NORMAL returns LATO_REGULAR, while BOLD
		// returns PROXIMANOVA_NORMAL. NORMAL with "Default" or an unlisted family also returns
		// PROXIMANOVA_NORMAL.
		if (textStyle.equals(ProximaNovaTextStyle.NORMAL)) {
			if (font.equals("Roboto")) {
				assetsPath = ROBOTO_REGULAR;    		
			} else if (font.equals("Roboto Slab")) {
				assetsPath = ROBOTOSLAP_NORMAL;    			
			} else if (font.equals("LibreFranklin")) {
				assetsPath = LIBREFRANKLIN_NORMAL;        		
			} else if (font.equals("SourceSans Pro")) {
				assetsPath = SOURCESANS_NORMAL;        			
			} else if (font.equals("Lato")) {
				assetsPath = LATO_REGULAR;
			} else if (font.equals("Proxima Nova")) {
				assetsPath = PROXIMANOVA_NORMAL;
			}
    	} else {
    		// Every non-NORMAL style yields the Proxima Nova regular path whatever the family.
    		assetsPath = PROXIMANOVA_NORMAL;
    	}
		return assetsPath;
	}
	
	/**
	 * Applies the fontIcon typeface to text view
	 */
	public void applyFontIconTypeface(TextView textView) {
		// A null view is ignored rather than raising an error.
		if (textView != null) {
			textView.setTypeface(getFontIconTypeface(textView.getContext()));
		}
	}
	
	/**
	 * Gets the font icon typeface
	 */
	public Typeface getFontIconTypeface(Context context) {
		// Loaded once; later calls return the same object whatever context they pass.
		if (fontIconTypeface == null) {
			fontIconTypeface =  Typeface.createFromAsset(context.getAssets(), FONTICON);
		}
		return fontIconTypeface;
	}
	
	/**
	 * Static and separate from the FONTICON field, so a caller can request any icon-font asset by
	 * path. A file stays cached until four other distinct files have been used more recently.
	 */
	public static Typeface getFontIconTypeFaceForTTFFile(Context context, String fontIconFile) {
		Typeface toReturnTypeface = fontIconTypeFaceCache.get(fontIconFile);
		if (toReturnTypeface == null) {
			toReturnTypeface = Typeface.createFromAsset(context.getAssets(), fontIconFile);
			// Stored only after a successful load; if createFromAsset throws, nothing is cached
			// and the exception reaches the caller.
			fontIconTypeFaceCache.put(fontIconFile, toReturnTypeface);
		}
		return toReturnTypeface;
	}
}
