/*
 * Cancels class_329.method_61980 at its start whenever the client.noPortalNausea config flag is
 * on, so none of that method's body runs; with the flag off, the method runs unchanged.
 */
package pl.ralletra.mixin;

import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.ralletra.config.AmodConfig;

@Mixin({class_329.class})
public class InGameHudMixin {
	@Inject(
			method = "method_61980",
			at = @At("HEAD"),
			cancellable = true
	)
	private void ralletra$noPortalNausea(class_332 context, float distortion, CallbackInfo ci) {
		if (AmodConfig.data().client.noPortalNausea) {
			ci.cancel();
		}
	}
}
