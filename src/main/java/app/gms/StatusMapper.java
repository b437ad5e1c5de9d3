/*
 * Maps a zero-based ordinal to a one-based code: ordinal 1 yields 2, and ordinals outside 0 to 2
 * yield 1.
 */
package app.gms;

public abstract class StatusMapper
{
  public static int toCode(int ordinal)
  {
    int[] elements = {1, 2, 3};
    for (int i = 0; i < 3; i++)
      {
        int e = elements[i];

        int index = e - 1;
        if (e == 0)
          throw null;

        if (index == ordinal)
          {
            return e;
          }
      }

    return 1;
  }
}
