/*
 * Checks the startup log, block gate, P key, held-value overlay, status command and config screen
 * through play, comparing the lines it prints. start writes a JSON5 config and sends System.err
 * into log during the one argument-less play(), so the first test can read the startup lines. The
 * tests share one client and file, so any settings they change are set back at their end.
 */
package dev.popcorn.amethystplus

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Files
import java.nio.file.Path
import net.minecraft.client.main.Main.play
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeAll
import org.junit.jupiter.api.Test

/** Part 002 as Fabric loads it into the stand-in client: from fabric.mod.json, with its mixin applied. */
class AmethystPlusTest {
    companion object {
        private val CONFIG: Path = Path.of("config/amethystplus.json5")
        /**
         * Holds what start's play() printed to System.err.
         */
        private val log = ByteArrayOutputStream()

        @BeforeAll
        @JvmStatic
        fun start() {
            Files.createDirectories(CONFIG.parent)
            // A comment, an unquoted key and single quotes load only through a JSON5-tolerant
            // reader, and the KRW in the first test's status line shows that this file was read.
            Files.writeString(CONFIG, "{ // JSON5\n  unitType: 'KRW'\n}")
            val err = System.err
            System.setErr(PrintStream(log, true))
            // finally restores the original stream even when play throws.
            try { play() } finally { System.setErr(err) }
        }

        /** The printed text without its colour marks. */
        private fun plain(printed: String) = printed.replace(Regex("§(#\\p{XDigit}{6}|r)"), "")
    }

    @Test
    fun startLogsTheModAndEachStageAndLoadsTheConfig() {
        val text = log.toString()
        assertTrue(text.contains("[AmethystPlus] v2.0.0 by popcorn"), text)
        listOf("Loaded ModConfig", "Registered KeyBinding", "Registered Command", "Initialized").forEach { assertTrue(text.contains(it), it) }
        assertFalse(text.contains("Failed"), text)
        assertTrue(play("/amethystplus status").contains("Currency: §#ffaa00KRW"))
    }

    @Test
    fun gateRefusesBuddingAndBudsAndAlarmTextsCanBeSilenced() {
        // Three ticks separate the two refusals, so the throttle lets both messages print.
        val out = play("tick 3", "block 0 0 0 budding_amethyst", "attack 0 0 0", "tick 3", "block 1 0 0 medium_amethyst_bud",
            "mine 1 0 0", "block 2 0 0 amethyst_cluster", "attack 2 0 0")
        assertEquals("""
            [action bar] Budding amethyst can't be broken
            [world] budding_amethyst at 0 0 0 refused
            [action bar] Only fully grown clusters can be broken
            [world] medium_amethyst_bud at 1 0 0 refused
            [world] amethyst_cluster at 2 0 0 broken

        """.trimIndent(), out)
        play("config", "set showAlarmTexts false", "save")
        // With alarm texts off the block is still refused, and only the action-bar line goes away.
        assertEquals("[world] budding_amethyst at 0 0 0 refused\n", play("tick 3", "attack 0 0 0"))
        play("config", "set showAlarmTexts true", "save")
    }

    @Test
    fun protectorKeyPTogglesProtection() {
        val out = play("tick 3", "block 0 1 0 budding_amethyst", "key P", "attack 0 1 0", "key P")
        assertEquals("""
            [action bar] Amethyst protection OFF
            [world] budding_amethyst at 0 1 0 broken
            [action bar] Amethyst protection ON

        """.trimIndent(), out)
    }

    @Test
    fun earningsOverlayShowsTheHeldValueWithTheSymbol() {
        // The four large buds of a later check raise the total by 10,000, so one large bud counts
        // 2,500 there.
        val out = play("tick 3", "give amethyst_cluster 3", "give large_amethyst_bud 2 offhand", "give large_amethyst_bud 5 armor", "tick")
        assertEquals("[overlay] Held amethyst: 15,500₩\n", plain(out))
        // Each digit carries its own colour code starting from #bcff7a, and ₩ is coloured #ffffff.
        assertTrue(out.startsWith("[overlay] Held amethyst: §#bcff7a1") && out.contains("§#00ffc40§#ffffff₩"), out)
        // use_blank puts a space between the number and ₩.
        play("config", "set use_blank true", "save")
        assertEquals("[overlay] Held amethyst: 25,500 ₩\n", plain(play("tick 3", "give large_amethyst_bud 4", "tick")))
        // Nothing prints in spectator or creative, and nothing prints on the survival tick after
        // items were taken.
        assertEquals("", play("gamemode spectator", "tick 3", "give amethyst_cluster 1", "tick 2", "gamemode creative",
            "take amethyst_cluster 1", "tick", "gamemode survival", "tick", "take large_amethyst_bud 6", "take amethyst_cluster 3"))
        play("config", "set use_blank false", "save")
    }

    @Test
    fun statusListsTheSettingsWithTheirColoursAndIcon() {
        val out = play("/amethystplus status")
        assertTrue(out.startsWith("[chat] §#b95bff[§#bd5bfd §#c05bfcA"), out)
        assertTrue(out.contains("§#ff5bd5]\n[chat] Alarm texts: §#32d74b● ON\n[chat] Only break clusters: §#32d74b● ON\n"), out)
        // Without the icon, ON and OFF print without the dot, and OFF uses the chatOffColor set
        // here.
        play("config", "set useChatIcon false", "set includeShard false", "set chatOffColor #123456", "save")
        assertTrue(play("/amethystplus status").contains("[chat] Show the held value: §#32d74bON\n[chat] Count shards: §#123456OFF\n"))
        // Eight hex digits: chatOffColor also takes an alpha byte in front.
        play("config", "set useChatIcon true", "set includeShard true", "set chatOffColor #ff9aa0a6", "save")
        assertEquals("[chat] Unknown command: /amethystplus nothing\n", play("/amethystplus nothing"))
    }

    @Test
    fun configScreenKeepsRangesAndSavesTheFile() {
        // Out-of-range numbers are clamped rather than refused: 5 rises to 1000 and 2000000 falls
        // to 1000000.
        val out = play("config", "set clusterCost 5", "set shardCost 2000000", "set onlyBreakClusters false", "save")
        assertTrue(out.contains("Cluster price [clusterCost] = 1000\n") && out.contains("Shard price [shardCost] = 1000000\n"), out)
        assertTrue(Files.readString(CONFIG).contains("\"clusterCost\": 1000"))
        assertEquals("[world] small_amethyst_bud at 0 2 0 broken\n", play("tick 3", "block 0 2 0 small_amethyst_bud", "attack 0 2 0"))
        play("config", "set clusterCost 3500", "set shardCost 1000", "set onlyBreakClusters true", "save")
        // With the file deleted, the check after quit shows that quitting writes the config again,
        // keeping the 3500 saved just before.
        Files.delete(CONFIG)
        play("quit")
        assertTrue(Files.readString(CONFIG).contains("\"clusterCost\": 3500"))
    }
}
