/*
 * Counts totem pops per entity UUID and draws up to two HUD panels listing them. notifyTotemPop
 * records each pop in one of two insertion-ordered maps, chosen by whether the popping entity is
 * the object held in client.field_1724. tick clears both maps whenever the key from serverKey
 * changes or disappears. render checks the config gates and hands each map to renderEntries, which
 * shows the five most recent entries. All state is static and shared by these methods.
 */
package pl.ralletra.hud;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_332;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;
import pl.ralletra.module.FeatureModule;

public final class EPopCounterHud {
   /**
    * Keyed by entity UUID, so repeated pops of the same entity add to one entry instead of
    * creating new rows.
    */
   private static final Map<UUID, PopEntry> ENEMY_POPS = new LinkedHashMap<>();
   private static final Map<UUID, PopEntry> OWN_POPS = new LinkedHashMap<>();
   /**
    * Key of the server the current counts belong to; while it is null, the first key seen is
    * adopted without clearing.
    */
   private static String activeServerKey;

   private EPopCounterHud() {
   }

   public static void notifyTotemPop(class_1309 entity) {
      class_310 client = class_310.method_1551();
      if (client != null && client.field_1724 != null && entity != null) {
         if (AmodConfig.isEnabled(FeatureModule.EPOPCOUNTER)) {
            UUID id = entity.method_5667();
            // Identity comparison: only the exact object in client.field_1724 goes to OWN_POPS;
            // every other entity, player or not, is counted as an enemy.
            Map<UUID, PopEntry> target = entity == client.field_1724 ? OWN_POPS : ENEMY_POPS;
            PopEntry entry = target.computeIfAbsent(id, ignored -> new PopEntry());
            // Name and player flag are overwritten on every pop, so the row shows the latest
            // values while count keeps growing, e.g. three pops give 'Name x3'.
            entry.name = entity.method_5477().getString();
            entry.count++;
            // lastPopAt drives the newest-first ordering in renderEntries.
            entry.lastPopAt = System.currentTimeMillis();
            entry.player = entity instanceof class_1657;
         }
      }
   }

   public static void tick(class_310 client) {
      String current = serverKey(client);
      if (current == null) {
         // A missing key clears only if a key was held before, so repeated null ticks do nothing.
         // A changed non-null key clears and adopts the new one, e.g. moving from key A to key B
         // wipes A's counts.
         if (activeServerKey != null) {
            clear();
         }

         activeServerKey = null;
      } else if (activeServerKey == null) {
         activeServerKey = current;
      } else {
         if (!activeServerKey.equals(current)) {
            clear();
            activeServerKey = current;
         }
      }
   }

   public static void render(class_332 context) {
      class_310 client = class_310.method_1551();
      // Nothing is drawn unless client, field_1724 and field_1687 exist and field_1690.field_1842
      // is false; after that, the global HUD flag, the module flag and hudVisible must all be set.
      if (client != null && client.field_1724 != null && client.field_1687 != null && !client.field_1690.field_1842) {
         if (AmodConfig.data().gui.modHudEnabled) {
            if (AmodConfig.isEnabled(FeatureModule.EPOPCOUNTER)) {
               if (AmodConfig.data().epopcounter.hudVisible) {
                  AmodConfig.EPopCounterOptions cfg = AmodConfig.data().epopcounter;
                  if (cfg.enemyHudVisible || cfg.ownHudVisible) {
                     if (cfg.enemyHudVisible) {
                        renderEntries(context, client, ENEMY_POPS, "Enemy Pops", cfg.hudX, cfg.hudY, cfg.hudScale, 0xFFD166);
                     }

                     if (cfg.ownHudVisible) {
                        // The own panel has its own position and scale settings and uses the
                        // configured danger colour as accent.
                        renderEntries(context, client, OWN_POPS, "Your Pops", cfg.ownHudX, cfg.ownHudY, cfg.ownHudScale, AmodConfig.data().gui.dangerColor);
                     }
                  }
               }
            }
         }
      }
   }

   private static void renderEntries(class_332 context, class_310 client, Map<UUID, PopEntry> source, String title, int hudX, int hudY, int hudScale, int accent) {
      if (!source.isEmpty()) {
         List<PopEntry> entries = new ArrayList<>(source.values());
         // Newest pop first; beyond five entries the older ones are hidden but stay counted in the
         // map.
         entries.sort(Comparator.comparingLong((PopEntry entry) -> entry.lastPopAt).reversed());
         if (entries.size() > 5) {
            entries = entries.subList(0, 5);
         }

         float scale = HudRenderKit.scale(client, hudScale);
         int width = 128;
         // Height is an 18-pixel header plus 11 pixels per row, e.g. five rows give 18 + 55 = 73;
         // the same 11-pixel step places row i at y = 16 + i * 11.
         int height = 18 + entries.size() * 11;
         // safeX/safeY take the scaled size, while drawing inside withScale uses unscaled local
         // coordinates starting at 0,0.
         int x = HudRenderKit.safeX(client, hudX, HudRenderKit.scaledSize(width, scale));
         int y = HudRenderKit.safeY(client, hudY, HudRenderKit.scaledSize(height, scale));
         List<PopEntry> visible = entries;
         HudRenderKit.withScale(context, x, y, scale, () -> {
            HudRenderKit.panel(context, 0, 0, width, height, accent, 0.9F);
            context.method_25303(client.field_1772, title, 5, 5, accent);

            for (int i = 0; i < visible.size(); i++) {
               PopEntry entry = visible.get(i);
               String line = entry.name + " x" + entry.count;
               int color = entry.player ? AmodConfig.data().gui.textColor : AmodConfig.data().gui.mutedTextColor;
               // Each line is trimmed by method_27523 to width minus 10 so long names stay inside
               // the panel; player entries use the text colour, others the muted colour.
               context.method_25303(client.field_1772, client.field_1772.method_27523(line, width - 10), 5, 16 + i * 11, color);
            }
         });
      }
   }

   private static void clear() {
      ENEMY_POPS.clear();
      OWN_POPS.clear();
   }

   private static String serverKey(class_310 client) {
      if (client != null && client.field_1687 != null && client.method_1562() != null) {
         // Uses the field_3761 string of method_1558 when that is present, otherwise a key
         // prefixed with 'local:' built from field_1687's method_27983 identifier.
         return client.method_1558() != null ? client.method_1558().field_3761 : "local:" + client.field_1687.method_27983().method_29177();
      } else {
         return null;
      }
   }

   public static String title() {
      return AmodI18n.tr("module.epopcounter.hud");
   }

   private static final class PopEntry {
      private String name = "";
      private int count;
      private long lastPopAt;
      private boolean player;
   }
}
