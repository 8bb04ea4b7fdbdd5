/*
 * Scales the field of view returned by method_3196 by EPerformanceHud.fovMultiplier() on every
 * call. Injecting at RETURN lets the game compute its own FOV first. A multiplier of 1 leaves it
 * unchanged; 70 times 1.2 gives 84.
 */
package pl.ralletra.mixin;

import net.minecraft.class_4184;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import pl.ralletra.hud.EPerformanceHud;

@Mixin({class_757.class})
public class GameRendererFovMixin {
    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
    private void ralletra$fovBoost(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Float> cir) {
        cir.setReturnValue(cir.getReturnValue() * (float) EPerformanceHud.fovMultiplier());
    }
}
