/*
 * Groups per-track ids, types, track info and three-level mapping arrays with the unmapped tracks;
 * length is copied from trackIds alone, unchecked against the other arrays.
 */
package unnamed;

public final class TrackGroupData {
    public final int[][][] mappings;
    public final int[] trackIds;
    public final int[] trackTypes;
    public final TrackGroupInfo[] tracks;
    public final TrackGroupInfo unmappedTracks;
    public final int length;

    public TrackGroupData(int[] trackIds, TrackGroupInfo[] tracks, int[] trackTypes, int[][][] mappings, TrackGroupInfo unmappedTracks) {
        this.trackIds = trackIds;
        this.tracks = tracks;
        this.mappings = mappings;
        this.trackTypes = trackTypes;
        this.unmappedTracks = unmappedTracks;
        this.length = trackIds.length;
    }
}
