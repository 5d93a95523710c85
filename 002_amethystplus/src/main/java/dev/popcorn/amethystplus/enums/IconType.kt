/*
 * Icon kinds, each holding the symbol text ChatFmt puts before ON/OFF labels.
 */
package dev.popcorn.amethystplus.enums

public enum class IconType(public val symbol: String) {
    CIRCLE("●")
}
