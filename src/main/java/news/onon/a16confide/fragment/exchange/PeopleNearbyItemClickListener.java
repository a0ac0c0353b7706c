/*
 * Opens a profile screen for a tapped nearby row. It reads the row's bean from the fragment's
 * adapter and starts PersonActivity for type 0 or PersonLiveActivity for type 1, passing id and
 * nickname. A row of any other type does nothing.
 */
package news.onon.a16confide.fragment.exchange;

import android.view.View;
import android.widget.AdapterView;

import news.onon.a16confide.activity.PersonActivity;
import news.onon.a16confide.activity.PersonLiveActivity;
import news.onon.a16confide.beans.NearbyDataBean;

class PeopleNearbyItemClickListener
    implements AdapterView.OnItemClickListener {
    final PeopleNearbyFragment fragment;

    PeopleNearbyItemClickListener(PeopleNearbyFragment peoplenearbyfragment) {
        fragment = peoplenearbyfragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l) {
        // The list view's header takes position 0
        NearbyDataBean nearbydatabean = (NearbyDataBean)fragment.adapter.getItem(i - 1);
        // Example: a tap at list position 3 reads adapter item 2.
        if (nearbydatabean.getType() == 0){
            PersonActivity.start(fragment.context, nearbydatabean.getId(), nearbydatabean.getNickname());
        }
        else if(nearbydatabean.getType() == 1){
            PersonLiveActivity.launch(fragment.context, nearbydatabean.getId(), nearbydatabean.getNickname());
        }
    }
}
