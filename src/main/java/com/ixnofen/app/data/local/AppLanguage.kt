/*
 * Enumerates the selectable app languages: SYSTEM plus four language codes.
 */
package com.ixnofen.app.data.local

enum class AppLanguage { SYSTEM, ES, EN, PT, AR }
