package app.openid;

import java.io.Serializable;

public interface Record<T extends Record<?, ?>, F extends Object> extends Serializable {
    void decode(MainActivityComponent input) throws CodecException;

    void encode(MainActivityComponent output) throws CodecException;
}
