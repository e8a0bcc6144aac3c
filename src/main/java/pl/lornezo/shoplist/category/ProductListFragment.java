/*
 * Main product list with a search header: typing filters the list, and when nothing matches the
 * typed text can be added as a new product. Rows can be toggled and given a category; rename and
 * delete come from a long-press popup menu. Each change is written through App.dbManager and
 * followed by reloadCursor. Voice input fills the search field when a speech recognizer is
 * installed. Dialogs are built here with small listener classes that call back into this fragment.
 */
package pl.lornezo.shoplist.category;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import pl.lornezo.lib.menu.HorizontalMenuPopup;
import pl.lornezo.lib.menu.MenuItem;
import pl.lornezo.lib.menu.MenuItemList;
import pl.lornezo.shoplist.App;
import pl.lornezo.shoplist.R;

public class ProductListFragment extends BaseListFragment implements TextWatcher, AdapterView.OnItemLongClickListener {
    LinearLayout headerLayout;
    EditText searchEdit;
    ImageView addButton;
    ImageView clearButton;
    ImageView speakButton;
    private MenuItemList menuItems;
    HorizontalMenuPopup contextMenu;
    /**
     * Set in onCreateView by checkSpeechAvailable and read by the header and SpeechClickListener
     * to decide whether voice input is offered.
     */
    boolean speechAvailable = false;


