/*
 * Runs one backend search for each call with a trimmed query and exposes the outcome in a
 * StateFlow. Every call replaces the whole state instead of copying it, so each flag describes
 * only the latest query.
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

/** tooShort: the last query had under 2 characters; searched: results are for the last query. */
data class SearchUiState(
    val isLoading: Boolean = false,
    val results: List<AppItem> = emptyList(),
    val tooShort: Boolean = false,
    val searched: Boolean = false,
    val error: String? = null,
)

@HiltViewModel
class SearchViewModel @Inject constructor(
    private val repository: AppRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SearchUiState())
    val uiState: StateFlow<SearchUiState> = _uiState.asStateFlow()

    fun search(query: String) {
        val q = query.trim()
        // Example: " a " trims to "a", which has length 1, so no request is made and only tooShort
        // is set; "ab" is searched.
        if (q.length < 2) {
            _uiState.value = SearchUiState(tooShort = true)
            return
        }
        viewModelScope.launch {
            // The loading state also clears earlier results and errors while the request runs.
            _uiState.value = SearchUiState(isLoading = true)
            _uiState.value = try {
                SearchUiState(results = repository.search(q).items, searched = true)
            } catch (e: Exception) {
                // On failure, results stay empty and searched stays false, so the screen shows
                // only the error.
                SearchUiState(error = e.message ?: e.toString())
            }
        }
    }
}
