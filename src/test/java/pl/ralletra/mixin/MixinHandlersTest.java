/*
 * Calls the mod's mixin handler methods directly through reflection, with hand-built callback info
 * and game objects, inside a Play session. Each test checks what a handler returns, cancels or
 * records. handle finds a declared method by name and invokes it, and the small helpers each wrap
 * one handler and turn its callback into a plain value. Config values and module switches are
 * changed between calls to show that the handler reads them on every call. Some effects only show
 * after a tick or in a frame, so handler calls are interleaved with Play runs.
 */
package pl.ralletra.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1309;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2663;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_315;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_702;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pl.ralletra.Play;
import pl.ralletra.config.AmodConfig;
import pl.ralletra.hud.EKitPvpHud;
import pl.ralletra.module.FeatureModule;

class MixinHandlersTest {
    /**
     * The particle checks build their expected BlockBreak records from this same state.
     */
    private static final class_2680 TNT = new class_2248(class_2960.of("minecraft:tnt")).getDefaultState();

    @Test
    void gamemodeAliasesAreRewrittenOnAServer() throws Exception {
        Play.start("join server localhost:25565");
        // Surrounding spaces are trimmed before matching, and anything after the alias follows the
        // mode, e.g. /gms @a becomes /gamemode survival @a.
        assertEquals("/gamemode creative", alias("  /gmc  "));
        assertEquals("/gamemode survival @a", alias("/gms @a"));
        assertEquals("/gamemode adventure Bob", alias("/gma Bob"));
        assertEquals("/gamemode spectator Bob", alias("/gmsp Bob"));
    }

    // The code rewrites only when method_1542 (singleplayer) is false.
    @Test
    void aliasesPassThroughInSingleplayerAndForOtherCommands() throws Exception {
        Play.start("join server localhost:25565");
        // Only the exact aliases match: /gmcx and /gm pass through unchanged, and null comes back
        // as null.
        assertEquals("/gmcx", alias("/gmcx"));
        assertEquals("/gm Bob", alias("/gm Bob"));
        assertNull(alias(null));
        // A plain join is singleplayer, so even /gmc stays as typed.
        Play.start("join");
        assertEquals("/gmc", alias("/gmc"));
    }

    @Test
    void portalNauseaIsCancelledOnceATickSyncsTheOption() throws Exception {
        Play play = Play.start("join");
        // Before any tick the option is not yet synced, so the call goes through uncancelled.
        assertFalse(nauseaCancelled());
        play.run("tick");
        assertTrue(nauseaCancelled());
    }

    @Test
    void fovIsBoostedByThePercent() throws Exception {
        Play.start("join");
        AmodConfig.data().eperformance.fovBoostPercent = 150;
        // 150% of 70 is 105.
        assertEquals(105.0F, fov(70.0F));
    }

    @Test
    void fovBoostIsClampedAndOffWithTheModule() throws Exception {
        Play.start("join");
        AmodConfig.data().eperformance.fovBoostPercent = 250;
        // 250% is held to 200%, giving 140, and 50% is raised to 100%, leaving 70; with
        // EPERFORMANCE off the 150% boost is not applied at all.
        assertEquals(140.0F, fov(70.0F));
        AmodConfig.data().eperformance.fovBoostPercent = 50;
        assertEquals(70.0F, fov(70.0F));
        AmodConfig.data().eperformance.fovBoostPercent = 150;
        AmodConfig.setEnabled(FeatureModule.EPERFORMANCE, false);
        assertEquals(70.0F, fov(70.0F));
    }

