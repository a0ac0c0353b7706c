/*
 * A group of three layout rows that behave like radio buttons, each row showing its choice through
 * its own CheckBox. Clicking a row checks its box and unchecks the other two. getChildCheck and
 * setcheckBox convert between that state and the codes 1, 0 and -1. Only the (Context,
 * AttributeSet) constructor inflates the layout and binds the views, and the other methods depend
 * on those views.
 */
package news.onon.a16confide.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import news.onon.a16confide.R;

public class NearByRedioButton extends RelativeLayout implements View.OnClickListener {
    private CheckBox checkboxOne;
    private CheckBox checkboxTwo;
    private CheckBox checkboxThree;

    private RelativeLayout radioOne;
    private RelativeLayout radioTwo;
    private RelativeLayout radioThree;


    public NearByRedioButton(Context context) {
        super(context);

    }

    /**
     * This is the only constructor that inflates the layout and sets up the row click listeners.
     */
    public NearByRedioButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        View rootView = inflater.inflate(R.layout.layout_nearby_rediobutton, this);
        initViews(rootView);
    }

    public NearByRedioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NearByRedioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private void initViews(View rootView) {
        radioOne = (RelativeLayout) rootView.findViewById(R.id.radio_one);
        radioTwo = (RelativeLayout) rootView.findViewById(R.id.radio_two);
        radioThree = (RelativeLayout) rootView.findViewById(R.id.radio_three);

        checkboxOne = (CheckBox) rootView.findViewById(R.id.checkbox_one);
        checkboxTwo = (CheckBox) rootView.findViewById(R.id.checkbox_two);
        checkboxThree = (CheckBox) rootView.findViewById(R.id.checkbox_three);

        radioOne.setOnClickListener(this);
        radioTwo.setOnClickListener(this);
        radioThree.setOnClickListener(this);
    }

    /**
     * Returns 1 for the first box, 0 for the second and -1 for the third. The checks run in that
     * order, so if several boxes are checked, the earliest one wins. If no box is checked, the
     * initial -1 is returned, so "third" and "none" give the same result.
     */
    public int getChildCheck() {
        int position = -1;
        if (checkboxOne.isChecked()) {
            position = 1;
        } else if (checkboxTwo.isChecked()) {
            position = 0;
        } else if (checkboxThree.isChecked()) {
            position = -1;
        }


        return position;
    }

    /**
     * Each row click leaves exactly one box checked, whatever the earlier state was.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_one:
                checkboxOne.setChecked(true);
                checkboxTwo.setChecked(false);
                checkboxThree.setChecked(false);
                break;

            case R.id.radio_two:
                checkboxOne.setChecked(false);
                checkboxTwo.setChecked(true);
                checkboxThree.setChecked(false);
                break;
            case R.id.radio_three:
                checkboxOne.setChecked(false);
                checkboxTwo.setChecked(false);
                checkboxThree.setChecked(true);
                break;
            default:
                break;

        }

    }

    /**
     * Works as the inverse of getChildCheck: 1 checks the first box, 0 the second and -1 the
     * third. Any other value leaves all three boxes as they are.
     */
    public void setcheckBox(int position) {
        switch (position) {
            case 1:
                checkboxOne.setChecked(true);
                checkboxTwo.setChecked(false);
                checkboxThree.setChecked(false);
                break;
            case 0:
                checkboxOne.setChecked(false);
                checkboxTwo.setChecked(true);
                checkboxThree.setChecked(false);
                break;
            case -1:
                checkboxOne.setChecked(false);
                checkboxTwo.setChecked(false);
                checkboxThree.setChecked(true);
                break;
        }

    }

}
