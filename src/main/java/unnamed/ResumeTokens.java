/*
 * Holds one shared LabelledOption constant built from a name and the number 2.
 */
package unnamed;

public abstract class ResumeTokens {
    public static final LabelledOption RESUME_TOKEN = new LabelledOption("RESUME_TOKEN", 2);
}
