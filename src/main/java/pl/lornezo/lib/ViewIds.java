/*
 * Gives int ids to views: the rating, ad and top toolbar fragment containers, the toolbar icon,
 * title, subtitle and menu parts, the menu item icon and text, the outer menu content and the ad
 * view. All values are static final constants.
 */
package pl.lornezo.lib;

/**
 * Internal id struct
 */
public final class ViewIds {

  /**
   * This field and none, normal, satellite and terrain below carry no lib_ prefix, unlike every
   * other field in the class.
   */
  public static final int hybrid = 0x7f050004;

  public static final int lib_fragment_rating_content_id = 0x7f050010;

  public static final int lib_fragment_reklama_content_id = 0x7f050011;

  public static final int lib_fragment_toptoolbar_content_icon = 0x7f050013;

  public static final int lib_fragment_toptoolbar_content_id = 0x7f050012;

  public static final int lib_fragment_toptoolbar_content_subtitle = 0x7f050015;

  public static final int lib_fragment_toptoolbar_content_title = 0x7f050014;

  /**
   * The toolbar menu icon and menu view ids are kept apart from the toolbar content icon, title
   * and subtitle ids.
   */
  public static final int lib_fragment_toptoolbar_menu_icon = 0x7f05001a;

  public static final int lib_fragment_toptoolbar_menu_view = 0x7f050016;

  public static final int lib_menu_item_icon = 0x7f050017;

  public static final int lib_menu_item_text = 0x7f050018;

  public static final int lib_menu_out_content = 0x7f050019;

  /**
   * IDs for google admob control.
   */
  public static final int lib_view_admob_id = 0x7f050005;

  public static final int none = 0x7f050000;

  public static final int normal = 0x7f050001;

  public static final int satellite = 0x7f050002;

  public static final int terrain = 0x7f050003;
}
