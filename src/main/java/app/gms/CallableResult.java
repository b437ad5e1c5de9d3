/*
 * Failure result whose message is produced by a callable each time it is read, instead of being
 * stored.
 */
package app.gms;

import java.util.concurrent.Callable;

public final class CallableResult extends Result
{
  public final Callable callable;

  public CallableResult(Callable callable, byte[] bytes)
  {
    super(false, 1, 5, null, null, -1L, null, null);
    this.callable = callable;
  }

  @Override
  public final String getMessage()
  {
    try
    {
      return (String)callable.call();
    }
    catch (Exception e)
    {
      throw new RuntimeException(e);
    }
  }
}
