// Stand-in for the game's signed chat message.
package net.minecraft;

public record class_7471(String method_44862) {}
