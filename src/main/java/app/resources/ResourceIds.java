/*
 * Holds two kinds of static data: int arrays named IDS_1 through IDS_38, and position constants
 * that each name one slot inside one of those arrays. A caller reads a value by pairing an array
 * with a constant carrying the same n, for example IDS_7[IDS_7_INDEX_41], which yields 0X7f030390,
 * the last of IDS_7's 42 entries. The class has no methods and no instance state, so no call order
 * applies. The position constants are compile-time constants; the arrays are built when the class
 * is first initialized.
 */
package app.resources;

/** Application resource identifiers.*/
public final class ResourceIds {
  // Each IDS_n_INDEX_k constant is the position k inside the attribute array IDS_n.
  public static final int IDS_4_INDEX_5 = 0X00000005;
  /**
   * 0X0000001d is 29, so IDS_7[IDS_7_INDEX_29] reads the thirtieth entry of IDS_7, 0X7f0300b5.
   * Declarations are not grouped by array: constants for IDS_4, IDS_7, IDS_21, IDS_32 and IDS_37
   * interleave from here on, so finding every named position of one array means searching for its
   * prefix rather than reading a block.
   */
  public static final int IDS_7_INDEX_29 = 0X0000001d;
  public static final int IDS_21_INDEX_7 = 0X00000007;
  public static final int IDS_32_INDEX_4 = 0X00000004;
  public static final int IDS_37_INDEX_2 = 0X00000002;
  /**
   * 0X38 is 56. IDS_37 holds 63 entries, so its valid positions run from 0 to 62, and IDS_37[56]
   * is 0X7f030334.
   */
  public static final int IDS_37_INDEX_56 = 0X00000038;
  public static final int IDS_4_INDEX_6 = 0X00000006;
  public static final int IDS_7_INDEX_30 = 0X0000001e;
  /**
   * IDS_14 has a single entry, so 0 is its only valid position; reading IDS_14 at any larger index
   * throws ArrayIndexOutOfBoundsException at the point of the read, not here.
   */
  public static final int IDS_14_INDEX_0 = 0X00000000;
  public static final int IDS_21_INDEX_8 = 0X00000008;
  public static final int IDS_32_INDEX_5 = 0X00000005;
  public static final int IDS_37_INDEX_3 = 0X00000003;
  /**
   * 0X39 is 57, which reads 0X7f030335 from IDS_37; the value of a constant depends only on the
   * position it names, so reordering these declarations changes nothing for callers.
   */
  public static final int IDS_37_INDEX_57 = 0X00000039;
  public static final int IDS_4_INDEX_7 = 0X00000007;
  public static final int IDS_7_INDEX_31 = 0X0000001f;
  public static final int IDS_21_INDEX_9 = 0X00000009;
  public static final int IDS_32_INDEX_6 = 0X00000006;
  public static final int IDS_37_INDEX_4 = 0X00000004;
  public static final int IDS_37_INDEX_58 = 0X0000003a;
  public static final int IDS_4_INDEX_8 = 0X00000008;
  public static final int IDS_7_INDEX_32 = 0X00000020;
  public static final int IDS_15_INDEX_0 = 0X00000000;
  public static final int IDS_32_INDEX_7 = 0X00000007;
  public static final int IDS_37_INDEX_5 = 0X00000005;
  public static final int IDS_37_INDEX_59 = 0X0000003b;
  public static final int IDS_4_INDEX_9 = 0X00000009;
  public static final int IDS_7_INDEX_33 = 0X00000021;
  public static final int IDS_15_INDEX_1 = 0X00000001;
  public static final int IDS_22_INDEX_0 = 0X00000000;
  public static final int IDS_37_INDEX_6 = 0X00000006;
  public static final int IDS_37_INDEX_60 = 0X0000003c;
  public static final int IDS_4_INDEX_10 = 0X0000000a;
  public static final int IDS_7_INDEX_34 = 0X00000022;
  public static final int IDS_22_INDEX_1 = 0X00000001;
  /**
   * IDS_33 also holds one value, 0X7f0303cf, the same value that sits at position 1 in both IDS_23
   * and IDS_24, so one value can live at different positions in different arrays.
   */
  public static final int IDS_33_INDEX_0 = 0X00000000;
  public static final int IDS_37_INDEX_7 = 0X00000007;
  public static final int IDS_37_INDEX_61 = 0X0000003d;
  public static final int IDS_4_INDEX_11 = 0X0000000b;
  public static final int IDS_7_INDEX_35 = 0X00000023;
  public static final int IDS_16_INDEX_0 = 0X00000000;
  public static final int IDS_22_INDEX_2 = 0X00000002;
  public static final int IDS_37_INDEX_8 = 0X00000008;
  public static final int IDS_37_INDEX_62 = 0X0000003e;
  public static final int IDS_7_INDEX_36 = 0X00000024;
  public static final int IDS_16_INDEX_1 = 0X00000001;
  public static final int IDS_22_INDEX_3 = 0X00000003;
  public static final int IDS_34_INDEX_0 = 0X00000000;
  public static final int IDS_37_INDEX_9 = 0X00000009;
  /**
   * Position 0 of IDS_5 holds 0X01010440, the only entry of that array below 0X7f000000; its later
   * positions 11 and 12 hold 0X7f030300 and 0X7f030303.
   */
  public static final int IDS_5_INDEX_0 = 0X00000000;
  public static final int IDS_7_INDEX_37 = 0X00000025;
  public static final int IDS_16_INDEX_2 = 0X00000002;
  public static final int IDS_22_INDEX_4 = 0X00000004;
  public static final int IDS_34_INDEX_1 = 0X00000001;
  public static final int IDS_37_INDEX_10 = 0X0000000a;
  public static final int IDS_38_INDEX_0 = 0X00000000;
  public static final int IDS_5_INDEX_1 = 0X00000001;
  public static final int IDS_7_INDEX_39 = 0X00000027;
  public static final int IDS_22_INDEX_5 = 0X00000005;
  public static final int IDS_34_INDEX_2 = 0X00000002;
  public static final int IDS_37_INDEX_11 = 0X0000000b;
  public static final int IDS_38_INDEX_1 = 0X00000001;
  public static final int IDS_5_INDEX_2 = 0X00000002;
  public static final int IDS_7_INDEX_40 = 0X00000028;
  public static final int IDS_17_INDEX_0 = 0X00000000;
  public static final int IDS_22_INDEX_6 = 0X00000006;
  public static final int IDS_34_INDEX_3 = 0X00000003;
  public static final int IDS_37_INDEX_12 = 0X0000000c;
  public static final int IDS_38_INDEX_2 = 0X00000002;
  public static final int IDS_5_INDEX_3 = 0X00000003;
  public static final int IDS_7_INDEX_41 = 0X00000029;
  /**
   * 0X0000000a is 10, giving IDS_22[10] = 0X7f030341, one slot before the last entry 0X7f030342 at
   * position 11.
   */
  public static final int IDS_22_INDEX_10 = 0X0000000a;
  public static final int IDS_34_INDEX_4 = 0X00000004;
  public static final int IDS_37_INDEX_13 = 0X0000000d;
  public static final int IDS_5_INDEX_4 = 0X00000004;
  public static final int IDS_18_INDEX_0 = 0X00000000;
  public static final int IDS_22_INDEX_11 = 0X0000000b;
  public static final int IDS_34_INDEX_5 = 0X00000005;
  public static final int IDS_37_INDEX_14 = 0X0000000e;
  public static final int IDS_5_INDEX_5 = 0X00000005;
  public static final int IDS_8_INDEX_0 = 0X00000000;
  public static final int IDS_18_INDEX_1 = 0X00000001;
  public static final int IDS_34_INDEX_6 = 0X00000006;
  public static final int IDS_37_INDEX_15 = 0X0000000f;
  public static final int IDS_5_INDEX_6 = 0X00000006;
  public static final int IDS_8_INDEX_1 = 0X00000001;
  public static final int IDS_18_INDEX_2 = 0X00000002;
  public static final int IDS_23_INDEX_0 = 0X00000000;
  public static final int IDS_34_INDEX_7 = 0X00000007;
  public static final int IDS_37_INDEX_16 = 0X00000010;
  public static final int IDS_5_INDEX_7 = 0X00000007;
  public static final int IDS_8_INDEX_2 = 0X00000002;
  public static final int IDS_18_INDEX_3 = 0X00000003;
  public static final int IDS_23_INDEX_1 = 0X00000001;
  public static final int IDS_34_INDEX_8 = 0X00000008;
  public static final int IDS_37_INDEX_17 = 0X00000011;
  public static final int IDS_5_INDEX_8 = 0X00000008;
  public static final int IDS_8_INDEX_3 = 0X00000003;
  public static final int IDS_18_INDEX_4 = 0X00000004;
  public static final int IDS_34_INDEX_9 = 0X00000009;
  public static final int IDS_37_INDEX_18 = 0X00000012;
  public static final int IDS_5_INDEX_9 = 0X00000009;
  public static final int IDS_8_INDEX_4 = 0X00000004;
  public static final int IDS_18_INDEX_5 = 0X00000005;
  public static final int IDS_24_INDEX_0 = 0X00000000;
  public static final int IDS_34_INDEX_10 = 0X0000000a;
  public static final int IDS_37_INDEX_19 = 0X00000013;
  public static final int IDS_5_INDEX_10 = 0X0000000a;
  public static final int IDS_8_INDEX_5 = 0X00000005;
  public static final int IDS_18_INDEX_6 = 0X00000006;
  public static final int IDS_24_INDEX_1 = 0X00000001;
  public static final int IDS_34_INDEX_11 = 0X0000000b;
  public static final int IDS_37_INDEX_20 = 0X00000014;
  public static final int IDS_5_INDEX_11 = 0X0000000b;
  public static final int IDS_8_INDEX_6 = 0X00000006;
  public static final int IDS_18_INDEX_7 = 0X00000007;
  public static final int IDS_34_INDEX_12 = 0X0000000c;
  public static final int IDS_37_INDEX_21 = 0X00000015;
  public static final int IDS_18_INDEX_8 = 0X00000008;
  public static final int IDS_25_INDEX_0 = 0X00000000;
  public static final int IDS_34_INDEX_13 = 0X0000000d;
  public static final int IDS_37_INDEX_22 = 0X00000016;
  /**
   * IDS_6 holds 13 entries, and this is the only IDS_6 position named in the class; IDS_6[3] reads
   * 0X7f030083.
   */
  public static final int IDS_6_INDEX_3 = 0X00000003;
  public static final int IDS_9_INDEX_0 = 0X00000000;
  public static final int IDS_18_INDEX_9 = 0X00000009;
  public static final int IDS_25_INDEX_1 = 0X00000001;
  public static final int IDS_34_INDEX_14 = 0X0000000e;
  public static final int IDS_37_INDEX_23 = 0X00000017;
  public static final int IDS_9_INDEX_1 = 0X00000001;
  public static final int IDS_18_INDEX_10 = 0X0000000a;
  public static final int IDS_34_INDEX_15 = 0X0000000f;
  public static final int IDS_37_INDEX_24 = 0X00000018;
  public static final int IDS_7_INDEX_0 = 0X00000000;
  public static final int IDS_18_INDEX_11 = 0X0000000b;
  public static final int IDS_26_INDEX_0 = 0X00000000;
  public static final int IDS_34_INDEX_16 = 0X00000010;
  public static final int IDS_37_INDEX_25 = 0X00000019;
  public static final int IDS_7_INDEX_1 = 0X00000001;
  public static final int IDS_10_INDEX_0 = 0X00000000;
  public static final int IDS_18_INDEX_12 = 0X0000000c;
  public static final int IDS_26_INDEX_1 = 0X00000001;
  public static final int IDS_34_INDEX_17 = 0X00000011;
  public static final int IDS_37_INDEX_26 = 0X0000001a;
  public static final int IDS_7_INDEX_2 = 0X00000002;
  public static final int IDS_10_INDEX_1 = 0X00000001;
  public static final int IDS_18_INDEX_13 = 0X0000000d;
  public static final int IDS_26_INDEX_2 = 0X00000002;
  public static final int IDS_34_INDEX_18 = 0X00000012;
  public static final int IDS_37_INDEX_27 = 0X0000001b;
  public static final int IDS_7_INDEX_3 = 0X00000003;
  public static final int IDS_10_INDEX_2 = 0X00000002;
  public static final int IDS_18_INDEX_14 = 0X0000000e;
  public static final int IDS_34_INDEX_19 = 0X00000013;
  public static final int IDS_37_INDEX_28 = 0X0000001c;
  /**
   * IDS_1[0] is 0X010100d4, the same value found at IDS_18[0], so here the same position happens
   * to give the same value in two arrays, which does not hold in general.
   */
  public static final int IDS_1_INDEX_0 = 0X00000000;
  public static final int IDS_7_INDEX_4 = 0X00000004;
  public static final int IDS_18_INDEX_15 = 0X0000000f;
  public static final int IDS_27_INDEX_0 = 0X00000000;
  public static final int IDS_34_INDEX_20 = 0X00000014;
  public static final int IDS_37_INDEX_29 = 0X0000001d;
  public static final int IDS_1_INDEX_1 = 0X00000001;
  public static final int IDS_7_INDEX_5 = 0X00000005;
  public static final int IDS_11_INDEX_0 = 0X00000000;
  public static final int IDS_18_INDEX_16 = 0X00000010;
  public static final int IDS_27_INDEX_1 = 0X00000001;
  public static final int IDS_34_INDEX_21 = 0X00000015;
  public static final int IDS_37_INDEX_30 = 0X0000001e;
  public static final int IDS_1_INDEX_2 = 0X00000002;
  public static final int IDS_7_INDEX_6 = 0X00000006;
  public static final int IDS_11_INDEX_2 = 0X00000002;
  /**
   * 0X13 is 19, reading 0X7f030341 from IDS_18, whose 21 entries run from position 0 to 20.
   */
  public static final int IDS_18_INDEX_19 = 0X00000013;
  public static final int IDS_27_INDEX_2 = 0X00000002;
  public static final int IDS_34_INDEX_22 = 0X00000016;
  public static final int IDS_37_INDEX_31 = 0X0000001f;
  public static final int IDS_1_INDEX_3 = 0X00000003;
  public static final int IDS_7_INDEX_7 = 0X00000007;
  public static final int IDS_11_INDEX_3 = 0X00000003;
  public static final int IDS_18_INDEX_20 = 0X00000014;
  public static final int IDS_34_INDEX_23 = 0X00000017;
  public static final int IDS_37_INDEX_32 = 0X00000020;
  public static final int IDS_1_INDEX_4 = 0X00000004;
  public static final int IDS_7_INDEX_8 = 0X00000008;
  public static final int IDS_11_INDEX_4 = 0X00000004;
  public static final int IDS_28_INDEX_0 = 0X00000000;
  public static final int IDS_34_INDEX_24 = 0X00000018;
  public static final int IDS_37_INDEX_33 = 0X00000021;
  public static final int IDS_1_INDEX_5 = 0X00000005;
  public static final int IDS_7_INDEX_9 = 0X00000009;
  public static final int IDS_11_INDEX_5 = 0X00000005;
  public static final int IDS_19_INDEX_0 = 0X00000000;
  public static final int IDS_34_INDEX_25 = 0X00000019;
  public static final int IDS_37_INDEX_34 = 0X00000022;
  public static final int IDS_1_INDEX_6 = 0X00000006;
  public static final int IDS_7_INDEX_10 = 0X0000000a;
  public static final int IDS_19_INDEX_1 = 0X00000001;
  public static final int IDS_29_INDEX_0 = 0X00000000;
  public static final int IDS_37_INDEX_35 = 0X00000023;
  public static final int IDS_1_INDEX_7 = 0X00000007;
  public static final int IDS_7_INDEX_11 = 0X0000000b;
  public static final int IDS_12_INDEX_0 = 0X00000000;
  public static final int IDS_19_INDEX_2 = 0X00000002;
  public static final int IDS_35_INDEX_0 = 0X00000000;
  public static final int IDS_37_INDEX_36 = 0X00000024;
  public static final int IDS_7_INDEX_12 = 0X0000000c;
  public static final int IDS_12_INDEX_1 = 0X00000001;
  public static final int IDS_30_INDEX_0 = 0X00000000;
  public static final int IDS_35_INDEX_1 = 0X00000001;
  public static final int IDS_37_INDEX_37 = 0X00000025;
  public static final int IDS_2_INDEX_0 = 0X00000000;
  public static final int IDS_7_INDEX_13 = 0X0000000d;
  public static final int IDS_20_INDEX_1 = 0X00000001;
  public static final int IDS_35_INDEX_2 = 0X00000002;
  public static final int IDS_37_INDEX_38 = 0X00000026;
  public static final int IDS_2_INDEX_1 = 0X00000001;
  public static final int IDS_7_INDEX_14 = 0X0000000e;
  public static final int IDS_13_INDEX_0 = 0X00000000;
  public static final int IDS_20_INDEX_2 = 0X00000002;
  public static final int IDS_31_INDEX_0 = 0X00000000;
  public static final int IDS_35_INDEX_3 = 0X00000003;
  public static final int IDS_37_INDEX_39 = 0X00000027;
  public static final int IDS_7_INDEX_15 = 0X0000000f;
  public static final int IDS_13_INDEX_1 = 0X00000001;
  public static final int IDS_20_INDEX_3 = 0X00000003;
  public static final int IDS_31_INDEX_1 = 0X00000001;
  public static final int IDS_35_INDEX_4 = 0X00000004;
  public static final int IDS_37_INDEX_40 = 0X00000028;
  public static final int IDS_3_INDEX_0 = 0X00000000;
  public static final int IDS_7_INDEX_16 = 0X00000010;
  public static final int IDS_13_INDEX_2 = 0X00000002;
  public static final int IDS_20_INDEX_4 = 0X00000004;
  public static final int IDS_31_INDEX_2 = 0X00000002;
  public static final int IDS_35_INDEX_5 = 0X00000005;
  public static final int IDS_37_INDEX_41 = 0X00000029;
  public static final int IDS_3_INDEX_1 = 0X00000001;
  public static final int IDS_7_INDEX_17 = 0X00000011;
  public static final int IDS_13_INDEX_3 = 0X00000003;
  public static final int IDS_20_INDEX_6 = 0X00000006;
  public static final int IDS_31_INDEX_3 = 0X00000003;
  public static final int IDS_35_INDEX_6 = 0X00000006;
  public static final int IDS_37_INDEX_42 = 0X0000002a;
  public static final int IDS_3_INDEX_2 = 0X00000002;
  public static final int IDS_7_INDEX_18 = 0X00000012;
  public static final int IDS_13_INDEX_4 = 0X00000004;
  public static final int IDS_20_INDEX_7 = 0X00000007;
  public static final int IDS_31_INDEX_4 = 0X00000004;
  public static final int IDS_35_INDEX_7 = 0X00000007;
  public static final int IDS_37_INDEX_43 = 0X0000002b;
  public static final int IDS_3_INDEX_3 = 0X00000003;
  public static final int IDS_7_INDEX_19 = 0X00000013;
  public static final int IDS_13_INDEX_5 = 0X00000005;
  public static final int IDS_20_INDEX_8 = 0X00000008;
  public static final int IDS_31_INDEX_5 = 0X00000005;
  public static final int IDS_35_INDEX_8 = 0X00000008;
  public static final int IDS_37_INDEX_44 = 0X0000002c;
  public static final int IDS_3_INDEX_4 = 0X00000004;
  public static final int IDS_7_INDEX_20 = 0X00000014;
  public static final int IDS_13_INDEX_6 = 0X00000006;
  public static final int IDS_20_INDEX_9 = 0X00000009;
  public static final int IDS_31_INDEX_6 = 0X00000006;
  public static final int IDS_35_INDEX_9 = 0X00000009;
  public static final int IDS_37_INDEX_45 = 0X0000002d;
  public static final int IDS_3_INDEX_5 = 0X00000005;
  public static final int IDS_7_INDEX_21 = 0X00000015;
  public static final int IDS_13_INDEX_7 = 0X00000007;
  public static final int IDS_31_INDEX_7 = 0X00000007;
  public static final int IDS_35_INDEX_10 = 0X0000000a;
  public static final int IDS_37_INDEX_46 = 0X0000002e;
  public static final int IDS_3_INDEX_6 = 0X00000006;
  public static final int IDS_7_INDEX_22 = 0X00000016;
  public static final int IDS_13_INDEX_8 = 0X00000008;
  public static final int IDS_21_INDEX_0 = 0X00000000;
  public static final int IDS_31_INDEX_8 = 0X00000008;
  public static final int IDS_35_INDEX_12 = 0X0000000c;
  public static final int IDS_37_INDEX_47 = 0X0000002f;
  public static final int IDS_7_INDEX_23 = 0X00000017;
  public static final int IDS_13_INDEX_9 = 0X00000009;
  public static final int IDS_21_INDEX_1 = 0X00000001;
  public static final int IDS_31_INDEX_9 = 0X00000009;
  public static final int IDS_35_INDEX_14 = 0X0000000e;
  public static final int IDS_37_INDEX_48 = 0X00000030;
  public static final int IDS_4_INDEX_0 = 0X00000000;
  public static final int IDS_7_INDEX_24 = 0X00000018;
  public static final int IDS_13_INDEX_10 = 0X0000000a;
  public static final int IDS_21_INDEX_2 = 0X00000002;
  public static final int IDS_37_INDEX_49 = 0X00000031;
  public static final int IDS_4_INDEX_1 = 0X00000001;
  public static final int IDS_7_INDEX_25 = 0X00000019;
  public static final int IDS_13_INDEX_11 = 0X0000000b;
  public static final int IDS_21_INDEX_3 = 0X00000003;
  public static final int IDS_32_INDEX_0 = 0X00000000;
  public static final int IDS_36_INDEX_0 = 0X00000000;
  public static final int IDS_37_INDEX_50 = 0X00000032;
  public static final int IDS_4_INDEX_2 = 0X00000002;
  public static final int IDS_7_INDEX_26 = 0X0000001a;
  public static final int IDS_13_INDEX_12 = 0X0000000c;
  public static final int IDS_21_INDEX_4 = 0X00000004;
  public static final int IDS_32_INDEX_1 = 0X00000001;
  public static final int IDS_37_INDEX_51 = 0X00000033;
  public static final int IDS_4_INDEX_3 = 0X00000003;
  public static final int IDS_7_INDEX_27 = 0X0000001b;
  /**
   * 0X0000000f is 15, and IDS_13[15] is 0X7f03030f; IDS_13 has 17 entries, so IDS_13_INDEX_16
   * names its last one, 0X7f0303ce.
   */
  public static final int IDS_13_INDEX_15 = 0X0000000f;
  public static final int IDS_21_INDEX_5 = 0X00000005;
  public static final int IDS_32_INDEX_2 = 0X00000002;
  public static final int IDS_37_INDEX_0 = 0X00000000;
  public static final int IDS_37_INDEX_52 = 0X00000034;
  public static final int IDS_4_INDEX_4 = 0X00000004;
  public static final int IDS_7_INDEX_28 = 0X0000001c;
  public static final int IDS_13_INDEX_16 = 0X00000010;
  public static final int IDS_21_INDEX_6 = 0X00000006;
  public static final int IDS_32_INDEX_3 = 0X00000003;
  public static final int IDS_37_INDEX_1 = 0X00000001;
  /**
   * 0X37 is 55, so IDS_37[55] is 0X7f030333. Because these int fields are static final and set
   * from constant expressions, javac copies their values into every class that uses them; a
   * changed value here reaches such a class only after that class is recompiled. The arrays below
   * are ordinary fields and are read at run time.
   */
  public static final int IDS_37_INDEX_55 = 0X00000037;

