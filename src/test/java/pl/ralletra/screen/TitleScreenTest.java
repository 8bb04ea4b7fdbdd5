/*
 * Opens the title screen through Play.start() with EUI on and off, and reads the buttons or drawn
 * frame that Play prints. Each test sets fields on the shared EuiOptions before the run call that
 * should show them. One test compares button labels and boxes, the other compares drawn text,
 * positions and colours. Both finish by switching EUI off to show the vanilla layout and text
 * return.
 */
package pl.ralletra.screen;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;


import org.junit.jupiter.api.Test;

import pl.ralletra.Play;
import pl.ralletra.config.AmodConfig;

class TitleScreenTest {
    @Test
    void euiLaysOutAndRelabelsTheTitleButtons() {
        Play play = Play.start();
        AmodConfig.EuiOptions e = AmodConfig.data().eui;
        e.enabled = true;
        // Buttons are 120x22, centred 20 px right of the screen's centre x 213, so each single row
        // starts at 213 + 20 - 60 = 173; rows step 24, the height plus 2.
        e.buttonWidth = 120;
        e.buttonHeight = 22;
        e.buttonOffsetX = 20;
        e.buttonOffsetY = 10;
        e.singleplayerText = "Graj";
        // Rows of one are centred at the offset; the paired row keeps at least 70 px a button.
        assertTrue(play.run("title", "screen").endsWith(String.join(System.lineSeparator(),
                "button \"Graj\" 173,118 120x22",
                "button \"Multiplayer\" 173,142 120x22",
                "button \"Realms\" 173,166 120x22",
                "button \"Options\" 161,202 70x22",
                "button \"Quit\" 236,202 70x22", "")));

        e.enabled = false;
        // Switched off, the title keeps vanilla labels and sizes: 200 px rows centred at 213 and a
        // 98 px Options button.
        String vanilla = play.run("title", "screen");
        assertTrue(vanilla.contains("button \"Minecraft Realms\" 113,156 200x20"));
        assertTrue(vanilla.contains("button \"Options...\" 113,192 98x20"));
    }

    @Test
    void euiOverlayDrawsTitlePanelSkinsElementsAndStampUntilSwitchedOff() {
        Play play = Play.start();
        AmodConfig.EuiOptions e = AmodConfig.data().eui;
        e.enabled = true;
        e.titleScale = 150;
        e.titleOffsetX = 10;
        e.buttonTextColor = 0xFFD166;
        // Only the first custom element is switched on, placed 50 px left of centre and 100 px
        // wide; the "Custom 2" check shows the other elements stay hidden.
        AmodConfig.EuiElementOptions element = e.customElements[0];
        element.enabled = true;
        element.label = "Discord";
        element.x = -50;
        element.y = 20;
        element.width = 100;
        // Button text and the element label both take buttonTextColor 0xFFD166.
        String frame = play.run("title", "frame");
        assertTrue(frame.contains("text \"RalleTra\" 199,46 #FFFFFF"));
        assertTrue(frame.contains("text \"Custom UI\" 196,73 #48D597"));
        assertTrue(frame.contains("text \"Singleplayer\" 177,114 #FFD166"));
        assertTrue(frame.contains("text \"Discord\" 142,147 #FFD166"));
        assertFalse(frame.contains("Custom 2"));
        assertTrue(frame.contains("text \"RalleTra 1.7.0 EUI\" 159,222 #48D597"));

        // Hiding the title panel and the build stamp removes every "RalleTra" text, yet the custom
        // element is still drawn, so each switch works on its own.
        e.showTitlePanel = false;
        e.showBuildStamp = false;
        frame = play.run("frame");
        assertFalse(frame.contains("RalleTra"));
        assertTrue(frame.contains("Discord"));
        // With EUI off the title is reopened, and neither the element nor the button colour
        // appears.
        e.enabled = false;
        frame = play.run("title", "frame");
        assertFalse(frame.contains("Discord"));
        assertFalse(frame.contains("#FFD166"));
    }
}
