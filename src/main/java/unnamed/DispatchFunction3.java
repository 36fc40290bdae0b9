/*
 * Runs one of seven branches chosen by mask, each combining a captured long and a captured target
 * with the invocation argument. Depending on the branch, the long is a packed pair of floats, a
 * database rowid or a color, and the target is a layer, an offset holder, a DAO, a themed shape,
 * an editor activity or an alpha provider. The drawing branches shift or paint a draw scope. Two
 * branches read one field-value row and build an entity or null. The editor branch fills an editor
 * configuration. Every branch except the two queries and the drawBehind one returns Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;

import com.google.gson.Gson;
import com.zoho.creator.framework.model.components.form.stateRestoration.ZCChoiceTypeConvertor$stringToZCChoiceList$type$1;
import com.zoho.creator.framework.model.components.form.stateRestoration.ZCChoiceTypeConvertor$stringToZChoice$type$1;
import com.zoho.creator.ui.richtexteditor.R;
import com.zoho.creator.ui.richtexteditor.richtext.RichTextEditorActivity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class DispatchFunction3
        implements UnaryFunction {
    /**
     * Cases 0 through 5 each have their own branch; any other value runs the single-choice query.
     */
    public final int mask;
    /**
     * Its meaning depends on mask: two float bit patterns for masks 0 and 1, a rowid for the two
     * queries, and a color for masks 3 to 5.
     */
    public final long color;
    public final Object textInput;


    /**
     * Both constructors store the same three fields and differ only in argument order.
     */
    public DispatchFunction3(final Object target, long value, int
                             mask) {
        this.mask = mask;
        textInput = target;
        color = value;
    }

    public DispatchFunction3(final long value, Object target, int
            mask) {
        this.mask = mask;
        color = value;
        this.textInput = target;
    }

    @Override
    public Object invoke(final Object value) {
        try {
            int mask = this.mask;
            FieldValueEntity entity = null;
            Unit unit = Unit.INSTANCE;
            long color = this.color;
            Object target = this.textInput;
            switch (mask) {
                case 0: {
                    LayoutContent layer = (LayoutContent) target;
                    DrawScope2 drawScope = (DrawScope2) value;
                    // The high 32 bits hold x and the low 32 bits hold y as float bits. Both are
                    // negated, so packed (10, 20) translates the canvas by (-10, -20), and the
                    // finally block moves it back by (10, 20).
                    float dx = -Float.intBitsToFloat((int) (color >> 32));
                    float dy = -Float.intBitsToFloat((int) (0xffffffffL & color));
                    ((CanvasDrawScopeMap) drawScope.getDensityScope().transform).translate(dx, dy);
                    // The finally block restores the transform even if drawing throws, so later
                    // draws in the same scope are not left shifted.
                    try {
                        ButtonContent.drawWithContent(drawScope, layer);
                    } finally {
                        ((CanvasDrawScopeMap) drawScope.getDensityScope().transform).translate(-dx, -dy);
                    }
                    return unit;
                }
                case 1: {
                    OffsetTarget offsetTarget = (OffsetTarget) target;
                    // The animated offset and the stored long are summed as packed offsets.
                    // onChanged runs after setOffset, so it sees the new value.
                    offsetTarget.setOffset(Offset.plus(((Offset) ((AnimatedValue) value).getValue()).packedValue, color));
                    offsetTarget.onChanged.invoke();
                    return unit;
                }
                case 2: {
                    MultiChoiceValueDao dao = (MultiChoiceValueDao) target;
                    DbConnection connection = (DbConnection) value;
                    // The stored long is bound as the rowid, so at most one row can match.
                    DbStatement statement = connection.prepare("SELECT * FROM multichoice_field_values WHERE rowid = ?");
                    try {
                        statement.bindLong(1, color);
                        // Column positions are resolved by name before stepping, so the column
                        // order of SELECT * does not matter.
                        int choicesIndex = StatementColumns.indexOrThrow(statement, "choices");
                        int recordValueIdIndex = StatementColumns.indexOrThrow(statement, "recordValueID");
                        int baseFormIndex = StatementColumns.indexOrThrow(statement, "baseFormFieldValueDbId");
                        int subformIndex = StatementColumns.indexOrThrow(statement, "subformFieldValueDbId");
                        // When no row has that rowid, the branch returns null.
                        if (statement.step()) {
                            String json = statement.getText(choicesIndex);
                            ChoiceTypeConverter converter = dao.typeConverter;
                            Type type = new ZCChoiceTypeConvertor$stringToZCChoiceList$type$1().getType();
                            // The choices column holds JSON that Gson decodes into a list.
                            // getClass() turns a null decode result into a NullPointerException
                            // instead of a null selection.
                            Object parsed = new Gson().fromJson(json, type);
                            parsed.getClass();
                            List list = (List) parsed;
                            MultiChoiceFieldValue fieldValue = new MultiChoiceFieldValue(1);
                            fieldValue.selection = list;
                            fieldValue.setRecordValueId(statement.getText(recordValueIdIndex));
                            // The isNull checks keep SQL NULL as a null id instead of reading it
                            // as a number or as text.
                            if (statement.isNull(baseFormIndex)) {
                                fieldValue.baseFormFieldValueDbId = null;
                            } else {
                                fieldValue.baseFormFieldValueDbId = statement.getLong(baseFormIndex);
                            }
                            if (statement.isNull(subformIndex)) {
                                fieldValue.subformFieldValueDbId = null;
                            } else {
                                fieldValue.subformFieldValueDbId = statement.getText(subformIndex);
                            }
                            entity = fieldValue;
                        }
                    } finally {
                        // Closing in finally releases the statement whether or not reading or
                        // parsing throws.
                        statement.close();
                    }
                    return entity;
                }
                case 3: {
                    Color[] colors = new Color[2];
                    ThemedShape shape = (ThemedShape) target;
                    DrawCacheScope scope = (DrawCacheScope) value;
                    // Gradient stops: first the stored color, then the theme accent converted to a
                    // color.
                    colors[0] = new Color(color);
                    long accent = ColorConversions.toColor(((ColorState) shape.colors.accent).value);
                    colors[1] = new Color(accent);
                    List list = ListFactory.listOfAll(colors);
                    // Sizes are dp values scaled by density and packed as two float bit patterns,
                    // x or width high and y or height low. At density 2 the size is (58, 80), the
                    // offset is (5, 4) and the corner radius is (20, 20).
                    float width = scope.getDensity() * 29.0F;
                    float height = scope.getDensity() * 40.0F;
                    long size = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(height) & 0xffffffffL;
                    float offsetX = scope.getDensity() * 2.5F;
                    float offsetY = scope.getDensity() * 2.0F;
                    long offset = (long) Float.floatToRawIntBits(offsetX) << 32 | Float.floatToRawIntBits(offsetY) & 0xffffffffL;
                    ShaderSpec spec = new ShaderSpec(0, size, offset, list, null);
                    float radiusX = scope.getDensity() * 10.0F;
                    float radiusY = scope.getDensity() * 10.0F;
                    long radius = (long) Float.floatToRawIntBits(radiusX) << 32 | Float.floatToRawIntBits(radiusY) & 0xffffffffL;
                    PathImpl path = Paths.create();
                    // The path covers the full draw size. The radius goes into the first and last
                    // corner arguments of RoundRects.create, and zero goes into the middle two.
                    PathImpl.addRoundRect(path, RoundRects.create(FloatRounding.rectOf(0L, scope.params.getSize()), radius, 0L, 0L, radius));
                    PathDrawAction drawAction = new PathDrawAction(path, spec, shape, 26);
                    // Unlike the other drawing branches, this one returns the onDrawBehind result
                    // rather than Unit.INSTANCE.
                    return scope.onDrawBehind(new DrawResultWrapper(2, drawAction));
                }
                case 4: {
                    RichTextEditorActivity activity = (RichTextEditorActivity) target;
                    EditorConfig config = (EditorConfig) value;
                    int mode = RichTextEditorActivity.DEFAULT_MODE;
                    ArrayList formatOptions = config.formatOptions;
                    FormatType fontSize = FormatType.FONTSIZE;
                    // Every editor gets the font-size option, which is added before the optional
                    // font-family option.
                    formatOptions.add(new FormatOption(fontSize, null));
                    config.zoom = "100%";
                    config.readOnly = false;
                    boolean darkTheme = activity.isDarkTheme;
                    int colorId = Color.DEFAULT_ID;
                    config.darkMode = darkTheme;
                    // Masking with 0xffffff drops the alpha byte of the ARGB value, so 0xFF336699
                    // formats as #336699.
                    config.textColor = String.format("#%06X", Integer.valueOf(0xffffff & ColorConversions.toArgb(color)));
                    config.padding = "10px";
                    ArrayList features = config.features;
                    features.add(EditorFeature.PRIMARY);
                    features.add(EditorFeature.SECONDARY);
                    // With the custom font, the font-family option and a URL built from one font
                    // resource's type and entry names are added, and a different default font is
                    // set. Otherwise only the plain default font is set.
                    if (activity.useCustomFont) {
                        int zohopuvi_regular = R.font.zohopuvi_regular;
                        Iterable iterable = ListFactory.listOfOne(new FontResource(zohopuvi_regular));
                        FormatType fontFamily = FormatType.FONTFAMILY;
                        formatOptions.add(new FormatOption(fontFamily, null));
                        Context context = config.context;
                        Resources resources = context.getResources();
                        ArrayList fontUrls = new ArrayList<>();
                        for (FontResource font : (Iterable<FontResource>) iterable) {
                            if (font instanceof FontResource) {
                                int resId = font.resId;
                                String url = "https://assets.editor.example/res/"
                                        + resources.getResourceTypeName(resId) + "/"
                                        + resources.getResourceEntryName(resId);
                                fontUrls.add(new FontSource(url));
                            }
                        }
                        config.fontUrls = fontUrls;
                        config.defaultFont = new FontSpec("puvi", "12pt", "1.2");
                    } else {
                        config.defaultFont = new FontSpec("normal", "12pt", "1.2");
                    }
                    config.placeholder = "";
                    // Content comes from the view model's current HTML value. getClass() makes a
                    // null value fail with a NullPointerException before it reaches the config.
                    String content = (String) activity.getViewModel().htmlContent.getValue();
                    content.getClass();
                    config.content = new EditorContent(content);
                    return unit;
                }
                case 5: {
                    Function0 alphaProvider = (Function0) target;
                    DrawScope2 drawScope = (DrawScope2) value;
                    // The provided alpha is clamped to 0..1, so 1.4 draws at 1.0 and -0.2 draws at
                    // 0.
                    float alpha = ButtonContent.coerceIn(((Number) alphaProvider.invoke()).floatValue(), 0.0F, 1.0F);
                    // Paints the stored color over the scope at the clamped alpha.
                    DrawScope2.drawRectDefault(drawScope, this.color, 0L, 0L, alpha, null, null, 0, 118);
                    return unit;
                }
                default: {
                    // Same query shape as mask 2, except the choice column decodes to one choice
                    // that becomes the selection of a single-choice value.
                    SingleChoiceValueDao dao = (SingleChoiceValueDao) target;
                    DbConnection connection = (DbConnection) value;
                    DbStatement statement = connection.prepare("SELECT * FROM singlechoice_field_values WHERE rowid = ?");
                    try {
                        statement.bindLong(1, color);
                        int choiceIndex = StatementColumns.indexOrThrow(statement, "choice");
                        int recordValueIdIndex = StatementColumns.indexOrThrow(statement, "recordValueID");
                        int baseFormIndex = StatementColumns.indexOrThrow(statement, "baseFormFieldValueDbId");
                        int subformIndex = StatementColumns.indexOrThrow(statement, "subformFieldValueDbId");
                        if (statement.step()) {
                            String json = statement.getText(choiceIndex);
                            ChoiceTypeConverter converter = dao.typeConverter;
                            Type type = new ZCChoiceTypeConvertor$stringToZChoice$type$1().getType();
                            Object parsed = new Gson().fromJson(json, type);
                            parsed.getClass();
                            Choice choice = (Choice) parsed;
                            SingleChoiceFieldValue fieldValue = new SingleChoiceFieldValue(1);
                            fieldValue.selection = choice;
                            fieldValue.setRecordValueId(statement.getText(recordValueIdIndex));
                            if (statement.isNull(baseFormIndex)) {
                                fieldValue.baseFormFieldValueDbId = null;
                            } else {
                                fieldValue.baseFormFieldValueDbId = statement.getLong(baseFormIndex);
                            }
                            if (statement.isNull(subformIndex)) {
                                fieldValue.subformFieldValueDbId = null;
                            } else {
                                fieldValue.subformFieldValueDbId = statement.getText(subformIndex);
                            }
                            entity = fieldValue;
                        }
                    } finally {
                        statement.close();
                    }
                    return entity;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves invoke unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
