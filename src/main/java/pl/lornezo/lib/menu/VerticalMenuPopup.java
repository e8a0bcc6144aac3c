/*
 * Shows the dropdown items as a vertically scrolling list of rows, each with an icon and a visible
 * text label, separated by horizontal divider strips. The base popup's constructor builds the rows
 * before the orientation and scroll view are set here.
 */
package pl.lornezo.lib.menu;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import pl.lornezo.lib.ColorIds;
import pl.lornezo.lib.DimenIds;

public class VerticalMenuPopup extends MenuPopup {


    public VerticalMenuPopup(Context context,Cursor cursor) {
        super(context,cursor);
        container.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(container, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(scrollView);
    }
    @Override
    void addDivider() {
        View view = new ImageView(context);
        view.setBackgroundResource(ColorIds.lib_default_menu_devider);
        // Full width and a height equal to the divider dimension give a thin horizontal line
        // between rows.
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(DimenIds.lib_default_menu_devider_height));
    }

    @Override
    void updateLabel(TextView textview) {
        textview.setVisibility(View.VISIBLE);
    }

}
