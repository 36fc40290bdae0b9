/*
 * Update-prompt actions, each holding the string returned by getValue; IGNORE_CLICKED and
 * NON_SUPPORTED_UPDATED_ALERT_IGNORED share "ignore", so the strings are not unique.
 */
package unnamed;

public enum UpdatePromptAction {
  IMPRESSION("impression"),
  UPDATE_CLICKED("download"),
  IGNORE_CLICKED("ignore"),
  REMIND_LATER_CLICKED("later"),
  @Unsupported
  NON_SUPPORTED_UPDATED_ALERT_IGNORED("ignore");
  
  private final String value;
  
  UpdatePromptAction(String value) {
    this.value = value;
  }
  
  public String getValue() {
    return value;
  }
}
