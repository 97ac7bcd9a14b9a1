/*
 * Keeps the home screen state in one StateFlow and fills it from the repository and the settings
 * store. fetchData runs on creation and on refresh: it reads dismissed notice ids, fetches home
 * content, most-downloaded, recent and categories, then writes one combined state or an error.
 * Search is debounced, and each new query cancels the previous search job. Dismissing a notice
 * stores its id, so later loads filter it out.
 */
package com.ixnofen.app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnofen.app.data.local.SettingsDataStore
import com.ixnofen.app.data.remote.dto.HomeAvisoDto
import com.ixnofen.app.data.repository.AppRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class HomeViewModel @Inject constructor(
    private val repository: AppRepository,
    private val settings: SettingsDataStore,
) : ViewModel() {
    private val _uiState = MutableStateFlow(HomeUiState())
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()
    /**
     * Holds the pending or running search so that a newer query or clearSearch can cancel it,
     * keeping at most one search coroutine live.
     */
    private var searchJob: Job? = null

    init { load() }

    fun load() = fetchData(isFirstLoad = true)
    fun refresh() = fetchData(isFirstLoad = false)

    // ── Detail modal ──────────────────────────────────────────────────────────
    fun showAvisoDetail(aviso: HomeAvisoDto) {
        _uiState.value = _uiState.value.copy(selectedAviso = aviso)
    }
    fun hideAvisoDetail() {
        _uiState.value = _uiState.value.copy(selectedAviso = null)
    }

    // ── Aviso: dismiss permanently (no se volverá a mostrar) ─────────────────
    fun dismissAviso(aviso: HomeAvisoDto) {
        viewModelScope.launch {
            // The id is saved first so the next fetchData also drops this notice, while the filter
            // below removes it from the list already shown.
            settings.dismissAviso(aviso.id)
            _uiState.value = _uiState.value.copy(
                avisos = _uiState.value.avisos.filter { it.id != aviso.id }
            )
        }
    }

    // ── Search ────────────────────────────────────────────────────────────────
    fun clearSearch() {
        // Cancelling stops a debounced request from writing results after the query has been
        // cleared.
        searchJob?.cancel()
        _uiState.value = _uiState.value.copy(
            searchQuery = "", isSearchLoading = false, searchResults = emptyList(), searchError = null
        )
    }

    fun onSearchQueryChange(query: String) {
        _uiState.value = _uiState.value.copy(searchQuery = query, searchError = null)
        searchJob?.cancel()
        // With "a" the results are cleared and no request is made; with "ab" a search is
        // scheduled.
        if (query.length < 2) {
            _uiState.value = _uiState.value.copy(isSearchLoading = false, searchResults = emptyList())
            return
        }
        searchJob = viewModelScope.launch {
            // This is the debounce: typing "abc" quickly cancels the jobs for "a" and "ab" during
            // their delay, so only "abc" reaches repository.search.
            delay(300)
            _uiState.value = _uiState.value.copy(isSearchLoading = true)
            try {
                val result = repository.search(query)
                _uiState.value = _uiState.value.copy(searchResults = result.items, isSearchLoading = false)
            } catch (e: Exception) {
                _uiState.value = _uiState.value.copy(isSearchLoading = false, searchError = e.message)
            }
        }
    }

    // ── Private ───────────────────────────────────────────────────────────────
    private fun fetchData(isFirstLoad: Boolean) {
        viewModelScope.launch {
            // The full-screen loader shows only on a first load with no most-downloaded items yet.
            // A refresh sets isRefreshing instead, and a repeated load() with data present sets
            // neither flag.
            _uiState.value = _uiState.value.copy(
                isLoading = isFirstLoad && _uiState.value.mostDownloaded.isEmpty(),
                isRefreshing = !isFirstLoad,
                error = null
            )
            // The calls run one after another, and any exception skips the rest.
            try {
                val dismissed = settings.getDismissedAvisoIds()   // IDs descartados permanentemente
                val homeContent = repository.getHomeContent()
                val mostDownloaded = repository.getApps(1, sort = "descargas_count")
                val recent = repository.getRecent()
                val categories = repository.getCategories()

                // Filtrar avisos descartados permanentemente
                val avisos = homeContent?.avisos
                    ?.filter { it.id !in dismissed }
                    ?: emptyList()

                // Most-downloaded and recent are capped at ten items each, and a null homeContent
                // yields empty notices and ads.
                _uiState.value = _uiState.value.copy(
                    isLoading = false,
                    isRefreshing = false,
                    avisos = avisos,
                    publicidad = homeContent?.publicidad ?: emptyList(),
                    mostDownloaded = mostDownloaded.items.take(10),
                    recent = recent.take(10),
                    categories = categories,
                    error = null
                )
            } catch (error: Exception) {
                // Lists from the last successful load are kept, and only the flags and the error
                // message change.
                _uiState.value = _uiState.value.copy(
                    isLoading = false, isRefreshing = false, error = error.message
                )
            }
        }
    }
}
