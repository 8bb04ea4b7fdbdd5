/*
 * Registers client-side chat commands that report on other players the client can see and, in
 * creative mode, rewrite the local player's own inventory slots. Each handler reads the client's
 * world, local player or network handler, answers through translated feedback lines and returns 1
 * on success or 0 on failure. The scanner commands only read client state, while copyinv and
 * goditem99 build item stacks and send them to the server as creative slot packets. Every command
 * is gated by a config predicate that needs the command module plus one of two feature flags.
 */
package pl.ralletra.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.List;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2873;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_640;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

import pl.ralletra.config.AmodConfig;
import pl.ralletra.i18n.AmodI18n;
import pl.ralletra.module.FeatureModule;
import pl.ralletra.util.MinecraftVersionCompat;

public final class EOpClientCommands {
    /**
     * Not instantiable; every member is static.
     */
    private EOpClientCommands() {
    }

    /**
     * Adds six root literals: radar, near, hp and gm are gated by scannerAllowed, while copyinv
     * and goditem99 are gated by creativeToolsAllowed.
     */
    public static void register(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        // Without an argument radar uses the configured default range; an explicit range is
        // limited by Brigadier to 1..500, so /radar 600 fails parsing instead of reaching radar.
        dispatcher.register(ClientCommandManager.literal("radar").requires(EOpClientCommands::scannerAllowed)
            .executes(context -> radar(context.getSource(), AmodConfig.data().eopcommand.defaultRadarRange))
            .then(ClientCommandManager.argument("range", IntegerArgumentType.integer(1, 500))
                .executes(context -> radar(context.getSource(), IntegerArgumentType.getInteger(context, "range")))));
        dispatcher.register(ClientCommandManager.literal("near").requires(EOpClientCommands::scannerAllowed)
            .executes(context -> near(context.getSource())));
        // word() takes a single unquoted token, so a target name cannot contain spaces.
        dispatcher.register(ClientCommandManager.literal("hp").requires(EOpClientCommands::scannerAllowed)
            .then(ClientCommandManager.argument("target", StringArgumentType.word())
                .executes(context -> hp(context.getSource(), StringArgumentType.getString(context, "target")))));
        dispatcher.register(ClientCommandManager.literal("gm").requires(EOpClientCommands::scannerAllowed)
            .then(ClientCommandManager.argument("target", StringArgumentType.word())
                .executes(context -> gameMode(context.getSource(), StringArgumentType.getString(context, "target")))));
        dispatcher.register(ClientCommandManager.literal("copyinv").requires(EOpClientCommands::creativeToolsAllowed)
            .then(ClientCommandManager.argument("target", StringArgumentType.word())
                .executes(context -> copyInventory(context.getSource(), StringArgumentType.getString(context, "target")))));
        registerGodItem(dispatcher);
    }

    /**
     * Lists every other player inside a box around the local player and prints each name with its
     * straight-line distance to one decimal place.
     */
    private static int radar(FabricClientCommandSource source, int range) {
        class_310 client = source.getClient();
        // hasWorldAndPlayer already sent the join message, so this returns 0 with no further
        // feedback.
        if (!hasWorldAndPlayer(source)) {
            return 0;
        }
        // The search area is the player's bounding box grown by range on every side, a cube rather
        // than a sphere, so with range 10 a player near a corner can be listed with a distance
        // above 10m; the filter leaves out the local player.
        List<class_1657> players = client.field_1687.method_8390(class_1657.class, client.field_1724.method_5829().method_1014(range), player -> player != client.field_1724);
        source.sendFeedback(class_2561.method_43470(AmodI18n.tr("command.radar.header", range)));
        for (class_1657 player : players) {
            // String.format uses the default locale, so the decimal separator can be a comma.
            source.sendFeedback(class_2561.method_43470("- " + player.method_5477().getString() + " [" + String.format("%.1f", client.field_1724.method_5739(player)) + "m]"));
        }
        // The header is always sent first, so an empty scan prints the header followed by the none
        // line.
        if (players.isEmpty()) {
            source.sendFeedback(class_2561.method_43470(AmodI18n.tr("command.radar.none")));
        }
        // Returns 1 even when nobody is found, unlike near, which returns 0.
        return 1;
    }

    /**
     * Finds the single closest other player among all players loaded in the client world, with no
     * range limit.
     */
    private static int near(FabricClientCommandSource source) {
        class_310 client = source.getClient();
        if (!hasWorldAndPlayer(source)) {
            return 0;
        }
        class_1657 closest = null;
        // Starting at Float.MAX_VALUE lets the first other player always win its comparison.
        float minDistance = Float.MAX_VALUE;
        for (class_1657 player : client.field_1687.method_18456()) {
            if (player == client.field_1724) {
                continue;
            }
            float distance = client.field_1724.method_5739(player);
            // Strict less-than keeps the earlier player when two are at the same distance.
            if (distance < minDistance) {
                minDistance = distance;
                closest = player;
            }
        }
        // Still null only when the world holds no player except the local one.
        if (closest == null) {
            source.sendFeedback(class_2561.method_43470(AmodI18n.tr("command.near.none")));
            return 0;
        }
        source.sendFeedback(class_2561.method_43470(AmodI18n.tr("command.near.result", closest.method_5477().getString(), minDistance)));
        return 1;
    }

