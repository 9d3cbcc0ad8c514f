// Stand-in for Fabric API's message events.
package net.fabricmc.fabric.api.message.v1;

import java.util.ArrayList;
import net.minecraft.*;

public final class ServerMessageEvents {
    public static final Event<ChatMessage> CHAT_MESSAGE = new Event<>();
    public static final Event<GameMessage> GAME_MESSAGE = new Event<>();

    public interface ChatMessage {
        void onChatMessage(class_7471 message, class_3222 sender, Object params);
    }

    public interface GameMessage {
        void onGameMessage(Object server, class_2561 message, boolean overlay);
    }

    /**
     * A plain list of listeners with no invoker(), unlike Fabric API's Event.
     */
    public static final class Event<T> extends ArrayList<T> {
        public void register(T listener) { add(listener); }
    }
}
