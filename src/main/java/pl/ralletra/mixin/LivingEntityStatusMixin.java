package pl.ralletra.mixin;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.ralletra.hud.EKitPvpHud;
import pl.ralletra.hud.EPopCounterHud;

@Mixin({class_1309.class})
public class LivingEntityStatusMixin {
    // Entity status 35 is a totem of undying being used, 30 a shield being broken.
    @Inject(method = "method_5711", at = @At("HEAD"))
    private void ralletra$onStatus(byte status, CallbackInfo ci) {
        ralletra$dispatch((class_1309) (Object) this, status);
    }

    private static void ralletra$dispatch(class_1309 entity, byte status) {
        if (status == 35) {
            EPopCounterHud.notifyTotemPop(entity);
        } else if (status == 30) {
            EKitPvpHud.notifyShieldBreak(entity);
        }
    }
}
