/*
 * Fills a toolbar layout with a title, an optional subtitle, an optional icon, a background and a
 * menu. Values are kept in fields, and each apply method looks its view up through the activity
 * and writes the field to it. The visible flag is true from onResume to onPause and decides
 * whether a setter applies its value at once.
 */
package pl.lornezo.lib.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.lornezo.lib.ColorIds;
import pl.lornezo.lib.menu.MenuItemList;
import pl.lornezo.lib.menu.MenuItemListener;
import pl.lornezo.lib.menu.MenuView;

/**
 * Setters store their value and apply it at once only while visible. onResume reapplies everything, so
 * values set while hidden show up later.
 */
public class FragmentTopToolBar extends BaseFragment {
	
	private String title;
	private String subtitle;
	private int iconResource = 0;
	/**
	 * Loaded in onCreateView from the library colour and used for both the title and the subtitle.
	 */
	private int textColor;
	private int backgroundResId;
	private MenuView menuView;
	private boolean visible = false;
	
	private void applyBackground() {
		LinearLayout toolbar = (LinearLayout)getActivity().findViewById(pl.lornezo.lib.ViewIds.lib_fragment_toptoolbar_content_id);
		// Only positive ids are applied, so 0 keeps the background from the layout.
		if(backgroundResId>0) {
			toolbar.setBackgroundResource(backgroundResId);
		}
	}
	
	private void applyTitle() {
		TextView titleView = (TextView)getActivity().findViewById(pl.lornezo.lib.ViewIds.lib_fragment_toptoolbar_content_title);
		// A null title clears the text rather than leaving an older title on screen.
		if(title!=null) {
			titleView.setText(title);
		} else {
			titleView.setText("");
		}	
		titleView.setTextColor(textColor);		
	}
	
	private void applySubtitle() {
		TextView subtitleView = (TextView)getActivity().findViewById(pl.lornezo.lib.ViewIds.lib_fragment_toptoolbar_content_subtitle);
		// A null subtitle hides the view with GONE, so it takes no room in the layout.
		if(subtitle!=null) {
			subtitleView.setVisibility(View.VISIBLE);
			subtitleView.setText(subtitle);
		} else {
			subtitleView.setVisibility(View.GONE);
			subtitleView.setText("");
		}	
		subtitleView.setTextColor(textColor);		
	}
	
	private void applyIcon() {
		ImageView iconView = (ImageView)getActivity().findViewById(pl.lornezo.lib.ViewIds.lib_fragment_toptoolbar_content_icon);
		// Ids of 0 or less hide the icon, so setIconResource(0) is the way to remove it.
		if(iconResource>0) {
			iconView.setVisibility(View.VISIBLE);
			iconView.setImageResource(iconResource);
		} else {
			iconView.setVisibility(View.GONE);
		}
	}
	
	
	
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// The colour is read here, so apply methods called before onCreateView use 0.
		textColor = getResources().getColor(ColorIds.lib_default_toptoolbar_text_color);
		
        // Inflate the layout for this fragment
        View view = inflater.inflate(pl.lornezo.lib.LayoutIds.lib_fragment_toptoolbar_content, container, false);
        // Kept so setMenu can bind to it. Unlike the other views, it is looked up in the inflated
        // view rather than through the activity.
        menuView = (MenuView) view.findViewById(pl.lornezo.lib.ViewIds.lib_fragment_toptoolbar_menu_view);
        return view;
    }
	
	public void setIconResource(int iconResource) {
		this.iconResource = iconResource;
		if(visible) {
			applyIcon();
		}
	}
	
	public void setTitle(String title) {
		this.title = title;
		if(visible) {
			applyTitle();
		}
		
	}
	
	/**
	 * Has no effect before onCreateView has created menuView; the menu is not stored for a later bind.
	 */
	public void setMenu(MenuItemList menuItems, MenuItemListener menuItemListener) {
		if(menuView!=null) {
			menuView.bind(menuItems, menuItemListener);
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();		
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Set before the apply calls, so setters called from now on apply their values directly.
		visible = true;
		applyTitle();
		applySubtitle();
		applyIcon();
		applyBackground();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		visible = false;
	}
}
