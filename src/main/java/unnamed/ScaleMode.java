/*
 * Six scale modes, each tied to an integer id used to convert to and from int form.
 */
package unnamed;

public enum ScaleMode {
    FILL_START(0),
    FILL_CENTER(1),
    FILL_END(2),
    FIT_START(3),
    FIT_CENTER(4),
    FIT_END(5);

    private final int mId;

    ScaleMode(int id)
    {
        mId = id;
    }

    /**
     * Unknown ids are reported through Logger8 and yield null.
     */
    public static ScaleMode fromId(int id)
    {
        for(ScaleMode scaleMode : ScaleMode.values())
        {
            if(scaleMode.mId == id)
                return scaleMode;
        }

        Logger8.report(StringFormatter.withPrefix(id, "Unknown scale type id "));
        return null;
    }

    public final int getId()
    {
        return mId;
    }
}
