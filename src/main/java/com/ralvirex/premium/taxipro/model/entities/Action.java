package com.ralvirex.premium.taxipro.model.entities;

/**
 * A callback that takes one value, such as a server response.
 */
public interface Action<T> {
    void run(T value);
}
