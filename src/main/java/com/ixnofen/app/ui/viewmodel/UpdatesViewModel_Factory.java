/*
 * Builds UpdatesViewModel instances from an AppRepository provider that the constructor keeps; get
 * resolves the repository and hands it to newInstance.
 */
package com.ixnofen.app.ui.viewmodel;

import com.ixnofen.app.data.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdatesViewModel_Factory implements Factory<UpdatesViewModel> {
  private final Provider<AppRepository> repositoryProvider;

  public UpdatesViewModel_Factory(Provider<AppRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UpdatesViewModel get() {
    // The provider is queried on every call, so whether the repository is shared depends on its
    // binding.
    return newInstance(repositoryProvider.get());
  }

  public static UpdatesViewModel_Factory create(Provider<AppRepository> repositoryProvider) {
    return new UpdatesViewModel_Factory(repositoryProvider);
  }

  /**
   * Builds directly when the repository is already at hand, skipping the provider.
   */
  public static UpdatesViewModel newInstance(AppRepository repository) {
    return new UpdatesViewModel(repository);
  }
}