    @Test
    void totemPopsAreCountedPerPlayerUntilTheServerChanges() {
        Play play = Play.start("join server pops.test:25565", "player Bob 3 64 0", "player Alice 5 64 0", "tick");
        // Status 35 counts as a pop and 30 does not. That gives Bob two pops, Alice one, and the
        // client's own player one, listed under Your Pops as Player. The 35 sent while EPOPCOUNTER
        // is off is not counted, so Bob stays at x2.
        class_1309 bob = player("Bob");
        status(bob, 35);
        status(bob, 35);
        status(bob, 30);
        status(player("Alice"), 35);
        status(class_310.method_1551().field_1724, 35);
        AmodConfig.setEnabled(FeatureModule.EPOPCOUNTER, false);
        status(bob, 35);
        AmodConfig.setEnabled(FeatureModule.EPOPCOUNTER, true);
        String frame = play.run("frame");
        for (String text : List.of("Enemy Pops", "Alice x1", "Bob x2", "Your Pops", "Player x1")) {
            assertTrue(frame.contains("text \"" + text + "\""), text);
        }
        // Joining a different server clears the counts, so no Pops heading is drawn.
        frame = play.run("join server example.org:25565", "tick", "frame");
        assertFalse(frame.contains("Pops"), frame);
    }

    @Test
    void shieldBreakIsMarkedAtTheCrosshairOnlyWhileEKitPvpIsOn() {
        Play.start("join", "player Bob 3 64 0");
        // Status 30 with EKITPVP off and status 35 with it on leave no mark; only status 30 with
        // the module on draws the outline.
        AmodConfig.setEnabled(FeatureModule.EKITPVP, false);
        status(player("Bob"), 30);
        AmodConfig.setEnabled(FeatureModule.EKITPVP, true);
        status(player("Bob"), 35);
        assertFalse(shieldMarked());
        status(player("Bob"), 30);
        assertTrue(shieldMarked());
    }

    @Test
    void gammaAboveOneIsKeptForTheGammaOptionOnly() throws Exception {
        Play.start("join");
        class_315 options = class_310.method_1551().field_1690;
        // Only the method_42473 option with a value above 1 is reported; 1.0 on that option and
        // 16.0 on another one are not.
        assertTrue(fullbrightGamma(options.method_42473(), 16.0));
        assertFalse(fullbrightGamma(options.method_42473(), 1.0));
        assertFalse(fullbrightGamma(options.method_41808(), 16.0));
    }

    @Test
    void blockBreakParticlesWaitForTheTick() throws Exception {
        Play play = Play.start("join");
        // A cancelled call adds nothing to this list; the queued break is added only when a tick
        // releases it.
        List<class_702.BlockBreak> drawn = class_310.method_1551().field_1713.blockBreakParticles;
        class_2338 pos = new class_2338(1, 64, 2);
        assertTrue(particleCancelled(pos));
        assertTrue(drawn.isEmpty());
        play.run("tick");
        assertEquals(List.of(new class_702.BlockBreak(pos, TNT)), drawn);
    }

    @Test
    void batchingKeepsItsLimitAgeAndSwitches() throws Exception {
        Play play = Play.start("join");
        List<class_702.BlockBreak> drawn = class_310.method_1551().field_1713.blockBreakParticles;
        // With a limit of 2 per tick, three queued breaks take two ticks: two on the first and the
        // third on the second.
        AmodConfig.data().client.tntBatchBlocks = 2;
        for (int i = 0; i < 3; i++) {
            particleCancelled(new class_2338(i, 64, 0));
        }
        play.run("tick");
        assertEquals(2, drawn.size());
        play.run("tick");
        assertEquals(3, drawn.size());
        // With a limit of 1 and the sleep, break 9 ages before its tick, and break 8 is still
        // queued when TRAPDEV goes off. The final count of 3 shows that neither is ever drawn,
        // even after the module is back on.
        AmodConfig.data().client.tntBatchTicks = 1;
        particleCancelled(new class_2338(9, 64, 0));
        Thread.sleep(80);
        play.run("tick");
        particleCancelled(new class_2338(8, 64, 0));
        AmodConfig.setEnabled(FeatureModule.TRAPDEV, false);
        play.run("tick");
        AmodConfig.setEnabled(FeatureModule.TRAPDEV, true);
        play.run("tick");
        assertEquals(3, drawn.size());
        AmodConfig.setEnabled(FeatureModule.TRAPDEV, false);
        // With TRAPDEV off, or with noBreakParticles on, the handler leaves the call uncancelled.
        assertFalse(particleCancelled(new class_2338(7, 64, 0)));
        AmodConfig.setEnabled(FeatureModule.TRAPDEV, true);
        AmodConfig.data().client.noBreakParticles = true;
        assertFalse(particleCancelled(new class_2338(7, 64, 0)));
    }

