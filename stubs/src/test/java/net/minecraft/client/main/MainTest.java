package net.minecraft.client.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class MainTest {
    @Test
    void playsAScriptWithoutAnEntrypoint() throws Exception {
        String script = "title\nclick 150 140\nkey ESCAPE\njump\njoin\nplayer Steve 3 64 4\nlook entity Steve\nattack\nchat hi\nquit\nframe\n";
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = System.in;
        PrintStream out = System.out;
        try {
            System.setIn(new ByteArrayInputStream(script.getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(bytes, true, StandardCharsets.UTF_8));
            Main.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        assertEquals(String.join(System.lineSeparator(), "no client entrypoint",
                "> title", "screen class_442 \"Title Screen\"",
                "> click 150 140", "screen class_500 \"Play Multiplayer\"",
                "> key ESCAPE", "screen class_442 \"Title Screen\"",
                "> jump", "error: unknown command jump",
                "> join", "joined singleplayer", "screen none",
                "> player Steve 3 64 4", "> look entity Steve", "> attack", "attack Steve",
                "> chat hi", "sent chat: hi", "> quit", ""), bytes.toString(StandardCharsets.UTF_8));
    }
}
