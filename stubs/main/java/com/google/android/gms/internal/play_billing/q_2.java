package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.List;

/**
 * Stand-in for Play Billing's internal immutable list: a fixed copy of the given items.
 */
public final class q_2<E> extends AbstractList<E> {
    private final Object[] items;

    private q_2(Object[] items) {
        this.items = items;
    }

    public static <E> q_2<E> k(List<? extends E> items) {
        return new q_2<>(items.toArray());
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) this.items[index];
    }

    @Override
    public int size() {
        return this.items.length;
    }
}
