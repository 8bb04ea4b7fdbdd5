/*
 * Opens the editors through Play.menu, presses buttons by label, types text, then checks both the
 * live AmodConfig values and the saved file read back with Play.saved(). Labels that show a value
 * are built with the current value, so each press must use the label as it reads after the
 * previous one.
 */
package pl.ralletra.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pl.ralletra.i18n.AmodI18n.tr;

import java.io.IOException;

import com.google.gson.JsonObject;

import org.junit.jupiter.api.Test;

import pl.ralletra.Play;
import pl.ralletra.config.AmodConfig;

/**
 * Drives the icon text and view model editors from the menu key as a user would: buttons are
 * pressed by label, text is typed into the open screen.
 */
class EditorScreensTest {
    @Test
    void iconTextIsEditedFromTheIconsScreen() throws IOException {
        Play play = Play.menu();
        play.press(tr("main.icons"));
        // The first Text button belongs to slot 0.
        assertTrue(play.press(tr("common.text")).contains("screen IconTextScreen"));
        // 32 backspaces empty the field for any label of up to 32 characters before the new text
        // goes in.
        for (int i = 0; i < 32; i++) {
            play.run("key BACKSPACE");
        }
        play.run("type [BASE]");
        assertTrue(play.press(tr("common.save")).contains("screen CustomIconsScreen"));
        assertEquals("[BASE]", AmodConfig.data().customIcons[0].label);
        assertEquals("[BASE]", Play.saved().getAsJsonArray("customIcons").get(0).getAsJsonObject().get("label").getAsString());
        assertTrue(play.run("screen").contains("button \"[BASE]\""));
    }

    @Test
    void viewModelStepsClampAndReset() throws IOException {
        Play play = Play.menu();
        AmodConfig.ClientOptions c = AmodConfig.data().client;
        String main = tr("viewmodel.main");
        String off = tr("viewmodel.off");
        c.mainHandX = 250;
        c.offHandScale = 30;
        play.press(tr("main.prefs"));
        play.press(tr("prefs.viewmodel"));

        play.press(tr("viewmodel.enabled", tr("common.off")));
        assertTrue(c.viewModelEnabled);
        // Plus steps by 5 and stops at 255: 250 becomes 255 and the second press leaves it there;
        // scale minus likewise goes 30 to 25 and then stays at 25.
        play.press(tr("viewmodel.plus", main, "X", 250));
        play.press(tr("viewmodel.plus", main, "X", 255));
        assertEquals(255, c.mainHandX);
        play.press(tr("viewmodel.scale_minus", off, 30));
        play.press(tr("viewmodel.scale_minus", off, 25));
        assertEquals(25, c.offHandScale);

        play.press(tr("viewmodel.reset"));
        assertEquals(0, c.mainHandX);
        assertEquals(100, c.offHandScale);
        // After the reset, Z minus takes the off hand from 0 to -5.
        play.press(tr("viewmodel.minus", off, "Z", 0));
        // Each press saved: the file holds the state after the last one.
        JsonObject saved = Play.saved().getAsJsonObject("client");
        assertEquals(0, saved.get("mainHandX").getAsInt());
        assertEquals(-5, saved.get("offHandZ").getAsInt());
        assertTrue(saved.get("viewModelEnabled").getAsBoolean());
    }
}
