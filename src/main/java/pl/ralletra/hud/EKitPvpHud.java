/*
 * Draws the PvP HUD each frame: item resource counts, a nearby-player count, a technical readout,
 * inventory totals, a target panel, crosshair aids and an arrow toward the remembered target.
 * render is the entry point. It calls each panel method behind config flags, and most of those
 * methods check their own flag as well. Four static fields persist across frames. setLastAttacked
 * and notifyShieldBreak write them, and renderOffScreenPointer and renderCombatAssistance read
 * them against 10 s and 5 s windows. Panels are positioned with HudRenderKit.safeX/safeY from
 * their scaled size and drawn inside withScale, so the draw coordinates are panel-local.
 */
package pl.ralletra.hud;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;
import pl.ralletra.module.FeatureModule;
import pl.ralletra.util.MinecraftVersionCompat;

public final class EKitPvpHud {
    /**
     * Never cleared. Expiry comes only from lastAttackTime, and renderOffScreenPointer also skips
     * the entity once method_5805 returns false.
     */
    private static class_1309 lastAttackedTarget;
    private static long lastAttackTime;
    /**
     * Wall-clock ms of the last notifyShieldBreak. Together with a non-null enemyShieldTarget, it
     * drives the 5000 ms ring in renderCombatAssistance.
     */
    private static long enemyShieldBreakTime;
    private static class_1309 enemyShieldTarget;

    private EKitPvpHud() {
    }

    /**
     * Unlike notifyShieldBreak, this records even when the module is off. renderTargetHud calls it
     * on every frame that a living non-self entity is aimed at, so the pointer's 10 s window
     * restarts each of those frames.
     */
    public static void setLastAttacked(class_1309 entity) {
        lastAttackedTarget = entity;
        lastAttackTime = System.currentTimeMillis();
    }

    public static void notifyShieldBreak(class_1309 target) {
        // Dropped while the module is disabled, so no new ring can start then.
        if (!AmodConfig.isEnabled(FeatureModule.EKITPVP)) return;
        enemyShieldTarget = target;
        enemyShieldBreakTime = System.currentTimeMillis();
    }

    public static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        // Leaves before any drawing when either HUD toggle is off, when either client field
        // dereferenced later is null, or when field_1842 of the options is set.
        if (!AmodConfig.data().gui.modHudEnabled || !AmodConfig.isEnabled(FeatureModule.EKITPVP) || client.field_1724 == null || client.field_1687 == null
                || client.field_1690.field_1842) {
            return;
        }
        if (shouldHideForVanillaHud(client)) {
            return;
        }

        AmodConfig.EKitPvpOptions cfg = AmodConfig.data().ekitpvp;

        // combatAssistant needs both its own flag and hudVisible. renderTechnicalInfo has no flag
        // of its own beyond techHudVisible.
        if (cfg.hudVisible) {
            renderPvpResources(context, client, cfg);
            renderRadar(context, client, cfg);
            renderTargetHud(context, client, cfg);
            if (cfg.combatAssistant) renderCombatAssistance(context, client);
        }

