package app.presenter;

import android.app.Activity;

/**
 * Keeps the activity and view given at construction in public, reassignable fields.
 */
public abstract class BasePresenter<GV extends BaseView> {

    public Activity mActivity;
    public GV mView;



    public BasePresenter(Activity activity,GV view) {
        this.mActivity = activity;
        this.mView = view;

    }

}
