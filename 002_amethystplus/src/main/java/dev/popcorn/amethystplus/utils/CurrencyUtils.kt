/*
 * Turns a user-entered currency setting into display text. A blank value gives "$", and text that
 * already holds a currency symbol is kept. A known code maps to its symbol regardless of case, and
 * anything else is returned trimmed.
 */
package dev.popcorn.amethystplus.utils

import java.util.Locale

public object CurrencyUtils {
    private val SYMBOLS: Map<String, String> = mapOf(
        "USD" to "$",
        "KRW" to "₩",
        "JPY" to "¥",
        "EUR" to "€",
        "GBP" to "£",
        "CNY" to "¥",
        "AUD" to "A$",
        "CAD" to "C$",
        "CHF" to "CHF",
        "INR" to "₹",
        "RUB" to "₽",
        "THB" to "฿",
        "PHP" to "₱",
        "IDR" to "Rp",
        "VND" to "₫",
        "TRY" to "₺",
        "BRL" to "R$",
        "MXN" to "MX$",
        "SEK" to "kr",
        "NOK" to "kr",
        "DKK" to "kr",
        "PLN" to "zł",
        "HUF" to "Ft",
        "CZK" to "Kč",
    )

    @JvmStatic
    public fun resolve(userValue: String?): String {
        val fallback = "$"
        val s = userValue?.trim().orEmpty()
        if (s.isEmpty()) return fallback
        if (containsCurrencySymbol(s)) return s
        // Locale.ROOT makes the upper-casing independent of the default locale, so "usd" always
        // finds USD.
        val code = s.uppercase(Locale.ROOT)
        return SYMBOLS[code] ?: s
    }

    private fun containsCurrencySymbol(s: String): Boolean {
        for (ch in s) {
            val t = Character.getType(ch)
            if (t == Character.CURRENCY_SYMBOL.toInt()) return true
        }
        // Characters listed here count as symbols even if their Unicode category is not
        // CURRENCY_SYMBOL.
        val common = "$₩¥￥€£₹₽฿₱₫₺₪"
        return s.any { it in common }
    }
}
