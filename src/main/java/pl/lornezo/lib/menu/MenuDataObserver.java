/*
 * Callback that items and lists invoke after their menu content changes.
 */
package pl.lornezo.lib.menu;

public interface MenuDataObserver {
    void onDataChanged();
}
