// Stand-in for the game's system utilities.
package net.minecraft;

public final class class_156 {
    public static class_158 method_668() {
        String os = System.getProperty("os.name");
        // Case-sensitive prefix tests; the game lower-cases the name and checks substrings.
        return os.startsWith("Windows") ? class_158.field_1133 : os.startsWith("Mac") ? class_158.field_1137
                : os.startsWith("Linux") ? class_158.field_1135 : class_158.field_1134;
    }

    public enum class_158 { field_1133, field_1137, field_1135, field_1134 }
}
