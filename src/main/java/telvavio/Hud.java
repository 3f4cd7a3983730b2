package telvavio;

public interface Hud
{
  /**
   * Both sizes are in pixels; the bar sits HEALTH_BAR_Y_OFFSET pixels off the arrow.
   */
  public static final int HEALTH_BAR_HEIGHT        = 2;    // height of the green health-bar above an arrow
  public static final int HEALTH_BAR_WIDTH         = 20;   // width of the green health-bar above an arrow
  public static final int HEALTH_BAR_Y_OFFSET      = 20;   // Y offset
  /**
   * Packed 0xRRGGBB colour value as an int.
   */
  public static final int MINIMAP_VIEW_BG_COLOR    = 16384; // Minimap viewarea background color
  /**
   * Packed 0xRRGGBB colour value, used for the border of the view area.
   */
  public static final int MINIMAP_VIEW_FG_COLOR    = 12648384; // Minimap viewarea border color
  public static final int MINIMAP_VIEW_WIDTH       = 5;    // Width of the border of the minimap viewarea
  public static final int NAME_TAG_PADDING_X       = 3;    // Horizontal space between name tag border and text, in pixels
  public static final int NAME_TAG_PADDING_Y       = 2;    // Vertical space between name tag border and text, in pixels
  public static final int NAME_TAG_Y_OFFSET        = 35;   // Y offset
  public static final int SHOP_LEFT_RIGHT_MARGIN   = 4;    // margin between the border and the icon on left and right side
  public static final int SHOP_LEFT_RIGHT_PADDING  = 10;   // padding between the icon and the text on the left and right side
  /**
   * Height of a single shop row; it already includes the padding, so don't add the padding again.
   */
  public static final int SHOP_TOTAL_LINE_HEIGHT_TOUCH = 40;   // total line height including the padding (for touch only devices)
}
