/*
 * Expands or collapses a signature when its toggle icon is tapped.
 */
package news.onon.a16confide.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import news.onon.a16confide.view.SafeClickListener2;

class TagToggleClickListener extends SafeClickListener2 {
    final NearbyAdapter outer;
    final ImageView toggleView;
    final TextView signView;

    TagToggleClickListener(NearbyAdapter outer, ImageView toggleView, TextView signView) {
        this.outer = outer;
        this.toggleView = toggleView;
        this.signView = signView;
    }

    @Override
    public void onSafeClick(View v) {
        // Selected means expanded: a tap on an unselected icon selects it and lets the text wrap
        // (setSingleLine(false)), and a tap on a selected one returns the text to a single line.
        boolean s = toggleView.isSelected();
        toggleView.setSelected(!s);
        signView.setSingleLine(s);
    }
}
