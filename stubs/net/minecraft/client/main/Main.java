// Stand-in for the game's main: starts the mod, then takes typed lines.
package net.minecraft.client.main;

import static net.fabricmc.fabric.api.message.v1.ServerMessageEvents.*;
import static org.lwjgl.glfw.GLFW.*;

import com.terraformersmc.modmenu.api.ModMenuApi;
import java.util.*;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.*;

public final class Main {
    private static long window;

    public static void main(String[] args) throws Exception {
        start();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) handle(in.nextLine());
        System.exit(0);
    }

    public static void start() throws Exception {
        // Entrypoints from one fabric.mod.json are built and run in order before the window
        // exists; the game's own Main runs no mod entrypoints.
        for (Object entrypoint : entrypoints("client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        window = new class_1041(new class_3678(), new class_323(), new class_543(), null, "Minecraft").method_4490();
    }

    private static List<Object> entrypoints(String key) throws Exception {
        List<Object> entrypoints = new ArrayList<>();
        for (var name : host.HostLoader.manifest().getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            entrypoints.add(Class.forName(name.getAsString()).getConstructor().newInstance());
        }
        return entrypoints;
    }

    public static void handle(String line) throws Exception {
        int colon = line.indexOf(": ");
        switch (line) {
            case "/hide" -> glfwHideWindow(window);
            case "/show" -> glfwShowWindow(window);
            case "/iconify" -> glfwIconifyWindow(window);
            case "/restore" -> glfwRestoreWindow(window);
            case "/focus" -> glfwFocusWindow(window);
            case "/config" -> System.out.println(((ModMenuApi) entrypoints("modmenu").get(0)).getModConfigScreenFactory().create(null).text());
            default -> {
                // Listeners get null for params and for the server, which Fabric API always
                // supplies.
                if (colon > 0) CHAT_MESSAGE.forEach(listener -> listener.onChatMessage(new class_7471(line.substring(colon + 2)), new class_3222(() -> line.substring(0, colon)), null));
                else GAME_MESSAGE.forEach(listener -> listener.onGameMessage(null, () -> line, false));
            }
        }
    }
}
