/*
 * Starts voice input when the speak button is tapped, but only if the fragment found a speech
 * recognizer; otherwise the tap does nothing.
 */
package pl.lornezo.shoplist.category;

import android.view.View;

class SpeechClickListener implements View.OnClickListener {
    final ProductListFragment fragment;
    SpeechClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.speechAvailable){
            fragment.startVoiceInput();
        }
    }
}
