/*
 * Declares int constants that name ids in one block sharing the high half 0x7f04. Twenty of them
 * take every value from 0x7f040000 through 0x7f040013, and two more sit at 0x7f04001f and
 * 0x7f040020. The class holds no state and no methods, and callers read the fields directly.
 */
package pl.lornezo.lib;

/**
 * Internal id struct
 */
public final class ColorIds {

  /**
   * Compile-time int constants, so callers inline these values and must be recompiled after any
   * change. All share the 0x7f04 prefix with no repeats. Entries are sorted by name, not by value.
   */
  public static final int common_action_bar_splitter = 0x7f040009;

  /**
   * The four dark-text states take 0x7f040000 to 0x7f040003 in the order default, pressed,
   * disabled, focused, so their numeric order differs from the order of the names here.
   */
  public static final int common_signin_btn_dark_text_default = 0x7f040000;

  public static final int common_signin_btn_dark_text_disabled = 0x7f040002;

  public static final int common_signin_btn_dark_text_focused = 0x7f040003;

  public static final int common_signin_btn_dark_text_pressed = 0x7f040001;

  public static final int common_signin_btn_default_background = 0x7f040008;

  /**
   * The light-text states repeat that pattern on 0x7f040004 to 0x7f040007: default, pressed,
   * disabled, focused.
   */
  public static final int common_signin_btn_light_text_default = 0x7f040004;

  public static final int common_signin_btn_light_text_disabled = 0x7f040006;

  public static final int common_signin_btn_light_text_focused = 0x7f040007;

  public static final int common_signin_btn_light_text_pressed = 0x7f040005;

  /**
   * Values jump from 0x7f040013 to 0x7f04001f here; no constant in this class uses the ids in
   * between.
   */
  public static final int common_signin_btn_text_dark = 0x7f04001f;

  public static final int common_signin_btn_text_light = 0x7f040020;

  public static final int lib_default_graph_coordinate = 0x7f040013;

  /**
   * The item values run from 0x7f040010 to 0x7f040012, and lib_default_graph_coordinate follows at
   * 0x7f040013.
   */
  public static final int lib_default_item_background = 0x7f040010;

  public static final int lib_default_item_border = 0x7f040011;

  public static final int lib_default_item_text = 0x7f040012;

  /**
   * The menu values fill 0x7f04000c to 0x7f04000f in the order background, text, divider, border.
   */
  public static final int lib_default_menu_backgroubd = 0x7f04000c;

  public static final int lib_default_menu_border = 0x7f04000f;

  public static final int lib_default_menu_devider = 0x7f04000e;

  public static final int lib_default_menu_text = 0x7f04000d;

  /**
   * The toolbar pair takes 0x7f04000a and 0x7f04000b, directly after common_action_bar_splitter at
   * 0x7f040009.
   */
  public static final int lib_default_toptoolbar_bg_color = 0x7f04000a;

  public static final int lib_default_toptoolbar_text_color = 0x7f04000b;
}
