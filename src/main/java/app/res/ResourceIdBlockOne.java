/*
 * Holds a block of public static integer identifiers, each field named after the hexadecimal value
 * it is initialised with, so a caller can read the value from the name alone. Nothing here
 * computes or looks up values; the fields are plain storage that other code reads. The class is
 * abstract and extends LayoutNames, so these fields can be reached through this class's name or
 * through the name of any subclass.
 */
package app.res;

/**
 * Resource identifiers.
 */
public abstract class ResourceIdBlockOne extends LayoutNames {

  /**
   * The fields are not final, so each one is read at run time rather than inlined as a
   * compile-time constant. Any code in any package can also reassign one, and every reader then
   * sees the new value because there is a single copy per field.
   */
  public static int resId7f0d0036 = 0x7f0d0036;
  public static int resId7f0d007f = 0x7f0d007f;
  public static int resId7f0d001c = 0x7f0d001c;
  public static int resId7f0d0063 = 0x7f0d0063;
  public static int resId7f0d0037 = 0x7f0d0037;
  public static int resId7f0d0080 = 0x7f0d0080;
  public static int resId7f0d001d = 0x7f0d001d;
  public static int resId7f0d0064 = 0x7f0d0064;
  public static int resId7f0d0038 = 0x7f0d0038;
  public static int resId7f0d0081 = 0x7f0d0081;
  public static int resId7f0d001e = 0x7f0d001e;
  public static int resId7f0d0065 = 0x7f0d0065;
  public static int resId7f0d0039 = 0x7f0d0039;
  public static int resId7f0d0082 = 0x7f0d0082;
  public static int resId7f0d001f = 0x7f0d001f;
  public static int resId7f0d0066 = 0x7f0d0066;
  public static int resId7f0d003a = 0x7f0d003a;
  public static int resId7f0d0089 = 0x7f0d0089;
  public static int resId7f0d0020 = 0x7f0d0020;
  public static int resId7f0d0067 = 0x7f0d0067;
  public static int resId7f0d003b = 0x7f0d003b;
  public static int resId7f0d008a = 0x7f0d008a;
  public static int resId7f0d0021 = 0x7f0d0021;
  public static int resId7f0d0068 = 0x7f0d0068;
  public static int resId7f0d003d = 0x7f0d003d;
  public static int resId7f0d008c = 0x7f0d008c;
  public static int resId7f0d0022 = 0x7f0d0022;
  public static int resId7f0d006b = 0x7f0d006b;
  public static int resId7f0d003e = 0x7f0d003e;
  public static int resId7f0d008d = 0x7f0d008d;
  public static int resId7f0d0023 = 0x7f0d0023;
  public static int resId7f0d006c = 0x7f0d006c;
  public static int resId7f0d003f = 0x7f0d003f;
  public static int resId7f0d008e = 0x7f0d008e;
  public static int resId7f0d0024 = 0x7f0d0024;
  public static int resId7f0d006d = 0x7f0d006d;
  public static int resId7f0d0040 = 0x7f0d0040;
  public static int resId7f0d008f = 0x7f0d008f;
  public static int resId7f0d0025 = 0x7f0d0025;
  public static int resId7f0d006e = 0x7f0d006e;
  public static int resId7f0d0041 = 0x7f0d0041;
  public static int resId7f0d0090 = 0x7f0d0090;
  public static int resId7f0d0026 = 0x7f0d0026;
  public static int resId7f0d006f = 0x7f0d006f;
  public static int resId7f0d0042 = 0x7f0d0042;
  public static int resId7f0d0091 = 0x7f0d0091;
  public static int resId7f0d0027 = 0x7f0d0027;
  public static int resId7f0d0070 = 0x7f0d0070;
  public static int resId7f0d0043 = 0x7f0d0043;
  /**
   * The values are neither contiguous nor in order. After 0x7f0d0091 comes 0x7f0d0094, and the
   * declarations interleave ranges such as 0x7f0d0036, 0x7f0d007f and 0x7f0d001c. A value
   * therefore cannot be found by adding an offset to a neighbour; look it up by field name.
   */
  public static int resId7f0d0094 = 0x7f0d0094;
  public static int resId7f0d0028 = 0x7f0d0028;
  public static int resId7f0d0071 = 0x7f0d0071;
  public static int resId7f0d0044 = 0x7f0d0044;
  public static int resId7f0d0097 = 0x7f0d0097;
  public static int resId7f0d0029 = 0x7f0d0029;
  public static int resId7f0d0072 = 0x7f0d0072;
  public static int resId7f0d0045 = 0x7f0d0045;
  public static int resId7f0d009b = 0x7f0d009b;
  public static int resId7f0d002a = 0x7f0d002a;
  public static int resId7f0d0073 = 0x7f0d0073;
  public static int resId7f0d0046 = 0x7f0d0046;
  public static int resId7f0d009c = 0x7f0d009c;
  public static int resId7f0d002b = 0x7f0d002b;
  public static int resId7f0d0074 = 0x7f0d0074;
  public static int resId7f0d0047 = 0x7f0d0047;
  public static int resId7f0d009d = 0x7f0d009d;
  public static int resId7f0d002c = 0x7f0d002c;
  public static int resId7f0d0075 = 0x7f0d0075;
  public static int resId7f0d0048 = 0x7f0d0048;
  public static int resId7f0d009e = 0x7f0d009e;
  public static int resId7f0d002d = 0x7f0d002d;
  public static int resId7f0d0076 = 0x7f0d0076;
  public static int resId7f0d0049 = 0x7f0d0049;
  public static int resId7f0d009f = 0x7f0d009f;
  public static int resId7f0d002e = 0x7f0d002e;
  public static int resId7f0d0077 = 0x7f0d0077;
  public static int resId7f0d004a = 0x7f0d004a;
  public static int resId7f0d00a0 = 0x7f0d00a0;
  public static int resId7f0d002f = 0x7f0d002f;
  public static int resId7f0d0078 = 0x7f0d0078;
  public static int resId7f0d004b = 0x7f0d004b;
  public static int resId7f0d00a1 = 0x7f0d00a1;
  public static int resId7f0d0030 = 0x7f0d0030;
  public static int resId7f0d0079 = 0x7f0d0079;
  public static int resId7f0d004c = 0x7f0d004c;
  public static int resId7f0d00a2 = 0x7f0d00a2;
  public static int resId7f0d0031 = 0x7f0d0031;
  public static int resId7f0d007a = 0x7f0d007a;
  public static int resId7f0d004d = 0x7f0d004d;
  public static int resId7f0d00a3 = 0x7f0d00a3;
  public static int resId7f0d0032 = 0x7f0d0032;
  public static int resId7f0d007b = 0x7f0d007b;
  public static int resId7f0d0050 = 0x7f0d0050;
  public static int resId7f0d00a5 = 0x7f0d00a5;
  public static int resId7f0d0033 = 0x7f0d0033;
  public static int resId7f0d007c = 0x7f0d007c;
  /**
   * Another gap: in value order, 0x7f0d0050 is followed by 0x7f0d0061, with nothing between them
   * declared in this block.
   */
  public static int resId7f0d0061 = 0x7f0d0061;
  public static int resId7f0d00a6 = 0x7f0d00a6;
  public static int resId7f0d0034 = 0x7f0d0034;
  public static int resId7f0d007d = 0x7f0d007d;
  public static int resId7f0d0062 = 0x7f0d0062;
  public static int resId7f0d00a7 = 0x7f0d00a7;
  public static int resId7f0d0035 = 0x7f0d0035;
  public static int resId7f0d007e = 0x7f0d007e;
  public static int resId7f0d00a8 = 0x7f0d00a8;
  public static int resId7f0d00a9 = 0x7f0d00a9;
  public static int resId7f0d00ac = 0x7f0d00ac;
  public static int resId7f0d00ad = 0x7f0d00ad;
  /**
   * This last field, 0x7f0d00e1, lies well past the next highest value 0x7f0d00ad. The block's
   * values therefore span 0x7f0d001c to 0x7f0d00e1, with holes throughout.
   */
  public static int resId7f0d00e1 = 0x7f0d00e1;

  /**
   * The public constructor only chains to the superclass constructor. Because the class is
   * abstract, it runs only when a concrete subclass is instantiated.
   */
  public ResourceIdBlockOne() {
    super();
  }

}
