package app.presenter;

/**
 * The screen side of a presenter: the views of app.ui.view and app.splash.view extend it.
 */
public interface BaseView {
}
