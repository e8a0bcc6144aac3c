/*
 * Long-pressing the menu icon switches between the vertical and horizontal popups once a list is
 * bound.
 */
package pl.lornezo.lib.menu;

import android.view.View;

class MenuLongClickListener implements View.OnLongClickListener {
    final MenuView menuView;

    MenuLongClickListener(MenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public boolean onLongClick(View v) {
        if (menuView.items != null) {
            menuView.horizontal = !menuView.horizontal;
            menuView.updateIcon();
            menuView.hidePopups();
        }
        // Returning true consumes the press, so no click follows it.
        return true;
    }

}
