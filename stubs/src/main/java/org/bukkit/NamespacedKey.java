// Stand-in for Bukkit's NamespacedKey: a key under a plug-in's lower-case name.
package org.bukkit;

import org.bukkit.plugin.Plugin;

public record NamespacedKey(String namespace, String key) {

    public NamespacedKey(Plugin plugin, String key) {
        // Any key is accepted here; Bukkit rejects keys with characters outside a-z, 0-9 and ._-/.
        this(plugin.getName().toLowerCase(), key);
    }
}