    /**
     * Reports the health of the first loaded player whose name matches ignoring case; the reply
     * echoes target as typed, so a lower-case argument stays lower-case even if the real name is
     * not.
     */
    private static int hp(FabricClientCommandSource source, String target) {
        class_310 client = source.getClient();
        if (!hasWorldAndPlayer(source)) {
            return 0;
        }
        for (class_1657 player : client.field_1687.method_18456()) {
            if (player.method_5477().getString().equalsIgnoreCase(target)) {
                source.sendFeedback(class_2561.method_43470(AmodI18n.tr("command.hp.result", target, player.method_6032())));
                return 1;
            }
        }
        source.sendFeedback(class_2561.method_43470(AmodI18n.tr("command.player_not_visible", target)));
        return 0;
    }

    /**
     * Searches the tab-list entries instead of the world, so it can find players outside loaded
     * range; it needs only the network handler, not the world or player.
     */
    private static int gameMode(FabricClientCommandSource source, String target) {
        class_310 client = source.getClient();
        // Without a network handler there is no player list to search.
        if (client.method_1562() == null) {
            source.sendFeedback(class_2561.method_43470(AmodI18n.tr("command.no_network")));
            return 0;
        }
        for (class_640 entry : client.method_1562().method_2880()) {
            // Matches against each entry's profile name, ignoring case.
            if (entry.method_2966().getName().equalsIgnoreCase(target)) {
                source.sendFeedback(class_2561.method_43470(AmodI18n.tr("command.gm.result", target, AmodI18n.gameModeName(entry.method_2958()))));
                return 1;
            }
        }
        source.sendFeedback(class_2561.method_43470(AmodI18n.tr("command.player_not_tab", target)));
        return 0;
    }

    /**
     * Copies the matched player's four armor pieces and main-hand item into the local player's
     * slots; nothing else is copied.
     */
    private static int copyInventory(FabricClientCommandSource source, String target) {
        class_310 client = source.getClient();
        // A missing network handler returns 0 with no message, while a missing world or player
        // gets the join message.
        if (!hasWorldAndPlayer(source) || client.method_1562() == null) {
            return 0;
        }
        // Stops before any packet is built unless the local player's abilities report creative
        // mode.
        if (!client.field_1724.method_31549().field_7477) {
            source.sendFeedback(class_2561.method_43470(AmodI18n.tr("command.creative_required")));
            return 0;
        }
        for (class_1657 player : client.field_1687.method_18456()) {
            if (player.method_5477().getString().equalsIgnoreCase(target)) {
                // armor list runs feet..head, creative slots 5..8 run head..feet
                for (int i = 0; i < 4; i++) {
                    // i=0 sends armor index 3 to slot 5 and i=3 sends index 0 to slot 8;
                    // method_7972 sends a copy so the other player's stack is not shared.
                    client.method_1562().method_52787(new class_2873(5 + i, player.method_31548().field_7548.get(3 - i).method_7972()));
                }
                // The held item overwrites the local player's selected slot, 36 plus the selected
                // index, so index 4 gives slot 40.
                client.method_1562().method_52787(new class_2873(36 + client.field_1724.method_31548().field_7545, player.method_6047().method_7972()));
                source.sendFeedback(class_2561.method_43470(AmodI18n.tr("command.copyinv.done")));
                return 1;
            }
        }
        source.sendFeedback(class_2561.method_43470(AmodI18n.tr("command.player_not_visible", target)));
        return 0;
    }

    /**
     * Both speedAttack and speedAtack map to the "speed" type; every value is limited to 0..254 at
     * parse time.
     */
    private static void registerGodItem(CommandDispatcher<FabricClientCommandSource> dispatcher) {
        dispatcher.register(ClientCommandManager.literal("goditem99").requires(EOpClientCommands::creativeToolsAllowed)
            .then(ClientCommandManager.literal("add")
                .then(ClientCommandManager.literal("damage").then(ClientCommandManager.argument("value", DoubleArgumentType.doubleArg(0.0D, 254.0D))
                    .executes(context -> applyAttribute(context.getSource(), "damage", DoubleArgumentType.getDouble(context, "value")))))
                .then(ClientCommandManager.literal("speedAttack").then(ClientCommandManager.argument("value", DoubleArgumentType.doubleArg(0.0D, 254.0D))
                    .executes(context -> applyAttribute(context.getSource(), "speed", DoubleArgumentType.getDouble(context, "value")))))
                .then(ClientCommandManager.literal("speedAtack").then(ClientCommandManager.argument("value", DoubleArgumentType.doubleArg(0.0D, 254.0D))
                    .executes(context -> applyAttribute(context.getSource(), "speed", DoubleArgumentType.getDouble(context, "value")))))
                .then(ClientCommandManager.literal("reach").then(ClientCommandManager.argument("value", DoubleArgumentType.doubleArg(0.0D, 254.0D))
                    .executes(context -> applyAttribute(context.getSource(), "reach", DoubleArgumentType.getDouble(context, "value")))))));
    }

