/*
 * Outcome held in final fields: a success flag, a status code, and an optional message, throwable
 * and chained cause. Static factories build the common cases, with one shared SUCCESS instance,
 * and logIfLoggable writes failures to the debug log. Subclasses can override getMessage to supply
 * the text on demand.
 */
package app.gms;

import android.util.Log;

public class Result
{
  /**
   * Shared by every success() call.
   */
  public static final Result SUCCESS = new Result(true, 3, 1, null, null, -1L, null);

  public static Result success()
  {
    return SUCCESS;
  }

  public static Result failure(String message)
  {
    return new Result(false, 1, 5, message, null, -1L, null);
  }

  public static Result failureWithCause(String message, Throwable throwable)
  {
    return new Result(false, 1, 5, message, throwable, -1L, null);
  }

  public static Result withCodeAndDelay(int statusCodeIn, long delay, Result cause)
  {
    return new Result(true, statusCodeIn, 1, null, null, delay, cause);
  }

  public Result(boolean succeeded, int statusCode, int estimatedSizeInBytes, String message, Throwable throwable, long delay, Result cause)
  {
    this.succeeded = succeeded;
    this.statusCode = statusCode;
    this.message = message;
    this.throwable = throwable;
    this.cause = cause;
  }

  public static Result failureWithCode(int statusCodeIn, int statusCode, String message, Throwable throwable)
  {
    return new Result(false, statusCodeIn, statusCode, message, throwable, -1L, null);
  }

  public String getMessage() {return this.message;}

  public final void logIfLoggable()
  {
    // Logs only failures, and only when the tag is loggable at level 3, which is Log.DEBUG.
    if( !this.succeeded && Log.isLoggable( "GoogleCertificatesRslt", 3 ) )
    {
      if( this.throwable != null )
      {
        // Calls getMessage rather than reading the field, so that overriding subclasses such as
        // the callable-backed one supply the text.
        Log.d( "GoogleCertificatesRslt", this.getMessage(), this.throwable );
      }
      else Log.d( "GoogleCertificatesRslt", this.getMessage() );
    }
  }

  // Ignores its arguments and always builds a failure without a message.
  public Result(boolean succeeded, int statusCode, int estimatedSizeInBytes, String message, Throwable throwable, long delay, Result cause, byte[] bytes)
  {
    this(false, 1, 5, null, null, -1L, null);
  }


  public final boolean succeeded;


  public final int statusCode;

  public final String message;

  public final Throwable throwable;

  public final Result cause;
}
