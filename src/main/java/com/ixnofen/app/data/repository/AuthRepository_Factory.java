/*
 * Builds AuthRepository instances from the API, the settings store, the UserTokenHolder and a Gson
 * instance. Providers are stored at construction and resolved only when get runs. get hands the
 * values to newInstance in the same order as the AuthRepository constructor's parameters.
 */
package com.ixnofen.app.data.repository;

import com.google.gson.Gson;
import com.ixnofen.app.data.local.SettingsDataStore;
import com.ixnofen.app.data.remote.IxnoFenApi;
import com.ixnofen.app.data.remote.UserTokenHolder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthRepository_Factory implements Factory<AuthRepository> {
  private final Provider<IxnoFenApi> apiProvider;

  private final Provider<SettingsDataStore> settingsProvider;

  private final Provider<UserTokenHolder> tokenHolderProvider;

  private final Provider<Gson> gsonProvider;

  public AuthRepository_Factory(Provider<IxnoFenApi> apiProvider,
      Provider<SettingsDataStore> settingsProvider, Provider<UserTokenHolder> tokenHolderProvider,
      Provider<Gson> gsonProvider) {
    this.apiProvider = apiProvider;
    this.settingsProvider = settingsProvider;
    this.tokenHolderProvider = tokenHolderProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AuthRepository get() {
    // Resolves the four providers afresh on every call, so the repository receives whatever token
    // holder tokenHolderProvider returns at that moment. Whether that holder is shared with other
    // consumers depends on that provider's scoping.
    return newInstance(apiProvider.get(), settingsProvider.get(), tokenHolderProvider.get(), gsonProvider.get());
  }

  public static AuthRepository_Factory create(Provider<IxnoFenApi> apiProvider,
      Provider<SettingsDataStore> settingsProvider, Provider<UserTokenHolder> tokenHolderProvider,
      Provider<Gson> gsonProvider) {
    return new AuthRepository_Factory(apiProvider, settingsProvider, tokenHolderProvider, gsonProvider);
  }

  public static AuthRepository newInstance(IxnoFenApi api, SettingsDataStore settings,
      UserTokenHolder tokenHolder, Gson gson) {
    return new AuthRepository(api, settings, tokenHolder, gson);
  }
}
