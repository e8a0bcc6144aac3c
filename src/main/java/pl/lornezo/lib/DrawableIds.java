/*
 * Groups int identifiers for drawables under fixed names. They cover a family of sign-in button
 * images split by icon or text style, light or dark theme and button state, four plus-one icons by
 * size, and the library's own item, menu and rating images. Each field is a static final int with
 * a literal value, so Java inlines it into callers at compile time.
 */
package pl.lornezo.lib;

/**
 * Internal id struct
 */
public final class DrawableIds {

  /**
   * The common_signin_btn_icon entries cover dark and light versions of each state (normal,
   * pressed, focus, disabled, disabled_focus), plus a plain dark and light entry. The
   * common_signin_btn_text entries below repeat the same pattern.
   */
  public static final int common_signin_btn_icon_dark = 0x7f020022;

  public static final int common_signin_btn_icon_disabled_dark = 0x7f020023;

  public static final int common_signin_btn_icon_disabled_focus_dark = 0x7f020024;

  public static final int common_signin_btn_icon_disabled_focus_light = 0x7f020025;

  public static final int common_signin_btn_icon_disabled_light = 0x7f020026;

  public static final int common_signin_btn_icon_focus_dark = 0x7f020027;

  public static final int common_signin_btn_icon_focus_light = 0x7f020028;

  public static final int common_signin_btn_icon_light = 0x7f020029;

  public static final int common_signin_btn_icon_normal_dark = 0x7f02002a;

  public static final int common_signin_btn_icon_normal_light = 0x7f02002b;

  public static final int common_signin_btn_icon_pressed_dark = 0x7f02002c;

  public static final int common_signin_btn_icon_pressed_light = 0x7f02002d;

  public static final int common_signin_btn_text_dark = 0x7f02002e;

  public static final int common_signin_btn_text_disabled_dark = 0x7f02002f;

  public static final int common_signin_btn_text_disabled_focus_dark = 0x7f020030;

  public static final int common_signin_btn_text_disabled_focus_light = 0x7f020031;

  public static final int common_signin_btn_text_disabled_light = 0x7f020032;

  public static final int common_signin_btn_text_focus_dark = 0x7f020033;

  public static final int common_signin_btn_text_focus_light = 0x7f020034;

  public static final int common_signin_btn_text_light = 0x7f020035;

  public static final int common_signin_btn_text_normal_dark = 0x7f020036;

  public static final int common_signin_btn_text_normal_light = 0x7f020037;

  public static final int common_signin_btn_text_pressed_dark = 0x7f020038;

  public static final int common_signin_btn_text_pressed_light = 0x7f020039;

  /**
   * The plus-one icons differ only by size name: medium, small, standard and tall.
   */
  public static final int ic_plusone_medium_off_client = 0x7f02003a;

  public static final int ic_plusone_small_off_client = 0x7f02003b;

  public static final int ic_plusone_standard_off_client = 0x7f02003c;

  public static final int ic_plusone_tall_off_client = 0x7f02003d;

  public static final int lib_default_item_background_drawable = 0x7f020048;

  public static final int lib_default_menu_background = 0x7f020049;

  /**
   * These four menu icon entries form two pairs, one ending in _h and one in _v, each pair with a
   * _b and a _w variant.
   */
  public static final int lib_default_menu_icon_h_b = 0x7f02004a;

  public static final int lib_default_menu_icon_h_w = 0x7f02004b;

  public static final int lib_default_menu_icon_v_b = 0x7f02004c;

  public static final int lib_default_menu_icon_v_w = 0x7f02004d;

  /**
   * Adding a drawable means adding a field here whose value differs from every other value in this
   * class.
   */
  public static final int lib_default_rating_bitcoin_icon = 0x7f02004e;
}
