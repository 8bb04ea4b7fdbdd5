/*
 * Entry menu for the danger settings. Two buttons open DangerModulesScreen and DangerGlobalScreen
 * with this screen as their parent. A third resets every HUD position, but only after a
 * ConfirmDangerScreen. Render also outlines the button area in the danger colour.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;
import pl.ralletra.util.ModActions;

public class DangerSettingsScreen extends class_437 {
	private final class_437 parent;

	public DangerSettingsScreen(class_437 parent) {
		super(class_2561.method_43470(AmodI18n.tr("danger.title")));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		int panelWidth = Math.min(this.field_22789 - 24, 460);
		// Buttons are at most 260 wide with 16 pixels of panel padding on each side.
		int buttonWidth = Math.min(260, panelWidth - 32);
		int x = this.field_22789 / 2 - buttonWidth / 2;
		int y = 66;
		int h = GuiTools.buttonHeight();
		int step = h + GuiTools.buttonSpacing();
		method_37063(GuiTools.button(AmodI18n.tr("danger.modules"), button -> field_22787.method_1507(new DangerModulesScreen(this)), x, y, buttonWidth, h));
		y += step;
		method_37063(GuiTools.button(AmodI18n.tr("danger.global"), button -> field_22787.method_1507(new DangerGlobalScreen(this)), x, y, buttonWidth, h));
		y += step;
		// This confirmation passes 2 where the other danger actions pass 1. Its callback resets
		// all HUD positions and then reopens this screen.
		method_37063(GuiTools.dangerButton(AmodI18n.tr("danger.reset_hud_global"), button -> field_22787.method_1507(new ConfirmDangerScreen(this, AmodI18n.tr("danger.reset_hud_global"), AmodI18n.tr("danger.reset_hud_warning"), 2, () -> {
			ModActions.resetAllHudPositions();
			field_22787.method_1507(this);
		})), x, y, buttonWidth, h));
		method_37063(GuiTools.button(AmodI18n.tr("common.back"), button -> method_25419(), this.field_22789 / 2 - 110, this.field_22790 - 38, 220, h));
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_25420(context, mouseX, mouseY, delta);
		AmodConfig.GuiOptions gui = AmodConfig.data().gui;
		int panelWidth = Math.min(this.field_22789 - 24, 460);
		int panelX = this.field_22789 / 2 - panelWidth / 2;
		GuiTools.drawStyledPanel(context, panelX, 26, panelWidth, this.field_22790 - 74);
		GuiTools.drawHeader(context, field_22793, AmodI18n.tr("danger.title"), AmodI18n.tr("danger.subtitle"), panelX, 26, panelWidth);
		// The outline starts at y 58, sits 8 pixels inside each panel side, and uses alpha 0x8C.
		// Its height is the screen height minus 132, never under 40, so a height of 240 gives 108.
		context.method_49601(panelX + 8, 58, panelWidth - 16, Math.max(40, this.field_22790 - 132), GuiTools.argb(0x8C, gui.dangerColor));
		GuiTools.drawScanline(context, panelX, 26, panelWidth, this.field_22790 - 74, delta);
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		// Only returns to the parent, and no config save happens here.
		if (field_22787 != null) {
			field_22787.method_1507(parent);
		}
	}
}
