/*
 * Holds the global actions: a mod HUD toggle that applies at once, and three bulk actions (panic
 * off, disable all, enable all). Each bulk action first opens a ConfirmDangerScreen. Its callback
 * runs the matching ModActions call and then reopens this screen. Closing returns to the parent
 * and saves nothing itself.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;
import pl.ralletra.util.ModActions;

public class DangerGlobalScreen extends class_437 {
	private final class_437 parent;

	public DangerGlobalScreen(class_437 parent) {
		super(class_2561.method_43470(AmodI18n.tr("danger.global")));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		int panelWidth = Math.min(this.field_22789 - 24, 460);
		// Buttons are at most 270 wide and keep at least 16 pixels of panel padding on each side.
		int buttonWidth = Math.min(270, panelWidth - 32);
		int x = this.field_22789 / 2 - buttonWidth / 2;
		int y = 66;
		int h = GuiTools.buttonHeight();
		// The vertical step is the GuiTools button height plus the GuiTools spacing.
		int step = h + GuiTools.buttonSpacing();
		method_37063(GuiTools.button(AmodI18n.tr("danger.mod_hud", AmodI18n.bool(AmodConfig.data().gui.modHudEnabled)), button -> {
			ModActions.toggleModHud();
			// Rebuilds so the caption shows the new HUD state.
			method_41843();
		}, x, y, buttonWidth, h));
		y += step;
		// Each of the three confirmations here passes 1, while the settings screen's global HUD
		// reset passes 2.
		method_37063(GuiTools.dangerButton(AmodI18n.tr("danger.panic"), button -> field_22787.method_1507(new ConfirmDangerScreen(this, AmodI18n.tr("danger.panic"), AmodI18n.tr("danger.panic_warning"), 1, () -> {
			ModActions.panicOff();
			field_22787.method_1507(this);
		})), x, y, buttonWidth, h));
		y += step;
		method_37063(GuiTools.dangerButton(AmodI18n.tr("danger.disable_all"), button -> field_22787.method_1507(new ConfirmDangerScreen(this, AmodI18n.tr("danger.disable_all"), AmodI18n.tr("danger.disable_all_warning"), 1, () -> {
			ModActions.setAllModules(false);
			field_22787.method_1507(this);
		})), x, y, buttonWidth, h));
		y += step;
		// Enabling everything still asks for confirmation, but it uses a normal button rather than
		// the danger style.
		method_37063(GuiTools.button(AmodI18n.tr("danger.enable_all"), button -> field_22787.method_1507(new ConfirmDangerScreen(this, AmodI18n.tr("danger.enable_all"), AmodI18n.tr("danger.enable_all_warning"), 1, () -> {
			ModActions.setAllModules(true);
			field_22787.method_1507(this);
		})), x, y, buttonWidth, h));
		// The back button is 220 wide, centred, and 38 pixels above the bottom edge.
		method_37063(GuiTools.button(AmodI18n.tr("common.back"), button -> method_25419(), this.field_22789 / 2 - 110, this.field_22790 - 38, 220, h));
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_25420(context, mouseX, mouseY, delta);
		int panelWidth = Math.min(this.field_22789 - 24, 460);
		int panelX = this.field_22789 / 2 - panelWidth / 2;
		GuiTools.drawStyledPanel(context, panelX, 26, panelWidth, this.field_22790 - 74);
		GuiTools.drawHeader(context, field_22793, AmodI18n.tr("danger.global"), AmodI18n.tr("danger.global.subtitle"), panelX, 26, panelWidth);
		GuiTools.drawScanline(context, panelX, 26, panelWidth, this.field_22790 - 74, delta);
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		if (field_22787 != null) {
			field_22787.method_1507(parent);
		}
	}
}
