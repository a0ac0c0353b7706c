/*
 * Filter dialog for nearby users that picks a gender and one of six age options. On creation it
 * restores the last choices from shared preferences; the confirm button saves the new choices,
 * passes them to the FilterCallback and closes the dialog. AgeCheckedListener keeps the tick mark
 * on the checked age option. Views exist only after onCreate, which runs on the first show.
 */
package news.onon.a16confide.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import news.onon.a16confide.R;
import news.onon.a16confide.utils.SharedPrefs;
import news.onon.a16confide.view.NearByRedioButton;

/**
 * 附近弹窗
 */
public class NearbyFilterDialog extends Dialog implements View.OnClickListener {

    /**
     * Package-private because AgeCheckedListener loads its drawable through this context.
     */
    Context context;
    private NearByRedioButton genderGroup; //性别的单选框
    private RadioButton ageOne, ageTwo, ageThree, ageFour, ageFive, ageNormal;//年龄
    private RadioGroup ageGroup;//年龄的单选框
    private FilterCallback callback;
    private Button confirmButton;

    public NearbyFilterDialog(Context context, FilterCallback callback) {
        super(context, R.style.NearbyDialog);
        this.context = context;
        this.callback = callback;
    }

    private void initViews() {
        genderGroup = (NearByRedioButton) findViewById(R.id.nearby_radio_gender);
        ageGroup = (RadioGroup) findViewById(R.id.radiogroup_age);
        ageOne = (RadioButton) findViewById(R.id.age_radio_one);
        ageTwo = (RadioButton) findViewById(R.id.age_radio_two);
        ageThree = (RadioButton) findViewById(R.id.age_radio_three);
        ageFour = (RadioButton) findViewById(R.id.age_radio_four);
        ageFive = (RadioButton) findViewById(R.id.age_radio_five);
        ageNormal = (RadioButton) findViewById(R.id.age_radio_nomal);
        confirmButton = (Button) findViewById(R.id.bt_center);
        confirmButton.setOnClickListener(this);
        ageGroup.setOnCheckedChangeListener(new AgeCheckedListener(this));

        //这段代码要在setOnCkeckLister的下面要不然选择之后就会变成默认的
        SharedPreferences sharedPreferences = context.getSharedPreferences("news.onon.a16confide",
                context.MODE_PRIVATE);
        // Reads the preference file named news.onon.a16confide. The stored age is used as a child
        // index, so index 5 (the default) checks the sixth child; the group's child order must
        // match the index mapping in onClick.
        int age = sharedPreferences.getInt("nearby_age", 5);
        RadioButton checkBox = (RadioButton) ageGroup.getChildAt(age);
        checkBox.setChecked(true);
        // -1 is the default when no gender was saved; NearByRedioButton interprets it.
        int sex = sharedPreferences.getInt("nearby_sex", -1);
        genderGroup.setcheckBox(sex);
    }


    @Override

    public void onClick(View v) {
        if (v.getId() == R.id.bt_center) {
            // The gender value is whatever NearByRedioButton reports and is passed on unchanged.
            int gender = genderGroup.getChildCheck();
            int age;
            // Maps the checked button id to an age index: one through five give 0 through 4, and
            // anything else, including no selection (-1), gives 5.
            switch (ageGroup.getCheckedRadioButtonId()) {
                case R.id.age_radio_one:
                    age = 0;
                    break;
                case R.id.age_radio_two:
                    age = 1;
                    break;
                case R.id.age_radio_three:
                    age = 2;
                    break;
                case R.id.age_radio_four:
                    age = 3;
                    break;
                case R.id.age_radio_five:
                    age = 4;
                    break;
                default:
                    age = 5;
                    break;
            }
            // Saving before calling back means the next dialog reopens with these choices.
            SharedPrefs.putInt2(context, "nearby_age", age);
            SharedPrefs.putInt2(context, "nearby_sex", gender);
            callback.onFilterSelected(gender, age);
            dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view is set here, so initViews must come after it for its findViewById calls
        // to succeed.
        setContentView(R.layout.dialog_nearby_filtrate);
        initViews();
    }

}
