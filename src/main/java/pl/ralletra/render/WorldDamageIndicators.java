/*
 * Keeps a shared list of floating damage numbers anchored above entities and draws them in the
 * world. add stores a position, amount and timestamp. render walks the list with the camera and
 * buffers, drops entries older than two seconds and draws the rest as red text that fades and
 * rises over its lifetime.
 */
package pl.ralletra.render;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import net.minecraft.class_1309;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;

public final class WorldDamageIndicators {
   private static final List<Indicator> INDICATORS = new ArrayList<>();

   private WorldDamageIndicators() {
   }

   public static void add(class_1309 entity, float damage) {
      if (entity != null) {
         // Damage of 0.05 or less is ignored. The anchor is fixed at the moment of the hit, at the
         // entity position plus method_17682 plus 0.45, and does not follow the entity afterwards.
         if (!(damage <= 0.05F)) {
            class_243 position = entity.method_19538().method_1031(0.0, entity.method_17682() + 0.45, 0.0);
            INDICATORS.add(new Indicator(position, damage, System.currentTimeMillis()));
         }
      }
   }

   public static void render(class_310 client, class_4587 poseStack, class_4597 bufferSource, class_4184 camera) {
      long currentTimeMillis = System.currentTimeMillis();
      Iterator<Indicator> iterator = INDICATORS.iterator();

      while(iterator.hasNext()) {
         Indicator indicator = iterator.next();
         long elapsed = currentTimeMillis - indicator.createdAt;
         // Expired entries are removed only here, so the list is pruned only while render is being
         // called.
         if (elapsed > 2000L) {
            iterator.remove();
         } else {
            // Example: 1000 ms elapsed gives progress 0.5, a rise of 0.325 and alpha 255 - 128 =
            // 127; alpha never drops below 25.
            float progress = elapsed / 2000.0F;
            class_243 cameraPos = camera.method_19326();
            // Locale.ROOT keeps a decimal point regardless of locale, e.g. 3.46 damage prints as
            // '-3.5hp'.
            String text = "-" + String.format(Locale.ROOT, "%.1f", indicator.damage) + "hp";
            // Each push has a matching pop at the end of the branch, so one indicator's transform
            // never carries into the next.
            poseStack.method_22903();
            // Translating by the anchor minus the camera position places the text relative to the
            // camera.
            poseStack.method_22904(indicator.pos.field_1352 - cameraPos.field_1352, indicator.pos.field_1351 - cameraPos.field_1351 + progress * 0.65F, indicator.pos.field_1350 - cameraPos.field_1350);
            poseStack.method_22907(camera.method_23767());
            poseStack.method_22905(-0.025F, -0.025F, 0.025F);
            int alpha = Math.max(25, 255 - Math.round(progress * 255.0F));
            int color = alpha << 24 | 0xFF5555;
            // Shifting left by half the text width centres the string on the anchor.
            int x = -client.field_1772.method_1727(text) / 2;
            client.field_1772.method_27521(text, x, 0.0F, color, false, poseStack.method_23760().method_23761(), bufferSource, class_327.class_6415.field_33994, 0, 0xF000F0);
            poseStack.method_22909();
         }
      }

   }

   private record Indicator(class_243 pos, float damage, long createdAt) {
   }
}
