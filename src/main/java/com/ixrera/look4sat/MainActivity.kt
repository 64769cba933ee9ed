/*
 * Starts the app directly on the settings screen, drawn with the default Material 3 theme inside a
 * surface; all settings state lives in SettingsScreen.
 */
package com.ixrera.look4sat

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import com.ixrera.look4sat.feature.settings.SettingsScreen

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { MaterialTheme { Surface { SettingsScreen() } } }
    }
}
