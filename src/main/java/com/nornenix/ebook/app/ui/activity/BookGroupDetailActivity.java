/*
 * Shows the books that belong to one collection group, either as a list or as a grid, and lets the
 * user open, pin, rename, move or delete them. launch passes the group and three flags as intent
 * extras, and initData reads them back to pick the layout manager and the item layout. The books
 * are loaded on a background task and handed to the adapter, and the adapter's listeners are
 * attached after each load. bookList is the shared state: it is filled by the load, then changed
 * in place by the delete, pin and activity-result paths, each of which then refreshes the adapter.
 * Edit mode is kept in the adapter and shown through a bottom ConfirmPopup action menu, while a
 * long press opens a per-book popup whose numbered actions BookMenuCallback dispatches.
 */
package com.nornenix.ebook.app.ui.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nornenix.ebook.app.adapter.BookGroupAdapter;
import com.nornenix.ebook.app.bean.Book;
import com.nornenix.ebook.app.bean.CollectBook;
import com.nornenix.ebook.app.ui.BaseActivity;
import com.nornenix.ebook.app.ui.book.NewBookReadActivity;
import com.nornenix.ebook.app.ui.view.BookMenuPopupView;
import com.nornenix.ebook.app.widget.ToggleEditTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BasePopupView;

import app.account.CollectManager;
import app.account.ShareHelper;
import app.account.task.BackgroundTask;
import app.book.presenter.CollectPresenter;
import app.callback.DataCallback;
import app.config.ConfigManager;
import app.image.CallbackTask;
import app.image.ThreadPoolManager;
import app.util.AppUtils2;
import app.util.DebouncedClickListener;
import app.util.DimenUtils;
import app.util.EventMessage;
import app.util.toast.ToastUtil;
import app.widget.ConfirmPopup;

import app.ui.dialog.ClickCallback;
import app.ui.dialog.DialogButtonListener;
import app.ui.dialog.ShowCallback;
import app.ui.dialog.DialogHelper;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import app.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import muguayuedu.xsapps.co.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

/**
 * Implements all four adapter click interfaces itself, and setAdapterListeners registers this
 * activity for each of them once the data has loaded.
 */
