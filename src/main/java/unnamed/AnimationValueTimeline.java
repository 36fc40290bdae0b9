/*
 * Keeps int-keyed animation values with a default duration of 300; addValue wraps a start value
 * with the default easing, stores it under its key and returns it.
 */
package unnamed;

public final class AnimationValueTimeline {

    public int duration = 300;

    public final HashBucketArray valueMap;

    public final AnimationValue addValue(int key, Float valueFrom) {
        AnimationValue value = new AnimationValue(valueFrom, AnimationDefaults.defaultEasing);
        this.valueMap.put(key, value);
        return value;
    }

    public AnimationValueTimeline() {
        HashBucketArray spec = SpecDefaults.defaultSpec;
        this.valueMap = new HashBucketArray();
    }
}
