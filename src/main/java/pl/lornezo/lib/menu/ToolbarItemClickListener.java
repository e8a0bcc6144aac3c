/*
 * Sends a toolbar icon's id straight to the MenuView's outside listener without closing any open
 * popup.
 */
package pl.lornezo.lib.menu;

import android.view.View;

class ToolbarItemClickListener implements View.OnClickListener  {
    final MenuView menuView;
    private final long id;

    ToolbarItemClickListener(MenuView menuView, long id) {
        this.menuView = menuView;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        if(menuView.listener != null)
            menuView.listener.onItemSelected(id);
    }
}
