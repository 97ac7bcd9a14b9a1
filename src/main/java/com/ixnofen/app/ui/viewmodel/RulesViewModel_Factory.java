/*
 * Builds RulesViewModel from the settings store and the AuthRepository. The providers are kept
 * unresolved until get is called.
 */
package com.ixnofen.app.ui.viewmodel;

import com.ixnofen.app.data.local.SettingsDataStore;
import com.ixnofen.app.data.repository.AuthRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RulesViewModel_Factory implements Factory<RulesViewModel> {
  private final Provider<SettingsDataStore> settingsProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public RulesViewModel_Factory(Provider<SettingsDataStore> settingsProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.settingsProvider = settingsProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public RulesViewModel get() {
    // Each call resolves both providers anew and hands the settings store first and the repository
    // second to newInstance, the order the RulesViewModel constructor takes them.
    return newInstance(settingsProvider.get(), authRepositoryProvider.get());
  }

  public static RulesViewModel_Factory create(Provider<SettingsDataStore> settingsProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new RulesViewModel_Factory(settingsProvider, authRepositoryProvider);
  }

  public static RulesViewModel newInstance(SettingsDataStore settings,
      AuthRepository authRepository) {
    return new RulesViewModel(settings, authRepository);
  }
}
