/*
 * Plain mutable record of one charm entry: a score and title with a creation time kept as text,
 * plus the id, nickname, head and type of the operator it belongs to. It has no logic, so unset
 * strings read as null and unset ints as 0.
 */
package news.onon.a16confide.beans;

public class CharmBean {
    /**
     * Kept as the raw string received; nothing here parses or checks its format.
     */
    private String createTime;
    private int id;
    private String operatorHead;
    private int operatorId;
    private String operatorNick;
    private int operatorType;
    /**
     * Stored as given with no range check, so negative or zero scores pass through unchanged.
     */
    private int score;
    private String title;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getOperatorHead() {
        return operatorHead;
    }

    public int getOperatorId() {
        return operatorId;
    }

    public String getOperatorNick() {
        return operatorNick;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public int getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOperatorHead(String operatorHead) {
        this.operatorHead = operatorHead;
    }

    public void setOperatorId(int operatorId) {
        this.operatorId = operatorId;
    }

    public void setOperatorNick(String operatorNick) {
        this.operatorNick = operatorNick;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
