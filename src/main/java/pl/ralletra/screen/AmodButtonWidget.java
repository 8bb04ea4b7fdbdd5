/*
 * The themed button used by every menu, drawn entirely by this class from AmodConfig gui options.
 * The options are read on each frame, so style edits show at once. A press plays
 * GuiTools.playActionSound and then runs the normal press handling, while the vanilla click hook
 * is left empty.
 */
package pl.ralletra.screen;

import net.minecraft.class_1144;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;

import pl.ralletra.config.AmodConfig;

/**
 * The themed button of every menu. Style 0 (clean) is fill and outline, 1 (dense) adds an accent
 * line along the bottom, 2 (loud) adds a shadow and a left accent bar that widens on hover.
 */
public class AmodButtonWidget extends class_4185 {
    public AmodButtonWidget(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
        super(x, y, width, height, message, onPress, field_40754);
    }

    @Override
    public void method_25306() {
        // The sound is played before super runs the press action, which may switch or close the
        // screen.
        GuiTools.playActionSound();
        super.method_25306();
    }

    // The click sound is played by method_25306 through GuiTools.playActionSound, so the vanilla
    // one stays silent and every press clicks once.
    @Override
    public void method_25354(class_1144 soundManager) {
    }

    @Override
    protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
        class_327 textRenderer = class_310.method_1551().field_1772;
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        int x = method_46426();
        int y = method_46427();
        int width = method_25368();
        int height = method_25364();
        // Hover counts only while field_22763 is set, so a button without it never gets hover
        // styling.
        boolean hovered = method_49606() && field_22763;
        // floorMod maps any stored value, negatives included, into 0 to 2. For example, -1 becomes
        // 2 and 4 becomes 1.
        int style = Math.floorMod(gui.buttonStyle, 3);
        if (style == 2) {
            // The shadow is offset 2 px right and down and drawn before the fill, so only its
            // offset edge stays visible.
            context.method_25294(x + 2, y + 2, x + width + 2, y + height + 2, GuiTools.argb(0x5A, 0x000000));
        }
        // Fill alpha is 230 when hovered, 185 when idle and 95 when field_22763 is clear. Without
        // buttonGradient, both ends are rowColor, giving a flat fill.
        GuiTools.drawGradientRect(context, x, y, width, height, field_22763 ? (hovered ? 230 : 185) : 95,
            gui.buttonGradient ? gui.buttonGradientStartColor : gui.rowColor,
            gui.buttonGradient ? gui.buttonGradientEndColor : gui.rowColor, false);
        context.method_49601(x, y, width, height, GuiTools.argb(hovered ? 255 : 180, gui.accentColor));
        if (style == 1) {
            context.method_25294(x + 1, y + height - 2, x + width - 1, y + height - 1, GuiTools.argb(hovered ? 230 : 130, gui.accentColor));
        } else if (style == 2) {
            context.method_25294(x, y, x + (hovered ? 5 : 3), y + height, GuiTools.argb(255, gui.accentColor));
        }
        // The label is cut to width - 10, which keeps a 5 px margin on each side of the centred
        // text.
        String label = GuiTools.fit(textRenderer, method_25369().getString(), width - 10);
        // Text is 8 px tall: for height 20 it goes at y + 6.
        int textY = y + (height - 8) / 2;
        if (!field_22763) {
            context.method_25300(textRenderer, label, x + width / 2, textY, gui.mutedTextColor);
        } else if (gui.textGradient) {
            GuiTools.drawCenteredGradientText(context, textRenderer, label, x + width / 2, textY, width - 10, gui.textGradientStartColor, gui.textGradientEndColor);
        } else {
            context.method_25300(textRenderer, label, x + width / 2, textY, gui.textColor);
        }
    }
}
