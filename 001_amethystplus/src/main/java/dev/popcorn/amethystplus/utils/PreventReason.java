/*
 * Result of ClientBreakGateMixin's check; NONE lets the break go ahead.
 */
package dev.popcorn.amethystplus.utils;

public enum PreventReason {
    NONE,
    BUDDING_AMETHYST,
    ONLY_CLUSTER
}
