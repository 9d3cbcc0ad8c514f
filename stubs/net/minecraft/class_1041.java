// Stand-in for the game's window: a GLFW window on GLFW's null platform.
package net.minecraft;

import static org.lwjgl.glfw.GLFW.*;

public class class_1041 {
    private final long handle;

    public class_1041(class_3678 events, class_323 monitors, class_543 settings, String videoMode, String title) {
        glfwInitHint(GLFW_PLATFORM, GLFW_PLATFORM_NULL);
        glfwInit();
        glfwWindowHint(GLFW_CLIENT_API, GLFW_NO_API);
        handle = glfwCreateWindow(854, 480, title, 0, 0);
    }

    public long method_4490() {
        return handle;
    }
}
