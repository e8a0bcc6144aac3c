/*
 * Opens the address stored in the transcomu_link string resource with an ACTION_VIEW intent
 * started from the about fragment, so the system picks the app that shows it.
 */
package pl.lornezo.shoplist.category;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import pl.lornezo.shoplist.R;

class OpenLinkListener implements View.OnClickListener {
    final AboutFragment aboutFragment;

    OpenLinkListener(AboutFragment fragment){
        aboutFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        String url = aboutFragment.getResources().getString(R.string.transcomu_link);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        aboutFragment.startActivity(intent);
    }
}
