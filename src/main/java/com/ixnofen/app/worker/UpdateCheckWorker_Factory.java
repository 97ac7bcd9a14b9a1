/*
 * Creates UpdateCheckWorker objects by combining values known only when a worker is started, the
 * application Context and WorkerParameters, with the repository and settings taken from providers
 * held since construction.
 */
package com.ixnofen.app.worker;

import android.content.Context;

import androidx.work.WorkerParameters;

import com.ixnofen.app.data.local.SettingsDataStore;
import com.ixnofen.app.data.repository.AppRepository;

import javax.inject.Provider;

public final class UpdateCheckWorker_Factory {
  private final Provider<AppRepository> repositoryProvider;

  private final Provider<SettingsDataStore> settingsProvider;

  public UpdateCheckWorker_Factory(Provider<AppRepository> repositoryProvider,
      Provider<SettingsDataStore> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
  }

  /**
   * The caller passes the context and params for each worker, while the repository and then the
   * settings are pulled from the providers on every call.
   */
  public UpdateCheckWorker get(Context appContext, WorkerParameters params) {
    return newInstance(appContext, params, repositoryProvider.get(), settingsProvider.get());
  }

  public static UpdateCheckWorker_Factory create(Provider<AppRepository> repositoryProvider,
      Provider<SettingsDataStore> settingsProvider) {
    return new UpdateCheckWorker_Factory(repositoryProvider, settingsProvider);
  }

  /**
   * The arguments follow the UpdateCheckWorker constructor's order: context, params, repository,
   * settings.
   */
  public static UpdateCheckWorker newInstance(Context appContext, WorkerParameters params,
      AppRepository repository, SettingsDataStore settings) {
    return new UpdateCheckWorker(appContext, params, repository, settings);
  }
}
