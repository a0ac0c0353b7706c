package news.onon.a16confide.view.wheelview;

/**
 * 日期选择器：getDate() 返回选中的日期，toString() 为 "yyyy-MM-dd"。
 */
public interface DatePickerView {
    Object getDate();
}
