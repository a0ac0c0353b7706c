package news.onon.a16confide.dialog;

/**
 * 回传一个结果（UserHelper.showReportIssue 用）
 */
public interface ICallbackResult {
    void OnBackResult(Object result);
}
