/*
 * Restores the saved login session by delegating to AuthRepository, shared as one injected
 * singleton.
 */
package com.ixnofen.app.data.local

import com.ixnofen.app.data.repository.AuthRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SessionInitializer @Inject constructor(
    private val authRepository: AuthRepository
) {
    suspend fun restore() {
        authRepository.restoreSession()
    }
}
