/*
 * Declares UpdateCheckWorker's assisted factory; its creation method is inherited from
 * WorkerAssistedFactory.
 */
package com.ixnofen.app.worker;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface UpdateCheckWorker_AssistedFactory extends WorkerAssistedFactory<UpdateCheckWorker> {
}
