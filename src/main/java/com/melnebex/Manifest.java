/*
 * Holds the app-specific C2D_MESSAGE permission name as a string constant.
 */
package com.melnebex;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.melnebex.permission.C2D_MESSAGE";
  }
}
