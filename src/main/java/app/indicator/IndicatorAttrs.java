/*
 * Holds attribute index constants and the int arrays they index into, in two groups: one for
 * FlycoPageIndicaor and one for RoundCornerIndicaor. Each int constant is a position within its
 * own group's array, so a value read with it picks the array entry at that position.
 */
package app.indicator;

public final class IndicatorAttrs {
  /**
   * Indices run from 0 to 10 without gaps and match the eleven entries of the FlycoPageIndicaor
   * array, so fpi_width = 10 selects its last entry.
   */
  public static final int FlycoPageIndicaor_fpi_cornerRadius = 0;
  public static final int FlycoPageIndicaor_fpi_gap = 1;
  public static final int FlycoPageIndicaor_fpi_height = 2;
  public static final int FlycoPageIndicaor_fpi_isSnap = 3;
  public static final int FlycoPageIndicaor_fpi_selectColor = 4;
  public static final int FlycoPageIndicaor_fpi_selectRes = 5;
  public static final int FlycoPageIndicaor_fpi_strokeColor = 6;
  public static final int FlycoPageIndicaor_fpi_strokeWidth = 7;
  public static final int FlycoPageIndicaor_fpi_unselectColor = 8;
  public static final int FlycoPageIndicaor_fpi_unselectRes = 9;
  public static final int FlycoPageIndicaor_fpi_width = 10;
  /**
   * This group also starts at 0 but has no selectRes or unselectRes entries, so its indices drift
   * from the first group after position 4: rci_strokeColor is 5 where fpi_strokeColor is 6.
   * Indices from one group must not be used with the other group's array.
   */
  public static final int RoundCornerIndicaor_rci_cornerRadius = 0;
  public static final int RoundCornerIndicaor_rci_gap = 1;
  public static final int RoundCornerIndicaor_rci_height = 2;
  public static final int RoundCornerIndicaor_rci_isSnap = 3;
  public static final int RoundCornerIndicaor_rci_selectColor = 4;
  public static final int RoundCornerIndicaor_rci_strokeColor = 5;
  public static final int RoundCornerIndicaor_rci_strokeWidth = 6;
  public static final int RoundCornerIndicaor_rci_unselectColor = 7;
  public static final int RoundCornerIndicaor_rci_width = 8;
  public static final int[] FlycoPageIndicaor = {
    0x7f04009c, 0x7f04009d, 0x7f04009e, 0x7f04009f, 0x7f0400a0,
    0x7f0400a1, 0x7f0400a2, 0x7f0400a3, 0x7f0400a4, 0x7f0400a5,
    0x7f0400a6
  };
  /**
   * There are nine entries, one for each rci_ index from 0 to 8, so reordering them would shift
   * what every constant above selects.
   */
  public static final int[] RoundCornerIndicaor = {
    0x7f04013c, 0x7f04013d, 0x7f04013e, 0x7f04013f, 0x7f040140,
    0x7f040141, 0x7f040142, 0x7f040143, 0x7f040144
  };
}
