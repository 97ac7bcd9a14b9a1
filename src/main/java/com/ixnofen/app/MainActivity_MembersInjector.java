/*
 * Fills MainActivity's settings and sessionInitializer fields. injectMembers takes one value from
 * each provider, settings first and then sessionInitializer, and passes each to a static setter.
 * Because the setters assign the fields directly, both fields must stay non-private and non-final.
 */
package com.ixnofen.app;

import com.ixnofen.app.data.local.SessionInitializer;
import com.ixnofen.app.data.local.SettingsDataStore;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Each provider is only queried inside injectMembers, so building this injector creates neither
  // dependency.
  private final Provider<SettingsDataStore> settingsProvider;

  private final Provider<SessionInitializer> sessionInitializerProvider;

  public MainActivity_MembersInjector(Provider<SettingsDataStore> settingsProvider,
      Provider<SessionInitializer> sessionInitializerProvider) {
    this.settingsProvider = settingsProvider;
    this.sessionInitializerProvider = sessionInitializerProvider;
  }

  public static MembersInjector<MainActivity> create(Provider<SettingsDataStore> settingsProvider,
      Provider<SessionInitializer> sessionInitializerProvider) {
    return new MainActivity_MembersInjector(settingsProvider, sessionInitializerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The two calls are independent. Each one overwrites its field, so injecting twice replaces
    // the earlier values.
    injectSettings(instance, settingsProvider.get());
    injectSessionInitializer(instance, sessionInitializerProvider.get());
  }

  public static void injectSettings(MainActivity instance, SettingsDataStore settings) {
    instance.settings = settings;
  }

  public static void injectSessionInitializer(MainActivity instance,
      SessionInitializer sessionInitializer) {
    instance.sessionInitializer = sessionInitializer;
  }
}
