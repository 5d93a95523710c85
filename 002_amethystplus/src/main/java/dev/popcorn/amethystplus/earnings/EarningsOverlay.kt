/*
 * Watches the player's inventory on every client tick and, when the count of the shard, bud or
 * cluster items named in the companion rises, shows the value of the whole stock in the action
 * bar. Each tick takes a snapshot of counts and compares it with a stored baseline through delta.
 * The amount is drawn as a gradient through ColorUtils, with a currency symbol from CurrencyUtils.
 * The baseline, warm flag, player id, world and last-message time live in the companion object, so
 * all instances share them.
 */
package dev.popcorn.amethystplus.earnings

import dev.popcorn.amethystplus.config.ModConfig
import dev.popcorn.amethystplus.utils.ColorUtils
import dev.popcorn.amethystplus.utils.CurrencyUtils
import dev.popcorn.amethystplus.utils.GameModeCompat
import java.util.HashMap
import java.util.UUID
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents
import net.minecraft.class_124
import net.minecraft.class_1792
import net.minecraft.class_1802
import net.minecraft.class_1937
import net.minecraft.class_2246
import net.minecraft.class_2561
import net.minecraft.class_310
import net.minecraft.class_5321

public class EarningsOverlay {
    public fun init() {
        ClientTickEvents.END_CLIENT_TICK.register(ClientTickEvents.EndTick { client: class_310 ->
            val cfg = ModConfig.get()

            // Every early exit calls softReset, so when tracking resumes the first tick re-records
            // the baseline rather than treating items gained in the meantime as a new gain.
            if (!cfg.calculateTotalCost) {
                softReset()
                return@EndTick
            }

            val player = client.field_1724 ?: run {
                softReset()
                return@EndTick
            }

            val world = client.field_1687
            if (world == null) {
                softReset()
                return@EndTick
            }

            if (GameModeCompat.isCreative(client) || GameModeCompat.isSpectator(client)) {
                softReset()
                return@EndTick
            }

            // A different player id or world wipes the baseline. Both stored values start null, so
            // the first active tick always runs this.
            if (lastPlayerId != player.method_5667() || lastWorld != world.method_27983()) {
                hardReset(client)
            }

            val includeShard = cfg.includeShard
            val now = snapshot(client, includeShard)

            // The warm-up tick only stores counts; without it, everything already held would count
            // as a gain from zero.
            if (!warm) {
                lastCounts.clear()
                lastCounts.putAll(now)
                warm = true
                return@EndTick
            }

            val dShard = delta(now, SHARD_ITEM)
            val dSmall = delta(now, SMALL_BUD_ITEM)
            val dMedium = delta(now, MEDIUM_BUD_ITEM)
            val dLarge = delta(now, LARGE_BUD_ITEM)
            val dClust = delta(now, CLUSTER_ITEM)

            // Only increases count, because delta clamps drops to zero, so spending or dropping
            // items never triggers a message. Shards trigger only when includeShard is on.
            val trigger = dSmall > 0 || dMedium > 0 || dLarge > 0 || dClust > 0 || (includeShard && dShard > 0)

            if (trigger) {
                val currentShard = now.getOrDefault(SHARD_ITEM, 0)
                val currentSmallBud = now.getOrDefault(SMALL_BUD_ITEM, 0)
                val currentMediumBud = now.getOrDefault(MEDIUM_BUD_ITEM, 0)
                val currentLargeBud = now.getOrDefault(LARGE_BUD_ITEM, 0)
                val currentCluster = now.getOrDefault(CLUSTER_ITEM, 0)

                // Values the whole current stock, not the gain. Example: 5 small buds at
                // smallBudCost 100 plus 2 clusters at clusterCost 1000 give 500 + 2000 = 2500,
                // shown as "2,500" with the default locale's grouping separator.
                val currentTotal = currentSmallBud.toLong() * cfg.smallBudCost +
                                   currentMediumBud.toLong() * cfg.mediumBudCost +
                                   currentLargeBud.toLong() * cfg.largeBudCost +
                                   currentCluster.toLong() * cfg.clusterCost +
                                   (if (includeShard) currentShard.toLong() * cfg.shardCost else 0L)

                val totalStr = "%,d".format(currentTotal)
                // Forces full alpha and keeps only the low 24 RGB bits of the configured colours.
                val c0 = 0xFF000000.toInt() or (cfg.startColor and 0xFFFFFF)
                val c1 = 0xFF000000.toInt() or (cfg.endColor and 0xFFFFFF)
                val gradientAmount = ColorUtils.gradientText(totalStr, c0, c1)

                val rawSymbol = CurrencyUtils.resolve(cfg.unitType)
                // With useBlank on, a space separates the amount from the symbol.
                val finalSymbol = if (cfg.useBlank) " $rawSymbol" else rawSymbol
                val symbolText = class_2561.method_43470(finalSymbol).method_27692(class_124.field_1068)

                val msg = class_2561.method_43469("text.amethystplus.total_earnings", gradientAmount, symbolText)

                // A dropped message keeps the baseline, so a later tick shows the newer total.
                if (!actionBar(client, msg)) return@EndTick
            }

            // Otherwise the baseline is refreshed every tick, so each gain is shown once.
            lastCounts.clear()
            lastCounts.putAll(now)
        })
    }

