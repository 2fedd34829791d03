/*
 * Exercises ShortcutHelper against the framework's ShortcutManager: shortcuts built from a config
 * Group, their removal at a use limit, the API 25 version gate, and an icon that does not decode.
 * Updates can complete after updateShortcuts returns, so two tests poll the manager while idling
 * the main looper, up to ten seconds. A config cached by a test is cleared in tearDown.
 */
package app.shortcuts

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.os.Build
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
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.util.ReflectionHelpers

// The icon file's name is hidden; legacy graphics decode a bitmap for whatever file it names.
@GraphicsMode(GraphicsMode.Mode.LEGACY)
@RunWith(RobolectricTestRunner::class)
class ShortcutHelperTest {

    @After
    fun tearDown() {
        // Clears the cached config so the next test starts without one.
        ConfigRepository.setCachedConfig(null)
    }

    @Test
    fun shortcutFromConfigIsAddedAndRemovedAtItsUseLimit() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(ShortcutManager::class.java)!!
        // target "map", label "Map", use limit 2
        val config = ConfigHolder(1L, true, false, "", "", 0, null, null,
            Group(1, listOf(Entry("map", "Map", 2, "", "", null))))
        // The second ConfigHolder argument is true, so the ad switch is on for the helper's gate.
        ConfigRepository.setCachedConfig(config)

        ShortcutHelper.updateShortcuts(context, config.shortcuts)
        // Polls every 20 ms, idling the main looper each time, until the shortcut appears or ten
        // seconds pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (manager.dynamicShortcuts.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(context.mainLooper).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf("Map"), manager.dynamicShortcuts.map { it.shortLabel.toString() })

        // Each tracked use counts toward the limit of 2: after the first the shortcut stays, and
        // the second reaches the limit and removes it.
        ShortcutHelper.trackShortcutUsage(context, "map")
        assertEquals(1, manager.dynamicShortcuts.size)
        ShortcutHelper.trackShortcutUsage(context, "map")
        assertTrue(manager.dynamicShortcuts.isEmpty())
    }

    @Test
    fun belowApi25NothingChangesElseAConfigWithoutMaxCount1RemovesTheShortcuts() {
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(ShortcutManager::class.java)!!
        manager.setDynamicShortcuts(listOf(shortcut(context, "old")))
        // The group's first value is 2, not 1, which the test name names as the case that removes
        // the shortcuts.
        val config = Group(2, listOf(Entry("map", "Map", 0, "", "", null)))

        val sdk = Build.VERSION.SDK_INT
        // SDK_INT 24 takes the below-API-25 path, which leaves "old" in place; finally restores
        // the real level even if the call throws.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 24)
        try {
            ShortcutHelper.updateShortcuts(context, config)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
        assertEquals(listOf("old"), manager.dynamicShortcuts.map { it.id })

        // At the sandbox's real SDK level the same config removes every dynamic shortcut.
        ShortcutHelper.updateShortcuts(context, config)
        assertTrue(manager.dynamicShortcuts.isEmpty())
    }

    @Test
    fun anIconFileThatDoesNotDecodeLeavesItsShortcutOut() {
        // With invalid image data no longer allowed, decoding the icon file yields no bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val context = RuntimeEnvironment.getApplication()
        val manager = context.getSystemService(ShortcutManager::class.java)!!
        manager.setDynamicShortcuts(listOf(shortcut(context, "old")))

        // The entry's icon cannot be decoded, so it gets no shortcut, and the earlier "old" one is
        // removed as well.
        ShortcutHelper.updateShortcuts(context, Group(1, listOf(Entry("map", "Map", 0, "", "", null))))
        val deadline = System.currentTimeMillis() + 10_000
        // Unlike the first test, this loop waits for the shortcuts to disappear.
        while (manager.dynamicShortcuts.isNotEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(context.mainLooper).idle()
            Thread.sleep(20)
        }
        assertTrue(manager.dynamicShortcuts.isEmpty())
    }

    private fun shortcut(context: Context, id: String): ShortcutInfo =
        ShortcutInfo.Builder(context, id).setShortLabel(id).setIntent(Intent(Intent.ACTION_VIEW)).build()
}
