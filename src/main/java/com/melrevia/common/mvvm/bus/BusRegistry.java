/*
 * Keeps subscriptions in one static CompositeDisposable shared by the process; null is ignored,
 * and unregistering also disposes the subscription, since CompositeDisposable.remove disposes what
 * it removes.
 */
package com.melrevia.common.mvvm.bus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BusRegistry {

    private static CompositeDisposable disposables = new CompositeDisposable();

    public static void register(Disposable d){
        if(d != null){
            disposables.add(d);
        }
    }

    public static void unregister(Disposable d){
        if(d != null){
            disposables.remove(d);
        }
    }


}