public class BookGroupDetailActivity extends BaseActivity implements
        BaseQuickAdapter.OnItemClickListener,  BaseQuickAdapter.OnItemLongClickListener,
        BaseQuickAdapter.OnItemChildClickListener,  BaseQuickAdapter.OnItemChildLongClickListener {

    @BindView(R.id.bc)
    public RecyclerView mRecyclerView;

    /**
     * Editable group title; initView attaches a listener that saves the new title, and
     * onBackPressed, dispatchTouchEvent and the more button all end its editing first.
     */
    @BindView(R.id.xp)
    public ToggleEditTextView mTitleETView;

    /**
     * Visible only while the adapter is in edit mode (see updateEditViews); tapping it leaves edit
     * mode through menuClick.
     */
    @BindView(R.id.xn)
    public TextView mEditFinishTView;

    /**
     * Hidden in edit mode; it is the anchor for both the more menu and the bottom action menu.
     */
    @BindView(R.id.xo)
    public ImageView mMoreView;

    /**
     * Null until initData runs, so several methods check it before use.
     */
    public BookGroupAdapter adapter;
    public LoadingDialog loadingDialog;
    /**
     * Created lazily by ensureActionMenu and reused after that; it shows the selected count and
     * holds the move, select-all and delete buttons.
     */
    public ConfirmPopup actionMenu;
    /**
     * Assigned on the background thread in loadBookList and null until the first load finishes;
     * showMoreMenu and onActivityResult check it for null before use.
     */
    public List<CollectBook> bookList;
    /**
     * Read once, by the first completed load, which enters edit mode when the list is not empty;
     * it is then cleared, so later reloads never re-enter edit mode.
     */
    public boolean autoEdit;
    /**
     * Together with isCompactMode, chooses the layout manager and item layout in initData, and is
     * forwarded to CreateBookGroupActivity when books are moved.
     */
    public boolean isListMode;
    public boolean isCompactMode;
    /**
     * The group record: its group id selects the books to load, and its collect id and group id
     * are used when the title is saved.
     */
    public CollectBook currentBook;
    /**
     * Holds the most recently shown book menu so that BookMenuCallback can report a finished pin
     * action back to it.
     */
    public BookMenuPopupView bookMenuPopup;
    /**
     * Share view inflated from a ViewStub on the first share and reused for every share after
     * that.
     */
    public View inflatedView;

    /**
     * Each extra is stored under a key built by decode from its own slice of encodedChars.
     * initData reads the values back with separate decode calls, so both sets of calls must
     * produce matching strings, or the values fall back to null or false.
     */
    public static void launch(Activity activity, CollectBook group, boolean isAutoEdit, boolean isListMode,
                              boolean isCompactMode) {
        Intent it = new Intent(activity, BookGroupDetailActivity.class);
        it.putExtra(decode(0, 9, 7223), group);
        it.putExtra(decode(9, 26, 2447), isAutoEdit);
        it.putExtra(decode(26, 45, 2461), isListMode);
        it.putExtra(decode(45, 64, 5588), isCompactMode);
        activity.startActivity(it);
        // The enter animation pairs with the exit transition set in finish.
        activity.overridePendingTransition(R.anim.x, R.anim.y);
    }

    @Override
    public boolean isSwipeBackEnable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.w;
    }

    @Override
    public void initView() {
        // Item animations are turned off, so the notifyDataSetChanged and notifyItemChanged calls
        // below redraw rows without animation.
        mRecyclerView.setHasFixedSize(true);
        AppUtils2.disableItemAnimations(mRecyclerView);

        // Fires with the edited text; an empty title, or a missing group, is not saved.
        mTitleETView.setOnEditFinishListener(newTitle -> {
            if (!TextUtils.isEmpty(newTitle) && currentBook != null) {
                //这里说明已经更新了，修改数据库
                CollectPresenter.updateCollectBookState(currentBook.getCollectId() , currentBook.getGroupId(), newTitle);
            }
        });

        // Registered here and unregistered in onDestroy; onEventMainThread receives the messages.
        registerEventBus(this);
    }

    @Override
    public void initData() {
        //获取传递参数
        Intent dt = getIntent();
        // Falls back to an empty CollectBook when the extra is missing, so the later getters on
        // currentBook are not called on null.
        currentBook = (CollectBook) dt.getSerializableExtra(decode(64, 73, -7325));
        if (currentBook == null) {
            currentBook = new CollectBook();
        }

        // Each flag defaults to false when its extra is missing.
        autoEdit = dt.getBooleanExtra(decode(73, 90, -14646), false);
        isListMode = dt.getBooleanExtra(decode(90, 109, -10884), false);
        isCompactMode = dt.getBooleanExtra(decode(109, 128, -7108), false);

        mTitleETView.setText(currentBook.getGroupTitle());

        //列表或网格布局
        int layoutId;
        // Three cases: list mode uses a LinearLayoutManager with layout eb when compact and ec
        // otherwise; grid mode uses 3 columns with layout e_ when compact, and 4 columns with
        // layout ea otherwise.
        if (isListMode) {
            layoutId = isCompactMode ? R.layout.eb : R.layout.ec;
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            int itemCount;
            if (isCompactMode) {
                layoutId = R.layout.e_;
                itemCount = 3;
            } else {
                layoutId = R.layout.ea;
                itemCount = 4;
            }
            mRecyclerView.setLayoutManager(new GridLayoutManager(this, itemCount));
        }
        // Created with null data; loadBookList supplies the list later through setNewData.
        adapter = new BookGroupAdapter(this, null, isListMode, isCompactMode, layoutId, false);
        AppUtils2.clearMultiAdapter(adapter);
        mRecyclerView.setAdapter(adapter);

        // 获取收藏书籍列表
        loadBookList();

    }

    @Override
    public void onBackPressed() {
        // Back is handled in layers: first it ends title editing, then a second press leaves edit
        // mode, and only a third one closes the screen.
        if (mTitleETView.isEditing()) {
            mTitleETView.exitEditing(this);
            return;
        }
        if (isEditMode()) {
            setEditMode(false, -1);
            return;
        }
        super.onBackPressed();
    }

    //点击标题外部区域隐藏键盘，让标题失去焦点
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A touch whose raw Y lies in the top 70 dp passes through unchanged. A lower touch made
        // while the title is being edited ends the editing and is consumed (returns true), so the
        // list never receives that tap.
        if (ev.getRawY() < DimenUtils.dpToPxRounded(70.0F) ) {
            return super.dispatchTouchEvent(ev);
        }

        if (mTitleETView.isEditing()) {
            mTitleETView.exitEditing(this);
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    //监听
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage msg) {
        // Compares the message tag with a decoded constant and reloads the group's books when they
        // match.
        String type = msg.getTag();
        if (decode(132, 150, -27871).equals(type)) {
            loadBookList();
        }
    }

    //加载分组数据
    public final void loadBookList() {
        // The query runs in doInBackground and writes bookList directly; onPostExecute then reads
        // that field on the main thread, so the result object itself is not used.
        new CallbackTask<>().execute(new BackgroundTask<Object>() {

            @Override
            public Object doInBackground() {
                if (currentBook != null) {
                    bookList = CollectPresenter.getBooksInGroup(currentBook.getGroupId());
                }
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object file) {
                super.onPostExecute(file);
                // The loaded list, even an empty one, is passed to the adapter, and click
                // listeners are attached after each load.
                if (adapter != null && bookList != null) {
                    // Listeners are attached only after non-null data arrives, so there are no
                    // item clicks before the first load completes.
                    adapter.setNewData(bookList);
                    // Example: autoEdit true with 0 books leaves edit mode off, while 3 books
                    // switch it on with nothing selected.
                    if (autoEdit && bookList.size() > 0) {
                        setEditMode(true, -1);
                    }
                    //设置点击事件
                    setAdapterListeners();
                }
                autoEdit = false;

            }
        });
    }

    //批量删除图书
    public final void deleteBookList(List<CollectBook> selectedList) {
        // Sorts the selection into local books, which go to removeCollectBooks, and other books,
        // which go to deleteCollectBooks. Non-local items with item type 1 are put into
        // pinnedBooks and left out of both calls.
        new CallbackTask<Boolean>().execute(new BackgroundTask<Boolean>() {

            public final Map<String, CollectBook> pinnedBooks = new HashMap<>();

            @Override
            public Boolean doInBackground() {
                // Pads the task to at least 250 ms. Example: if the deletes take 100 ms, the
                // thread then sleeps 150 ms; at 300 ms there is no sleep.
                long millis = System.currentTimeMillis();
                // Only deleteCollectBooks can set this to false. An exception is only logged, so
                // the result is whatever the flag held when it was thrown.
                boolean deleted = true;
                try {
                    List<CollectBook> deleteBooks = new ArrayList<>();
                    List<String> collectIds = new ArrayList<>();
                    for (int j = 0, length = selectedList.size(); j < length; j++) {
                        CollectBook collectBook = selectedList.get(j);
                        // Whether a book counts as local is decided by isLocalBook, given the
                        // book's own file type.
                        if (collectBook.isLocalBook(collectBook.getFileType())) {
                            deleteBooks.add(collectBook);
                        } else {
                            String collectId = collectBook.getCollectId();
                            if (collectBook.getItemType() == 1) {
                                pinnedBooks.put(collectId, collectBook);
                                continue;
                            }
                            collectIds.add(collectId);
                        }
                    }
                    if (collectIds.size() > 0) {
                        // Copies the ids into an array because both presenter calls take String[].
                        String[] array = new String[collectIds.size()];
                        for (int i = 0, length = array.length; i < length; i++) {
                            array[i] = collectIds.get(i);
                        }
                        deleted = CollectPresenter.deleteCollectBooks(array);
                    }
                    if (deleteBooks.size() > 0) {
                        String[] array = new String[deleteBooks.size()];
                        for (int i = 0, length = array.length; i < length; i++) {
                            CollectBook collectBook = deleteBooks.get(i);
                            array[i] = collectBook.getCollectId();
                        }
                        CollectPresenter.removeCollectBooks(array);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                long elapsed = System.currentTimeMillis() - millis;
                if (elapsed < 250) {
                    try {
                        Thread.sleep(250 - elapsed);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                return deleted;
            }

            @Override
            public void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                try {
                    // On success each selected item is removed from bookList by equals and the
                    // adapter is refreshed. Edit mode ends when nothing is left, and the selection
                    // and its count are reset. The dialog is closed and a result toast is shown
                    // whether or not it succeeded.
                    if (success) {
                        //删除成功
                        for (int k = 0; k < selectedList.size(); k++) {
                            CollectBook book = selectedList.get(k);
                            bookList.remove(book);
                        }

                        if (adapter != null) adapter.notifyDataSetChanged();

                        //全部删除了，退出编辑模式
                        if (bookList.size() == 0) {
                            setEditMode(false, -1);
                        }

                        //更改数量
                        if (actionMenu != null) actionMenu.setCount(0);
                        adapter.clearSelection();
                    }
                    dismissLoadingDialog();
                    ToastUtil.showToast(success ? R.string.i6 : R.string.i3);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // Runs before doInBackground, so the dialog is up while the deletes run and stays
                // up for at least 250 ms.
                createLoadingDialog();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        openBook(position);

    }

    //打开书籍
    public final void openBook(int position) {
        try {
            // In edit mode a tap toggles the item's selection instead of opening it, and
            // toggleSelection's returned count is shown on the action menu.
            if (adapter.isEditMode()) {
                //编辑操作菜单
                ensureActionMenu();
                if (actionMenu != null) {
                    actionMenu.setCount(adapter.toggleSelection(position));
                }
                return;
            }
            CollectBook bookInfo = adapter.getItem(position);
            //获取书籍首章节id
            String chapterId = bookInfo.getFirstChapterId();
            if (TextUtils.isEmpty(chapterId)) {
                chapterId = CollectPresenter.getBookKey(bookInfo.getCollectId());
                if (!TextUtils.isEmpty(chapterId)) {
                    //保存章节id
                    adapter.getItem(position).setFirstChapterId(chapterId);
                }
            }

            if (TextUtils.isEmpty(chapterId)) {
                BookDetailActivity.openBookAndTrack(this, app.collect.CollectManager.toBook(bookInfo));
            } else {
                //开始打开书籍
                bookInfo.setFirstChapterId(chapterId);
                NewBookReadActivity.startRead(this, bookInfo, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Always returns true, so the long press is consumed.
        return handleItemLongPress(position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A tap on child view rn opens the book menu like a long press; a tap on any other child
        // view opens the book.
        if (view.getId() == R.id.rn) {
            handleItemLongPress(position);
        } else {
            openBook(position);
        }
    }

    @Override
    public boolean onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
        return handleItemLongPress(position);
    }

    public final boolean handleItemLongPress(int position) {
        // In edit mode a long press is consumed without showing a menu.
        if (adapter.isEditMode()) {
            return true;
        }
        showBookMenu(position);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEventBus(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only request code 112 with RESULT_OK and non-null data. The returned books are
        // removed from bookList by equals, the list is refreshed, and edit mode ends.
        if (requestCode != 112) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        // The list is read under a key decoded from encodedChars.
        List<CollectBook> mList = (List<CollectBook>) data.getSerializableExtra(decode(128, 132, -32664));
        if (mList == null) {
            return;
        }
        if (bookList != null) {
            bookList.removeAll(mList);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
        setEditMode(false, -1);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit transition pairs with the one set in launch.
        overridePendingTransition(R.anim.y, R.anim.a0);
        AppUtils2.showDefaultToast();
    }

    //删除收藏书籍
    public final void confirmDeleteCollect(CollectBook bookInfo) {
        // The id and name are read before the dialog opens; on confirm, CollectManager deletes the
        // book by that id.
        String collectId = bookInfo.getCollectId();

        String message = getString(R.string.fr, bookInfo.getName());

        showTipDialog(this, message, () -> CollectManager.getInstance().deleteBook(this, collectId, bookInfo.getName()), null, false);
    }


    @OnClick({R.id.xm, R.id.xo, R.id.xn})
    public void menuClick(View v) {
        switch (v.getId()) {
            case R.id.xm: //关闭
                onBackPressed();
                break;
            case R.id.xo: //显示更多
                // While the title is being edited, the more button only ends the editing; a second
                // tap then opens the menu.
                if (mTitleETView.isEditing()) {
                    mTitleETView.exitEditing(this);
                } else {
                    showMoreMenu();
                }

                break;
            case R.id.xn: //完成编辑
                setEditMode(false, -1);
                break;
        }
    }

    /**
     * 设置编辑模式
     */
    public final void setEditMode(boolean editMode, int selectedPosition) {
        // A selectedPosition of -1 means nothing is preselected. Any larger index is toggled right
        // after the action menu is prepared, and its count is shown. An exception is logged and
        // the rest of the update is skipped.
        try {
            if (adapter != null) adapter.setEditMode(editMode);

            if (editMode) {
                //显示编辑菜单
                showEditMenuPopup();

                if (selectedPosition > -1) {
                    ensureActionMenu();
                    if (actionMenu != null) actionMenu.setCount(adapter.toggleSelection(selectedPosition));
                }
            } else {
                dismissMenu();
            }

            // Runs after the adapter's flag changes, because updateEditViews reads that flag.
            updateEditViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calling this again after each reload sets the same listener again.
     */
    public final void setAdapterListeners() {
        if (adapter != null) {
            adapter.setOnItemClickListener(this);
            adapter.setOnItemLongClickListener(this);
            adapter.setOnItemChildClickListener(this);
            adapter.setOnItemChildLongClickListener(this);
        }
    }

    public final boolean isEditMode() {
        // Returns false before the adapter exists, so onBackPressed can call it at any time.
        return adapter != null && adapter.isEditMode();
    }

    public final void updateEditViews() {
        if (adapter.isEditMode()) {
            mMoreView.setVisibility(View.GONE);
            mEditFinishTView.setVisibility(View.VISIBLE);
            // The 50 dp bottom padding in edit mode leaves room for the action menu, which
            // showEditMenuPopup places at the bottom.
            mRecyclerView.setPadding(0, 0, 0, DimenUtils.dpToPxRounded(50.0F));
        } else {
            mMoreView.setVisibility(View.VISIBLE);
            mEditFinishTView.setVisibility(View.GONE);
            mRecyclerView.setPadding(0, 0, 0, 0);
        }
    }

    public final void showEditMenuPopup() {
        ensureActionMenu();
        if (actionMenu != null) {
            // Showing is posted to run later on the main thread, and the count shows 0 when the
            // menu first appears.
            post(new Runnable() {
                @Override
                public void run() {
                    actionMenu.showAtLocation(mMoreView, Gravity.BOTTOM, 0, 0);
                    actionMenu.setCount(0);
                }
            });
        }
    }

    public final void ensureActionMenu() {
        if (actionMenu == null) {
            // One debounced listener serves three buttons. kl moves the selected books when there
            // are any. km selects everything and passes the count as both arguments of
            // updateButtons. kk opens the delete dialog, which itself handles an empty selection.
            actionMenu = new ConfirmPopup(this, new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    switch (v.getId()) {
                        case R.id.kl: { //移动
                            List<CollectBook> selectedList = adapter.getSelectedBooks();
                            if (selectedList.size() > 0) moveBooksToGroup(selectedList);
                            break;
                        }
                        case R.id.km: //全选
                            int icount = adapter.selectAll(true);
                            ensureActionMenu();
                            if (actionMenu != null) {
                                actionMenu.updateButtons(icount, icount);
                            }
                            break;
                        case R.id.kk: //删除
                            showDeleteBooksDialog(adapter.getSelectedBooks());
                            break;
                    }
                }
            });
        }
    }

    public final void dismissMenu() {
        ensureActionMenu();
        // Creates the menu if needed, even when only dismissing it, and dismisses it only when it
        // is showing.
        if (actionMenu != null && actionMenu.isShowing()) {
            actionMenu.dismiss();
        }
    }

    //移动书籍
    public final void moveSingleBook(CollectBook bookInfo) {
        List<CollectBook> singleList = new ArrayList<>();
        singleList.add(bookInfo);
        moveBooksToGroup(singleList);
    }

    public final void moveBooksToGroup(List<CollectBook> selectedList) {
        // Reads the group id of the first book, so the list must not be empty; the move button
        // checks its size first, and moveSingleBook always passes one item.
        CreateBookGroupActivity.launch(this, selectedList, selectedList.get(0).getGroupId(), isListMode, isCompactMode);
    }

    public final void deleteSingleBook(CollectBook bookInfo) {
        List<CollectBook> singleList = new ArrayList<>();
        singleList.add(bookInfo);
        showDeleteBooksDialog(singleList);
    }

    public final void showDeleteBooksDialog(List<CollectBook> list) {
        // With nothing selected, a toast is shown instead of the dialog, and which message is
        // shown depends on the config status check.
        if (list == null || list.size() <= 0) {
            if (ConfigManager.getInstance().isStatusC()) {
                ToastUtil.showToast(R.string.m6);
            } else {
                ToastUtil.showToast(R.string.jj);
            }
            return;
        }

        DialogHelper.showConfirmDialog(this,
                AppUtils2.getStringRes(R.string.i5),
                new ClickCallback() {
                    @Override
                    public void onClick() {
                        // Runs deleteBookList with the same list the dialog was opened for.
                        deleteBookList(list);
                    }
                },
                new ShowCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {
                        // Action menu clicks are disabled while the dialog is up and enabled again on dismiss.
                        if (actionMenu != null) actionMenu.setClickEnabled(false);
                    }
                },
                new DialogButtonListener() {
                    @Override
                    public void onDismiss() {
                        if (actionMenu != null) actionMenu.setClickEnabled(true);
                    }
                }
        );
    }

    //显示加载对话框
    public final void createLoadingDialog() {
        // Builds a new dialog on each call, and dismissLoadingDialog closes only the most recent
        // one.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    public final void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.closeDialog();
        }
    }

    //长按弹出菜单
    public final void showBookMenu(int position) {
        // The callback gets both the position and the book, so that it can rename by position and
        // look the book up again later.
        CollectBook bookInfo = adapter.getItem(position);
        bookMenuPopup = new BookMenuPopupView(this, bookInfo, new BookMenuCallback(position, bookInfo), false);
        new XPopup.Builder(this).asCustom(bookMenuPopup);
        bookMenuPopup.show();
    }

    //显示更多菜单
    public final void showMoreMenu() {
        // Index 0 enters edit mode, and index 1 asks for confirmation and then disbands the group.
        // onSelect does nothing while the list is null or empty.
        String[] items = new String[]{AppUtils2.getStringRes(R.string.i9), AppUtils2.getStringRes(R.string.j7)};

        int[] icons = new int[]{R.drawable.k1, R.drawable.k4};

        XPopup.Builder builder = new XPopup.Builder(this);
        builder.dismissOnTouchOutside(Boolean.TRUE);
        builder.atView(mMoreView);
        builder.asAttachList(items, icons, new OnSelectListener() {
            @Override
            public void onSelect(int position, String optionText) {
                if (bookList == null || bookList.size() == 0) {
                    return;
                }
                if (position == 0) {
                    //进入编辑模式
                    setEditMode(true, -1);
                } else if (position == 1) {
                    //解散收藏夹
                    showTipDialog(BookGroupDetailActivity.this,
                            AppUtils2.getStringRes(R.string.j_),
                            new ClickCallback() {
                                @Override
                                public void onClick() {
                                    // On a CPU pool thread, each book's fields are cleared through
                                    // updateCollectBookFields with two empty strings and false;
                                    // 200 ms after that loop, the screen is finished.
                                    ThreadPoolManager.getInstance().executeCpu(() -> {
                                        //先将分组内的图书条目删除掉
                                        if (bookList != null && bookList.size() > 0) {
                                            for (CollectBook bookInfo : bookList) {
                                                CollectPresenter.updateCollectBookFields(bookInfo.getCollectId(), "", "", false);
                                            }
                                        }
                                        postDelayed(() -> finish(), 200L);
                                    });
                                }
                            },
                            null, true);
                }
            }
        }).show();
    }

    public final void stickBook(CollectBook book) {
        LinkedList<CollectBook> list = new LinkedList<>();
        list.add(book);
        stickBooks(list);
    }

    /**
     * Toggles the pin of each given book, updates the database through LitePal, and reorders a
     * copy of the list to match.
     */
    public final void stickBooks(final LinkedList<CollectBook> mList) {
        new CallbackTask<>().execute(new BackgroundTask<Object>() {

            // decodeTask builds three strings from this table: two ContentValues column keys and
            // the condition passed to LitePal.updateAll.
            private final short[] taskChars = {-23637, -23641, -23644, -23644, -23635, -23637, -23620, -23679,
                    -23636, -23576, -23563, -23576, -23561, -23771, -23753, -23776, -23757, -23806, -23745, -23749,
                    -23757, -20498, -20503, -20492, -20482, -20490, -20535, -20492, -20496, -20488};

            // Same scheme as decode: each short in [start, end) is XORed with key and cast to a
            // char.
            private String decodeTask(int start, int end, int key) {
                char[] sb = new char[end - start];
                for (int i = 0; i < end - start; i++) {
                    sb[i] = (char) (taskChars[start + i] ^ key);
                }
                return new String(sb);
            }

            // Reordering works on a copy taken on the UI thread and is copied back in onPostExecute.
            private List<CollectBook> workList;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                // The copy is taken before doInBackground starts, so the background loop only ever
                // reorders workList.
                workList = new ArrayList<>(bookList);
            }

            @Override
            public Object doInBackground() {
                for (CollectBook collectBook : mList) {
                    try {
                        // An empty stick time means the book is not pinned. Pinning writes the
                        // current time to both columns, stores it on the object, and moves the
                        // book to index 0.
                        if (TextUtils.isEmpty(collectBook.getStickTime())) {
                            //说明之前没有置顶，现在需要添加置顶操作
                            ContentValues values = new ContentValues();
                            String time = String.valueOf(System.currentTimeMillis());
                            values.put(decodeTask(21, 30, -20579), time);
                            values.put(decodeTask(13, 21, -23722), time);
                            LitePal.updateAll(CollectBook.class, values, decodeTask(0, 13, -23608), collectBook.getCollectId());

                            collectBook.setStickTime(time);
                            collectBook.setSaveTime(time);
                            //重新调整位置
                            workList.remove(collectBook);
                            workList.add(0, collectBook);
                        } else {
                            //说明已置顶，取消置顶
                            String time = String.valueOf(System.currentTimeMillis());
                            ContentValues values = new ContentValues();
                            values.put(decodeTask(21, 30, -20579), "");
                            values.put(decodeTask(13, 21, -23722), time);
                            LitePal.updateAll(CollectBook.class, values, decodeTask(0, 13, -23608), collectBook.getCollectId());

                            //重置到第一个非排序的后面
                            boolean flag = false;
                            for (int j = 0, size = workList.size(); j < size; j++) {
                                CollectBook bookInfo = workList.get(j);
                                if (bookInfo.getItemType() == 1) {
                                    //跳过该类型的条目
                                    continue;
                                }
                                if (TextUtils.isEmpty(bookInfo.getStickTime())) {
                                    //这里标识没有置顶
                                    flag = true;
                                    collectBook.setStickTime("");
                                    collectBook.setSaveTime(time);
                                    //重新调整位置
                                    workList.remove(collectBook);
                                    workList.add(j, collectBook);
                                    break;
                                }
                            }
                            if (!flag) {
                                //全部置顶了
                                collectBook.setStickTime("");
                                collectBook.setSaveTime(time);
                                //重新调整位置
                                workList.remove(collectBook);
                                workList.add(collectBook);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Each book has its own try block, so a failure is logged and the remaining books
                // are still handled.
                return super.doInBackground();
            }

            @Override
            public void onPostExecute(Object file) {
                super.onPostExecute(file);
                // The reordered copy is written back into the same bookList object, and then the
                // adapter is refreshed.
                bookList.clear();
                bookList.addAll(workList);
                if (adapter != null) adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Handles the book menu's actions for one item. collectId is fixed at construction, so after a
     * pin sets book to null, the next action finds the book again in bookList by that id and
     * updates its position.
     */
    public class BookMenuCallback implements DataCallback {

        public int position;
        public CollectBook book;
        public final String collectId;

        public BookMenuCallback(int position, CollectBook book) {
            this.position = position;
            this.book = book;
            collectId = book.getCollectId();
        }

        @Override
        public void onData(Object data) {
            if (book == null) {
                int size = bookList.size();
                for (int i = 0; i < size; i++) {
                    CollectBook bookInfo = bookList.get(i);
                    if (bookInfo.getCollectId().equals(collectId)) {
                        position = i;
                        book = bookInfo;
                        break;
                    }
                }
            }
            // When no book in bookList has the stored id, the action is ignored.
            if (book == null) {
                return;
            }
            boolean isLocalBook = book.isLocalBook(book.getFileType());
            // data must be an Integer; any other type throws ClassCastException.
            int type = (Integer) data;
            if (!isLocalBook) {
                switch (type) {
                    case -1: {
                        //书籍详情
                        BookDetailActivity.openBookAndTrack(BookGroupDetailActivity.this, app.collect.CollectManager.toBook(book));
                        break;
                    }
                    case 0: {
                        //置顶
                        stickBook(book);
                        if (bookMenuPopup != null) bookMenuPopup.onActionDone(type);
                        book = null;
                        break;
                    }
                    case 2: {
                        //打开目录页
                        Book bookInfo = app.collect.CollectManager.toBook(book);
                        if (bookInfo != null) {
                            BookNovelDirActivity.startWithBook(BookGroupDetailActivity.this, bookInfo);
                        }
                        break;
                    }
                    case 3: {
                        //评论
                        AppUtils2.openComment(BookGroupDetailActivity.this, book.getCollectId(), book.getName(), true, true);
                        break;
                    }
                    case 4: {
                        //下载
                        if (app.collect.CollectManager.checkGuestCollectLimit(BookGroupDetailActivity.this)) {
                            return;
                        }
                        CollectManager.getInstance().downloadBookSimple(BookGroupDetailActivity.this, book.getCollectId(), book.getName(), true, null);
                        break;
                    }
                    case 5: {
                        //分享
                        try {
                            // The ViewStub is inflated only once; the view is kept invisible and
                            // passed to showBookShare on each share.
                            if (inflatedView == null) {
                                //这里找到初始化的view
                                ViewStub stub = findViewById(R.id.wo);
                                inflatedView = stub.inflate();
                                inflatedView.setVisibility(View.INVISIBLE);
                            }
                            ShareHelper.showBookShare(BookGroupDetailActivity.this, inflatedView, app.collect.CollectManager.toBook(book));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    }
                    case 6: {
                        //删除收藏
                        confirmDeleteCollect(book);
                        break;
                    }
                    case 7: {
                        //删除
                        deleteSingleBook(book);
                        break;
                    }
                    case 8: {
                        //移动
                        moveSingleBook(book);
                        break;
                    }
                }
            } else {
                switch (type) {
                    case 0: {
                        //置顶
                        stickBook(book);
                        if (bookMenuPopup != null) bookMenuPopup.onActionDone(type);
                        book = null;
                        break;
                    }
                    case 1: {
                        //打开目录页
                        Book bookInfo = app.collect.CollectManager.toBook(book);
                        if (bookInfo != null) {
                            BookNovelDirActivity.startWithBook(BookGroupDetailActivity.this, bookInfo);
                        }
                        break;
                    }
                    case 2: {
                        //重命名
                        String title = AppUtils2.getStringRes(R.string.j0);
                        String name = book.getName();

                        XPopup.Builder builder = new XPopup.Builder(BookGroupDetailActivity.this);
                        builder.autoOpenSoftInput(Boolean.TRUE);
                        // The input is prefilled with the current name. An empty result is
                        // ignored; otherwise the entry at position in bookList is renamed, and the
                        // adapter is notified at that position offset by its header count.
                        builder.asInputConfirm(title, null, name, name, new OnInputConfirmListener() {

                            @Override
                            public void onConfirm(String text) {
                                if (!TextUtils.isEmpty(text)) {
                                    bookList.get(position).setName(text);
                                    adapter.notifyItemChanged(adapter.getHeaderLayoutCount() + position);
                                    //这里修改记录了
                                    CollectPresenter.updateBookGroupId(book.getCollectId(), text);
                                }
                            }
                        }).show();
                        break;
                    }
                    case 3: {
                        //删除
                        deleteSingleBook(book);
                        break;
                    }
                    case 4: {
                        //移动
                        moveSingleBook(book);
                        break;
                    }
                }
            }
        }

    }


    /**
     * Builds end - start characters by XORing each short of encodedChars in [start, end) with key
     * and casting it to a char. end is exclusive, so decode(0, 9, key) returns 9 characters, and
     * every index must lie inside the table.
     */
    private static String decode(int start, int end, int key) {
        char[] sb = new char[end - start];
        for (int i = 0; i < end - start; i++) {
            sb[i] = (char) (encodedChars[start + i] ^ key);
        }
        return new String(sb);
    }

    /**
     * Shared by every decode call in this class; the calls read adjacent slices of it, from 0 up
     * to 150.
     */
    private static short[] encodedChars = new short[]{
            7282, 7279, 7267, 7269, 7286, 7272, 7292, 7282, 7278, 2506, 2519, 2523, 2525, 2510,
            2512, 2502, 2524, 2512, 2506, 2507, 2502, 2523, 2512, 2500, 2506, 2518, 2520, 2501,
            2505, 2511, 2524, 2498, 2513, 2516, 2510, 2505, 2498, 2512, 2514, 2521, 2520, 2498,
            2518, 2520, 2500, 5521, 5516, 5504, 5510, 5525, 5515, 5526, 5533, 5523, 5515, 5511,
            5504, 5517, 5528, 5521, 5515, 5535, 5521, 5517, -7386, -7365, -7369, -7375, -7390,
            -7364, -7384, -7386, -7366, -14705, -14702, -14690, -14696, -14709, -14699, -14717,
            -14695, -14699, -14705, -14706, -14717, -14690, -14699, -14719, -14705, -14701, -10951,
            -10972, -10968, -10962, -10947, -10973, -10960, -10955, -10961, -10968, -10973, -10959,
            -10957, -10952, -10951, -10973, -10953, -10951, -10971, -7047, -7068, -7064, -7058,
            -7043, -7069, -7042, -7051, -7045, -7069, -7057, -7064, -7067, -7056, -7047, -7069,
            -7049, -7047, -7067, -32756, -32759, -32740, -32759, -27821, -27836, -27833, -27821,
            -27836, -27822, -27831, -27778, -27822, -27831, -27836, -27827, -27833, -27778, -27837,
            -27826, -27826, -27830
    };

}
