/*
 * A button that paints itself in the configured danger colour: a drop shadow, a gradient from a
 * dark red base towards dangerColor, a border, and a left accent bar that widens from 3 to 5
 * pixels on hover. Inactive buttons are dimmed and draw their label in the muted text colour.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;

import pl.ralletra.config.AmodConfig;

public class DangerButtonWidget extends class_4185 {
	public DangerButtonWidget(int x, int y, int width, int height, class_2561 message, class_4185.class_4241 onPress) {
		super(x, y, width, height, message, onPress, field_40754);
	}

	@Override
	protected void method_48579(class_332 context, int mouseX, int mouseY, float delta) {
		class_327 textRenderer = class_310.method_1551().field_1772;
		AmodConfig.GuiOptions gui = AmodConfig.data().gui;
		int x = method_46426();
		int y = method_46427();
		int width = method_25368();
		int height = method_25364();
		boolean hovered = method_49606();
		int danger = gui.dangerColor;
		// Hover only lightens the base while active. Inactive buttons also get a lower fill alpha
		// of 0x5F.
		int bg = hovered && field_22763 ? 0x4A171A : 0x241012;
		// The shadow is offset 2 pixels down and to the right, in black at alpha 0x5A.
		context.method_25294(x + 2, y + 2, x + width + 2, y + height + 2, GuiTools.argb(0x5A, 0x000000));
		GuiTools.drawGradientRect(context, x, y, width, height, field_22763 ? (hovered ? 0xE6 : 0xB9) : 0x5F, bg, danger, false);
		// On hover the border goes to full alpha, otherwise it uses 0xCD.
		context.method_49601(x, y, width, height, GuiTools.argb(hovered ? 0xFF : 0xCD, danger));
		context.method_25294(x, y, x + (hovered ? 5 : 3), y + height, GuiTools.argb(0xFF, danger));
		// The label is fitted to the width minus 10 so it clears the accent bar and the border.
		String label = GuiTools.fit(textRenderer, method_25369().getString(), width - 10);
		context.method_25300(textRenderer, label, x + width / 2, y + (height - 8) / 2, field_22763 ? 0xFFFFFF : gui.mutedTextColor);
	}
}
