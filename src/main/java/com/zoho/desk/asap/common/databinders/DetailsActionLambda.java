/*
 * Bundles two zero-argument actions, chosen by kind, that act on the target object using an
 * integer state. Kind 0 treats the target as a bottom-sheet pick-list binder and records state as
 * its sheet state, but only after a drag. Any other kind treats the target as an article details
 * binder and reads state as a vote, where 1 means like and anything else means dislike. That vote
 * updates the counts, logs an event and may open a feedback form.
 */
package com.zoho.desk.asap.common.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.api.util.ArticleFeedbackFormOnDislike;
import com.zoho.desk.asap.common.utils.ZDPEvents;
import com.zoho.desk.asap.kb.databinders.ArticleDetailsBinder;
import com.zoho.desk.platform.binder.core.data.ZPlatformNavigationData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;

import kotlin.jvm.internal.Intrinsics;

public final class DetailsActionLambda extends Lambda implements Function0 {

    // Selects which lambda body invoke runs
    public final int kind;

    public final Object target;
    public final int state;

    @Override
    public final Object invoke() {
        final ArticleDetailsBinder articleBinder;


        switch (kind){

            case 0:
                ZDPBottomSheetPickListBinder bInder = (ZDPBottomSheetPickListBinder)target;
                // The state is applied once per drag. Clearing isSheetDragged means a repeat call
                // without a new drag leaves currentBottomSheetState unchanged.
                if(bInder.isSheetDragged) {
                    bInder.currentBottomSheetState = state;
                    bInder.isSheetDragged = false;
                }
                break;

            default:
                articleBinder = (ArticleDetailsBinder)target;
                articleBinder.updateVoteCountInUI(state);
                // The event carries the article permalink, or null when articleData is not set
                // yet.
                articleBinder.triggerAnEvent((state == 1 ? ZDPEvents.EventName.KB_ARTICLE_LIKE : ZDPEvents.EventName.KB_ARTICLE_DISLIKE), ZDPEvents.EventScreen.ARTICLE_DETAIL, (String)null, articleBinder.articleData != null ? articleBinder.articleData.getPermalink() : null);
                // The feedback form opens only for state 0, and only when the stored preference
                // differs from the HIDE key. A state of 2, for example, logs a dislike event but
                // skips the form.
                if (state == 0 && !Intrinsics.areEqual(articleBinder.getPrefUtil().showFeedbackFormOnDislike(), ArticleFeedbackFormOnDislike.HIDE.getKey())) {
                    ZPlatformOnNavigationHandler navHandler = articleBinder.getNavHandler();
                    if (navHandler != null) {
                        navHandler.startNavigation(ZPlatformNavigationData.Companion.invoke().add().passData(articleBinder.getBundle("zpThumpsDown")).build());
                    }
                }
                break;

        }

        return Unit.INSTANCE;
    }

    public DetailsActionLambda(Object theObj, int theInt, int lambdaKind) {
        super(0);
        this.kind = lambdaKind;
        this.target = theObj;
        this.state = theInt;
    }
}
