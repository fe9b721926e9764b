package com.ralbetro.commonuilibrary.interfaces;

/**
 * net request message
 */
public interface INetConnectListener {
    /**
     * The message is untyped; implementers must check its type before using it.
     */
    void notifyAllActivity(Object message);
}
