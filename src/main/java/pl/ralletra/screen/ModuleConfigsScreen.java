/*
 * Lists every module-configuration slot as a button and opens a ModuleConfigSlotScreen for the
 * chosen one, passing itself as the parent so closing that screen returns here. Each label joins
 * the slot's icon, its name and a ready or empty state, read from AmodConfig each time
 * method_25426 runs.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

public class ModuleConfigsScreen extends class_437 {
	private final class_437 parent;

	public ModuleConfigsScreen(class_437 parent) {
		super(class_2561.method_43470(AmodI18n.tr("configs.title")));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		int width = panelWidth();
		int x = this.field_22789 / 2 - width / 2;
		// Two columns are used only when the panel is at least 430 wide; at 430 each button is
		// (430 - 42) / 2 = 194 wide with a 10-pixel gap, and otherwise one centred column is used,
		// capped at 270.
		int columns = width >= 430 ? 2 : 1;
		int buttonW = columns == 2 ? (width - 42) / 2 : Math.min(270, width - 32);
		// Slot buttons are at least 24 high, and rows are spaced 5 pixels further apart than the
		// standard button spacing.
		int h = Math.max(24, GuiTools.buttonHeight() + 3);
		int rowStep = h + GuiTools.buttonSpacing() + 5;
		int startY = 66;
		for (int i = 0; i < AmodConfig.SAVE_SLOT_COUNT; i++) {
			int col = columns == 2 ? i % 2 : 0;
			int row = columns == 2 ? i / 2 : i;
			int buttonX = columns == 2 ? x + 16 + col * (buttonW + 10) : this.field_22789 / 2 - buttonW / 2;
			int buttonY = startY + row * rowStep;
			// The loop index is copied to a final local so the click lambda can capture it.
			final int slot = i;
			AmodConfig.ModuleConfigSlotOptions config = AmodConfig.data().moduleConfigs[i];
			this.method_37063(GuiTools.button(slotLabel(i, config), b -> this.field_22787.method_1507(new ModuleConfigSlotScreen(this, slot)), buttonX, buttonY, buttonW, h));
		}
		this.method_37063(GuiTools.button(AmodI18n.tr("common.back"), b -> this.method_25419(), this.field_22789 / 2 - 110, this.field_22790 - 38, 220, GuiTools.buttonHeight()));
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		this.method_25420(context, mouseX, mouseY, delta);
		int width = panelWidth();
		int x = this.field_22789 / 2 - width / 2;
		GuiTools.drawStyledPanel(context, x, 26, width, this.field_22790 - 74);
		GuiTools.drawHeader(context, this.field_22793, AmodI18n.tr("configs.title"), AmodI18n.tr("configs.subtitle"), x, 26, width);
		GuiTools.drawScanline(context, x, 26, width, this.field_22790 - 74, delta);
		GuiTools.drawAuthor(context, this.field_22793, this.field_22789 / 2, this.field_22790 - 52);
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		// Saves again before returning; the slot screen has already saved on its own close.
		AmodConfig.save();
		if (this.field_22787 != null) this.field_22787.method_1507(this.parent);
	}

	private String slotLabel(int index, AmodConfig.ModuleConfigSlotOptions config) {
		// The fallback icon and name match the defaults used by ModuleConfigSlotScreen.
		String icon = config.icon == null ? "[C" + (index + 1) + "]" : config.icon;
		String name = config.name == null ? "Config " + (index + 1) : config.name;
		// The ready or empty state comes from AmodConfig.hasModuleConfig rather than from the
		// slot's own fields.
		String state = AmodConfig.hasModuleConfig(index) ? AmodI18n.tr("saves.ready") : AmodI18n.tr("saves.empty");
		return icon + " " + name + " - " + state;
	}

	private static int panelWidth() {
		int screenWidth = class_310.method_1551().method_22683().method_4486();
		// Same width rule as the slot screen: at least 392 from the configured width, capped at
		// the window width minus 24, and never below 280.
		return Math.min(Math.max(392, AmodConfig.data().gui.mainPanelWidth), Math.max(280, screenWidth - 24));
	}
}
