/*
 * Contract for cancelling something and asking whether it is already cancelled.
 */
package com.ralbetro.commonuilibrary.interfaces;

public interface Subscription {
    public void unsubscribe();

    public boolean isUnsubscribed();
}
