/*
 * Names six int layout identifiers as compile-time constants: three fragment content layouts, a
 * menu item, a vertical menu list and the menu view content.
 */
package pl.lornezo.lib;

/**
 * Android style layout items.
 */
public final class LayoutIds {

  public static final int lib_fragment_rating_content = 0x7f030004;

  public static final int lib_fragment_reklama_content = 0x7f030005;

  public static final int lib_fragment_toptoolbar_content = 0x7f030006;

  public static final int lib_menu_item = 0x7f030007;

  public static final int lib_menu_list_vertical = 0x7f030008;

  public static final int lib_menu_view_content = 0x7f030009;
}
