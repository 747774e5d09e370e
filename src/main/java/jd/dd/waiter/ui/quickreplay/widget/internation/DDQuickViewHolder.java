/*
 * Connects one quick-reply model to a DDQuickViewFace and forwards the view's events to a
 * DDQuickViewHolderListener. The constructor sets up the face, and bindViewModel must run before
 * any method that reads modelBasic. refreshData shows a loading state and asks the model to load.
 * The outcome arrives through onQuickReplyLoaded or onQuickReplyLoadFail, which update the face. A
 * successful load also shows the empty state or restores the last chosen reply. releaseResource
 * drops the listener, so scroll and empty-button events stop reaching the outside afterwards.
 */
package jd.dd.waiter.ui.quickreplay.widget.internation;

import android.view.View;

import dd.ddui.R;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyEntity;
import jd.dd.waiter.ui.quickreplay.interf.DDQuickViewHolderInterface;
import jd.dd.waiter.ui.quickreplay.interf.DDQuickViewHolderListener;
import jd.dd.waiter.ui.quickreplay.interf.OnPhaseItemClickListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.util.LogUtils;

public class DDQuickViewHolder implements DDQuickViewHolderInterface {

  private DDQuickViewFace mViewFace;
  private DDQuickViewHolderListener mListener;
  private DDQuickReplyModelBasic modelBasic;

  /**
   * Registering this holder as the face's scroll listener is what routes scroll events to
   * onQuickViewScroll and from there to mListener.
   */
  public DDQuickViewHolder(View viewRoot, int quickType, OnPhaseItemClickListener onChildClickListener, DDQuickViewHolderListener listener) {
    mListener = listener;
    mViewFace = new DDQuickViewFace(viewRoot);
    mViewFace.setQuickReplyType(quickType);
    mViewFace.setOnChildClickListener(onChildClickListener);
    mViewFace.setQuickViewScrollListener(this);
  }

  @Override
  public void setSelection() {
    if (mViewFace == null) {
      return;
    }
    // Works from the model's cached groups, not from the list passed to onQuickReplyLoaded, so the
    // cache must already hold the loaded data.
    List<DDMallShortCutsGroup> catcheModel = modelBasic.getCacheData();
    if (catcheModel == null || catcheModel.size() == 0) {
      return;
    }
    LastQuickReplyEntity lastQuickReplyEntity = modelBasic.getLastSelectedQuickReply();
    if (null == lastQuickReplyEntity) {
      return;
    }
    // Both stay 0 when no group matches, so the face selects the first item of the first group.
    // For example, with group ids [5, 9] and a last reply in group 9 whose phase sits at index 2,
    // the call becomes setSelection(1, 2).
    int position = 0;
    int groupPosition = 0;
    for (int i = 0; i < catcheModel.size(); i++) {
      DDMallShortCutsGroup quickReplySingle = catcheModel.get(i);
      // Groups are matched by groupid, and the first match stops the search.
      if (quickReplySingle != null && quickReplySingle.groupid == lastQuickReplyEntity.getGroupId()) {
        groupPosition = i;
        position = getQuickReplyPosition(quickReplySingle, lastQuickReplyEntity.getQuickReplyId());
        break;
      }
    }
    mViewFace.setSelection(groupPosition, position);
  }

  @Override
  public int getQuickReplyType() {
    if (modelBasic != null) {
      return modelBasic.getQuickReplyType();
    }
    return -1;
  }

  /**
   * Returns the index of the first child whose phaseid equals quickReplyId. A result of 0 can mean
   * the first child matched, the group had no children, or nothing matched.
   */
  private int getQuickReplyPosition(DDMallShortCutsGroup group, int quickReplyId) {
    if (group.sps == null || group.sps.size() == 0) {
      return 0;
    }
    for (int i = 0; i < group.sps.size(); i++) {
      DDMallShortCutsChild singleQuickReply = group.sps.get(i);
      if (singleQuickReply != null && singleQuickReply.phaseid == quickReplyId) {
        return i;
      }
    }
    return 0;
  }

  @Override
  public void bindViewModel(DDQuickReplyModelBasic model) {
    modelBasic = model;
  }

  @Override
  public void onPageSelected() {
    mViewFace.setViewVisible(true);
    // A model with no data reports topReached as true, so the listener treats an empty page as
    // scrolled to the top.
    if (modelBasic.isEmptyData()) {
      if (mListener != null) {
        mListener.onQuickViewScroll(modelBasic, true);
      }
    }
  }

  @Override
  public void onPageUnSelected() {
    mViewFace.setViewVisible(false);
  }

  @Override
  public void refreshData() {
    mViewFace.showLoading();
    modelBasic.loadData();
  }

  @Override
  public void onQuickReplyLoaded(List<DDMallShortCutsGroup> quickReplyList, boolean hasOAQuickReply) {
    // The order matters: the face gets the data first, then the empty state is applied, then the
    // saved selection is restored.
    mViewFace.onDataFetchSuccess(quickReplyList, hasOAQuickReply);
    handleEmpty(quickReplyList);
    setSelection();
  }

  private void handleEmpty(List<DDMallShortCutsGroup> quickReplyList) {
    if (!CollectionUtils.isListEmpty(quickReplyList)) {
      return;
    }
    String message = "";
    // A hint id of 0 skips the string lookup entirely.
    int messageId = modelBasic.getEmptyHint();
    if (messageId != 0) {
      message = DDUniversalUI.getInstance().getContextProvider().string(messageId);
    }
    String buttonText = "";
    // Button text is only filled in when the model allows the empty-state button.
    if (modelBasic.isEmptyButtonEnable()) {
      int buttonId = R.string.add_quick_reply;
      buttonText = DDUniversalUI.getInstance().getContextProvider().string(buttonId);
    }
    mViewFace.showEmptyMessage(buttonText, message);
  }

  @Override
  public void onQuickReplyLoadFail(String errorMessage) {
    mViewFace.onDataFetchFail();
  }

  @Override
  public void releaseResource() {
    if (modelBasic != null) {
      modelBasic.releaseResource();
    }
    // Once the listener is null, onPageSelected, onQuickViewScroll and onEmptyButtonClick still
    // run but notify no one.
    mListener = null;
    LogUtils.d("DDQuickViewHolder", "---------->releaseResource()");
  }

  @Override
  public void onQuickViewScroll(boolean topReached) {
    if (mListener != null) {
      mListener.onQuickViewScroll(modelBasic, topReached);
    }
  }

  @Override
  public void onChooseQuickReply() {

  }

  @Override
  public void onEmptyButtonClick(View button) {
    if (mListener != null) {
      mListener.onEmptyButtonClick(modelBasic, button);
    }
  }


}
