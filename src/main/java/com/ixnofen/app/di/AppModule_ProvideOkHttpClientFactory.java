/*
 * Supplies the OkHttpClient: each get pulls a UserTokenHolder from its provider and passes it to
 * AppModule's provideOkHttpClient.
 */
package com.ixnofen.app.di;

import com.ixnofen.app.data.remote.UserTokenHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<UserTokenHolder> tokenHolderProvider;

  public AppModule_ProvideOkHttpClientFactory(Provider<UserTokenHolder> tokenHolderProvider) {
    this.tokenHolderProvider = tokenHolderProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(tokenHolderProvider.get());
  }

  public static AppModule_ProvideOkHttpClientFactory create(
      Provider<UserTokenHolder> tokenHolderProvider) {
    return new AppModule_ProvideOkHttpClientFactory(tokenHolderProvider);
  }

  public static OkHttpClient provideOkHttpClient(UserTokenHolder tokenHolder) {
    // A null from the module method fails here with an exception instead of reaching callers.
    // Nothing is cached, so each call invokes the module method again.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient(tokenHolder));
  }
}
