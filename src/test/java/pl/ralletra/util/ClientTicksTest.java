/*
 * Joins a world with Play.start and drives client ticks, checking that each tick copies module
 * settings from AmodConfig into the client objects reached through class_310.method_1551(). Tests
 * change config or client fields between tick runs and read the result straight after, so each
 * assertion sees only the ticks before it. Modules are switched with AmodConfig.setEnabled. The
 * tests cover both the on path and what remains once a module or option is turned off. Reconnect
 * tests run "disconnect" and read the screen or connect output that Play prints.
 */
package pl.ralletra.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pl.ralletra.i18n.AmodI18n.tr;

import java.util.List;
import java.util.Set;

import net.minecraft.class_124;
import net.minecraft.class_268;
import net.minecraft.class_310;
import net.minecraft.class_746;
import net.minecraft.class_7172;
import net.minecraft.class_742;
import org.junit.jupiter.api.Test;

import pl.ralletra.Play;
import pl.ralletra.config.AmodConfig;
import pl.ralletra.hud.ExtendedHudOverlay;
import pl.ralletra.module.FeatureModule;

class ClientTicksTest {
    /**
     * Single accessor for the client; every test reads players, options and the world through it.
     */
    private static class_310 client() {
        return class_310.method_1551();
    }

    @Test
    void movementAndNoRenderFlagsFollowTheConfigEachTick() {
        Play play = Play.start("join");
        class_746 me = client().field_1724;
        // field_3905 = 1 is the input without which the next test shows sprint refused.
        me.field_3913.field_3905 = 1;
        AmodConfig.data().emovement.toggleSneak = true;
        AmodConfig.data().enorender.noPumpkin = false;
        play.run("tick");
        AmodConfig.ClientOptions c = AmodConfig.data().client;
        assertTrue(me.method_5624());
        assertTrue(client().field_1690.field_1832.method_1434());
        // With ENORENDER on, each flag copies its option: noPumpkin was set false, and the other
        // three read true.
        assertEquals(List.of(true, false, true, true), List.of(c.noFireOverlay, c.noPumpkinOverlay, c.noPortalNausea, c.noHurtTilt));

        AmodConfig.setEnabled(FeatureModule.ENORENDER, false);
        play.run("tick");
        // Disabling ENORENDER clears all four flags on the next tick, whatever their options say.
        assertEquals(List.of(false, false, false, false), List.of(c.noFireOverlay, c.noPumpkinOverlay, c.noPortalNausea, c.noHurtTilt));
    }

    @Test
    void toggleSprintIsRefusedWhileSneakingCollidingIdleOrOff() {
        Play play = Play.start("join");
        class_746 me = client().field_1724;
        // With no input set, the player is not sprinting.
        play.run("tick");
        assertFalse(me.method_5624());
        me.field_3913.field_3905 = 1;
        // Each refusal is tried alone (sneaking, then field_5976, then EMOVEMENT off), and each
        // earlier cause is cleared before the next one.
        me.setSneaking(true);
        play.run("tick");
        assertFalse(me.method_5624());
        me.setSneaking(false);
        me.field_5976 = true;
        play.run("tick");
        assertFalse(me.method_5624());
        me.field_5976 = false;
        AmodConfig.setEnabled(FeatureModule.EMOVEMENT, false);
        play.run("tick");
        assertFalse(me.method_5624());
    }

    @Test
    void fullbrightClampsOnlyRaisesAndRestoresTheUsersGamma() {
        Play play = Play.start("join");
        class_7172<Double> gamma = client().field_1690.method_42473();
        // A tick with EFULLBRIGHT off comes first, so the 0.3 below is set as the user's own gamma
        // before fullbright is enabled.
        AmodConfig.setEnabled(FeatureModule.EFULLBRIGHT, false);
        play.run("tick");
        gamma.method_41748(0.3);
        AmodConfig.setEnabled(FeatureModule.EFULLBRIGHT, true);
        AmodConfig.data().efullbright.strength = 20;
        play.run("tick");
        // Strength 20 is clamped to 16.0; lowering it to 4 below leaves 16.0, since fullbright
        // only raises gamma.
        assertEquals(16.0, gamma.method_41753());
        AmodConfig.data().efullbright.strength = 4;
        play.run("tick");
        assertEquals(16.0, gamma.method_41753());
        AmodConfig.setEnabled(FeatureModule.EFULLBRIGHT, false);
        play.run("tick");
        // Switching the module off restores the 0.3 set before it was enabled.
        assertEquals(0.3, gamma.method_41753());
    }

    @Test
    void comboCountsAttackPressesOnLivingTargetsAndResets() throws InterruptedException {
        Play play = Play.start("join", "player Bob 3 64 0", "look entity Bob");
        AmodConfig.setEnabled(FeatureModule.ECOMBO, false);
        // An attack with ECOMBO off leaves the count at 0.
        play.run("attack", "tick");
        assertEquals(0, ExtendedHudOverlay.combo());
        AmodConfig.setEnabled(FeatureModule.ECOMBO, true);
        // Each attack followed by two ticks counts as one hit, giving 2.
        play.run("attack", "tick", "tick", "attack", "tick", "tick");
        assertEquals(2, ExtendedHudOverlay.combo());
        // A click with no tick of the key up between counts once.
        play.run("attack", "tick", "attack", "tick", "tick");
        assertEquals(3, ExtendedHudOverlay.combo());
        // An attack with nothing looked at does not count, so the count stays 3.
        play.run("look none", "attack", "tick", "tick");
        assertEquals(3, ExtendedHudOverlay.combo());
        // With resetMs 20 and a 40 ms pause, the next tick finds the combo stale and resets it to
        // 0.
        AmodConfig.data().ecombo.resetMs = 20;
        Thread.sleep(40);
        play.run("tick");
        assertEquals(0, ExtendedHudOverlay.combo());
    }

