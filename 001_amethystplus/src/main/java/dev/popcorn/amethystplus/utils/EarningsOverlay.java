/*
 * Each client tick, counts five amethyst items that the player carries. When any tracked count
 * rises, it shows in the action bar the priced worth of everything held. Each snapshot is compared
 * with lastCounts, and warm marks whether that baseline is valid. softReset only drops warm, while
 * hardReset also clears the counts and records the current player and world, so counts from
 * another player or dimension never count as a gain. Messages pass through a 150 ms throttle.
 */
package dev.popcorn.amethystplus.utils;

import dev.popcorn.amethystplus.config.ModConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.class_5321;

public final class EarningsOverlay {
    private EarningsOverlay() {}

    /**
     * Item counts from the last accepted tick, compared against each new snapshot to find gains.
     */
    private static final Map<class_1792, Integer> lastCounts = new HashMap<>();
    private static long lastMsgAt = 0L;

    private static final class_1792 SHARD_ITEM        = class_1802.field_27063;
    private static final class_1792 SMALL_BUD_ITEM    = class_2246.field_27164.method_8389();
    private static final class_1792 MEDIUM_BUD_ITEM   = class_2246.field_27163.method_8389();
    private static final class_1792 LARGE_BUD_ITEM    = class_2246.field_27162.method_8389();
    private static final class_1792 CLUSTER_ITEM      = class_2246.field_27161.method_8389();

    /**
     * False until a baseline has been recorded, and set false again whenever tracking pauses.
     */
    private static boolean warm = false;

    private static UUID lastPlayerId = null;
    private static class_5321<class_1937> lastWorld = null;

    public static void init() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Pausing here and in the next two checks only clears warm, so on resuming the first
            // tick records a fresh baseline instead of reporting items gained meanwhile.
            if (!ModConfig.calculateTotalCost) {
                softReset();
                return;
            }

            if (client.field_1724 == null || client.field_1687 == null) {
                softReset();
                return;
            }

            if (client.field_1724.method_7337() || client.field_1724.method_7325()) {
                softReset();
                return;
            }

            // A new player id or a different key from method_27983 clears the baseline, so counts
            // from before the switch are never compared.
            if (!Objects.equals(lastPlayerId, client.field_1724.method_5667())
                    || lastWorld != client.field_1687.method_27983()) {
                hardReset(client);
            }

            Map<class_1792, Integer> now = snapshot(client);

            // First tick after a reset only records a baseline
            if (!warm) { lastCounts.clear(); lastCounts.putAll(now); warm = true; return; }

            // delta only counts increases; a falling count gives 0, so losing items never triggers
            // a message.
            int dShard = delta(now, SHARD_ITEM);
            int dSmall = delta(now, SMALL_BUD_ITEM);
            int dMedium=delta(now, MEDIUM_BUD_ITEM);
            int dLarge =delta(now, LARGE_BUD_ITEM);
            int dClust =delta(now, CLUSTER_ITEM);

