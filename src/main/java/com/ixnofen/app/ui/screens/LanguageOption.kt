package com.ixnofen.app.ui.screens

import com.ixnofen.app.data.local.AppLanguage

// ── Data models ──────────────────────────────────────────────────────────────

data class LanguageOption(val language: AppLanguage, val labelRes: Int, val flag: String)
