/*
 * Holds one report choice: a display name paired with a numeric report type id, with plain
 * accessors and no validation.
 */
package news.onon.a16confide.beans;

public class ReportBean {

    private String name;
    private int reportTypeId;

    public String getName() {
        return name;
    }

    public int getReportTypeId() {
        return reportTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReportTypeId(int reportTypeId) {
        this.reportTypeId = reportTypeId;
    }
}
