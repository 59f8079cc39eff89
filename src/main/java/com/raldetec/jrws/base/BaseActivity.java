/*
 * Drives each screen's start-up and teardown. onCreate sets the layout, binds views, builds and
 * attaches the presenter, and only then calls initView. onDestroy signals the destroyed subject,
 * detaches the presenter and unbinds the views. Streams composed with bindToLife end on the
 * destroyed signal, and the view callbacks show their text as short toasts.
 */
package com.raldetec.jrws.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.raldetec.jrws.utils.ToastUtil;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Base of the screens: sets the layout, binds its views, makes the presenter (null for screens
 * without one) and attaches this screen to it, then calls initView.
 */
public abstract class BaseActivity<T extends BaseContract.BasePresenter> extends AppCompatActivity implements BaseContract.BaseView {

    protected T mPresenter;
    protected Context mContext;
    private Unbinder unbinder;
    /**
     * Emits once in onDestroy; bindToLife ties streams to that emission.
     */
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    protected abstract int getActivityLayoutID();

    protected abstract void initView();

    protected abstract T initPresenter();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityLayoutID());
        // Must follow setContentView, since the views are looked up in the layout just set.
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // A subclass may return null; every presenter call here is guarded.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        // Runs last, so initView can use bound views, mContext and the attached presenter.
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Signals before the detach, so streams bound with bindToLife end before the presenter
        // loses its view.
        destroyed.onNext(true);
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // Bound views become null after this, so later callbacks must not touch them.
        unbinder.unbind();
    }

    @Override
    public void showSuccess(String content) {
        ToastUtil.showShort(content);
    }

    @Override
    public void showFailed(String message) {
        ToastUtil.showShort(message);
    }

    @Override
    public void showNoNet() {
        ToastUtil.showShort("网络不可用，请检查网络");
    }

    @Override
    public void RxError() {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public <R> LifecycleTransformer<R> bindToLife() {
        // RxLifecycle.bind ends the stream at the first emission of destroyed, which happens only
        // in onDestroy.
        return RxLifecycle.bind(destroyed);
    }
}
