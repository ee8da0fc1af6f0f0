/*
 * Holds the app's C2D_MESSAGE permission name as a string constant.
 */
package com.prinero.android.dictionary;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.prinero.android.dictionary.permission.C2D_MESSAGE";
  }
}
