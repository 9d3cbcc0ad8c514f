/*
 * AutoConfig settings saved under the mod id: chatMessage gates player chat notifications and is
 * on by default, commandMessage gates game messages and is off by default.
 */
package fr.zalralia.message_notifs.client;

import fr.zalralia.message_notifs.MessageNotifications;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

@Config(name = MessageNotifications.MOD_ID)
public class MessagesConfig implements ConfigData {

    @ConfigEntry.Gui.Tooltip
    public boolean chatMessage = true;
    @ConfigEntry.Gui.Tooltip
    public boolean commandMessage = false;

}
