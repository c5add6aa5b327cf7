package shared.mvp.base;

/**
 * A presenter and the view it drives: the first attach starts it, the view's end destroys it.
 */
public abstract class BasePresenter<V> {
    public V viewState;
    private boolean attached;

    public void attachView(V view) {
        viewState = view;
        if (!attached) {
            attached = true;
            onFirstViewAttach();
        }
    }

    public void onFirstViewAttach() {
    }

    public void onDestroy() {
    }
}
