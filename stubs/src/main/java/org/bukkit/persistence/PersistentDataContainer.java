// Stand-in for Bukkit's PersistentDataContainer: values kept under namespaced keys.
package org.bukkit.persistence;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.NamespacedKey;

public class PersistentDataContainer {

    private final Map<NamespacedKey, Object> values = new HashMap<>();

    public <T, Z> void set(NamespacedKey key, PersistentDataType<T, Z> type, Z value) {
        // Unlike Bukkit, which throws on a null value, this stores it.
        values.put(key, value);
    }

    /** The value under key, or null when there is none of that type. */
    public <T, Z> Z get(NamespacedKey key, PersistentDataType<T, Z> type) {
        Object value = values.get(key);
        // A value of another type gives null here; Bukkit throws.
        return type.getComplexType().isInstance(value) ? type.getComplexType().cast(value) : null;
    }

    public <T, Z> boolean has(NamespacedKey key, PersistentDataType<T, Z> type) {
        return get(key, type) != null;
    }

    public void remove(NamespacedKey key) {
        values.remove(key);
    }
}
