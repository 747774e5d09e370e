package com.ralrarix.smart.share;

/**
 * Data-binding variable ids of this module's layouts, numbered in name order from 1; 0 stands for
 * "all properties".
 */
public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int cancelClick = 2;

  public static final int cancleClick = 3;

  public static final int closeClick = 4;

  public static final int data = 5;

  public static final int enterClick = 6;

  public static final int errorPage = 7;

  public static final int imageUrl = 8;

  public static final int onRootViewClcickListener = 9;

  public static final int preView = 10;

  public static final int shareFriendsClick = 11;

  public static final int shareMomentsClick = 12;

  public static final int vm = 13;

  public static final int wxFriends = 14;

  public static final int wxMoments = 15;
}
