/*
 * Contract for a series that reports its engagement type, size and count and serializes itself to
 * JSON.
 */
package unnamed;

import org.json.JSONObject;

public interface SerializableSeries {

    public EngagementType type();

    public int size();

    public int getCount();

    /**
     * Serializes into {@link JSONObject}.
     */
    public JSONObject toJson();

}
