// Stand-in de Minecraft 1.17 : class_2960, l'identifiant "espace:chemin" (minuscules, chiffres, _ . - et / dans
// le chemin) ; un identifiant mal formé lève une exception, comme dans le jeu.
package net.minecraft;

public final class class_2960 {
    public final String namespace;
    public final String path;

    public class_2960(String namespace, String path) {
        if (!namespace.matches("[a-z0-9_.-]*") || !path.matches("[a-z0-9_./-]*")) {
            throw new IllegalArgumentException("Identifiant mal formé : " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    /** "espace:chemin", ou "minecraft:chemin" sans espace. */
    public class_2960(String id) {
        this(id.contains(":") ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1));
    }

    /** L'identifiant lu, ou null s'il est mal formé. */
    public static class_2960 method_12829(String id) {
        try {
            return new class_2960(id);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() { return toString().hashCode(); }

    @Override
    public String toString() { return namespace + ":" + path; }
}
