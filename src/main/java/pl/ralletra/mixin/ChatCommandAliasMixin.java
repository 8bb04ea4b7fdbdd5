/*
 * Rewrites the aliases /gmc, /gms, /gma and /gmsp into /gamemode creative, survival, adventure or
 * spectator before class_408.method_44056 uses the string, keeping any text after the alias. The
 * rewrite is skipped when there is no client instance or when client.method_1542() returns true.
 */
package pl.ralletra.mixin;

import net.minecraft.class_310;
import net.minecraft.class_408;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin({class_408.class})
public class ChatCommandAliasMixin {
    @ModifyVariable(method = {"method_44056"}, at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private String ralletra$rewriteGamemodeAliases(String command) {
        class_310 client = class_310.method_1551();
        if (client != null && !client.method_1542()) {
            if (command == null) {
                return command;
            }
        } else {
            return command;
        }

        // Matching uses the trimmed text, so a rewritten command loses surrounding spaces, while
        // an unmatched command is returned exactly as given.
        String trimmed = command.trim();
        if (!trimmed.equals("/gmc") && !trimmed.startsWith("/gmc ")) {
            if (!trimmed.equals("/gms") && !trimmed.startsWith("/gms ")) {
                if (!trimmed.equals("/gma") && !trimmed.startsWith("/gma ")) {
                    // /gmsp is reached only after the /gms test fails, which it does because
                    // '/gmsp' neither equals '/gms' nor starts with '/gms '.
                    if (!trimmed.equals("/gmsp") && !trimmed.startsWith("/gmsp ")) {
                        return command;
                    } else {
                        return "/gamemode spectator" + (trimmed.length() > 5 ? trimmed.substring(5) : "");
                    }
                } else {
                    return "/gamemode adventure" + (trimmed.length() > 4 ? trimmed.substring(4) : "");
                }
            } else {
                return "/gamemode survival" + (trimmed.length() > 4 ? trimmed.substring(4) : "");
            }
        } else {
            // Everything after the four-character alias is appended, e.g. '/gmc Steve' becomes
            // '/gamemode creative Steve'; a longer word such as '/gmcx' never reaches here.
            return "/gamemode creative" + (trimmed.length() > 4 ? trimmed.substring(4) : "");
        }
    }
}
