/*
 * Drives the client commands through a scripted game and checks their chat output and the packets
 * they send. Player positions used here put the local player where Bob at 3 64 4 is 5.0 m away.
 * The tests cover range handling, name matching, the creative and held-item checks, and the config
 * switches that hand a command to the server instead of handling it on the client.
 */
package pl.ralletra.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pl.ralletra.i18n.AmodI18n.tr;

import net.fabricmc.fabric.impl.command.client.ClientCommandInternals;
import net.minecraft.class_310;
import org.junit.jupiter.api.Test;

import pl.ralletra.Play;
import pl.ralletra.config.AmodConfig;

class ClientCommandsTest {
    /**
     * Matches one radar line with the distance rounded to one decimal, e.g. Bob at 5 gives chat: -
     * Bob [5.0m].
     */
    private static String line(String name, double distance) {
        return "chat: - " + name + " [" + String.format("%.1f", distance) + "m]\n";
    }

    @Test
    void radarListsOtherPlayersInTheRangeBox() {
        // Far at 0 64 30 is 30 m away, which fits the default range of 80 from the header below.
        Play play = Play.start("join", "player Bob 3 64 4", "player Al 10 74 10", "player Far 0 64 30");
        String out = play.run("chat /radar");
        assertTrue(out.startsWith("chat: " + tr("command.radar.header", 80) + "\n"));
        assertTrue(out.contains(line("Far", 30.0)));
        // The box is a cube: Al at its corner is 17.3m off yet within range 10.
        assertEquals("chat: " + tr("command.radar.header", 10) + "\n" + line("Bob", 5.0) + line("Al", Math.sqrt(300)), play.run("chat /radar 10"));
        // Range 2 leaves nobody, so only the header and the none line appear.
        assertEquals("chat: " + tr("command.radar.header", 2) + "\nchat: " + tr("command.radar.none") + "\n", play.run("chat /radar 2"));
        // Ranges 0 and 501 are both refused, so no radar header is printed.
        assertFalse(play.run("chat /radar 0", "chat /radar 501").contains("RADAR"));
    }

    @Test
    void nearNamesTheClosestOtherPlayerOrNone() {
        Play play = Play.start("join");
        assertTrue(play.run("chat /near").contains("chat: " + tr("command.near.none")));
        // Al is 10 m, Bob 5 m and Cy 7 m away, so Bob is the one named.
        play.run("player Al 10 64 0", "player Bob 3 64 4", "player Cy 0 64 7");
        assertTrue(play.run("chat /near").contains("chat: " + tr("command.near.result", "Bob", 5.0f)));
    }

    @Test
    void hpReadsAVisiblePlayersHealth() {
        // The fifth value on the player line is the health, 15 here.
        Play play = Play.start("join", "player Bob 3 64 4 15");
        // The name is matched regardless of case, and the reply uses the spelling typed.
        assertTrue(play.run("chat /hp bob").contains("chat: " + tr("command.hp.result", "bob", 15.0f)));
        assertTrue(play.run("chat /hp Zed").contains("chat: " + tr("command.player_not_visible", "Zed")));
    }

    @Test
    void gmReadsTheTabListAndNeedsTheNetwork() {
        // The sixth value is the game mode shown in the tab list.
        Play play = Play.start("join", "player Bob 3 64 4 20 adventure");
        assertTrue(play.run("chat /gm BOB").contains("chat: " + tr("command.gm.result", "BOB", tr("gamemode.adventure"))));
        assertTrue(play.run("chat /gm Zed").contains("chat: " + tr("command.player_not_tab", "Zed")));
        // Chat needs a connection, so the disconnected case goes to the client dispatcher directly.
        play.run("disconnect");
        // True means the client dispatcher handled the command; the message only shows after the
        // next tick.
        assertTrue(ClientCommandInternals.executeCommand("gm Bob"));
        assertTrue(play.run("tick 0").contains("chat: " + tr("command.no_network")));
    }

