/*
 * Edits the custom icon list held in AmodConfig. Each icon gets one row of buttons that toggle or
 * cycle its enabled flag, label preset, colour, style and background, plus a button that opens
 * IconTextScreen for that slot. Every handler writes straight into the config object, then calls
 * saveRebuild so the captions show the new values. The render pass draws a numbered preview of
 * each label in its own colour to the right of its row. Both passes use the same panel maths and
 * 24-pixel row step, so the previews line up with the buttons.
 */
package pl.ralletra.screen;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

public class CustomIconsScreen extends class_437 {
	/**
	 * Labels the label button cycles through in order. A label that is not in this list, or is
	 * null, jumps to the first entry on the next click.
	 */
	private static final String[] PRESETS = {"[AMOD]", "[PVP]", "[TRAP]", "[WHY]", "[OP]", "[FPS]", "[!]", "[*]", "[+]", "Mod By ExampleDev"};
	/**
	 * Colour cycle for the colour button, stored as 0xRRGGBB with no alpha bits.
	 */
	private static final int[] COLORS = {0x48D597, 0xFF5A5F, 0xFFD166, 0x5AA9FF, 0xC77DFF, 0xFFFFFF, 0xFF9F1C};
	/**
	 * Screen reopened when this one closes.
	 */
	private final class_437 parent;

	public CustomIconsScreen(class_437 parent) {
		super(class_2561.method_43470(AmodI18n.tr("icons.screen_title")));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		// The panel is the screen width minus 12 pixels on each side, capped at 520. For example,
		// a width of 400 gives a panel of 376 at panelX 12.
		int panelWidth = Math.min(this.field_22789 - 24, 520);
		int panelX = this.field_22789 / 2 - panelWidth / 2;
		int y = 56;
		for (int i = 0; i < AmodConfig.data().customIcons.length; i++) {
			// Copied into a local that the IconTextScreen lambda can capture.
			int slot = i;
			// The handlers below capture this element object. resetIcons swaps in new array
			// elements, so each handler ends in a rebuild that reads the array again and captures
			// the new objects.
			AmodConfig.CustomIconOptions icon = AmodConfig.data().customIcons[i];
			method_37063(GuiTools.button(AmodI18n.bool(icon.enabled), button -> {
				icon.enabled = !icon.enabled;
				saveRebuild();
			}, panelX + 14, y, 42, 20));
			method_37063(GuiTools.button(GuiTools.fit(field_22793, icon.label, 82), button -> {
				icon.label = nextPreset(icon.label);
				saveRebuild();
			}, panelX + 62, y, 92, 20));
			// Passes this screen as the parent and the row index as the slot, so the text editor
			// edits the same array entry.
			method_37063(GuiTools.button(AmodI18n.tr("common.text"), button -> field_22787.method_1507(new IconTextScreen(this, slot)), panelX + 160, y, 48, 20));
			method_37063(GuiTools.button("#" + hex(icon.color), button -> {
				icon.color = nextColor(icon.color);
				saveRebuild();
			}, panelX + 214, y, 70, 20));
			method_37063(GuiTools.button(GuiTools.styleName(icon.style), button -> {
				// Style cycles 0, 1, 2, then back to 0, and GuiTools.styleName supplies the
				// caption.
				icon.style = (icon.style + 1) % 3;
				saveRebuild();
			}, panelX + 290, y, 74, 20));
			method_37063(GuiTools.button(icon.background ? AmodI18n.tr("icons.bg") : AmodI18n.tr("icons.no_bg"), button -> {
				icon.background = !icon.background;
				saveRebuild();
			}, panelX + 370, y, 60, 20));
			// The row step is a 20-pixel button plus a 4-pixel gap. Render starts 5 pixels lower
			// to line its text up with these buttons.
			y += 24;
		}
		// The three 108-pixel footer buttons sit at offsets -168, -54 and +60 from the centre,
		// which leaves 6-pixel gaps between them.
		method_37063(GuiTools.button(AmodI18n.tr("icons.edit_positions"), button -> field_22787.method_1507(new CustomIconPositionScreen(this)), this.field_22789 / 2 - 168, this.field_22790 - 58, 108, 20));
		method_37063(GuiTools.button(AmodI18n.tr("icons.reset"), button -> {
			resetIcons();
			saveRebuild();
		}, this.field_22789 / 2 - 54, this.field_22790 - 58, 108, 20));
		method_37063(GuiTools.button(AmodI18n.tr("common.back"), button -> method_25419(), this.field_22789 / 2 + 60, this.field_22790 - 58, 108, 20));
	}

