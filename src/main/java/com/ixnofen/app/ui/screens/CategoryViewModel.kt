/*
 * Loads the first page of apps for one category through AppRepository and publishes three
 * read-only StateFlows for a screen to collect: the app list, a loading flag and an error message.
 * Each load call starts a coroutine in viewModelScope that sets loading, clears the old error,
 * fetches the page and then clears loading.
 */
package com.ixnofen.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixnofen.app.data.repository.AppRepository
import com.ixnofen.app.domain.model.AppItem
import com.ixnofen.app.domain.model.PaginatedApps
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CategoryViewModel @Inject constructor(
    private val repository: AppRepository,
) : ViewModel() {

    private val _apps = MutableStateFlow<List<AppItem>>(emptyList())
    val apps: StateFlow<List<AppItem>> = _apps
    /**
     * Starts true so a screen shows its loading state before the first load call runs.
     */
    private val _loading = MutableStateFlow(true)
    val loading: StateFlow<Boolean> = _loading
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error

    fun load(categoryId: Int) {
        viewModelScope.launch {
            _loading.value = true
            _error.value = null
            try {
                val result: PaginatedApps = repository.getApps(page = 1, categoryId = categoryId)
                _apps.value = result.items
            } catch (e: Exception) {
                // Failures keep the previous list and expose the error.
                _error.value = e.message ?: e.toString()
            }
            // Reached after either branch, so loading is cleared whether the fetch succeeded or
            // failed.
            _loading.value = false
        }
    }
}
