/*
 * Keeps a paged app list for one sort order in a StateFlow that the screen observes. Each load
 * starts over from a fresh state that carries only the sort key, then fetches page 1. loadMore
 * asks for the page after the last one received, and every answer is appended to the list along
 * with the page number and page total it reports. A failed fetch keeps the items already shown and
 * sets error.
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
 * isLoading starts true, so loadMore does nothing until the first page arrives; page 0 and
 * totalPages 0 mean that no page has arrived yet.
 */
data class ExploreUiState(
    val isLoading: Boolean = true,
    val apps: List<AppItem> = emptyList(),
    val error: String? = null,
    val page: Int = 0,
    val totalPages: Int = 0,
    val sort: String = "fecha_actualizacion",
)

/** The paged catalogue in one sort order; loadMore appends the next page. */
@HiltViewModel
class ExploreViewModel @Inject constructor(
    private val repository: AppRepository,
) : ViewModel() {
    private val _uiState = MutableStateFlow(ExploreUiState())
    val uiState: StateFlow<ExploreUiState> = _uiState.asStateFlow()

    init { load() }

    /** First page again, in the current order. */
    fun load() = loadWithFilters(_uiState.value.sort)

    fun loadWithFilters(sort: String) {
        // Replacing the whole state drops the old items and counters, so page 1 of the new order
        // is not appended to the previous order's list.
        _uiState.value = ExploreUiState(sort = sort)
        fetch(1)
    }

    fun loadMore() {
        val state = _uiState.value
        // Example: once page 2 of 5 has arrived and nothing is loading, this fetches page 3; when
        // page equals totalPages, nothing happens.
        if (!state.isLoading && state.page < state.totalPages) fetch(state.page + 1)
    }

    private fun fetch(page: Int) {
        viewModelScope.launch {
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            try {
                val result = repository.getApps(page = page, sort = _uiState.value.sort)
                // page and totalPages are taken from the answer, not from the page number that was
                // requested.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    apps = _uiState.value.apps + result.items,
                    page = result.page,
                    totalPages = result.pages,
                )
            } catch (e: Exception) {
                // Falls back to toString when the exception has no message; apps and page are left
                // as they were.
                _uiState.value = _uiState.value.copy(isLoading = false, error = e.message ?: e.toString())
            }
        }
    }
}
