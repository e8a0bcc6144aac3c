/*
 * Base popup that fills a LinearLayout with one inflated row per cursor entry. Each row takes its
 * icon from column 1, its text from column 2 and its id from column 0. Subclasses choose the
 * orientation, scroll container, divider shape and label visibility. A row click reports its id to
 * the listener given by setListener.
 */
package pl.lornezo.lib.menu;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import pl.lornezo.lib.DrawableIds;
import pl.lornezo.lib.LayoutIds;
import pl.lornezo.lib.ViewIds;

public abstract class MenuPopup extends PopupWindow{
    Context context;
    LinearLayout container;
    Cursor cursor;
    MenuItemListener listener;

    public MenuPopup(Context context, Cursor cursor) {
        super(context);
        this.context = context;
        this.cursor = cursor;
        setBackgroundDrawable(context.getResources().getDrawable(DrawableIds.lib_default_menu_background));
        container = new LinearLayout(context);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(false);
        // This runs before the subclass constructor body, so overrides of addDivider and
        // updateLabel may rely only on context and container, which are set here.
        populateItems();
    }

    private void populateItems() {
        container.removeAllViews();
        // An empty cursor leaves the loop at once and gives an empty popup.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            // Dividers go only between rows, so three rows give row, divider, row, divider, row.
            if(!cursor.isFirst()){
                addDivider();
            }
            View view = View.inflate(context, LayoutIds.lib_menu_item, null);
            ImageView iconView = (ImageView) view.findViewById(ViewIds.lib_menu_item_icon);
            iconView.setImageResource(cursor.getInt(1));
            TextView textview = (TextView) view.findViewById(ViewIds.lib_menu_item_text);
            textview.setText(cursor.getInt(2));
            updateLabel(textview);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            long id = cursor.getLong(0);
            view.setOnClickListener(new PopupItemClickListener(this,id));
            cursor.moveToNext();
        }
    }
    abstract void updateLabel(TextView textview);
    abstract void addDivider();

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
        populateItems();
    }

    public void setListener(MenuItemListener listener) {
        this.listener = listener;
    }
}
