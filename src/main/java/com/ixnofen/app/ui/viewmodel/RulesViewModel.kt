/*
 * Both actions run in viewModelScope and call onDone only after the store write or the logout has
 * returned, so the navigation that follows matches what is stored.
 */
package com.ixnofen.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnofen.app.data.local.SettingsDataStore
import com.ixnofen.app.data.repository.AuthRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/** Accepting the store rules is stored; declining signs the user out. */
@HiltViewModel
class RulesViewModel @Inject constructor(
    private val settings: SettingsDataStore,
    private val authRepository: AuthRepository,
) : ViewModel() {
    fun accept(onDone: () -> Unit) {
        viewModelScope.launch {
            settings.setRulesAccepted(true)
            onDone()
        }
    }

    fun decline(onDone: () -> Unit) {
        viewModelScope.launch {
            authRepository.logout()
            onDone()
        }
    }
}
