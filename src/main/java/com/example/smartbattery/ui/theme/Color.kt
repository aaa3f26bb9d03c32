/*
 * Defines the app's Compose colors as top-level ARGB constants: a light palette, a dark palette
 * with the same role suffixes, and two extra indicator colors. Each value is an immutable
 * top-level val, so it is created once and can be read from anywhere in the package. Every light
 * entry has a dark counterpart with the same role name.
 */
package com.example.smartbattery.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Each literal is 0xAARRGGBB. The leading FF alpha makes every color in this file fully opaque.
 */
val md_theme_light_primary = Color(0xFFA23F00)
val md_theme_light_onPrimary = Color(0xFFFFFFFF)
val md_theme_light_primaryContainer = Color(0xFFFFDBCC)
val md_theme_light_onPrimaryContainer = Color(0xFF351000)
val md_theme_light_secondary = Color(0xFF76574A)
val md_theme_light_onSecondary = Color(0xFFFFFFFF)
val md_theme_light_secondaryContainer = Color(0xFFFFDBCC)
val md_theme_light_onSecondaryContainer = Color(0xFF2C160C)
val md_theme_light_tertiary = Color(0xFF665F31)
val md_theme_light_onTertiary = Color(0xFFFFFFFF)
val md_theme_light_tertiaryContainer = Color(0xFFEEE4A9)
val md_theme_light_onTertiaryContainer = Color(0xFF201C00)
val md_theme_light_error = Color(0xFFBA1A1A)
val md_theme_light_errorContainer = Color(0xFFFFDAD6)
val md_theme_light_onError = Color(0xFFFFFFFF)
val md_theme_light_onErrorContainer = Color(0xFF410002)
val md_theme_light_background = Color(0xFFFFFBFF)
val md_theme_light_onBackground = Color(0xFF201A18)
/**
 * Same value as light background, so surface and background cannot be told apart by color alone.
 */
val md_theme_light_surface = Color(0xFFFFFBFF)
val md_theme_light_onSurface = Color(0xFF201A18)
val md_theme_light_surfaceVariant = Color(0xFFF4DED5)
val md_theme_light_onSurfaceVariant = Color(0xFF52443D)
val md_theme_light_outline = Color(0xFF85736C)
val md_theme_light_inverseOnSurface = Color(0xFFFBEEE9)
val md_theme_light_inverseSurface = Color(0xFF362F2C)
/**
 * Equals dark primary, and dark inversePrimary equals light primary, so the two palettes swap
 * their main accents.
 */
val md_theme_light_inversePrimary = Color(0xFFFFB695)
val md_theme_light_shadow = Color(0xFF000000)
/**
 * Repeats light primary 0xFFA23F00.
 */
val md_theme_light_surfaceTint = Color(0xFFA23F00)
val md_theme_light_outlineVariant = Color(0xFFD8C2BA)
val md_theme_light_scrim = Color(0xFF000000)

/**
 * In the dark set the containers are darker than their accents, for example primaryContainer
 * 0xFF7B2F00 against primary 0xFFFFB695. The light set is the reverse, where primaryContainer
 * 0xFFFFDBCC is lighter than primary 0xFFA23F00.
 */
val md_theme_dark_primary = Color(0xFFFFB695)
val md_theme_dark_onPrimary = Color(0xFF571F00)
val md_theme_dark_primaryContainer = Color(0xFF7B2F00)
val md_theme_dark_onPrimaryContainer = Color(0xFFFFDBCC)
val md_theme_dark_secondary = Color(0xFFE6BEAD)
val md_theme_dark_onSecondary = Color(0xFF442A1F)
val md_theme_dark_secondaryContainer = Color(0xFF5D4034)
val md_theme_dark_onSecondaryContainer = Color(0xFFFFDBCC)
val md_theme_dark_tertiary = Color(0xFFD1C88F)
val md_theme_dark_onTertiary = Color(0xFF363106)
val md_theme_dark_tertiaryContainer = Color(0xFF4E471B)
val md_theme_dark_onTertiaryContainer = Color(0xFFEEE4A9)
val md_theme_dark_error = Color(0xFFFFB4AB)
val md_theme_dark_errorContainer = Color(0xFF93000A)
val md_theme_dark_onError = Color(0xFF690005)
val md_theme_dark_onErrorContainer = Color(0xFFFFDAD6)
val md_theme_dark_background = Color(0xFF201A18)
val md_theme_dark_onBackground = Color(0xFFEDE0DB)
/**
 * Same value as dark background, as in the light palette.
 */
val md_theme_dark_surface = Color(0xFF201A18)
val md_theme_dark_onSurface = Color(0xFFEDE0DB)
val md_theme_dark_surfaceVariant = Color(0xFF52443D)
val md_theme_dark_onSurfaceVariant = Color(0xFFD8C2BA)
val md_theme_dark_outline = Color(0xFFA08D85)
val md_theme_dark_inverseOnSurface = Color(0xFF201A18)
val md_theme_dark_inverseSurface = Color(0xFFEDE0DB)
val md_theme_dark_inversePrimary = Color(0xFFA23F00)
val md_theme_dark_shadow = Color(0xFF000000)
val md_theme_dark_surfaceTint = Color(0xFFFFB695)
val md_theme_dark_outlineVariant = Color(0xFF52443D)
val md_theme_dark_scrim = Color(0xFF000000)

/**
 * These two have no light or dark variant, so their values do not change with the palette.
 */
val md_theme_linear_indicator = Color(0xFF00FFCC)
val md_theme_linear_indicator_foreground = Color(0xFF0000FF)
