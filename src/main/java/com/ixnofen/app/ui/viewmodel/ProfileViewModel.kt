/*
 * Reads the stored user name and e-mail and a device id once, when the view model is created, into
 * a StateFlow for the profile screen, and signs the user out on request.
 */
package com.ixnofen.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnofen.app.data.local.SettingsDataStore
import com.ixnofen.app.data.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val settings: SettingsDataStore,
    private val authRepository: AuthRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(ProfileUiState())
    val uiState: StateFlow<ProfileUiState> = _uiState.asStateFlow()

    init {
        viewModelScope.launch {
            // first() takes each stored value once, and the state is set only after all three
            // reads finish; until then the screen sees ProfileUiState's defaults.
            _uiState.value = ProfileUiState(
                userName = settings.userName.first(),
                userEmail = settings.userEmail.first(),
                deviceId = settings.getOrCreateDeviceId(),
            )
        }
    }

    fun logout(onDone: () -> Unit) {
        viewModelScope.launch {
            authRepository.logout()
            // Runs only after logout returns; if logout throws, onDone is never called.
            onDone()
        }
    }
}
