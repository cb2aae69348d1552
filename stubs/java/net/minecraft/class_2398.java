// Stand-in de Minecraft 1.17 : class_2398, les types de particules (seuls ceux que le mod emploie).
package net.minecraft;

public final class class_2398 {
    public static final class_2398 field_17430 = new class_2398(), field_11237 = new class_2398(),
            field_11240 = new class_2398(), field_17909 = new class_2398(), field_11236 = new class_2398(),
            field_11221 = new class_2398();
}
