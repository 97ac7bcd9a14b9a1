package com.ixnofen.app.data.remote

import java.util.concurrent.atomic.AtomicReference

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Guarda el token de sesión del usuario en memoria.
 */
@Singleton
class UserTokenHolder @Inject constructor() {
    /**
     * Atomic so every thread sees the latest token; null means signed out.
     */
    private val token = AtomicReference<String?>(null)

    fun setToken(value: String?) {
        token.set(value)
    }

    fun getToken(): String? = token.get()
}
