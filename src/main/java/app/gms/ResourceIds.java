/*
 * Holds one Android resource id as a static, non-final int.
 */
package app.gms;

public abstract class ResourceIds {
    public static int playServicesVersionRes = 2131951799;
}
