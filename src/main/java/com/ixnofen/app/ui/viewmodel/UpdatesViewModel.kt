/*
 * Loads the list of available updates once at creation and again on each load call, and publishes
 * it in a StateFlow. Each result replaces the whole state.
 */
package com.ixnofen.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnofen.app.data.repository.AppRepository
import com.ixnofen.app.domain.model.AppItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * isLoading starts true, so the screen shows loading before the init coroutine has run.
 */
data class UpdatesUiState(
    val isLoading: Boolean = true,
    val updates: List<AppItem> = emptyList(),
    val error: String? = null,
)

/** The installed apps that the backend has in a newer version. */
@HiltViewModel
class UpdatesViewModel @Inject constructor(
    private val repository: AppRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(UpdatesUiState())
    val uiState: StateFlow<UpdatesUiState> = _uiState.asStateFlow()

    init { load() }

    fun load() {
        viewModelScope.launch {
            // Resetting the state hides the previous list and error while the reload runs.
            _uiState.value = UpdatesUiState(isLoading = true)
            _uiState.value = try {
                UpdatesUiState(isLoading = false, updates = repository.getUpdates())
            } catch (e: Exception) {
                // Falls back to toString when the exception has no message.
                UpdatesUiState(isLoading = false, error = e.message ?: e.toString())
            }
        }
    }
}