    @Test
    void hitboxesFollowTheConfigAndChunkBordersFlipOnlyOnChange() {
        Play play = Play.start("join", "tick");
        assertTrue(client().method_1561().method_3958());
        AmodConfig.data().ehitboxes.vanillaHitboxes = false;
        play.run("tick");
        assertFalse(client().method_1561().method_3958());
        AmodConfig.data().ehitboxes.vanillaHitboxes = true;
        AmodConfig.setEnabled(FeatureModule.EHITBOXES, false);
        play.run("tick");
        // Turning EHITBOXES off does not set method_3958 back to true; it stays false.
        assertFalse(client().method_1561().method_3958());

        // The mod's own chunk-border state outlives a game, so only its flips are checked.
        boolean shown = client().field_1709.showChunkBorder;
        AmodConfig.data().echunks.vanillaChunkBorders = false;
        play.run("tick", "tick");
        // Two ticks flip the border only once, because it flips only when the wanted state
        // changes.
        assertEquals(!shown, client().field_1709.showChunkBorder);
        AmodConfig.data().echunks.vanillaChunkBorders = true;
        AmodConfig.setEnabled(FeatureModule.ECHUNKS, false);
        play.run("tick");
        // With ECHUNKS off nothing flips; re-enabling it with vanilla borders on flips the state
        // back to its starting value.
        assertEquals(!shown, client().field_1709.showChunkBorder);
        AmodConfig.setEnabled(FeatureModule.ECHUNKS, true);
        play.run("tick");
        assertEquals(shown, client().field_1709.showChunkBorder);
    }

    @Test
    void friendsGlowInATeamOfTheNearestFormattingColour() {
        Play play = Play.start("join", "player Bob 3 64 0", "player Ann 5 64 0", "player Eve 7 64 0");
        // "bob" matches Bob despite case, and the top byte of Ann's 0xFFF05050 is ignored, so both
        // join one team named by the lower-case six-digit colour; Cid is not in the world.
        AmodConfig.data().efriends.friends[0] = new AmodConfig.FriendOptions("bob", 0xF05050);
        AmodConfig.data().efriends.friends[1] = new AmodConfig.FriendOptions("Ann", 0xFFF05050);
        AmodConfig.data().efriends.friends[2] = new AmodConfig.FriendOptions("Cid", 0x5AA9FF);
        play.run("tick");
        List<Boolean> glow = client().field_1687.method_18456().stream().map(class_742::isGlowing).toList();
        // Only the second and third entries, Bob and Ann, are friends, so only they glow.
        assertEquals(List.of(false, true, true, false), glow);
        class_268 team = client().field_1687.method_8428().method_1153("amod_friend_f05050");
        assertEquals(class_124.field_1061, team.getColor());
        assertEquals(Set.of("Bob", "Ann"), team.getPlayerList());

        AmodConfig.data().efriends.highlight = false;
        // With highlight off, Cid joins as the fifth entry and does not glow, although he is
        // listed as a friend.
        play.run("player Cid 9 64 0", "tick");
        assertFalse(client().field_1687.method_18456().get(4).isGlowing());
    }

    @Test
    void reconnectButtonConnectsToTheLastServer() {
        Play play = Play.start("join server localhost:25565", "tick", "disconnect");
        // The button box is 113,154 at 200x20, so clicking 213,164 hits its centre and connects to
        // the last server joined.
        assertTrue(play.run("screen").contains("button \"" + tr("reconnect.button") + "\" 113,154 200x20"));
        assertTrue(play.run("click 213 164").contains("connect localhost:25565"));
    }

    @Test
    void noReconnectButtonAfterSingleplayerOrWhenSwitchedOff() {
        // A singleplayer game after the server game means the disconnect screen shows no reconnect
        // button.
        Play play = Play.start("join server localhost:25565", "tick", "disconnect", "join", "tick", "disconnect");
        assertFalse(play.run("screen").contains(tr("reconnect.button")));
        play.run("join server localhost:25565", "tick");
        AmodConfig.data().ereconnect.reconnectButton = false;
        // The button needs both the reconnectButton option and the ERECONNECT module to be on.
        assertFalse(play.run("disconnect", "screen").contains(tr("reconnect.button")));
        AmodConfig.data().ereconnect.reconnectButton = true;
        AmodConfig.setEnabled(FeatureModule.ERECONNECT, false);
        assertFalse(play.run("disconnect", "screen").contains(tr("reconnect.button")));
    }

    @Test
    void autoReconnectWaitsAtLeastOneSecond() throws InterruptedException {
        Play play = Play.start("join server localhost:25565", "tick");
        AmodConfig.data().ereconnect.autoReconnect = true;
        // A delay of 0 still waits: two ticks give no connect, and only a tick after 1.1 s
        // reconnects.
        AmodConfig.data().ereconnect.delaySeconds = 0;
        assertTrue(play.run("disconnect", "screen").contains("button \"" + tr("reconnect.button_auto") + "\""));
        assertFalse(play.run("tick", "tick").contains("connect "));
        Thread.sleep(1100);
        assertTrue(play.run("tick").contains("connect localhost:25565"));
    }
}
