// Stand-in for the Minecraft client with Fabric: loads the mod on the classpath as Fabric does (its
// fabric.mod.json, its mixins through MixinAgent, its client entrypoint), joins a world, and takes the
// player's actions from standard input, one a line, printing what the player would see.
package net.minecraft.client.main;

import com.mojang.brigadier.CommandDispatcher;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.MixinAgent;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_5321;
import net.minecraft.class_638;
import net.minecraft.class_7157;
import net.minecraft.class_746;

/**
 * Runs a simulated client driven by text actions. start builds the client, runs every client
 * entrypoint and joins the overworld. After that, act handles each line and catches runtime
 * errors, so a bad line prints the action list instead of ending the run. Unlike Minecraft's own
 * client Main, which parses launch options and runs the game loop, this one ignores its arguments.
 * Time advances only on key or tick actions; each tick sleeps 50 ms, matching the game's 20 ticks
 * a second, then fires end-of-tick listeners. join makes a new world and re-runs command
 * registration into a fresh dispatcher.
 */
public final class Main {
    public static final String ACTIONS = """
            block X Y Z NAME     stone, budding_amethyst, small_amethyst_bud, medium_amethyst_bud,
                                 large_amethyst_bud, amethyst_cluster, air
            attack X Y Z | mine X Y Z
            give ITEM N [main|offhand|armor] | take ITEM N    ITEM: amethyst_shard or a bud/cluster
            key K | tick [N] | gamemode survival|creative|spectator | join WORLD | /COMMAND ...
            config | set NAME VALUE | save | close | quit""";

    private static class_310 client;
    private static CommandDispatcher<FabricClientCommandSource> dispatcher;
    private static class_437 screen;

    private Main() {}

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("[client] ready; actions:\n" + ACTIONS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!act(line)) return;
        }
        act("quit");
    }

    /** Loads the mods, as Fabric does when the game starts, and joins the overworld. */
    public static void start() {
        client = new class_310();
        MixinAgent.check();
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        client.field_1724 = new class_746();
        join("overworld");
    }

    /** For tests, which start the client once: takes the actions and returns what they printed. */
    public static synchronized String play(String... actions) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            if (client == null) start();
            for (String action : actions) act(action);
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Takes one action; returns false after quit. */
    public static boolean act(String line) {
        String[] a = line.trim().split("\\s+");
        try {
            switch (a[0]) {
                case "" -> { }
                case "block" -> client.field_1687.setBlock(pos(a), class_2246.byName(a[4]));
                case "attack", "mine" -> {
                    class_2338 pos = pos(a);
                    String block = client.field_1687.method_8320(pos).method_26204().name;
                    boolean done = a[0].equals("attack")
                            ? client.field_1761.attackBlock(pos, class_2350.UP)
                            : client.field_1761.updateBlockBreakingProgress(pos, class_2350.UP);
                    System.out.println("[world] " + block + " at " + a[1] + " " + a[2] + " " + a[3] + (done ? " broken" : " refused"));
                }
                case "give" -> give(item(a[1]), Integer.parseInt(a[2]), a.length > 3 ? a[3] : "main");
                case "take" -> take(item(a[1]), Integer.parseInt(a[2]));
                case "key" -> {
                    int code = Character.toUpperCase(a[1].charAt(0));
                    press(code, true);
                    tick();
                    press(code, false);
                    tick();
                }
                case "tick" -> {
                    for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) tick();
                }
                case "gamemode" -> client.field_1761.setGameMode(class_1934.byName(a[1]));
                case "join" -> join(a[1]);
                case "config" -> {
                    ModMenuApi menu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
                    screen = menu.getModConfigScreenFactory().create(null);
                    screen.rows().forEach(System.out::println);
                }
                case "set" -> System.out.println(screen().set(a[1], line.trim().split("\\s+", 3)[2]));
                case "save" -> {
                    screen().save();
                    System.out.println("[screen] saved");
                }
                case "close" -> {
                    screen = null;
                    System.out.println("[screen] closed");
                }
                case "quit" -> {
                    ClientLifecycleEvents.CLIENT_STOPPING.listeners().forEach(l -> l.onClientStopping(client));
                    return false;
                }
                default -> {
                    if (!a[0].startsWith("/")) throw new IllegalArgumentException("unknown action " + a[0]);
                    try {
                        dispatcher.execute(line.trim().substring(1), message -> System.out.println("[chat] " + message.render()));
                    } catch (IllegalArgumentException e) {
                        System.out.println("[chat] " + e.getMessage());
                    }
                }
            }
        } catch (RuntimeException e) {
            System.out.println("[client] cannot do \"" + line.trim() + "\": " + e + "\n" + ACTIONS);
        }
        return true;
    }

    private static void join(String world) {
        client.field_1687 = new class_638(new class_5321<>("minecraft:" + world));
        dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.listeners().forEach(l -> l.register(dispatcher, new class_7157()));
        System.out.println("[world] joined " + world);
    }

    private static void tick() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(l -> l.onEndTick(client));
    }

    private static void press(int code, boolean pressed) {
        for (class_304 key : KeyBindingHelper.registered()) if (key.code == code) key.setPressed(pressed);
    }

    private static class_437 screen() {
        if (screen == null) throw new IllegalStateException("no screen is open; type config");
        return screen;
    }

    private static class_2338 pos(String[] a) {
        return new class_2338(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private static class_1792 item(String name) {
        return name.equals("amethyst_shard") ? class_1802.field_27063 : class_2246.byName(name).method_8389();
    }

    private static void give(class_1792 item, int count, String slot) {
        class_1661 inv = client.field_1724.method_31548();
        List<class_1799> slots = switch (slot) {
            case "main" -> inv.field_7547;
            case "offhand" -> inv.field_7544;
            case "armor" -> inv.field_7548;
            default -> throw new IllegalArgumentException("no slot " + slot);
        };
        class_1799 target = slots.stream().filter(s -> !s.method_7960() && s.method_7909() == item).findFirst()
                .orElseGet(() -> slots.stream().filter(class_1799::method_7960).findFirst()
                        .orElseThrow(() -> new IllegalStateException(slot + " is full")));
        target.set(item, (target.method_7960() ? 0 : target.method_7947()) + count);
    }

    private static void take(class_1792 item, int count) {
        class_1661 inv = client.field_1724.method_31548();
        for (List<class_1799> slots : List.of(inv.field_7547, inv.field_7544, inv.field_7548)) {
            for (class_1799 s : slots) {
                if (count == 0 || s.method_7960() || s.method_7909() != item) continue;
                int taken = Math.min(count, s.method_7947());
                s.set(item, s.method_7947() - taken);
                count -= taken;
            }
        }
    }
}
