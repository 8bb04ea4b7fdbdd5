/*
 * Routes block-break particle spawns into TntBlockBreakBatcher before the game spawns them. When
 * enqueue accepts the position and state, the original method is cancelled. When it returns false,
 * the game spawns the particles itself as usual.
 */
package pl.ralletra.mixin;

import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.ralletra.util.TntBlockBreakBatcher;

@Mixin({class_702.class})
public class ParticleManagerMixin {
    // Queued block-break particles are drawn later by TntBlockBreakBatcher.tick.
    @Inject(method = "method_3046", at = @At("HEAD"), cancellable = true)
    private void ralletra$batchBlockBreak(class_2338 pos, class_2680 state, CallbackInfo ci) {
        if (TntBlockBreakBatcher.enqueue(pos, state)) {
            ci.cancel();
        }
    }
}
