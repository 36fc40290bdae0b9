/*
 * Pairs an AppInfo built from the header, app data and offline info with the response list data,
 * both fixed at construction.
 */
package unnamed;

public final class PipelineHolder {

    public final AppInfo pipeline;
    public final ResponseData config;

    public PipelineHolder(ParsedFrameHeader parsedFrameHeader, AppData appData, OfflineInfo offlineInfo, ResponseListData responseListData) {
        AppInfo pipeline = new AppInfo(parsedFrameHeader, appData, offlineInfo);
        this.pipeline = pipeline;
        this.config = responseListData;
    }
}
