/*
 * Shows the about screen and makes its button open a web link. The inflated view is kept from
 * onCreateView so that onStart, which runs after it, can find the button and attach an
 * OpenLinkListener.
 */
package pl.lornezo.shoplist.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import pl.lornezo.shoplist.R;

public class AboutFragment extends Fragment {
    View aboutView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        aboutView = inflater.inflate(R.layout.fragment_about, container, false);
        return aboutView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Button linkButton = (Button)aboutView.findViewById(R.id.btn_goto_transcomu_page);
        linkButton.setOnClickListener(new OpenLinkListener(this));
    }
}
