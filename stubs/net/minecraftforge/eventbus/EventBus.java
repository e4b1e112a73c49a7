// Stand-in for Forge.
package net.minecraftforge.eventbus;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;

public class EventBus implements IEventBus
{
    private record Listener(EventPriority priority, Class<?> eventType, Consumer<Object> consumer) {}

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    public <T> void addListener(EventPriority priority, Consumer<T> consumer)
    {
        listeners.add(new Listener(priority, TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass()), (Consumer<Object>) consumer));
        listeners.sort(Comparator.comparing(Listener::priority));
    }

    /**
     * No cancellation; Forge's post returns whether the event was cancelled.
     */
    @Override
    public void post(Object event) { listeners.stream().filter(listener -> listener.eventType().isInstance(event)).forEach(listener -> listener.consumer().accept(event)); }
}
