/*
 * Toolbar view made of a menu icon and a strip of icons. The bind method attaches a MenuItemList
 * and an outside listener, and the list's toolbar items become clickable icons in the strip.
 * Tapping the menu icon opens a vertical or horizontal popup with the remaining visible items, and
 * a long press toggles between the two. The view observes the list, rebuilds the strip and any
 * open popup on each change, and relays selections to the outside listener.
 */
package pl.lornezo.lib.menu;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import pl.lornezo.lib.ColorIds;
import pl.lornezo.lib.DimenIds;
import pl.lornezo.lib.DrawableIds;
import pl.lornezo.lib.LayoutIds;
import pl.lornezo.lib.ViewIds;

public class MenuView extends LinearLayout implements MenuItemListener,MenuDataObserver{

    /**
     * Null until bind supplies a list, and both the click listener and updateIcon check it.
     */
    MenuItemList items =  null;

    MenuItemListener  listener;
    /**
     * It starts as false, so the first tap opens the vertical popup.
     */
    boolean horizontal;
    private Context context;
    private LinearLayout menuContainer;

    private VerticalMenuPopup  verticalPopup;
    private HorizontalMenuPopup horizontalPopup;

    public MenuView(Context c) {
        super(c);
        init(c);
    }
    public MenuView(Context c, AttributeSet set) {
        super(c, set);
        init(c);
    }

    /**
     * Field initializers run before the constructor bodies call init, so both listeners exist when
     * init attaches them.
     */
    private OnLongClickListener longClickListener = new MenuLongClickListener(this);

    private OnClickListener clickListener = new MenuClickListener(this);

    public MenuView(Context c, AttributeSet set, int x) {
        super(c, set, x);
        init(c);
    }

    private void init(Context c){
        this.context = c;
        inflate(c, LayoutIds.lib_menu_view_content, this);
        ImageView imageView =  (ImageView) this.findViewById(ViewIds.lib_fragment_toptoolbar_menu_icon);
        imageView.setOnLongClickListener(longClickListener);
        imageView.setOnClickListener(clickListener);
        menuContainer =  (LinearLayout) this.findViewById(ViewIds.lib_menu_out_content);
    }

    void updateIcon(){
        ImageView imageView =  (ImageView) this.findViewById(ViewIds.lib_fragment_toptoolbar_menu_icon);
        if(items != null ){
            imageView.setVisibility(VISIBLE);
            if(horizontal)
                imageView.setImageResource(DrawableIds.lib_default_menu_icon_h_w);
            else
                imageView.setImageResource(DrawableIds.lib_default_menu_icon_v_w);
        }else{
            // With a listener but no list, the icon still shows, but taps on it do nothing.
            if(listener != null){
                imageView.setVisibility(VISIBLE);
            }else{
                imageView.setVisibility(GONE);
            }
        }
    }

    private void populateToolbar() {
        menuContainer.removeAllViews();

        // A leading divider is always added, even with no list, and another follows each icon, so
        // two toolbar items give five views.
        View devider = new ImageView(context);
        devider.setBackgroundResource(ColorIds.lib_default_menu_devider);
        menuContainer.addView(devider,context.getResources().getDimensionPixelSize(DimenIds.lib_default_menu_devider_height),LayoutParams.MATCH_PARENT);

        if(items == null)
            return;

        Cursor cursor = items.getToolbarCursor();
        if (cursor == null)
            return;

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            final int margin = context.getResources().getDimensionPixelSize(DimenIds.lib_default_toptollbar_margin);
            // The icon side is the toolbar size minus both margins, so a 48px size with 4px
            // margins gives a 40px icon that fills 48px with its margins.
            final int size = context.getResources().getDimensionPixelSize(DimenIds.lib_default_toptollbar_size)-margin*2;
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(cursor.getInt(1));
            LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            long id = cursor.getLong(0);
            imageView.setOnClickListener(new ToolbarItemClickListener(this,id));
            menuContainer.addView(imageView, params);

            devider = new ImageView(context);
            devider.setBackgroundResource(ColorIds.lib_default_menu_devider);
            menuContainer.addView(devider,context.getResources().getDimensionPixelSize(DimenIds.lib_default_menu_devider_height),LayoutParams.MATCH_PARENT);

            cursor.moveToNext();
        }
        cursor.close();
    }

    void showVerticalMenu(){
        // This requires a bound list, which the click listener checks. The popup is built once,
        // and later opens refresh it with a new dropdown cursor.
        if(verticalPopup == null)
            verticalPopup = new VerticalMenuPopup(context, items.getDropdownCursor());
        else
            verticalPopup.setCursor(items.getDropdownCursor());
        verticalPopup.showAsDropDown(this.findViewById(ViewIds.lib_fragment_toptoolbar_menu_icon));
        verticalPopup.setListener(this);
    }
    void showHorizontalMenu(){
        if(horizontalPopup == null)
            horizontalPopup = new HorizontalMenuPopup(context,items.getDropdownCursor());
        else
            horizontalPopup.setCursor(items.getDropdownCursor());
        horizontalPopup.showAsDropDown(this.findViewById(ViewIds.lib_fragment_toptoolbar_menu_icon));
        horizontalPopup.setListener(this);
    }

    @Override
    public void onDataChanged() {
        // Only a showing popup is refreshed now, and a dismissed one gets a new cursor when it is
        // next opened.
        if(verticalPopup != null && verticalPopup.isShowing())
            verticalPopup.setCursor(items.getDropdownCursor());
        if(horizontalPopup != null && horizontalPopup.isShowing())
            horizontalPopup.setCursor(items.getDropdownCursor());
        populateToolbar();
    }

    @Override
    public void onItemSelected(long id) {

        if(listener != null)
            listener.onItemSelected(id);
        // Popup selections close the popups after forwarding, while toolbar icon clicks call the
        // outside listener directly and leave the popups as they are.
        hidePopups();
    }

    public void bind(MenuItemList list, MenuItemListener listener){
        // Detaching the old list also clears its items' observer, so later changes to it no longer
        // redraw this view.
        if(items != null)
            items.setObserver(null);
        items= list;
        if(items != null)
            items.setObserver(this);
        this.listener = listener;

        updateIcon();
        populateToolbar();
    }
    public void hidePopups() {
        if(verticalPopup != null && verticalPopup.isShowing())
            verticalPopup.dismiss();
        if(horizontalPopup != null && horizontalPopup.isShowing())
            horizontalPopup.dismiss();
    }
}
