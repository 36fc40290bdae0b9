package unnamed;

/**
 * The analytics setting a signed-in user's region imposes, handed to the analytics manager
 * (AppticsAnalyticsManager.initialize/updatePreferences/showConsentDialog). With isEnabled the
 * manager stores "no tracking" and asks no consent; disableLogging turns the analytics log off.
 */
public final class OfflineInfo {
    /** Tracking off without asking (a region where usage data may not leave the device). */
    public static final OfflineInfo OFFLINE_MODE = new OfflineInfo(true, false);

    public final boolean isEnabled;
    public final boolean disableLogging;

    public OfflineInfo(boolean isEnabled, boolean disableLogging) {
        this.isEnabled = isEnabled;
        this.disableLogging = disableLogging;
    }
}
