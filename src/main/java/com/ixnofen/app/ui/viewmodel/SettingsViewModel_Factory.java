/*
 * Builds SettingsViewModel instances: the constructor keeps providers for the settings data store
 * and the Context, and each get call resolves both and passes them to newInstance in that order.
 */
package com.ixnofen.app.ui.viewmodel;

import android.content.Context;

import com.ixnofen.app.data.local.SettingsDataStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<SettingsDataStore> settingsProvider;

  private final Provider<Context> contextProvider;

  public SettingsViewModel_Factory(Provider<SettingsDataStore> settingsProvider,
      Provider<Context> contextProvider) {
    this.settingsProvider = settingsProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Both providers are queried on every call, so whether the settings and context are shared or
    // fresh depends on how they are bound.
    return newInstance(settingsProvider.get(), contextProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<SettingsDataStore> settingsProvider,
      Provider<Context> contextProvider) {
    return new SettingsViewModel_Factory(settingsProvider, contextProvider);
  }

  /**
   * Builds directly from dependencies already at hand, skipping the providers.
   */
  public static SettingsViewModel newInstance(SettingsDataStore settings, Context context) {
    return new SettingsViewModel(settings, context);
  }
}
