/*
 * Coroutine body that works on the article web view binder of a TextToSpeechImpl, with the branch
 * chosen by variant. create and invoke each build a fresh task that carries the same
 * TextToSpeechImpl and maps any non-zero variant to 1, and invoke runs that task at once through
 * invokeSuspend. Both branches do nothing when the binder is null.
 */
package com.zoho.desk.asap.common.utils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import com.zoho.desk.asap.common.databinders.ZDPortalWebViewBinder;

import java.util.Objects;

import unnamed.FormUtils;

/**
 * Coroutine task on the article web view: variant 0 reads the article as plain text,
 * any other variant applies the accent colour and theme to the web view background.
 */
public final class WebViewArticleTask extends SuspendLambda implements Function2 {
   public final int variant;
   public final TextToSpeechImpl textToSpeech;

   public WebViewArticleTask(TextToSpeechImpl textToSpeech, Continuation continuation, int variant) {
      super(2, continuation);
      this.variant = variant;
      this.textToSpeech = textToSpeech;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // The scope value is ignored; only the new continuation is bound to the copy.
      switch (this.variant) {
      case 0:
         return new WebViewArticleTask(this.textToSpeech, continuation, 0);
      default:
         return new WebViewArticleTask(this.textToSpeech, continuation, 1);
      }
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      Unit unit = Unit.INSTANCE;
      Continuation cont = (Continuation) continuation;
      switch (this.variant) {
      case 0:
         // The copy's invokeSuspend returns Unit in both branches, so its return value is not
         // needed here.
         new WebViewArticleTask(this.textToSpeech, cont, 0).invokeSuspend(unit);
         return unit;
      default:
         new WebViewArticleTask(this.textToSpeech, cont, 1).invokeSuspend(unit);
         return unit;
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Unit unit = Unit.INSTANCE;
      TextToSpeechImpl textToSpeech = this.textToSpeech;
      switch (this.variant) {
      case 0: {
         // The incoming result goes to FormUtils.throwOnFailure before any work is done.
         FormUtils.throwOnFailure(result);
         ZDPortalWebViewBinder articleWebViewBinder = textToSpeech.getArticleWebViewBinder();
         if (articleWebViewBinder != null) {
            // Sends the HTML content with its initial tag removed, along with a
            // CategoriesFetchFailure callback built from this TextToSpeechImpl and 0.
            articleWebViewBinder.getAsPlainText(textToSpeech.getInitialTagRemovedHtmlContent(), new CategoriesFetchFailure(textToSpeech, 0));
         }
         return unit;
      }
      default: {
         FormUtils.throwOnFailure(result);
         ZDPortalWebViewBinder articleWebViewBinder = textToSpeech.getArticleWebViewBinder();
         if (articleWebViewBinder != null) {
            String accentColorString = DeskCommonUtil.getInstance().getAccentColorString();
            // Throws NullPointerException when the colour string or the theme flag is null, before
            // the binder is touched.
            Objects.requireNonNull(accentColorString);
            Boolean darkTheme = DeskCommonUtil.getInstance().isDarkTheme();
            Objects.requireNonNull(darkTheme);
            articleWebViewBinder.setBackGroundColor(accentColorString, darkTheme);
         }
         return unit;
      }
      }
   }
}
