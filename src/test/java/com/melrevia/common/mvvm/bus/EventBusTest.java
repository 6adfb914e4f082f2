/*
 * Checks that EventBus hands each posted payload only to observers of that payload's class, and
 * that a subscription unregistered through BusRegistry stops receiving.
 */
package com.melrevia.common.mvvm.bus;

import static org.junit.Assert.assertEquals;

import io.reactivex.disposables.Disposable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EventBusTest {

    @Test
    public void payloadReachesObserversOfItsTypeUntilUnregistered() {
        EventBus bus = new EventBus();
        List<String> texts = new ArrayList<>();
        List<Integer> numbers = new ArrayList<>();
        Disposable textSubscription = bus.observe(String.class).subscribe(texts::add);
        BusRegistry.register(textSubscription);
        // This subscription is never registered, yet still receives 7, so delivery does not depend
        // on registration.
        bus.observe(Integer.class).subscribe(numbers::add);

        bus.post("first");
        bus.post(7);
        // From here on, "second" must not reach texts, which is why texts ends up holding only
        // "first".
        BusRegistry.unregister(textSubscription);
        bus.post("second");

        assertEquals(1, texts.size());
        assertEquals("first", texts.get(0));
        assertEquals(1, numbers.size());
        assertEquals(Integer.valueOf(7), numbers.get(0));
    }
}
