/*
 * Single-argument callback that takes a numeric offset and stores its absolute value as the web
 * view's top offset on TextToSpeechImpl; every variant does the same thing.
 */
package com.zoho.desk.asap.common.utils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class WebViewOffsetTopSetter extends Lambda implements Function1 {
   public final int variant;
   public final TextToSpeechImpl textToSpeech;

   public WebViewOffsetTopSetter(TextToSpeechImpl textToSpeech, int variant) {
      super(1);
      this.variant = variant;
      this.textToSpeech = textToSpeech;
   }

   @Override
   public final Object invoke(Object offset) {
      Unit unit = Unit.INSTANCE;
      // Any Number is accepted and truncated by intValue: for example, -120.7 becomes -120 and
      // then 120 after Math.abs.
      int intValue = ((Number) offset).intValue();
      switch (this.variant) {
      case 0:
         this.textToSpeech.setWebViewOffsetTop(Math.abs(intValue));
         return unit;
      case 1:
         this.textToSpeech.setWebViewOffsetTop(Math.abs(intValue));
         return unit;
      default:
         this.textToSpeech.setWebViewOffsetTop(Math.abs(intValue));
         return unit;
      }
   }
}
