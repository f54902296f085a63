/*
 * Checks the /tptw command: the usage line the console gets with the configured prefix, a reload
 * that rereads messages.yml from disk, and that players without the admin node get neither replies
 * nor tab completions.
 */
package com.lanbeno.teleporttweaks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.List;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {

    @Test
    void consoleGetsUsageWithThePrefixOfAKeptMessagesFile() throws Exception {
        // The file is written before enable, so the plug-in must keep it rather than write its
        // default. The folder is made first because nothing has created it yet.
        dataFile("messages.yml").getParentFile().mkdirs();
        Files.writeString(dataFile("messages.yml").toPath(), "Messages:\n  Prefix: '&7[TT] '\n");
        enable();
        server.dispatchCommand(server.getConsoleSender(), "tptw");
        // The '&7' of the kept prefix arrives as the section-sign colour code, which shows that
        // the written file was the one read.
        assertEquals("\u00A77[TT] \u00A7c/tptw <reload>", last(server.getConsoleSender().getMessages()));
        assertTrue(dataFile("config.yml").isFile());
    }

    @Test
    void reloadReadsTheEditedMessagesFile() throws Exception {
        enable();
        // The file changes after enable, so only the reload can make the reply read 'Reloaded
        // again'. The empty prefix leaves nothing in front of it.
        Files.writeString(dataFile("messages.yml").toPath(), "Messages:\n  Prefix: ''\n  Reload: Reloaded again\n");
        server.dispatchCommand(server.getConsoleSender(), "tptw reload");
        assertEquals("Reloaded again", last(server.getConsoleSender().getMessages()));
    }

    @Test
    void onlyAdminsAreAnsweredAndOfferedReload() throws Exception {
        enable();
        Player player = player("Steve", world, 0);
        Player admin = player("Alex", world, 0);
        admin.addPermission("teletweaks.admin");
        player.chat("/tptw");
        player.chat("/tptw reload");
        // Not even a refusal is sent.
        assertEquals(List.of(), player.getMessages());
        assertEquals(List.of(), server.tabComplete(player, "tptw "));
        admin.chat("/tptw");
        assertTrue(last(admin.getMessages()).endsWith("/tptw <reload>"));
        assertEquals(List.of("reload"), server.tabComplete(admin, "tptw re"));
        assertEquals(List.of(), server.tabComplete(admin, "tptw x"));
    }

    /**
     * Throws on an empty list, so use it only where a message is expected.
     */
    static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }
}
