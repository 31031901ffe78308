/*
 * Shows a loading dialog on the view when a load starts and closes it when a reply arrives.
 * Replies arrive as MessageEvents on the main thread through EventBus once the view has registered
 * this presenter, and each becomes a Message on a Handler whose callback is this class. The view
 * may be a SealineBaseActivity or a SealineFragment; any other view gets no dialog calls.
 */
package com.dorlara.mobileframework.base;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.CallSuper;

import com.blankj.utilcode.util.ToastUtils;
import com.dorlara.mobileframework.data.MessageEvent;
import com.dorlara.mobileframework.data.RequestCode;

import org.galvabex.mvp.AfuncPresenter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SealinePresenter<V> extends AfuncPresenter<V> implements Handler.Callback,RequestCode{

    protected Handler mHandler;
    /**
     * -1 means no automatic load has started yet; init stores the start time, so a later init does
     * not show the dialog again.
     */
    private long requestTime = -1;

    @Override
    protected void attachView(V view) {
        super.attachView(view);
    }

    @Override
    protected void init() {
        super.init();
        mHandler = new Handler(this);
        // Subclasses opt in by overriding needLoadData; the default false shows no dialog.
        if(needLoadData()&&requestTime == -1) {
            requestTime = System.currentTimeMillis();
            startLoading();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        endLoading();
        return false;
    }

    @CallSuper
    public void startLoading(){
        startLoading("正在加载...");
    }

    @CallSuper
    protected void startLoading(String message){
        if(getView() instanceof SealineBaseActivity){
            ((SealineBaseActivity)getView()).showLoadingDialog(message);
            ((SealineBaseActivity)getView()).startLoading();
        }else if(getView() instanceof SealineFragment){
            ((SealineFragment)getView()).showLoadingDialog(message);
            ((SealineFragment)getView()).startLoading();
        }

    }

    @CallSuper
    protected void endLoading(){
        if(getView() instanceof SealineBaseActivity){
            ((SealineBaseActivity)getView()).dismissDialog();
            ((SealineBaseActivity)getView()).endLoading();
        }else if(getView() instanceof SealineFragment){
            ((SealineFragment)getView()).dismissDialog();
            ((SealineFragment)getView()).endLoading();
        }

    }
    protected boolean needLoadData() {
        return false;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @CallSuper
    public void onMessageEvent(MessageEvent event){
        if(event.getStatus()==1&&event.getServerData()!=null){
            ToastUtils.showShort(event.getServerData() + "");
        }
        // The request code becomes the Message's what value and the server data its obj.
        Message msg = mHandler.obtainMessage(event.getRequestCode());
        msg.obj = event.getServerData();
        mHandler.sendMessage(msg);
        // For request code 8007 the dialog stays open until the queued message reaches
        // handleMessage; any other code closes it at once, and handleMessage closes it again.
        if(event.getRequestCode()!=8007) {
            endLoading();
        }
    }
}
