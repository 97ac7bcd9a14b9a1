/*
 * Builds AppRepository instances from eight dependencies: the API, four DAOs, the settings store,
 * the APK download manager and a Context. The constructor only stores the providers, and nothing
 * is resolved until get runs. get asks every provider for a value and passes the values on to
 * newInstance. create is a static alias for the constructor, and newInstance alone calls the
 * AppRepository constructor, so any change to that constructor's parameter list must be matched
 * here in the same order.
 */
package com.ixnofen.app.data.repository;

import android.content.Context;

import com.ixnofen.app.data.download.ApkDownloadManager;
import com.ixnofen.app.data.local.SettingsDataStore;
import com.ixnofen.app.data.local.dao.AppDao;
import com.ixnofen.app.data.local.dao.DownloadDao;
import com.ixnofen.app.data.local.dao.FavoriteDao;
import com.ixnofen.app.data.local.dao.InstalledAppDao;
import com.ixnofen.app.data.remote.IxnoFenApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppRepository_Factory implements Factory<AppRepository> {
  private final Provider<IxnoFenApi> apiProvider;

  private final Provider<AppDao> appDaoProvider;

  private final Provider<FavoriteDao> favoriteDaoProvider;

  private final Provider<DownloadDao> downloadDaoProvider;

  private final Provider<InstalledAppDao> installedAppDaoProvider;

  private final Provider<SettingsDataStore> settingsProvider;

  private final Provider<ApkDownloadManager> downloadManagerProvider;

  private final Provider<Context> contextProvider;

  /**
   * Keeps the providers unresolved, so building this factory never touches the database, network
   * or download manager.
   */
  public AppRepository_Factory(Provider<IxnoFenApi> apiProvider,
      Provider<AppDao> appDaoProvider, Provider<FavoriteDao> favoriteDaoProvider,
      Provider<DownloadDao> downloadDaoProvider, Provider<InstalledAppDao> installedAppDaoProvider,
      Provider<SettingsDataStore> settingsProvider,
      Provider<ApkDownloadManager> downloadManagerProvider, Provider<Context> contextProvider) {
    this.apiProvider = apiProvider;
    this.appDaoProvider = appDaoProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.downloadDaoProvider = downloadDaoProvider;
    this.installedAppDaoProvider = installedAppDaoProvider;
    this.settingsProvider = settingsProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppRepository get() {
    // Each call asks all eight providers again, in parameter order. Whether the repository's parts
    // are shared across calls therefore depends on how those providers are scoped. A provider that
    // throws stops the build before AppRepository is created.
    return newInstance(apiProvider.get(), appDaoProvider.get(), favoriteDaoProvider.get(), downloadDaoProvider.get(), installedAppDaoProvider.get(), settingsProvider.get(), downloadManagerProvider.get(), contextProvider.get());
  }

  public static AppRepository_Factory create(Provider<IxnoFenApi> apiProvider,
      Provider<AppDao> appDaoProvider, Provider<FavoriteDao> favoriteDaoProvider,
      Provider<DownloadDao> downloadDaoProvider, Provider<InstalledAppDao> installedAppDaoProvider,
      Provider<SettingsDataStore> settingsProvider,
      Provider<ApkDownloadManager> downloadManagerProvider, Provider<Context> contextProvider) {
    return new AppRepository_Factory(apiProvider, appDaoProvider, favoriteDaoProvider, downloadDaoProvider, installedAppDaoProvider, settingsProvider, downloadManagerProvider, contextProvider);
  }

  /**
   * Lets callers that already hold every dependency build a repository directly, without going
   * through providers.
   */
  public static AppRepository newInstance(IxnoFenApi api, AppDao appDao, FavoriteDao favoriteDao,
      DownloadDao downloadDao, InstalledAppDao installedAppDao, SettingsDataStore settings,
      ApkDownloadManager downloadManager, Context context) {
    return new AppRepository(api, appDao, favoriteDao, downloadDao, installedAppDao, settings, downloadManager, context);
  }
}
