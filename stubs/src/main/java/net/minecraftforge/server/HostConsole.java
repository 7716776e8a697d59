// Stand-in for the host: the game's part (Minecraft server, FML loader, one local client) as a console.
// It loads the mod as Forge would, then reads lines from standard input and prints what each did.
package net.minecraftforge.server;

import com.mojang.brigadier.CommandDispatcher;
import java.io.File;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import javax.imageio.ImageIO;
import net.minecraft.client.*;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.*;

public class HostConsole {
    public static final MinecraftServer SERVER = new MinecraftServer();
    public static final CommandDispatcher<CommandSourceStack> COMMANDS = new CommandDispatcher<>();
    static final StringBuilder OUT = new StringBuilder();
    static final Minecraft MC = Minecraft.m_91087_();
    static String modPackage;
    static UUID local;
    static int mouseX, mouseY;

    // FML's part: the @Mod class, its subscribers and registers, the setup events.
    static {
        System.setProperty("java.awt.headless", "true");
        try {
            ServerLifecycleHooks.currentServer = SERVER;
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            Path root = Paths.get(HostConsole.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            List<Class<?>> classes = new ArrayList<>();
            for (Path f : (Iterable<Path>) Files.walk(root)::iterator) {
                String name = root.relativize(f).toString().replace(File.separatorChar, '.');
                // Classes under net. or com.mojang. are skipped, so a mod in such a package is not
                // found; FML scans the whole mod file.
                if (name.endsWith(".class") && !name.startsWith("net.") && !name.startsWith("com.mojang."))
                    classes.add(Class.forName(name.substring(0, name.length() - 6), false, HostConsole.class.getClassLoader()));
            }
            for (Class<?> c : classes) if (c.isAnnotationPresent(Mod.class)) { modPackage = c.getPackageName(); c.getConstructor().newInstance(); }
            for (Class<?> c : classes) {
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                // Dist and modid are ignored, so client-only subscribers register too; FML
                // registers only the subscribers for the running side.
                if (s != null) (s.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
            DeferredRegister.createAll();
            modBus.post(new FMLCommonSetupEvent());
            modBus.post(new RegisterKeyMappingsEvent());
            // Posted once at load here; Minecraft fires it whenever it rebuilds its command tree,
            // such as on /reload.
            MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(COMMANDS));
        } catch (Exception e) {
            throw new IllegalStateException("The mod did not load", e);
        }
    }

    public static void main(String[] args) { for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) exec(in.nextLine()); }

    public static void log(String s) { System.out.println(s); OUT.append(s).append('\n'); }

    // Runs one line and answers what it printed.
    public static String exec(String line) {
        int start = OUT.length();
        try { if (!line.isBlank()) run(line.trim().split(" +")); }
        catch (Exception e) { log("error: " + (e instanceof InvocationTargetException t ? t.getCause() : e)); }
        if (!SERVER.level.particles.isEmpty()) log("particles " + SERVER.level.particles);
        SERVER.level.particles.clear();
        return OUT.substring(start);
    }

    public static ServerPlayer localPlayer() { return SERVER.m_6846_().m_11259_(local); }
    public static ServerPlayer player(String name) { return Objects.requireNonNull(SERVER.m_6846_().m_11255_(name), "no player " + name); }
    public static Entity entity(String name) {
        for (Entity e : SERVER.level.entities) if (e.m_7755_().getString().equals(name)) return e;
        throw new IllegalArgumentException("no entity " + name);
    }

    static void run(String[] a) throws Exception {
        int n = a.length;
        Screen screen = MC.f_91080_;
        switch (a[0]) {
            case "join" -> {
                ServerPlayer p = new ServerPlayer(SERVER, a[1]);
                if (local == null) local = p.m_20148_();
                SERVER.m_6846_().join(p);
                log(a[1] + " joined, entity " + p.m_19879_());
            }
            case "spawn" -> {
                Mob mob = new Mob(SERVER.level, a[1], Float.parseFloat(a[2]));
                if (n > 5) mob.m_6034_(Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]));
                else mob.m_6034_(0, 64, 2);
                add(mob);
            }
            case "hurt" -> {
                LivingEntity target = (LivingEntity) entity(a[1]);
                boolean magic = a[n - 1].equals("magic");
                Entity by = n > (magic ? 4 : 3) ? entity(a[3]) : null;
                DamageSource source = magic ? new DamageSource(by == null ? "magic" : "indirectMagic", by)
                        : by instanceof Player p ? p.m_269291_().m_269075_(p) : new DamageSource("generic", null);
                log(a[1] + (target.m_6469_(source, Float.parseFloat(a[2])) ? " was hurt" : " was not hurt") + ", health " + target.m_21223_());
            }
            case "give" -> { player(a[1]).m_150109_().m_36054_(stack(a[2], n > 3 ? a[3] : "1")); log("gave " + a[2]); }
            case "item" -> add(new ItemEntity(SERVER.level, player(a[3]).m_20185_(), player(a[3]).m_20186_(), player(a[3]).m_20189_(), stack(a[1], a[2])));
            case "fish" -> {
                List<ItemStack> drops = new ArrayList<>(List.of(stack(a[2], n > 3 ? a[3] : "1")));
                if (!MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(player(a[1]), drops))) for (ItemStack d : drops) player(a[1]).m_150109_().m_36054_(d.m_41777_());
                log(a[1] + " caught " + drops);
            }
            case "tick" -> { for (int i = 0; i < (n > 1 ? Integer.parseInt(a[1]) : 1); i++) tick(); log("ticked"); }
            case "key" -> {
                int code = a[1].length() == 1 ? Character.toUpperCase(a[1].charAt(0)) : a[1].equalsIgnoreCase("escape") ? 256 : Integer.parseInt(a[1]);
                if (screen != null) screen.m_7933_(code, 0, 0);
                else KeyMapping.click(code);
                tick();
                log("screen: " + screenName());
            }
            case "click" -> {
                render(mouseX = Integer.parseInt(a[1]), mouseY = Integer.parseInt(a[2]));
                screen.m_6375_(mouseX, mouseY, 0);
                log("clicked, screen: " + screenName());
            }
            case "scroll" -> { screen.m_6050_(mouseX, mouseY, Double.parseDouble(a[1])); log("scrolled"); }
            case "screenshot" -> { ImageIO.write(render(mouseX, mouseY).image, "png", new File(a[1])); log("saved " + a[1]); }
            case "tooltip" -> {
                ItemStack s = stack(a[1], "1");
                List<Component> lines = new ArrayList<>();
                s.m_41720_().m_7373_(s, SERVER.level, lines, null);
                for (Component c : lines) log(c.getString() + (c instanceof MutableComponent m ? m.styledParts() : ""));
            }
            case "send" -> {
                Constructor<?> c = (Constructor<?>) find(Class.forName(modPackage + ".common.network." + a[1]).getConstructors(), a);
                network().getMethod("sendToServer", Object.class).invoke(null, c.newInstance(parse(c, a, null)));
            }
            case "call" -> { Method m = (Method) find(network().getMethods(), a); m.invoke(null, parse(m, a, player(a[2]))); }
            case "show" -> {
                LivingEntity e = (LivingEntity) entity(a[1]);
                log(a[1] + ": health " + e.m_21223_() + "/" + e.m_21233_() + ", at " + e.m_20185_() + " " + e.m_20186_() + " " + e.m_20189_() + ", effects " + e.effects.values());
                if (e instanceof Player p) for (int i = 0; i < 41; i++) if (!p.m_150109_().m_8020_(i).m_41619_()) log("  slot " + i + ": " + p.m_150109_().m_8020_(i));
                for (Object data : e.capData()) log("  data " + data);
            }
            case "client" -> { for (Field f : Class.forName(modPackage + ".client.ClientSaoData").getFields()) log("  " + f.getName() + " = " + f.get(null)); }
            default -> {
                if (n < 2 || !a[1].startsWith("/")) throw new IllegalArgumentException("unknown line: " + String.join(" ", a));
                COMMANDS.execute(String.join(" ", Arrays.copyOfRange(a, 1, n)).substring(1), new CommandSourceStack(player(a[0]), SERVER));
            }
        }
    }

    // The server (entities, then clock), then the client and its screen.
    public static void tick() {
        MC.f_91074_ = localPlayer();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (Entity e : List.copyOf(SERVER.level.entities)) e.tick();
        SERVER.level.gameTime++;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (MC.f_91080_ != null) MC.f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    static GuiGraphics render(int x, int y) {
        GuiGraphics g = new GuiGraphics(480, 270);
        MC.f_91080_.m_88315_(g, x, y, 0);
        return g;
    }

    static void add(Entity e) { SERVER.level.m_7967_(e); log(e.m_7755_().getString() + " added, entity " + e.m_19879_()); }

    static String screenName() { return MC.f_91080_ == null ? "none" : MC.f_91080_.getClass().getSimpleName(); }
    static Class<?> network() throws ClassNotFoundException { return Class.forName(modPackage + ".common.network.NetworkHandler"); }
    static ItemStack stack(String id, String count) {
        return new ItemStack(Objects.requireNonNull(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), "no item " + id), Integer.parseInt(count));
    }

    // The constructor (not the decoding one) or the named method that takes the words after it.
    static Executable find(Executable[] all, String[] a) {
        for (Executable e : all)
            if ((e instanceof Constructor || e.getName().equals(a[1])) && e.getParameterCount() == a.length - 2
                    && (a.length == 2 || e.getParameterTypes()[0] != FriendlyByteBuf.class)) return e;
        throw new IllegalArgumentException("nothing takes " + (a.length - 2) + " arguments");
    }

    // The words after it, by parameter type; the player first when given.
    static Object[] parse(Executable e, String[] a, Player first) {
        Class<?>[] types = e.getParameterTypes();
        Object[] r = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            String w = a[2 + i];
            Class<?> t = types[i];
            r[i] = i == 0 && first != null ? first : t == int.class ? Integer.parseInt(w) : t == float.class ? Float.parseFloat(w)
                    : t == double.class ? Double.parseDouble(w) : t == boolean.class ? Boolean.parseBoolean(w) : t == ItemStack.class ? stack(w, "1") : w;
        }
        return r;
    }
}