        if (cfg.techHudVisible) {
            renderTechnicalInfo(context, client, cfg);
            renderInventoryStats(context, client, cfg);
        }
    }

    private static void renderPvpResources(class_332 context, class_310 client, AmodConfig.EKitPvpOptions cfg) {
        if (!cfg.showResources) return;
        // Clean mode stacks the five icons in a 24x104 column with no panel, stepping 21 px down.
        // Otherwise they sit in a 128x48 row on a panel, stepping 24 px across. For example, the
        // food icon lands at (0,84) in clean mode and at (96,0) otherwise.
        boolean clean = AmodConfig.data().client.cleanItemHud;
        float scale = HudRenderKit.scale(client, cfg.hudScale);
        int panelWidth = clean ? 24 : 128;
        int panelHeight = clean ? 104 : 48;
        int x = HudRenderKit.safeX(client, cfg.hudX, HudRenderKit.scaledSize(panelWidth, scale));
        int y = HudRenderKit.safeY(client, cfg.hudY, HudRenderKit.scaledSize(panelHeight, scale));
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        int koxy = client.field_1724.method_31548().method_18861(class_1802.field_8367);
        int refy = client.field_1724.method_31548().method_18861(class_1802.field_8463);
        int totems = client.field_1724.method_31548().method_18861(class_1802.field_8288);
        int shields = client.field_1724.method_31548().method_18861(class_1802.field_8255);
        // Food sums two item kinds but is shown under the icon of the first one.
        int food = client.field_1724.method_31548().method_18861(class_1802.field_8071)
                + client.field_1724.method_31548().method_18861(class_1802.field_8229);

        // The panel is drawn at -4,-4, which leaves a 4 px margin around content that starts at
        // 0,0.
        HudRenderKit.withScale(context, x, y, scale, () -> {
            if (!clean) drawHudPanel(context, -4, -4, 128, 48, gui);

            drawResourceIcon(context, client, new class_1799(class_1802.field_8367), koxy, 0, 0, 0xFF66FF);
            drawResourceIcon(context, client, new class_1799(class_1802.field_8463), refy, clean ? 0 : 24, clean ? 21 : 0, 0xFFE066);
            // Only totems change color by count: one or none switches to dangerColor.
            drawResourceIcon(context, client, new class_1799(class_1802.field_8288), totems, clean ? 0 : 48, clean ? 42 : 0, totems <= 1 ? gui.dangerColor : 0x66FF66);
            drawResourceIcon(context, client, new class_1799(class_1802.field_8255), shields, clean ? 0 : 72, clean ? 63 : 0, 0x66CCFF);
            drawResourceIcon(context, client, new class_1799(class_1802.field_8071), food, clean ? 0 : 96, clean ? 84 : 0, 0xFFAA33);
            if (!clean && AmodConfig.data().gui.showAuthorMarks) {
                drawHudAuthor(context, client, 0, 27, 116);
            }
        });
    }

    private static void renderRadar(class_332 context, class_310 client, AmodConfig.EKitPvpOptions cfg) {
        if (!cfg.playerRadarEnabled) return;
        float scale = HudRenderKit.scale(client, cfg.radarScale);
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        // Counts every player entity in the box derived from the local player's box with 10.0,
        // excluding the local player itself.
        int count = client.field_1687.method_8390(class_1657.class, client.field_1724.method_5829().method_1014(10.0), player -> player != client.field_1724).size();

        String text = AmodI18n.tr("hud.radar", count);
        // Even a single nearby player turns the text dangerColor.
        int color = count > 0 ? gui.dangerColor : gui.accentColor;
        // The panel width is capped at 126 px; longer text is still drawn in full and runs past
        // the panel edge.
        int width = Math.min(126, client.field_1772.method_1727(text) + 8);
        int x = HudRenderKit.safeX(client, cfg.radarX, HudRenderKit.scaledSize(width, scale));
        int y = HudRenderKit.safeY(client, cfg.radarY, HudRenderKit.scaledSize(16, scale));
        HudRenderKit.withScale(context, x, y, scale, () -> {
            drawHudPanel(context, -4, -4, width, 16, gui);
            context.method_25303(client.field_1772, text, 0, 0, color);
        });
    }

    private static void renderTechnicalInfo(class_332 context, class_310 client, AmodConfig.EKitPvpOptions cfg) {
        float scale = HudRenderKit.scale(client, cfg.techScale);
        int x = HudRenderKit.safeX(client, cfg.techX, HudRenderKit.scaledSize(154, scale));
        int y = HudRenderKit.safeY(client, cfg.techY, HudRenderKit.scaledSize(45, scale));
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        // Stays 0 when there is no network handler or no entry for the player's own UUID.
        int ping = 0;
        if (client.method_1562() != null && client.method_1562().method_2871(client.field_1724.method_5667()) != null) {
            ping = client.method_1562().method_2871(client.field_1724.method_5667()).method_2959();
        }

        // Copied into a final local so the lambda can capture it.
        final int pingValue = ping;
        class_2338 pos = client.field_1724.method_24515();
        HudRenderKit.withScale(context, x, y, scale, () -> {
            drawHudPanel(context, -4, -4, 154, 49, gui);
            int lineY = 0;
            context.method_25303(client.field_1772, AmodI18n.tr("hud.fps", client.method_47599()), 0, lineY, gui.textColor);
            lineY += 10;
            context.method_25303(client.field_1772, AmodI18n.tr("hud.ping", pingValue), 0, lineY, gui.textColor);
            lineY += 10;
            context.method_25303(client.field_1772, "XYZ: " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260(), 0, lineY, gui.textColor);
            lineY += 10;

            // A fourth line appears only when the crosshair hit is a block hit. The 49 px panel
            // drawn from -4 ends at 45, matching the height passed to safeY.
            class_239 hit = client.field_1765;
            if (hit != null && hit.method_17783() == class_239.class_240.field_1332) {
                class_2338 blockPos = ((class_3965) hit).method_17777();
                String target = AmodI18n.tr("hud.target_block", blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260());
                // The coordinate text is trimmed to 144 px so it stays inside the 154 px panel.
                context.method_25303(client.field_1772, client.field_1772.method_27523(target, 144), 0, lineY, gui.mutedTextColor);
            }
        });
    }

    private static void renderInventoryStats(class_332 context, class_310 client, AmodConfig.EKitPvpOptions cfg) {
        if (!cfg.showInventoryLine && !cfg.showHotbarLine) return;
        float scale = HudRenderKit.scale(client, cfg.eqStatsScale);
        // Height is 18 for one line and 28 for two.
        int lineCount = (cfg.showInventoryLine ? 1 : 0) + (cfg.showHotbarLine ? 1 : 0);
        int panelHeight = 8 + lineCount * 10;
        int x = HudRenderKit.safeX(client, cfg.eqStatsX, HudRenderKit.scaledSize(118, scale));
        int y = HudRenderKit.safeY(client, cfg.eqStatsY, HudRenderKit.scaledSize(panelHeight, scale));
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;

        int totalItems = 0;
        int hotbarItems = 0;
        // Indices 0–35 are counted toward the total, and the first nine are also counted as the
        // hotbar. Armor and offhand below add to the total only. Example: 64 in slot 0, 32 in slot
        // 20 and one helmet give a total of 97 and a hotbar of 64.
        for (int i = 0; i < 36; i++) {
            class_1799 stack = client.field_1724.method_31548().method_5438(i);
            if (!stack.method_7960()) {
                totalItems += stack.method_7947();
                if (i < 9) {
                    hotbarItems += stack.method_7947();
                }
            }
        }
        for (class_1799 stack : client.field_1724.method_5661()) {
            if (!stack.method_7960()) {
                totalItems += stack.method_7947();
            }
        }
        if (!client.field_1724.method_6079().method_7960()) {
            totalItems += client.field_1724.method_6079().method_7947();
        }

        final int totalItemsValue = totalItems;
        final int hotbarItemsValue = hotbarItems;
        HudRenderKit.withScale(context, x, y, scale, () -> {
            // cleanItemHud removes this panel too, leaving only the icons and numbers.
            if (!AmodConfig.data().client.cleanItemHud) {
                drawHudPanel(context, -4, -4, 116, panelHeight, gui);
            }

            int lineY = 0;
            if (cfg.showInventoryLine) {
                HudRenderKit.metricIcon(context, 0, lineY - 1, 0x66CCFF, 3);
                context.method_25303(client.field_1772, String.valueOf(totalItemsValue), 14, lineY, 0x66CCFF);
                lineY += 10;
            }
            if (cfg.showHotbarLine) {
                HudRenderKit.metricIcon(context, 0, lineY - 1, 0x66CCFF, 2);
                context.method_25303(client.field_1772, String.valueOf(hotbarItemsValue), 14, lineY, 0x66CCFF);
            }
        });
    }

    private static void renderTargetHud(class_332 context, class_310 client, AmodConfig.EKitPvpOptions cfg) {
        if (!cfg.targetHudEnabled) return;
        class_1297 target = client.field_1692;
        // Even with nothing living aimed at, the arrow toward the remembered target can still
        // show.
        if (!(target instanceof class_1309 living) || target == client.field_1724) {
            renderOffScreenPointer(context, client);
            return;
        }

        // Refreshing here makes the remembered target follow whatever is aimed at.
        setLastAttacked(living);
        float scale = HudRenderKit.scale(client, cfg.targetHudScale);
        int x = HudRenderKit.safeX(client, cfg.targetHudX, HudRenderKit.scaledSize(165, scale));
        int y = HudRenderKit.safeY(client, cfg.targetHudY, HudRenderKit.scaledSize(85, scale));
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        // Health is floored at 0 and max health at 1, so the division never hits zero. For
        // example, 10 of 20 HP gives a 75 px red bar over the 150 px dark track.
        float health = Math.max(0.0F, living.method_6032());
        float maxHealth = Math.max(1.0F, living.method_6063());
        int healthWidth = (int) ((health / maxHealth) * 150.0F);
        HudRenderKit.withScale(context, x, y, scale, () -> {
            drawHudPanel(context, -5, -5, 165, 89, gui);
            context.method_25303(client.field_1772, client.field_1772.method_27523(AmodI18n.tr("hud.target", living.method_5477().getString()), 150), 0, 0, gui.accentColor);

            context.method_25294(0, 12, 150, 16, 0xFF440000);
            context.method_25294(0, 12, healthWidth, 16, 0xFFFF3333);
            context.method_25303(client.field_1772, String.format("%.1f / %.1f HP", health, maxHealth), 38, 18, 0xFFFFFF);

            // Only players show gear: the two hand stacks at x 4 and 24, then each armor stack
            // every 20 px from x 48.
            if (living instanceof class_1657 player) {
                int itemX = 4;
                int itemY = 33;
                drawTargetStack(context, client, player.method_6047(), itemX, itemY);
                drawTargetStack(context, client, player.method_6079(), itemX + 20, itemY);
                int armorX = itemX + 44;
                for (class_1799 armor : player.method_5661()) {
                    drawTargetStack(context, client, armor, armorX, itemY);
                    armorX += 20;
                }
            }

            // Called unconditionally; drawHudAuthor itself checks showAuthorMarks.
            drawHudAuthor(context, client, 0, 72, 150);
        });

        // Since the aimed entity was just stored, this returns at the facing check whenever the
        // direction to it has a dot product above 0.75 with the look vector.
        renderOffScreenPointer(context, client);
    }

    private static void renderCombatAssistance(class_332 context, class_310 client) {
        int screenWidth = client.method_22683().method_4486();
        int screenHeight = client.method_22683().method_4502();
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        class_1657 player = client.field_1724;
        class_1297 aimed = client.field_1692;
        float cooldown = player.method_7261(0.0F);

        if (aimed instanceof class_1309 target && target != player) {
            double distance = player.method_5739(target);
            double targetSpeed = target.method_18798().method_37267();
            // A crit window needs the player to be off the ground, moving down faster than 0.05
            // and to have field_6017 above 0.1.
            boolean critWindow = !player.method_24828() && player.method_18798().field_1351 < -0.05 && player.field_6017 > 0.1F;
            boolean sprintReset = player.method_5624() && cooldown >= 0.85F;
            // The hit reset is counted as ready when the target's field_6235 is 2 or less.
            boolean hitReset = target.field_6235 <= 2;
            int hitProbability = hitProbability(cooldown, distance, targetSpeed, critWindow, sprintReset, hitReset);

            // Score bands: 80 and up uses accentColor with 5 px gaps and 8 px arms. 55–79 uses
            // yellow, and lower scores use dangerColor, both with 7 px gaps and 5 px arms.
            int color = hitProbability >= 80 ? gui.accentColor : hitProbability >= 55 ? 0xFFD166 : gui.dangerColor;
            int centerX = screenWidth / 2;
            int centerY = screenHeight / 2;
            // Near-opaque alpha only when the score band, the crit window and the reset all agree;
            // otherwise the marks are drawn more transparent.
            int alpha = hitProbability >= 80 && critWindow && hitReset ? 0xF5 : 0xB9;
            int gap = hitProbability >= 80 ? 5 : 7;
            int length = hitProbability >= 80 ? 8 : 5;

            context.method_25294(centerX - gap - length, centerY - 1, centerX - gap, centerY + 1, HudRenderKit.argb(alpha, color)); // Left
            context.method_25294(centerX + gap, centerY - 1, centerX + gap + length, centerY + 1, HudRenderKit.argb(alpha, color)); // Right
            // The top arm reports the crit window on its own, and the bottom arm reports either
            // reset. This lets each condition be read apart from the overall color.
            context.method_25294(centerX - 1, centerY - gap - length, centerX + 1, centerY - gap, HudRenderKit.argb(alpha, critWindow ? gui.accentColor : gui.mutedTextColor)); // Top
            context.method_25294(centerX - 1, centerY + gap, centerX + 1, centerY + gap + length, HudRenderKit.argb(alpha, sprintReset || hitReset ? gui.accentColor : gui.mutedTextColor)); // Bottom

            // The center dot requires a stricter score (88) and a cooldown of at least 0.92 on top
            // of the crit window and the hit reset.
            if (hitProbability >= 88 && critWindow && cooldown >= 0.92F && hitReset) {
                context.method_25294(centerX - 1, centerY - 1, centerX + 2, centerY + 2, HudRenderKit.argb(0xF5, gui.accentColor));
            }
        } else if (!player.method_24828() && player.method_18798().field_1351 < -0.05) {
            context.method_25294(screenWidth / 2 - 8, screenHeight / 2 - 1, screenWidth / 2 - 6, screenHeight / 2 + 1, 0xFFFFFF00); // Left
            context.method_25294(screenWidth / 2 + 6, screenHeight / 2 - 1, screenWidth / 2 + 8, screenHeight / 2 + 1, 0xFFFFFF00); // Right
        }

        // The shield ring shows for 5 s after notifyShieldBreak whether or not anything is aimed
        // at.
        if (enemyShieldTarget != null && System.currentTimeMillis() - enemyShieldBreakTime < 5000) {
            int centerX = screenWidth / 2;
            int centerY = screenHeight / 2;
            context.method_49601(centerX - 12, centerY - 12, 24, 24, HudRenderKit.argb(0xD2, 0xFFAA33));
        }
    }

    /**
     * Starts from 25 and adds or subtracts weighted factors, then rounds and clamps the result to
     * 0–100. The distance term falls from 24 to 0 between 2.4 and about 3.73 blocks, and past 4.2
     * a further 35 is subtracted. Trace: cooldown 1.0 gives +35, distance 3.0 gives +13.2, crit
     * +14, sprint +6, reset +8 and speed 0.1 gives −1.8, for 99.4, which rounds to 99. The raw
     * maximum is 112, so the clamp matters.
     */
    private static int hitProbability(float cooldown, double distance, double targetSpeed, boolean critWindow, boolean sprintReset, boolean hitReset) {
        double score = 25.0;
        score += Math.min(35.0, cooldown * 35.0);
        score += Math.max(0.0, 24.0 - Math.max(0.0, distance - 2.4) * 18.0);
        score += critWindow ? 14.0 : -12.0;
        score += sprintReset ? 6.0 : 0.0;
        score += hitReset ? 8.0 : -10.0;
        score -= Math.min(18.0, targetSpeed * 18.0);
        if (distance > 4.2) score -= 35.0;
        return Math.max(0, Math.min(100, (int) Math.round(score)));
    }

    private static void renderOffScreenPointer(class_332 context, class_310 client) {
        // Skipped when nothing is stored, when the target's method_5805 returns false, or when
        // more than 10 s have passed since the last record.
        if (lastAttackedTarget == null || !lastAttackedTarget.method_5805() || (System.currentTimeMillis() - lastAttackTime > 10000)) return;
        // Unit vector from the player's eye position to a point 1.5 above the target's position.
        class_243 dir = lastAttackedTarget.method_19538().method_1031(0, 1.5, 0).method_1020(client.field_1724.method_33571()).method_1029();
        // A dot product above 0.75 means the target is within about 41° of the look direction, so
        // no arrow is needed.
        if (client.field_1724.method_5828(1.0F).method_1026(dir) > 0.75) return;
        // The world angle from atan2(z, x) minus (yaw + 90)° gives the target's bearing relative
        // to where the player faces.
        double angle = Math.atan2(dir.field_1350, dir.field_1352) - Math.toRadians(client.field_1724.method_36454() + 90);
        int centerX = client.method_22683().method_4486() / 2;
        int centerY = client.method_22683().method_4502() / 2;
        // The arrow sits on a 65 px circle around the screen center: ahead on top, right on the
        // right. The -4 roughly centers the glyph.
        context.method_25303(client.field_1772, "^", centerX + (int) (Math.sin(angle) * 65) - 4, centerY - (int) (Math.cos(angle) * 65) - 4, 0xFF5555);
    }

    private static void drawResourceIcon(class_332 context, class_310 client, class_1799 stack, int count, int x, int y, int color) {
        HudRenderKit.drawItem(context, client, stack, x, y, 1.0F);
        // Counts above 99 are shown as "99+" so the number fits under a 16 px icon.
        String value = count > 99 ? "99+" : String.valueOf(count);
        context.method_25303(client.field_1772, value, x + 7, y + 14, color);
        // Zero or negative counts dim the icon and frame it in dangerColor.
        if (count <= 0) {
            context.method_25294(x, y, x + 16, y + 16, HudRenderKit.argb(0x5F, 0x000000));
            context.method_49601(x - 1, y - 1, 18, 18, HudRenderKit.argb(0xBE, AmodConfig.data().gui.dangerColor));
        }
    }

    private static void drawTargetStack(class_332 context, class_310 client, class_1799 stack, int x, int y) {
        // An empty slot still gets a faint 18 px frame, so the gear row keeps fixed spacing.
        if (stack.method_7960()) {
            context.method_49601(x, y, 18, 18, HudRenderKit.argb(0x46, AmodConfig.data().gui.mutedTextColor));
            return;
        }

        HudRenderKit.drawItem(context, client, stack, x + 1, y + 1, 0.92F);
        int durability = HudRenderKit.durabilityPercent(stack);
        // A negative percent skips the bar; the bar sits just under the 16 px item.
        if (durability >= 0) {
            HudRenderKit.durabilityBar(context, x + 1, y + 17, 16, durability);
        }

        String enchants = getShortEnchants(stack, client);
        if (!enchants.isBlank()) {
            // The abbreviations are trimmed to 17 px, the width of one slot.
            context.method_25303(client.field_1772, client.field_1772.method_27523(enchants.trim(), 17), x, y + 19, AmodConfig.data().gui.accentColor);
        }
    }

    private static String getShortEnchants(class_1799 stack, class_310 client) {
        class_9304 ench = stack.method_57824(class_9334.field_49633);
        // Returns "" when the stack has no enchantment component, the component is empty, or there
        // is no world to resolve ids.
        if (ench == null || ench.method_57543() || client.field_1687 == null) return "";
        StringBuilder builder = new StringBuilder();
        ench.method_57539().forEach(entry -> {
            class_2960 id = MinecraftVersionCompat.registryId(client.field_1687.method_30349(), class_7924.field_41265, entry.getKey().comp_349());
            // Entries whose id does not resolve are skipped.
            if (id == null) return;
            String path = id.method_12832();
            int level = entry.getIntValue();
            // Matching is by substring of the id path, so "fire_protection" also yields a P. Each
            // matching enchantment appends its letter, level and a space in iteration order, and
            // any other enchantment adds nothing.
            if (path.contains("protection")) builder.append("P").append(level).append(' ');
            if (path.contains("sharpness")) builder.append("S").append(level).append(' ');
            if (path.contains("unbreaking")) builder.append("U").append(level).append(' ');
        });
        return builder.toString();
    }

    private static boolean shouldHideForVanillaHud(class_310 client) {
        // With safe mode on, the whole HUD is hidden while method_1434 of field_1907 returns true.
        return AmodConfig.data().gui.vanillaHudSafeMode && client.field_1690.field_1907.method_1434();
    }

    private static void drawHudAuthor(class_332 context, class_310 client, int x, int y, int width) {
        if (!AmodConfig.data().gui.showAuthorMarks) return;
        String author = client.field_1772.method_27523("Mod By ExampleAuthor", width);
        context.method_25303(client.field_1772, author, x, y, AmodConfig.data().gui.mutedTextColor);
    }

    private static void drawHudPanel(class_332 context, int x, int y, int width, int height, AmodConfig.GuiOptions gui) {
        // Style 1 is a flat translucent fill with no frame or brackets. Style 2 adds a shadow
        // offset by 2 px under the normal panel, and any other value draws the normal panel alone.
        if (gui.hudStyle == 1) {
            context.method_25294(x, y, x + width, y + height, argb(0x46, gui.panelColor));
            return;
        }

        if (gui.hudStyle == 2) {
            context.method_25294(x + 2, y + 2, x + width + 2, y + height + 2, argb(0x46, 0x000000));
        }

        context.method_25294(x, y, x + width, y + height, argb(0x77, gui.panelColor));
        if (gui.hudPanelFrames) {
            context.method_49601(x, y, width, height, argb(0xFF, gui.accentColor));
            // Brackets are drawn only on panels wider than 24 and taller than 18, so the 16 px
            // radar panel and a one-line stats panel get none.
            if (gui.cornerBrackets && width > 24 && height > 18) {
                // Each bracket is two 9 px strokes, one at the top-left corner and one at the
                // bottom-right corner.
                context.method_25294(x, y, x + 9, y + 1, argb(0xFF, gui.accentColor));
                context.method_25294(x, y, x + 1, y + 9, argb(0xFF, gui.accentColor));
                context.method_25294(x + width - 9, y + height - 1, x + width, y + height, argb(0xFF, gui.accentColor));
                context.method_25294(x + width - 1, y + height - 9, x + width, y + height, argb(0xFF, gui.accentColor));
            }
        }
    }

    /**
     * Masks alpha to 8 bits and rgb to 24 bits, so argb(0x46, 0x123456) gives 0x46123456 and an
     * alpha of 0x146 still yields 0x46.
     */
    private static int argb(int alpha, int rgb) {
        return ((alpha & 0xFF) << 24) | (rgb & 0x00FFFFFF);
    }
}
