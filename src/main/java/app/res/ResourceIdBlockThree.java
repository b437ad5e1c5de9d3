/*
 * Holds one mutable public static integer identifier, reachable through subclasses.
 */
package app.res;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdBlockThree extends StyleNames {

  public static int resId7f14012d = 0x7f14012d;

  public ResourceIdBlockThree() {
    super();
  }

}
