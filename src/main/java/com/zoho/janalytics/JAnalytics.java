package com.zoho.janalytics;

import android.app.Application;

/**
 * Main JAnalytics Class
 * Holds methods to user, sync Interval
 * Holds inner static class User
 */
public class JAnalytics {

    private static User user;

    /**
     * Method returns User inner class instance
     */
    public static User getUserInstance() {
        // Every call returns a fresh User, so fields set on an earlier instance are not carried
        // over.
        user = new User();
        return user;
    }

    /**
     * Method to set Sync interval
     * Default 25sec
     * minimum 20sec
     * maximum 60sec
     * @param timeInMillis interval in milliseconds
     */
    public static void setSyncInterval(long timeInMillis) {
        // Values outside 20000 to 60000 ms store the 25000 ms default rather than being clamped;
        // for example, 90000 becomes 25000.
        if(timeInMillis >= 20000L && timeInMillis <= 60000L)
            PrefWrapper.setData(timeInMillis, "inappsyncinterval");
        else
            PrefWrapper.setData(25000L, "inappsyncinterval"); //default
    }

    /**
     * Method to enable JAnalytics
     */
    public static void enable(Application application) {
        // Has no effect before the engine is created.
        if(Singleton.engine != null)
            Singleton.engine.setEnabled(application, true);
    }

    /**
     * Method to disable jAnalytics
     */
    public static void disable(Application application) {
        if(Singleton.engine != null)
            Singleton.engine.setEnabled(application, false);
    }

    public static class User {

        private String emailId;
        private String zuId;
        private boolean isCurrent=true;
        private String isPfx;
        private String dclPfx;
        private String dclBd;

        private User(){}

        /**
         * Method to set email Id
         *
         * @param emailId
         * @return User instance
         */
        public User setEmailId(String emailId) {
            this.emailId = emailId;
            return this;
        }

        /**
         * Method to set zuid
         *
         * @param zuId
         * @return User instance
         */
        public User setZuId(String zuId) {
            this.zuId = zuId;
            return this;
        }

        /**
         * Method to map user with data we can collect from the user
         * Throws exception if both emailId and zuid is missing
         */
        public void setUser() {
            // At least one of emailId or zuId must be non-blank.
            if((emailId == null || emailId.trim().equals("")) && (zuId == null || zuId.trim().equals("")))
                throw new IllegalArgumentException("Both emailId and zuId cannot be null");

            // When isPfx is "true", ignoring case, dclPfx must be non-blank.
            if(isPfx != null && isPfx.trim().equalsIgnoreCase("true")) {
                if ((dclPfx == null || dclPfx.trim().equals(""))) {
                    throw new IllegalArgumentException("DCL Prefix cannot be null");
                }
            }

            UInfoProcessor.processUserInfo(emailId, zuId, isCurrent, isPfx, dclPfx, dclBd);
         }

        /**
         * Method to remove the user
         * Throws exception if both emailId and zuid is missing
         */
        public void removeUser() {
            if((emailId == null || emailId.trim().equals("")) && (zuId == null || zuId.trim().equals("")))
                throw new IllegalArgumentException("Both emailId and zuId cannot be null");
            UInfoProcessor.removeUser(emailId, zuId);
        }
    }
}
