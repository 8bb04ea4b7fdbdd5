/*
 * Lets the game's gamma option hold values above 1.0. For those values it writes them straight
 * into the option's stored value and cancels the setter, so its own handling never runs. Only
 * Double values above 1.0 set on the gamma option of the live options are intercepted. Everything
 * else, including values up to 1.0, goes through the original method.
 */
package pl.ralletra.mixin;

import net.minecraft.class_310;
import net.minecraft.class_7172;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin({class_7172.class})
public class FullbrightGammaMixin {
    @Shadow
    private Object field_37868;

    // The game's gamma option takes 0.0 to 1.0 and resets to its default on anything else; the
    // fullbright strength (up to 16) is stored as it is.
    @Inject(method = "method_41748", at = @At("HEAD"), cancellable = true)
    private void ralletra$allowFullbrightGamma(Object value, CallbackInfo ci) {
        if (ralletra$isFullbrightGamma(this, value)) {
            // The value is written before cancelling, because after cancellation nothing else
            // stores it.
            field_37868 = value;
            ci.cancel();
        }
    }

    // The options are still loading, with no field_1690 yet, when their first values are set.
    private static boolean ralletra$isFullbrightGamma(Object option, Object value) {
        class_310 client = class_310.method_1551();
        return value instanceof Double gamma && gamma > 1.0 && client != null && client.field_1690 != null
                && option == client.field_1690.method_42473();
    }
}
