/*
 * One Function1 callback shared by several binders in different modules, with caseIdentity
 * deciding both how target is cast and which body runs. Results and errors from asynchronous calls
 * come in as value0 and are applied to that binder: refreshes, toasts, list swaps, pick-list
 * navigation, attachment changes and reply sending. Target and identity must be paired at
 * construction, because a mismatch fails with ClassCastException only when the callback fires.
 */
package com.zoho.desk.asap.asap_community.databinders;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import android.os.Bundle;

import com.zoho.desk.asap.api.ZDPortalException;
import com.zoho.desk.asap.asap_community.entities.CommunityCategoryEntity;
import com.zoho.desk.asap.asap_tickets.databinders.AddTicketNestedPickListBinder;
import com.zoho.desk.asap.asap_tickets.databinders.ContactSearchBinder;
import com.zoho.desk.asap.common.R;
import com.zoho.desk.asap.common.databinders.AttachmentBinder;
import com.zoho.desk.asap.common.databinders.ZDPortalReplyBaseBinder;
import com.zoho.desk.asap.common.utils.Attachment;
import com.zoho.desk.asap.databinders.ASAPHomeWithHeaderBinder;
import com.zoho.desk.asap.kb.databinders.ArticleDetailsBinder;
import com.zoho.desk.platform.binder.core.data.ZPlatformContentPatternData;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnBottomSheetUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnListUIHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnNavigationHandler;
import com.zoho.desk.platform.binder.core.handlers.ZPlatformOnUIHandler;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BinderActionHandler extends Lambda
  implements Function1 {
  // Selects which callback body runs and how the target is cast.
  public final int caseIdentity;

  /**
   * Receiver of the callback; its runtime type must match the class cast in the case chosen by
   * caseIdentity.
   */
  public final Object target;

  public BinderActionHandler(Object target, int caseIdentity) {
    super(1);
    this.caseIdentity = caseIdentity;
    this.target = target;
  }

  @Override
  public final Object invoke(Object value0) {
    switch (this.caseIdentity) {
    case 0: {
      ((ZDPortalException) value0).getClass();
      ((TopicsListBinder) this.target).handleSilentRefresh();
      return Unit.INSTANCE;
    }
    case 1: {
      CommunityCategoryEntity item = (CommunityCategoryEntity) value0;
      item.getClass();
      ((CategoryPermissionLambda) this.target).invoke(item);
      return Unit.INSTANCE;
    }
    case 2: {
      ZDPortalException error = (ZDPortalException) value0;
      error.getClass();
      TopicCommentsListBinder commentsBinder = (TopicCommentsListBinder) this.target;
      // Falls back to the comment-delete failure text when the error has no message of its own; no
      // toast appears if this yields null or no UI handler is attached.
      String result = commentsBinder.getZdpCommonUtil()
        .checkAndGetErrorMsg(error, R.string.DeskPortal_Toastmsg_comment_delete_failure);
      ZPlatformOnUIHandler handler;
      if (result != null && (handler = commentsBinder.getUiHandler()) != null) {
        handler.showToast(result);
      }
      return Unit.INSTANCE;
    }
    case 3: {
      List list = (List) value0;
      // A null or empty list is dropped without calling the target; otherwise the target receives
      // the list with true as its second argument.
      if (list != null && !list.isEmpty()) ((Function2)this.target).invoke(list, true);
      return Unit.INSTANCE;
    }
    case 4: {
      ZDPortalException error = (ZDPortalException) value0;
      ContactSearchBinder searchBinder = (ContactSearchBinder) this.target;
      // A search error resets both list buffers and the searching flag; the error itself is not
      // read.
      searchBinder.getOldListData().clear();
      searchBinder.getCurrentListData().clear();
      searchBinder.isSearching = false;
      return Unit.INSTANCE;
    }
    case 5: {
      int index = ((Number) value0).intValue();
      AddTicketNestedPickListBinder pickListBinder = (AddTicketNestedPickListBinder) this.target;
      // Only a tap on a level before the last one changes anything. For example, with four
      // selected levels, indices 0 to 2 act and index 3 returns at once.
      if (index < pickListBinder.currentSelectedArray.size() - 1) {
          String selectedSingleValue;
          boolean hasSelectedValue;
          // Index 0 resets to the first level with no selected value; any later index keeps the
          // value at that index and drops every level after it.
          if (index == 0) {
            selectedSingleValue = null;
            pickListBinder.nextIndex = 1;
            pickListBinder.clearCurrentSelectedValues();
          } else {
            pickListBinder.nextIndex = index + 1;
            selectedSingleValue = (String) pickListBinder.currentSelectedArray.get(index);
            pickListBinder.removeSubCurrentValuesSublist(pickListBinder.nextIndex);
          }
          int nextIndex = pickListBinder.nextIndex;
          boolean isFirst = nextIndex == 1;
          if (isFirst) {
            hasSelectedValue = true;
          } else {
            // At deeper levels the flag is true only when the earlier selection matches. For
            // example, index 2 gives nextIndex 3 and compares selectedValuesArr[1] with
            // currentSelectedArray[2], provided selectedValuesArr holds at least two entries.
            hasSelectedValue = pickListBinder.selectedValuesArr.size() >= nextIndex - 1
              ? Intrinsics.areEqual(pickListBinder.selectedValuesArr.get(nextIndex - 2), selectedSingleValue)
              : false;
          }
          pickListBinder.hasSelectedValue = hasSelectedValue;
          pickListBinder.checkAndChangeValues(selectedSingleValue);
          ZPlatformOnBottomSheetUIHandler handler = pickListBinder.getUiHandler();
          if (handler != null) {
            handler.refresh();
          }
      }
      return Unit.INSTANCE;
    }
    case 6: {
      AttachmentBinder attachmentBinder = (AttachmentBinder) this.target;
      Bundle bundle = (Bundle) value0;
      bundle.getClass();
      // The added image is processed before the removed one, so a bundle carrying both keys adds
      // and then removes.
      Attachment uploadAttachment = (Attachment) bundle.getParcelable("AddRecentImage");
      if (uploadAttachment != null) {
          // An oversized file is still added, but it is marked as failed so it is never treated as
          // uploaded.
          uploadAttachment.setFileSizeExceeded(attachmentBinder.isFileSizeExceeded(uploadAttachment.getSize()));
          uploadAttachment.setUploadFailed(uploadAttachment.isFileSizeExceeded());
          attachmentBinder.addAttachments(CollectionsKt.listFromArray(new ZPlatformContentPatternData[] {AttachmentBinder.createAttachmentPattern(uploadAttachment)}), false);
      }
      Attachment attachment = (Attachment) bundle.getParcelable("RemoveRecentImage");
      if (attachment != null) {
          // A removal is applied only when the attachment id is already among the binder's
          // patterns; otherwise it is ignored.
          ZPlatformContentPatternData removePattern = (ZPlatformContentPatternData) attachmentBinder.attachmentPatterns.get(attachment.getId());
          if (removePattern != null) {
              Object data = removePattern.getData();
              data.getClass();
              Attachment recentAttachment = (Attachment) data;
              attachmentBinder.removeAttachment(new ZPlatformContentPatternData(recentAttachment.getId(), recentAttachment, null, null, 12, null));
              Bundle resultBundle = new Bundle();
              resultBundle.putParcelable("RemoveAttachment", recentAttachment);
              ZPlatformOnNavigationHandler navHandler = attachmentBinder.getNavHandler();
              if (navHandler != null) {
                  // The removed attachment is reported back to the navigation result so the
                  // calling screen can drop it too.
                  navHandler.setResult("ResultAttachments", resultBundle);
              }
          }
      }
      return Unit.INSTANCE;
    }
    case 7: {
      String content = (String) value0;
      content.getClass();
      ZDPortalReplyBaseBinder replyBinder = (ZDPortalReplyBaseBinder) this.target;
      // The content must be stored before triggerSendAPI, which sends whatever typed content the
      // binder holds.
      replyBinder.setTypedContent(content);
      replyBinder.triggerSendAPI();
      return Unit.INSTANCE;
    }
    case 8: {
      ArrayList list = (ArrayList) value0;
      list.getClass();
      ASAPHomeWithHeaderBinder homeBinder = (ASAPHomeWithHeaderBinder) this.target;
      // The old list is filled from the current one before the current one is cleared; the reverse
      // order would leave both holding only the new items.
      homeBinder.getOldListData().clear();
      homeBinder.getOldListData().addAll(homeBinder.getCurrentListData());
      homeBinder.getCurrentListData().clear();
      homeBinder.getCurrentListData().addAll(list);
      ZPlatformOnListUIHandler handler = homeBinder.getUiHandler();
      if (handler != null) {
          handler.refresh();
      }
      return Unit.INSTANCE;
    }
    default: {
      ZDPortalException error = (ZDPortalException) value0;
      error.getClass();
      ArticleDetailsBinder articleBinder = (ArticleDetailsBinder) this.target;
      // Passing -1 means no fallback message resource; the toast appears only if the error yields
      // a message.
      String result = articleBinder.getZdpCommonUtil().checkAndGetErrorMsg(error, -1);
      ZPlatformOnUIHandler handler;
      if (result != null && (handler = articleBinder.getUiHandler()) != null) {
          handler.showToast(result);
      }
      return Unit.INSTANCE;
    }
    }
  }
}
