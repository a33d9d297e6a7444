/*
 * Base for presenters: holds the hosting Activity and a typed view in public fields for
 * subclasses.
 */
package app.presenter;

import android.app.Activity;

public abstract class BasePresenter<GV extends BaseView> {

    public Activity activity;
    public GV view;



    public BasePresenter(Activity activity,GV view) {
        this.activity = activity;
        this.view = view;

    }

}
