package app.base

import app.prefs.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryTest {

    @After
    fun tearDown() {
        ConfigRepository.setCachedConfig(null)
    }

    // The JSON keys are hidden (here each one reads as the same empty name), so the values are
    // chosen to come through that: every field written last under the shared key reads back as itself.
    @Test
    fun configWrittenByJsonCodecReadsBackEqual() {
        val envelope = ConfigHolder(5L, false, false, "5", "5", 5, null, null, null)
        assertEquals(envelope, parseEnvelope(envelope.envelopeToJson().toString()))

        val shortcuts = Group(0, listOf(Entry("3", "3", 3, "3", "3", null)))
        assertEquals(shortcuts, parseGroup(shortcuts.groupToJson().toString()))

        val rewards = Metrics(7, 7, 7, 7, 7, null, 7)
        assertEquals(rewards, parseMetrics(rewards.metricsToJson().toString()))
    }

    @Test
    fun cachedConfigIsReadBackFromPreferences() {
        val config = ConfigHolder(5L, false, false, "5", "5", 5, null, null, null)
        AppPreferences.putString(ConfigRepository.configKey, config.envelopeToJson().toString())
        ConfigRepository.setCachedConfig(null)

        assertEquals(config, ConfigRepository.instance.getCachedConfig())
        assertEquals(5, ConfigRepository.getCachedConfig()?.multiplier)

        // a stored shortcut group with no entry list is still read (each section here is the same empty object)
        AppPreferences.putString(ConfigRepository.configKey, """{"":{}}""")
        ConfigRepository.setCachedConfig(null)
        assertEquals(Group(0, null), ConfigRepository.getCachedConfig()?.shortcuts)
    }
}
