/*
 * Handles account registration, login, logout and session restore against the remote API,
 * reporting outcomes as Result values whose failure messages are short error keys. Successful
 * register and login both pass the server payload to saveSession, which writes the user id, token,
 * username and email to settings and then hands the token to the shared token holder. logout and
 * restoreSession drive the same holder, so its token follows the session kept in settings. HTTP
 * error bodies are parsed with Gson to pull out the server's error key.
 */
package com.ixnofen.app.data.repository

import com.google.gson.Gson
import com.ixnofen.app.data.local.SettingsDataStore
import com.ixnofen.app.data.remote.IxnoFenApi
import com.ixnofen.app.data.remote.UserTokenHolder
import com.ixnofen.app.data.remote.dto.AuthPayloadDto
import com.ixnofen.app.data.remote.dto.LoginRequest
import com.ixnofen.app.data.remote.dto.RegisterRequest
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

@Singleton
class AuthRepository @Inject constructor(
    private val api: IxnoFenApi,
    private val settings: SettingsDataStore,
    private val tokenHolder: UserTokenHolder,
    private val gson: Gson
) {

    /**
     * Input is checked locally before any network call: for example "  Ab " trims to "Ab", length
     * 2, and fails with username_short.
     */
    suspend fun register(username: String, email: String, password: String): Result<Unit> {
        val user = username.trim()
        val mail = email.trim().lowercase()
        if (user.length < 3) return Result.failure(IllegalArgumentException("username_short"))
        if (!mail.contains("@")) return Result.failure(IllegalArgumentException("email_invalid"))
        if (password.length < 6) return Result.failure(IllegalArgumentException("password_short"))
        return try {
            val deviceId = settings.getOrCreateDeviceId()
            val response = api.register(
                RegisterRequest(
                    usuario = user,
                    email = mail,
                    password = password,
                    nombre = user,
                    idioma = settings.getLanguageCode(),
                    deviceId = deviceId
                )
            )
            val payload = response.data
            // A response can arrive without an HTTP error yet still report failure or carry no
            // payload; the server's error key is used, else error_generic.
            if (!response.success || payload == null) {
                return Result.failure(IllegalArgumentException(response.error ?: "error_generic"))
            }
            saveSession(payload)
            Result.success(Unit)
        } catch (e: HttpException) {
            Result.failure(IllegalArgumentException(parseHttpError(e)))
        } catch (e: IOException) {
            Result.failure(IllegalArgumentException("network_error"))
        } catch (e: Exception) {
            Result.failure(IllegalArgumentException(e.message ?: "error_generic"))
        }
    }

    suspend fun login(identifier: String, password: String): Result<Unit> {
        val id = identifier.trim()
        // The password is only checked for blankness, never trimmed, so surrounding spaces are
        // sent as typed.
        if (id.isBlank() || password.isBlank()) return Result.failure(IllegalArgumentException("invalid_credentials"))
        return try {
            val response = api.login(
                LoginRequest(
                    identifier = id,
                    password = password,
                    deviceId = settings.getOrCreateDeviceId()
                )
            )
            val payload = response.data
            if (!response.success || payload == null) {
                return Result.failure(IllegalArgumentException(response.error ?: "error_generic"))
            }
            saveSession(payload)
            Result.success(Unit)
        } catch (e: HttpException) {
            Result.failure(IllegalArgumentException(parseHttpError(e)))
        } catch (e: IOException) {
            Result.failure(IllegalArgumentException("network_error"))
        } catch (e: Exception) {
            Result.failure(IllegalArgumentException(e.message ?: "error_generic"))
        }
    }

    suspend fun logout() {
        // A failed remote logout is swallowed so clearSession still runs.
        try {
            api.logout()
        } catch (_: Exception) {
            // la sesión local se limpia de todos modos
        }
        clearSession()
    }

    suspend fun restoreSession() {
        val token = settings.getUserAuthToken()
        // An empty stored token is treated as no session and leaves the holder at null.
        tokenHolder.setToken(token.ifEmpty { null })
    }

    private suspend fun saveSession(payload: AuthPayloadDto) {
        settings.saveUserSession(payload.user.id, payload.token, payload.user.usuario, payload.user.email)
        tokenHolder.setToken(payload.token)
    }

    private suspend fun clearSession() {
        settings.clearUserSession()
        tokenHolder.setToken(null)
    }

    private fun parseHttpError(error: HttpException): String {
        // Returns error_generic when there is no error body, the body is not valid JSON, or it has
        // no error field.
        val raw = error.response()?.errorBody()?.string() ?: return "error_generic"
        return try {
            val envelope = gson.fromJson(raw, ApiErrorEnvelope::class.java)
            envelope.error ?: "error_generic"
        } catch (_: Exception) {
            "error_generic"
        }
    }

    /**
     * Mirrors the server's error JSON; only error is read.
     */
    private data class ApiErrorEnvelope(
        val success: Boolean? = null,
        val error: String? = null
    )
}