    @Test
    void copyinvSendsArmourAndHeldItemInCreative() {
        Play play = Play.start("join", "player Bob 3 64 4", "item @Bob head diamond_helmet", "item @Bob feet iron_boots", "item @Bob mainhand diamond_sword");
        String out = play.run("chat /copyinv Bob");
        // Outside creative the command refuses and sends no packet.
        assertTrue(out.contains("chat: " + tr("command.creative_required")) && !out.contains("packet"));
        play.run("mode creative");
        // Hotbar index 2 is creative slot 38.
        class_310.method_1551().field_1724.method_31548().field_7545 = 2;
        // An unknown player gives exactly one line and nothing else.
        assertEquals("chat: " + tr("command.player_not_visible", "Zed") + "\n", play.run("chat /copyinv Zed"));
        out = play.run("chat /copyinv Bob");
        assertTrue(out.contains("chat: " + tr("command.copyinv.done")));
        // Head and feet go to creative slots 5 and 8.
        assertTrue(out.contains("packet creative slot 5: 1 minecraft:diamond_helmet\n"));
        assertTrue(out.contains("packet creative slot 8: 1 minecraft:iron_boots\n"));
        assertTrue(out.contains("packet creative slot 38: 1 minecraft:diamond_sword\n"));
    }

    @Test
    void goditemAddsANamedModifierToTheHeldItem() {
        Play play = Play.start("join");
        // The creative check comes before the held-item check.
        assertTrue(play.run("chat /goditem99 add damage 5").contains("chat: " + tr("command.creative_required")));
        play.run("mode creative");
        assertTrue(play.run("chat /goditem99 add damage 5").contains("chat: " + tr("command.hold_item")));
        class_310.method_1551().field_1724.method_31548().field_7545 = 2;
        play.run("item mainhand diamond_sword");
        // Shared prefix of every packet for the named sword; each test line adds the attribute id
        // and amount.
        String sword = "packet creative slot 38: 1 minecraft:diamond_sword name \"" + tr("command.goditem.name") + "\" minecraft:";
        String out = play.run("chat /goditem99 add damage 5");
        assertTrue(out.contains("chat: " + tr("command.attribute_added", 5.0, tr("attribute.damage"))) && out.contains(sword + "attack_damage+5.0\n"));
        // Both spellings of the attack speed name are accepted and each adds an attack_speed
        // modifier.
        out = play.run("chat /goditem99 add speedAttack 2", "chat /goditem99 add speedAtack 3");
        assertTrue(out.contains(sword + "attack_speed+2.0\n") && out.contains(sword + "attack_speed+3.0\n"));
        assertTrue(out.contains("chat: " + tr("command.attribute_added", 3.0, tr("attribute.speed"))));
        out = play.run("chat /goditem99 add reach 254");
        assertTrue(out.contains("chat: " + tr("command.attribute_added", 254.0, tr("attribute.reach"))) && out.contains(sword + "entity_interaction_range+254.0\n"));
        // 254 is accepted for reach, but 255 is refused and sends no packet.
        assertFalse(play.run("chat /goditem99 add reach 255").contains("packet"));
    }

    @Test
    void commandsGoToTheServerWhenTheirSwitchIsOff() {
        Play play = Play.start("join", "player Bob 3 64 4", "mode creative");
        // With the player scanner off, radar, near, hp and gm pass to the server, while copyinv is
        // still handled on the client.
        AmodConfig.data().eopcommand.playerScanner = false;
        assertEquals("sent command: radar\nsent command: near\nsent command: hp Bob\nsent command: gm Bob\n",
                play.run("chat /radar", "chat /near", "chat /hp Bob", "chat /gm Bob"));
        assertTrue(play.run("chat /copyinv Bob").contains("chat: " + tr("command.copyinv.done")));
        AmodConfig.data().eopcommand.playerScanner = true;
        // With creative tools off, copyinv and goditem99 go to the server, while near is local
        // again.
        AmodConfig.data().eopcommand.creativeInventoryTools = false;
        assertEquals("sent command: copyinv Bob\nsent command: goditem99 add damage 1\n", play.run("chat /copyinv Bob", "chat /goditem99 add damage 1"));
        assertTrue(play.run("chat /near").contains("chat: " + tr("command.near.result", "Bob", 5.0f)));
        AmodConfig.data().eopcommand.creativeInventoryTools = true;
        // With the whole module off, every command goes to the server.
        AmodConfig.data().modules.eopcommand = false;
        assertEquals("sent command: near\nsent command: copyinv Bob\n", play.run("chat /near", "chat /copyinv Bob"));
    }
}
