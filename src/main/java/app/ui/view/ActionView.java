/*
 * View contract adding cancel and confirm callbacks to BaseView.
 */
package app.ui.view;

import app.presenter.BaseView;

public interface ActionView extends BaseView {

    void onCancel();

    void onConfirm();

}
