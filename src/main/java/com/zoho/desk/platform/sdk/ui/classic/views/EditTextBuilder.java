/*
 * Builds a plain EditText for an input item and adds it to the container. Layout and input type
 * are set first, then the initial data is fetched through the supplied function. Return-key,
 * text-config and data-listener bindings follow, so later data for the key rebinds through
 * EditTextDataListener.
 */
package com.zoho.desk.platform.sdk.ui.classic.views;

import kotlin.jvm.functions.Function1;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zoho.desk.platform.binder.core.data.ZPlatformViewData;
import com.zoho.desk.platform.proto.ZPlatformUIProto;
import com.zoho.desk.platform.sdk.navigation.data.NavigationData;
import com.zoho.desk.platform.sdk.ui.classic.ClassicActionBinder;
import com.zoho.desk.platform.sdk.ui.classic.ClassicConfig;
import com.zoho.desk.platform.sdk.ui.classic.ViewLayoutUtils;

import unnamed.Pair3;

public abstract class EditTextBuilder {

   public static final void addEditTextField(ZPlatformUIProto.ZPItem item,
                                             ViewGroup container,
                                             String str,
                                             Function1 pair,
                                             ClassicConfig classicConfig) {
     Context context = container.getContext();
     EditText editText = new EditText(context);
      ZPlatformUIProto.ZPSizeAttribute itemSizeAttribute = item.getItemSizeAttribute();
      ViewGroup.LayoutParams applyPaddingAndCreateParams = ViewLayoutUtils.applyPaddingAndCreateParams(editText, itemSizeAttribute, container);
      editText.setLayoutParams(applyPaddingAndCreateParams);
      // The tag starts as the item key string, so the NavigationData check at the end succeeds
      // only if a later call has replaced it.
      editText.setTag(item.getKey());
      editText.setBackgroundResource(android.R.color.transparent);
      editText.setVerticalScrollBarEnabled(true);
      ZPlatformUIProto.ZPInputType inputType = item.getInput().getInputType();
      editText.setInputType(InputViewBinderKt.toAndroidInputType(inputType));
      container.addView(editText);
      // The function maps the item key to its current view data, and the view is already attached
      // when this lookup runs.
      ZPlatformViewData zPlatformViewData = (ZPlatformViewData) pair.invoke(item.getKey());
      String key = item.getKey();
      InputViewBinderKt.bindReturnAction(editText, str, key, item, classicConfig);
      ClassicActionBinder.bindTextConfig(editText, classicConfig);
      InputViewBinderKt.bindEditText(editText, zPlatformViewData, item, classicConfig, true);
      String key2 = item.getKey();
      // The listener holds the same edit text, item and config, so each later update repeats the
      // bindEditText call made just above.
      ClassicActionBinder.bindDataListener(editText, key2, classicConfig, str, new EditTextDataListener(editText, item, classicConfig));
      Object tag = editText.getTag();
      // Records the initial data on the navigation tag in the same way EditTextDataListener does
      // on each update, with null as the second element.
      NavigationData data = (NavigationData) (!(tag instanceof NavigationData) ? null : tag);
      if (data != null) {
         data.dataPair = new Pair3(zPlatformViewData, null);
      }
   }
}
