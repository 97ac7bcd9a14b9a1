/*
 * Holds the library screen state, filled from two repository flows that both start when the view
 * model is created. One collector pairs each download-history emission with the installed package
 * names. The other turns favorite ids into app items. Both write to the same MutableStateFlow
 * through copy, so each changes only its own fields. setTab changes only the selected tab.
 */
package com.ixnofen.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnofen.app.data.repository.AppRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class LibraryViewModel @Inject constructor(
    private val repository: AppRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(LibraryUiState())
    val uiState: StateFlow<LibraryUiState> = _uiState.asStateFlow()

    init { load() }

    // Favorites are kept as ids; each is shown as the backend's current AppItem.
    init {
        viewModelScope.launch {
            // Each new list of favorite ids is resolved again in full.
            repository.getFavorites().collect { ids ->
                val favorites = ids.mapNotNull { id -> runCatching { repository.getApp(id) }.getOrNull() }
                _uiState.value = _uiState.value.copy(favorites = favorites)
            }
        }
    }

    fun load() {
        viewModelScope.launch {
            repository.getDownloadHistory().collect { downloads ->
                val installed = repository.getInstalledPackages().map { it.packageName }
                // copy keeps selectedTab, so a reload never resets the selected tab.
                _uiState.value = _uiState.value.copy(downloads = downloads, installedPackages = installed)
            }
        }
    }

    /**
     * Takes any Int unchecked; it is stored as given.
     */
    fun setTab(tab: Int) {
        _uiState.value = _uiState.value.copy(selectedTab = tab)
    }
}
