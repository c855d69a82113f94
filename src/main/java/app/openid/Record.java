/*
 * Declares a serializable record that reads itself from and writes itself to a TProtocol.
 */
package app.openid;

import java.io.Serializable;

public interface Record<T extends Record<?, ?>, F extends Object> extends Serializable {
    void decode(TProtocol input) throws ProtocolException;

    void encode(TProtocol output) throws ProtocolException;
}
