// Stand-in for the game's screen.
package net.minecraft;

public record class_437(String text) {}
