// Stand-in de Minecraft 1.17 : class_3417, les sons (seuls ceux que le mod emploie).
package net.minecraft;

public final class class_3417 {
    public static final class_3417 field_15152 = new class_3417(), field_15079 = new class_3417();
}
