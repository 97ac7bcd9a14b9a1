/*
 * Adds UpdateCheckWorker's assisted factory to a map of worker factories keyed by a class-name
 * string.
 */
package com.ixnofen.app.worker;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface UpdateCheckWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.ixnofen.app.worker.UpdateCheckWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(UpdateCheckWorker_AssistedFactory factory);
}
