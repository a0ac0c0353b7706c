/*
 * Base holder for one edit-mode flag, kept protected so subclasses can flip it directly.
 */
package news.onon.a16confide.beans;

public  class  EditableBean {
    protected boolean isEdit;

    public boolean isEdit() {
        return this.isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }
}
