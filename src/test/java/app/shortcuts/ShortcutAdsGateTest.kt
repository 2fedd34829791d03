package app.shortcuts

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import app.base.ConfigHolder
import app.base.ConfigRepository
import app.base.Entry
import app.base.Group
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

// With ads switched off by the remote config, a shortcut config (even maxCount 1) removes the shortcuts.
// ShortcutHelper reads the ad gates once per sandbox: this class runs in the native-graphics sandbox, apart from
// ShortcutHelperTest's (the default one), where the gates stay open.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class ShortcutAdsGateTest {

    @After
    fun tearDown() {
        ConfigRepository.setCachedConfig(null)
    }

    @Test
    fun adsSwitchedOffRemovesTheShortcuts() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(ShortcutManager::class.java)!!
        manager.setDynamicShortcuts(listOf(
            ShortcutInfo.Builder(context, "old").setShortLabel("old").setIntent(Intent(Intent.ACTION_VIEW)).build()))
        val config = ConfigHolder(1L, false, false, "", "", 0, null, null,
            Group(1, listOf(Entry("map", "Map", 0, "", "", null))))
        ConfigRepository.setCachedConfig(config)

        ShortcutHelper.updateShortcuts(context, config.shortcuts)

        assertTrue(manager.dynamicShortcuts.isEmpty())
    }
}
