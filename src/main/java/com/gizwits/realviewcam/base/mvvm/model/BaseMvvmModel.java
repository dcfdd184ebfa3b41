package com.gizwits.realviewcam.base.mvvm.model;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.gizwits.realviewcam.base.utils.DialogUtils;
import com.gizwits.realviewcam.base.utils.ToastUtils;
import com.gizwits.realviewcam.okhttp.execption.ServerException;
import com.gizwits.realviewcam.okhttp.repository.BasicSettingRepository;
import com.gizwits.realviewcam.okhttp.repository.CameraRepository;
import com.gizwits.realviewcam.okhttp.repository.LoginRepository;
import com.gizwits.realviewcam.okhttp.repository.TaskRepository;
import com.gizwits.realviewcam.okhttp.repository.ToolRepository;

import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Base of every model: subclasses override load() (calling super.load() first), run one request
 * chain through rxud() into a BaseObserver, and report with notifyResultToListener or loadFail.
 * Listener callbacks always run on the main thread.
 */
public class BaseMvvmModel<T> extends ViewModel {
    protected String tag = getClass().getSimpleName();
    protected TaskRepository taskRepository = new TaskRepository();
    protected LoginRepository loginRepository = new LoginRepository();
    protected CameraRepository cameraRepository = new CameraRepository();
    protected ToolRepository toolRepository = new ToolRepository();
    protected BasicSettingRepository basicSettingRepository = new BasicSettingRepository();
    /** Page to request next; paging models only. */
    protected int mPage;
    protected boolean isHasMore = true;
    /** Element count reported to listeners as PagingResult.totalElements. */
    protected int totalPage;
    private final boolean hasLoading;
    private final boolean isPaging;
    private final int firstPage;
    private boolean isLoading;
    /** Page of the latest request: two loads of the first page in flight both answer as the first page. */
    private int loadingPage;
    private IBaseModelListener<? super T> listener;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * @param hasLoading shows the loading dialog while a request runs
     * @param isPaging   pages through mPage, starting at firstPage[0] (0 when not given)
     */
    public BaseMvvmModel(boolean hasLoading, boolean isPaging, int... firstPage) {
        this.hasLoading = hasLoading;
        this.isPaging = isPaging;
        this.firstPage = firstPage.length > 0 ? firstPage[0] : 0;
        mPage = this.firstPage;
    }

    /** One listener per model; null removes it. */
    public void register(IBaseModelListener<? super T> listener) {
        this.listener = listener;
    }

    /** Starts a fresh load, from the first page for paging models. */
    public void execute() {
        mPage = firstPage;
        isHasMore = true;
        load();
    }

    public void loadNextPage() {
        if (isPaging && isHasMore && !isLoading) {
            load();
        }
    }

    public void load() {
        isLoading = true;
        loadingPage = mPage;
        if (hasLoading) {
            DialogUtils.showLoadingDialog();
        }
    }

    protected <X> ObservableTransformer<X, X> rxud() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    protected void notifyResultToListener(T data) {
        onMain(() -> {
            PagingResult[] paging = finish();
            if (listener != null) {
                listener.onLoadSuccess(this, data, paging);
            }
            if (isPaging) {
                mPage = loadingPage + 1;
            }
        });
    }

    /** Hides the loading dialog, shows the message to the user, then tells the listener. */
    protected void loadFail(String message) {
        onMain(() -> {
            PagingResult[] paging = finish();
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showShortMsg(message);
            }
            if (listener != null) {
                listener.onLoadFail(this, message, paging);
            }
        });
    }

    private PagingResult[] finish() {
        isLoading = false;
        if (hasLoading) {
            DialogUtils.hideLoadingDialog();
        }
        return isPaging ? new PagingResult[]{new PagingResult(loadingPage == firstPage, totalPage)} : new PagingResult[0];
    }

    private static void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Observer of a model's request chain. A failure keeps the server's message (from
     * ServerException) or a network error text in message, then calls fail(), which reports it
     * through loadFail unless a subclass overrides it.
     */
    public abstract class BaseObserver<X> implements Observer<X> {
        protected String message;

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(X x) {
            next(x);
        }

        @Override
        public void onError(Throwable e) {
            Log.e(tag, "请求失败", e);
            message = e instanceof ServerException && !TextUtils.isEmpty(e.getMessage()) ? e.getMessage() : "网络请求失败";
            fail();
        }

        @Override
        public void onComplete() {
        }

        public abstract void next(X x);

        public void fail() {
            loadFail(message);
        }
    }
}
