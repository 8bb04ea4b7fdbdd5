/*
 * Edits the fixed-size list of friend entries kept in config, with one name field and one color
 * button for each entry, laid out in one or two columns. Typed names stay only in the text fields
 * until syncFields copies them, trimmed, into config by index. Each button action and closing call
 * it first, so typing survives a save or a widget rebuild.
 */
package pl.ralletra.screen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

public class FriendSystemScreen extends class_437 {
    private final class_437 parent;
    /**
     * Holds the name fields in the same order as the friends array, so field i belongs to friend
     * i.
     */
    private final List<class_342> fields = new ArrayList<>();

    public FriendSystemScreen(class_437 parent) {
        super(class_2561.method_43470(AmodI18n.tr("friends.title")));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // Init runs again whenever the widgets are rebuilt, so the old fields are dropped before
        // new ones are made.
        this.fields.clear();
        int panelWidth = Math.min(this.field_22789 - 24, 560);
        int panelX = this.field_22789 / 2 - panelWidth / 2;
        int columns = panelWidth >= 520 ? 2 : 1;
        // Example: with a 560-wide panel there are two columns, each (560 - 58) / 2 = 251 wide,
        // and the second column starts 277 pixels to the right of the first.
        int fieldWidth = columns == 2 ? (panelWidth - 58) / 2 : Math.min(260, panelWidth - 32);
        int rowHeight = 34;
        int top = 64;

        for (int i = 0; i < AmodConfig.data().efriends.friends.length; i++) {
            int col = columns == 2 ? i % 2 : 0;
            int row = columns == 2 ? i / 2 : i;
            int x = columns == 2 ? panelX + 16 + col * (fieldWidth + 26) : this.field_22789 / 2 - fieldWidth / 2;
            int y = top + row * rowHeight;
            AmodConfig.FriendOptions friend = AmodConfig.data().efriends.friends[i];

            // The field is 62 narrower than its column: 56 for the color button and a 6-pixel gap.
            class_342 field = new class_342(this.field_22793, x, y, fieldWidth - 62, 20, class_2561.method_43470(AmodI18n.tr("friends.name")));
            field.method_1880(24);
            // A null name shows as an empty field.
            field.method_1852(friend.name == null ? "" : friend.name);
            field.method_47404(class_2561.method_43470(AmodI18n.tr("friends.placeholder")));
            this.fields.add(field);
            method_37063(field);

            method_37063(GuiTools.button("#" + GuiConfigScreen.hex(friend.color), button -> {
                // Copies the typed names first, because the rebuild below refills every field from
                // config.
                syncFields();
                friend.color = GuiConfigScreen.nextColor(friend.color, GuiConfigScreen.COLORS);
                AmodConfig.save();
                method_41843();
            }, x + fieldWidth - 56, y, 56, 20));
        }

        method_37063(GuiTools.button(AmodI18n.tr("common.save"), button -> {
            syncFields();
            method_25419();
        }, this.field_22789 / 2 - 160, this.field_22790 - 38, 150, GuiTools.buttonHeight()));
        method_37063(GuiTools.button(AmodI18n.tr("friends.clear_empty"), button -> {
            syncFields();
            // Trims each non-null name in config, then saves and rebuilds so the fields show the
            // trimmed text.
            for (AmodConfig.FriendOptions friend : AmodConfig.data().efriends.friends) {
                if (friend.name != null) {
                    friend.name = friend.name.trim();
                }
            }
            AmodConfig.save();
            method_41843();
        }, this.field_22789 / 2 + 10, this.field_22790 - 38, 150, GuiTools.buttonHeight()));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        method_25420(context, mouseX, mouseY, delta);
        AmodConfig.GuiOptions gui = AmodConfig.data().gui;
        int panelWidth = Math.min(this.field_22789 - 24, 560);
        int panelX = this.field_22789 / 2 - panelWidth / 2;
        GuiTools.drawStyledPanel(context, panelX, 26, panelWidth, this.field_22790 - 74);
        GuiTools.drawHeader(context, this.field_22793, AmodI18n.tr("friends.title"), AmodI18n.tr("friends.subtitle"), panelX, 26, panelWidth);
        GuiTools.drawScanline(context, panelX, 26, panelWidth, this.field_22790 - 74, delta);
        super.method_25394(context, mouseX, mouseY, delta);
        GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr("friends.hint"), this.field_22789 / 2, this.field_22790 - 58, panelWidth - 24, gui.mutedTextColor);
    }

    @Override
    public void method_25419() {
        syncFields();
        AmodConfig.save();
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    private void syncFields() {
        // The bound is the smaller of the two lengths, so a size mismatch between fields and
        // config cannot overrun either one.
        for (int i = 0; i < Math.min(this.fields.size(), AmodConfig.data().efriends.friends.length); i++) {
            AmodConfig.data().efriends.friends[i].name = this.fields.get(i).method_1882().trim();
        }
    }
}
