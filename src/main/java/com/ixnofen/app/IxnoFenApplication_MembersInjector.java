/*
 * Fills IxnoFenApplication's workerFactory field. injectMembers calls the provider's get() once
 * per call and hands the result to the static setter.
 */
package com.ixnofen.app;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IxnoFenApplication_MembersInjector implements MembersInjector<IxnoFenApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  public IxnoFenApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
  }

  public static MembersInjector<IxnoFenApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider) {
    return new IxnoFenApplication_MembersInjector(workerFactoryProvider);
  }

  @Override
  public void injectMembers(IxnoFenApplication instance) {
    // The provider is read only here, so the factory is obtained when injection runs, not when the
    // injector is built.
    injectWorkerFactory(instance, workerFactoryProvider.get());
  }

  // Assigns the field directly, so IxnoFenApplication.workerFactory must stay non-private and
  // non-final.
  public static void injectWorkerFactory(IxnoFenApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }
}