  /**
   * Eight entries, positions 0 to 7, each named by an IDS_1_INDEX_k constant. Like every array
   * here, its values run in ascending numeric order. Inserting a value anywhere but the end would
   * shift each later entry up by one and leave the matching position constants reading the wrong
   * value; for example IDS_1_INDEX_7 would no longer reach 0X7f03033f.
   */
  public static final int[] IDS_1 = { 0X010100d4, 0X0101048f, 0X01010540, 0X7f03013c, 0X7f030152, 0X7f03022c, 0X7f03022d, 0X7f03033f };
  public static final int[] IDS_2 = { 0X7f030229, 0X7f03022a };
  public static final int[] IDS_3 = { 0X7f030043, 0X7f03004d, 0X7f03004f, 0X7f0301a7, 0X7f030262, 0X7f03029a, 0X7f0303d4 };
  /**
   * Twelve entries across two source lines; counting across the break, IDS_4_INDEX_11 lands on
   * 0X7f03026c.
   */
  public static final int[] IDS_4 = { 0X7f03004b, 0X7f03013c, 0X7f0301c0, 0X7f0301c3, 0X7f0301c5, 0X7f0301c6, 0X7f0301c9, 0X7f0301d5,
  0X7f0301d6, 0X7f0301d7, 0X7f0301df, 0X7f03026c };
  /**
   * 0X7f030300 sits at position 11 here, at 7 in IDS_22 and at 0 in IDS_25, so a position constant
   * means something only with the array whose number it carries. IDS_5[IDS_22_INDEX_7] compiles
   * but reads 0X7f03005d, not 0X7f030300.
   */
  public static final int[] IDS_5 = { 0X01010440, 0X7f03004b, 0X7f030057, 0X7f030058, 0X7f030059, 0X7f03005a, 0X7f03005b, 0X7f03005d,
  0X7f03005e, 0X7f03005f, 0X7f030190, 0X7f030300, 0X7f030303 };
  /**
   * Thirteen entries; the two below 0X7f000000 occupy positions 0 and 1, so the first 0X7f03
   * value, 0X7f030081, is at position 2.
   */
  public static final int[] IDS_6 = { 0X0101013f, 0X01010140, 0X7f030081, 0X7f030082, 0X7f030083, 0X7f030085, 0X7f030086, 0X7f030087,
  0X7f0300e8, 0X7f0300e9, 0X7f0300eb, 0X7f0300ec, 0X7f0300ee };
  /**
   * Forty-two entries spread over five source lines, so positions must be counted across the line
   * breaks: the first line holds 0 to 7, each following full line holds ten, and the last line
   * holds 38 to 41, ending at 0X7f030390.
   */
  public static final int[] IDS_7 = { 0X01010034, 0X01010095, 0X01010098, 0X010100ab, 0X0101011f, 0X0101014f, 0X010101e5, 0X7f03008e,
  0X7f03008f, 0X7f030092, 0X7f030093, 0X7f030095, 0X7f030096, 0X7f030097, 0X7f030099, 0X7f03009a, 0X7f03009b, 0X7f03009c,
  0X7f03009d, 0X7f03009e, 0X7f03009f, 0X7f0300a4, 0X7f0300a5, 0X7f0300a6, 0X7f0300a8, 0X7f0300b1, 0X7f0300b2, 0X7f0300b3,
  0X7f0300b4, 0X7f0300b5, 0X7f0300b6, 0X7f0300b7, 0X7f030149, 0X7f03019c, 0X7f0301aa, 0X7f0301ae, 0X7f0302df, 0X7f030300,
  0X7f030303, 0X7f03030f, 0X7f03038c, 0X7f030390 };
  /**
   * Seven entries; IDS_8_INDEX_6 reads the last one, 0X7f030323, which is also the last entry of
   * IDS_19 at position 2.
   */
  public static final int[] IDS_8 = { 0X7f03008d, 0X7f0300a0, 0X7f0300a1, 0X7f0300a2, 0X7f0302fe, 0X7f030322, 0X7f030323 };
  public static final int[] IDS_9 = { 0X7f0300ad, 0X7f0300b0 };
  public static final int[] IDS_10 = { 0X7f0300ae, 0X7f03025a, 0X7f0302ff };
  public static final int[] IDS_11 = { 0X7f0300bb, 0X7f03013c, 0X7f03015b, 0X7f03019c, 0X7f03030f, 0X7f03031f };
  public static final int[] IDS_12 = { 0X7f030055, 0X7f030056 };
  public static final int[] IDS_13 = { 0X0101000e, 0X7f03004b, 0X7f03004c, 0X7f030060, 0X7f03013c, 0X7f030149, 0X7f030162, 0X7f030163,
  0X7f03019c, 0X7f0301a8, 0X7f030265, 0X7f0302ca, 0X7f0302df, 0X7f030300, 0X7f030303, 0X7f03030f, 0X7f0303ce };
  /**
   * Shares its single value 0X7f030055 with position 0 of IDS_12, yet the two are separate array
   * objects of different lengths, one and two.
   */
  public static final int[] IDS_14 = { 0X7f030055 };
  public static final int[] IDS_15 = { 0X7f0301d1, 0X7f030230 };
  public static final int[] IDS_16 = { 0X01010109, 0X01010200, 0X7f03018d };
  /**
   * A single entry, reached only through IDS_17_INDEX_0.
   */
  public static final int[] IDS_17 = { 0X01010220 };
  /**
   * Twenty-one entries over three source lines: eight, then ten, then three. 0X7f03013c appears
   * here at position 9, while IDS_1 holds it at 3 and IDS_4 at 1.
   */
  public static final int[] IDS_18 = { 0X010100d4, 0X010101b7, 0X010101b8, 0X010101b9, 0X010101ba, 0X010101e5, 0X7f03004b, 0X7f03004c,
  0X7f0300f9, 0X7f03013c, 0X7f0301a9, 0X7f0301ab, 0X7f0301ac, 0X7f0301ad, 0X7f0301af, 0X7f0301b0, 0X7f0302df, 0X7f030300,
  0X7f030303, 0X7f030341, 0X7f030342 };
  public static final int[] IDS_19 = { 0X7f03008c, 0X7f0302fe, 0X7f030323 };
  /**
   * Ten entries; IDS_20_INDEX_9 reads the last one, 0X7f0303eb.
   */
  public static final int[] IDS_20 = { 0X0101020d, 0X7f030111, 0X7f030112, 0X7f030113, 0X7f030114, 0X7f030299, 0X7f0302d0, 0X7f0303e9,
  0X7f0303ea, 0X7f0303eb };
  /**
   * Ten entries; the first four values repeat positions 1 to 4 of IDS_18 but sit at 0 to 3 here,
   * so IDS_18 and IDS_21 position constants are not interchangeable.
   */
  public static final int[] IDS_21 = { 0X010101b7, 0X010101b8, 0X010101b9, 0X010101ba, 0X7f0301c1, 0X7f0301ca, 0X7f0301cb, 0X7f0301d2,
  0X7f0301d3, 0X7f0301d7 };
  public static final int[] IDS_22 = { 0X010101e5, 0X7f030084, 0X7f03008e, 0X7f030090, 0X7f030091, 0X7f030092, 0X7f0302df, 0X7f030300,
  0X7f030303, 0X7f03033b, 0X7f030341, 0X7f030342 };
  /**
   * IDS_23 and IDS_24 hold the same two values in the same order, but they are distinct array
   * objects: IDS_23 == IDS_24 is false, while java.util.Arrays.equals on them returns true.
   */
  public static final int[] IDS_23 = { 0X7f03007f, 0X7f0303cf };
  public static final int[] IDS_24 = { 0X7f03007f, 0X7f0303cf };
  public static final int[] IDS_25 = { 0X7f030300, 0X7f030303 };
  /**
   * IDS_26 and IDS_27 differ only at position 0; positions 1 and 2 hold the same values in both.
   */
  public static final int[] IDS_26 = { 0X010104b6, 0X0101057f, 0X7f03022f };
  public static final int[] IDS_27 = { 0X01010034, 0X0101057f, 0X7f03022f };
  public static final int[] IDS_28 = { 0X7f030295 };
  public static final int[] IDS_29 = { 0X7f03025a };
  public static final int[] IDS_30 = { 0X7f03005c };
  public static final int[] IDS_31 = { 0X7f0300f4, 0X7f0300f5, 0X7f0300f6, 0X7f0300f7, 0X7f0300f8, 0X7f0300fa, 0X7f0300fb, 0X7f0300fc,
  0X7f0300fd, 0X7f0300fe };
  /**
   * Eight entries; IDS_32_INDEX_7 reads the last one, 0X7f030260.
   */
  public static final int[] IDS_32 = { 0X0101011f, 0X7f030022, 0X7f030032, 0X7f030048, 0X7f03004b, 0X7f03004c, 0X7f03013c, 0X7f030260 };
  public static final int[] IDS_33 = { 0X7f0303cf };
  /**
   * Twenty-six entries. From position 0 the values climb by one from 0X7f030354, so IDS_34[22] is
   * 0X7f030354 + 22 = 0X7f03036a; the next entry skips 0X7f03036b, making IDS_34[23] 0X7f03036c,
   * so positions cannot be computed from values by subtraction.
   */
  public static final int[] IDS_34 = { 0X7f030354, 0X7f030355, 0X7f030356, 0X7f030357, 0X7f030358, 0X7f030359, 0X7f03035a, 0X7f03035b,
  0X7f03035c, 0X7f03035d, 0X7f03035e, 0X7f03035f, 0X7f030360, 0X7f030361, 0X7f030362, 0X7f030363, 0X7f030364, 0X7f030365,
  0X7f030366, 0X7f030367, 0X7f030368, 0X7f030369, 0X7f03036a, 0X7f03036c, 0X7f03036d, 0X7f03036e };
  /**
   * Sixteen entries; the values below 0X7f000000 fill positions 0 to 11, so IDS_35_INDEX_12 reads
   * 0X7f030182 and IDS_35_INDEX_14 reads 0X7f030373.
   */
  public static final int[] IDS_35 = { 0X01010095, 0X01010096, 0X01010097, 0X01010098, 0X0101009a, 0X0101009b, 0X01010161, 0X01010162,
  0X01010163, 0X01010164, 0X010103ac, 0X01010585, 0X7f030182, 0X7f03018b, 0X7f030373, 0X7f03038f };
  public static final int[] IDS_36 = { 0X7f03038d };
  /**
   * The largest array at 63 entries over seven source lines: eight on the first, ten on each of
   * the next five, five on the last. Counting that way, 0X7f030300 lands at 53 and the final
   * 0X7f03034c at 62, which IDS_37_INDEX_62 names.
   */
  public static final int[] IDS_37 = { 0X0101000e, 0X0101009a, 0X01010150, 0X7f030066, 0X7f030067, 0X7f030068, 0X7f030069, 0X7f03006a,
  0X7f03006b, 0X7f03006c, 0X7f03006d, 0X7f03006e, 0X7f03006f, 0X7f030070, 0X7f0300ff, 0X7f030100, 0X7f030101, 0X7f030102,
  0X7f030103, 0X7f030104, 0X7f030141, 0X7f030142, 0X7f030143, 0X7f030144, 0X7f030145, 0X7f030146, 0X7f03014a, 0X7f03014b,
  0X7f03014c, 0X7f03014d, 0X7f03014e, 0X7f03014f, 0X7f030150, 0X7f030153, 0X7f030197, 0X7f030198, 0X7f030199, 0X7f03019a,
  0X7f0301a1, 0X7f0301a2, 0X7f0301a3, 0X7f0301a4, 0X7f0302ae, 0X7f0302af, 0X7f0302b0, 0X7f0302b1, 0X7f0302b2, 0X7f0302bb,
  0X7f0302bc, 0X7f0302bd, 0X7f0302c6, 0X7f0302c7, 0X7f0302c8, 0X7f030300, 0X7f030303, 0X7f030333, 0X7f030334, 0X7f030335,
  0X7f030336, 0X7f030337, 0X7f03034a, 0X7f03034b, 0X7f03034c };
  /**
   * Three entries; IDS_38[0] is 0X01010034, the same value found at position 0 of IDS_7 and
   * IDS_27.
   */
  public static final int[] IDS_38 = { 0X01010034, 0X7f030147, 0X7f030148 };

}
