/*
 * Holds the login and register form state in one StateFlow. Both actions go through submit, which
 * sets a loading state, runs the repository call, then replaces the state with that call's error
 * message (null on success) and calls onSuccess only if the call succeeded. register first checks
 * that the two passwords match and, if they differ, sets an error without calling the repository.
 */
package com.ixnofen.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnofen.app.data.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** Login and register forms; error holds the error key of AuthRepository (or password_mismatch). */
@HiltViewModel
class AuthViewModel @Inject constructor(
    private val authRepository: AuthRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(AuthUiState())
    val uiState: StateFlow<AuthUiState> = _uiState.asStateFlow()

    fun login(identifier: String, password: String, onSuccess: () -> Unit) =
        submit(onSuccess) { authRepository.login(identifier, password) }

    fun register(username: String, email: String, password: String, confirm: String, onSuccess: () -> Unit) {
        if (password != confirm) {
            // The whole state is replaced, so isLoading is false and only the mismatch key is set.
            _uiState.value = AuthUiState(error = "password_mismatch")
            return
        }
        submit(onSuccess) { authRepository.register(username, email, password) }
    }

    private fun submit(onSuccess: () -> Unit, call: suspend () -> Result<Unit>) {
        viewModelScope.launch {
            // Each assignment replaces the whole AuthUiState, so starting an attempt also clears
            // the previous error.
            _uiState.value = AuthUiState(isLoading = true)
            val result = call()
            _uiState.value = AuthUiState(error = result.exceptionOrNull()?.message)
            if (result.isSuccess) onSuccess()
        }
    }
}
