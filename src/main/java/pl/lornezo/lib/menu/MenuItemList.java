/*
 * Keeps menu items in a set ordered by id and turns them into cursors with the columns _id,
 * resIcon, resText and isHiden. The list and every item share one observer, so adding an item or
 * changing any item's flags reaches it through onDataChanged.
 */
package pl.lornezo.lib.menu;

import android.database.MatrixCursor;

import java.util.TreeSet;

public class MenuItemList {
    private TreeSet items;
    private MenuDataObserver observer;
    public MenuItemList(){
        items = new TreeSet();
    }

    public MatrixCursor getDropdownCursor(){
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "resIcon", "resText","isHiden"});
        for (Object o : items) {
            MenuItem item = (MenuItem) o;
            // Dropdown rows are the visible items that are not in the toolbar, so isHiden is false
            // in every emitted row.
            if(!item.isHidden() && !item.isInToolbar())
                cursor.addRow(new Object[] {(long) item.id, item.iconRes,item.textRes,item.isHidden()});
        }
        return cursor;
    }
    public void setItemVisible(long id, boolean show) {
        for (Object o : items) {
            MenuItem item = (MenuItem) o;
            if(item.id == id){
                item.setHidden(!show);
                break;
            }
        }
    }
    public void addItem(MenuItem menuItem) {
        menuItem.setListener(observer);
        // The set keeps one item per id, so an item whose id is already present is not stored, but
        // the observer is still notified.
        items.add(menuItem);
        if(observer != null)
            observer.onDataChanged();
    }
    public void setObserver(MenuDataObserver observer) {
        this.observer = observer;
        for (Object o : items) {
            MenuItem item = (MenuItem) o;
            item.setListener(observer);
        }
    }
    public void setSelectedIds(long[] selected) {
        for (Object o : items) {
            MenuItem item = (MenuItem) o;
            boolean found = false;
            for (long id : selected) {
                if(item.id == id){
                    found = true;
                    break;
                }
            }
            // Every item missing from selected leaves the toolbar, so an empty array empties the
            // toolbar.
            item.setInToolbar(found);
        }
    }
    public MatrixCursor getToolbarCursor() {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "resIcon", "resText","isHiden"});
        for (Object o : items) {
            MenuItem item = (MenuItem) o;
            if(!item.isHidden() && item.isInToolbar())
                cursor.addRow(new Object[] {(long) item.id, item.iconRes,item.textRes,item.isHidden()});
        }
        return cursor;
    }
    public void setHiddenIds(long[] hiden) {
        for (Object o : items) {
            MenuItem item = (MenuItem) o;
            // Each item is first cleared and then hidden again if listed, so an item that is
            // already hidden and listed sends two notifications.
            item.setHidden(false);
            for (long id : hiden) {
                if(item.id == id){
                    item.setHidden(true);
                    break;
                }
            }
        }
    }
}
