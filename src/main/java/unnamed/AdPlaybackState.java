/*
 * Represents an ordered array of AdGroup entries and their count, both fixed when the object is
 * constructed. getGroup returns a group by index and substitutes one shared placeholder group for
 * any negative index. equals, hashCode and toString all work from the count and the group array.
 * The placeholder is built once in the static initializer, and EMPTY is an instance with no
 * groups.
 */
package unnamed;

import java.util.Arrays;

public final class AdPlaybackState {
    public static final AdGroup placeholderGroup;
    public final int adGroupCount;
    public final AdGroup[] adGroups;
    public static final AdPlaybackState EMPTY = new AdPlaybackState(new AdGroup[0]);

    // Builds the group returned for negative indices from an empty template group.
    static {
        // The template has count -1 and empty arrays, so every copy below has length max(0, 0) = 0
        // and the fills touch nothing; the placeholder ends up with count 0, no ads and the
        // template's timeUs.
        AdGroup template = new AdGroup(-1, -1, new int[0], new AdMedia[0], new long[0], new String[0], new AdEntry[0]);
        int[] states = template.states;
        int stateCount = states.length;
        int stateLength = Math.max(0, stateCount);
        int[] copiedStates = Arrays.copyOf(states, stateLength);
        Arrays.fill(copiedStates, stateCount, stateLength, 0);
        long[] durations = template.durations;
        int durationCount = durations.length;
        int durationLength = Math.max(0, durationCount);
        long[] copiedDurations = Arrays.copyOf(durations, durationLength);
        Arrays.fill(copiedDurations, durationCount, durationLength, -9223372036854775807L);
        AdMedia[] copiedMedia = Arrays.copyOf(template.mediaItems, 0);
        String[] copiedIds = Arrays.copyOf(template.ids, 0);
        AdEntry[] entries = template.entries;
        AdEntry[] copiedEntries = Arrays.copyOf(entries, Math.max(0, entries.length));
        placeholderGroup = new AdGroup(0, template.timeUs, copiedStates, copiedMedia, copiedDurations, copiedIds, copiedEntries);
        PlaybackUtil.assertExpected(1);
        PlaybackUtil.assertExpected(2);
        PlaybackUtil.assertExpected(3);
        PlaybackUtil.assertExpected(4);
    }

    /**
     * The caller's array itself is stored, not a copy, and adGroupCount is its length at
     * construction; a null array throws NullPointerException when its length is read.
     */
    public AdPlaybackState(AdGroup[] adGroupArr) {
        this.adGroupCount = adGroupArr.length;
        this.adGroups = adGroupArr;
    }

    public final AdGroup getGroup(int i) {
        AdGroup adGroup;
        // Any negative index maps to the placeholder, not just -1; an index at or past
        // adGroupCount throws ArrayIndexOutOfBoundsException from the array read.
        if (i < 0) {
            adGroup = placeholderGroup;
        } else {
            adGroup = this.adGroups[i];
        }
        return adGroup;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AdPlaybackState.class != obj.getClass()) {
            return false;
        }
        AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
        // Arrays.equals compares the groups pairwise with AdGroup.equals, so two states holding
        // equal but distinct group objects are equal.
        return this.adGroupCount == adPlaybackState.adGroupCount && Arrays.equals(this.adGroups, adPlaybackState.adGroups);
    }

    @Override
    public final int hashCode() {
        // Worked example: with no groups Arrays.hashCode gives 1 and the count term is (0 * 29791
        // + 1) * 961 = 961, so the result is 962.
        return Arrays.hashCode(this.adGroups) + ((this.adGroupCount * 29791 + 1) * 961);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AdPlaybackState(adsId=");
        sb.append((Object) null);
        sb.append(", adResumePositionUs=");
        sb.append(0L);
        sb.append(", adGroups=[");
        int i = 0;
        while (true) {
            AdGroup[] groups = this.adGroups;
            if (i < groups.length) {
                sb.append("adGroup(timeUs=");
                sb.append(0L);
                sb.append(", ads=[");
                // getClass throws NullPointerException for a null group slot before any of its ads
                // are printed.
                groups[i].getClass();
                for (int adIndex = 0; adIndex < groups[i].states.length; adIndex++) {
                    sb.append("ad(state=");
                    // Each state prints as one character: 0 '_', 1 'R', 2 'S', 3 'P', 4 '!',
                    // anything else '?'. For example, states {0, 3} with durations {5, 7} print as
                    // adGroup(timeUs=0, ads=[ad(state=_, durationUs=5), ad(state=P,
                    // durationUs=7)]).
                    int state = groups[i].states[adIndex];
                    if (state != 0) {
                        if (state != 1) {
                            if (state != 2) {
                                if (state != 3) {
                                    if (state != 4) {
                                        sb.append('?');
                                    } else {
                                        sb.append('!');
                                    }
                                } else {
                                    sb.append('P');
                                }
                            } else {
                                sb.append('S');
                            }
                        } else {
                            sb.append('R');
                        }
                    } else {
                        sb.append('_');
                    }
                    sb.append(", durationUs=");
                    // durations is read with the same adIndex, so it must be at least as long as
                    // states.
                    sb.append(groups[i].durations[adIndex]);
                    sb.append(')');
                    if (adIndex < groups[i].states.length - 1) {
                        sb.append(", ");
                    }
                }
                sb.append("])");
                if (i < groups.length - 1) {
                    sb.append(", ");
                }
                i++;
            } else {
                sb.append("])");
                return sb.toString();
            }
        }
    }
}
