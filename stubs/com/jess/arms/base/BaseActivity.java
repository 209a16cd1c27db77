// Stand-in for the MVPArms fork's com.jess.arms.base.BaseActivity (not served here): every screen's base. onCreate
// sets up the screen's component, fills its @Autowired fields (ARouter), sets the layout of initView() and binds it
// into viewBinding (the binding class's static bind(View)), sets up the status bar (initImmersionBar(), unless
// isSettingBar() is false), then runs initData(). It places the title bar, shows the tip, two-button and progress
// dialogs (the project's com.dravetra.dynamicdialog and ProgressHelper) and opens routed pages.
package com.jess.arms.base;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravetra.dynamicdialog.ErrorDialog;
import com.dravetra.dynamicdialog.R;
import com.evvovik.android.stock.style.view.ProgressHelper;
import com.evvovik.android.stock.style.view.UITitleBar;
import com.gyf.immersionbar.ImmersionBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;
import com.jess.arms.utils.ArmsUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseActivity<P extends IPresenter, VB extends ViewBinding> extends AppCompatActivity
        implements IView {
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    protected ImmersionBar mImmersionBar;
    protected P mPresenter;
    protected VB viewBinding;
    private Dialog tipDlg;

    public abstract void setupActivityComponent(AppComponent appComponent);

    public abstract int initView(@Nullable Bundle savedInstanceState);

    public abstract void initData(@Nullable Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupActivityComponent(ArmsUtils.obtainAppComponentFromContext(this));
        ARouter.getInstance().inject(this);
        int layoutResID = initView(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
            viewBinding = bind(contentParent().getChildAt(0));
        }
        if (isSettingBar()) {
            initImmersionBar();
        }
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    /** Whether onCreate sets up the status bar through initImmersionBar(). */
    public boolean isSettingBar() {
        return true;
    }

    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    /** The title bar's back icon calls this; by default the page closes. */
    public boolean onTitleBack() {
        finish();
        return true;
    }

    /** Lays a see-through title bar over the top of the page (the page scrolls under it) and returns it. */
    public UITitleBar initTitleF5(String title) {
        UITitleBar titleBar = newTitleBar(title);
        contentParent().addView(titleBar, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return titleBar;
    }

    /** Puts a white title bar above the page (the page takes the height below it) and returns it. */
    public UITitleBar initTitle(String title) {
        UITitleBar titleBar = newTitleBar(title);
        titleBar.setBackgroundColor(Color.WHITE);
        ViewGroup content = contentParent();
        View page = content.getChildAt(0);
        content.removeView(page);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(titleBar, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        content.addView(column, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return titleBar;
    }

    /**
     * A tip over the page: type 3 (error) the animated error dialog, which closes itself after a second; type 4
     * (input warning) and others the message with one confirm button that closes it. A tip takes the place of a
     * progress dialog still showing.
     */
    public void showTipDialog(String msg, int type) {
        closeProgressNowDialog();
        if (type == 3) {
            new ErrorDialog(this).setContent(msg).show();
            return;
        }
        Dialog dialog = warnDialog(msg);
        dialog.findViewById(R.id.btn_cancle).setVisibility(View.GONE);
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /** The project's progress dialog (ProgressHelper: an animated icon, no text), until closeProgressNowDialog(). */
    public void showProgressDialog(String msg, boolean cancelable) {
        ProgressHelper.dismiss();
        ProgressHelper.show(this, false, cancelable);
    }

    public void closeProgressNowDialog() {
        ProgressHelper.dismiss();
        ProgressHelper.release();
    }

    public void showTipDlp(String title, String msg, View.OnClickListener okListener,
                           View.OnClickListener cancelListener) {
        showTipDlp(title, msg, null, null, okListener, cancelListener);
    }

    /**
     * A dialog with the message and two buttons (confirm, cancel), each calling its listener; it stays until
     * closeTipDlg(). Null button texts keep the layout's.
     */
    public void showTipDlp(String title, String msg, String okText, String cancelText,
                           View.OnClickListener okListener, View.OnClickListener cancelListener) {
        closeTipDlg();
        tipDlg = warnDialog(msg);
        if (title != null) {
            tipDlg.setTitle(title);
        }
        TextView ok = tipDlg.findViewById(R.id.btn_confirm);
        TextView cancel = tipDlg.findViewById(R.id.btn_cancle);
        if (okText != null) {
            ok.setText(okText);
        }
        if (cancelText != null) {
            cancel.setText(cancelText);
        }
        ok.setOnClickListener(okListener);
        cancel.setOnClickListener(cancelListener);
        tipDlg.show();
    }

    public void closeTipDlg() {
        if (tipDlg != null) {
            tipDlg.dismiss();
            tipDlg = null;
        }
    }

    public void arouterGoPage(String path) {
        ARouter.getInstance().build(path).navigation(this);
    }

    public void arouterGoPage(String path, String key, String value) {
        ARouter.getInstance().build(path).withString(key, value).navigation(this);
    }

    public void arouterGoPage(String path, String key1, String value1, String key2, String value2) {
        ARouter.getInstance().build(path).withString(key1, value1).withString(key2, value2).navigation(this);
    }

    /** The project's warn dialog (message, confirm and cancel buttons) with that message. */
    private Dialog warnDialog(String msg) {
        Dialog dialog = new Dialog(this, R.style.dynamic_dialog);
        dialog.setContentView(R.layout.dynamicdialog_warn);
        ((TextView) dialog.findViewById(R.id.tv_content)).setText(msg);
        return dialog;
    }

    private UITitleBar newTitleBar(String title) {
        UITitleBar titleBar = new UITitleBar(this);
        titleBar.setTitle(title);
        titleBar.getChildView(0).setOnClickListener(v -> onTitleBack());
        return titleBar;
    }

    private ViewGroup contentParent() {
        return findViewById(android.R.id.content);
    }

    /** Binds the page's root through the static bind(View) of this screen's ViewBinding class. */
    @SuppressWarnings("unchecked")
    private VB bind(View root) {
        Class<?> type = getClass();
        Type superType = type.getGenericSuperclass();
        while (!(superType instanceof ParameterizedType
                && ((ParameterizedType) superType).getRawType() == BaseActivity.class)) {
            type = type.getSuperclass();
            superType = type.getGenericSuperclass();
        }
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) superType).getActualTypeArguments()[1];
        try {
            return (VB) bindingClass.getMethod("bind", View.class).invoke(null, root);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(bindingClass.getName() + " has no static bind(View)", e);
        }
    }
}
