/*
 * Adds RPG-style progression, combat rules and fishing rewards to the game by wiring registries,
 * config and Forge event handlers in one mod entry class. The constructor registers the deferred
 * registers, sounds, particles and config on the mod bus and subscribes this instance to the Forge
 * bus, whose handlers then drive everything else. Hurt and death events read and update the player
 * capability, add stat bonus damage, defer to duel handling, enforce the half-health floor of the
 * immortal item and grant experience alone or through party sharing. A server tick counter pushes
 * party and immortal status to clients about once a second, and the fields shared across handlers
 * are the two counters and the per-player notice cooldown map.
 */
package DA.daswordartonmine;

import DA.daswordartonmine.common.SaoParticles;
import DA.daswordartonmine.common.SaoSounds;
import DA.daswordartonmine.common.capability.SaoPlayerCapability;
import DA.daswordartonmine.common.capability.SaoPlayerProvider;
import DA.daswordartonmine.common.combat.PlayerDamageResolver;
import DA.daswordartonmine.common.command.SaoCommands;
import DA.daswordartonmine.common.config.SaoConfig;
import DA.daswordartonmine.common.item.CanneAPecheItem;
import DA.daswordartonmine.common.item.ImmortalObjectItem;
import DA.daswordartonmine.common.item.ModItems;
import DA.daswordartonmine.common.network.NetworkHandler;
import DA.daswordartonmine.server.DuelManager;
import DA.daswordartonmine.server.GuildManager;
import DA.daswordartonmine.server.PartyManager;

import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.slf4j.Logger;

@Mod(Daswordartonmine.MODID)
public class Daswordartonmine {

    /**
     * Used as the namespace for every deferred register and resource location in this class,
     * including the capability key and loc().
     */
    public static final String MODID = "daswordartonmine";
    private static final Logger LOGGER = LogUtils.getLogger();
    public static boolean IS_RESPAWNING = false;

    // ============ REGISTERS ============

    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    /**
     * Registry key for creative tabs is passed straight to DeferredRegister.create, so tabs added
     * to this register land in the mod's namespace like blocks and items.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);

    // ============ TICK COUNTERS ============
    private int partyTickCounter = 0;
    /**
     * Counts completed server ticks so that immortal status is rebroadcast every 20 ticks instead
     * of every tick.
     */
    private int immortalStatusTickCounter = 0;
    /**
     * Static so the notice cooldown survives across handler calls; maps a player's UUID to the
     * game time of the last "cannot be killed" broadcast.
     */
    private static final Map<UUID, Long> LAST_IMMORTAL_NOTICE_TICK = new HashMap<>();

    /**
     * Deferred registers must be attached to the mod event bus here, during construction, so their
     * entries exist before registry events fire.
     */
    public Daswordartonmine() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        modEventBus.addListener(this::commonSetup);

        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        ModItems.register(modEventBus);
        SaoSounds.init(modEventBus);
        SaoParticles.PARTICLES.register(modEventBus);

        // Subscribes the instance methods marked @SubscribeEvent below to the Forge bus; without
        // this none of the gameplay handlers run.
        MinecraftForge.EVENT_BUS.register(this);

