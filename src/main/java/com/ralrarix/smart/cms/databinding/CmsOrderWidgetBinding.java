/*
 * Declares the binding for an order widget with two tabs, settlement audit and pickup, each with a
 * label, a MessageCountView badge and a container, plus a RecyclerView. One bindable Integer,
 * badgeCount, drives which tab is highlighted. The subclass implements setBadgeCount and applies
 * the value to the views, and the getter returns whatever was last set.
 */
package com.ralrarix.smart.cms.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrarix.smart.base.widget.font.PingfangMediumTextview;
import com.ralrarix.smart.base.widget.view.MessageCountView;

public abstract class CmsOrderWidgetBinding extends ViewDataBinding {
  public final RecyclerView auditRecycler;

  public final PingfangMediumTextview waitSettlementText;

  public final PingfangMediumTextview waitPickupText;

  public final ConstraintLayout waitPickupItem;

  public final MessageCountView waitPickupBadge;

  public final ConstraintLayout waitPickupView;

  public final ConstraintLayout waitSettlementAuditItem;

  public final MessageCountView waitSettlementAuditBadge;

  public final ConstraintLayout waitSettlementAuditView;

  /**
   * The subclass reads this as a selector: 0 or null highlights the settlement audit tab, 1
   * highlights the pickup tab, and any other value highlights neither.
   */
  @Bindable
  protected Integer badgeCount;

  /**
   * Receives the nine views in declaration order, cast from slots of the subclass's bindings
   * array.
   */
  protected CmsOrderWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView auditRecycler, PingfangMediumTextview waitSettlementText,
      PingfangMediumTextview waitPickupText, ConstraintLayout waitPickupItem,
      MessageCountView waitPickupBadge, ConstraintLayout waitPickupView,
      ConstraintLayout waitSettlementAuditItem, MessageCountView waitSettlementAuditBadge,
      ConstraintLayout waitSettlementAuditView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.auditRecycler = auditRecycler;
    this.waitSettlementText = waitSettlementText;
    this.waitPickupText = waitPickupText;
    this.waitPickupItem = waitPickupItem;
    this.waitPickupBadge = waitPickupBadge;
    this.waitPickupView = waitPickupView;
    this.waitSettlementAuditItem = waitSettlementAuditItem;
    this.waitSettlementAuditBadge = waitSettlementAuditBadge;
    this.waitSettlementAuditView = waitSettlementAuditView;
  }

  public abstract void setBadgeCount(Integer badgeCount);

  /**
   * Returns the last value set, which may be null.
   */
  public Integer getBadgeCount() {
    return badgeCount;
  }
}
