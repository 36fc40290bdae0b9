/*
 * Related-articles binder for a community topic. It plugs into RelatedArticlesBaseBinder by
 * loading the articles through CommunityAPIRepo for the topic id given at construction. On each
 * fetch it sets the side menu to hidden and the last-article pattern name, then forwards the
 * success and error callbacks unchanged to the repository.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.jvm.functions.Function1;
import android.content.Context;

import com.zoho.desk.asap.asap_community.repositorys.CommunityAPIRepo;
import com.zoho.desk.asap.common.databinders.RelatedArticlesBaseBinder;


public final class TopicRelatedArticlesBinder extends RelatedArticlesBaseBinder {
  public final Context context;

  public final String topicId;

  /**
   * Obtained once at construction from the base class's getContext(), not from the context
   * argument directly.
   */
  public final CommunityAPIRepo apiRepo;

  /**
   * The currentId argument is not used; the topic id fixed at construction always decides which
   * articles load. Both callbacks must be non-null, or getClass throws before any state changes.
   */
  @Override
  public final void fetchRelatedArticles(String currentId, Function1 onFetchSuccess, Function1 onFetchError) {
    onFetchSuccess.getClass();
    onFetchError.getClass();
    setHideSideMenu(true);
    setLastArticlePattern("lastArticlePattern");
    Context context = this.context;
    String topicId = this.topicId;
    apiRepo.getRelatedArticlesByTopicID(context, topicId, onFetchSuccess, onFetchError);
  }

  public TopicRelatedArticlesBinder(Context context, String topicId, CommunityComponentListener containerItemListener, CommunityComponentListener listener) {
    super(context, containerItemListener, listener);
    this.context = context;
    this.topicId = topicId;
    apiRepo = CommunityAPIRepo.Companion.getInstance(getContext());
  }
}
