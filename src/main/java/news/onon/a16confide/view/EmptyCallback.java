package news.onon.a16confide.view;

public interface EmptyCallback {
}
