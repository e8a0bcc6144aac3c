/*
 * Receives the id of a chosen menu entry, from a popup or from the toolbar.
 */
package pl.lornezo.lib.menu;

public interface MenuItemListener {
    void onItemSelected(long id);
}
