// Stand-in for Bukkit's PersistentDataType: the type a stored value is read as.
package org.bukkit.persistence;

public final class PersistentDataType<T, Z> {

    public static final PersistentDataType<String, String> STRING = new PersistentDataType<>(String.class);

    private final Class<Z> complexType;

    private PersistentDataType(Class<Z> complexType) {
        this.complexType = complexType;
    }

    public Class<Z> getComplexType() {
        return complexType;
    }
}
