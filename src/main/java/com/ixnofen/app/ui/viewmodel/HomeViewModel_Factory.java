/*
 * Builds HomeViewModel from the AppRepository and the settings store. The providers are stored at
 * construction and read only when get runs.
 */
package com.ixnofen.app.ui.viewmodel;

import com.ixnofen.app.data.local.SettingsDataStore;
import com.ixnofen.app.data.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<AppRepository> repositoryProvider;

  private final Provider<SettingsDataStore> settingsProvider;

  public HomeViewModel_Factory(Provider<AppRepository> repositoryProvider,
      Provider<SettingsDataStore> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public HomeViewModel get() {
    // Both providers are read on every call. Their values go to newInstance in the order the
    // HomeViewModel constructor takes them, so reordering that constructor's parameters needs a
    // matching change here.
    return newInstance(repositoryProvider.get(), settingsProvider.get());
  }

  public static HomeViewModel_Factory create(Provider<AppRepository> repositoryProvider,
      Provider<SettingsDataStore> settingsProvider) {
    return new HomeViewModel_Factory(repositoryProvider, settingsProvider);
  }

  public static HomeViewModel newInstance(AppRepository repository, SettingsDataStore settings) {
    return new HomeViewModel(repository, settings);
  }
}
