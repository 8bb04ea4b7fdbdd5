/*
 * Drives and draws a set of optional HUD widgets: tick updates the hit combo, the vanilla hitbox
 * and chunk-border toggles and friend glow and teams, while render draws each enabled widget every
 * frame. State is kept in static fields: tickCombo writes combo and lastComboAt, which renderCombo
 * and combo() read, and POTION_SNAPSHOTS persists across frames so that effects which have ended
 * can fade out before removal. Each widget checks its own FeatureModule and config flags, sizes a
 * panel and positions it with HudRenderKit.safeX/safeY. It then draws inside
 * HudRenderKit.withScale.
 */
package pl.ralletra.hud;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_268;
import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3965;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;
import pl.ralletra.module.FeatureModule;
import pl.ralletra.screen.GuiTools;
import pl.ralletra.util.MinecraftVersionCompat;

public final class ExtendedHudOverlay {
    /**
     * Attack key state from the previous tick, so that holding the key counts as one hit and not
     * one per tick.
     */
    private static boolean attackPressed;
    private static int combo;
    /**
     * Wall-clock milliseconds of the last counted hit, compared against ecombo.resetMs both when
     * counting and when expiring the combo.
     */
    private static long lastComboAt;
    /**
     * The state this class last put the vanilla chunk-border toggle into; it starts false, so an
     * enabled config flips it on the first tick.
     */
    private static boolean chunkBordersActive;
    /**
     * Last non-zero combo, kept so that the fade-out can still show the number after combo has
     * dropped to 0.
     */
    private static int lastAnimatedCombo;
    /**
     * Keyed by potionKey; an entry outlives its effect until its fade-out animation finishes in
     * renderPotionHud.
     */
    private static final Map<String, PotionSnapshot> POTION_SNAPSHOTS = new LinkedHashMap<>();

    private ExtendedHudOverlay() {
    }

    public static void tick(class_310 client) {
        if (client == null) {
            return;
        }
        // The four sub-ticks touch separate state, so their order does not matter.
        tickCombo(client);
        tickHitboxes(client);
        tickChunkBorders(client);
        tickFriends(client);
    }

