package com.melrevia.common.mvvm.bus;

public class BusRegistry {

    private static a.a.a.a_2 eventBus = new a.a.a.a_2();

    /**
     * Null arguments are ignored by both register and unregister.
     */
    public static void register(a.a.a.b d){
        if(d != null){
            eventBus.a(d);
        }
    }

    public static void unregister(a.a.a.b d){
        if(d != null){
            eventBus.b(d);
        }
    }


}
