/*
 * Builds ProfileViewModel from the settings store and the AuthRepository. The two providers are
 * stored at construction and resolved only inside get.
 */
package com.ixnofen.app.ui.viewmodel;

import com.ixnofen.app.data.local.SettingsDataStore;
import com.ixnofen.app.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<SettingsDataStore> settingsProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public ProfileViewModel_Factory(Provider<SettingsDataStore> settingsProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Each call reads both providers again and passes the settings store first and the repository
    // second, matching the ProfileViewModel constructor. A change to that order must be made in
    // newInstance too.
    return newInstance(settingsProvider.get(), authRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<SettingsDataStore> settingsProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new ProfileViewModel_Factory(settingsProvider, authRepositoryProvider);
  }

  public static ProfileViewModel newInstance(SettingsDataStore settings,
      AuthRepository authRepository) {
    return new ProfileViewModel(settings, authRepository);
  }
}
