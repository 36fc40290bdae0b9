/*
 * Four constants naming report-related sections, in declaration order.
 */
package unnamed;

public enum ReportSection {
    REVIEWS_ARENT_VERIFIED,
    ABOUT_RESULTS,
    REVIEW_ORDERING,
    REPORT_BUSINESS_CONDUCT
}