	@Override
	public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
		AmodConfig.GuiOptions gui = AmodConfig.data().gui;
		method_25420(context, mouseX, mouseY, delta);
		int panelWidth = Math.min(this.field_22789 - 24, 520);
		int panelX = this.field_22789 / 2 - panelWidth / 2;
		GuiTools.drawStyledPanel(context, panelX, 28, panelWidth, this.field_22790 - 72);
		GuiTools.drawHeader(context, field_22793, AmodI18n.tr("icons.title"), AmodI18n.tr("icons.subtitle"), panelX, 28, panelWidth);
		GuiTools.drawScanline(context, panelX, 28, panelWidth, this.field_22790 - 72, delta);
		GuiTools.drawAuthor(context, field_22793, this.field_22789 / 2, this.field_22790 - 34);
		// Starts 5 pixels below the first button row so the text sits inside the 20-pixel buttons.
		int y = 61;
		for (int i = 0; i < AmodConfig.data().customIcons.length; i++) {
			AmodConfig.CustomIconOptions icon = AmodConfig.data().customIcons[i];
			// Row numbers are shown from 1, in the muted text colour.
			context.method_25303(field_22793, String.valueOf(i + 1), panelX + 4, y, gui.mutedTextColor);
			// The preview box runs from panelX+438 to 12 pixels before the panel's right edge,
			// filled with the icon's background colour at alpha 0x50.
			context.method_25294(panelX + 438, y - 5, panelX + panelWidth - 12, y + 15, GuiTools.argb(0x50, icon.backgroundColor));
			// The label is limited to panelWidth - 456 pixels and never less than 20. For example,
			// a 520-pixel panel allows 64 pixels.
			context.method_25303(field_22793, field_22793.method_27523(icon.label, Math.max(20, panelWidth - 456)), panelX + 444, y, icon.color);
			y += 24;
		}
		// Buttons are drawn last, on top of the panel and the previews.
		super.method_25394(context, mouseX, mouseY, delta);
	}

	@Override
	public void method_25419() {
		// Saves on every close, even if nothing changed, then returns to the parent when a client
		// is present.
		AmodConfig.save();
		if (field_22787 != null) {
			field_22787.method_1507(parent);
		}
	}

	/**
	 * Persists the config first, then rebuilds every widget so captions and captured icon
	 * references are refreshed.
	 */
	private void saveRebuild() {
		AmodConfig.save();
		method_41843();
	}

	/**
	 * Returns the preset after the current one and wraps from last to first. For example, "[!]"
	 * gives "[*]". An unknown or null label gives "[AMOD]".
	 */
	private static String nextPreset(String current) {
		for (int i = 0; i < PRESETS.length; i++) {
			if (PRESETS[i].equals(current)) {
				return PRESETS[(i + 1) % PRESETS.length];
			}
		}
		return PRESETS[0];
	}

	/**
	 * Uses the same wrap-around cycle as nextPreset but compares whole ints, so a colour with any
	 * alpha bits set never matches and falls back to 0x48D597.
	 */
	private static int nextColor(int current) {
		for (int i = 0; i < COLORS.length; i++) {
			if (COLORS[i] == current) {
				return COLORS[(i + 1) % COLORS.length];
			}
		}
		return COLORS[0];
	}

	/**
	 * Keeps only the low 24 bits and prints six uppercase hex digits. For example, 0x48D597 prints
	 * as "48D597".
	 */
	private static String hex(int color) {
		return String.format("%06X", color & 0xFFFFFF);
	}

	/**
	 * Overwrites slots 0 to 5 with fixed defaults, of which only the first two are enabled. Slots
	 * past index 5 keep their values, and an array shorter than six throws an index error.
	 */
	private static void resetIcons() {
		AmodConfig.data().customIcons[0] = new AmodConfig.CustomIconOptions(true, "[AMOD]", 8, 120, 0x48D597, 0x101014, true, 0);
		AmodConfig.data().customIcons[1] = new AmodConfig.CustomIconOptions(true, "[PVP]", 8, 138, 0xFF5A5F, 0x101014, true, 1);
		AmodConfig.data().customIcons[2] = new AmodConfig.CustomIconOptions(false, "[TRAP]", 8, 156, 0xFFD166, 0x101014, true, 1);
		AmodConfig.data().customIcons[3] = new AmodConfig.CustomIconOptions(false, "[WHY]", 8, 174, 0x5AA9FF, 0x101014, true, 2);
		AmodConfig.data().customIcons[4] = new AmodConfig.CustomIconOptions(false, "[OP]", 8, 192, 0xC77DFF, 0x101014, true, 2);
		AmodConfig.data().customIcons[5] = new AmodConfig.CustomIconOptions(false, "Mod By ExampleDev", 8, 210, 0xFFFFFF, 0x101014, false, 0);
	}
}
