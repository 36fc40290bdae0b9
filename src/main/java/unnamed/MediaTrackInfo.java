/*
 * Immutable pair of audio and video codec lists that serialises to JSON using the simple class
 * names of its elements; toString returns that JSON text, and EMPTY holds two empty lists.
 */
package unnamed;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class MediaTrackInfo {
    public static final MediaTrackInfo EMPTY;
    public final ImmutableList audioCodecs;
    public final ImmutableList videoCodecs;

    static {
        IndexedSource2 indexedSource2 = ImmutableList.emptyIterator;
        ImmutableObjectArrayList immutableObjectArrayList = ImmutableObjectArrayList.EMPTY;
        EMPTY = new MediaTrackInfo(immutableObjectArrayList, immutableObjectArrayList);
    }

    public MediaTrackInfo(List audioCodecs, List videoCodecs) {
        this.audioCodecs = ImmutableList.copyOf(audioCodecs);
        this.videoCodecs = ImmutableList.copyOf(videoCodecs);
    }

    public final JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        ImmutableList immutableList = this.audioCodecs;
        // The result stays {} only when both lists are empty; if either has entries, both keys are
        // written, even as empty arrays. Example: one audio element of class A and no video gives
        // {"audio":["A"],"video":[]}.
        if (immutableList.isEmpty()) {
            ImmutableList immutableList2 = this.videoCodecs;
            if (immutableList2.isEmpty()) {
                return jSONObject;
            }
        }
        JSONArray jSONArray = new JSONArray();
        int i = 0;
        for (int i2 = 0; i2 < immutableList.size(); i2++) {
            // Audio elements are cast to ByteStream and video elements later to PiMarker; only the
            // runtime class's simple name is written.
            jSONArray.put(((ByteStream) immutableList.get(i2)).getClass().getSimpleName());
        }
        try {
            jSONObject.put("audio", jSONArray);
            JSONArray jSONArray2 = new JSONArray();
            while (true) {
                ImmutableList immutableList3 = this.videoCodecs;
                if (i >= immutableList3.size()) {
                    jSONObject.put("video", jSONArray2);
                    return jSONObject;
                }
                jSONArray2.put(((PiMarker) immutableList3.get(i)).getClass().getSimpleName());
                i++;
            }
        } catch (JSONException e) {
            MediaUtils3.logErrorWithCause("JSON conversion failed.", e);
            return new JSONObject();
        }
    }

    public final String toString() {
        return toJson().toString();
    }
}
