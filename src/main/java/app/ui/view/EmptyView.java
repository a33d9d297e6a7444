/*
 * View contract that adds nothing to BaseView.
 */
package app.ui.view;

import app.presenter.BaseView;

public interface EmptyView extends BaseView {

}
