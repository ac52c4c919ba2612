package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.core.ObservableConverter;

/**
 * Stand-in for rxlife-rxjava3's RxLife (not served here).
 */
public final class RxLife {
    /**
     * Results arrive on the main thread, and the subscription ends when the owner is destroyed.
     */
    public static <T> ObservableConverter<T, ObservableLife<T>> toMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner);
    }
}
