// Stand-in de Minecraft 1.17 : class_2487, un composé NBT (ici, des chaînes seulement).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2487 {
    private final Map<String, String> values = new HashMap<>();

    public void method_10582(String key, String value) { values.put(key, value); }
    public boolean method_10545(String key) { return values.containsKey(key); }
    public String method_10558(String key) { return values.getOrDefault(key, ""); }
}
