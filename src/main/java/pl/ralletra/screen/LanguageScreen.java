/*
 * Offers a two-choice language picker. method_25426 adds one button per language plus a back
 * button, and clicking a language stores it through AmodI18n.setLanguage and then calls
 * method_41843. The render method draws a panel, a header and a line naming the current language
 * in the accent colour, and method_25419 returns to the parent given to the constructor.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

public class LanguageScreen extends class_437 {

	private final class_437 parent;

	public LanguageScreen(class_437 parent) {
		super(class_2561.method_43470(AmodI18n.tr("language.title")));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		int cx = this.field_22789 / 2;
		// Button width is capped at 220 but shrinks to leave 24 pixels on each side of a narrow
		// window; a window 200 wide gives 152.
		int width = Math.min(220, this.field_22789 - 48);
		this.method_37063(GuiTools.button(languageLabel(AmodI18n.POLISH), b -> select(AmodI18n.POLISH), cx - width / 2, 72, width, 22));
		this.method_37063(GuiTools.button(languageLabel(AmodI18n.ENGLISH), b -> select(AmodI18n.ENGLISH), cx - width / 2, 100, width, 22));
		this.method_37063(GuiTools.button(AmodI18n.tr("common.back"), b -> this.method_25419(), cx - width / 2, this.field_22790 - 38, width, 20));
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		AmodConfig.GuiOptions gui = AmodConfig.data().gui;
		this.method_25420(context, mouseX, mouseY, delta);
		// The panel is at most 360 wide and keeps a 12-pixel margin on each side.
		int width = Math.min(this.field_22789 - 24, 360);
		int x = this.field_22789 / 2 - width / 2;
		GuiTools.drawStyledPanel(context, x, 34, width, this.field_22790 - 80);
		GuiTools.drawHeader(context, this.field_22793, AmodI18n.tr("language.title"), AmodI18n.tr("language.subtitle"), x, 34, width);
		GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr("language.current", AmodI18n.currentLanguageName()), this.field_22789 / 2, 52, width - 24, gui.accentColor);
		GuiTools.drawScanline(context, x, 34, width, this.field_22790 - 80, delta);
		GuiTools.drawAuthor(context, this.field_22793, this.field_22789 / 2, this.field_22790 - 50);
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		// The parent is only shown when field_22787 is set; otherwise closing does nothing.
		if (this.field_22787 != null) this.field_22787.method_1507(this.parent);
	}

	private void select(String code) {
		// The labels are computed from AmodI18n.languageCode() in method_25426, so they only mark
		// the new choice once the widgets are built again.
		AmodI18n.setLanguage(code);
		this.method_41843();
	}

	private static String languageLabel(String code) {
		// The active language gets a "> " prefix and the other gets two spaces, so both names
		// start at the same offset; any code other than ENGLISH shows the Polish label.
		boolean active = AmodI18n.languageCode().equals(code);
		String name = AmodI18n.ENGLISH.equals(code) ? AmodI18n.tr("language.english.button") : AmodI18n.tr("language.polish.button");
		return (active ? "> " : "  ") + name;
	}
}
