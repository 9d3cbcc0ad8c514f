/*
 * Gives Mod Menu a settings screen for MessagesConfig, which AutoConfig builds on top of the
 * screen it was opened from.
 */
package fr.zalralia.message_notifs.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return (parent) -> AutoConfig.getConfigScreen(MessagesConfig.class, parent).get();
    }
}
