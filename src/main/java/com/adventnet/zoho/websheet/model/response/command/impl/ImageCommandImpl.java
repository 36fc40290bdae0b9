/*
 * Command that holds a list of ImageBean objects and, when executed, forwards them to an
 * ImageInfoGenerator to produce image information for the response.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.data.ImageBean;
import com.adventnet.zoho.websheet.model.response.generators.ImageInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;

import java.util.ArrayList;
import java.util.List;

public class ImageCommandImpl implements Command{

  /**
   * The initial empty ArrayList is replaced by the constructor argument, so after construction the
   * field holds whatever the caller passed, null included.
   */
  private List<ImageBean> imageBeans = new ArrayList<>();

  public ImageCommandImpl(List<ImageBean> imageBeans) {
    this.imageBeans = imageBeans;
  }

/**
 * The generator must be an ImageInfoGenerator, or the cast throws ClassCastException before
 * generateImageInfo is reached.
 */
@SuppressWarnings("cast")
@Override
  public void execute(ResponseGenerator generator) {
    ((ImageInfoGenerator)generator).generateImageInfo(imageBeans);
  }
/**
 * Fixed label used when the command is printed.
 */
@Override
public String toString()
{
	return "ImageCommand" ;
}
}
