/*
 * Supplies InstalledAppDao: each get takes a NovaDatabase from the stored provider and passes it
 * to AppModule's provideInstalledAppDao.
 */
package com.ixnofen.app.di;

import com.ixnofen.app.data.local.NovaDatabase;
import com.ixnofen.app.data.local.dao.InstalledAppDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideInstalledAppDaoFactory implements Factory<InstalledAppDao> {
  private final Provider<NovaDatabase> dbProvider;

  public AppModule_ProvideInstalledAppDaoFactory(Provider<NovaDatabase> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public InstalledAppDao get() {
    return provideInstalledAppDao(dbProvider.get());
  }

  public static AppModule_ProvideInstalledAppDaoFactory create(Provider<NovaDatabase> dbProvider) {
    return new AppModule_ProvideInstalledAppDaoFactory(dbProvider);
  }

  public static InstalledAppDao provideInstalledAppDao(NovaDatabase db) {
    // A null from the module method is turned into an exception here rather than handed on, so get
    // never returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideInstalledAppDao(db));
  }
}
