/*
 * Draws the back arrow icon, which flips automatically for right-to-left layouts, with a localized
 * content description for accessibility services.
 */
package com.example.smartbattery

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

@Composable
fun BackButtonIcon() {
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(id = R.string.back_button)
    )
}
