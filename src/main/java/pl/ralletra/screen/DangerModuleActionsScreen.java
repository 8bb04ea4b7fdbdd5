/*
 * Shows the actions for one FeatureModule. A toggle flips the module at once and rebuilds the
 * screen so its caption shows the state from AmodConfig.isEnabled. Modules that hasHudReset
 * accepts also get a HUD reset that runs only through a ConfirmDangerScreen, whose callback resets
 * the HUD and then reopens this screen. Other modules get a button with an empty handler in that
 * slot.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;
import pl.ralletra.module.FeatureModule;
import pl.ralletra.util.ModActions;

public class DangerModuleActionsScreen extends class_437 {
	private final class_437 parent;
	/**
	 * Module that every action and the title refer to, fixed for the lifetime of this screen.
	 */
	private final FeatureModule module;

	public DangerModuleActionsScreen(class_437 parent, FeatureModule module) {
		super(class_2561.method_43470(module.displayName()));
		this.parent = parent;
		this.module = module;
	}

	@Override
	protected void method_25426() {
		// Button width is capped at 270 with 24 pixels of margin on each side.
		int buttonWidth = Math.min(270, this.field_22789 - 48);
		int x = this.field_22789 / 2 - buttonWidth / 2;
		int y = 66;
		int h = GuiTools.buttonHeight();
		int step = h + GuiTools.buttonSpacing();
		// The caption includes the current enabled state, so it is rebuilt after each toggle.
		method_37063(GuiTools.button(AmodI18n.tr("danger.module_toggle", AmodI18n.bool(AmodConfig.isEnabled(module))), button -> {
			ModActions.toggleModule(module);
			method_41843();
		}, x, y, buttonWidth, h));
		y += step;
		if (hasHudReset(module)) {
			// The warning text is formatted with the module's display name.
			method_37063(GuiTools.dangerButton(AmodI18n.tr("danger.module_reset_hud"), button -> field_22787.method_1507(new ConfirmDangerScreen(this, AmodI18n.tr("danger.module_reset_hud"), AmodI18n.tr("danger.module_reset_hud_warning", module.displayName()), 1, () -> {
				ModActions.resetModuleHud(module);
				field_22787.method_1507(this);
			})), x, y, buttonWidth, h));
		} else {
			// The empty handler means clicking does nothing, but the second row is still filled.
			method_37063(GuiTools.button(AmodI18n.tr("danger.module_no_danger"), button -> {
			}, x, y, buttonWidth, h));
		}
		method_37063(GuiTools.button(AmodI18n.tr("common.back"), button -> method_25419(), this.field_22789 / 2 - 110, this.field_22790 - 38, 220, h));
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_25420(context, mouseX, mouseY, delta);
		// The panel width is worked out apart from the button width in init, and both are centred
		// on the screen.
		int panelWidth = Math.min(this.field_22789 - 24, 430);
		int panelX = this.field_22789 / 2 - panelWidth / 2;
		GuiTools.drawStyledPanel(context, panelX, 26, panelWidth, this.field_22790 - 74);
		GuiTools.drawHeader(context, field_22793, GuiTools.moduleTitle(module), module.description(), panelX, 26, panelWidth);
		GuiTools.drawScanline(context, panelX, 26, panelWidth, this.field_22790 - 74, delta);
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		if (field_22787 != null) {
			field_22787.method_1507(parent);
		}
	}

	// Modules whose HUD position can be reset from this screen.
	private static boolean hasHudReset(FeatureModule module) {
		// Any constant not listed falls to default and gets no reset button.
		return switch (module) {
			case EKITPVP, TRAPDEV, EINFO, EPERFORMANCE, EALERTS, ETRACKER, ECOMBAT, EARMORHUD, EPOTIONS, ECOMBO, ECLICKDELAY, EHITBOXVIEWER -> true;
			default -> false;
		};
	}
}
