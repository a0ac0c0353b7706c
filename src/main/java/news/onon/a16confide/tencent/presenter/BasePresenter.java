/*
 * An empty abstract base type with no fields or methods.
 */
package news.onon.a16confide.tencent.presenter;

public abstract class BasePresenter{}
