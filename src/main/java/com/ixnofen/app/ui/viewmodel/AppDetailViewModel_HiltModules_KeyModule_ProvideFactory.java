/*
 * Wraps AppDetailViewModel's key-set entry in a Factory. get boxes the boolean from provide, which
 * delegates to the KeyModule. create always hands back the single instance that InstanceHolder
 * creates on first use.
 */
package com.ixnofen.app.ui.viewmodel;

import dagger.internal.Factory;

public final class AppDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AppDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AppDetailViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AppDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
