/*
 * Static settings that the break gate and the earnings overlay read directly on each check or
 * tick, so a changed value is seen on the next one; MidnightConfig binds the annotated fields to
 * its screen.
 */
package dev.popcorn.amethystplus.config;

import eu.midnightdust.lib.config.MidnightConfig;

public class ModConfig extends MidnightConfig {

    @Comment public static String _section_rule = "amethystplus.midnightconfig._section_rule";
    /**
     * When true, the break gate refuses the three bud blocks but still lets the cluster block be
     * broken.
     */
    @Entry public static boolean onlyBreakClusters = true;

    @Comment public static String _section_cost = "amethystplus.midnightconfig._section_cost";
    @Entry public static boolean calculateTotalCost = true;
    @Entry public static boolean includeShard = true;

    /**
     * Prices multiplied by the held count of each matching item in EarningsOverlay; min and max
     * bound what the config screen accepts.
     */
    @Entry(min = 1, max = 1_000_000) public static int shardCost = 1000;
    @Entry(min = 1, max = 1_000_000) public static int smallBudCost = 500;
    @Entry(min = 10, max = 1_000_000) public static int mediumBudCost = 1500;
    @Entry(min = 100, max = 1_000_000) public static int largeBudCost = 2500;
    @Entry(min = 1000, max = 1_000_000) public static int clusterCost = 3838;

    /**
     * Passed through CurrencyUtils.resolve before it is appended after the total.
     */
    @Entry(name = "amethystplus.midnightconfig.unit_type")
    public static String unitType = "$";

    /**
     * Parsed by ColorUtil.parseHexToArgb, so a value that is not six or eight hex digits after an
     * optional '#' becomes opaque white.
     */
    @Entry(name = "amethystplus.midnightconfig.gradient_start", isColor = true, width = 7, min = 7)
    public static String startColor = "#bcff7a";

    @Entry(name = "amethystplus.midnightconfig.gradient_end", isColor = true, width = 7, min = 7)
    public static String endColor = "#00ffc4";

}
