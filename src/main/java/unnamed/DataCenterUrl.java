package unnamed;

import java.util.Map;

import com.zoho.accounts.zohoaccounts.DataCenter;

/**
 * A data centre offered at sign-in: its accounts server, the page where a new user signs up there
 * (null: the accounts server's own), and the parameters that page is opened with.
 */
public final class DataCenterUrl {
    public final DataCenter dataCenter;
    public String url;
    public final Map<String, String> params;

    public DataCenterUrl(DataCenter dataCenter, String url, Map<String, String> params) {
        this.dataCenter = dataCenter;
        this.url = url;
        this.params = params;
    }
}
