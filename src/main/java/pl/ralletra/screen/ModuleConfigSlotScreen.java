/*
 * Edits one saved module-configuration slot: its name, icon, colours and gradient, and saves,
 * loads, exports or imports its data through AmodConfig. method_25426 gets the slot's options
 * object from current() and wires the text fields and buttons straight to it. Each button first
 * copies the text fields in with syncFields, changes the object, then persists with
 * AmodConfig.save and calls method_41843 so the labels show the new values. Render draws a colour
 * preview strip and a status line. Closing syncs and saves before returning to the parent.
 */
package pl.ralletra.screen;

import java.io.IOException;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

public class ModuleConfigSlotScreen extends class_437 {
	/**
	 * The colour buttons cycle through this palette via GuiConfigScreen.nextColor.
	 */
	private static final int[] SLOT_COLORS = {0x5AA9FF, 0x48D597, 0xC77DFF, 0xFFD166, 0xFF5A5F, 0xFFFFFF, 0x7DE2D1, 0xFF9F1C, 0x9BFF6A, 0xB8C0FF, 0x0F172A, 0x1E2633};
	private static final DateTimeFormatter TIME_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZoneId.systemDefault());
	private final class_437 parent;
	private final int slot;
	private class_342 nameField;
	private class_342 iconField;
	/**
	 * Blank until an action sets it; while blank, render shows the configs folder path instead.
	 */
	private String status = "";

	public ModuleConfigSlotScreen(class_437 parent, int slot) {
		super(class_2561.method_43470(AmodI18n.tr("configs.slot_title", slot + 1)));
		this.parent = parent;
		// The slot is clamped so current() always indexes inside moduleConfigs, while the title
		// uses the raw value; if SAVE_SLOT_COUNT were 4, slot 7 would be titled 8 but would edit
		// index 3.
		this.slot = Math.max(0, Math.min(AmodConfig.SAVE_SLOT_COUNT - 1, slot));
	}

	@Override
	protected void method_25426() {
		int width = panelWidth();
		int x = this.field_22789 / 2 - width / 2;
		int fieldWidth = width - 32;
		int h = GuiTools.buttonHeight();
		int gap = GuiTools.buttonSpacing();
		int left = x + 16;
		// Windows under 275 high use four columns, so the eight actions take two rows instead of
		// four.
		int columns = this.field_22790 < 275 ? 4 : 2;
		int colGap = columns == 4 ? 5 : gap;
		// With four columns and a panel 392 wide, this gives (392 - 32 - 15) / 4 = 86; the width
		// never drops below 46.
		int colWidth = Math.max(46, (width - 32 - colGap * (columns - 1)) / columns);
		int startY = 128;
		int row = 0;
		AmodConfig.ModuleConfigSlotOptions config = current();

		this.nameField = new class_342(this.field_22793, left, 64, fieldWidth, 20, class_2561.method_43470(AmodI18n.tr("saves.name")));
		this.nameField.method_1880(32);
		this.nameField.method_1852(config.name == null ? "" : config.name);
		this.nameField.method_47404(class_2561.method_43470(AmodI18n.tr("saves.name")));
		// Every edit is written straight into the slot object, and blank or whitespace-only text
		// falls back to "Config N".
		this.nameField.method_1863(value -> config.name = normalize(value, "Config " + (this.slot + 1)));
		this.method_37063(this.nameField);

		this.iconField = new class_342(this.field_22793, left, 91, fieldWidth, 20, class_2561.method_43470(AmodI18n.tr("saves.icon")));
		this.iconField.method_1880(16);
		this.iconField.method_1852(config.icon == null ? "" : config.icon);
		this.iconField.method_47404(class_2561.method_43470(AmodI18n.tr("saves.icon")));
		// Icon edits work the same way, limited to 16 characters, with "[CN]" as the fallback.
		this.iconField.method_1863(value -> config.icon = normalize(value, "[C" + (this.slot + 1) + "]"));
		this.method_37063(this.iconField);

		this.addAction(AmodI18n.tr("saves.color", GuiConfigScreen.hex(config.color)), b -> {
			this.syncFields();
			config.color = GuiConfigScreen.nextColor(config.color, SLOT_COLORS);
			this.saveRebuild();
		}, x, startY, row++, columns, colGap, colWidth, h);
		this.addAction(AmodI18n.tr("saves.gradient") + ": " + AmodI18n.bool(config.gradient), b -> {
			this.syncFields();
			config.gradient = !config.gradient;
			this.saveRebuild();
		}, x, startY, row++, columns, colGap, colWidth, h);
		this.addAction(AmodI18n.tr("saves.gradient_start", GuiConfigScreen.hex(config.gradientStartColor)), b -> {
			this.syncFields();
			config.gradientStartColor = GuiConfigScreen.nextColor(config.gradientStartColor, SLOT_COLORS);
			this.saveRebuild();
		}, x, startY, row++, columns, colGap, colWidth, h);
		this.addAction(AmodI18n.tr("saves.gradient_end", GuiConfigScreen.hex(config.gradientEndColor)), b -> {
			this.syncFields();
			config.gradientEndColor = GuiConfigScreen.nextColor(config.gradientEndColor, SLOT_COLORS);
			this.saveRebuild();
		}, x, startY, row++, columns, colGap, colWidth, h);
		this.addAction(AmodI18n.tr("configs.save_current"), b -> {
			this.syncFields();
			AmodConfig.storeModuleConfig(this.slot);
			this.status = AmodI18n.tr("saves.saved_now");
			this.saveRebuild();
		}, x, startY, row++, columns, colGap, colWidth, h);
		this.addAction(AmodI18n.tr("saves.load"), b -> {
			this.syncFields();
			this.status = AmodConfig.loadModuleConfig(this.slot) ? AmodI18n.tr("saves.loaded") : AmodI18n.tr("saves.missing");
			this.saveRebuild();
		}, x, startY, row++, columns, colGap, colWidth, h);
		this.addAction(AmodI18n.tr("saves.export"), b -> {
			this.syncFields();
			this.status = AmodConfig.exportModuleConfig(this.slot) ? AmodI18n.tr("saves.exported") : AmodI18n.tr("saves.missing");
			// The folder is opened whether or not the export succeeded.
			this.openConfigsFolder();
			this.saveRebuild();
		}, x, startY, row++, columns, colGap, colWidth, h);
		this.addAction(AmodI18n.tr("saves.import"), b -> {
			this.syncFields();
			// The missing-file message shows the 1-based slot number.
			this.status = AmodConfig.importModuleConfig(this.slot) ? AmodI18n.tr("saves.imported") : AmodI18n.tr("configs.missing_file", this.slot + 1);
			this.saveRebuild();
		}, x, startY, row, columns, colGap, colWidth, h);
		this.method_37063(GuiTools.button(AmodI18n.tr("common.back"), b -> this.method_25419(), this.field_22789 / 2 - 110, this.field_22790 - 38, 220, h));
		this.method_48265(this.nameField);
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		this.method_25420(context, mouseX, mouseY, delta);
		AmodConfig.GuiOptions gui = AmodConfig.data().gui;
		AmodConfig.ModuleConfigSlotOptions config = current();
		int width = panelWidth();
		int x = this.field_22789 / 2 - width / 2;
		GuiTools.drawStyledPanel(context, x, 26, width, this.field_22790 - 74);
		GuiTools.drawHeader(context, this.field_22793, AmodI18n.tr("configs.slot_title", this.slot + 1), this.previewState(config), x, 26, width);
		int previewX = x + 16;
		int previewY = 116;
		int previewWidth = width - 32;
		// The preview is a 7-pixel strip at alpha 210, using either the gradient ends or the
		// single slot colour, with a 2-pixel darker band beneath it and a final call across all 9
		// pixels in the slot colour.
		if (config.gradient) {
			GuiTools.drawGradientRect(context, previewX, previewY, previewWidth, 7, 210, config.gradientStartColor, config.gradientEndColor, false);
		} else {
			context.method_25294(previewX, previewY, previewX + previewWidth, previewY + 7, GuiTools.argb(210, config.color));
		}
		context.method_25294(previewX, previewY + 7, previewX + previewWidth, previewY + 9, GuiTools.argb(80, 0));
		context.method_49601(previewX, previewY, previewWidth, 9, GuiTools.argb(180, config.color));
		GuiTools.drawScanline(context, x, 26, width, this.field_22790 - 74, delta);
		super.method_25394(context, mouseX, mouseY, delta);
		// The field captions are drawn after the super call.
		GuiTools.drawFit(context, this.field_22793, AmodI18n.tr("saves.name"), x + 17, 54, width - 34, gui.mutedTextColor);
		GuiTools.drawFit(context, this.field_22793, AmodI18n.tr("saves.icon"), x + 17, 82, width - 34, gui.mutedTextColor);
		int infoY = this.field_22790 - 58;
		if (!this.status.isBlank()) {
			GuiTools.drawCenteredFit(context, this.field_22793, this.status, this.field_22789 / 2, infoY, width - 24, gui.accentColor);
		} else {
			GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr("saves.folder", AmodConfig.moduleConfigsDir().toString()), this.field_22789 / 2, infoY, width - 24, gui.mutedTextColor);
		}
	}

	@Override
	public void method_25419() {
		// The fields are copied in once more so the saved data matches the visible text.
		this.syncFields();
		AmodConfig.save();
		if (this.field_22787 != null) this.field_22787.method_1507(this.parent);
	}

	/**
	 * A missing slot is created with the same name and icon defaults that normalize falls back to,
	 * and it is stored in the array, so callers never receive null.
	 */
	private AmodConfig.ModuleConfigSlotOptions current() {
		AmodConfig.ModuleConfigSlotOptions config = AmodConfig.data().moduleConfigs[this.slot];
		if (config == null) {
			config = new AmodConfig.ModuleConfigSlotOptions("Config " + (this.slot + 1), "[C" + (this.slot + 1) + "]", 0x5AA9FF, 0x101014, 0x5AA9FF);
			AmodConfig.data().moduleConfigs[this.slot] = config;
		}
		return config;
	}

	private void syncFields() {
		AmodConfig.ModuleConfigSlotOptions config = this.current();
		// The null checks let this run before method_25426 has created the fields.
		if (this.nameField != null) config.name = normalize(this.nameField.method_1882(), "Config " + (this.slot + 1));
		if (this.iconField != null) config.icon = normalize(this.iconField.method_1882(), "[C" + (this.slot + 1) + "]");
	}

	private void saveRebuild() {
		AmodConfig.save();
		this.method_41843();
	}

	private void openConfigsFolder() {
		try {
			Files.createDirectories(AmodConfig.moduleConfigsDir());
			class_156.method_668().method_672(AmodConfig.moduleConfigsDir().toFile());
		} catch (IOException exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Places the index-th action in a grid: col = index % columns and row = index / columns; index
	 * 5 with two columns gives column 1, row 2, so y = 128 + 2 * (h + gap).
	 */
	private void addAction(String label, class_4185.class_4241 action, int x, int y, int index, int columns, int gap, int colWidth, int h) {
		int col = index % columns;
		int row = index / columns;
		int buttonX = x + 16 + col * (colWidth + gap);
		int buttonY = y + row * (h + gap);
		this.method_37063(GuiTools.button(label, action, buttonX, buttonY, colWidth, h));
	}
	private String previewState(AmodConfig.ModuleConfigSlotOptions config) {
		// A slot without a snapshot reads as empty; a savedAt of zero or below leaves out the
		// timestamp, and otherwise the time is formatted in the system time zone.
		if (config.snapshot == null) return AmodI18n.tr("saves.empty");
		String time = config.savedAt <= 0L ? "" : " - " + TIME_FORMAT.format(Instant.ofEpochMilli(config.savedAt));
		return AmodI18n.tr("saves.ready") + time;
	}

	private static String normalize(String value, String fallback) {
		// Trims the text, and null, empty or whitespace-only input returns the fallback.
		String clean = value == null ? "" : value.trim();
		return clean.isBlank() ? fallback : clean;
	}

	private static int panelWidth() {
		int screenWidth = class_310.method_1551().method_22683().method_4486();
		// The configured width is raised to at least 392 and then capped at the window width minus
		// 24, though that cap never goes below 280; a configured 500 in a 400-wide window gives
		// min(500, 376) = 376.
		return Math.min(Math.max(392, AmodConfig.data().gui.mainPanelWidth), Math.max(280, screenWidth - 24));
	}
}
