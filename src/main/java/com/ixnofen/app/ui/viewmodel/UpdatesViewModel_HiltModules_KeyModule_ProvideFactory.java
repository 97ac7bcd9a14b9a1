/*
 * Supplies UpdatesViewModel's constant key-set entry through one shared Factory, which hands the
 * call on to UpdatesViewModel_HiltModules.KeyModule.provide.
 */
package com.ixnofen.app.ui.viewmodel;

import dagger.internal.Factory;

public final class UpdatesViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive result into a Boolean for Factory<Boolean>.
    return provide();
  }

  public static UpdatesViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UpdatesViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized by the JVM only when create first touches it, so all callers share one instance.
   */
  private static final class InstanceHolder {
    private static final UpdatesViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UpdatesViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
