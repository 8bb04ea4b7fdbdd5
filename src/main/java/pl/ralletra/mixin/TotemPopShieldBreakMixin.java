/*
 * Watches entity status packets on the client network handler and forwards two statuses to the HUD
 * counters. Totem pops go to EPopCounterHud and shield breaks go to EKitPvpHud. The entity is
 * looked up from the packet against the shadowed client world field_3699.
 */
package pl.ralletra.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2663;
import net.minecraft.class_634;
import net.minecraft.class_638;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import pl.ralletra.hud.EKitPvpHud;
import pl.ralletra.hud.EPopCounterHud;

@Mixin({class_634.class})
public class TotemPopShieldBreakMixin {
    @Shadow
    private class_638 field_3699;

    // Entity status 35 is a totem of undying being used, 30 a shield being broken. At TAIL the
    // packet is handled on the client thread; the network thread's call only re-schedules it.
    @Inject(method = "method_11148", at = @At("TAIL"))
    private void ralletra$onEntityStatus(class_2663 packet, CallbackInfo ci) {
        ralletra$dispatch(packet.method_11469(field_3699), packet.method_11470());
    }

    private static void ralletra$dispatch(class_1297 entity, byte status) {
        // A null lookup result also fails instanceof, so statuses for entities the world cannot
        // find are ignored along with non-living ones.
        if (!(entity instanceof class_1309 living)) {
            return;
        }
        if (status == 35) {
            EPopCounterHud.notifyTotemPop(living);
        } else if (status == 30) {
            EKitPvpHud.notifyShieldBreak(living);
        }
    }
}
