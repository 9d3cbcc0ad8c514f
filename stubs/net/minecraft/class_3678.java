// Stand-in for a game type.
package net.minecraft;

public final class class_3678 {}