    public static void render(class_332 context) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || client.field_1687 == null || client.field_1690.field_1842) {
            return;
        }
        // Saturation is drawn before the modHudEnabled check, so it still shows when the rest of
        // the mod HUD is switched off.
        renderSaturation(context, client);
        if (!AmodConfig.data().gui.modHudEnabled) {
            return;
        }
        renderArmorHud(context, client);
        renderPotionHud(context, client);
        renderBlockOverlay(context, client);
        renderCombo(context, client);
        renderClickDelay(context, client);
        renderFriendList(context, client);
        renderHitboxViewer(context, client);
    }

    /**
     * Returns the count as last set by tickCombo; it is 0 while ECOMBO is off or after the reset
     * window has passed.
     */
    public static int combo() {
        return combo;
    }

    private static void tickCombo(class_310 client) {
        if (!AmodConfig.isEnabled(FeatureModule.ECOMBO) || client.field_1724 == null) {
            combo = 0;
            attackPressed = false;
            return;
        }
        boolean pressed = client.field_1690.field_1886.method_1434();
        // Count a hit on the rising edge of the attack key while aiming at a living entity
        if (pressed && !attackPressed && client.field_1692 instanceof class_1309 target && target != client.field_1724) {
            long now = System.currentTimeMillis();
            // With resetMs 1000, hits at 0 ms and 700 ms give combo 2, and a hit at 1800 ms first
            // resets to 0 and then counts 1.
            if (now - lastComboAt > AmodConfig.data().ecombo.resetMs) {
                combo = 0;
            }
            combo++;
            lastComboAt = now;
        }
        // Stored on every tick, even without a target, so a press that began off-target is not
        // counted when the aim later moves onto an entity.
        attackPressed = pressed;
        // Expires the combo without any new hit, so the HUD drops to 0 once resetMs has passed
        // since the last hit.
        if (combo > 0 && System.currentTimeMillis() - lastComboAt > AmodConfig.data().ecombo.resetMs) {
            combo = 0;
        }
    }

    private static void tickHitboxes(class_310 client) {
        boolean enabled = AmodConfig.isEnabled(FeatureModule.EHITBOXES) && AmodConfig.data().ehitboxes.vanillaHitboxes;
        // Pushed on every tick, so the config value overrides any other change to this setting by
        // the next tick.
        client.method_1561().method_3955(enabled);
    }

    private static void tickChunkBorders(class_310 client) {
        boolean desired = AmodConfig.isEnabled(FeatureModule.ECHUNKS) && AmodConfig.data().echunks.vanillaChunkBorders;
        // The call below only toggles, so it must run only when the wanted state differs from the
        // recorded one, or the borders would flip every tick.
        if (desired == chunkBordersActive) {
            return;
        }
        // Vanilla only exposes a toggle, so flip it when the wanted state changes
        client.field_1709.method_3713();
        chunkBordersActive = desired;
    }

    private static void tickFriends(class_310 client) {
        if (!AmodConfig.isEnabled(FeatureModule.EFRIENDS) || !AmodConfig.data().efriends.highlight || client.field_1687 == null) {
            return;
        }
        // The own player is skipped; every other player whose name is a friend gets glow set and
        // team membership applied again on each tick.
        for (class_1657 player : client.field_1687.method_18456()) {
            if (player != client.field_1724 && AmodConfig.isFriendName(player.method_5477().getString())) {
                player.method_5834(true);
                applyFriendTeam(client, player);
            }
        }
    }

    private static void applyFriendTeam(class_310 client, class_1657 player) {
        if (client.field_1687 == null) {
            return;
        }
        String name = player.method_5477().getString();
        // Name is built from the low 24 bits of the friend color in unpadded lowercase hex, so
        // 0x7DE2D1 gives "amod_friend_7de2d1" and friends sharing a color share one team.
        String teamName = "amod_friend_" + Integer.toHexString(AmodConfig.friendColor(name) & 0xFFFFFF);
        class_269 scoreboard = client.field_1687.method_8428();
        class_268 team = scoreboard.method_1153(teamName);
        // The team is created and colored only once; later calls reuse it under the same name.
        if (team == null) {
            team = scoreboard.method_1171(teamName);
            team.method_1141(nearestFormatting(AmodConfig.friendColor(name)));
        }
        // Adds the player's name to the team on every call, including when it is already a member.
        scoreboard.method_1172(name, team);
    }

    private static void renderArmorHud(class_332 context, class_310 client) {
        if (!AmodConfig.isEnabled(FeatureModule.EARMORHUD) || !AmodConfig.data().earmorhud.hudVisible) {
            return;
        }
        AmodConfig.EArmorHudOptions cfg = AmodConfig.data().earmorhud;
        List<ItemSlot> slots = new ArrayList<>();
        if (cfg.showHeldItems) {
            slots.add(new ItemSlot("main", client.field_1724.method_6047()));
            slots.add(new ItemSlot("off", client.field_1724.method_6079()));
        }
        if (cfg.showArmor) {
            slots.add(new ItemSlot("head", client.field_1724.method_6118(class_1304.field_6169)));
            slots.add(new ItemSlot("chest", client.field_1724.method_6118(class_1304.field_6174)));
            slots.add(new ItemSlot("legs", client.field_1724.method_6118(class_1304.field_6172)));
            slots.add(new ItemSlot("feet", client.field_1724.method_6118(class_1304.field_6166)));
        }
        if (slots.isEmpty()) {
            return;
        }
        boolean clean = AmodConfig.data().client.cleanItemHud;
        float scale = HudRenderKit.scale(client, cfg.hudScale);
        // Clean mode uses one column, otherwise up to three; with 6 slots that gives 3 columns and
        // rows (6+2)/3 = 2, so width 100 and height 10+62+7 = 79 with the cooldown bar.
        int columns = clean ? 1 : Math.min(3, Math.max(1, slots.size()));
        int rows = (slots.size() + columns - 1) / columns;
        int width = 10 + columns * 30;
        int height = 10 + rows * 31 + (cfg.showCooldown ? 7 : 0);
        // Position comes from the configured coordinate together with the size after scaling, so
        // the scale affects placement as well as drawing.
        int x = HudRenderKit.safeX(client, cfg.hudX, HudRenderKit.scaledSize(width, scale));
        int y = HudRenderKit.safeY(client, cfg.hudY, HudRenderKit.scaledSize(height, scale));
        HudRenderKit.withScale(context, x, y, scale, () -> {
            if (!clean) {
                HudRenderKit.panel(context, 0, 0, width, height, AmodConfig.data().gui.accentColor, 0.92f);
            }
            for (int i = 0; i < slots.size(); i++) {
                // Slots fill row by row: index 4 with 3 columns lands in column 1 of row 1.
                int slotX = 6 + (i % columns) * 30;
                int slotY = 6 + (i / columns) * 31;
                drawItemSlot(context, client, slots.get(i), slotX, slotY, cfg.showEnchants);
            }
            if (cfg.showCooldown) {
                float cooldown = client.field_1724.method_7261(0.0F);
                // The bar switches to the accent color once the cooldown reaches 0.98, otherwise
                // it uses a fixed amber.
                HudRenderKit.cooldownBar(context, 6, height - 6, width - 12, 3, cooldown, cooldown >= 0.98F ? AmodConfig.data().gui.accentColor : 0xFFD166);
            }
        });
    }

    private static void renderPotionHud(class_332 context, class_310 client) {
        if (!AmodConfig.isEnabled(FeatureModule.EPOTIONS) || !AmodConfig.data().epotions.hudVisible) {
            return;
        }
        AmodConfig.EPotionsOptions cfg = AmodConfig.data().epotions;
        // Copied before sorting so the collection returned by the player is not reordered.
        List<class_1293> effects = new ArrayList<>(client.field_1724.method_6026());
        effects.sort(Comparator.comparingInt(class_1293::method_5584));
        Map<String, class_1293> active = new LinkedHashMap<>();
        for (class_1293 effect : effects) {
            // Ambient effects are included only when showAmbient is set.
            if (!effect.method_5591() || cfg.showAmbient) {
                String key = potionKey(effect);
                active.put(key, effect);
                // A snapshot is created once per key and then refreshed each frame, which also
                // marks it active.
                POTION_SNAPSHOTS.computeIfAbsent(key, ignored -> new PotionSnapshot(effect.method_5579())).update(effect);
            }
        }
        // Snapshots whose effect was not seen this frame become inactive but stay in the map until
        // their fade ends below.
        for (Map.Entry<String, PotionSnapshot> entry : POTION_SNAPSHOTS.entrySet()) {
            entry.getValue().active = active.containsKey(entry.getKey());
        }
        if (POTION_SNAPSHOTS.isEmpty()) {
            return;
        }
        List<Map.Entry<String, PotionSnapshot>> visible = new ArrayList<>(POTION_SNAPSHOTS.entrySet());
        // Sorted by the stored duration, so a fading row keeps the place of its last known
        // duration.
        visible.sort(Comparator.comparingInt(entry -> entry.getValue().duration));
        boolean clean = AmodConfig.data().client.cleanItemHud;
        float scale = HudRenderKit.scale(client, cfg.hudScale);
        int rowHeight = cfg.compact ? 20 : 24;
        int width = clean ? 72 : (cfg.compact ? 96 : 122);
        // Height counts fading rows as well; three compact rows give 8 + 3*20 = 68.
        int height = 8 + visible.size() * rowHeight;
        int x = HudRenderKit.safeX(client, cfg.hudX, HudRenderKit.scaledSize(width, scale));
        int y = HudRenderKit.safeY(client, cfg.hudY, HudRenderKit.scaledSize(height, scale));
        HudRenderKit.withScale(context, x, y, scale, () -> {
            if (!clean) {
                HudRenderKit.panel(context, 0, 0, width, height, 0xB8FFF4, 0.88f);
            }
            int row = 0;
            for (Iterator<Map.Entry<String, PotionSnapshot>> iterator = visible.iterator(); iterator.hasNext(); ) {
                Map.Entry<String, PotionSnapshot> entry = iterator.next();
                PotionSnapshot snapshot = entry.getValue();
                // The signature changes each second and on amplifier or ambient changes, so the
                // animation sees the row as changed when the shown value changes.
                HudRenderKit.Anim anim = HudRenderKit.anim("potion." + entry.getKey(), snapshot.active, snapshot.signature());
                // Expired effects fade out before their snapshot is dropped
                if (!snapshot.active && anim.alpha() <= 0.04f) {
                    // Removal is on the map while the iteration is over the separate list copy,
                    // and a removed row does not advance row, so the rows below close the gap.
                    POTION_SNAPSHOTS.remove(entry.getKey());
                    continue;
                }
                // Only fading rows are offset by the slide value.
                int rowY = 5 + row * rowHeight + (snapshot.active ? 0 : anim.slide());
                int color = snapshot.ambient ? AmodConfig.data().gui.mutedTextColor : AmodConfig.data().gui.textColor;
                MinecraftVersionCompat.drawSprite(context, 6, rowY, 18, 18, client.method_18505().method_18663(snapshot.effect));
                // Alpha from the animation (0 to 1) is scaled to 0-255 for the text color.
                context.method_25303(client.field_1772, formatPotionDuration(snapshot.duration), 29, rowY + 2, HudRenderKit.argb(Math.round(255f * anim.alpha()), color));
                if (cfg.showAmplifier && snapshot.amplifier > 0) {
                    context.method_25303(client.field_1772, roman(snapshot.amplifier + 1), 15, rowY + 10, HudRenderKit.argb(Math.round(255f * anim.alpha()), AmodConfig.data().gui.accentColor));
                }
                row++;
            }
        });
    }

    private static void renderBlockOverlay(class_332 context, class_310 client) {
        if (!AmodConfig.isEnabled(FeatureModule.EBLOCKOVERLAY) || !AmodConfig.data().eblockoverlay.hudVisible || client.field_1765 == null || client.field_1765.method_17783() != class_239.class_240.field_1332) {
            return;
        }
        AmodConfig.EBlockOverlayOptions cfg = AmodConfig.data().eblockoverlay;
        // The cast relies on the hit-type check above having matched field_1332.
        class_2338 pos = ((class_3965) client.field_1765).method_17777();
        String block = client.field_1687.method_8320(pos).method_26204().method_9518().getString();
        // Anchored 14 pixels right of and below the screen center instead of using a configured
        // position.
        int x = client.method_22683().method_4486() / 2 + 14;
        int y = client.method_22683().method_4502() / 2 + 14;
        // At least 128 wide, otherwise the block name width plus 12 pixels of padding.
        int width = Math.max(128, client.field_1772.method_1727(block) + 12);
        if (cfg.gradient) {
            // Panel height is 39 with the coordinates line and 28 without it; the same choice is
            // repeated for the fill and the outline.
            GuiTools.drawGradientRect(context, x, y, width, cfg.showCoordinates ? 39 : 28, 150, cfg.gradientStartColor, cfg.gradientEndColor, false);
        } else {
            context.method_25294(x, y, x + width, y + (cfg.showCoordinates ? 39 : 28), argb(135, cfg.color));
        }
        context.method_49601(x, y, width, cfg.showCoordinates ? 39 : 28, argb(220, cfg.color));
        context.method_25303(client.field_1772, block, x + 6, y + 5, AmodConfig.data().gui.textColor);
        // Optional lines stack 10 pixels apart, so distance moves down one line when coordinates
        // are shown.
        int lineY = y + 16;
        if (cfg.showCoordinates) {
            context.method_25303(client.field_1772, pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260(), x + 6, lineY, AmodConfig.data().gui.mutedTextColor);
            lineY += 10;
        }
        if (cfg.showDistance) {
            // Distance is from field_1724's position to the vector built from the block position.
            double distance = client.field_1724.method_19538().method_1022(class_243.method_24953(pos));
            context.method_25303(client.field_1772, AmodI18n.tr("hud.ext.distance", distance), x + 6, lineY, AmodConfig.data().gui.accentColor);
        }
    }

    private static void renderCombo(class_332 context, class_310 client) {
        if (!AmodConfig.isEnabled(FeatureModule.ECOMBO) || !AmodConfig.data().ecombo.hudVisible) {
            return;
        }
        // Records the live count so that the number stays visible while fading after a reset.
        if (combo > 0) {
            lastAnimatedCombo = combo;
        }
        if (lastAnimatedCombo <= 0) {
            return;
        }
        // The animation is active while a combo is running and is keyed by the shown number.
        HudRenderKit.Anim anim = HudRenderKit.anim("combo", combo > 0, String.valueOf(lastAnimatedCombo));
        // After a reset, the number is cleared only once the fade is almost invisible.
        if (combo <= 0 && anim.alpha() <= 0.04f) {
            lastAnimatedCombo = 0;
            return;
        }
        // Five or more hits switch the panel and number to the danger color.
        int color = lastAnimatedCombo >= 5 ? AmodConfig.data().gui.dangerColor : AmodConfig.data().gui.accentColor;
        float scale = HudRenderKit.scale(client, AmodConfig.data().ecombo.hudScale);
        int width = 50;
        int height = 24;
        int x = HudRenderKit.safeX(client, AmodConfig.data().ecombo.hudX, HudRenderKit.scaledSize(width, scale));
        int y = HudRenderKit.safeY(client, AmodConfig.data().ecombo.hudY, HudRenderKit.scaledSize(height, scale));
        // The slide offset is applied only while fading out.
        HudRenderKit.withScale(context, x, y + (combo > 0 ? 0 : anim.slide()), scale, () -> {
            HudRenderKit.panel(context, 0, 0, width, height, color, anim.alpha());
            // Translating to (12,12), scaling and translating back makes the icon scale around
            // that point; the pop keeps the number text unscaled.
            context.method_51448().method_22903();
            context.method_51448().method_46416(12.0f, 12.0f, 0.0f);
            context.method_51448().method_22905(anim.scale(), anim.scale(), 1.0f);
            context.method_51448().method_46416(-12.0f, -12.0f, 0.0f);
            HudRenderKit.swordIcon(context, 5, 4, color);
            context.method_51448().method_22909();
            context.method_25303(client.field_1772, String.valueOf(lastAnimatedCombo), 25, 8, HudRenderKit.argb(Math.round(255f * anim.alpha()), color));
        });
    }

    private static void renderClickDelay(class_332 context, class_310 client) {
        if (!AmodConfig.isEnabled(FeatureModule.ECLICKDELAY) || !AmodConfig.data().eclickdelay.hudVisible) {
            return;
        }
        float cooldown = client.field_1724.method_7261(0.0F);
        // Falls back to the off-hand stack when the main hand is empty.
        class_1799 stack = client.field_1724.method_6047().method_7960() ? client.field_1724.method_6079() : client.field_1724.method_6047();
        float scale = HudRenderKit.scale(client, AmodConfig.data().eclickdelay.hudScale);
        int width = 30;
        int height = 30;
        int x = HudRenderKit.safeX(client, AmodConfig.data().eclickdelay.hudX, HudRenderKit.scaledSize(width, scale));
        int y = HudRenderKit.safeY(client, AmodConfig.data().eclickdelay.hudY, HudRenderKit.scaledSize(height, scale));
        int color = cooldown >= 0.98F ? AmodConfig.data().gui.accentColor : 0xFFD166;
        HudRenderKit.withScale(context, x, y, scale, () -> {
            if (!AmodConfig.data().client.cleanItemHud) {
                HudRenderKit.panel(context, 0, 0, width, height, color, 0.90f);
            }
            if (!stack.method_7960()) {
                HudRenderKit.drawItem(context, client, stack, 7, 5, 1.0f);
                // Shades the part of the 16-pixel icon that is still blocked: a cooldown of 0.25
                // gives round(0.75*16) = 12 pixels, and a cooldown of 1 or more gives none.
                int blocked = Math.round((1.0f - Math.min(1.0f, cooldown)) * 16.0f);
                if (blocked > 0) {
                    context.method_25294(7, 5, 23, 5 + blocked, HudRenderKit.argb(105, 0x000000));
                }
            } else {
                HudRenderKit.swordIcon(context, 7, 6, color);
            }
            HudRenderKit.cooldownBar(context, 5, 24, 20, 3, cooldown, color);
        });
    }

    private static void renderSaturation(class_332 context, class_310 client) {
        if (!AmodConfig.isEnabled(FeatureModule.ECODER) || !AmodConfig.data().ecoder.saturation || !AmodConfig.data().client.saturationHud) {
            return;
        }
        float saturation = client.field_1724.method_7344().method_7589();
        // Nothing is drawn at zero or negative saturation.
        if (saturation <= 0.0F) {
            return;
        }
        int centerX = client.method_22683().method_4486() / 2;
        int y = client.method_22683().method_4502() - 39;
        // Below 3 points the color turns orange, otherwise amber.
        int color = saturation < 3.0F ? 0xFF8C2F : 0xFFD166;
        // Ten icons of 2 points each, drawn right to left from centerX+91; saturation 5 gives full
        // icons at i=0 and i=1, a 4-pixel half icon at i=2, and nothing from i=3 on.
        for (int i = 0; i < 10; i++) {
            float iconValue = saturation - i * 2.0F;
            if (iconValue <= 0.0F) {
                continue;
            }
            int x = centerX + 91 - i * 8;
            int fillWidth = iconValue >= 2.0F ? 7 : 4;
            context.method_49601(x, y, 8, 8, HudRenderKit.argb(130, color));
            context.method_25294(x + 1, y + 6, x + 1 + fillWidth, y + 8, HudRenderKit.argb(210, color));
            if (iconValue >= 2.0F) {
                context.method_25294(x + 1, y + 1, x + 7, y + 2, HudRenderKit.argb(85, color));
            }
        }
    }

    private static void drawItemSlot(class_332 context, class_310 client, ItemSlot slot, int x, int y, boolean showEnchants) {
        class_1799 stack = slot.stack();
        // The animation key is per slot, active while the slot holds an item, with the item
        // signature so that swaps and damage count as changes.
        HudRenderKit.Anim anim = HudRenderKit.anim("armor." + slot.key(), !stack.method_7960(), itemSignature(stack));
        int frameColor = stack.method_7960() ? AmodConfig.data().gui.mutedTextColor : AmodConfig.data().gui.accentColor;
        boolean clean = AmodConfig.data().client.cleanItemHud;
        if (!clean) {
            context.method_49601(x - 2, y - 2, 22, 28, HudRenderKit.argb(stack.method_7960() ? 90 : 165, frameColor));
        }
        if (stack.method_7960()) {
            if (!clean) {
                context.method_25294(x + 5, y + 5, x + 11, y + 11, HudRenderKit.argb(65, frameColor));
            }
            return;
        }
        // Clean mode draws the item fixed, without the slide and scale animation.
        HudRenderKit.drawItem(context, client, stack, x, clean ? y : y + anim.slide() / 2, clean ? 1.0f : anim.scale());
        int durability = HudRenderKit.durabilityPercent(stack);
        // A negative percentage from durabilityPercent means no percent text and no bar are drawn.
        if (durability >= 0) {
            int color = HudRenderKit.durabilityColor(durability);
            context.method_25303(client.field_1772, durability + "%", x + 1, y + 9, color);
            HudRenderKit.durabilityBar(context, x, y + 18, 18, durability);
        }
        if (showEnchants) {
            String enchants = shortEnchants(stack, client);
            if (!enchants.isBlank()) {
                // Only the first two enchant tokens are shown, each cut to 28 pixels: the first at
                // x in the accent color, the second at x+14 in amber.
                String[] parts = enchants.split(" ");
                String first = client.field_1772.method_27523(parts[0], 28);
                context.method_25303(client.field_1772, first, x, y + 21, AmodConfig.data().gui.accentColor);
                if (parts.length > 1) {
                    context.method_25303(client.field_1772, client.field_1772.method_27523(parts[1], 28), x + 14, y + 21, 0xFFD166);
                }
            }
        }
    }
    /**
     * Combines item id, count, damage and the enchantment component, so any change in these alters
     * the signature.
     */
    private static String itemSignature(class_1799 stack) {
        if (stack.method_7960()) {
            return "empty";
        }
        return class_7923.field_41178.method_10221(stack.method_7909()) + ":" + stack.method_7947() + ":" + stack.method_7919() + ":" + stack.method_57824(class_9334.field_49633);
    }

    /**
     * Uses the registry id when one is found, otherwise falls back to the effect's name text.
     */
    private static String potionKey(class_1293 effect) {
        class_2960 id = class_7923.field_41174.method_10221(effect.method_5579().comp_349());
        return id == null ? effect.method_5579().comp_349().method_5560().getString() : id.toString();
    }

    /**
     * Duration is in ticks at 20 per second; negative values or those beyond 72000 ticks (one
     * hour) show "--", 900 gives "45s" and 1250 gives "1:02".
     */
    private static String formatPotionDuration(int duration) {
        if (duration < 0 || duration > 72_000) {
            return "--";
        }
        int seconds = Math.max(0, duration / 20);
        if (seconds < 60) {
            return seconds + "s";
        }
        return (seconds / 60) + ":" + String.format(Locale.ROOT, "%02d", seconds % 60);
    }

    /**
     * Only 1 to 5 become numerals; any other value is printed in decimal.
     */
    private static String roman(int value) {
        return switch (value) {
            case 1 -> "I";
            case 2 -> "II";
            case 3 -> "III";
            case 4 -> "IV";
            case 5 -> "V";
            default -> String.valueOf(value);
        };
    }

    private static void renderFriendList(class_332 context, class_310 client) {
        if (!AmodConfig.isEnabled(FeatureModule.EFRIENDS) || !AmodConfig.data().efriends.showHudList) {
            return;
        }
        List<Line> lines = new ArrayList<>();
        for (class_1657 player : client.field_1687.method_18456()) {
            String name = player.method_5477().getString();
            if (player != client.field_1724 && AmodConfig.isFriendName(name)) {
                lines.add(new Line(name, AmodConfig.friendColor(name)));
            }
        }
        // The friend list uses a fixed position of (8, 474) and a user scale of 100 instead of
        // config values.
        drawLines(context, client, "EFriends", lines, 8, 474, 128, 0x7DE2D1, 100);
    }

    private static void renderHitboxViewer(class_332 context, class_310 client) {
        if (!AmodConfig.isEnabled(FeatureModule.EHITBOXVIEWER) || !AmodConfig.data().ehitboxviewer.hudVisible) {
            return;
        }
        class_1297 target = client.field_1692;
        if (target == null) {
            return;
        }
        class_238 box = target.method_5829();
        List<Line> lines = new ArrayList<>();
        lines.add(new Line(target.method_5864().method_5897().getString(), AmodConfig.data().gui.accentColor));
        // The three box dimensions are passed to the translated text.
        lines.add(new Line(AmodI18n.tr("hud.ext.hitbox_w", box.method_17939(), box.method_17940(), box.method_17941()), AmodConfig.data().gui.textColor));
        drawLines(context, client, "EHitboxViewer", lines, AmodConfig.data().ehitboxviewer.hudX, AmodConfig.data().ehitboxviewer.hudY, 164, 0x5AA9FF, AmodConfig.data().ehitboxviewer.hudScale);
    }
    /**
     * Sums the collection counts of every collector, skipping non-positive values such as the -1 a
     * bean returns when the count is undefined.
     */
    public static long gcCount() {
        long count = 0;
        for (GarbageCollectorMXBean bean : ManagementFactory.getGarbageCollectorMXBeans()) {
            long value = bean.getCollectionCount();
            if (value > 0) {
                count += value;
            }
        }
        return count;
    }

    private static void addItemLine(class_310 client, List<Line> lines, String label, class_1799 stack, boolean enchants) {
        if (stack.method_7960()) {
            return;
        }
        String item = stack.method_7964().getString();
        String durability = "";
        int color = AmodConfig.data().gui.textColor;
        if (stack.method_7963()) {
            // The max is clamped to 1 to avoid division by zero; with max 250 and damage 200, left
            // is 50 and percent is 20, which is below 25 and gives the danger color.
            int max = Math.max(1, stack.method_7936());
            int left = max - stack.method_7919();
            int percent = Math.max(0, left * 100 / max);
            durability = " " + percent + "%";
            color = percent < 25 ? AmodConfig.data().gui.dangerColor : (percent < 55 ? 0xFFD166 : AmodConfig.data().gui.accentColor);
        }
        // With enchants on, an empty shortEnchants result still leaves a trailing space.
        String suffix = enchants ? " " + shortEnchants(stack, client) : "";
        lines.add(new Line(label + ": " + item + durability + suffix, color));
    }

    /**
     * Builds tokens of the first three characters of the enchantment id path plus its level, so
     * sharpness at level 5 gives "sha5". It returns "" when there is no component, the component
     * is empty or there is no world.
     */
    private static String shortEnchants(class_1799 stack, class_310 client) {
        class_9304 enchantments = stack.method_57824(class_9334.field_49633);
        if (enchantments == null || enchantments.method_57543() || client.field_1687 == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        enchantments.method_57539().forEach(entry -> {
            class_2960 id = MinecraftVersionCompat.registryId(client.field_1687.method_30349(), class_7924.field_41265, entry.getKey().comp_349());
            if (id != null) {
                builder.append(id.method_12832(), 0, Math.min(3, id.method_12832().length())).append(entry.getIntValue()).append(' ');
            }
        });
        return builder.toString().trim();
    }

    /**
     * 0 to 2 map to boots, legs and chest; any other value, negative included, gives "HELM".
     */
    private static String armorName(int slot) {
        return switch (slot) {
            case 0 -> "BOOTS";
            case 1 -> "LEGS";
            case 2 -> "CHEST";
            default -> "HELM";
        };
    }

    /**
     * Width is the larger of minWidth and the longest line plus 12, capped at 260, and height is
     * 17 plus 10 per line; two lines give 37. Each line is trimmed to the panel width minus 10.
     */
    private static void drawLines(class_332 context, class_310 client, String title, List<Line> lines, int wantedX, int wantedY, int minWidth, int frameColor, int userScale) {
        if (lines.isEmpty()) {
            return;
        }
        int width = minWidth;
        for (Line line : lines) {
            width = Math.max(width, client.field_1772.method_1727(line.text) + 12);
        }
        width = Math.min(260, width);
        int height = 17 + lines.size() * 10;
        // width is reassigned above, so this final copy is what the lambda can capture.
        int panelWidth = width;
        float scale = HudRenderKit.scale(client, userScale);
        int x = HudRenderKit.safeX(client, wantedX, HudRenderKit.scaledSize(panelWidth, scale));
        int y = HudRenderKit.safeY(client, wantedY, HudRenderKit.scaledSize(height, scale));
        HudRenderKit.withScale(context, x, y, scale, () -> {
            panel(context, 0, 0, panelWidth, height, frameColor);
            context.method_25303(client.field_1772, title, 5, 4, frameColor);
            for (int i = 0; i < lines.size(); i++) {
                Line line = lines.get(i);
                context.method_25303(client.field_1772, client.field_1772.method_27523(line.text, panelWidth - 10), 5, 15 + i * 10, line.color);
            }
        });
    }

    /**
     * With animations on, the fill alpha pulses between 120 and 145 following a sine of time/300
     * ms (about 1.9 s per cycle); otherwise it stays 135. The frame is drawn only when
     * hudPanelFrames is set.
     */
    private static void panel(class_332 context, int x, int y, int width, int height, int frameColor) {
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        int pulse = AmodConfig.isEnabled(FeatureModule.EANIMATIONS) && AmodConfig.data().eanimations.hudAnimations
                ? 120 + (int) (25 * ((Math.sin(System.currentTimeMillis() / 300.0) + 1.0) / 2.0))
                : 135;
        context.method_25294(x, y, x + width, y + height, argb(pulse, gui.panelColor));
        if (gui.hudPanelFrames) {
            context.method_49601(x, y, width, height, argb(230, frameColor));
        }
    }

    /**
     * Picks the formatting whose color has the smallest squared RGB distance to rgb; entries
     * without a color are skipped, the first one wins a tie, and field_1068 is returned if none
     * qualify.
     */
    private static class_124 nearestFormatting(int rgb) {
        class_124[] colors = {
                class_124.field_1074, class_124.field_1058, class_124.field_1077, class_124.field_1062,
                class_124.field_1079, class_124.field_1064, class_124.field_1065, class_124.field_1080,
                class_124.field_1063, class_124.field_1078, class_124.field_1060, class_124.field_1075,
                class_124.field_1061, class_124.field_1076, class_124.field_1054, class_124.field_1068
        };
        class_124 best = class_124.field_1068;
        int bestDistance = Integer.MAX_VALUE;
        for (class_124 formatting : colors) {
            Integer color = formatting.method_532();
            if (color == null) {
                continue;
            }
            int dr = ((rgb >> 16) & 0xFF) - ((color >> 16) & 0xFF);
            int dg = ((rgb >> 8) & 0xFF) - ((color >> 8) & 0xFF);
            int db = (rgb & 0xFF) - (color & 0xFF);
            int distance = dr * dr + dg * dg + db * db;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = formatting;
            }
        }
        return best;
    }

    private static int argb(int alpha, int rgb) {
        // Alpha is masked to 8 bits, so 256 wraps to 0, and any top byte in rgb is discarded.
        return ((alpha & 0xFF) << 24) | (rgb & 0xFFFFFF);
    }

    /**
     * The key becomes part of the "armor." animation key in drawItemSlot.
     */
    private record ItemSlot(String key, class_1799 stack) {
    }

    /**
     * Last seen values of one effect, kept so that a row can still be drawn while it fades after
     * the effect ends.
     */
    private static final class PotionSnapshot {
        private final class_6880<class_1291> effect;
        private int duration;
        private int amplifier;
        private boolean ambient;
        private boolean active;

        private PotionSnapshot(class_6880<class_1291> effect) {
            this.effect = effect;
        }

        /**
         * Always sets active; renderPotionHud then recomputes active for every snapshot in the
         * same frame.
         */
        private void update(class_1293 instance) {
            this.duration = instance.method_5584();
            this.amplifier = instance.method_5578();
            this.ambient = instance.method_5591();
            this.active = true;
        }

        /**
         * Seconds granularity keeps the signature stable within a second: 419 ticks at amplifier 1
         * gives "20:1:false".
         */
        private String signature() {
            return (duration / 20) + ":" + amplifier + ":" + ambient;
        }
    }

    /**
     * One text row for drawLines together with its ARGB or RGB color.
     */
    private record Line(String text, int color) {
    }
}
