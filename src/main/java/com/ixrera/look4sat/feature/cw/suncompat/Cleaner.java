package com.ixrera.look4sat.feature.cw.suncompat;

/**
 * No-op stand-in for {@code com.ixrera.look4sat.feature.cw.suncompat.Cleaner}: {@link #create} returns null and
 * {@link #clean} does nothing.
 */
public class Cleaner {
  /**
   * Always returns null, so the result cannot be used to call clean().
   */
  public static Cleaner create(Object referent, Runnable thunk) {
    return null;
  }

  public void clean() {
    // No-op - see class javadoc.
  }
}
