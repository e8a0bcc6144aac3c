/*
 * Base for list screens that show products from a database cursor through a ProductAdapter.
 * Subclasses supply the query and the per-row icons and backgrounds. This class owns the cursor's
 * life: onStart builds the adapter, onResume and each filter or sort change requery through
 * reloadCursor, and onStop closes the cursor. Filter and sort order are kept in fields so every
 * requery reuses them.
 */
package pl.lornezo.shoplist.category;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import pl.lornezo.shoplist.R;

public abstract class BaseListFragment extends Fragment {
    ListView listView;
    ProductAdapter adapter;
    private boolean sortByName = false;
    /**
     * Empty means no filtering; ProductListFragment sets it from the search text before it calls
     * reloadCursor.
     */
    String filter = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_list, container, false);
        listView = (ListView) v.findViewById(R.id.fragment_list);

        // The header is added before onStart sets the adapter, and the subclass later inserts its
        // search bar into it.
        View headerView = inflater.inflate(R.layout.list_header, null, false);
        listView.addHeaderView(headerView);

        return v;
    }

    /**
     * Takes effect at once because it requeries; before onStart has built the adapter the value is
     * only stored.
     */
    public void setSortByName(boolean sortByName){
        this.sortByName = sortByName;
        reloadCursor();
    }

    public int getCategoryIcon(int categoryId){
        int icon;
        // getIdentifier returns 0 when no drawable has that name, so category 3 uses cat_3 if it
        // exists and cat_0 otherwise.
        int resourceId = getResources().getIdentifier("cat_" + categoryId, "drawable", getActivity().getPackageName());
        if (resourceId > 0){
            icon = resourceId;
        }else{
            icon = R.drawable.cat_0;
        }
        return icon;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The first query uses an empty filter and false for sortByName. Only reloadCursor
        // applies the current filter and sortByName values.
        adapter = new ProductAdapter(this, getActivity(), queryCursor("", false));
        listView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        reloadCursor();
    }

    @Override
    public void onStop() {
        super.onStop();
        // The next onStart builds a new adapter and cursor, so closing here does not lose the list
        // for good.
        if (adapter != null && adapter.getCursor() != null ) {
            adapter.getCursor().close();
        }
    }

    /**
     * Does nothing until the adapter exists. After that it requeries with the current filter and
     * sortByName.
     */
    public void reloadCursor(){
        if (adapter != null) {
            if (adapter.getCursor() != null){
                adapter.getCursor().close();
            }
            adapter.changeCursor(queryCursor(filter, sortByName));
            adapter.notifyDataSetChanged();
        }
    }

    abstract int getActionBackground();

    abstract int getActionIcon(int ck);

    abstract Cursor queryCursor(String filter, boolean sortByName);

    abstract void setItemChecked(int productId, int productCk);

    abstract int getItemBackground(int ck);

    abstract void pickCategory(int productId, int productCategory);
    }
