/*
 * Three named prevention reasons; the constants carry no data or behaviour.
 */
package dev.popcorn.amethystplus.enums

public enum class PreventReason {
    NONE, BUDDING_AMETHYST, ONLY_CLUSTER
}