    /**
     * Takes the first declared method with the given name without matching argument types, so
     * handler names must be unique within their mixin. Given a Class, the Class object is passed
     * as receiver, which Method.invoke ignores for static methods. Exceptions from the handler
     * arrive wrapped in InvocationTargetException.
     */
    private static Object handle(Object mixin, String name, Object... args) throws ReflectiveOperationException {
        Class<?> type = mixin instanceof Class<?> c ? c : mixin.getClass();
        for (Method method : type.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method.invoke(mixin, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    private static String alias(String command) throws ReflectiveOperationException {
        return (String) handle(new ChatCommandAliasMixin(), "ralletra$rewriteGamemodeAliases", command);
    }

    private static boolean nauseaCancelled() throws ReflectiveOperationException {
        // Built as cancellable so the handler may cancel it, and isCancelled then reports the
        // outcome.
        CallbackInfo ci = new CallbackInfo("method_61980", true);
        handle(new InGameHudMixin(), "ralletra$noPortalNausea", new class_332(), 1.0F, ci);
        return ci.isCancelled();
    }

    private static float fov(float fov) throws ReflectiveOperationException {
        // Starts with the incoming fov as its return value; the handler may replace it, and the
        // helper returns whatever value is left.
        CallbackInfoReturnable<Float> cir = new CallbackInfoReturnable<>("method_3196", true, fov);
        handle(new GameRendererFovMixin(), "ralletra$fovBoost", new class_4184(), 1.0F, false, cir);
        return cir.getReturnValue();
    }

    private static boolean particleCancelled(class_2338 pos) throws ReflectiveOperationException {
        CallbackInfo ci = new CallbackInfo("method_3046", true);
        handle(new ParticleManagerMixin(), "ralletra$batchBlockBreak", pos, TNT, ci);
        return ci.isCancelled();
    }

    private static boolean fullbrightGamma(Object option, double value) throws ReflectiveOperationException {
        return (Boolean) handle(FullbrightGammaMixin.class, "ralletra$isFullbrightGamma", option, value);
    }

    // The entity status packet as the network handler gets it, in the joined world.
    private static void status(class_1309 entity, int status) {
        try {
            TotemPopShieldBreakMixin mixin = new TotemPopShieldBreakMixin();
            // A mixin built with new has its shadowed field_3699 unset, so it is filled with the
            // client's field_1687 before the handler runs.
            Field world = TotemPopShieldBreakMixin.class.getDeclaredField("field_3699");
            world.setAccessible(true);
            world.set(mixin, class_310.method_1551().field_1687);
            handle(mixin, "ralletra$onEntityStatus", new class_2663(entity, (byte) status), new CallbackInfo("method_11148", false));
        } catch (ReflectiveOperationException e) {
            // Reflection failures are rethrown unchecked so callers need no throws clause.
            throw new IllegalStateException(e);
        }
    }

    private static class_1309 player(String name) {
        // Picks a player from the field_1687 list by name; orElseThrow fails the test if none
        // matches.
        return class_310.method_1551().field_1687.method_18456().stream()
                .filter(p -> p.method_5477().getString().equals(name)).findFirst().orElseThrow();
    }

    // The outline the EKitPvP HUD draws around the crosshair for a broken shield.
    private static boolean shieldMarked() {
        List<int[]> outlines = new ArrayList<>();
        EKitPvpHud.render(new class_332() {
            @Override
            public void method_49601(int x, int y, int width, int height, int color) {
                outlines.add(new int[] {x, y, width, height, color});
            }
        });
        class_310 client = class_310.method_1551();
        // The expected square is 24 px on a side and centred on the screen middle, hence the -12
        // on each axis.
        int x = client.method_22683().method_4486() / 2 - 12;
        int y = client.method_22683().method_4502() / 2 - 12;
        return outlines.stream().anyMatch(o -> o[0] == x && o[1] == y && o[2] == 24 && o[3] == 24 && o[4] == 0xD2FFAA33);
    }
}
