/*
 * Sets up the app shell: a Scaffold whose top bar follows the current route, around a NavHost with
 * two routes, Start and Charge. Picking a quantity on Start stores the desired level, prepares the
 * media player and then moves to Charge. Charge gets the player and UI state that BatteryApp
 * collects from the shared LevelViewModel. Its two exit paths both cancel the work, reset the
 * player and delete the notification channel. The cancel path also clears the desired level and
 * returns to Start, while the other path finishes the activity. The back arrow resets the player
 * before navigating up.
 */
package com.example.smartbattery

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.media.MediaPlayer
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.example.smartbattery.data.DataSource
import com.example.smartbattery.data.LevelUiState
import com.example.smartbattery.ui.screen.BatteryContentType
import com.example.smartbattery.ui.screen.LevelViewModel
import com.example.smartbattery.ui.screen.SelectOptionScreen
import com.example.smartbattery.ui.screen.StartBatteryScreen
import com.example.smartbattery.ui.theme.md_theme_light_primary
import com.example.smartbattery.utils.LevelScreenHeader
import com.example.smartbattery.utils.deleteNotificationChannel

/**
 * The current screen comes from the back stack route. It falls back to Start while no entry exists
 * yet. valueOf only succeeds because every route registered below is a LevelScreenHeader name.
 */
@Composable
fun BatteryApp(
    modifier: Modifier = Modifier,
    windowSize: WindowWidthSizeClass,
    viewModel: LevelViewModel =
        viewModel(factory = LevelViewModel.Factory),
    navController: NavHostController = rememberNavController()
) {
    // Get current back stack entry
    val backStackEntry by navController.currentBackStackEntryAsState()
    // Get the name of the current screen
    val currentScreen = LevelScreenHeader.valueOf(
        backStackEntry?.destination?.route ?: LevelScreenHeader.Start.name
    )
    // Medium widths share the compact layout, so only Expanded produces EXPANDED. The else branch
    // catches any other size class value.
    val layoutType : BatteryContentType = when(windowSize){
        WindowWidthSizeClass.Compact -> BatteryContentType.COMPACT
        WindowWidthSizeClass.Medium -> BatteryContentType.COMPACT
        WindowWidthSizeClass.Expanded -> BatteryContentType.EXPANDED
        else -> BatteryContentType.COMPACT
    }
    // navigateUp resets the player before popping, so leaving Charge by the arrow also stops
    // playback. On Start, previousBackStackEntry is null, so no arrow is shown.
    Scaffold(
        topBar = {
            BatteryLevelAppBar(
                currentScreen = currentScreen,
                canNavigateBack = navController.previousBackStackEntry != null,
                navigateUp = {
                    viewModel.resetPlayer()
                    navController.navigateUp()
                }
            )
        }
    ) { innerPadding ->
        val context = LocalContext.current
        // Both flows are collected once, here in the scaffold content, and handed to chargeScreen
        // rather than collected inside the destination.
        val mediaPlayer by viewModel.mediaPlayer.collectAsState()
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // The direct cast requires the composition's context to be the Activity instance itself.
        val activity = LocalContext.current as Activity

        NavHost(
            navController = navController,
            startDestination = LevelScreenHeader.Start.name,
            modifier = Modifier.padding(innerPadding)
        ) {
            // The order matters: the desired level is set and the player is prepared before
            // navigation, so Charge starts with both in place.
            composable(route = LevelScreenHeader.Start.name) {
                StartBatteryScreen(
                    quantityOptions = DataSource.quantityOptions,
                    onQuantitySelected = {
                        viewModel.setDesiredChargeLevel(it)
                        viewModel.setMediaPlayer(context = context)
                        navController.navigate(LevelScreenHeader.Charge.name)
                    },
                    modifier = modifier
                        .fillMaxSize()
                        .padding(dimensionResource(id = R.dimen.padding_medium)),
                    contentType = layoutType
                )
            }
            composable(route = LevelScreenHeader.Charge.name) {
                chargeScreen(
                    viewModel, modifier, layoutType, mediaPlayer,
                    uiState, navController, context, activity
                )
            }

        }
    }
}

/**
 * The Charge destination: the filled button cancels and returns to Start, the outlined one stops
 * the alarm and closes the app, and reaching the level schedules the level work.
 */
@Composable
fun chargeScreen(
    viewModel: LevelViewModel,
    modifier: Modifier,
    layoutType: BatteryContentType,
    mediaPlayer: MediaPlayer,
    uiState: LevelUiState,
    navController: NavHostController,
    context: Context,
    activity: Activity
) {
    // ApplyLevelReference implements Function2<Int, Int, Unit>, so it can be passed where a
    // two-Int lambda is expected. It forwards to viewModel.applyLevel.
    SelectOptionScreen(
        modifier = modifier,
        contentType = layoutType,
        mediaPlayer = mediaPlayer,
        levelUiState = uiState,
        onStopAndClose = { stopPlayerAndCloseApp(viewModel, activity, context) },
        onCancel = { cancelPlayerAndNavigateToStart(viewModel, navController, context) },
        onApply = ApplyLevelReference(viewModel)
    )
}

/**
 * Work is cancelled before the channel is deleted and state is reset. Popping to Start with
 * inclusive = false keeps Start on the stack, so Start is shown instead of the stack being
 * emptied.
 */
private fun cancelPlayerAndNavigateToStart(
    viewModel: LevelViewModel,
    navController: NavHostController,
    context: Context
) {
    viewModel.cancelWork()
    deleteNotificationChannel(context, CHANNEL_ID)
    viewModel.resetDesiredChargeLevel()
    viewModel.resetPlayer()
    navController.popBackStack(LevelScreenHeader.Start.name, inclusive = false)
}


/**
 * Unlike the cancel path, this path leaves the desired level untouched, since the activity is
 * finished straight after cleanup.
 */
private fun stopPlayerAndCloseApp(viewModel: LevelViewModel, activity: Activity, context: Context){
    viewModel.cancelWork()
    viewModel.resetPlayer()
    deleteNotificationChannel(context, CHANNEL_ID)
    activity.finish()
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BatteryLevelAppBar(
    currentScreen: LevelScreenHeader,
    canNavigateBack: Boolean,
    navigateUp: () -> Unit,
    modifier: Modifier = Modifier
){
    // The container uses the theme's primaryContainer, but the title text uses the fixed
    // md_theme_light_primary constant, not a colour from the current colour scheme.
    val colors : TopAppBarColors = TopAppBarDefaults.mediumTopAppBarColors(
        containerColor = MaterialTheme.colorScheme.primaryContainer
    )
    TopAppBar(
        title ={
            Text(
                text = stringResource(id = currentScreen.title),
                color = md_theme_light_primary
            ) },
        modifier = modifier,
        navigationIcon = {
            if (canNavigateBack) {
                // The whole navigationIcon slot is empty when canNavigateBack is false.
                IconButton(onClick = navigateUp) {
                    Icon(
                        imageVector = Icons.Filled.ArrowBack,
                        contentDescription = stringResource(id = R.string.back_button)
                    )
                }
            }
        },
        colors = colors
    )
}

/**
 * The ComponentActivity check comes first because an activity is itself a ContextWrapper.
 * Otherwise the recursion walks the baseContext chain and returns null once it reaches a context
 * that is neither.
 */
fun Context.getActivity(): ComponentActivity? = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}
