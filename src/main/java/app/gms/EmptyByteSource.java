/*
 * ByteSource whose bytes are always those of the empty string.
 */
package app.gms;

public final class EmptyByteSource extends ByteSource
{
  public EmptyByteSource(byte[] bytes) {super(bytes);}

  @Override
  public final byte[] getBytes()
  {
    return ByteArrays.toBytes("");
  }
}
