/*
 * Button that runs one action for a left click or a method_25306 activation, and another for a
 * right click. Both entry points are overridden to call the stored actions directly, so the
 * handler passed to the superclass does nothing.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_4185;

public class CycleButtonWidget extends AmodButtonWidget {
   private final class_4185.class_4241 leftAction;
   private final class_4185.class_4241 rightAction;

   public CycleButtonWidget(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 leftAction, class_4185.class_4241 rightAction) {
      super(x, y, width, height, message, button -> {
      });
      this.leftAction = leftAction;
      this.rightAction = rightAction;
   }

   public void method_25306() {
      GuiTools.playActionSound();
      this.leftAction.onPress(this);
   }

   public boolean method_25402(double mouseX, double mouseY, int button) {
      if (this.field_22763 && this.field_22764) {
         // Bounds are half-open: a click exactly at x + width or y + height counts as outside.
         if (!(mouseX < this.method_46426()) && !(mouseX >= this.method_46426() + this.field_22758) && !(mouseY < this.method_46427()) && !(mouseY >= this.method_46427() + this.field_22759)) {
            // The sound plays before the button index is checked, so a click inside the bounds
            // with any other button also plays it but returns false.
            GuiTools.playActionSound();
            if (button == 1) {
               this.rightAction.onPress(this);
            } else {
               if (button != 0) {
                  return false;
               }

               this.leftAction.onPress(this);
            }

            return true;
         } else {
            return false;
         }
      } else {
         return false;
      }
   }
}
