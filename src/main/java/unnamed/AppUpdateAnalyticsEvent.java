/*
 * Describes an app-update popup engagement event and turns it into JSON. toJson builds an object
 * only when action is not blank and returns null otherwise. size is the character length of that
 * JSON text, or 0 when toJson returns null. getCount gives 2 for a high-priority event and 1
 * otherwise.
 */
package unnamed;

import org.json.JSONObject;

public final class AppUpdateAnalyticsEvent implements SerializableSeries {
   public final String action;
   public final long sessionStartTime;
   public final long triggeredTime;
   public final String updateId;
   public final boolean isHighPriority;
   public String edge;
   public int networkStatus;

   public AppUpdateAnalyticsEvent(String action, long sessionStartTime, long triggeredTime, String updateId, boolean isHighPriority) {
      super();
      this.action = action;
      this.sessionStartTime = sessionStartTime;
      this.triggeredTime = triggeredTime;
      this.updateId = updateId;
      this.isHighPriority = isHighPriority;
      // edge starts as an empty string and networkStatus as -1, and toJson writes them as they
      // stand if no caller changes them.
      this.edge = "";
      this.networkStatus = -1;
   }

   @Override
   public final int getCount() {
      byte count;
      if (this.isHighPriority) {
         count = 2;
      } else {
         count = 1;
      }

      return count;
   }

   @Override
   public final int size() {
      String text;
      found: {
         JSONObject json = this.toJson();
         if (json != null) {
            text = json.toString();
            if (text != null) {
               break found;
            }
         }

         text = "";
      }

      // For example, a blank action makes toJson return null, text falls back to "" and size
      // returns 0.
      return text.length();
   }

   @Override
   public final JSONObject toJson() {
      try {
         String action = this.action;
         JSONObject obj;
         if (StringUtils.isBlank(action)) {
            obj = null;
         } else {
            obj = new JSONObject();
            obj.put("action", action);
            obj.put("sessionstarttime", this.sessionStartTime);
            obj.put("triggeredtime", this.triggeredTime);
            // A null updateId leaves the "updateid" key out, because JSONObject.put removes a name
            // whose value is null.
            obj.put("updateid", this.updateId);
            obj.put("edge", this.edge);
            obj.put("networkstatus", this.networkStatus);
            // networkbandwidth is written as the constant 0 on every event, whatever the network
            // state.
            obj.put("networkbandwidth", 0);
         }

         return obj;
      } catch (Throwable thrown) {
         // Any Throwable raised while building the object, including a checked JSONException from
         // put, reaches the caller unwrapped.
         throw sneakyThrow(thrown);
      }
   }

   @Override
   public final EngagementType type() {
      return EngagementType.APP_UPDATES_POPUP;
   }

   // rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
