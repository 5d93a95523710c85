// Stand-in for Fabric Loader's mixin bootstrap: a -javaagent that applies the mixin configs named in
// the mods' fabric.mod.json through sponge-mixin as classes load (load-time weaving).
package net.fabricmc.loader.impl;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;

import net.fabricmc.loader.api.FabricLoader;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

public final class MixinAgent {
    private static boolean active;
    /** The JVM drops what a transformer throws, so it is kept here for the client to raise. */
    private static Throwable failure;

    private MixinAgent() {}

    public static void premain(String args, Instrumentation inst) {
        MixinBootstrap.init();
        FabricLoader.getInstance().getMixinConfigs().forEach(Mixins::addConfiguration);
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        StandInMixinService service = (StandInMixinService) MixinService.getService();
        service.enterDefaultPhase();
        IMixinTransformer transformer = service.createTransformer();
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                if (loader == null || name == null || redefined != null) return null;
                try {
                    return transformer.transformClass(MixinEnvironment.getCurrentEnvironment(), name.replace('/', '.'), bytes);
                } catch (Throwable t) {
                    if (failure == null) failure = t;
                    return null;
                }
            }
        });
        active = true;
    }

    /** Fails the start when the agent is missing or a mixin could not be applied. */
    public static void check() {
        if (!active) throw new IllegalStateException("Start with -javaagent:stubs/target/stubs-agent.jar: mixins are not applied");
        if (failure != null) throw new IllegalStateException("A mixin failed to apply", failure);
    }
}
