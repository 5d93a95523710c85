/*
 * Gives Mod Menu a factory that opens this mod's settings by calling ModConfigScreen.create with
 * the parent screen.
 */
package dev.popcorn.amethystplus.config

import com.terraformersmc.modmenu.api.ConfigScreenFactory
import com.terraformersmc.modmenu.api.ModMenuApi
import net.minecraft.class_437

class ModMenuIntegration : ModMenuApi {
    override fun getModConfigScreenFactory(): ConfigScreenFactory<class_437> {
        return ConfigScreenFactory(ModConfigScreen::create)
    }
}
