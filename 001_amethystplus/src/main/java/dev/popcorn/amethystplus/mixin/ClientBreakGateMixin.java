/*
 * Stops the client from breaking certain amethyst blocks by hooking the start and the progress of
 * block breaking in class_636. Both hooks ask getPreventReason about the target position. Any
 * result other than NONE cancels the call with false and shows a throttled action-bar message. The
 * gate lets everything through while the world or player is missing, or while KeyBindManager
 * reports protection off.
 */
package dev.popcorn.amethystplus.mixin;

import dev.popcorn.amethystplus.config.ModConfig;
import dev.popcorn.amethystplus.utils.KeyBindManager;
import dev.popcorn.amethystplus.utils.PreventReason;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public abstract class ClientBreakGateMixin {

    /**
     * Time of the last message in milliseconds; it is static, so both hooks share one throttle
     * window.
     */
    @Unique
    private static long lastMsgAt = 0L;

    @Inject(method = "attackBlock", at = @At("HEAD"), cancellable = true)
    private void onAttack(class_2338 pos, class_2350 dir, CallbackInfoReturnable<Boolean> cir) {
        var reason = getPreventReason(pos);
        if (reason != PreventReason.NONE) {
            sendActionBar(reason);
            // Setting a return value at HEAD cancels the method, so the rest of its body does not
            // run.
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "updateBlockBreakingProgress", at = @At("HEAD"), cancellable = true)
    private void onProgress(class_2338 pos, class_2350 dir, CallbackInfoReturnable<Boolean> cir) {
        // Checked on every progress call as well, so turning protection on mid-break stops the
        // break on the next call.
        var reason = getPreventReason(pos);
        if (reason != PreventReason.NONE) {
            sendActionBar(reason);
            cir.setReturnValue(false);
        }
    }

    @Unique
    private PreventReason getPreventReason(class_2338 pos) {
        var mc = class_310.method_1551();
        if (mc == null || mc.field_1687 == null || mc.field_1724 == null) return PreventReason.NONE;

        if (!KeyBindManager.isEnabled()) return PreventReason.NONE;

        class_2248 b = mc.field_1687.method_8320(pos).method_26204();

        // The budding block is refused whatever onlyBreakClusters says.
        if (b == class_2246.field_27160) return PreventReason.BUDDING_AMETHYST;

        if (ModConfig.onlyBreakClusters) {
            // The cluster block, whose item EarningsOverlay tracks as CLUSTER_ITEM, is allowed,
            // and the three bud blocks are refused. With onlyBreakClusters false, every block
            // except the budding one gives NONE.
            if (b == class_2246.field_27161) return PreventReason.NONE;
            if (b == class_2246.field_27164 || b == class_2246.field_27163 || b == class_2246.field_27162) {
                return PreventReason.ONLY_CLUSTER;
            }
        }

        return PreventReason.NONE;
    }

    @Unique
    private void sendActionBar(PreventReason reason) {
        var mc = class_310.method_1551();
        if (mc == null || mc.field_1724 == null) return;

        // Throttle so holding the attack key doesn't spam the action bar
        long now = System.currentTimeMillis();
        // Example: calls at 1000, 1100 and 1160 ms; the second is dropped because 100 < 150, and
        // the third is shown.
        if (now - lastMsgAt < 150) return;
        lastMsgAt = now;

        String key = switch (reason) {
            case BUDDING_AMETHYST -> "text.amethystplus.prevent.budding";
            case ONLY_CLUSTER -> "text.amethystplus.prevent.only_cluster";
            default -> null;
        };

        if (key != null) {
            mc.field_1724.method_7353(class_2561.method_43471(key), true);
        }
    }
}
