/*
 * Reads a shared JSON file from a Uri and shows its products in a dialog before they are imported.
 * The constructor parses everything up front into cursors. If reading or parsing fails, the dialog
 * shows an error with only a cancel button; otherwise it shows a preview list with two import
 * buttons and cancel. importProducts writes the preview rows to the database when a button
 * listener calls it, and the caller's dismiss listener runs when the dialog closes.
 */
package pl.lornezo.shoplist.importer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.lornezo.lib.share.ShareHelper;
import pl.lornezo.shoplist.App;
import pl.lornezo.shoplist.R;

public class ImportDialog extends AlertDialog{
    Context context;
    ListView listView;
    MatrixCursor importCursor;
    MatrixCursor previewCursor;

    public ImportDialog(Activity parentActivity, Uri importUri, DialogInterface.OnDismissListener dismissListener){
        super(parentActivity);
        setOnDismissListener(dismissListener);
        context = parentActivity;
        boolean hasError = false;
        // Both cursors share these columns: 0 is the id from the file, 1 the product name, 2 the
        // category; the preview adapter and importProducts read them by these indexes.
        String[] columns = {"_id","pr","kat"};
        ShareHelper shareHelper = new ShareHelper(parentActivity);
        previewCursor = new MatrixCursor(columns);
        importCursor = new MatrixCursor(columns);
        String content;
        try {
            content = shareHelper.readUriText(importUri);
            // Expects a top-level object whose "shoplist" array holds objects with id, product and
            // category, such as {"shoplist":[{"id":1,"product":"Milk","category":2}]}.
            JSONObject parentObject = new JSONObject(content);
            JSONArray entrys = parentObject.getJSONArray("shoplist");
            for (int i=0; i<entrys.length(); ++i){
                JSONObject obj = entrys.getJSONObject(i);
                // A missing or mistyped field throws JSONException, which sends the whole dialog
                // to the error view even when earlier entries were parsed.
                Object[] tmp = {
                        obj.getLong("id"),
                        obj.getString("product"),
                        obj.getInt("category")
                };
                previewCursor.addRow(tmp);
                importCursor.addRow(tmp);
            }
        } catch (IOException e) {
            e.printStackTrace();
            hasError = true;
        } catch (JSONException e) {
            e.printStackTrace();
            hasError = true;
        }
        setTitle(R.string.dialog_title_import);

        // The content is chosen here in the constructor, before the dialog is shown.
        if (hasError){
            showError();
        }else {
            showImportList();
        }
    }

    private void showError(){
        TextView errorMessage = new TextView(context);
        errorMessage.setText(R.string.dialog_message_import_error);
        setView(errorMessage);
        setButton3(context.getString(R.string.dialog_buton_CANCEL), new ImportErrorCancelListener(this));
    }

    private void showImportList(){
        listView = new ListView(context);
        setView(listView);
        ImportPreviewAdapter previewAdapter = new ImportPreviewAdapter(this, context, previewCursor);
        listView.setAdapter(previewAdapter);
        setButton(context.getString(R.string.dialog_buton_import_1), new ImportConfirmListener(this));
        setButton2(context.getString(R.string.dialog_buton_import_2), new ImportAddListener(this));
        setButton3(context.getString(R.string.dialog_buton_CANCEL), new ImportCancelListener(this));
    }
    public int getCategoryIcon(int categoryId){
        int icon;
        // Same lookup as BaseListFragment.getCategoryIcon: an unknown category id falls back to
        // cat_0.
        int resourceId = context.getResources().getIdentifier("cat_" + categoryId, "drawable", context.getPackageName());
        if (resourceId > 0){
            icon = resourceId;
        }else{
            icon = R.drawable.cat_0;
        }
        return icon;
    }
    final void importProducts(){
        long productId;
        int size = previewCursor.getCount();
        for (int i=0;i<size; ++i){
            System.out.println(i);
            previewCursor.moveToPosition(i);
            // Products are matched by name only; the id from the file is not used here.
            productId = App.dbManager.findProductId(previewCursor.getString(1));
            // An existing product only gets check 0 and keeps its own category, while a new one is
            // added, gets check 0 and takes the category from the file; importing Milk with
            // category 2 when Milk already has category 5 leaves it at 5.
            if (productId>0){
                App.dbManager.setProductCheck(productId, 0);
            }else{
                productId = App.dbManager.addProduct(previewCursor.getString(1));
                App.dbManager.setProductCheck(productId, 0);
                App.dbManager.setProductCategory(productId, previewCursor.getInt(2));
            }
        }

    }
}
