/*
 * Process-wide event bus: post pushes any object through one serialized PublishSubject, and
 * observe returns a stream of only the events of a given type posted after subscribing, with
 * nothing replayed.
 */
package com.melrevia.common.mvvm.bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EventBus {

    /**
     * Volatile so the double-checked getInstance never hands out a partly built instance.
     */
    private static volatile EventBus instance;
    private final Subject<Object> bus;
    private final Map<Class<?>, Object> providers;

    public EventBus() {
        this.bus =  PublishSubject.create().toSerialized();
        providers = new ConcurrentHashMap<>();
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {//双重判空，保证只有一个实例
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public void post(Object object) {
        bus.onNext(object);
    }

    @SuppressWarnings("unchecked")
    public <T> Observable<T> observe(Class<T> eventType) {
        // ofType matches with instanceof, so subclasses of eventType are delivered too.
        return bus.ofType(eventType);
    }

}
