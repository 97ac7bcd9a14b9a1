/*
 * Supplies UserTokenHolder objects: get and newInstance each build a new holder with no arguments,
 * while create returns the one shared factory that InstanceHolder builds lazily.
 */
package com.ixnofen.app.data.remote;

import dagger.internal.Factory;

public final class UserTokenHolder_Factory implements Factory<UserTokenHolder> {
  @Override
  public UserTokenHolder get() {
    return newInstance();
  }

  public static UserTokenHolder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserTokenHolder newInstance() {
    return new UserTokenHolder();
  }

  private static final class InstanceHolder {
    private static final UserTokenHolder_Factory INSTANCE = new UserTokenHolder_Factory();
  }
}
