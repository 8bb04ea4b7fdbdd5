package pl.ralletra.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static pl.ralletra.i18n.AmodI18n.tr;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_1041;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_437;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

import pl.ralletra.config.AmodConfig;

/**
 * Drives the icon text and view model editors as a user would: buttons are found by label and
 * clicked at their centre, text is typed into the open screen.
 */
class EditorScreensTest {
    private static final Path FILE = AmodConfig.savesDir().resolveSibling("ralletra.json");
    private class_310 client;

    @BeforeEach
    void start() throws IOException {
        Files.writeString(FILE, "{}");
        AmodConfig.load();
        // 1100x479 stays at GUI scale 1, so each screen shows all its buttons on one page.
        client = new class_310(new class_1041(0, 1100, 479));
    }

    @AfterEach
    void stop() throws IOException {
        class_310.setInstance(null);
        Files.deleteIfExists(FILE);
    }

    @Test
    void iconTextIsEditedFromTheIconsScreen() throws IOException {
        client.method_1507(new CustomIconsScreen(null));
        // The first Text button belongs to slot 0.
        click(tr("common.text"));
        class_437 editor = assertInstanceOf(IconTextScreen.class, client.field_1755);
        for (int i = 0; i < 32; i++) {
            editor.method_25404(GLFW.GLFW_KEY_BACKSPACE, 0, 0);
        }
        for (char c : "[BASE]".toCharArray()) {
            editor.method_25400(c, 0);
        }
        click(tr("common.save"));

        assertInstanceOf(CustomIconsScreen.class, client.field_1755);
        assertEquals("[BASE]", AmodConfig.data().customIcons[0].label);
        assertTrue(Files.readString(FILE).contains("[BASE]"));
        click("[BASE]");
    }

    @Test
    void viewModelStepsClampAndReset() {
        AmodConfig.ClientOptions c = AmodConfig.data().client;
        String main = tr("viewmodel.main");
        String off = tr("viewmodel.off");
        client.method_1507(new ViewModelEditorScreen(null));

        click(tr("viewmodel.enabled", tr("common.off")));
        assertTrue(c.viewModelEnabled);
        click(tr("viewmodel.plus", main, "X", 0));
        assertEquals(5, c.mainHandX);
        for (int i = 0; i < 55; i++) {
            click(tr("viewmodel.plus", main, "X", c.mainHandX));
        }
        assertEquals(255, c.mainHandX);
        for (int i = 0; i < 105; i++) {
            click(tr("viewmodel.minus", main, "X", c.mainHandX));
        }
        assertEquals(-255, c.mainHandX);
        for (int i = 0; i < 20; i++) {
            click(tr("viewmodel.scale_minus", off, c.offHandScale));
        }
        assertEquals(25, c.offHandScale);
        for (int i = 0; i < 60; i++) {
            click(tr("viewmodel.scale_plus", off, c.offHandScale));
        }
        assertEquals(300, c.offHandScale);

        click(tr("viewmodel.reset"));
        assertEquals(0, c.mainHandX);
        assertEquals(100, c.offHandScale);
        click(tr("viewmodel.minus", off, "Z", 0));
        // Each press saved: the file holds the state after the last one.
        AmodConfig.load();
        assertEquals(0, AmodConfig.data().client.mainHandX);
        assertEquals(-5, AmodConfig.data().client.offHandZ);
        assertTrue(AmodConfig.data().client.viewModelEnabled);
    }

    private void click(String label) {
        class_437 screen = client.field_1755;
        class_339 button = screen.method_25396().stream()
            .filter(child -> child instanceof class_339 widget && widget.method_25369().getString().equals(label))
            .map(child -> (class_339) child)
            .findFirst().orElseThrow(() -> new AssertionError("no button " + label));
        assertTrue(screen.method_25402(button.method_46426() + button.method_25368() / 2.0, button.method_46427() + button.method_25364() / 2.0, 0));
    }
}
