// Stand-in for the BentoBox plug-in: holds the islands manager.
package world.bentobox.bentobox;

import org.bukkit.plugin.java.JavaPlugin;

import world.bentobox.bentobox.managers.IslandsManager;

public class BentoBox extends JavaPlugin {

    private static BentoBox instance;
    private final IslandsManager islandsManager = new IslandsManager();

    public BentoBox() {
        super("BentoBox");
        instance = this;
    }

    public static BentoBox getInstance() {
        return instance;
    }

    public IslandsManager getIslandsManager() {
        return islandsManager;
    }
}