    void showEditDialog(long productId) {
        // The current name goes into the title and into the edit field, so the user edits it
        // instead of retyping it.
        String productName = App.dbManager.getProductName(productId);
        EditText editText = new EditText(getActivity());
        editText.setText(productName);
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.dialog_title_edit_product).concat(" ").concat(productName))
                .setMessage(R.string.dialog_message_edit_product)
                .setView(editText)
                .setPositiveButton(R.string.dialog_buton_OK, new EditConfirmListener(this, editText, productId))
                .setNegativeButton(R.string.dialog_buton_CANCEL, new EditCancelListener(this))
                .create()
                .show();
    }

    void saveProductName(long productId, String newName) {
        // The error dialog is prepared up front but shown only when the name is refused.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_title_edit_error)
                .setNegativeButton(R.string.dialog_buton_CANCEL, new EditErrorDismissListener(this));
        // Outer spaces are dropped before checking and saving, so "  Milk " is stored as "Milk"
        // and "   " counts as empty.
        newName = newName.trim();
        if (newName.length() <= 0) {
            builder.setMessage(R.string.dialog_message_name_zero_char);
            builder.show();
        } else {
            if (App.dbManager.productNameExists(productId, newName)) {
                builder.setMessage(R.string.dialog_message_name_exist);
                builder.show();
            } else {
                // Only a non-empty name that is not taken reaches the database; the list is then
                // requeried to show it.
                App.dbManager.renameProduct(productId, newName);
                reloadCursor();
            }
        }
    }

    private void setupContextMenu(Context context) {
        // Rebuilt each time the view is created; both items use the empty string label, so the
        // popup shows only the edit and delete icons.
        menuItems = new MenuItemList();
        menuItems.addItem(new MenuItem(100, R.drawable.item_menu_icon_edit, R.string.empty));
        menuItems.addItem(new MenuItem(101, R.drawable.item_menu_icon_delete, R.string.empty));
        contextMenu = new HorizontalMenuPopup(context, menuItems.getDropdownCursor());
        // Needs listView, which exists only once the base onCreateView has run.
        listView.setOnItemLongClickListener(this);
    }

    void showDeleteDialog(long productId){
        // The title is the delete title followed by the product name, read from the database when
        // the dialog opens.
        new AlertDialog.Builder(getActivity())
                .setTitle(getResources().getString(R.string.dialog_title_delete_product).concat(" ").concat(App.dbManager.getProductName(productId)))
                .setMessage(R.string.dialog_warning_delete_product)
                .setCancelable(true)
                .setNegativeButton(R.string.dialog_buton_NO, new DeleteCancelListener(this))
                .setPositiveButton(R.string.dialog_buton_YES, new DeleteConfirmListener(this, productId))
                .create()
                .show();
    }

    private void checkSpeechAvailable(Context context) {
        PackageManager pm = context.getPackageManager();
        // Flags 0 asks for every activity that handles the recognize-speech action; one match is
        // enough to offer voice input.
        List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        if (activities.size() != 0) {
            speechAvailable = true;
        }
    }

    final void startVoiceInput(){
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        // The free-form model fits arbitrary product names, and the prompt text comes from a
        // string resource.
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getResources().getText(R.string.dialog_message_speek_product).toString());
        // Asks the recognizer to listen for at least 3000 ms, that is 3 seconds.
        intent.putExtra(RecognizerIntent.EXTRA_SPEECH_INPUT_MINIMUM_LENGTH_MILLIS, 3000);
        // Request code 101 must match the check in onActivityResult.
        startActivityForResult(intent, 101);
    }

    /**
     * Uses the search text exactly as typed. 0L is passed as the product id when checking for an
     * existing name. A name made only of spaces is refused, as in saveProductName.
     */
    final void addProduct(){
        String productName = searchEdit.getText().toString();
        boolean empty = productName.trim().length() <= 0;
        // Because || short-circuits, the database is not asked about an empty name.
        if (empty || App.dbManager.productNameExists(0L, productName)){
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.dialog_title_add_error)
                    .setNegativeButton(R.string.dialog_buton_CANCEL, new AddErrorDismissListener(this));
            // When the text is empty the empty-name message is used, since the name check was
            // skipped.
            builder.setMessage(empty ? R.string.dialog_message_name_zero_char : R.string.dialog_message_name_exist);
            builder.show();
        } else {
            App.dbManager.addProduct(productName);
            reloadCursor();
        }
    }

    @Override
    int getActionIcon(int ck) {
        int resourceId;
        // A ck of -1 gets the plus icon; any other value, 0 included, gets the list icon.
        if (ck == -1) {
            resourceId = R.drawable.item_action_icon_plus;
        } else {
            resourceId = R.drawable.item_action_icon_list;
        }
        return resourceId;
    }

    @Override
    Cursor queryCursor(String filter, boolean sortByName) {
        // Passes the current filter and order; the third argument is always false on this screen.
        return App.dbManager.queryProducts(filter, sortByName, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs first so speechAvailable is set before the speak button's visibility is decided
        // below.
        checkSpeechAvailable(inflater.getContext());
        // The base view holds the list and its header; the search bar is inserted into that header
        // below.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        headerLayout = (LinearLayout) inflater.inflate(R.layout.fragment_product_header, null, false);
        searchEdit = (EditText) headerLayout.findViewById(R.id.search_header_edit_text);
        addButton = (ImageView) headerLayout.findViewById(R.id.search_header_btn_add);
        clearButton = (ImageView) headerLayout.findViewById(R.id.search_header_btn_clean);
        speakButton = (ImageView) headerLayout.findViewById(R.id.search_header_btn_speak);

        // Each change of the search text runs afterTextChanged, which drives the filtering.
        searchEdit.addTextChangedListener(this);

        LinearLayout layoutHeaderToSearch = (LinearLayout) v.findViewById(R.id.list_header_layout_to_serch);
        layoutHeaderToSearch.addView(headerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Here the button is only ever made visible; hiding it is left to the layout and to
        // afterTextChanged.
        if (speechAvailable) {
            speakButton.setVisibility(View.VISIBLE);
        }

        clearButton.setOnClickListener(new ClearSearchListener(this));

        addButton.setOnClickListener(new AddProductListener(this));

        speakButton.setOnClickListener(new SpeechClickListener(this));

        setupContextMenu(inflater.getContext());

        return v;
    }

    @Override
    void setItemChecked(int productId, int ck) {
        // Flips between 0 and -1: ck 0 becomes -1, ck -1 becomes 0, and any other value also
        // becomes 0.
        App.dbManager.setProductCheck(productId, ck == 0 ? -1 : 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code from startVoiceInput; a cancelled or failed recognition leaves
        // the search text as it was.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            ArrayList<String> thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
            String say = "";
            if (thingsYouSaid.size() > 0) {
                say = thingsYouSaid.get(0);
            }
            // Setting the text fires afterTextChanged, so the spoken words filter the list at
            // once; an empty result list clears the field.
            searchEdit.setText(say);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clear is offered only when there is text, and speak only when the field is empty and
        // speech is available.
        clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        speakButton.setVisibility((speechAvailable && s.length() == 0) ? View.VISIBLE : View.GONE);
        filter = s.toString();
        reloadCursor();
        // Read after the requery, so the add button appears exactly when no product matches the
        // current text.
        addButton.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    int getItemBackground(int ck) {
        int resourceId;
        // Same ck rule as getActionIcon: -1 gets the unselected background, any other value the
        // selected one.
        if (ck == -1) {
            resourceId = R.drawable.item_background_noselected;
        } else {
            resourceId = R.drawable.item_background_selected;
        }
        return resourceId;
    }

    @Override
    void pickCategory(int productId, int productCategory) {
        // The cursor goes to CategoryPickListener, which closes it after a pick or a cancel.
        Cursor menuCursor = App.dbManager.queryCategories();
        String dialogTitle = getResources().getString(R.string.dialog_title_select_product_category).concat(": ").concat(App.dbManager.getProductName(productId));
        CategoryCursorAdapter adapter = new CategoryCursorAdapter(this, getActivity(), menuCursor, productCategory);
        CategoryPickListener pickListener = new CategoryPickListener(this, menuCursor, productId);
        new AlertDialog.Builder(getActivity())
                .setTitle(dialogTitle)
                .setAdapter(adapter, pickListener)
                .setOnCancelListener(pickListener)
                .create()
                .show();
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public boolean onItemLongClick(AdapterView adapterView, View view, int i, final long id) {
        // A new listener per long press carries the pressed row's database id; using the id
        // instead of the position avoids the shift caused by the list header.
        contextMenu.setListener(new ProductMenuListener(this, id));
        // For a row 600 px wide and 80 px high the offsets are 220 and -80.
        contextMenu.showAsDropDown(view, view.getWidth()/2 - view.getHeight(), -view.getHeight());
        // Returning false reports the long click as not consumed.
        return false;
    }

    @Override
    int getActionBackground() {
        return R.drawable.item_action_icon_background;
    }
}
