/*
 * Builds AppDetailViewModel from a SavedStateHandle, the AppRepository and a Context. The
 * providers are kept from construction and read only inside get. get passes their values to
 * newInstance in the order the view model's constructor expects.
 */
package com.ixnofen.app.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import com.ixnofen.app.data.repository.AppRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppDetailViewModel_Factory implements Factory<AppDetailViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<AppRepository> repositoryProvider;

  private final Provider<Context> contextProvider;

  public AppDetailViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppRepository> repositoryProvider, Provider<Context> contextProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.repositoryProvider = repositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public AppDetailViewModel get() {
    // Each call reads all three providers anew, so the handle, repository and context are whatever
    // those providers return at that time. newInstance can be called directly when the values are
    // already at hand.
    return newInstance(savedStateHandleProvider.get(), repositoryProvider.get(), contextProvider.get());
  }

  public static AppDetailViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<AppRepository> repositoryProvider, Provider<Context> contextProvider) {
    return new AppDetailViewModel_Factory(savedStateHandleProvider, repositoryProvider, contextProvider);
  }

  public static AppDetailViewModel newInstance(SavedStateHandle savedStateHandle,
      AppRepository repository, Context context) {
    return new AppDetailViewModel(savedStateHandle, repository, context);
  }
}
