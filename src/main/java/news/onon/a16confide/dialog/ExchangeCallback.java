/*
 * Called by ExchangeHintDialog after it has dismissed itself for a bt_full_data click.
 */
package news.onon.a16confide.dialog;

/**
 * <p>Description:  兑现确认回调</p>
 */
public interface ExchangeCallback {
    void onConfirm();
}
