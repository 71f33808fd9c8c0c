package com.brilarix.app.addressbook;

public class BR {
  public static final int _all = 0;

  public static final int adapter = 1;

  public static final int draft = 2;

  public static final int geoFence = 3;

  public static final int item = 4;

  public static final int viewModel = 5;

  public static final int webItem = 6;
}
