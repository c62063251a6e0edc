/*
 * Wraps one Request in a Volley request, queues it, and passes the result back to an INetResponse
 * callback together with the request's type. run sends a GsonRequest, and upload sends a
 * MultiPartRequest with file parts. Both can show the running progress bar first, and both
 * listeners hide it again when the reply or the error arrives. A handler holds either an Activity
 * or a Context, and which one is set decides the queue used and whether an error hint can be
 * shown.
 */
package com.brinevo.abase.core;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.brinevo.abase.Cons;
import com.brinevo.abase.common.XListView;
import com.brinevo.abase.util.AUtil;
import com.brinevo.abase.util.StringUtil;
import com.brinevo.glw.R;

/**
 * 网络请求处理类
 */
class NetHandler {
    
    /**
     * Set only by the Activity constructors. When it is null, run falls back to NetUtil.queue and
     * errors show no hint.
     */
    Activity ba = null;
    Context context;
    Request req;
    INetResponse iNetResponse;
    /**
     * Looked up only in the Activity constructors. It stays null for Context callers, so every
     * visibility toggle is skipped for them.
     */
    ProgressBar running;
    boolean needProcessing;
    
    public NetHandler(Activity ba, INetResponse iNetResponse, Request req, boolean needProcessing) {
        this.ba = ba;
        this.iNetResponse = iNetResponse;
        this.req = req;
        running = (ProgressBar) ba.findViewById(R.id.running);
        this.needProcessing = needProcessing;
    }
    
    public NetHandler(Activity ba, Request req, boolean needProcessing) {
        this.ba = ba;
        // The activity itself must implement INetResponse, or this cast throws ClassCastException
        // during construction.
        this.iNetResponse = (INetResponse) ba;
        this.req = req;
        running = (ProgressBar) ba.findViewById(R.id.running);
        this.needProcessing = needProcessing;
    }
    
    public NetHandler(Context context, INetResponse iNetResponse, Request req) {
        this.context = context;
        this.iNetResponse = iNetResponse;
        this.req = req;
        // The progress bar is never shown on this path: needProcessing is fixed to false, and
        // running is never looked up without an Activity.
        this.needProcessing = false;
        
        // Lazily creates the shared queue on the application context so that later Context-based
        // handlers reuse it. run relies on it being non-null whenever ba is null.
        if (NetUtil.queue == null) {
            NetUtil.queue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }
    
    public NetHandler(Context context, Request req, boolean needProcessing) {
        this.context = context;
        // The context must implement INetResponse, as in the Activity variant.
        this.iNetResponse = (INetResponse) context;
        this.req = req;
        this.needProcessing = needProcessing;
        if (NetUtil.queue == null) {
            NetUtil.queue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }
    
    public void run() {
        if (needProcessing && running != null) {
            running.setVisibility(View.VISIBLE);
        }
        // The last argument is a label built from this class's simple name and the request type.
        GsonRequest<BaseResponse> gsonRequest = new GsonRequest<BaseResponse>(req,
                new ResponseListener(req.getType()), new ResponseErrorListener(req.getType()),
                StringUtil.buildString("Class:" + this.getClass().getSimpleName(), " Type:", req.getType()));
        // A concrete class, when given, takes precedence over the generic response type for
        // parsing the reply.
        if (req.getCls() != null) {
            gsonRequest.setCls(req.getCls());
        }
        else {
            gsonRequest.setReturnType(req.getResponseType());
        }
        // Activity-built handlers use the application's queue. Context-built handlers use
        // NetUtil.queue, which their constructors have already created.
        if (ba != null) {
            BaseApplication app = (BaseApplication) ba.getApplication();
            app.getRequestQueue().add(gsonRequest);
        }
        else {
            NetUtil.queue.add(gsonRequest);
        }
    }
    
    class ResponseListener implements Response.Listener<BaseResponse> {
        /**
         * The request's type, handed back unchanged so that one INetResponse can tell its requests
         * apart.
         */
        int type;
        
        public ResponseListener(int type) {
            this.type = type;
        }
        
        /**
         * Hides the progress bar and passes the parsed response on to the
         * registered handler.
         * 
         * @param res - The response of the request
         */
        @Override
        public void onResponse(BaseResponse res) {
            if (running != null) {
                running.setVisibility(View.GONE);
            }
            // Runs after the bar is hidden, so the callback may start a new request that shows it
            // again.
            iNetResponse.handleResponse(type, res);
        }
    }
    
    /**
     * Handles a failed request: shows a hint, logs the error, hides the
     * progress bar and stops the list's refresh or load-more.
     */
    class ResponseErrorListener implements Response.ErrorListener {
        int type;
        
        public ResponseErrorListener(int type) {
            this.type = type;
        }
        
        /**
         * Called when the request fails.
         * 
         * @param error - The error returned by Volley
         */
        @Override
        public void onErrorResponse(VolleyError error) {
            // The hint needs an Activity, so a Context-based request that fails leaves only the
            // log entry below.
            if (ba != null) {
                AUtil.hintWrong(ba, "网络错误:请检查网络");
            }
            Log.d(Cons.NET, StringUtil.buildString("Class:" + this.getClass().getSimpleName(), " Type:", type, " ErrorMsg:", error.getMessage()), error);
            if (running != null) {
                running.setVisibility(View.GONE);
            }
            // a list that was refreshing or loading more stops waiting
            XListView list = iNetResponse instanceof BaseActivity ? ((BaseActivity) iNetResponse).xListView
                    : iNetResponse instanceof BaseFragment ? ((BaseFragment) iNetResponse).xListView : null;
            // A list is found only when the callback is a BaseActivity or BaseFragment; any other
            // callback yields null and this step is skipped.
            if (list != null) {
                list.stopRefresh();
                list.stopLoadMore();
            }
        }
    }
    
    /* 文件上传 */
    Response.Listener<String> mResponseListenerString = new Response.Listener<String>() {
        @Override
        public void onResponse(String response) {
            Log.i("Upload", " on response String" + response.toString());
        }
        
    };
    // 错误监听
    Response.ErrorListener mErrorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // A failure without an HTTP reply, such as a timeout, has no networkResponse and so no
            // body to print.
            if (error != null && error.networkResponse != null) {
                Log.i("Upload", " error " + new String(error.networkResponse.data));
            }
        }
        
    };
    
    /**
     * Follows the same steps as run but always sends through NetUtil.uploadQueue, creating that
     * queue with a MultiPartStack on first use.
     */
    public void upload() {
        if (needProcessing && running != null) {
            running.setVisibility(View.VISIBLE);
        }
        // create multipart request
        MultiPartRequest<BaseResponse> gsonRequest = new MultiPartRequest<BaseResponse>(req,
                new ResponseListener(req.getType()), new ResponseErrorListener(req.getType()));
        
        if (req.getCls() != null) {
            gsonRequest.setCls(req.getCls());
        }
        else {
            gsonRequest.setReturnType(req.getResponseType());
        }
        
        // create request queue with special MultiPartStack
        if (NetUtil.uploadQueue == null) {
            // The queue is built from ba, so the first upload must come from an Activity-built
            // handler.
            NetUtil.uploadQueue = Volley.newRequestQueue(ba, new MultiPartStack());
        }
        
        // build multipart upload request
        gsonRequest.setFileUploads(req.getFileUploads());
        
        // Add the request to the queue
        NetUtil.uploadQueue.add(gsonRequest);
    }
}
