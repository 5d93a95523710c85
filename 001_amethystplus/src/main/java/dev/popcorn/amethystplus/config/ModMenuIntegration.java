/*
 * Gives Mod Menu a factory that builds the MidnightConfig screen for "amethystplus", with the
 * given screen as its parent.
 */
package dev.popcorn.amethystplus.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import eu.midnightdust.lib.config.MidnightConfig;

import net.minecraft.class_437;

public class ModMenuIntegration implements ModMenuApi {

    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return (class_437 parent) -> MidnightConfig.getScreen(parent, "amethystplus");
    }
}
