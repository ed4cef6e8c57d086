/*
 * Records one registration of an owner under a key, with an index and a volatile active flag that
 * starts true. Equality and hashing depend only on the owner and the key.
 */
package com;

public final class Subscription {

    public final Object owner;
    public final SubscriptionKey key;
    public final int index;
    public volatile boolean active;

    public Subscription(Object owner, SubscriptionKey key, int index) {
        this.owner = owner;
        this.key = key;
        this.index = index;
        active = true;
    }

    @Override
    public boolean equals(Object obj) {
        // Owners are compared with == and keys with equals; index and active are ignored, so two
        // registrations of the same owner and key are equal even when their indexes differ.
        return (obj instanceof Subscription) && owner == ((Subscription) obj).owner && key.equals(((Subscription) obj).key);
    }

    @Override
    public int hashCode() {
        // A null owner, or a key whose id is null, throws NullPointerException here.
        return owner.hashCode() + key.id.hashCode();
    }

}
