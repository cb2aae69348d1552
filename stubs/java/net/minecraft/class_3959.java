// Stand-in de Minecraft 1.17 : class_3959, le contexte d'un lancer de rayon (début, fin).
package net.minecraft;

public class class_3959 {
    public enum class_3960 { field_17559 } // OUTLINE
    public enum class_242 { field_1348 }   // NONE (fluides ignorés)

    public final class_243 start;
    public final class_243 end;

    public class_3959(class_243 start, class_243 end, class_3960 shape, class_242 fluids, class_1297 entity) {
        this.start = start;
        this.end = end;
    }
}
