/*
 * Paged, searchable checklist of every entry in class_7923.field_41178, used to edit the
 * ekitpvp.resourceItems string array in the config. method_25426 recomputes layout, filtering and
 * paging and builds one toggle button per visible row. method_25394 repeats the same row
 * arithmetic to draw item icons beside those buttons. Every toggle writes the array back and saves
 * at once; closing the screen saves again and returns to the parent.
 */
package pl.ralletra.screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_7923;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;

public class EKitResourceItemsScreen extends class_437 {
   /**
    * Vertical step between rows; method_25426 and method_25394 both use it and must agree so that
    * icons line up with their buttons.
    */
   private static final int ROW_HEIGHT = 22;
   private final class_437 parent;
   private class_342 searchField;
   private String search = "";
   private int page;
   private int totalPages = 1;

   public EKitResourceItemsScreen(class_437 parent) {
      super(class_2561.method_43470(AmodI18n.tr("module.ekit.resource_items")));
      this.parent = parent;
   }

   protected void method_25426() {
      int center = this.field_22789 / 2;
      int panelWidth = Math.min(this.field_22789 - 24, 520);
      int panelX = center - panelWidth / 2;
      int buttonHeight = GuiTools.buttonHeight();
      int listTop = 82;
      int listBottom = this.field_22790 - 64;
      // Example: a height of 240 gives listBottom 176 and (176 - 82) / 22 = 4 rows; a very short
      // screen still gets one row.
      int rows = Math.max(1, (listBottom - listTop) / ROW_HEIGHT);
      List<class_1792> items = this.filteredItems();
      // Ceiling division: 10 items over 4 rows gives (10 + 3) / 4 = 3 pages, and an empty list
      // still counts as one page.
      this.totalPages = Math.max(1, (items.size() + rows - 1) / rows);
      // Clamps a stale page index, e.g. after a narrower search or a resize leaves fewer pages.
      this.page = Math.max(0, Math.min(this.page, this.totalPages - 1));
      this.searchField = new class_342(this.field_22793, panelX + 16, 54, panelWidth - 32, 20, class_2561.method_43470(AmodI18n.tr("main.search")));
      this.searchField.method_1880(64);
      this.searchField.method_1852(this.search);
      this.searchField.method_47404(class_2561.method_43470(AmodI18n.tr("module.ekit.resource_search")));
      // Typing stores the text and resets to page 0 before method_41843, so a new filter always
      // starts on its first page.
      this.searchField.method_1863((value) -> {
         this.search = value;
         this.page = 0;
         this.method_41843();
      });
      this.method_37063(this.searchField);
      // The search field is made the focused element on every build.
      this.method_25395(this.searchField);
      this.searchField.method_25365(true);
      int start = this.page * rows;
      int end = Math.min(items.size(), start + rows);

      for(int i = start; i < end; ++i) {
         class_1792 item = items.get(i);
         class_2960 id = class_7923.field_41178.method_10221(item);
         String idText = id.toString();
         // selectedIds rebuilds the set from the config for each row; ids already in the array get
         // the '[x] ' label prefix.
         boolean selected = this.selectedIds().contains(idText);
         int rowY = listTop + (i - start) * ROW_HEIGHT;
         this.method_37063(GuiTools.button((selected ? "[x] " : "[ ] ") + GuiTools.fit(this.field_22793, this.displayName(item, idText), panelWidth - 92), (button) -> {
            this.toggle(idText);
         }, panelX + 42, rowY, panelWidth - 58, buttonHeight));
      }

      if (this.totalPages > 1) {
         this.method_37063(GuiTools.button(AmodI18n.tr("gui.prev_page"), (button) -> {
            this.page = Math.max(0, this.page - 1);
            this.method_41843();
         }, panelX + 16, this.field_22790 - 58, 96, buttonHeight));
         this.method_37063(GuiTools.button(AmodI18n.tr("gui.next_page"), (button) -> {
            this.page = Math.min(this.totalPages - 1, this.page + 1);
            this.method_41843();
         }, panelX + panelWidth - 112, this.field_22790 - 58, 96, buttonHeight));
      }

      this.method_37063(GuiTools.button(AmodI18n.tr("common.back"), (button) -> {
         this.method_25419();
      }, center - 100, this.field_22790 - 34, 200, buttonHeight));
   }

