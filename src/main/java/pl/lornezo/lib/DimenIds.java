/*
 * Holds int constants that name dimensions: item border, corner and padding, menu sizes and
 * spacing, and top toolbar sizes and margin. The class is final and has only static fields, so it
 * is never subclassed and needs no instance.
 */
package pl.lornezo.lib;

/**
 * Internal id struct
 */
public final class DimenIds {

  /**
   * Every field here is a static final int with a literal value, so Java copies it into each class
   * that reads it at compile time. Changing a value therefore means rebuilding those callers too.
   */
  public static final int lib_default_item_border = 0x7f08000d;

  public static final int lib_default_item_corner = 0x7f08000c;

  public static final int lib_default_item_padding = 0x7f08000b;

  public static final int lib_default_menu_border = 0x7f080008;

  public static final int lib_default_menu_corner = 0x7f08000a;

  public static final int lib_default_menu_devider_height = 0x7f080007;

  public static final int lib_default_menu_item_icon_margin = 0x7f080006;

  public static final int lib_default_menu_item_size = 0x7f080004;

  public static final int lib_default_menu_item_text_size = 0x7f080005;

  public static final int lib_default_menu_padding = 0x7f080009;

  public static final int lib_default_toptollbar_subtitle_size = 0x7f080002;

  public static final int lib_default_toptollbar_title_size = 0x7f080001;

  public static final int lib_default_toptollbar_margin = 0x7f080003;

  public static final int lib_default_toptollbar_size = 0x7f080000;
}
