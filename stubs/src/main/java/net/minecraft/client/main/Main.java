// Stand-in for Minecraft's client main class: the stand-in game. It opens a GLFW window, creates
// the client, calls the client entrypoints named in fabric.mod.json, then plays one command a line
// (the README lists them), driving the stand-ins as the real game would and printing what happens.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.event.EventFactory;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.impl.command.client.ClientCommandInternals;
import net.minecraft.class_1041;
import net.minecraft.class_1268;
import net.minecraft.class_156;
import net.minecraft.class_1293;
import net.minecraft.class_1304;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1887;
import net.minecraft.class_1934;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2873;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_3965;
import net.minecraft.class_3966;
import net.minecraft.class_408;
import net.minecraft.class_412;
import net.minecraft.class_419;
import net.minecraft.class_437;
import net.minecraft.class_442;
import net.minecraft.class_500;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_634;
import net.minecraft.class_638;
import net.minecraft.class_640;
import net.minecraft.class_642;
import net.minecraft.class_6880;
import net.minecraft.class_7157;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9285;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

public final class Main {
    private static final class_7157 REGISTRY_ACCESS = new class_7157() {
    };
    private static final Map<String, class_1304> SLOTS = Map.of("mainhand", class_1304.field_6173, "offhand", class_1304.field_6171,
            "head", class_1304.field_6169, "chest", class_1304.field_6174, "legs", class_1304.field_6172, "feet", class_1304.field_6166);
    private static long window;
    private final PrintStream out;
    private final class_310 client;
    private class_437 shownScreen;
    private double mouseX;
    private double mouseY;
    private boolean attackHeld;
    // As the game's FPS counter: frames rendered since the last update, once a second of wall time.
    private int frames;
    private long fpsUpdated = System.currentTimeMillis();

    /** A new game: the stand-in's global state reset, the client created, the client entrypoints called. */
    public Main(PrintStream out) throws IOException, ReflectiveOperationException {
        this.out = out;
        // Clears the static state an earlier game left in this process, because Main can be built
        // more than once here, while the game runs one client per process.
        EventFactory.reset();
        KeyBindingHelper.reset();
        class_304.reset();
        class_437.shiftDown = false;
        class_412.attempts.clear();
        class_156.class_158.OPENED.clear();
        // An empty client dispatcher until the first join fills it.
        ClientCommandInternals.registerCommands(REGISTRY_ACCESS);
        ClientCommandInternals.takeChat();
        // The GUI scale option, as in the game's options (0 is Auto, which gives 427x240).
        client = new class_310(new class_1041(window(), 854, 480, Integer.getInteger("game.guiScale", 0)));
        List<String> entrypoints = entrypoints();
        if (entrypoints.isEmpty()) {
            out.println("no client entrypoint");
        }
        for (String name : entrypoints) {
            out.println("entrypoint " + name);
            ((ClientModInitializer) Class.forName(name).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
        report();
    }

    /**
     * Plays commands read one per line from standard input until end of input or quit, where the
     * game's main parses launch options and hands over to the client's loop.
     */
    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        Main game = new Main(System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                System.out.println("> " + line);
            }
            if (!game.run(line)) {
                break;
            }
        }
        GLFW.glfwTerminate();
        window = 0;
    }

