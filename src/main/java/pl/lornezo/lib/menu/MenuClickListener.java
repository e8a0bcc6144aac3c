package pl.lornezo.lib.menu;

import android.view.View;

/**
 * Opens the popup that matches the current orientation.
 */
class MenuClickListener implements View.OnClickListener {
    final MenuView menuView;

    MenuClickListener(MenuView menuView) {
        this.menuView = menuView;
    }

    @Override
    public void onClick(View v) {
        // A view bound to a listener alone shows the icon, but has no items to open.
        if(menuView.items == null)
            return;
        if(menuView.horizontal)
            menuView.showHorizontalMenu();
        else
            menuView.showVerticalMenu();
    }
}
