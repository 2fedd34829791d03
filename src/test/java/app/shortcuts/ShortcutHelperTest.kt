package app.shortcuts

import android.content.pm.ShortcutManager
import app.base.ConfigHolder
import app.base.ConfigRepository
import app.base.Entry
import app.base.Group
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

// The icon file's name is hidden; legacy graphics decode a bitmap for whatever file it names.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@RunWith(RobolectricTestRunner::class)
class ShortcutHelperTest {

    @After
    fun tearDown() {
        ConfigRepository.setCachedConfig(null)
    }

    @Test
    fun shortcutFromConfigIsAddedAndRemovedAtItsUseLimit() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(ShortcutManager::class.java)!!
        // target "map", label "Map", use limit 2
        val config = ConfigHolder(1L, true, false, "", "", 0, null, null,
            Group(1, listOf(Entry("map", "Map", 2, "", "", null))))
        ConfigRepository.setCachedConfig(config)

        ShortcutHelper.updateShortcuts(context, config.shortcuts)
        val deadline = System.currentTimeMillis() + 10_000
        while (manager.dynamicShortcuts.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(context.mainLooper).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Map"), manager.dynamicShortcuts.map { it.shortLabel.toString() })

        ShortcutHelper.trackShortcutUsage(context, "map")
        assertEquals(1, manager.dynamicShortcuts.size)
        ShortcutHelper.trackShortcutUsage(context, "map")
        assertTrue(manager.dynamicShortcuts.isEmpty())
    }
}
