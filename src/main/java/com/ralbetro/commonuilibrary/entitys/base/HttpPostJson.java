/*
 * Pairs a server function name with its data payload, stored as given, with no getters.
 */
package com.ralbetro.commonuilibrary.entitys.base;

/** The body of every JSON request: the server function and its data. */
public class HttpPostJson {
    private String function;
    private Object data;

    public HttpPostJson(String function, Object data) {
        this.function = function;
        this.data = data;
    }
}
