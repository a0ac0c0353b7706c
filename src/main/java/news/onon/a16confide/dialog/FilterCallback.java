package news.onon.a16confide.dialog;

/**
 * Receives the gender and the age index 0 to 5 confirmed in the filter dialog.
 */
public interface FilterCallback {
    void onFilterSelected(int gender, int age);
}
