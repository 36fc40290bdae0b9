/*
 * Receives a VersionInfoBean, which holds one version number string, through a void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.VersionInfoBean;

public interface VersionInfoGenerator extends ResponseGenerator {
    void generateVersionInfo(VersionInfoBean versionBean);
}
