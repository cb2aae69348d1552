// Stand-in de Minecraft 1.17 : class_1657, un joueur (inventaire, mode de jeu, regard).
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    public boolean creative;
    /** Direction du regard, normée. */
    private class_243 look = new class_243(1, 0, 0);

    protected class_1657(class_1937 world, double x, double y, double z) {
        super(world, x, y, z);
    }

    public class_1661 method_31548() { return inventory; }

    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.main[inventory.selectedSlot] : inventory.offHand;
    }

    public boolean method_7337() { return creative; }

    public abstract void method_7353(class_2561 message, boolean actionBar);

    /** Lâche la pile au sol, à ses pieds. */
    public void method_7328(class_1799 stack, boolean retainOwnership) {
        inventory.dropped.add(stack);
    }

    public class_243 method_33571() { return new class_243(x, y + 1.62, z); }

    public class_243 method_5828(float tickDelta) { return look; }

    /** Tourne le regard vers ce point. */
    public void lookAt(double tx, double ty, double tz) {
        class_243 eye = method_33571();
        double dx = tx - eye.field_1352, dy = ty - eye.field_1351, dz = tz - eye.field_1350;
        double len = Math.sqrt(dx * dx + dy * dy + dz * dz);
        look = new class_243(dx / len, dy / len, dz / len);
    }
}
