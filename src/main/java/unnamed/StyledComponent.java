/*
 * Abstract base holding the style, layout and text settings of a component; kind is fixed at
 * construction, and most other fields stay public for direct setting.
 */
package unnamed;

public abstract class StyledComponent {
    public StyledComponent(int kind) {
        this.kind = kind;
        this.paragraphStyles = new ParagraphStyleList();
        this.secondaryStyles = new ParagraphStyleList();
        // Elevation starts at -1.0F rather than 0. Hint, label and description start empty, while
        // tooltip, secondaryTooltip and the object fields stay null until they are assigned.
        this.elevation = -1.0F;
        this.description = "";
        this.hint = "";
        this.label = "";
    }

    public final void setLabel(String label) {
        // Null check: a null label throws NullPointerException before the field changes.
        label.getClass();
        this.label = label;
    }

    public final ParagraphStyleList paragraphStyles;
    public final ParagraphStyleList secondaryStyles;
    public ParagraphStyleList customStyles;
    public int maxLines;
    public int overflow;
    public TextStyles textStyles;
    public ComposeUtils layoutFlags;
    public ComposeUtils contentFlags;
    public ContainerElement containerElement;
    public float weight;
    public CommonUtils commonUtils;
    public float elevation;
    public boolean enabled;
    public ColorSpec colorSpec;
    public SettingsHolder2 settingsHolder;
    public VerticalPosition verticalPosition;
    public Alignment3 secondaryAlignment;
    public Alignment3 alignment;
    public VerticalPosition secondaryPosition;
    public SettingsHolder2 secondarySettings;
    public ActionCallback3 action;
    public String hint;
    public String tooltip;
    public String description;
    public String secondaryTooltip;
    public String label;
    public final int kind;
}
