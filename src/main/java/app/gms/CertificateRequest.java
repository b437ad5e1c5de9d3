/*
 * Request naming a package, whether test keys are allowed, and whether only Google or platform
 * signatures count. toClientConfig turns it into a ClientConfig that carries a wrapped context.
 */
package app.gms;

import android.content.Context;
import android.os.IBinder;

import app.wrapper.WrapperFactory;

public final class CertificateRequest
{
  public final ClientConfig toClientConfig(Context context)
  {
    // The context goes in through WrapperFactory.wrap as an IBinder, and the remaining arguments
    // are constants.
    return new ClientConfig(this.packageName, this.allowTestKeys, false, (IBinder) WrapperFactory.wrap(context), false, true, null);
  }

  public CertificateRequest(String packageName, boolean allowTestKeys, boolean unused, boolean unused1, boolean googleOrPlatformOnly, StatusInfo unused2, byte[] unused3)
  {
    this.packageName = packageName;
    this.allowTestKeys = allowTestKeys;
    this.googleOrPlatformOnly = googleOrPlatformOnly;
  }

  public final boolean getGoogleOrPlatformOnly()
  {
    return this.googleOrPlatformOnly;
  }

  public final String packageName;

  public final boolean allowTestKeys;

  public final boolean googleOrPlatformOnly;
}
