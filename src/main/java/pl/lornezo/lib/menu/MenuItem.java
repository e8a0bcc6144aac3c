/*
 * Holds one menu entry's id, its icon and text resources, and two flags. The hidden flag removes
 * the entry from both the dropdown and the toolbar, and inToolbar moves it from the dropdown to
 * the toolbar. Changing either flag notifies the observer set by the owning list, and entries are
 * ordered by id.
 */
package pl.lornezo.lib.menu;

public class MenuItem implements Comparable {
    final public int id;
    final public int iconRes;
    final public int textRes;
    private MenuDataObserver listener;
    private boolean hidden;
    private boolean inToolbar;

    public MenuItem(int id, int iconRes, int textRes){
        this.id = id;
        this.iconRes = iconRes;
        this.textRes = textRes;
        hidden = false;
        inToolbar = false;
    }

    @Override
    public int compareTo(Object another) {
        return compareById((MenuItem) another);
    }
    public int compareById(MenuItem another) {
        return java.lang.Integer.signum(this.id - another.id);
    }
    protected void setListener(MenuDataObserver observer) {
        this.listener = observer;
    }
    public void setHidden(boolean hidden) {
        // It notifies only on a real change, so setting the same value twice causes no redraw.
        if(this.hidden != hidden ){
            this.hidden = hidden;
            if(listener != null)
                listener.onDataChanged();
        }
    }
    public boolean isHidden(){
        return hidden;
    }
    public void setInToolbar(boolean inToolbar) {
        if(this.inToolbar != inToolbar ){
            this.inToolbar = inToolbar;
            if(listener != null)
                listener.onDataChanged();
        }
    }
    public boolean isInToolbar(){
        return inToolbar;
    }
}