    /**
     * Rebuilds the held item's attribute modifier component with one added modifier, renames the
     * item and sends it back into the selected slot.
     */
    private static int applyAttribute(FabricClientCommandSource source, String type, double value) {
        class_310 client = source.getClient();
        if (!hasWorldAndPlayer(source) || client.method_1562() == null) {
            return 0;
        }
        if (!client.field_1724.method_31549().field_7477) {
            source.sendFeedback(class_2561.method_43470(AmodI18n.tr("command.creative_required")));
            return 0;
        }
        // Works on a copy of the held stack. The change reaches the server only through the slot
        // packet sent at the end.
        class_1799 stack = client.field_1724.method_6047().method_7972();
        if (stack.method_7960()) {
            source.sendFeedback(class_2561.method_43470(AmodI18n.tr("command.hold_item")));
            return 0;
        }
        // A stack without the component yields the given default, so the builder then starts with
        // no copied modifiers.
        class_9285 current = stack.method_57825(class_9334.field_49636, class_9285.field_49326);
        class_9285.class_9286 builder = class_9285.method_57480();
        // The new component replaces the old one (method_57379 below), so existing modifiers are
        // copied into the builder first or they would be lost.
        current.comp_2393().forEach(modifier -> builder.method_57487(modifier.comp_2395(), modifier.comp_2396(), modifier.comp_2397()));
        // Only the three types passed by registerGodItem reach here; any other string would match
        // no branch and only rename and resend the item.
        if (type.equals("damage")) {
            // Each id embeds the current time in milliseconds, so repeated commands add new
            // modifiers beside earlier ones rather than replacing them.
            builder.method_57487(MinecraftVersionCompat.attribute("ATTACK_DAMAGE", "GENERIC_ATTACK_DAMAGE"), new class_1322(class_2960.method_60655("ralletra", "damage_" + System.currentTimeMillis()), value, class_1322.class_1323.field_6328), class_9274.field_49217);
        } else if (type.equals("speed")) {
            builder.method_57487(MinecraftVersionCompat.attribute("ATTACK_SPEED", "GENERIC_ATTACK_SPEED"), new class_1322(class_2960.method_60655("ralletra", "speed_" + System.currentTimeMillis()), value, class_1322.class_1323.field_6328), class_9274.field_49217);
        } else if (type.equals("reach")) {
            builder.method_57487(MinecraftVersionCompat.attribute("ENTITY_INTERACTION_RANGE", "PLAYER_ENTITY_INTERACTION_RANGE"), new class_1322(class_2960.method_60655("ralletra", "reach_" + System.currentTimeMillis()), value, class_1322.class_1323.field_6328), class_9274.field_49217);
        }
        stack.method_57379(class_9334.field_49636, builder.method_57486());
        // The custom name is set on every call, replacing any earlier name.
        stack.method_57379(class_9334.field_49631, class_2561.method_43470(AmodI18n.tr("command.goditem.name")));
        // Same slot formula as copyInventory: selected index 3 gives slot 39.
        int slot = 36 + client.field_1724.method_31548().field_7545;
        client.method_1562().method_52787(new class_2873(slot, stack));
        // attributeName turns the type into a translated label for the reply.
        source.sendFeedback(class_2561.method_43470(AmodI18n.tr("command.attribute_added", value, attributeName(type))));
        return 1;
    }

    /**
     * When the player or world is missing it sends the join message itself, so callers can return
     * 0 without more feedback.
     */
    private static boolean hasWorldAndPlayer(FabricClientCommandSource source) {
        if (source.getClient().field_1724 != null && source.getClient().field_1687 != null) {
            return true;
        }
        source.sendFeedback(class_2561.method_43470(AmodI18n.tr("command.join_world")));
        return false;
    }

    /**
     * Any type without a case falls back to the raw string.
     */
    private static String attributeName(String type) {
        return switch (type) {
            case "damage" -> AmodI18n.tr("attribute.damage");
            case "speed" -> AmodI18n.tr("attribute.speed");
            case "reach" -> AmodI18n.tr("attribute.reach");
            default -> type;
        };
    }

    /**
     * Both the module switch and the playerScanner flag must be on.
     */
    private static boolean scannerAllowed(FabricClientCommandSource source) {
        return AmodConfig.isEnabled(FeatureModule.EOPCOMMAND) && AmodConfig.data().eopcommand.playerScanner;
    }

    /**
     * Same module switch as scannerAllowed, paired with the creativeInventoryTools flag instead.
     */
    private static boolean creativeToolsAllowed(FabricClientCommandSource source) {
        return AmodConfig.isEnabled(FeatureModule.EOPCOMMAND) && AmodConfig.data().eopcommand.creativeInventoryTools;
    }
}