   @Override
   public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
      this.method_25420(context, mouseX, mouseY, delta);
      int panelWidth = Math.min(this.field_22789 - 24, 520);
      int panelX = this.field_22789 / 2 - panelWidth / 2;
      AmodConfig.GuiOptions gui = AmodConfig.data().gui;
      GuiTools.drawStyledPanel(context, panelX, 28, panelWidth, this.field_22790 - 56);
      GuiTools.drawHeader(context, this.field_22793, AmodI18n.tr("module.ekit.resource_items"), AmodI18n.tr("module.ekit.resource_subtitle"), panelX, 28, panelWidth);
      GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr("module.ekit.resource_count", this.selectedIds().size()), this.field_22789 / 2, this.field_22790 - 48, panelWidth - 40, gui.accentColor);
      // These rows, start and end must match the values computed in method_25426, or icons would
      // sit beside the wrong buttons.
      int listTop = 82;
      int listBottom = this.field_22790 - 64;
      int rows = Math.max(1, (listBottom - listTop) / ROW_HEIGHT);
      List<class_1792> items = this.filteredItems();
      int start = this.page * rows;
      int end = Math.min(items.size(), start + rows);

      for(int i = start; i < end; ++i) {
         class_1792 item = items.get(i);
         int rowY = listTop + (i - start) * ROW_HEIGHT;
         // Icons go at panelX + 18, left of the buttons that start at panelX + 42.
         context.method_51427(new class_1799(item), panelX + 18, rowY + 1);
      }

      // Shown when the search matches nothing; the message includes the raw search text.
      if (items.isEmpty()) {
         GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr("main.search_empty", this.search), this.field_22789 / 2, listTop + 10, panelWidth - 32, gui.mutedTextColor);
      }

      if (this.totalPages > 1) {
         GuiTools.drawCenteredFit(context, this.field_22793, AmodI18n.tr("gui.page", this.page + 1, this.totalPages), this.field_22789 / 2, this.field_22790 - 58, 120, gui.mutedTextColor);
      }

      super.method_25394(context, mouseX, mouseY, delta);
   }

   /**
    * Saves the config before handing the client back to parent; when field_22787 is null, only the
    * save happens.
    */
   public void method_25419() {
      AmodConfig.save();
      if (this.field_22787 != null) {
         this.field_22787.method_1507(this.parent);
      }

   }

   private List<class_1792> filteredItems() {
      // A null or blank search matches every entry. Otherwise the lowercased needle must occur in
      // the id text or in the display name, both lowercased with Locale.ROOT.
      String needle = this.search == null ? "" : this.search.trim().toLowerCase(Locale.ROOT);
      List<class_1792> items = new ArrayList<>();

      for (class_1792 item : class_7923.field_41178) {
         class_2960 id = class_7923.field_41178.method_10221(item);
         if (id != null) {
            String idText = id.toString();
            String name = item.method_63680().getString();
            if (!needle.isBlank() && !idText.toLowerCase(Locale.ROOT).contains(needle) && !name.toLowerCase(Locale.ROOT).contains(needle)) {
               continue;
            }

            items.add(item);
         }
      }

      // Sorting by id string gives a fixed order, which the page arithmetic relies on across
      // rebuilds and frames.
      items.sort(Comparator.comparing((listed) -> {
         return class_7923.field_41178.method_10221(listed).toString();
      }));
      return items;
   }

   private String displayName(class_1792 item, String idText) {
      String name = item.method_63680().getString();
      // A name identical to the id shows just the id; any other name is shown as 'name - id'.
      return name.equals(idText) ? idText : name + " - " + idText;
   }

   private Set<String> selectedIds() {
      String[] ids = AmodConfig.data().ekitpvp.resourceItems;
      // A LinkedHashSet keeps the config order and drops duplicates; a null array is treated as
      // empty.
      return new LinkedHashSet<>(Arrays.asList(ids == null ? new String[0] : ids));
   }

   private void toggle(String id) {
      Set<String> ids = this.selectedIds();
      // remove returns false when the id was absent, and then it is added, so each call flips
      // membership.
      if (!ids.remove(id)) {
         ids.add(id);
      }

      // The array is replaced and saved immediately, then method_41843 is called so the labels
      // reflect the new state.
      AmodConfig.data().ekitpvp.resourceItems = ids.toArray(String[]::new);
      AmodConfig.save();
      this.method_41843();
   }
}
