/*
 * Declares the notice item binding. It holds seven views of the notice row as final fields set
 * once in the constructor. It also holds four bindable variables: an item bean, an integer type, a
 * three-argument callback and a click listener. No setters or binding logic are declared here.
 */
package com.ralrarix.smart.buyer.message.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ralrarix.smart.base.widget.font.PingfangRegularTextview;
import com.ralrarix.smart.base.widget.view.MessageCountView;
import com.ralrarix.smart.buyer.message.data.NoticeItemBean;

import kotlin.jvm.functions.Function3;

public abstract class BuyerMessageNoticeItemBinding extends ViewDataBinding {
  @NonNull
  public final MessageCountView countView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final Guideline noticeItemGuileline;

  @NonNull
  public final PingfangRegularTextview noticeItemTitle;

  @NonNull
  public final PingfangRegularTextview timeText;

  @NonNull
  public final PingfangRegularTextview title;

  @Bindable
  protected NoticeItemBean mBean;

  /**
   * A boxed Integer, so it can be null as well as any int value.
   */
  @Bindable
  protected Integer mType;

  /**
   * A raw kotlin Function3, taking three arguments of unchecked types.
   */
  @Bindable
  protected Function3 mOnItemClick;

  @Bindable
  protected View.OnClickListener mClickCallback;

  /**
   * ViewDataBinding's setup runs first, then the views are stored. A subclass must pass the views
   * in this parameter order.
   */
  protected BuyerMessageNoticeItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MessageCountView countView, ConstraintLayout layout, ImageView noticeIcon,
      Guideline noticeItemGuileline, PingfangRegularTextview noticeItemTitle,
      PingfangRegularTextview timeText, PingfangRegularTextview title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countView = countView;
    this.layout = layout;
    this.noticeIcon = noticeIcon;
    this.noticeItemGuileline = noticeItemGuileline;
    this.noticeItemTitle = noticeItemTitle;
    this.timeText = timeText;
    this.title = title;
  }
}
