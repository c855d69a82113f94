package com.telvalix.mvvm.binding.command;

/**
 * An action that takes one value, run by a {@link BindingCommand}.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
