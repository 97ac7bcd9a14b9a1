package com.ixnofen.app.data.remote

import com.ixnofen.app.BuildConfig

/**
 * The store API's base URL: the system property ixnofen.api.base.url when it is set (runs and
 * tests here point it at the backend in stubs/ on this machine), else BuildConfig.API_BASE_URL.
 */
fun apiBaseUrl(): String = System.getProperty("ixnofen.api.base.url") ?: BuildConfig.API_BASE_URL
