/*
 * Mutable set of OAuth-style client settings with one shared DEFAULT instance. The static block
 * turns off all four of DEFAULT's flags. It also points both the register URL list and the single
 * register request at the global data center, with a servicename query entry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;

import com.zoho.accounts.zohoaccounts.DataCenter;

public final class AuthConfig {
    public String accountsDomain;
    public ArrayList registerUrls;
    public String clientId;
    public String serviceName;
    public String clientSecret;
    public String redirectUri;
    public String state;
    public String scope;
    public boolean isDebug;
    public boolean isEnabled;
    public DataCenterUrl registerRequest;
    public boolean isSandbox;
    public boolean isTestMode;

    public static final AuthConfig DEFAULT = new AuthConfig();

    static {
        AuthConfig.DEFAULT.isDebug = false;
        AuthConfig.DEFAULT.isEnabled = false;
        AuthConfig.DEFAULT.isSandbox = false;
        AuthConfig.DEFAULT.isTestMode = false;
        // The list entry and registerRequest are two separately constructed objects built from the
        // same arguments, so changing one leaves the other unchanged.
        AuthConfig.DEFAULT.registerUrls = new ArrayList<>(Collections.singletonList(new DataCenterUrl(DataCenter.GLOBAL, "https://accounts.zoho.com/register?", ToastUtil.entry("servicename", "AaaServer"))));
        AuthConfig.DEFAULT.registerRequest = new DataCenterUrl(DataCenter.GLOBAL, "https://accounts.zoho.com/register?", ToastUtil.entry("servicename", "AaaServer"));
    }
}
