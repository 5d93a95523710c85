/*
 * Runs at the start of the client's block-attack and break-progress methods on class_636, asks
 * ReasonManager for a prevent reason at the target position, and on any reason other than NONE
 * shows it on the action bar and returns false so the original method body is skipped.
 */
package dev.popcorn.amethystplus.mixins;

import dev.popcorn.amethystplus.enums.PreventReason;
import dev.popcorn.amethystplus.utils.MessageUtils;
import dev.popcorn.amethystplus.utils.ReasonManager;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

// Cancels starting and continuing to break a block when a prevent reason applies to it.
@Mixin(class_636.class)
public abstract class ClientBreakGateMixin {

    @Inject(method = "attackBlock", at = @At("HEAD"), cancellable = true)
    private void onAttack(class_2338 pos, class_2350 direction, CallbackInfoReturnable<Boolean> callbackInfo) {
        // The reason is looked up on every call, so a change in ReasonManager applies from the
        // next attack.
        PreventReason reason = ReasonManager.INSTANCE.getPreventReason(pos);
        if (reason != PreventReason.NONE) {
            MessageUtils.INSTANCE.sendActionBar(reason);
            // The caller receives false as the method's result.
            callbackInfo.setReturnValue(false);
            callbackInfo.cancel();
        }
    }

    @Inject(method = "updateBlockBreakingProgress", at = @At("HEAD"), cancellable = true)
    private void onProgress(class_2338 pos, class_2350 direction, CallbackInfoReturnable<Boolean> callbackInfo) {
        // Repeating the check here also stops a break already in progress.
        PreventReason reason = ReasonManager.INSTANCE.getPreventReason(pos);
        if (reason != PreventReason.NONE) {
            MessageUtils.INSTANCE.sendActionBar(reason);
            callbackInfo.setReturnValue(false);
            callbackInfo.cancel();
        }
    }
}
