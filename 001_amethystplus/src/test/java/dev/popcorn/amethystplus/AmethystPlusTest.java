/*
 * Drives the mod through play, whose commands place blocks, attack or mine them, give and take
 * items, press keys, pass ticks and set config-screen options, then compares the lines it prints.
 * start writes a config holding only clusterCost before the argument-less play(), so each test
 * meets the mod after it has loaded and rewritten that file. The tests share one client, inventory
 * and file, so those that change settings or items undo them at their end.
 */
package dev.popcorn.amethystplus;

import static net.minecraft.client.main.Main.play;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Part 001 as Fabric loads it into the stand-in client: from fabric.mod.json, with its mixin applied. */
class AmethystPlusTest {
    private static final Path CONFIG = Path.of("config/amethystplus.json");

    @BeforeAll
    static void start() throws Exception {
        Files.createDirectories(CONFIG.getParent());
        // Only clusterCost is given, so the first test can see that 4000 survived the load and
        // that the missing shardCost was written back with its default.
        Files.writeString(CONFIG, "{\"clusterCost\": 4000}");
        play();
    }

    /** The printed text without its colour marks. */
    private static String plain(String printed) {
        // Removes §#rrggbb colour codes and §r resets, so §#aabbcc1§r becomes 1.
        return printed.replaceAll("§(#\\p{XDigit}{6}|r)", "");
    }

    @Test
    void startReadsTheConfigAndWritesItBack() throws Exception {
        assertTrue(Files.readString(CONFIG).contains("\"shardCost\": 1000"));
        assertTrue(play("config").contains("Cluster price [clusterCost] = 4000"));
    }

    @Test
    void gateRefusesBuddingAndBudsButNotClustersOrStone() {
        // The 3-tick waits, 150 ms at 50 ms a tick, put each refusal past the previous one's
        // throttle window, so both budding refusals print.
        String out = play("tick 3", "block 0 0 0 budding_amethyst", "attack 0 0 0", "tick 3", "mine 0 0 0",
                "tick 3", "block 1 0 0 small_amethyst_bud", "attack 1 0 0",
                "block 2 0 0 amethyst_cluster", "attack 2 0 0", "block 3 0 0 stone", "mine 3 0 0");
        assertEquals("""
                [action bar] Budding amethyst can't be broken
                [world] budding_amethyst at 0 0 0 refused
                [action bar] Budding amethyst can't be broken
                [world] budding_amethyst at 0 0 0 refused
                [action bar] Only fully grown clusters can be broken
                [world] small_amethyst_bud at 1 0 0 refused
                [world] amethyst_cluster at 2 0 0 broken
                [world] stone at 3 0 0 broken
                """, out);
    }

    @Test
    void gateMessagesAreThrottledTo150Ms() {
        // No tick passes between attack, mine and attack, so only the first prints inside the 150
        // ms window, and none of them breaks the block.
        String out = play("tick 3", "block 0 1 0 budding_amethyst", "attack 0 1 0", "mine 0 1 0", "attack 0 1 0");
        assertEquals(1, out.split("can't be broken", -1).length - 1);
        assertFalse(out.contains("0 1 0 broken"));
    }

    @Test
    void protectorKeyTogglesOncePerPress() {
        String out = play("tick 3", "block 0 2 0 budding_amethyst", "key B", "attack 0 2 0", "key b");
        assertEquals("""
                [action bar] Amethyst protection OFF
                [world] budding_amethyst at 0 2 0 broken
                [action bar] Amethyst protection ON
                """, out);
        // Holding the key down through four ticks must toggle only once, which gives a single OFF.
        KeyBindingHelper.registered().get(0).setPressed(true);
        String held = play("tick 4");
        KeyBindingHelper.registered().get(0).setPressed(false);
        assertEquals("[action bar] Amethyst protection OFF\n", held);
        assertTrue(play("tick", "key B").contains("ON"));
    }

    @Test
    void earningsShowTheHeldValueWhenItGrows() {
        // Three clusters at 4000 and two shards at 1000, one of them worn as armour, give 14,000,
        // and each character carries its own colour code.
        String out = play("tick 3", "give amethyst_cluster 3", "give amethyst_shard 1", "give amethyst_shard 1 armor", "tick");
        assertEquals("[action bar] Held amethyst: §#bcff7a1§#aaff8d4§#95ff9d,§#7cffab0§#59ffb80§#00ffc40§#ffffff $\n", out);
        // Taking a shard lowers the value to 13,000, and a falling value prints nothing.
        assertEquals("", play("tick 3", "take amethyst_shard 1", "tick"));
        // A cluster given in creative is not reported, not even on the next survival tick.
        assertEquals("", play("gamemode creative", "give amethyst_cluster 1", "tick 2",
                "gamemode survival", "tick", "take amethyst_cluster 4"));
        assertEquals("[world] joined the_nether\n", play("join the_nether", "give amethyst_cluster 1", "tick", "take amethyst_cluster 1", "take amethyst_shard 1"));
    }

    @Test
    void savedSettingsChangeTheGateAndTheEarnings() throws Exception {
        String screen = play("config", "set shardCost 0", "set onlyBreakClusters false", "set startColor nope", "save");
        assertTrue(screen.contains("refused: 0 is outside"));
        assertTrue(Files.readString(CONFIG).contains("\"onlyBreakClusters\": false"));
        String out = play("tick 3", "block 0 3 0 medium_amethyst_bud", "attack 0 3 0", "tick", "give small_amethyst_bud 2", "tick");
        assertEquals("[world] medium_amethyst_bud at 0 3 0 broken\n[action bar] Held amethyst: 1,000 $\n", plain(out));
        // The first digit is #ffffff here rather than the #bcff7a of the earnings test, so the
        // saved startColor text changed it.
        assertTrue(out.contains("§#ffffff1"));
        play("config", "set onlyBreakClusters true", "set startColor #bcff7a", "save", "take small_amethyst_bud 2");
    }
}
