/*
 * Receives image placeholders as a list of ImageBean objects through one void method.
 */
package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.ImageBean;

import java.util.List;

public interface ImageInfoGenerator extends ResponseGenerator {
    void generateImageInfo(List<ImageBean> imagePlaceHolderList);
}
