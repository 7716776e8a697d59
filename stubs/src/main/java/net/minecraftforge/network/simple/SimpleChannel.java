// Host stand-in.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;
import net.minecraftforge.server.HostConsole;

public class SimpleChannel {
    final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();

    /**
     * The id is ignored and messages are keyed by class, so registering a class again replaces it;
     * Forge dispatches by the numeric id.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type, direction); }
    public Set<Class<?>> messageTypes() { return messages.keySet(); }
    public void send(PacketDistributor.PacketTarget target, Object msg) { for (ServerPlayer p : target.players()) deliver(msg, p, false); }
    public void sendToServer(Object msg) { deliver(msg, HostConsole.localPlayer(), true); }

    // Each message is encoded and decoded; client-bound ones run their handler only for the local client.
    <M> void deliver(M msg, ServerPlayer player, boolean toServer) {
        MessageBuilder<M> b = (MessageBuilder<M>) messages.get(msg.getClass());
        String name = msg.getClass().getSimpleName(), who = player.m_7755_().getString();
        if (b == null || (b.direction == NetworkDirection.PLAY_TO_SERVER) != toServer) throw new IllegalStateException(name + " is not registered this way");
        FriendlyByteBuf buf = new FriendlyByteBuf();
        b.encoder.accept(msg, buf);
        M copy = b.decoder.apply(buf);
        if (!toServer && player != HostConsole.localPlayer()) { HostConsole.log(who + " <- " + name + " (not the local client)"); return; }
        HostConsole.log(toServer ? "server <- " + name + " from " + who : "client <- " + name);
        b.consumer.accept(copy, () -> new NetworkEvent.Context(toServer ? player : null));
    }

    public class MessageBuilder<M> {
        final Class<M> type;
        final NetworkDirection direction;
        BiConsumer<M, FriendlyByteBuf> encoder;
        Function<FriendlyByteBuf, M> decoder;
        BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;
        MessageBuilder(Class<M> type, NetworkDirection direction) { this.type = type; this.direction = direction; }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }
        public void add() { messages.put(type, this); }
    }
}
