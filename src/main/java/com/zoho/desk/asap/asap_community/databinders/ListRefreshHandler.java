/*
 * Function3 callback that takes a fetched list, a from-database flag and a load-more flag and
 * passes them on to a list binder. The constructor used fixes caseIdentity: the topic-list
 * constructor sets 0 and the articles-list constructor sets 1. The meaning of extra depends on
 * that choice: it holds a ResultHolder2 for topics and an error callback for articles.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import com.zoho.desk.asap.common.databinders.ZDPortalListBinder;
import com.zoho.desk.asap.kb.databinders.ArticlesListBinder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResultHolder2;

public final class ListRefreshHandler extends Lambda
  implements Function3 {
  // 0 for the topic list, 1 for the articles list.
  public final int caseIdentity;

  public final ZDPortalListBinder listBinder;

  /**
   * Typed per case. It is a ResultHolder2 whose value must be an ArrayList in case 0, and a
   * Function1 error callback in case 1.
   */
  public final Object extra;

  public final Function1 callback;

  public ListRefreshHandler(TopicListBinder topicListBinder, ResultHolder2 holder, Function1 callback) {
    super(3);
    this.caseIdentity = 0;
    this.listBinder = topicListBinder;
    this.extra = holder;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object value0, Object value1, Object value2) {
    List list;
    boolean isFromDb;
    boolean disableLoadMore;
    switch (this.caseIdentity) {
    case 0:
    list = (List) value0;
    isFromDb = (Boolean) value1;
    disableLoadMore = (Boolean) value2;
    list.getClass();
    TopicListBinder topicsList = (TopicListBinder) listBinder;
    topicsList.topics = list;
    // The paging start moves forward by 25 only while more data can load; for example, a fromIdx
    // of 1 becomes 26.
    if (!disableLoadMore) {
      topicsList.setFromIdx(topicsList.getFromIdx() + 25);
    }
    // In this case the from-database flag is not used.
    topicsList.appendTopics(list, (ArrayList) ((ResultHolder2) this.extra).value, this.callback);
    return Unit.INSTANCE;
    default:
    list = (List) value0;
    isFromDb = (Boolean) value1;
    disableLoadMore = (Boolean) value2;
    list.getClass();
    ((ArticlesListBinder) listBinder).checkAndRenderList(list, isFromDb, disableLoadMore, this.callback, (Function1) this.extra);
    return Unit.INSTANCE;
    }
  }

  public ListRefreshHandler(ArticlesListBinder binder, Function1 callback, Function1 onError) {
    super(3);
    this.caseIdentity = 1;
    this.listBinder = binder;
    this.callback = callback;
    this.extra = onError;
  }
}
