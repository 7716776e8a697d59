// Host stand-in.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.*;
import net.minecraftforge.server.HostConsole;

public class SimpleChannel {
    private final Map<Class<?>, MessageBuilder<?>> messages = new LinkedHashMap<>();

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type, direction); }
    public Set<Class<?>> messageTypes() { return messages.keySet(); }

    public void send(PacketDistributor.PacketTarget target, Object msg) { for (ServerPlayer p : target.players()) deliver(msg, NetworkDirection.PLAY_TO_CLIENT, p); }
    public void sendToServer(Object msg) { deliver(msg, NetworkDirection.PLAY_TO_SERVER, HostConsole.localPlayer()); }

    @SuppressWarnings("unchecked")
    private <M> void deliver(M msg, NetworkDirection direction, ServerPlayer player) {
        MessageBuilder<M> b = (MessageBuilder<M>) messages.get(msg.getClass());
        String name = msg.getClass().getSimpleName();
        if (b == null || b.direction != direction) throw new IllegalStateException(name + " is not registered " + direction);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        b.encoder.accept(msg, buf);
        M copy = b.decoder.apply(buf);
        boolean toServer = direction == NetworkDirection.PLAY_TO_SERVER;
        String who = player.m_7755_().getString();
        if (!toServer && player != HostConsole.localPlayer()) { HostConsole.log(who + " <- " + name + " (not the local client)"); return; }
        HostConsole.log((toServer ? "server <- " + name + " from " + who : "client <- " + name));
        b.consumer.accept(copy, () -> new NetworkEvent.Context(toServer ? player : null));
    }

    public class MessageBuilder<M> {
        private final Class<M> type;
        private final NetworkDirection direction;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;
        MessageBuilder(Class<M> type, NetworkDirection direction) { this.type = type; this.direction = direction; }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) { this.decoder = decoder; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> consumer) { this.consumer = consumer; return this; }
        public void add() { messages.put(type, this); }
    }
}
