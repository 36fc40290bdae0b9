/*
 * Fragment provider holding header-read, format-ready and format-code state, with a fixed table of
 * four sample rates.
 */
package unnamed;

public final class AudioFragmentProvider extends BaseFragmentProvider {
    public static final int[] SAMPLE_RATES = {5512, 11025, 22050, 44100};

    public boolean headerRead;
    public boolean formatReady;
    public int formatCode;

    public AudioFragmentProvider(Object source, int index) {
        super(source, index);
    }
}