            // With includeShard off, snapshot never records shards, so dShard is 0 there anyway.
            boolean trigger = (dSmall>0)||(dMedium>0)||(dLarge>0)||(dClust>0)||(ModConfig.includeShard && dShard>0);
                if (trigger) {
                    // Shows the value of everything held, not just the gain. Each product is
                    // widened to long, so counts times prices up to 1,000,000 cannot overflow int.
                    // Example with the default prices: 2 clusters and 3 shards give 2*3838 +
                    // 3*1000 = 10,676.
                    long currentTotal =
                        (long) now.getOrDefault(SMALL_BUD_ITEM,  0) * ModConfig.smallBudCost +
                        (long) now.getOrDefault(MEDIUM_BUD_ITEM, 0) * ModConfig.mediumBudCost +
                        (long) now.getOrDefault(LARGE_BUD_ITEM,  0) * ModConfig.largeBudCost +
                        (long) now.getOrDefault(CLUSTER_ITEM,    0) * ModConfig.clusterCost +
                        (ModConfig.includeShard ? (long) now.getOrDefault(SHARD_ITEM, 0) * ModConfig.shardCost : 0);

                    // Without a locale argument, "%,d" groups digits by the default locale, e.g.
                    // 10,676.
                    String totalStr = String.format("%,d", currentTotal);
                    int c0 = ColorUtil.parseHexToArgb(ModConfig.startColor);
                    int c1 = ColorUtil.parseHexToArgb(ModConfig.endColor);
                    class_5250 gradientAmount = ColorUtil.gradientText(totalStr, c0, c1);

                    String symbol = CurrencyUtils.resolve(ModConfig.unitType);

                    class_5250 msg = class_2561.method_43469(
                            "text.amethystplus.total_earnings",
                            gradientAmount,
                            class_2561.method_43470(" " + symbol).method_27692(class_124.field_1068)
                    );

                    // A throttled message keeps the baseline, so a later tick shows the newer total.
                    if (!actionBar(client, msg)) return;
                }
            // Otherwise the baseline moves every tick, so each gain is reported only once.
            lastCounts.clear();
            lastCounts.putAll(now);
        });
    }
    private static void hardReset(class_310 client) {
        lastCounts.clear();
        warm = false;
        assert client.field_1724 != null;
        lastPlayerId = client.field_1724.method_5667();
        assert client.field_1687 != null;
        lastWorld = client.field_1687.method_27983();
    }
    private static void softReset() {
        warm = false;
    }
    // Counts the tracked amethyst items across main inventory, offhand and armor slots
    private static Map<class_1792, Integer> snapshot(class_310 client) {
        boolean includeShard = ModConfig.includeShard;
        // Keys are added only for items actually found, and getOrDefault reads missing items as 0.
        Map<class_1792,Integer> map = new HashMap<>(includeShard ? 5 : 4);
        assert client.field_1724 != null;
        class_1661 inv = client.field_1724.method_31548();
        class_1792[] targets = includeShard
                ? new class_1792[]{SHARD_ITEM, SMALL_BUD_ITEM, MEDIUM_BUD_ITEM, LARGE_BUD_ITEM, CLUSTER_ITEM}
                : new class_1792[]{SMALL_BUD_ITEM, MEDIUM_BUD_ITEM, LARGE_BUD_ITEM, CLUSTER_ITEM};
        // Main inventory, offhand and armor lists are all summed, so the same item spread over
        // several slots adds up.
        for (int i = 0; i < inv.field_7547.size(); i++) {
            class_1799 s = inv.field_7547.get(i);
            if (!s.method_7960()) addIfTarget(map, s.method_7909(), s.method_7947(), targets);
        }
        for (int i = 0; i < inv.field_7544.size(); i++) {
            class_1799 s = inv.field_7544.get(i);
            if (!s.method_7960()) addIfTarget(map, s.method_7909(), s.method_7947(), targets);
        }
        for (int i = 0; i < inv.field_7548.size(); i++) {
            class_1799 s = inv.field_7548.get(i);
            if (!s.method_7960()) addIfTarget(map, s.method_7909(), s.method_7947(), targets);
        }
        return map;
    }

    private static void addIfTarget(Map<class_1792,Integer> map, class_1792 it, int cnt, class_1792... targets) {
        // Matches by identity, and merge sums the counts when an item appears in several stacks.
        for (class_1792 t : targets) if (it == t) { map.merge(it, cnt, Integer::sum); return; }
    }

    private static int delta(Map<class_1792, Integer> now, class_1792 item) {
        int before = lastCounts.getOrDefault(item, 0);
        int curr = now.getOrDefault(item, 0);
        return Math.max(curr - before, 0);
    }

    /**
     * Keeps its own lastMsgAt, separate from the break gate's throttle. It returns true after the
     * window passes even when no player is present to show the text.
     */
    private static boolean actionBar(class_310 client, class_2561 text) {
        long now = System.currentTimeMillis();
        if (now - lastMsgAt < 150) return false;
        lastMsgAt = now;
        if (client.field_1724 != null) {
            client.field_1724.method_7353(text, true);
        }
        return true;
    }
}
