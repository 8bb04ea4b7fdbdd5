/*
 * Wires the mod into the client at startup: it loads the config, registers a menu key bound to
 * right shift and the client commands, then hooks game events that fan out to the feature and HUD
 * classes. Each client tick first advances the feature and HUD state and then handles menu key
 * presses. Each HUD render draws the overlays in a fixed order, so later ones paint over earlier
 * ones. Attacks on living entities only record the target. After every screen initialises, the
 * title screen gets a new layout and overlay, and a class_419 screen can gain a reconnect button.
 */
package pl.ralletra;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.fabricmc.fabric.api.client.screen.v1.Screens;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.minecraft.class_1269;
import net.minecraft.class_1309;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_419;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.lwjgl.glfw.GLFW;

import pl.ralletra.command.EOpClientCommands;
import pl.ralletra.config.AmodConfig;
import pl.ralletra.hud.CustomHudOverlay;
import pl.ralletra.hud.EInfoHud;
import pl.ralletra.hud.EKitPvpHud;
import pl.ralletra.hud.EPerformanceHud;
import pl.ralletra.hud.EPopCounterHud;
import pl.ralletra.hud.ETrackerHud;
import pl.ralletra.hud.ExtendedHudOverlay;
import pl.ralletra.i18n.AmodI18n;
import pl.ralletra.screen.EuiTitleScreenHooks;
import pl.ralletra.screen.GuiTools;
import pl.ralletra.screen.MainMenuScreen;
import pl.ralletra.util.ClientFeatureTicks;
import pl.ralletra.util.EGearInsightTooltip;
import pl.ralletra.util.ReconnectHelper;
import pl.ralletra.util.TntBlockBreakBatcher;

public final class AmodClient implements ClientModInitializer {
    private static class_304 menuKey;

    @Override
    public void onInitializeClient() {
        // The config is loaded before any callback registered below can run and read
        // AmodConfig.data().
        AmodConfig.load();
        menuKey = KeyBindingHelper.registerKeyBinding(new class_304("key.ralletra.menu", GLFW.GLFW_KEY_RIGHT_SHIFT, "category.ralletra"));

        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> EOpClientCommands.register(dispatcher));
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            ClientFeatureTicks.tick(client);
            ExtendedHudOverlay.tick(client);
            EInfoHud.tick(client);
            EPerformanceHud.tick(client);
            ETrackerHud.tick(client);
            EPopCounterHud.tick(client);
            TntBlockBreakBatcher.tick(client);
            // The loop consumes every press counted since the last tick, so none is left over for
            // later ticks. Each press opens a fresh MainMenuScreen whose parent is
            // client.field_1755 at that moment.
            while (menuKey.method_1436()) {
                client.method_1507(new MainMenuScreen(client.field_1755));
            }
        });
        // CustomHudOverlay is drawn last, so the user's icons sit on top of every other overlay.
        HudRenderCallback.EVENT.register((context, tickCounter) -> {
            ExtendedHudOverlay.render(context);
            EInfoHud.render(context);
            EPerformanceHud.render(context);
            ETrackerHud.render(context);
            EKitPvpHud.render(context);
            EPopCounterHud.render(context);
            CustomHudOverlay.render(context);
        });
        ItemTooltipCallback.EVENT.register((stack, tooltipContext, type, lines) -> EGearInsightTooltip.append(stack, lines));
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
            if (entity instanceof class_1309 living) {
                EKitPvpHud.setLastAttacked(living);
            }
            // Every path returns class_1269.field_5811, so the callback's result is the same for
            // living and non-living targets; only the recorded target differs.
            return class_1269.field_5811;
        });
        ScreenEvents.AFTER_INIT.register(AmodClient::afterScreenInit);
    }

    private static void afterScreenInit(class_310 client, class_437 screen, int width, int height) {
        // This runs on every init of a screen, including resizes. The render hook belongs to this
        // screen instance and fetches the button list again each frame, and width and height are
        // the values captured at init.
        if (screen instanceof class_442) {
            EuiTitleScreenHooks.applyLayout(screen, Screens.getButtons(screen), width, height);
            ScreenEvents.afterRender(screen).register((s, context, mouseX, mouseY, delta) ->
                    EuiTitleScreenHooks.renderOverlay(Screens.getButtons(s), width, height, context, mouseX, mouseY, delta));
        } else if (screen instanceof class_419 && ReconnectHelper.canReconnect(client)) {
            // The label changes when autoReconnect is on. The 200 px button is centred
            // horizontally and placed 34 px below the vertical middle of the screen.
            String label = AmodI18n.tr(AmodConfig.data().ereconnect.autoReconnect ? "reconnect.button_auto" : "reconnect.button");
            Screens.getButtons(screen).add(GuiTools.button(label, button -> ReconnectHelper.reconnect(client),
                    width / 2 - 100, height / 2 + 34, 200, 20));
        }
    }
}
