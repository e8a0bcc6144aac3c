/*
 * Reports a popup row's id to the popup's listener, and does nothing while no listener is set.
 */
package pl.lornezo.lib.menu;

import android.view.View;

class PopupItemClickListener implements View.OnClickListener {
    final MenuPopup popup;
    private final long id;
    PopupItemClickListener(MenuPopup popup, long id) {
        this.popup = popup;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        if(popup.listener != null)
            popup.listener.onItemSelected(id);
    }
}
