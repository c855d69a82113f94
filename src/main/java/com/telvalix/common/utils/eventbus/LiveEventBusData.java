package com.telvalix.common.utils.eventbus;

/**
 * The payload of the app's event-bus channels: a type, which tells the observers what happened,
 * and an object. Built with {@link Builder}.
 */
public class LiveEventBusData {
    private final int type;
    private final Object object;

    private LiveEventBusData(Builder builder) {
        this.type = builder.type;
        this.object = builder.object;
    }

    public int getType() {
        return type;
    }

    public Object getObject() {
        return object;
    }

    public static class Builder {
        private int type;
        private Object object;

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setObject(Object object) {
            this.object = object;
            return this;
        }

        public LiveEventBusData build() {
            return new LiveEventBusData(this);
        }
    }
}