    /**
     * Stores the current player id and world so the comparison in the tick handler matches on
     * later ticks.
     */
    private fun hardReset(client: class_310) {
        lastCounts.clear()
        warm = false
        client.field_1724?.let { lastPlayerId = it.method_5667() }
        client.field_1687?.let { lastWorld = it.method_27983() }
    }

    private fun softReset() {
        warm = false
    }

    /**
     * Sums stack counts per target item over slots 0 to 35 and the off-hand, so stacks of the same
     * item add together. Items with no stack get no key, which the callers' getOrDefault reads as
     * 0.
     */
    private fun snapshot(client: class_310, includeShard: Boolean): MutableMap<class_1792, Int> {
        val map = HashMap<class_1792, Int>(if (includeShard) 5 else 4)
        // The tick handler returns earlier when the player is null, so this check holds on that
        // path.
        val player = checkNotNull(client.field_1724)
        val inv = player.method_31548()

        val targets = if (includeShard)
            setOf(SHARD_ITEM, SMALL_BUD_ITEM, MEDIUM_BUD_ITEM, LARGE_BUD_ITEM, CLUSTER_ITEM)
        else
            setOf(SMALL_BUD_ITEM, MEDIUM_BUD_ITEM, LARGE_BUD_ITEM, CLUSTER_ITEM)

        // Hotbar and main inventory slots
        val size = 36
        for (i in 0 until size) {
            val stack = inv.method_5438(i)
            if (!stack.method_7960() && targets.contains(stack.method_7909())) {
                add(map, stack.method_7909(), stack.method_7947())
            }
        }

        val off = player.method_6079()
        if (!off.method_7960() && targets.contains(off.method_7909())) {
            add(map, off.method_7909(), off.method_7947())
        }

        return map
    }

    private fun add(map: MutableMap<class_1792, Int>, item: class_1792, cnt: Int) {
        map[item] = (map[item] ?: 0) + cnt
    }

    /**
     * Gives the rise since the baseline and never a negative value: before 7, now 4 gives 0;
     * before 4, now 7 gives 3.
     */
    private fun delta(now: Map<class_1792, Int>, item: class_1792): Int {
        val before = lastCounts.getOrDefault(item, 0)
        val curr = now.getOrDefault(item, 0)
        return maxOf(curr - before, 0)
    }

    /**
     * At most one message per 150 ms. A message inside that window is dropped and false returned.
     * lastMsgAt starts at 0, so the first message always shows.
     */
    private fun actionBar(client: class_310, text: class_2561): Boolean {
        val now = System.currentTimeMillis()
        if (now - lastMsgAt < 150) return false
        lastMsgAt = now
        // When field_1705 is null nothing is shown, but the stamp and the true result still let
        // the baseline advance.
        client.field_1705?.method_1758(text, false)
        return true
    }

    companion object {
        /**
         * Counts from the last accepted tick; kept unchanged only while a message is throttled.
         */
        private val lastCounts: MutableMap<class_1792, Int> = HashMap()
        private var lastMsgAt = 0L
        private val SHARD_ITEM: class_1792 = class_1802.field_27063
        private val SMALL_BUD_ITEM: class_1792 = class_2246.field_27164.method_8389()
        private val MEDIUM_BUD_ITEM: class_1792 = class_2246.field_27163.method_8389()
        private val LARGE_BUD_ITEM: class_1792 = class_2246.field_27162.method_8389()
        private val CLUSTER_ITEM: class_1792 = class_2246.field_27161.method_8389()

        /**
         * False until a baseline has been recorded since the last reset.
         */
        private var warm = false
        private var lastPlayerId: UUID? = null
        private var lastWorld: class_5321<class_1937>? = null
    }
}
