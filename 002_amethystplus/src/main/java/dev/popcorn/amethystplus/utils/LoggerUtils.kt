/*
 * Sends mod log lines through one SLF4J logger, putting the AmethystPlus class's simple name in
 * brackets before each message.
 */
package dev.popcorn.amethystplus.utils

import dev.popcorn.amethystplus.AmethystPlus
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object LoggerUtils {
    private val logger: Logger = LoggerFactory.getLogger(AmethystPlus::class.java)
    private val logPrefix = "[${AmethystPlus::class.java.simpleName}]"

    fun log(msg: String) {
        logger.info("$logPrefix $msg")
    }

    fun error(msg: String) {
        logger.error("$logPrefix $msg")
    }
}