    /** Plays one command line, printing what happens; false for quit. */
    public boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        String rest = line.trim().substring(words[0].length()).trim();
        if (words[0].isEmpty() || words[0].startsWith("#")) {
            return true;
        }
        if (words[0].equals("quit")) {
            return false;
        }
        try {
            switch (words[0]) {
                case "join" -> join(words);
                case "disconnect" -> disconnect(rest.isEmpty() ? "Disconnected" : rest);
                case "title" -> client.method_1507(new class_442());
                case "tick" -> tick(words.length > 1 ? (int) num(words, 1) : 1);
                case "frame" -> frame();
                case "screen" -> printScreen();
                case "key" -> key(words);
                case "click" -> click(num(words, 1), num(words, 2), words.length > 3 ? (int) num(words, 3) : 0);
                case "drag" -> drag(num(words, 1), num(words, 2), num(words, 3), num(words, 4));
                case "scroll" -> {
                    mouseX = num(words, 1);
                    mouseY = num(words, 2);
                    screen().method_25401(mouseX, mouseY, 0, num(words, 3));
                }
                case "type" -> {
                    for (char c : rest.toCharArray()) {
                        screen().method_25400(c, 0);
                    }
                }
                case "chat" -> chat(rest);
                case "player" -> player(words);
                case "me" -> me().setPosition(num(words, 1), num(words, 2), num(words, 3));
                case "mode" -> mode(arg(words, 1));
                case "health" -> me().setHealth((float) num(words, 1));
                case "saturation" -> me().method_7344().setSaturationLevel((float) num(words, 1));
                case "item" -> item(words);
                case "effect" -> me().addStatusEffect(new class_1293(entry(class_7923.field_41174, arg(words, 1)), (int) num(words, 2), (int) num(words, 3),
                        words.length > 4 && words[4].equals("ambient")));
                case "look" -> look(words);
                case "attack" -> attack();
                case "weather" -> weather(arg(words, 1));
                case "time" -> world().setTimeOfDay((long) num(words, 1));
                case "biome" -> world().setBiome(entry(registry(class_7924.field_41236), arg(words, 1)));
                case "tooltip" -> tooltip();
                default -> throw new IllegalArgumentException("unknown command " + words[0]);
            }
        } catch (IllegalArgumentException e) {
            out.println("error: " + e.getMessage());
        }
        report();
        return true;
    }

    private static long window() {
        if (window == 0) {
            GLFWErrorCallback.createPrint(System.err).set();
            if (System.getenv("DISPLAY") == null) {
                GLFW.glfwInitHint(GLFW.GLFW_PLATFORM, GLFW.GLFW_PLATFORM_NULL);
            }
            if (!GLFW.glfwInit()) {
                throw new IllegalStateException("GLFW could not start");
            }
            // The window stays hidden and has no graphics context, where the game's window is
            // shown with an OpenGL context.
            GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
            GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
            window = GLFW.glfwCreateWindow(854, 480, "Minecraft 1.21.3", 0, 0);
            if (window == 0) {
                throw new IllegalStateException("GLFW could not open a window");
            }
        }
        return window;
    }

    /**
     * Reads the client entrypoints of the first fabric.mod.json the class loader finds; in the
     * game, Fabric Loader calls the entrypoints of every mod, and Main reads no such file.
     */
    private static List<String> entrypoints() throws IOException {
        List<String> names = new ArrayList<>();
        try (InputStream in = Main.class.getClassLoader().getResourceAsStream("fabric.mod.json")) {
            if (in != null) {
                JsonObject entrypoints = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");
                if (entrypoints != null && entrypoints.has("client")) {
                    entrypoints.getAsJsonArray("client").forEach(name -> names.add(name.getAsString()));
                }
            }
        }
        return names;
    }

    /** Prints what the command left behind: chat, lines and packets sent, connections, opened files, a new screen. */
    private void report() {
        List<class_2561> chat = new ArrayList<>(ClientCommandInternals.takeChat());
        if (client.field_1724 != null) {
            chat.addAll(client.field_1724.messages);
            client.field_1724.messages.clear();
        }
        chat.forEach(text -> out.println("chat: " + text.getString()));
        class_634 handler = client.method_1562();
        if (handler != null) {
            handler.sentChat.forEach(s -> out.println(s.startsWith("/") ? "sent command: " + s.substring(1) : "sent chat: " + s));
            handler.sentPackets.forEach(packet -> out.println("packet " + describe(packet)));
            handler.sentChat.clear();
            handler.sentPackets.clear();
        }
        class_412.attempts.forEach(address -> out.println("connect " + address));
        class_412.attempts.clear();
        class_156.class_158.OPENED.forEach(file -> out.println("open " + file));
        class_156.class_158.OPENED.clear();
        if (client.field_1755 != shownScreen) {
            shownScreen = client.field_1755;
            out.println("screen " + describe(shownScreen));
        }
    }

    private void join(String[] words) {
        boolean server = words.length > 1;
        if (server && (!words[1].equals("server") || words.length != 3)) {
            throw new IllegalArgumentException("usage: join [server HOST:PORT]");
        }
        client.field_1687 = new class_638();
        client.networkHandler = new class_634(client.field_1687);
        client.field_1724 = new class_746(uuid("Player"), "Player");
        client.field_1724.setPosition(0, 64, 0);
        addPlayer(client.field_1724);
        client.inSingleplayer = !server;
        client.currentServerEntry = server ? new class_642("Minecraft Server", words[2]) : null;
        client.field_1765 = null;
        client.field_1692 = null;
        ClientCommandInternals.registerCommands(REGISTRY_ACCESS);
        client.method_1507(null);
        out.println(server ? "joined server " + words[2] : "joined singleplayer");
    }

    private void disconnect(String reason) {
        client.currentServerEntry = null;
        client.inSingleplayer = false;
        client.field_1687 = null;
        client.field_1724 = null;
        client.networkHandler = null;
        client.field_1765 = null;
        client.field_1692 = null;
        client.method_1507(new class_419(new class_500(new class_442()), class_2561.method_43470("Connection Lost"), class_2561.method_43470(reason)));
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            GLFW.glfwPollEvents();
            // Only END_CLIENT_TICK fires; the game also fires START_CLIENT_TICK and ticks the
            // world and player in between.
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            if (attackHeld) {
                attackHeld = false;
                client.field_1690.field_1886.method_23481(false);
            }
        }
    }

    private void frame() {
        class_332 context = new class_332();
        // Fires HudRenderCallback only when no screen is open, even without a world or with the
        // HUD hidden by F1; the game draws the HUD only in a world with the HUD shown, and under
        // an open screen as well.
        if (client.field_1755 != null) {
            client.field_1755.method_47413(context, (int) mouseX, (int) mouseY, 1.0F);
        } else {
            // The tick counter always gives 1.0, where the game's gives the partial tick of the
            // frame.
            HudRenderCallback.EVENT.invoker().onHudRender(context, ignoreFreeze -> 1.0F);
        }
        context.texts.forEach(t -> out.printf("text \"%s\" %d,%d #%06X%n", t.text(), t.x(), t.y(), t.color() & 0xFFFFFF));
        frames++;
        if (System.currentTimeMillis() - fpsUpdated >= 1000) {
            client.currentFps = frames;
            frames = 0;
            fpsUpdated = System.currentTimeMillis();
        }
    }

    private void printScreen() {
        out.println("screen " + describe(client.field_1755));
        for (class_364 child : client.field_1755 == null ? List.<class_364>of() : client.field_1755.method_25396()) {
            if (child instanceof class_339 widget && widget.field_22764) {
                out.printf("%s \"%s\" %d,%d %dx%d%s%n", widget instanceof class_342 ? "field" : "button",
                        widget instanceof class_342 field ? field.method_1882() : widget.method_25369().getString(),
                        widget.method_46426(), widget.method_46427(), widget.method_25368(), widget.method_25364(), widget.field_22763 ? "" : " inactive");
            }
        }
    }

    private void key(String[] words) {
        int code;
        try {
            code = GLFW.class.getField("GLFW_KEY_" + arg(words, 1).toUpperCase()).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("unknown key " + words[1]);
        }
        String action = words.length > 2 ? words[2] : "";
        if (!action.isEmpty() && !action.equals("down") && !action.equals("up")) {
            throw new IllegalArgumentException("usage: key NAME [down|up]");
        }
        if (!action.equals("up")) {
            key(code, true);
        }
        if (!action.equals("down")) {
            key(code, false);
        }
    }

    // As the game's keyboard handler: a press goes to the open screen, else to the key bindings (F1 hides the HUD).
    private void key(int code, boolean down) {
        if (code == GLFW.GLFW_KEY_LEFT_SHIFT || code == GLFW.GLFW_KEY_RIGHT_SHIFT) {
            class_437.shiftDown = down;
        }
        if (client.field_1755 != null) {
            // Releases never reach the screen, while the game's keyboard handler passes them to
            // its keyReleased.
            if (down) {
                client.field_1755.method_25404(code, 0, class_437.shiftDown ? GLFW.GLFW_MOD_SHIFT : 0);
            }
        } else {
            if (down && code == GLFW.GLFW_KEY_F1) {
                client.field_1690.field_1842 = !client.field_1690.field_1842;
            }
            class_304.onKey(code, down);
        }
    }

    private void click(double x, double y, int button) {
        mouseX = x;
        mouseY = y;
        screen().method_25402(x, y, button);
        if (client.field_1755 != null) {
            client.field_1755.method_25406(x, y, button);
        }
    }

    private void drag(double x1, double y1, double x2, double y2) {
        screen().method_25402(x1, y1, 0);
        mouseX = x2;
        mouseY = y2;
        if (client.field_1755 != null) {
            client.field_1755.method_25403(x2, y2, 0, x2 - x1, y2 - y1);
            client.field_1755.method_25406(x2, y2, 0);
        }
    }

    // As the chat screen's Enter: its send method, then the screen closes.
    private void chat(String text) {
        if (client.method_1562() == null) {
            throw new IllegalArgumentException("not connected");
        }
        if (!(client.field_1755 instanceof class_408)) {
            client.method_1507(new class_408(""));
        }
        ((class_408) client.field_1755).method_44056(text, true);
        client.method_1507(null);
    }

    private void player(String[] words) {
        String name = arg(words, 1);
        class_742 player = find(name);
        if (player == null) {
            player = new class_742(uuid(name), name);
            addPlayer(player);
        }
        player.setPosition(num(words, 2), num(words, 3), num(words, 4));
        if (words.length > 5) {
            player.setHealth((float) num(words, 5));
        }
        if (words.length > 6) {
            client.method_1562().method_2871(player.method_5667()).gameMode = gameMode(words[6]);
        }
    }

    private void addPlayer(class_742 player) {
        world().addEntity(player);
        client.method_1562().playerListEntries.put(player.method_5667(), new class_640(new GameProfile(player.method_5667(), player.method_5477().getString())));
    }

    private void mode(String name) {
        class_1934 mode = gameMode(name);
        me().method_31549().field_7477 = mode == class_1934.field_9220;
        client.method_1562().method_2871(me().method_5667()).gameMode = mode;
    }

    private void item(String[] words) {
        boolean other = arg(words, 1).startsWith("@");
        class_1657 target = other ? player(words[1].substring(1)) : me();
        int slotArg = other ? 2 : 1;
        class_1799 stack = new class_1799(entry(class_7923.field_41178, arg(words, slotArg + 1)).comp_349(), 1);
        boolean counted = false;
        for (int j = slotArg + 2; j < words.length; j++) {
            if (words[j].contains("=")) {
                Object2IntLinkedOpenHashMap<class_6880<class_1887>> enchantments = new Object2IntLinkedOpenHashMap<>();
                for (String part : words[j].split(",")) {
                    String[] idLevel = part.split("=", 2);
                    enchantments.put(entry(registry(class_7924.field_41265), idLevel[0]), (int) number(idLevel[1]));
                }
                stack.method_57379(class_9334.field_49633, new class_9304(enchantments));
            } else if (!counted) {
                stack.setCount((int) number(words[j]));
                counted = true;
            } else {
                stack.setDamage((int) number(words[j]));
            }
        }
        if (SLOTS.containsKey(words[slotArg])) {
            target.equipStack(SLOTS.get(words[slotArg]), stack);
        } else {
            int slot = (int) number(words[slotArg]);
            if (slot < 0 || slot > 40) {
                throw new IllegalArgumentException("no slot " + slot);
            }
            target.method_31548().setStack(slot, stack);
        }
    }

    private void look(String[] words) {
        switch (arg(words, 1)) {
            case "entity" -> {
                class_742 player = player(arg(words, 2));
                client.field_1765 = new class_3966(player);
                client.field_1692 = player;
            }
            case "block" -> {
                class_2338 pos = new class_2338((int) num(words, 2), (int) num(words, 3), (int) num(words, 4));
                world().setBlockState(pos, new class_2248(class_2960.of(arg(words, 5))).getDefaultState());
                client.field_1765 = new class_3965(class_243.method_24953(pos), pos);
                client.field_1692 = null;
            }
            case "none" -> {
                client.field_1765 = class_3965.createMissed(me().method_33571(), me().method_24515());
                client.field_1692 = null;
            }
            default -> throw new IllegalArgumentException("usage: look entity NAME | look block X Y Z BLOCK_ID | look none");
        }
    }

    // A left click in the world: the attack key is held through the next tick; a targeted entity is attacked.
    private void attack() {
        class_746 me = me();
        client.field_1690.field_1886.method_23481(true);
        attackHeld = true;
        if (client.field_1692 == null) {
            out.println("attack missed");
            return;
        }
        // The callback's result is not used; in the game a result other than PASS cancels the
        // normal attack.
        AttackEntityCallback.EVENT.invoker().interact(me, client.field_1687, class_1268.field_5808, client.field_1692, (class_3966) client.field_1765);
        out.println("attack " + client.field_1692.method_5477().getString());
    }

    private void weather(String weather) {
        switch (weather) {
            case "clear" -> world().setWeather(false, false);
            case "rain" -> world().setWeather(true, false);
            case "thunder" -> world().setWeather(true, true);
            default -> throw new IllegalArgumentException("usage: weather clear|rain|thunder");
        }
    }

    // The vanilla lines (the name), then ItemTooltipCallback.
    private void tooltip() {
        class_1799 stack = me().method_6047();
        if (stack.method_7960()) {
            throw new IllegalArgumentException("empty hand");
        }
        List<class_2561> lines = new ArrayList<>(List.of(stack.method_7964()));
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack, class_1792.class_9635.DEFAULT, class_1836.BASIC, lines);
        lines.forEach(line -> out.println("tooltip: " + line.getString()));
    }

    private class_638 world() {
        if (client.field_1687 == null) {
            throw new IllegalArgumentException("not in a world");
        }
        return client.field_1687;
    }

    private class_746 me() {
        world();
        return client.field_1724;
    }

    private class_742 find(String name) {
        return world().method_18456().stream().filter(p -> p != client.field_1724 && p.method_5477().getString().equals(name)).findFirst().orElse(null);
    }

    private class_742 player(String name) {
        class_742 player = find(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    private class_437 screen() {
        if (client.field_1755 == null) {
            throw new IllegalArgumentException("no screen open");
        }
        return client.field_1755;
    }

    private static <T> class_2378<T> registry(class_5321<class_2378<T>> key) {
        return class_5455.BUILTIN.method_46759(key).orElseThrow();
    }

    private static <T> class_6880<T> entry(class_2378<T> registry, String id) {
        T value = registry.method_63535(class_2960.of(id));
        if (value == null) {
            throw new IllegalArgumentException("unknown id " + id);
        }
        return registry.method_47983(value);
    }

    private static class_1934 gameMode(String name) {
        class_1934 mode = class_1934.byName(name);
        if (mode == null) {
            throw new IllegalArgumentException("unknown game mode " + name);
        }
        return mode;
    }

    private static UUID uuid(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    private static String arg(String[] words, int i) {
        if (i >= words.length) {
            throw new IllegalArgumentException("missing argument " + i + " of " + words[0]);
        }
        return words[i];
    }

    private static double num(String[] words, int i) {
        return number(arg(words, i));
    }

    private static double number(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("not a number: " + s);
        }
    }

    private static String describe(class_437 screen) {
        return screen == null ? "none" : screen.getClass().getSimpleName() + " \"" + screen.method_25440().getString() + "\"";
    }

    private static String describe(class_2596<?> packet) {
        if (!(packet instanceof class_2873 creative)) {
            return packet.toString();
        }
        class_1799 stack = creative.comp_2610();
        StringBuilder s = new StringBuilder("creative slot " + creative.comp_2609() + ": " + stack);
        if (stack.method_7919() > 0) {
            s.append(" damage ").append(stack.method_7919());
        }
        class_2561 name = stack.method_57824(class_9334.field_49631);
        class_9304 enchantments = stack.method_57824(class_9334.field_49633);
        class_9285 modifiers = stack.method_57824(class_9334.field_49636);
        if (name != null) {
            s.append(" name \"").append(name.getString()).append('"');
        }
        if (enchantments != null) {
            enchantments.method_57539().forEach(e -> s.append(' ').append(e.getKey().method_40230().orElseThrow().method_29177()).append('=').append(e.getIntValue()));
        }
        if (modifiers != null) {
            modifiers.comp_2393().forEach(e -> s.append(' ').append(class_7923.field_41190.method_10221(e.comp_2395().comp_349()))
                    .append(e.comp_2396().value() < 0 ? "" : "+").append(e.comp_2396().value()));
        }
        return s.toString();
    }
}
