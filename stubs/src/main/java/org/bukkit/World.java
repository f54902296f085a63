// Stand-in for a Bukkit world: a name, an environment and the blocks placed in it.
package org.bukkit;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class World {

    public enum Environment { NORMAL, NETHER, THE_END }

    private final String name;
    private final Environment environment;
    private final Set<List<Integer>> blocks = new HashSet<>();

    public World(String name, Environment environment) {
        this.name = name;
        this.environment = environment;
    }

    public String getName() {
        return name;
    }

    public Environment getEnvironment() {
        return environment;
    }

    public void setBlock(int x, int y, int z) {
        blocks.add(List.of(x, y, z));
    }

    /** The y of the highest block placed at x, z; 0 where none is. */
    public int getHighestBlockYAt(int x, int z) {
        return blocks.stream().filter(b -> b.get(0) == x && b.get(2) == z).mapToInt(b -> b.get(1)).max().orElse(0);
    }
}
