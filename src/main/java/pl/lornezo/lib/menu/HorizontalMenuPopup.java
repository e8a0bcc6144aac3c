/*
 * Shows the dropdown items as one scrollable row. The base popup builds one view per cursor row
 * into container, and this subclass puts those views side by side in a HorizontalScrollView. It
 * hides each text label so only icons remain and separates the icons with vertical divider strips.
 */
package pl.lornezo.lib.menu;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.lornezo.lib.ColorIds;
import pl.lornezo.lib.DimenIds;

public class HorizontalMenuPopup extends MenuPopup {

    public HorizontalMenuPopup(Context context,Cursor cursor) {
        super(context,cursor);
        container.setOrientation(LinearLayout.HORIZONTAL);
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        scrollView.addView(container, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(scrollView);
    }

    @Override
    void addDivider() {
        View view = new ImageView(context);
        view.setBackgroundResource(ColorIds.lib_default_menu_devider);
        // The width is the divider dimension and the height fills the row, which gives a thin
        // vertical line between icons.
        container.addView(view, context.getResources().getDimensionPixelSize(DimenIds.lib_default_menu_devider_height), ViewGroup.LayoutParams.MATCH_PARENT);
    }
    @Override
    void updateLabel(TextView textview) {
        textview.setVisibility(View.GONE);
    }
}
