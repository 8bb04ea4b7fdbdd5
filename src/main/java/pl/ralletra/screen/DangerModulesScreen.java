/*
 * Lays out one button per FeatureModule constant, in declaration order. Each button opens
 * DangerModuleActionsScreen for its module with this screen as the parent. The grid uses two
 * columns or one depending on the panel width, and render draws the panel and header beneath the
 * buttons.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.ralletra.i18n.AmodI18n;
import pl.ralletra.module.FeatureModule;

public class DangerModulesScreen extends class_437 {
	private final class_437 parent;

	public DangerModulesScreen(class_437 parent) {
		super(class_2561.method_43470(AmodI18n.tr("danger.modules")));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		int panelWidth = Math.min(this.field_22789 - 24, 500);
		int panelX = this.field_22789 / 2 - panelWidth / 2;
		// Two columns are used once the panel reaches 460 pixels, which needs a screen at least
		// 484 wide. A 500-pixel panel gives buttons (500-42)/2 = 229 wide, since 16 + 10 + 16
		// pixels go to padding and the gap.
		int columns = panelWidth >= 460 ? 2 : 1;
		int buttonWidth = columns == 2 ? (panelWidth - 42) / 2 : Math.min(260, panelWidth - 32);
		int h = GuiTools.buttonHeight();
		// Rows get 2 extra pixels beyond the usual button spacing.
		int step = h + GuiTools.buttonSpacing() + 2;
		int top = 66;
		for (int i = 0; i < FeatureModule.values().length; i++) {
			FeatureModule module = FeatureModule.values()[i];
			// In two columns, even indices go left and odd indices go right. For example, index 5
			// is column 1, row 2, at y = 66 + 2*step.
			int col = columns == 2 ? i % 2 : 0;
			int row = columns == 2 ? i / 2 : i;
			// A single column is centred on the screen, not aligned to the panel edge.
			int x = columns == 2 ? panelX + 16 + col * (buttonWidth + 10) : this.field_22789 / 2 - buttonWidth / 2;
			int y = top + row * step;
			method_37063(GuiTools.button(GuiTools.moduleTitle(module), button -> field_22787.method_1507(new DangerModuleActionsScreen(this, module)), x, y, buttonWidth, h));
		}
		method_37063(GuiTools.button(AmodI18n.tr("common.back"), button -> method_25419(), this.field_22789 / 2 - 110, this.field_22790 - 38, 220, h));
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		method_25420(context, mouseX, mouseY, delta);
		int panelWidth = Math.min(this.field_22789 - 24, 500);
		int panelX = this.field_22789 / 2 - panelWidth / 2;
		GuiTools.drawStyledPanel(context, panelX, 26, panelWidth, this.field_22790 - 74);
		GuiTools.drawHeader(context, field_22793, AmodI18n.tr("danger.modules"), AmodI18n.tr("danger.modules.subtitle"), panelX, 26, panelWidth);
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
