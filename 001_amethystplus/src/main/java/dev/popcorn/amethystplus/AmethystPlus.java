/*
 * Client entry point that, once the client starts, registers the "amethystplus" config, the
 * protection toggle key with its tick handler, and the earnings tick handler, logging around the
 * steps.
 */
package dev.popcorn.amethystplus;

import dev.popcorn.amethystplus.config.ModConfig;
import dev.popcorn.amethystplus.utils.EarningsOverlay;
import dev.popcorn.amethystplus.utils.KeyBindManager;

import eu.midnightdust.lib.config.MidnightConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class AmethystPlus implements ClientModInitializer {

	public static final Logger logger = LoggerFactory.getLogger(AmethystPlus.class);

	@Override
	public void onInitializeClient() {
		logger.info("Initializing AmethystPlus...");
		initializeAll();
		logger.info("Initialized AmethystPlus.");

	}

	private void initializeAll(){
		logger.info("Initializing Config Menu...");
		// Uses the same "amethystplus" id that ModMenuIntegration passes to getScreen, so both
		// refer to these fields.
		MidnightConfig.init("amethystplus", ModConfig.class);

		logger.info("Registering Keybinds...");
		KeyBindManager.init();

		logger.info("Initialized Overlay");
		EarningsOverlay.init();
	}
}