        ModLoadingContext.get().registerConfig(
                ModConfig.Type.COMMON,
                SaoConfig.SPEC);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers packet registration until after the parallel setup phase, so
        // NetworkHandler is set up in a single pass.
        event.enqueueWork(() -> {
            NetworkHandler.register();
            LOGGER.info("[SAO] Sword Art Online mod initialized!");
        });
    }

    // ============ CAPABILITY ATTACHMENT ============

    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        if (event.getObject() instanceof Player player) {
            // Attaches the provider only when the player has no such capability yet, which avoids
            // adding the same "sao_player" key a second time.
            if (!player.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).isPresent()) {
                event.addCapability(
                        new ResourceLocation(MODID, "sao_player"),
                        new SaoPlayerProvider());
            }
        }
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event) {
        // Only death clones transfer data here and charge the XP penalty; other clone cases leave
        // the new player's capability as the provider created it.
        if (event.isWasDeath()) {
            // The dead player's capabilities are invalidated on death, so they must be revived
            // before they can be read, then invalidated again once copied.
            event.getOriginal().reviveCaps();
            event.getOriginal().getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(oldData -> {
                event.getEntity().getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(newData -> {
                    newData.deserializeNBT(oldData.serializeNBT());
                    // The loss is a fraction of current XP truncated to an int; e.g. 1000 XP with
                    // a 0.1 setting removes 100 XP.
                    int xpLoss = (int) (newData.getXp() * SaoConfig.DEATH_XP_LOSS_PERCENT.get());
                    newData.addXp(-xpLoss);
                });
            });
            event.getOriginal().invalidateCaps();
        }
    }

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Login and respawn both push the capability and guild data to the client, since a fresh
        // client-side player starts without them.
        if (event.getEntity() instanceof ServerPlayer player) {
            player.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(data -> {
                data.syncToClient(player);
            });
            GuildManager.syncGuild(player);
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            player.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(data -> {
                data.syncToClient(player);
            });
            GuildManager.syncGuild(player);
        }
    }

    // ============ COMBAT EVENTS ============

    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void onLivingHurt(LivingHurtEvent event) {
        // ---- Bonus damage from attacker (STR/INT) ----
        if (!event.isCanceled() && event.getAmount() > 0) {
            // Bonus damage only applies when the source resolves to a player other than the one
            // being hurt, and it is added after every earlier-priority handler because this
            // listener runs at LOWEST priority.
            ServerPlayer attacker = PlayerDamageResolver.resolve(event.getSource());
            boolean selfDamage = attacker != null && event.getEntity().m_20148_().equals(attacker.m_20148_());
            boolean magicLike = PlayerDamageResolver.isMagicLike(event.getSource());
            if (attacker != null && !selfDamage) {
                attacker.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(data -> {
                    float bonus = 0;
                    // Universal STR: boosts all damage; magic-like damage only if configured.
                    if (SaoConfig.ENABLE_UNIVERSAL_STRENGTH_DAMAGE.get()
                            && (!magicLike || SaoConfig.STRENGTH_AFFECTS_MAGIC_DAMAGE.get())) {
                        // STR bonus skips magic-like damage unless STRENGTH_AFFECTS_MAGIC_DAMAGE
                        // is set; INT weapon bonus below never applies to magic-like damage, so a
                        // melee hit with both flags on gets both bonuses summed.
                        bonus += data.getBonusDamage();
                    }
                    // Universal INT: applies only to non-magic weapon/melee damage.
                    if (!magicLike && SaoConfig.ENABLE_UNIVERSAL_INTELLIGENCE_DAMAGE.get()) {
                        bonus += data.getBonusIntelligenceWeaponDamage();
                    }
                    if (bonus > 0) {
                        event.setAmount(event.getAmount() + bonus);
                    }
                });
            }
        }

        // ---- Duel damage ----
        if (event.getSource().m_7639_() instanceof ServerPlayer attacker
            && event.getEntity() instanceof ServerPlayer defender) {
            // Runs after the bonus is added, so the duel logic sees the boosted amount and may
            // cancel the event before the immortal check reads it.
            DuelManager.handleDuelDamage(attacker, defender, event);
        }

        // ---- Immortal object damage reduction ----
        // Always prevent death.
        if (event.getEntity() instanceof ServerPlayer player) {
            // A hit already cancelled, for example by the duel logic, needs no protection and must
            // not trigger the notice or status packet.
            if (event.isCanceled())
                return;

            // Worked case with 20 max health: halfMax is 10; at 14 health a 6 damage hit gives
            // afterDamage 8, so health is set to 10 and the hit cancelled; at 8 health any hit
            // raises health to 10 and is cancelled.
            if (ImmortalObjectItem.isInInventory(player)) {
                float currentHealth = player.m_21223_();
                float halfMax = player.m_21233_() * 0.5f;
                float afterDamage = currentHealth - event.getAmount();

                // Check if we're below half health OR damage would bring us below half health
                if (currentHealth <= halfMax || afterDamage <= halfMax) {
                    // Cap at 50% to prevent death
                    if (currentHealth < halfMax) {
                        player.m_21153_(halfMax);
                    } else if (afterDamage < halfMax) {
                        player.m_21153_(halfMax);
                    }

                    // Cancelling drops the whole hit, so a protected player at or below half
                    // health takes no damage at all, not only the lethal part.
                    event.setCanceled(true);
                    notifyImmortalProtection(player);
                    NetworkHandler.sendImmortalStatusToTracking(player, true);
                }
            }
        }
    }

    private void notifyImmortalProtection(ServerPlayer protectedPlayer) {
        // Game time in ticks is compared against the stored tick; the -200 default makes the first
        // notice for a player always pass the 100 tick (5 second) cooldown.
        long now = protectedPlayer.m_284548_().m_46467_();
        long lastTick = LAST_IMMORTAL_NOTICE_TICK.getOrDefault(protectedPlayer.m_20148_(), -200L);
        if (now - lastTick < 100L)
            return; // cooldown 5s
        LAST_IMMORTAL_NOTICE_TICK.put(protectedPlayer.m_20148_(), now);

        Component message = Component.m_237113_(protectedPlayer.m_7755_().getString()
                + " cannot be killed - system protection")
                .m_130940_(ChatFormatting.LIGHT_PURPLE);

        for (ServerPlayer nearby : protectedPlayer.m_284548_().m_6907_()) {
            // Squared distance is compared with 30 squared so only players within 30 blocks of the
            // protected player, in the same level's player list, get the message.
            if (nearby.m_20280_(protectedPlayer) <= 30.0 * 30.0) {
                nearby.m_5661_(message, false);
            }
        }
    }

    // ============ FISHING MULTIPLIER ============

    @SubscribeEvent
    public void onItemFished(ItemFishedEvent event) {
        // Extra catches are only granted when the custom rod is held in either hand, with the main
        // hand checked first.
        var player = event.getEntity();
        if (player == null)
            return;

        ItemStack mainHand = player.m_21205_();
        if (!(mainHand.m_41720_() instanceof CanneAPecheItem)) {
            ItemStack offHand = player.m_21206_();
            if (!(offHand.m_41720_() instanceof CanneAPecheItem))
                return;
        }

        int multiplier = SaoConfig.FISHING_ROD_MULTIPLIER.get();
        // A multiplier of 1 or less means no extra copies, so the handler leaves the catch
        // untouched.
        if (multiplier <= 1)
            return;

        List<ItemStack> drops = event.getDrops();
        int extraCopies = multiplier - 1;
        List<ItemStack> extras = new ArrayList<>();
        // Each non-empty drop is copied multiplier - 1 times; e.g. a multiplier of 3 adds two
        // copies of every stack, tripling the catch.
        for (ItemStack drop : drops) {
            if (drop.m_41619_())
                continue;
            for (int i = 0; i < extraCopies; i++) {
                extras.add(drop.m_41777_());
            }
        }
        // The event holds a copy of the catch, so the extras go to the player, or to the ground.
        for (var extra : extras) {
            // Whatever the inventory could not hold stays in the stack, and only that remainder is
            // dropped into the world.
            player.m_150109_().m_36054_(extra);
            if (!extra.m_41619_())
                player.m_36176_(extra, false);
        }
    }

    // ============ KILL EVENTS ============

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        DamageSource source = event.getSource();

        // Player killed a mob -> grant XP
        if (source.m_7639_() instanceof ServerPlayer killer && event.getEntity() instanceof Mob mob) {
            // Base XP is the mob's max health times the multiplier, truncated and raised to the
            // configured minimum; e.g. 20 health at 1.5 gives 30 XP.
            int baseXp = (int) (mob.m_21233_() * SaoConfig.MOB_XP_MULTIPLIER.get());
            baseXp = Math.max(SaoConfig.MIN_XP_PER_KILL.get(), baseXp);

            killer.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(data -> {
                data.addMobKill();
            });

            distributeXp(killer, mob, baseXp);
        }

        // Player killed another player
        if (source.m_7639_() instanceof ServerPlayer killer && event.getEntity() instanceof ServerPlayer victim) {
            // Excludes a player credited with their own death, so suicides earn no kill or XP.
            if (killer != victim) {
                killer.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(data -> {
                    data.addPlayerKill();
                });

                // Player kills pay double the mob rate with a floor of 50; e.g. 20 max health at a
                // 1.0 multiplier gives 40, raised to 50.
                int baseXp = (int) (victim.m_21233_() * SaoConfig.MOB_XP_MULTIPLIER.get() * 2.0);
                baseXp = Math.max(50, baseXp);

                distributeXp(killer, victim, baseXp);
                NetworkHandler.sendToastToClient(killer,
                        "Player Kill",
                        "Killed " + victim.m_7755_().getString(),
                        "warning");
            }
        }

        if (event.getEntity() instanceof ServerPlayer deadPlayer) {
            // The death is recorded and duel handling runs before the particles, for any player
            // death regardless of who or what caused it.
            deadPlayer.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(SaoPlayerCapability.SaoPlayerData::addDeath);
            DuelManager.handleDuelDeath(deadPlayer, event);

            // SAO death particle burst: shatter effect spreading from body
            ServerLevel level = deadPlayer.m_284548_();
            Vec3 pos = deadPlayer.m_20182_();

            // Shattered burst ring
            for (int i = 0; i < 60; i++) {
                double angle = Math.random() * Math.PI * 2;
                double speed = 0.1 + Math.random() * 0.25;
                double vx = Math.cos(angle) * speed;
                double vy = 0.15 + Math.random() * 0.3;
                double vz = Math.sin(angle) * speed;
                level.m_8767_(SaoParticles.SAO_DEATH.get(),
                        pos.f_82479_ + (Math.random() - 0.5) * 0.8, pos.f_82480_ + 0.5 + Math.random() * 1.5,
                        pos.f_82481_ + (Math.random() - 0.5) * 0.8, 1,
                        vx, vy, vz, 0.1);
            }

            // Secondary burst around the body
            level.m_8767_(ParticleTypes.f_123810_,
                    pos.f_82479_, pos.f_82480_ + 1.0, pos.f_82481_, 30, 0.5, 1.0, 0.5, 0.08);
        }
    }

    // ============ TICK EVENTS ============

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Counting only the END phase means each counter advances once per server tick; 20 ticks
        // is about one second.
        if (event.phase == TickEvent.Phase.END) {
            // Tick party sync
            partyTickCounter++;
            if (partyTickCounter >= 20) {
                partyTickCounter = 0;
                PartyManager.tickSyncAllParties();
            }

            // Sync immortal status for all online players
            immortalStatusTickCounter++;
            if (immortalStatusTickCounter >= 20) {
                immortalStatusTickCounter = 0;
                MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
                if (server != null) {
                    for (ServerPlayer p : server.m_6846_().m_11314_()) {
                        // Mirrors the half-health condition used in onLivingHurt, so clients are
                        // also told the status is off once health climbs above half or the item
                        // leaves the inventory.
                        boolean immortal = ImmortalObjectItem.isInInventory(p)
                            && p.m_21223_() <= p.m_21233_() * 0.5f;
                        NetworkHandler.sendImmortalStatusToTracking(p, immortal);
                    }
                }
            }
        }
    }

    // ============ COMMANDS ============

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        SaoCommands.register(event.getDispatcher());
    }

    // ============ HELPERS ============

    private static void distributeXp(ServerPlayer killer, Entity victim, int baseXp) {
        // Falls back to giving the killer the full amount when shared XP or parties are disabled
        // or the killer has no party.
        if (!SaoConfig.PARTY_SHARED_XP.get()
                || !SaoConfig.ENABLE_PARTY_SYSTEM.get()
                || !PartyManager.isInParty(killer.m_20148_())) {
            grantXp(killer, baseXp);
            return;
        }

        double radius = SaoConfig.PARTY_XP_SHARE_RADIUS.get();
        double radiusSq = radius * radius;
        List<UUID> memberUuids = PartyManager.getPartyMembers(killer.m_20148_());
        List<ServerPlayer> recipients = new ArrayList<>();

        for (UUID uuid : memberUuids) {
            ServerPlayer member = killer.m_20194_().m_6846_().m_11259_(uuid);
            // Members are skipped when not found on the server player list, when either life check
            // fails, when in another level, or when farther than the share radius from the killer.
            if (member == null || member.m_21224_() || !member.m_6084_())
                continue;
            if (member.m_9236_() != killer.m_9236_())
                continue;
            if (member.m_20280_(killer) > radiusSq)
                continue;
            recipients.add(member);
        }

        // The killer always receives XP even if the party member list or the filters above left
        // them out, which also keeps the recipient count at least 1 for the division below.
        if (!recipients.contains(killer)) {
            recipients.add(killer);
        }

        int xpPerPlayer;
        if (SaoConfig.PARTY_DIVIDE_XP_AMONG_MEMBERS.get()) {
            // Division rounds up and never goes below 1; e.g. 25 XP across 3 recipients gives each
            // 9, so the total paid can exceed the base.
            xpPerPlayer = Math.max(1, (int) Math.ceil((double) baseXp / recipients.size()));
        } else {
            xpPerPlayer = baseXp;
        }

        for (ServerPlayer p : recipients) {
            grantXp(p, xpPerPlayer);
        }
    }

    /**
     * Each grant updates the capability, resyncs the full data and sends a separate gain
     * notification; a player without the capability gets nothing.
     */
    private static void grantXp(ServerPlayer player, int amount) {
        player.getCapability(SaoPlayerCapability.SAO_PLAYER_CAP).ifPresent(data -> {
            data.addXp(amount);
            data.syncToClient(player);
            NetworkHandler.sendXpGainToClient(player, amount);
        });
    }

    /**
     * Builds a resource location in this mod's namespace from the given path.
     */
    public static ResourceLocation loc(String path) {
        return new ResourceLocation(MODID, path);
    }
}
