package com.example.smartbattery

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.example.smartbattery.data.DataSource
import com.example.smartbattery.host.AndroidHost
import com.example.smartbattery.host.sendBattery
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidHost::class)
class StartScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startScreenShowsBatteryAndLevels() {
        sendBattery(42)
        compose.onNodeWithText("42 %").assertIsDisplayed()
        DataSource.quantityOptions.forEach {
            compose.onNodeWithText(compose.activity.getString(it.first)).assertIsDisplayed()
        }
    }
}
