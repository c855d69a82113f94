/*
 * Declares an abstract protocol layered over a Transport, where subclasses implement typed reads
 * and writes. These cover primitives, strings, binary data and the begin and end markers of
 * messages, structs, fields, maps and lists. Read-side begin methods return header objects
 * (MessageHeader, StructHeader, FieldHeader, MapHeader, ListHeader), while write-side begin
 * methods take them. Each abstract operation declares ProtocolException for failures. reset is a
 * no-op hook that subclasses may override.
 */
package app.openid;

import java.nio.ByteBuffer;

public abstract class TProtocol {
  /**
   * Transport
   */
  protected Transport transport;

  /**
   * Constructor transport을 사용해서 protocol을 만든다.
   *
   * @param transport 보내고 받기하는 transport 객체
   */
  protected TProtocol(Transport transport) {
    // Kept in a protected field so that subclasses perform all byte-level I/O through the
    // transport given here.
    this.transport = transport;
  }

  /**
   * Returns AbstractTypedItem unless a subclass overrides it.
   */
  public Class<? extends RecordHandler> getHandlerClass() {
    return AbstractTypedItem.class;
  }

  // read
  public abstract boolean readBool() throws ProtocolException;

  public abstract byte readByte() throws ProtocolException;

  /**
   * readI16, readI32 and readI64 return Java short, int and long, which are signed 16-, 32- and
   * 64-bit values.
   */
  public abstract short readI16() throws ProtocolException;

  public abstract int readI32() throws ProtocolException;

  public abstract long readI64() throws ProtocolException;

  public abstract double readDouble() throws ProtocolException;

  public abstract String readString() throws ProtocolException;

  /**
   * Binary data comes back as a ByteBuffer rather than a byte array.
   */
  public abstract ByteBuffer readBinary() throws ProtocolException;

  // write
  public abstract void writeI32(int i) throws ProtocolException;

  public abstract void writeI64(long l) throws ProtocolException;

  /**
   * The write-side begin methods take the header that describes what follows.
   */
  public abstract void writeMessageBegin(MessageHeader message) throws ProtocolException;

  public abstract void writeStructBegin(StructHeader struct) throws ProtocolException;

  public abstract void writeFieldBegin(FieldHeader field) throws ProtocolException;

  public abstract void writeMapBegin(MapHeader map) throws ProtocolException;

  public abstract void writeString(String s) throws ProtocolException;

  public abstract void writeBinary(ByteBuffer binary) throws ProtocolException;

  public abstract void writeFieldEnd() throws ProtocolException;

  public abstract void writeStructEnd() throws ProtocolException;

  public abstract void writeMessageEnd() throws ProtocolException;

  public abstract void writeMapEnd() throws ProtocolException;

  public abstract void writeListEnd() throws ProtocolException;

  /**
   * The read-side begin methods return the decoded header, and each has a matching end method.
   */
  public abstract MapHeader readMapBegin() throws ProtocolException;

  public abstract void readMapEnd() throws ProtocolException;

  public abstract MessageHeader readMessageBegin() throws ProtocolException;

  public abstract void readMessageEnd() throws ProtocolException;

  public abstract FieldHeader readFieldBegin() throws ProtocolException;

  public abstract void readFieldEnd() throws ProtocolException;

  public abstract StructHeader readStructBegin() throws ProtocolException;

  public abstract void readStructEnd() throws ProtocolException;

  public abstract ListHeader readListBegin() throws ProtocolException;

  public abstract void readListEnd() throws ProtocolException;

  /**
   * protocol 초기화
   */
  public void reset() {
  }
}
